package com.velsatia.zgxy.study;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.core.db.DBDownloadController;
import com.velsatia.zgxy.core.db.DBHelper;
import com.velsatia.zgxy.core.download.DownloadTaskManager;
import com.velsatia.zgxy.main.MainMenuActivity;
import com.velsatia.zgxy.main.UpdateCourseDateService;
import com.velsatia.zgxy.mine.MineDownloadActivity;
import com.velsatia.zgxy.mine.MineSettingActivity;
import com.velsatia.zgxy.model.app.study.CourseResEntity;
import com.velsatia.zgxy.player.VideoPlayerActivity;
import com.velsatia.zgxy.stub.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static com.velsatia.zgxy.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Downloading a course's video for offline use (the ring, the Wi-Fi-only setting), my downloads
 * (per course, swipe to delete), viewing a downloaded course with no network, and its play
 * positions kept locally and sent later by UpdateCourseDateService.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DownloadTest {

    /**
     * Started again for every test; attendance reads what the app has sent to it.
     */
    private StandInServer server;
    /**
     * Where a finished download is expected to be written; the tests compare its length with the
     * file the stub server serves.
     */
    private File video;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.loginAs("zhangsan");
        // a fresh local database for this test (the app keeps one open for the process)
        DBHelper.liteOrm = null;
        // The static field is cleared first and then rebuilt, in that order, so no downloads are
        // left over from an earlier test.
        DBHelper.getLiteOrm(RuntimeEnvironment.getApplication(), false);
        video = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "lesson.mp4");
        // Removes a file left by an earlier test, so the length and exists checks only see this
        // test's download; when there is no file, the delete simply returns false.
        video.delete();
        // Wi-Fi is the default, so a tap on the ring downloads unless a test changes the network.
        network(ConnectivityManager.TYPE_WIFI, 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Connects the given kind of network, or none (type -1). */
    private static void network(int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A type below zero sets no active network at all; otherwise a connected NetworkInfo of
        // that type is set, and the subtype only tells mobile kinds apart, such as UMTS.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    private static View ring(StudyInfoActivity info, String title) {
        // The ring is looked up in the parent of the title view that StudyResourceTest.row finds,
        // so it must share that parent with the title.
        return ((View) StudyResourceTest.row(info, title).getParent()).findViewById(R.id.study_pb_download);
    }

    private JsonObject attendance(int moduleId) {
        // Returns the first record for user 1 and the given module, or null; a caller that reads a
        // field from null then fails the test with a NullPointerException.
        for (JsonObject a : server.records("attendances")) {
            if (a.get("userId").getAsInt() == 1 && a.get("moduleId").getAsInt() == moduleId) {
                return a;
            }
        }
        return null;
    }

    /** My downloads, opened from the personal centre. */
    private static MineDownloadActivity openMyDownloads() {
        // visible() attaches the views to a window, so that clicks and taps on them take effect.
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().visible().get();
        menu.findViewById(R.id.rb_menu_mine).performClick();
        // Waits until the personal centre page has been inflated and its downloads entry exists.
        TestSupport.idleUntil(() -> menu.findViewById(R.id.mine_download_ll) != null);
        // Each call removes one queued intent; emptying the queue means the next started activity
        // after the tap is the downloads screen.
        while (shadowOf(menu).getNextStartedActivity() != null) {
            // the service the menu starts and anything before the tap
        }
        tap(menu.findViewById(R.id.mine_download_ll));
        // The activity is built from the intent the tap produced, so any extras it carries reach
        // the screen.
        return Robolectric.buildActivity(MineDownloadActivity.class, shadowOf(menu).getNextStartedActivity())
                .setup().visible().get();
    }

    private static List<String> texts(View row) {
        // Walks depth first: a TextView adds its own text, and a ViewGroup adds its children's
        // texts in child order.
        List<String> out = new java.util.ArrayList<>();
        if (row instanceof TextView) {
            out.add(((TextView) row).getText().toString());
        }
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) row).getChildAt(i)));
            }
        }
        return out;
    }

    /** A finger moved from right to left over the list's first row. */
    private static void swipeFirstRowLeft(ListView list) {
        View row = list.getChildAt(0);
        // Touches the vertical middle of the row so every event stays on that row.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y, 0));
        // Ten moves, 10 ms apart, each a twelfth of the width further left; for a width of 1200
        // the x goes from 1190 down to 190, and the final up at x 10 comes at 120 ms.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    list.getWidth() - 10 - i * list.getWidth() / 12f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void aDownloadedVideoIsListedOpensWithoutNetworkAndASwipeDeletesIt() {
        ActivityController<StudyInfoActivity> course = StudyInfoTest.openCourse(server, 0);
        tap(ring(course.get(), "消防器材使用演示"));
        // The file length must equal the served file's, so the copy is complete; there must be
        // exactly one course row, and its first resource must reach state 4.
        assertTrue(TestSupport.idleUntil(() -> video.length() == new File("stubs/server/files/lesson.mp4").length()
                && new DBDownloadController().getAllCourse(0).size() == 1
                && new DBDownloadController().getAllCourse(0).get(0).getDownloadResList().get(0).getState() == 4));
        // The course screen is destroyed before my downloads is opened.
        course.destroy();

        MineDownloadActivity downloads = openMyDownloads();
        ListView list = downloads.findViewById(R.id.lv_loadmore_swipe);
        assertEquals(1, list.getAdapter().getCount());
        List<String> row = texts(list.getChildAt(0));
        // The joined row texts serve as the failure message, so a mismatch shows every text in the
        // row.
        assertTrue(row.toString(), row.contains("消防安全基础") && row.contains("已下载：1") && row.contains("未下载：0"));

        // offline viewing: no server, no network
        server.stop();
        network(-1, 0);
        // With the server stopped and no network, the screen has to be built from the intent and
        // the local database.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent offline = shadowOf(downloads).getNextStartedActivity();
        assertTrue(offline.getBooleanExtra("isDownload", false));
        ActivityController<StudyInfoActivity> local = Robolectric.buildActivity(StudyInfoActivity.class, offline).setup();
        StudyInfoActivity info = local.get();
        assertEquals(View.GONE, info.studyLlBottom.getVisibility());
        Intent play = StudyResourceTest.open(info, "消防器材使用演示");
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player is handed the absolute path of the local file, not an address on the server.
        assertEquals(video.getAbsolutePath(), play.getStringExtra("url"));
        local.destroy();

        swipeFirstRowLeft(list);
        TextView delete = null;
        // Picks the touchable with that label that the swipe revealed; if none shows, delete stays
        // null and the tap fails.
        for (View v : list.getTouchables()) {
            if (v instanceof TextView && "删除".equals(((TextView) v).getText().toString())) {
                delete = (TextView) v;
            }
        }
        tap(delete);
        // A delete has to clear the list row, the database course and the file on disk.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, new DBDownloadController().getAllCourse(0).size());
        assertFalse(video.exists());
    }

    @Test
    public void resourcesOfDifferentCoursesGetDifferentRowIds() {
        CourseResEntity fifth = new CourseResEntity();
        fifth.setResId(5);
        CourseResEntity twentyFifth = new CourseResEntity();
        twentyFifth.setResId(25);
        // Course 12 with resource 5 and course 1 with resource 25 each get a row id written into
        // their entity; the two ids must differ.
        DownloadTaskManager.getImpl().getResDbId(12, fifth);
        DownloadTaskManager.getImpl().getResDbId(1, twentyFifth);
        assertNotEquals(fifth.getDbId(), twentyFifth.getDbId());
    }

    @Test
    public void withoutWifiTheRingRefusesUnlessTheWifiOnlySettingIsOff() {
        ActivityController<StudyInfoActivity> course = StudyInfoTest.openCourse(server, 0);
        network(-1, 0);
        // With no network the tap only shows a toast; the next tap, on mobile data, is refused
        // because the Wi-Fi-only setting starts on.
        tap(ring(course.get(), "消防器材使用演示"));
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS);
        tap(ring(course.get(), "消防器材使用演示"));
        assertEquals("当前为移动网络，已设置仅在Wi-Fi下下载", ShadowToast.getTextOfLatestToast());
        // The condition never becomes true, so this just waits 500 ms, giving a download that
        // started by mistake time to write the file or a database row.
        TestSupport.idleUntil(() -> false, 500);
        assertFalse(video.exists());
        assertEquals(0, new DBDownloadController().getAllCourse(0).size());

        MineSettingActivity setting = Robolectric.buildActivity(MineSettingActivity.class).setup().visible().get();
        Switch wifiOnly = setting.findViewById(R.id.mine_setting_wifi_sw);
        // The switch starts checked; one click turns it off.
        assertTrue(wifiOnly.isChecked());
        wifiOnly.performClick();
        assertFalse(wifiOnly.isChecked());
        setting.finish();

        // The same course screen, still open, now follows the changed setting and downloads on
        // mobile data.
        tap(ring(course.get(), "消防器材使用演示"));
        assertEquals("当前为移动网络，正在下载", ShadowToast.getTextOfLatestToast());
        // Only a non-empty file is needed here, not a complete one.
        assertTrue(TestSupport.idleUntil(() -> new DBDownloadController().getAllCourse(0).size() == 1
                && video.length() > 0));
        course.destroy();
    }

    @Test
    public void aPositionWatchedOfflineIsKeptLocallyAndSentByTheUpdateService() {
        ActivityController<StudyInfoActivity> course = StudyInfoTest.openCourse(server, 0);
        tap(ring(course.get(), "消防器材使用演示"));
        assertTrue(TestSupport.idleUntil(() -> new DBDownloadController().getAllCourse(0).size() == 1
                && new DBDownloadController().getAllCourse(0).get(0).getDownloadResList().get(0).getState() == 4));
        course.destroy();

        MineDownloadActivity downloads = openMyDownloads();
        ListView list = downloads.findViewById(R.id.lv_loadmore_swipe);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ActivityController<StudyInfoActivity> local = Robolectric.buildActivity(StudyInfoActivity.class,
                shadowOf(downloads).getNextStartedActivity()).setup();
        Intent play = StudyResourceTest.open(local.get(), "消防器材使用演示");

        // The network is cut before the player opens, so the position cannot be sent at once.
        network(-1, 0);
        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup();
        VideoView view = player.get().findViewById(R.id.player_vv_video);
        // The shadow does not play media, so the test sets a 60000 ms duration and calls the
        // prepared listener itself before seeking to 48000.
        shadowOf(view).setDuration(60000);
        shadowOf(view).getOnPreparedListener().onPrepared(null);
        view.seekTo(48000);
        // The position is kept while the player goes through pause, stop and destroy.
        player.pause().stop().destroy();
        local.destroy();
        // Resources with a position still to be sent: exactly one, at 48000, while the server
        // record still shows 30000.
        List<CourseResEntity> waiting = new DBDownloadController().getAllResNotUpdata();
        assertEquals(1, waiting.size());
        assertEquals(48000, waiting.get(0).getPlayPosition());
        assertEquals(30000, attendance(1001).get("playPosition").getAsInt());

        // back online, the main menu starts the service that sends what was kept
        network(ConnectivityManager.TYPE_WIFI, 0);
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // The first service the main menu starts has to be UpdateCourseDateService.
        Intent service = shadowOf(menu).getNextStartedService();
        assertEquals(UpdateCourseDateService.class.getName(), service.getComponent().getClassName());
        // Runs the service by hand, with flags 0 and start id 1.
        Robolectric.buildService(UpdateCourseDateService.class, service).create().startCommand(0, 1);
        // It is done when the server shows 48000 and no resource is left waiting locally.
        assertTrue(TestSupport.idleUntil(() -> attendance(1001).get("playPosition").getAsInt() == 48000
                && new DBDownloadController().getAllResNotUpdata().isEmpty()));
    }
}
