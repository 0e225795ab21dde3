/*
 * Hosts StudyFragment in the bare StudyHost activity and checks its four pager pages: three course
 * lists, and a grid of subjects whose drill-down runs through StudyCatalogListActivity screens.
 * Pages are reached by position through the fragment's child fragment manager, so hostStudyTab
 * waits for all four before page is used. Row titles are read through rows, which builds each row
 * from the adapter, and item clicks are checked by the intent they start. Each test runs against
 * its own StandInServer, started with a user logged in and stopped afterwards.
 */
package com.velsatia.zgxy.study;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.base.app.BaseActivity;
import com.velsatia.zgxy.main.SearchModuleActivity;
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.stub.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.velsatia.zgxy.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The study tab's course lists (read, required, recommended, search) and its subjects, drilled
 * into sub-catalogs with StudyCatalogListActivity. Nothing in the app hosts StudyFragment, so the
 * tests put it in a plain activity.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyListTest {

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

    /** The titles of a list's or grid's rows. */
    private static List<String> rows(AbsListView list) {
        // Each row is built anew from the adapter with no recycled view, so rows off screen are
        // read too; a row layout without study_tv_title fails on null.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.study_tv_title)).getText().toString());
        }
        return out;
    }

    /** A bare screen of the app's base class to hold the study tab, which no screen of the app holds. */
    public static class StudyHost extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        public void initWidget() {
        }

        @Override
        public void initData() {
        }

        @Override
        public void onWidgetClick(View view) {
        }
    }

    private static StudyFragment hostStudyTab() {
        StudyHost host = Robolectric.buildActivity(StudyHost.class).setup().visible().get();
        StudyFragment study = new StudyFragment();
        // commitNow adds the fragment at once; the wait for four child fragments is not asserted,
        // so a shorter list shows up later as an index error in page.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, study).commitNow();
        TestSupport.idleUntil(() -> study.getChildFragmentManager().getFragments().size() == 4);
        return study;
    }

    private static AbsListView page(StudyFragment study, int position, int id) {
        // The position follows the child fragment manager's order as the tests use it: 0 read, 1
        // required, 2 recommended, 3 subjects.
        Fragment page = study.getChildFragmentManager().getFragments().get(position);
        return page.getView().findViewById(id);
    }

    @Test
    public void theStudyTabListsReadRequiredAndRecommendedCoursesAndSearches() {
        StudyFragment study = hostStudyTab();
        AbsListView read = page(study, 0, R.id.include_loadmore_lv);
        AbsListView required = page(study, 1, R.id.include_loadmore_lv);
        AbsListView recommended = page(study, 2, R.id.include_loadmore_lv);
        ViewPager pager = study.getView().findViewById(R.id.vp_context);
        // The pager is moved through pages 1 and 2 before the wait, which expects all three lists
        // filled, with 2, 3 and 4 rows.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        assertTrue(TestSupport.idleUntil(() -> read.getAdapter().getCount() == 2
                && required.getAdapter().getCount() == 3 && recommended.getAdapter().getCount() == 4));
        assertEquals(Arrays.asList("消防安全基础", "高效团队管理"), rows(read));
        assertEquals(Arrays.asList("消防安全基础", "安全用电常识", "应急预案编制"), rows(required));
        assertEquals(Arrays.asList("消防安全基础", "高效团队管理", "沟通技巧", "应急预案编制"), rows(recommended));

        // Row 1 of the required list, its second title, is expected to start the detail screen
        // with course 102.
        required.performItemClick(required.getChildAt(1), 1, 0);
        Intent info = shadowOf(study.getActivity()).getNextStartedActivity();
        assertEquals(StudyInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(102, ((CourseEntity) info.getSerializableExtra("Course")).getCourseId());

        // the search button: a query lists the matching courses of every project, a new one replaces them
        tap(study.getView().findViewById(R.id.topbar_tv_left));
        Intent searchIntent = shadowOf(study.getActivity()).getNextStartedActivity();
        SearchModuleActivity search = Robolectric.buildActivity(SearchModuleActivity.class, searchIntent)
                .setup().visible().get();
        ((EditText) search.findViewById(R.id.search_et)).setText("管理");
        tap(search.findViewById(R.id.topbar_tv_search));
        assertTrue(TestSupport.idleUntil(() -> search.findViewById(R.id.include_loadmore_lv) != null
                && ((AbsListView) search.findViewById(R.id.include_loadmore_lv)).getAdapter().getCount() == 2));
        AbsListView found = search.findViewById(R.id.include_loadmore_lv);
        assertEquals(Arrays.asList("高效团队管理", "项目管理入门"), rows(found));
        ((EditText) search.findViewById(R.id.search_et)).setText("消防");
        tap(search.findViewById(R.id.topbar_tv_search));
        // found was captured after the first search, so this checks that the same ListView is
        // refilled in place, going from 2 rows to 1.
        assertTrue(TestSupport.idleUntil(() -> found.getAdapter().getCount() == 1));
        assertEquals(Arrays.asList("消防安全基础"), rows(found));
    }

    @Test
    public void theSubjectsDrillIntoSubCatalogsAndTheirCourses() {
        StudyFragment study = hostStudyTab();
        // The subjects page is a grid, so its view id differs from that of the course lists.
        AbsListView grid = page(study, 3, R.id.load_more_grid_view);
        ((ViewPager) study.getView().findViewById(R.id.vp_context)).setCurrentItem(3);
        assertTrue(TestSupport.idleUntil(() -> grid.getAdapter().getCount() == 2));
        assertEquals(Arrays.asList("安全生产", "管理能力"), rows(grid));

        // Item 0 opens the top catalog, whose two rows are sub-catalogs; item 0 there opens the
        // next level down.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        StudyCatalogListActivity top = Robolectric.buildActivity(StudyCatalogListActivity.class,
                shadowOf(study.getActivity()).getNextStartedActivity()).setup().visible().get();
        AbsListView topList = top.findViewById(R.id.include_loadmore_lv);
        assertTrue(TestSupport.idleUntil(() -> topList.getAdapter().getCount() == 2));
        assertEquals(Arrays.asList("消防安全", "用电安全"), rows(topList));

        topList.performItemClick(topList.getChildAt(0), 0, 0);
        StudyCatalogListActivity fire = Robolectric.buildActivity(StudyCatalogListActivity.class,
                shadowOf(top).getNextStartedActivity()).setup().visible().get();
        AbsListView fireList = fire.findViewById(R.id.include_loadmore_lv);
        assertTrue(TestSupport.idleUntil(() -> fireList.getAdapter().getCount() == 3));
        // its sub-catalog first, then its own courses
        assertEquals(Arrays.asList("器材与设施", "消防安全基础", "应急预案编制"), rows(fireList));
        assertTrue(TestSupport.texts(fire).contains("消防安全"));
        // a pull at the end asks for page 2, which brings no catalog again
        fireList.setSelection(2);
        TestSupport.idleUntil(() -> false, 200);
        TestSupport.drag(fire.findViewById(R.id.include_loadmore_ptr), 600, 20);
        // The count must stay 3 for the whole wait: the wait returns false only if the condition
        // never held.
        assertFalse(TestSupport.idleUntil(() -> fireList.getAdapter().getCount() != 3, 1500));

        // Row 2, the last course, is expected to open course 105.
        fireList.performItemClick(fireList.getChildAt(2), 2, 0);
        Intent info = shadowOf(fire).getNextStartedActivity();
        assertEquals(StudyInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(105, ((CourseEntity) info.getSerializableExtra("Course")).getCourseId());
    }
}
