/*
 * Drives AnnounceListActivity and ProjectManagerActivity under Robolectric against a StandInServer
 * that is started before each test and stopped after it. Paging is simulated by selecting a row,
 * letting the looper run, then dragging the pull-to-refresh view up or down and reading the
 * adapter count. The other test sets an expired token and checks that the screen finishes and
 * starts LoginActivity.
 */
package com.velsatia.zgxy.base;

import android.view.View;
import android.widget.ListView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.api.utils.ApiConstants;
import com.velsatia.zgxy.main.AnnounceListActivity;
import com.velsatia.zgxy.main.LoginActivity;
import com.velsatia.zgxy.main.ProjectManagerActivity;
import com.velsatia.zgxy.core.utils.CoreConstants;
import com.velsatia.zgxy.stub.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The base screens: a list on BaseActivityWithTopList refreshes and pages; a -2 reply sends the
 * user back to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {

    /**
     * A fresh server per test, shared by setUp, the test body and tearDown.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Runs after the server is up, so each test opens its screens with a signed-in session.
        TestSupport.loginAs("zhangsan");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aPullAtTheListsEndLoadsTheSecondPageAndAPullDownRefreshesToTheFirst() throws Exception {
        AnnounceListActivity activity = Robolectric.buildActivity(AnnounceListActivity.class).setup().visible().get();
        ListView list = activity.findViewById(R.id.include_loadmore_lv);
        View ptr = activity.findViewById(R.id.include_loadmore_ptr);
        // The first page holds 10 rows; idleUntil returns false if the condition never held, so a
        // short page fails here.
        assertTrue(TestSupport.idleUntil(() -> list.getAdapter().getCount() == 10));

        // a load-more that fails leaves the page where it was, so the next pull loads the second page
        server.stop();
        // Row 9 is the last row, so the list sits at its end; idling with a condition that is
        // never true just runs the looper for the given time.
        list.setSelection(9);
        TestSupport.idleUntil(() -> false, 200);
        // An upward drag from y 600 to y 20 at the list's end asks for the next page, which fails
        // while the server is down.
        TestSupport.drag(ptr, 600, 20);
        TestSupport.idleUntil(() -> false, 1000);
        assertEquals(10, list.getAdapter().getCount());
        server.start();
        // The base URL is read again after the restart so requests go to the server's current
        // address.
        ApiConstants.API_URL = server.getBaseUrl();

        list.setSelection(9);
        TestSupport.idleUntil(() -> false, 200);
        TestSupport.drag(ptr, 600, 20);
        // 10 + 3 = 13 shows the failed pull did not advance the page: this pull fetched page 2,
        // not page 3.
        assertTrue(TestSupport.idleUntil(() -> list.getAdapter().getCount() == 13));

        list.setSelection(0);
        TestSupport.idleUntil(() -> false, 200);
        // A downward drag at the top reloads page 1 and replaces the rows rather than appending,
        // so the count drops back from 13 to 10.
        TestSupport.drag(ptr, 20, 600);
        assertTrue(TestSupport.idleUntil(() -> list.getAdapter().getCount() == 10));
    }

    @Test
    public void aReplyOfMinus2SendsARegisteredScreenToTheLoginScreen() {
        // The server answers an unknown token with -2.
        CoreConstants.TOKEN = "expired";
        ProjectManagerActivity activity = Robolectric.buildActivity(ProjectManagerActivity.class).setup().get();
        assertTrue(TestSupport.idleUntil(() -> activity.isFinishing()));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
