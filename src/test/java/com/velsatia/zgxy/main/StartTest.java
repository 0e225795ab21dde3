/*
 * Follows the app's start paths. On a first run SplashActivity starts GuideActivity, the guide's
 * last page opens LoginActivity, and a second splash goes straight to login. A plain LoginActivity
 * starts the scheme link, and SchemeActivity given that link with a known loginName finishes and
 * starts MainMenuActivity, whose tabs each show their fragment. A later LoginActivity then skips
 * to the menu. The intents each screen starts are read from its shadow and used to build the next
 * screen.
 */
package com.velsatia.zgxy.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.stub.StandInServer;
import com.velsatia.zgxy.train.FTFTrainClassFragment;
import com.velsatia.zgxy.train.TrainClassFragment;
import com.velsatia.zgxy.mine.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launcher -> guide or login; the scheme URI -> main menu with its four tabs; a stored
 * session -> main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstRunShowsTheGuideWhoseLastPageOpensLogin() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        // setcurrentitem(2) moves the guide to its third page; the wait that follows lasts until
        // btn_try_guide is shown.
        guide.mCbGuideMain.setcurrentitem(2);
        TestSupport.idleUntil(() -> guide.findViewById(R.id.btn_try_guide) != null
                && guide.findViewById(R.id.btn_try_guide).isShown());
        View enter = null;
        // The button is looked up among the window's touchables and must be shown, with the last
        // match kept. findViewById returns the first view with the id, which need not be the one
        // on the visible page.
        for (View v : guide.getWindow().getDecorView().getTouchables()) {
            if (v.getId() == R.id.btn_try_guide && v.isShown()) {
                enter = v;
            }
        }
        assertNotNull(enter);
        enter.performClick();
        // The start is read from the application's shadow rather than from the guide's.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // Entering from the guide clears the first-use mark, and the second splash below depends
        // on that to go to LoginActivity.
        assertTrue(!AppActionImpl.isFirstUser(guide));

        Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void schemeLoginOpensTheMainMenuWithFourTabsAndAStoredSessionReturnsThere() {
        // Built with no extras, LoginActivity's first action is a VIEW intent for the scheme URI
        // with no loginName.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent scheme = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, scheme.getAction());
        assertEquals("dggdjt-elearning://sigle", scheme.getDataString());

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dggdjt-elearning://sigle?loginName=zhangsan"));
        SchemeActivity schemeActivity = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();
        assertTrue(TestSupport.idleUntil(() -> schemeActivity.isFinishing()));
        Intent menuIntent = shadowOf(schemeActivity).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), menuIntent.getComponent().getClassName());

        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, menuIntent).setup().get();
        // The home fragment is visible first; each tab click must then make the fragment tagged
        // with its simple class name visible.
        assertTrue(menu.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName()).isVisible());
        int[] tabs = {R.id.rb_menu_download, R.id.rb_menu_examine, R.id.rb_menu_mine};
        String[] tags = {FTFTrainClassFragment.class.getSimpleName(), TrainClassFragment.class.getSimpleName(),
                MineFragment.class.getSimpleName()};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) menu.findViewById(tabs[i])).performClick();
            // The result is ignored; the call lets the main-looper work queued by the click run
            // before visibility is checked.
            TestSupport.idleUntil(() -> true);
            assertTrue(tags[i], menu.getSupportFragmentManager().findFragmentByTag(tags[i]).isVisible());
        }

        // A fresh LoginActivity goes straight to MainMenuActivity, so the scheme login left a
        // session that LoginActivity finds.
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainMenuActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
