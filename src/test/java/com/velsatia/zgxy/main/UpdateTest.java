/*
 * Drives the app update flow against a local server that is started and logged into before each
 * test. The first test opens the settings screen and taps the version row. It checks the dialog
 * that appears, then lets the download run through the really bound service. It ends by verifying
 * the install intent and that the saved package equals the server's file byte for byte. The second
 * test builds the main menu, waits for the scheduled alarm and fires it twice: first with the app
 * counted as in front, when nothing is posted, then after the process is marked cached, when
 * exactly one notification appears.
 */
package com.velsatia.zgxy.main;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.mine.MineSettingActivity;
import com.velsatia.zgxy.stub.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;

import static com.velsatia.zgxy.TestSupport.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * App update: a newer version on the stand-in offers the dialog, whose download runs with its progress bar and
 * ends in the install intent; from the home page a later update time sets the alarm, whose ring shows the
 * notification.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * Started fresh in every setUp and stopped last in tearDown, so each test begins from the
     * server's initial records.
     */
    private StandInServer server;
    /**
     * Whichever activity the running test built; it stays null when a test fails before building
     * one.
     */
    private ActivityController<?> controller;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.loginAs("zhangsan");
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide, so the real-service binding set by the first test is
        // cleared here even when that test failed midway.
        System.clearProperty("robolectric.bindRealServices");
        if (controller != null) {
            // Destroyed before the server stops, so the activity's lifecycle ends while its server
            // is still up.
            controller.destroy();
        }
        server.stop();
    }

    @Test
    public void checkingTheVersionOffersTheDialogAndTheDownloadEndsInTheInstallIntent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so any storage permission check on the download path passes without a
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the system binds the real download service
        System.setProperty("robolectric.bindRealServices", "true");
        // setup() runs create through resume, so the version row is laid out and clickable for the
        // tap below.
        ActivityController<MineSettingActivity> c = Robolectric.buildActivity(MineSettingActivity.class).setup();
        controller = c;
        MineSettingActivity settings = c.get();
        tap(settings.findViewById(R.id.mine_setting_version_ll));
        // The dialog shows only after the version check answers, so the loopers are idled until it
        // appears instead of asserting at once.
        assertTrue(TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("学习平台 1.0.1", text(dialog, R.id.tv_title_dialog));
        assertEquals("1. 优化学习体验\n2. 修复已知问题", text(dialog, R.id.tv_content_dialog));
        assertEquals("立即下载", text(dialog, R.id.tv_sure_dialog));
        assertEquals("以后再说", text(dialog, R.id.tv_cancel_dialog));

        // The visibility check right after runs before any idling, so it sees the progress view
        // that the click itself switched on.
        dialog.findViewById(R.id.tv_sure_dialog).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_update_view).getVisibility());
        // The install intent is started only when the download finishes, so waiting for it also
        // waits for the whole download.
        assertTrue(TestSupport.idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null));
        // the progress reached its end: the bar gives way to the buttons again
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_popup_view).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.ll_update_view).getVisibility());

        // getNextStartedActivity consumes the intent that peekNextStartedActivity only looked at
        // during the wait.
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.velsatia.zgxy.fileProvider", install.getData().getAuthority());
        // The package is handed over as a content URI, so the read-grant flag must be set for the
        // receiving app to open it.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("zgxy-1.0.1.apk", install.getData().getLastPathSegment());
        // The file lands in the app-specific Downloads directory; comparing every byte with the
        // server's copy proves the whole body was written, not just that a file exists.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "zgxy-1.0.1.apk");
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/zgxy-1.0.1.apk").toPath()),
                Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aLaterUpdateTimeSetsTheAlarmWhoseRingShowsTheNotification() throws Exception {
        // Only building the menu, with no tap, is what leads to the alarm being scheduled here.
        ActivityController<MainMenuActivity> c = Robolectric.buildActivity(MainMenuActivity.class).setup();
        controller = c;
        AlarmManager alarms = (AlarmManager) c.get().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager shadowAlarms = shadowOf(alarms);
        // The alarm is set once the update-time answer arrives, so the test waits for it.
        assertTrue(TestSupport.idleUntil(() -> shadowAlarms.peekNextScheduledAlarm() != null));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowAlarms.peekNextScheduledAlarm();
        // Parsed with the JVM's default time zone, so the expected value is in epoch milliseconds
        // like triggerAtTime.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2099-01-01 00:00:00").getTime(),
                alarm.triggerAtTime);
        // no update dialog before its time
        Dialog latest = ShadowDialog.getLatestDialog();
        // Passes when there is no dialog, a hidden one, or a showing dialog that lacks the update
        // title view.
        assertTrue(latest == null || !latest.isShowing() || latest.findViewById(R.id.tv_title_dialog) == null);

        // in front the ring goes to the screen's update check, which sets the alarm again; behind, it notifies
        shadowAlarms.fireAlarm(alarm);
        // The always-true condition is used only to run pending work once; its result is ignored.
        TestSupport.idleUntil(() -> true);
        NotificationManager notifications = (NotificationManager) c.get().getSystemService(Context.NOTIFICATION_SERVICE);
        // With the default process state the app counts as in front, so the first ring must post
        // nothing.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        // A single entry for this package with cached importance makes the app count as behind
        // when the next ring is handled.
        ActivityManager.RunningAppProcessInfo behind = new ActivityManager.RunningAppProcessInfo(
                c.get().getPackageName(), android.os.Process.myPid(), null);
        behind.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) c.get().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(behind));
        // The first ring scheduled the alarm again, so waiting for it ensures the second fire uses
        // that new alarm.
        assertTrue(TestSupport.idleUntil(() -> shadowAlarms.peekNextScheduledAlarm() != null));
        shadowAlarms.fireAlarm(shadowAlarms.peekNextScheduledAlarm());
        TestSupport.idleUntil(() -> true);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("学习平台 1.0.1", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("1. 优化学习体验\n2. 修复已知问题", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The shadow keeps the intent the content PendingIntent was built from, so tapping the
        // notification returns to the main menu.
        assertEquals(MainMenuActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Reads a dialog view as a String; it throws ClassCastException when the id is not a TextView
     * and NullPointerException when the dialog lacks it.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
