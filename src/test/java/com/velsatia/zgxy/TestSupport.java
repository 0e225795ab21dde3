/*
 * Helpers shared by the tests for driving the app under Robolectric while its HTTP replies arrive
 * on other threads. startServer must run first in each test: it resets process-wide statics and
 * aims the app's API base URL at a fresh server. The idling loops alternate running the main
 * looper with short real sleeps, bounded by wall-clock time, so callbacks posted from network
 * threads get handled; waitFor also moves the looper's clock. Taps and drags are built from
 * performClick after moving the clock past the double-tap window, or from MotionEvents, and the
 * text and view searches walk the view tree depth first.
 */
package com.velsatia.zgxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsatia.zgxy.api.utils.ApiConstants;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.model.app.ProjectEntity;
import com.velsatia.zgxy.model.app.UserEntity;
import com.velsatia.zgxy.stub.StandInServer;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.util.AppUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The one shared test helper: starts the stand-in server and idles the main looper while
 * replies arrive on OkHttp's threads.
 */
public final class TestSupport {

    /**
     * No instances; every member is static.
     */
    private TestSupport() {
    }

    /**
     * Starts the stand-in server on a free port of this machine and points the app at it. Also
     * clears what the process keeps from an earlier test that Robolectric doesn't reset: the file
     * provider's roots (an earlier test's folders) and the double-tap guard's last time (the clock
     * starts again in each test).
     */
    public static StandInServer startServer() throws Exception {
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // -500 places the last tap half a second before the restarted clock's zero, instead of at
        // a time left from an earlier test.
        ReflectionHelpers.setStaticField(AppUtil.class, "lastClickTime", -500L);
        // Port 0 lets the server take any free port; its URL is read only after start.
        StandInServer server = new StandInServer(0);
        server.start();
        // Every later API call in the process goes to this server until the next startServer
        // replaces the URL.
        ApiConstants.API_URL = server.getBaseUrl();
        return server;
    }

    /** Logs in by name, the call SchemeActivity makes, and keeps the session as it does. */
    public static UserEntity loginAs(String loginName) {
        // A one-slot array, because the anonymous callback can only write to an effectively final
        // variable.
        final UserEntity[] user = new UserEntity[1];
        new AppActionImpl(RuntimeEnvironment.getApplication()).login(loginName, "", "",
                new IActionCallbackListener<UserEntity>() {
                    @Override
                    public void onSuccess(UserEntity data, Object... obj) {
                        // Sets the same global session fields SchemeActivity does, so screens
                        // started afterwards see a logged-in user; the project is taken only when
                        // the callback passes at least one extra.
                        AppConstants.loginUserEntity = data;
                        if (obj != null && obj.length > 0) {
                            AppConstants.selectProjectEntity = (ProjectEntity) obj[0];
                        }
                        user[0] = data;
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // Thrown while the main looper runs the callback, this error leaves
                        // idleUntil through its idle call and fails the test.
                        throw new AssertionError("login of " + loginName + " failed: " + message);
                    }
                });
        // Waits up to ten seconds of wall time; no reply at all ends in this error rather than a
        // null user.
        if (!idleUntil(() -> user[0] != null)) {
            throw new AssertionError("login of " + loginName + " got no reply");
        }
        return user[0];
    }

    /** Idles the main looper until the condition holds, for at most ten seconds; returns whether it held. */
    public static boolean idleUntil(Callable<Boolean> condition) {
        return idleUntil(condition, 10000);
    }

    /** Idles the main looper until the condition holds, for at most the given time; returns whether it held. */
    public static boolean idleUntil(Callable<Boolean> condition, long millis) {
        // Wall-clock time, not Robolectric's clock, because the replies come from real threads;
        // e.g. millis 500 allows about 500 real milliseconds.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Runs every task due on the main looper; an exception thrown by one is not caught
            // here and ends the wait.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Any exception from the condition, such as a view not there yet, counts as not
                // yet.
                if (Boolean.TRUE.equals(condition.call())) {
                    return true;
                }
            } catch (Exception ignored) {
                // not there yet
            }
            // The deadline is checked after one idle and one test, so even a zero wait gives the
            // condition one try.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // The short sleep gives network threads time to post their replies; a condition
                // that never holds turns the whole call into a plain idle for the given time.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up, reporting the condition as not held.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /**
     * A tap past the app's double-tap guard: moves the clock a second on (AppUtil.isFastClick drops a
     * tap within 500 ms of the last), then clicks the view, which must take the click.
     */
    public static void tap(View view) {
        // A second is well past the 500 ms window, so taps made one after another in a test don't
        // cancel each other.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // performClick returns false when the view has no click listener, which fails the test
        // here rather than passing silently.
        if (!view.performClick()) {
            throw new AssertionError("the view took no click: " + view);
        }
    }

    /** Idles the main looper, moving its clock so the screens lay out, until the condition holds. */
    public static boolean waitFor(Callable<Boolean> condition) {
        // Each check first advances the looper clock by 50 ms, running delayed posts such as
        // layout passes; idleUntil's ten-second wall-clock bound still applies.
        return idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.call();
        });
    }

    /** A tap on one cell of the list (scrolled to it), as a finger gives it. */
    public static void tapCell(RecyclerView list, int position) {
        // Scrolling only requests a layout, so the holder is waited for before use.
        list.scrollToPosition(position);
        if (!waitFor(() -> list.findViewHolderForAdapterPosition(position) != null)) {
            throw new AssertionError("no cell at " + position);
        }
        View cell = list.findViewHolderForAdapterPosition(position).itemView;
        // Runs tasks posted within the next second of looper time, so the cell's bounds are read
        // after they settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getLeft and getTop are relative to the list, which is where the events are dispatched; a
        // cell with top 100 and height 60 is hit at y 130.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t; the up comes 50 ms later, far short of a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger dragged over the view from one height to another: a pull down, or up at a list's end. */
    public static void drag(View view, float fromY, float toY) {
        // Down at fromY, ten moves in equal steps, then up 120 ms after the down. With fromY 600
        // and toY 20 the fifth move is at 600 + (-580) * 5 / 10 = 310.
        long t = SystemClock.uptimeMillis();
        // Coordinates are in the view's own space, at its horizontal centre.
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** The next screen the app started, taken off Robolectric's list; null if there is none. */
    public static Intent next() {
        // Removes the intent it returns, so a second call gives the screen started after it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts of every shown TextView under the activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of every shown TextView in the view and under it, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The first view of the type in the view and under it, or null. */
    public static <T> T find(View view, Class<T> type) {
        // Depth first, parent before children; unlike the search by text, this also returns views
        // that are hidden.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown TextView with exactly this text in the view and under it, or null. */
    public static View find(View view, String text) {
        // A view that is invisible or gone hides its whole subtree, so nothing below it is
        // matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // An exact comparison: extra spaces or partial text don't match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        // Skips hidden subtrees the same way the search by text does.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out, so blank labels add no entries.
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
