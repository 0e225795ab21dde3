/*
 * Runs the app from its launcher screen under Robolectric and walks it screen by screen, printing
 * each screen's visible texts. main sets process-wide properties and then runs start through
 * JUnitCore. start loops: show builds the activity named by the current intent and idles until it
 * settles, the guide and main-menu screens get extra handling, and the next intent is taken off
 * the application's list of started activities. A link intent is rebuilt with a login name and
 * aimed at SchemeActivity explicitly, because show needs a component. The server is stopped in
 * finally, whatever happens.
 */
package com.velsatia.zgxy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.velsatia.zgxy.main.GuideActivity;
import com.velsatia.zgxy.main.MainMenuActivity;
import com.velsatia.zgxy.main.SchemeActivity;
import com.velsatia.zgxy.main.SplashActivity;
import com.velsatia.zgxy.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the stand-in server, launches the app's launcher activity
 * under Robolectric against it and prints every screen it reaches with its texts. It follows the
 * screens as a user would: through the guide, the login hand-over to the scheme link (opened with
 * the stand-in user named by -Dlogin, default zhangsan) and the main menu's four tabs. The normal
 * test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /**
     * The properties are set before JUnitCore starts the Robolectric runner, so they are in place
     * when the runner and the app's HTTP client read them.
     */
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Sends proxied HTTP and HTTPS traffic to port 9 on this machine; the JDK's default
        // non-proxy hosts (localhost and 127.*) still reach the local server directly.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        // Runs start like any test, so the failure traces printed below are the only report; the
        // exit code is 0 on success and 1 otherwise.
        Result result = JUnitCore.runClasses(AppHost.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Besides starting the server, this resets statics left from earlier runs and points
        // ApiConstants.API_URL at it.
        StandInServer server = TestSupport.startServer();
        System.out.println("stand-in server at " + server.getBaseUrl());
        try {
            Intent next = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
            // Each pass shows one screen; the loop ends when a screen starts nothing further, or
            // returns after the main menu.
            while (next != null) {
                Activity activity = show(next);
                if (activity instanceof GuideActivity) {
                    // The guide's last page holds the button that enters the app.
                    ViewPager pager = TestSupport.find(activity.getWindow().getDecorView(), ViewPager.class);
                    // Count minus one is the last page index, e.g. index 3 of four pages;
                    // idleUntil with a condition that never holds simply idles for about half a
                    // second so the page change settles.
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                    TestSupport.idleUntil(() -> false, 500);
                    print(activity, "GuideActivity, last page");
                    // Only a shown button with that id is clicked; if none is found, nothing is
                    // started and the loop ends after this screen.
                    activity.getWindow().getDecorView().getTouchables().stream()
                            .filter(v -> v.getId() == R.id.btn_try_guide && v.isShown()).findFirst()
                            .ifPresent(v -> v.performClick());
                }
                if (activity instanceof MainMenuActivity) {
                    // The first tab was already printed by show, so only the other three are
                    // clicked; each gets two seconds of idling for its data before its texts are
                    // printed.
                    int[] tabs = {R.id.rb_menu_download, R.id.rb_menu_examine, R.id.rb_menu_mine};
                    for (int tab : tabs) {
                        ((RadioButton) activity.findViewById(tab)).performClick();
                        TestSupport.idleUntil(() -> false, 2000);
                        print(activity, ((RadioButton) activity.findViewById(tab)).getText() + " tab");
                    }
                    // Returns instead of reading further intents, so the walk ends at the main
                    // menu and finally stops the server.
                    return;
                }
                // Takes the intent off the list, so each started screen is handled once; null
                // means the screen started nothing.
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // An ACTION_VIEW intent with no component is a link, not an explicit screen, and
                // show would fail reading its component. Example: data D becomes D?loginName=
                // followed by the login property.
                if (next != null && next.getComponent() == null && Intent.ACTION_VIEW.equals(next.getAction())) {
                    // The login screen hands over to the scheme link; a user opens it with a name.
                    next = new Intent(Intent.ACTION_VIEW, Uri.parse(next.getDataString() + "?loginName="
                            + System.getProperty("login", "zhangsan")));
                    // The explicit class makes show build SchemeActivity directly, with the link
                    // as its data.
                    next.setClass(RuntimeEnvironment.getApplication(), SchemeActivity.class);
                }
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Resolves the activity class from the intent's component, so the intent must be explicit;
     * setup() runs create, start and resume, and the wait stops early once the screen finishes
     * itself.
     */
    private static Activity show(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        TestSupport.idleUntil(() -> activity.isFinishing(), 2000);
        print(activity, type.getSimpleName());
        return activity;
    }

    private static void print(Activity activity, String title) {
        // Marks screens that finished themselves during the wait.
        System.out.println("== " + title + (activity.isFinishing() ? " (finished)" : ""));
        for (String text : TestSupport.texts(activity)) {
            System.out.println("   " + text);
        }
    }
}
