/*
 * Exercises the home fragment inside MainMenuActivity. Every section sits in the header row of the
 * fragment's load-more list, so header inflates position 0 and the tests search it once the
 * server's data has arrived. The first test checks the course panels, the banner count and the
 * announcement ticker. It then taps the ticker, the more icon, a recommended course and each of
 * the four shortcuts, and checks which activity each one starts. The second test praises a course
 * directly, pulls to refresh to see the new count, then stops the server and checks that the
 * refresh's dialog closes when the load fails.
 */
package com.velsatia.zgxy.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.ask.AskListActivity;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.course.CourseSystemActivity;
import com.velsatia.zgxy.examine.ExamineListActivity;
import com.velsatia.zgxy.interaction.InteractionActivity;
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.stub.StandInServer;
import com.velsatia.zgxy.study.StudyInfoActivity;
import com.velsatia.zgxy.utils.widget.AutoTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.velsatia.zgxy.TestSupport.texts;
import static com.velsatia.zgxy.TestSupport.find;
import static com.velsatia.zgxy.TestSupport.drag;
import static com.velsatia.zgxy.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home page: banners, the announcement ticker, new and recommended courses, the four shortcuts, pull to
 * refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private StandInServer server;
    /**
     * Each test must assign this before anything else, because tearDown destroys the activity
     * through it.
     */
    private ActivityController<MainMenuActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.loginAs("zhangsan");
    }

    @After
    public void tearDown() {
        controller.destroy();
        server.stop();
    }

    @Test
    public void homeShowsBannersTickerAndCoursesAndItsShortcutsOpenTheirScreens() {
        controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
        MainMenuActivity menu = controller.get();
        Fragment home = menu.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
        View head = header(home);
        // 项目管理入门 is the last name in both course lists checked below, so waiting for it is taken
        // as the sign that the courses are bound.
        assertTrue(TestSupport.idleUntil(() -> texts(head).contains("项目管理入门")));

        List<String> shown = texts(head);
        // new courses: two in the top row, the rest below; recommended: the five marked so
        assertEquals(Arrays.asList("消防安全基础", "安全用电常识", "高效团队管理", "沟通技巧", "项目管理入门"),
                courseNames(head.findViewById(R.id.home_ll_new_course)));
        assertEquals(Arrays.asList("消防安全基础", "高效团队管理", "沟通技巧", "应急预案编制", "项目管理入门"),
                courseNames(head.findViewById(R.id.home_ll_recommended_course)));
        // The banner's ViewPager is found by type inside the banner layout, and its adapter must
        // hold two pages.
        assertEquals(2, find(head.findViewById(R.id.home_bl_banner), ViewPager.class).getAdapter().getCount());
        AutoTextView ticker = head.findViewById(R.id.home_atv_info);
        assertTrue(shown.contains("关于开展安全生产月活动的通知"));
        // The ticker starts at index 0, so tapping it opens the first announcement, id 3.
        assertEquals(0, ticker.getCurrIndex());
        // No dialog is left showing once the data is in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tap(ticker);
        Intent detail = shadowOf(menu).getNextStartedActivity();
        assertEquals(AnnounceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("announceId", 0));
        tap(head.findViewById(R.id.home_iv_more));
        assertEquals(AnnounceListActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        View courses = head.findViewById(R.id.home_ll_recommended_course);
        // The intent carries the course as a serialized CourseEntity under "Course"; for this slot
        // its id is 105.
        courses.findViewById(R.id.rl_course4).performClick();
        Intent course = shadowOf(menu).getNextStartedActivity();
        assertEquals(StudyInfoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(105, ((CourseEntity) course.getSerializableExtra("Course")).getCourseId());

        RecyclerView shortcuts = head.findViewById(R.id.home_recycle_bt);
        Class<?>[] opens = {CourseSystemActivity.class, AskListActivity.class, ExamineListActivity.class,
                InteractionActivity.class};
        assertEquals(opens.length, shortcuts.getAdapter().getItemCount());
        for (int i = 0; i < opens.length; i++) {
            // Each shortcut is scrolled into place and given 50 ms to be laid out, because
            // findViewHolderForAdapterPosition returns null for a position without a bound view
            // holder.
            shortcuts.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            shortcuts.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.home_recycle_bt_1).performClick();
            // These starts are read from the application's shadow, while the ticker, more and
            // course taps are read from the menu's.
            assertEquals(opens[i].getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void pullToRefreshShowsTheNewCountsAndAFailedLoadClosesItsDialog() {
        controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
        MainMenuActivity menu = controller.get();
        Fragment home = menu.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
        View head = header(home);
        View newCourses = head.findViewById(R.id.home_ll_new_course);
        assertTrue(TestSupport.idleUntil(() -> texts(head).contains("项目管理入门")));
        TextView praise = newCourses.findViewById(R.id.tv_praise_include2);
        // Course 102's praise count in the new-course panel starts at 0.
        assertEquals("0", praise.getText().toString());

        final boolean[] praised = new boolean[1];
        // The praise goes straight through AppActionImpl with type "C" and id 102, bypassing the
        // UI, so only a refresh can bring the new count onto the page. praised is a one-element
        // array so the anonymous callback can set it.
        new AppActionImpl(menu).zan("C", 102, new IActionCallbackListener<Object>() {
            @Override
            public void onSuccess(Object data, Object... obj) {
                praised[0] = true;
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
        assertTrue(TestSupport.idleUntil(() -> praised[0]));
        View ptr = home.getView().findViewById(R.id.include_loadmore_ptr);
        // The pull to refresh named in the test must reload the header, moving the count from 0 to
        // 1.
        drag(ptr, 10, 800);
        assertTrue(TestSupport.idleUntil(() -> "1".equals(((TextView) head.findViewById(R.id.home_ll_new_course)
                .findViewById(R.id.tv_praise_include2)).getText().toString())));

        // With the server stopped and 2 s idled, the next refresh's request fails. Its dialog must
        // be showing right after the drag and then close on the failure.
        server.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        drag(ptr, 10, 800);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(TestSupport.idleUntil(() -> !dialog.isShowing()));
    }

    /** The home list's header, which holds every section of the page. */
    private static View header(Fragment home) {
        // Inflates position 0 with no convert view, so each call builds a new header from the
        // adapter's current data.
        ListView list = home.getView().findViewById(R.id.include_loadmore_lv);
        return list.getAdapter().getView(0, null, list);
    }

    private static List<String> courseNames(View panel) {
        List<String> names = new ArrayList<>();
        // Six slots per panel, paired by index with their row containers. Only rows left visible
        // add a name, so hidden slots drop out and the list length equals the number of courses
        // shown.
        int[] slots = {R.id.tv_course_name1, R.id.tv_course_name2, R.id.tv_course_name3, R.id.tv_course_name4,
                R.id.tv_course_name5, R.id.tv_course_name6};
        int[] rows = {R.id.rl_course1, R.id.rl_course2, R.id.rl_course3, R.id.rl_course4, R.id.rl_course5,
                R.id.rl_course6};
        for (int i = 0; i < slots.length; i++) {
            if (panel.findViewById(rows[i]).getVisibility() == View.VISIBLE) {
                names.add(((TextView) panel.findViewById(slots[i])).getText().toString());
            }
        }
        return names;
    }
}
