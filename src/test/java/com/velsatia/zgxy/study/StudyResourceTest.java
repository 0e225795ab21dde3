/*
 * Opens a course through StudyInfoTest.openCourse, finds rows of its resource page by title, and
 * checks which screen each tap starts and with which extras. Viewer screens are then built from
 * those intents to check the PDF permission path, web loading and the article's image bridge. The
 * second test checks the attendance records the server keeps: the study period sent when the
 * course screen comes back to the front, and the play position sent when the player is torn down.
 * open drains earlier started screens first, so the intent it returns belongs to its own tap.
 */
package com.velsatia.zgxy.study;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.api.utils.ApiConstants;
import com.velsatia.zgxy.examine.ExamineTestDetailActivity;
import com.velsatia.zgxy.photopicker.PhotoPagerActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;

import static com.velsatia.zgxy.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opening a course's resources (video, PDF, web file, article) and its pre- and post-test, and
 * the study progress saved on the way back (study period) and when the player stops (position).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class StudyResourceTest {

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

    /** The resource page's row with the given title. */
    static View row(StudyInfoActivity info, String title) {
        // A one-slot array lets the lambda store what it finds; the lookup repeats until a row
        // turns up or the wait ends, and then fails listing the screen's texts.
        View[] found = new View[1];
        TestSupport.idleUntil(() -> (found[0] = findRow(info, title)) != null);
        if (found[0] == null) {
            throw new AssertionError("no row " + title + " in " + TestSupport.texts(info));
        }
        return found[0];
    }

    private static View findRow(StudyInfoActivity info, String title) {
        // Only rows laid out as children of the first pager page's RecyclerView are searched, so a
        // row outside the tall test screen is not found; the returned view is the row's study_rl,
        // the part that takes the tap.
        RecyclerView rv = ((FragmentPagerAdapter) info.vpContext.getAdapter()).getItem(0).getView()
                .findViewById(R.id.recyclerview);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.study_tv_title);
            if (t != null && title.equals(t.getText().toString())) {
                return rv.getChildAt(i).findViewById(R.id.study_rl);
            }
        }
        return null;
    }

    /** Taps a row and returns the screen it opens. */
    static Intent open(StudyInfoActivity info, String title) {
        View row = row(info, title);
        // Without this drain, peekNextStartedActivity below could see an older intent at once, and
        // that wrong screen would be returned.
        while (shadowOf(info).getNextStartedActivity() != null) {
            // screens started before this tap (a permission request...) are not its answer
        }
        tap(row);
        assertTrue(TestSupport.idleUntil(() -> shadowOf(info).peekNextStartedActivity() != null));
        return shadowOf(info).getNextStartedActivity();
    }

    /**
     * Returns the first attendance of user 1 for the module, or null when none has been saved.
     */
    private JsonObject attendance(int moduleId) {
        for (JsonObject a : server.records("attendances")) {
            if (a.get("userId").getAsInt() == 1 && a.get("moduleId").getAsInt() == moduleId) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void eachResourceOpensInItsViewerOnceItsAttendanceIsSaved() throws Exception {
        ActivityController<StudyInfoActivity> course = StudyInfoTest.openCourse(server, 0);
        StudyInfoActivity info = course.get();

        Intent video = open(info, "消防器材使用演示");
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(ApiConstants.API_URL + "resources/files/lesson.mp4", video.getStringExtra("url"));
        assertEquals("消防器材使用演示", video.getStringExtra("title"));
        assertEquals(30000, video.getIntExtra("position", 0));

        // The PDF's attendance is absent before the tap and present after it, so it is saved by
        // the time the viewer's intent is started.
        assertNull(attendance(1002));
        Intent pdf = open(info, "消防安全手册");
        assertEquals(1002, attendance(1002).get("moduleId").getAsInt());
        // without the storage permission the viewer asks for it: refused, it closes; granted, the PDF downloads and shows
        StudyResPDFActivity denied = Robolectric.buildActivity(StudyResPDFActivity.class, pdf).setup().get();
        String[] storage = shadowOf(denied).getLastRequestedPermission().requestedPermissions;
        // -1 and 0 are PackageManager's denied and granted results; a refusal finishes the screen
        // and shows the toast.
        denied.onRequestPermissionsResult(2, storage, new int[]{-1, -1});
        assertTrue(denied.isFinishing());
        assertEquals("请打开手机存储权限", ShadowToast.getTextOfLatestToast());
        // A second viewer built from the same intent answers with a grant, after the application
        // itself is given the permissions, and then loads pages.
        StudyResPDFActivity viewer = Robolectric.buildActivity(StudyResPDFActivity.class, pdf).setup().visible().get();
        assertFalse(viewer.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        viewer.onRequestPermissionsResult(2, storage, new int[]{0, 0});
        assertTrue(TestSupport.idleUntil(() -> viewer.pdfView.getPageCount() > 0));

        StudyResWebActivity web = Robolectric.buildActivity(StudyResWebActivity.class, open(info, "火灾逃生指南"))
                .setup().visible().get();
        // A web file is loaded by its URL, while an article is loaded as HTML text through
        // loadDataWithBaseURL.
        assertEquals(ApiConstants.API_URL + "resources/files/intro.html", shadowOf(web.studyWv).getLastLoadedUrl());

        StudyResWebActivity article = Robolectric.buildActivity(StudyResWebActivity.class, open(info, "消防安全须知"))
                .setup().visible().get();
        assertTrue(shadowOf(article.studyWv).getLastLoadDataWithBaseURL().data.contains("发现火情立即拨打119"));
        // the page's script reports a tap on its second image: the preview opens at it
        Object bridge = shadowOf(article.studyWv).getJavascriptInterface("imageListener");
        // openImage is reached by reflection, with setAccessible allowing a non-public method or
        // class; index 1 into the two-URL JSON array gives CURRENT_ITEM 1 and two PHOTOS.
        Method openImage = bridge.getClass().getDeclaredMethod("openImage", int.class, String.class);
        openImage.setAccessible(true);
        openImage.invoke(bridge, 1, "[\"" + ApiConstants.API_URL + "resources/files/poster1.png\",\""
                + ApiConstants.API_URL + "resources/files/poster2.png\"]");
        assertTrue(TestSupport.idleUntil(() -> shadowOf(article).peekNextStartedActivity() != null));
        Intent preview = shadowOf(article).getNextStartedActivity();
        assertEquals(PhotoPagerActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("CURRENT_ITEM", 0));
        assertEquals(2, preview.getStringArrayListExtra("PHOTOS").size());

        // the course's pre- and post-test open the exam with their module
        Intent pre = open(info, "消防安全基础-课前测试");
        assertEquals(ExamineTestDetailActivity.class.getName(), pre.getComponent().getClassName());
        // Each test row carries its own module: 503 for the pre-test and 504 for the post-test.
        assertEquals(503, pre.getIntExtra("moduleId", 0));
        assertEquals(504, open(info, "消防安全基础-课后测试").getIntExtra("moduleId", 0));
        course.destroy();
    }

    @Test
    public void theStudyPeriodIsSavedOnReturnAndThePlayPositionWhenThePlayerStops() {
        ActivityController<StudyInfoActivity> course = StudyInfoTest.openCourse(server, 0);
        StudyInfoActivity info = course.get();

        // back from an article: its study time is sent and, not being a video, it is done
        open(info, "消防安全须知");
        // Opening the article saves its attendance as not completed; cycling the course screen
        // through stop and restart, as leaving for the viewer and coming back does, marks it
        // completed.
        assertEquals(0, attendance(1004).get("completedFlag").getAsInt());
        course.pause().stop().restart().start().resume();
        assertTrue(TestSupport.idleUntil(() -> attendance(1004).get("completedFlag").getAsInt() == 1));

        // the player stops part way: the position is kept, the video not done; at its end it is done
        Intent video = open(info, "消防器材使用演示");
        // Two runs against a 60000 duration: stopping at 42000 saves that position with
        // completedFlag 0, and stopping at 60000, the end, saves completedFlag 1.
        for (int position : Arrays.asList(42000, 60000)) {
            // Each run builds a fresh player from the same intent.
            ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, video)
                    .setup();
            VideoView view = player.get().findViewById(R.id.player_vv_video);
            shadowOf(view).setDuration(60000);
            // The prepared callback is fired by hand, after the shadow's duration has been set.
            shadowOf(view).getOnPreparedListener().onPrepared(null);
            view.seekTo(position);
            // Tearing the player down is what sends the position; the wait below polls the record
            // until it matches.
            player.pause().stop().destroy();
            assertTrue(TestSupport.idleUntil(() -> attendance(1001).get("playPosition").getAsInt() == position));
            assertEquals(position == 60000 ? 1 : 0, attendance(1001).get("completedFlag").getAsInt());
        }
        course.destroy();
    }
}
