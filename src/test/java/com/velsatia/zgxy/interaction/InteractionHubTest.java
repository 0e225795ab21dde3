/*
 * Drives the interaction hub end to end: it opens the main menu, taps the home shortcut labelled
 * 互动, builds an InteractionActivity from the intent the menu started, and checks the title and the
 * three tab labels. Each tab tap must move the ViewPager to the matching index, and the matching
 * fragment's view must show the server's seeded texts. The group menu button is visible only on
 * the first page. A horizontal drag then checks that swiping leaves the pager on its current page.
 */
package com.velsatia.zgxy.interaction;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.examine.ExamineSurveyFragment;
import com.velsatia.zgxy.interaction.frag.NewGroupFragment;
import com.velsatia.zgxy.main.MainMenuActivity;
import com.velsatia.zgxy.schoolmate.SchoolmateListFragment;
import com.velsatia.zgxy.stub.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.velsatia.zgxy.TestSupport.waitFor;
import static com.velsatia.zgxy.TestSupport.texts;
import static com.velsatia.zgxy.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The interaction hub, opened from the home shortcut: groups, classmates and surveys as tabs that are
 * chosen by tapping only.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractionHubTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server instance, which tearDown stops, so records written in one
        // test do not reach another.
        server = TestSupport.startServer();
        TestSupport.loginAs("zhangsan");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theHomeShortcutOpensTheHubWhoseTabsAreChosenByTapping() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertTrue(waitFor(() -> find(menu.getWindow().getDecorView(), "互动") != null));
        find(menu.getWindow().getDecorView(), "互动").performClick();
        // Robolectric records the started intent but does not launch it, so the hub is built by
        // hand from that intent and keeps whatever extras the menu put on it.
        InteractionActivity hub = Robolectric.buildActivity(InteractionActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        ViewPager pager = hub.findViewById(R.id.vp_context_interaction);
        View tabs = hub.findViewById(R.id.pager_tabs_interaction);
        assertEquals("互动", ((TextView) hub.findViewById(R.id.topbar_tv_title)).getText().toString());
        assertEquals(List.of("群组", "同学圈", "调查"), texts(tabs));

        // The groups page first, with its menu button.
        assertEquals(0, pager.getCurrentItem());
        // The groups fragment is found by type through page, and its texts are checked through
        // waitFor, whose result must be true.
        assertTrue(waitFor(() -> texts(page(hub, NewGroupFragment.class)).containsAll(List.of("我管理的群", "安全生产交流群"))));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.imgbtn_group_menu).getVisibility());

        find(tabs, "同学圈").performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(waitFor(() -> texts(page(hub, SchoolmateListFragment.class)).containsAll(List.of("小张", "整理了一份用电安全要点。"))));
        // Leaving the groups page hides the menu button, so the button's visibility follows the
        // current page.
        assertEquals(View.GONE, hub.findViewById(R.id.imgbtn_group_menu).getVisibility());

        find(tabs, "调查").performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(waitFor(() -> texts(page(hub, ExamineSurveyFragment.class)).contains("食堂满意度调查")));

        // A sideways drag does not turn the page.
        long t = SystemClock.uptimeMillis();
        // The finger goes down at x=300 and moves left 25 px every 10 ms for ten steps, reaching
        // x=50 at 110 ms, then lifts at 120 ms: a 250 px leftward drag.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 300 - i * 25, 200, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, 200, 0));
        // The result is ignored; the call only makes waitFor run once before the page index is
        // read.
        waitFor(() -> true);
        assertEquals(2, pager.getCurrentItem());

        find(tabs, "群组").performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    // ------------------------------------------------------------------ helpers

    private static View page(InteractionActivity hub, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of the requested type that the hub's support
        // FragmentManager holds; if none matches, the test fails with an AssertionError naming the
        // class instead of getting null.
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }
}
