/*
 * Opens the course system from MainMenuActivity's first home shortcut and checks the catalog tree
 * it shows, the intents its taps send to CourseListActivity, and the course lists those intents
 * open. Each intent is taken from the shadow of the activity that fired it and passed to
 * Robolectric.buildActivity, because Robolectric only records started activities and does not
 * launch them. openCourseSystem keeps the menu activity in a field so the second test can later
 * tap the home page's recommended "more". rows reads a list's titles by building every row through
 * its adapter.
 */
package com.velsatia.zgxy.course;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.main.MainMenuActivity;
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.stub.StandInServer;
import com.velsatia.zgxy.study.StudyInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.velsatia.zgxy.TestSupport.find;
import static com.velsatia.zgxy.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The course system (home shortcut -> catalog tree as tabs and grids) and the course lists it and
 * the home page open.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseSystemTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.loginAs("zhangsan");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each row is built with a null convertView, so rows that are off screen are read too; every
     * row must contain a study_tv_title TextView.
     */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.study_tv_title)).getText().toString());
        }
        return out;
    }

    /**
     * Set by openCourseSystem and null until it runs.
     */
    private MainMenuActivity menu;

    private CourseSystemActivity openCourseSystem() {
        menu = Robolectric.buildActivity(MainMenuActivity.class).setup().visible().get();
        RecyclerView shortcuts = menu.findViewById(R.id.home_recycle_bt);
        // The shortcut grid fills asynchronously, so position 0 may have no view holder at first.
        assertTrue(TestSupport.idleUntil(() -> shortcuts.findViewHolderForAdapterPosition(0) != null));
        // The tap goes to the inner home_recycle_bt_1 view, not the item view itself.
        tap(shortcuts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.home_recycle_bt_1));
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(CourseSystemActivity.class.getName(), intent.getComponent().getClassName());
        // Built with the recorded intent, so the activity receives the extras the shortcut put in
        // it.
        return Robolectric.buildActivity(CourseSystemActivity.class, intent).setup().visible().get();
    }

    @Test
    public void theHomeShortcutShowsTheCatalogTreeAndATapOpensThatCatalogsList() {
        CourseSystemActivity system = openCourseSystem();
        View root = system.getWindow().getDecorView();
        // The grid entry "灭火器" appearing means the catalog tree has loaded.
        assertTrue(TestSupport.idleUntil(() -> find(root, "灭火器") != null));
        // top catalogs as tabs, their children as side tabs, a row with its grid of sub-catalogs
        for (String text : Arrays.asList("安全生产", "管理能力", "消防安全", "用电安全", "器材与设施")) {
            assertNotNull(text, find(root, text));
        }

        tap(find(root, "灭火器"));
        Intent grid = shadowOf(system).getNextStartedActivity();
        assertEquals(CourseListActivity.class.getName(), grid.getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing extra fails against the expected 11111.
        assertEquals(11111, grid.getIntExtra("catalogId", 0));

        TextView header = null;
        // Several header views can exist at once; only a shown one is taken, and a later match
        // overwrites an earlier one.
        for (View v : root.getTouchables()) {
            if (v.getId() == R.id.course_headview_tv && v.isShown()) {
                header = (TextView) v;
            }
        }
        assertEquals("消防安全", header.getText().toString());
        tap(header);
        Intent intent = shadowOf(system).getNextStartedActivity();
        // Tapping the row header opens its own catalog, with 111 rather than the grid entry's
        // 11111.
        assertEquals(111, intent.getIntExtra("catalogId", 0));
        CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class, intent).setup().visible().get();
        ListView lv = list.findViewById(R.id.include_loadmore_lv);
        assertTrue(TestSupport.idleUntil(() -> lv.getAdapter().getCount() == 2));
        assertEquals(Arrays.asList("消防安全基础", "应急预案编制"), rows(lv));
    }

    @Test
    public void theLatestListPagesWithoutRepeatsAndOnlyAMobileCourseOpens() {
        CourseSystemActivity system = openCourseSystem();
        // The right top-bar button opens the list of the latest courses.
        tap(system.findViewById(R.id.topbar_tv_right1));
        Intent intent = shadowOf(system).getNextStartedActivity();
        CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class, intent).setup().visible().get();
        ListView lv = list.findViewById(R.id.include_loadmore_lv);
        // Project 1 has six courses in all.
        assertTrue(TestSupport.idleUntil(() -> lv.getAdapter().getCount() == 6));
        // project 1's courses, newest first
        assertEquals(Arrays.asList("消防安全基础", "安全用电常识", "高效团队管理", "沟通技巧", "应急预案编制",
                "职业素养（电脑端）"), rows(lv));

        // a pull at the end asks for page 2 (empty), a pull down for page 1 again: no row twice
        View ptr = list.findViewById(R.id.include_loadmore_ptr);
        // Row 5 is the last of the six, so the following upward drag asks for page 2.
        lv.setSelection(5);
        TestSupport.idleUntil(() -> false, 200);
        TestSupport.drag(ptr, 600, 20);
        TestSupport.idleUntil(() -> false, 500);
        // Page 2 comes back empty, so the count stays 6.
        assertEquals(6, lv.getAdapter().getCount());
        lv.setSelection(0);
        TestSupport.idleUntil(() -> false, 200);
        TestSupport.drag(ptr, 20, 600);
        TestSupport.idleUntil(() -> false, 500);
        // The refresh replaces page 1's rows instead of appending them, so none appear twice.
        assertEquals(6, lv.getAdapter().getCount());

        // Row 5 only shows a toast and starts nothing; getChildAt needs all six rows laid out on
        // screen.
        lv.performItemClick(lv.getChildAt(5), 5, 0);
        assertEquals("该课程请在电脑端学习", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(list).getNextStartedActivity());
        // Row 0 opens StudyInfoActivity, carrying the whole course as the "Course" extra.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Intent info = shadowOf(list).getNextStartedActivity();
        assertEquals(StudyInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(101, ((CourseEntity) info.getSerializableExtra("Course")).getCourseId());

        // the home page's "more" of the recommended courses: only those, with the way back here
        tap(menu.findViewById(R.id.home_tv_recommended_more));
        // Relies on menu having been set by openCourseSystem earlier in this test.
        CourseListActivity recommended = Robolectric.buildActivity(CourseListActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().visible().get();
        ListView rv = recommended.findViewById(R.id.include_loadmore_lv);
        // The recommended list holds only four of the six courses, in the order the server returns
        // them.
        assertTrue(TestSupport.idleUntil(() -> rv.getAdapter().getCount() == 4));
        assertEquals(Arrays.asList("消防安全基础", "高效团队管理", "沟通技巧", "应急预案编制"), rows(rv));
        // The same right top-bar button leads from this list to the course system.
        tap(recommended.findViewById(R.id.topbar_tv_right1));
        assertEquals(CourseSystemActivity.class.getName(),
                shadowOf(recommended).getNextStartedActivity().getComponent().getClassName());
    }
}
