/*
 * Drives a course's detail screen through Robolectric against the StandInServer each test starts,
 * with a user logged in before any screen opens. openCourse reaches the screen the way a user
 * does, from a row of the latest courses list, and waits until the detail has loaded;
 * StudyResourceTest reuses it. Each action is checked twice: on the screen, and in the records the
 * server kept, which count tallies per kind and course. Each test destroys the course screen it
 * opened before the server is stopped.
 */
package com.velsatia.zgxy.study;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.course.CourseListActivity;
import com.velsatia.zgxy.main.PublicCommentActivity;
import com.velsatia.zgxy.mine.MineNoteEditActivity;
import com.velsatia.zgxy.stub.StandInServer;
import com.velsatia.zgxy.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static com.velsatia.zgxy.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A course's detail page: its tabs, praise, collect, share, comment and the course note.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class StudyInfoTest {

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

    /** Opens the course at the row of the latest courses list. */
    static ActivityController<StudyInfoActivity> openCourse(StandInServer server, int row) {
        Intent latest = new Intent(RuntimeEnvironment.getApplication(), CourseListActivity.class)
                .putExtra("title", "最新课程");
        CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class, latest).setup().visible().get();
        ListView lv = list.findViewById(R.id.include_loadmore_lv);
        // Waits until the adapter holds more than row items, so the index exists; getChildAt also
        // needs that row laid out on screen, which the 1600dp-tall configuration helps with.
        assertTrue(TestSupport.idleUntil(() -> lv.getAdapter().getCount() > row));
        lv.performItemClick(lv.getChildAt(row), row, 0);
        // The stand-in answers only once the screen is laid out, as a network slower than the first
        // frame does: a detail that came before the pages exist would not be shown.
        ActivityController<StudyInfoActivity> info =
                Robolectric.buildActivity(StudyInfoActivity.class, shadowOf(list).getNextStartedActivity());
        // setup runs create, start, resume and visible while holding the server's monitor; the
        // detail can only be waited for after the lock is released.
        synchronized (server) {
            info.setup();
        }
        // An author text that is no longer empty marks the detail as loaded; the controller is
        // returned so the caller can destroy the screen.
        assertTrue(TestSupport.idleUntil(() -> info.get().studyTvAuthor.getText().length() > 0));
        return info;
    }

    /**
     * The latest popup shown anywhere in the application, which may be an earlier one already
     * dismissed, so callers check isShowing.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Counts records of the kind whose userId is 1, targetType is "C" and targetId matches; e.g.
     * after one praise of course 102, count("zans", 102) is 1, and after the second tap it is 0.
     */
    private int count(String kind, int targetId) {
        int n = 0;
        for (JsonObject o : server.records(kind)) {
            if (o.get("userId").getAsInt() == 1 && "C".equals(o.get("targetType").getAsString())
                    && o.get("targetId").getAsInt() == targetId) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void theDetailShowsItsTabsAndPraiseCollectShareAndCommentReachTheServer() {
        // Row 1 of the latest list is expected to be course 102, the id every count and the
        // comment intent below use.
        ActivityController<StudyInfoActivity> course = openCourse(server, 1);
        StudyInfoActivity info = course.get();
        List<String> texts = TestSupport.texts(info);
        assertTrue(texts.containsAll(Arrays.asList("安全用电常识", "作者：培训中心", "课程资源", "用电安全讲解", "用电安全规范")));
        // the description tab, once shown, lists the course's details under their labels
        View descTab = null;
        // The tab strip's first child holds one TextView per tab; the loop finds the description
        // tab by its label, and tap fails on null if none matches.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) info.pagerTabs).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("课程简介".equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                descTab = tabs.getChildAt(i);
            }
        }
        tap(descTab);
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(info).containsAll(Arrays.asList("课程目标",
                "掌握安全用电常识的要点", "课程简介", "日常工作中的用电安全要点。"))));

        // Praise toggles: the count shown rises by one and one record appears, then a second tap
        // restores both.
        int zans = Integer.parseInt(info.studyBtZan.getText().toString());
        tap(info.studyBtZan);
        assertTrue(TestSupport.idleUntil(() -> info.studyBtZan.getText().toString().equals(String.valueOf(zans + 1))));
        assertEquals(1, count("zans", 102));
        tap(info.studyBtZan);
        assertTrue(TestSupport.idleUntil(() -> info.studyBtZan.getText().toString().equals(String.valueOf(zans))));
        assertEquals(0, count("zans", 102));

        // The right2 top-bar button collects; tapping it again while collected removes the record.
        tap(info.findViewById(R.id.topbar_tv_right2));
        // collected: the window offering tags shows
        assertTrue(TestSupport.idleUntil(() -> popup() != null && popup().isShowing()));
        assertEquals(1, count("collects", 102));
        popup().dismiss();
        tap(info.findViewById(R.id.topbar_tv_right2));
        assertTrue(TestSupport.idleUntil(() -> count("collects", 102) == 0));

        // right1 opens a share window whose text field and confirm button send the share.
        tap(info.findViewById(R.id.topbar_tv_right1));
        PopupWindow share = popup();
        assertTrue(share.isShowing());
        ((EditText) share.getContentView().findViewById(R.id.et_content_dialog)).setText("值得一学");
        tap(share.getContentView().findViewById(R.id.tv_sure_dialog));
        // shared: the icon turns to "shared", and a tap now takes the share back
        TextView shareIcon = info.findViewById(R.id.topbar_tv_right1);
        // The share state is read from the icon's left drawable, by the resource it was created
        // from.
        assertTrue(TestSupport.idleUntil(() -> shadowOf(shareIcon.getCompoundDrawables()[0]).getCreatedFromResId()
                == R.drawable.include_share_s));
        assertEquals(1, count("shares", 102));
        tap(shareIcon);
        assertTrue(TestSupport.idleUntil(() -> count("shares", 102) == 0));

        // The comment screen gets the course id and type "C", the same pair the records are keyed
        // by.
        tap(info.studyBtComment);
        Intent comment = shadowOf(info).getNextStartedActivity();
        assertEquals(PublicCommentActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals(102, comment.getIntExtra(AppConstants.ACTIVITY_ID, 0));
        assertEquals("C", comment.getStringExtra(AppConstants.ACTIVITY_TYPE));
        course.destroy();
    }

    @Test
    public void aFirstNoteOnACourseIsSavedAndOpensAgainForEditing() {
        ActivityController<StudyInfoActivity> course = openCourse(server, 1);
        StudyInfoActivity info = course.get();
        // The course has no note yet, so the editor is opened with noteId 0; the default -1 would
        // show that the extra was missing.
        tap(info.studyBtNote);
        Intent edit = shadowOf(info).getNextStartedActivity();
        assertEquals(MineNoteEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(0, edit.getIntExtra("noteId", -1));

        MineNoteEditActivity editor = Robolectric.buildActivity(MineNoteEditActivity.class, edit).setup().visible().get();
        ((EditText) editor.findViewById(R.id.et_content_note)).setText("先断电，再检查。");
        tap(editor.findViewById(R.id.topbar_tv_right1));
        assertTrue(TestSupport.idleUntil(() -> editor.isFinishing()));
        // The last note record for course 102 of type COURSE is kept; if none exists, the content
        // check fails on null.
        JsonObject note = null;
        for (JsonObject n : server.records("notes")) {
            if (n.get("targetId").getAsInt() == 102 && "COURSE".equals(n.get("noteType").getAsString())) {
                note = n;
            }
        }
        assertEquals("先断电，再检查。", note.get("content").getAsString());
        // Hands the editor's result back to the detail screen as returning from it would; the next
        // tap then carries the saved note's id and text.
        shadowOf(info).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        tap(info.studyBtNote);
        Intent again = shadowOf(info).getNextStartedActivity();
        assertEquals(note.get("noteId").getAsInt(), again.getIntExtra("noteId", 0));
        assertEquals("先断电，再检查。", again.getStringExtra("noteContent"));
        course.destroy();
    }
}
