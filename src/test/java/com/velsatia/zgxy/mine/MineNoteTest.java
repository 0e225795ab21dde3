/*
 * Drives the note screens under Robolectric against a StandInServer started before each test and
 * stopped after it, with zhangsan logged in. Each test builds every activity itself from the
 * intent the previous screen started, which it takes with next(). It passes results back by hand
 * with receiveResult. It then checks both the texts on screen and the records the server holds.
 * The private helpers find list rows by their exact text, tap or swipe them, read views from the
 * latest popup window, and filter server records down to userId 1 and one target.
 */
package com.velsatia.zgxy.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.main.PublicTagActivity;
import com.velsatia.zgxy.main.SearchModuleActivity;
import com.velsatia.zgxy.stub.StandInServer;
import com.velsatia.zgxy.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.velsatia.zgxy.TestSupport.next;
import static com.velsatia.zgxy.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My notes: the list, a new note, the detail and its edit, delete by swipe, praise, share,
 * collect and the notes search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MineNoteTest {

    /**
     * A new server per test, so counts such as four notes and the new note getting id 5 depend on
     * each test seeing only the server's starting records.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.loginAs("zhangsan");
    }

    @After
    public void tearDown() {
        // Runs in @After, so the server is stopped even when an assertion in the test failed.
        server.stop();
    }

    /**
     * Looks in the content view of the most recently shown PopupWindow, so it must be called after
     * the tap that opens the popup; an older popup would otherwise be searched instead.
     */
    private static View popupView(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /**
     * Keeps the records of one kind whose userId is 1 and whose targetType and targetId both
     * match; for example, mine("zans", "N", 3) returns the praise rows on note 3, and its size
     * shows whether a toggle added or removed one.
     */
    private List<JsonObject> mine(String kind, String targetType, int targetId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : server.records(kind)) {
            if (r.get("userId").getAsInt() == 1 && targetType.equals(r.get("targetType").getAsString())
                    && r.get("targetId").getAsInt() == targetId) {
                out.add(r);
            }
        }
        return out;
    }

    /**
     * Linear scan of the notes records; it returns the first note with that id, or null when none
     * has it, which the tests use to prove a delete or that no extra note appeared.
     */
    private JsonObject note(int noteId) {
        for (JsonObject n : server.records("notes")) {
            if (n.get("noteId").getAsInt() == noteId) {
                return n;
            }
        }
        return null;
    }

    /** The list row that shows the text. */
    private static int row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) {
                return list.getFirstVisiblePosition() + i;
            }
        }
        return -1;
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals the given string;
     * a partial match does not count.
     */
    private static boolean has(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Turns the adapter position back into a child index, so the row must be on screen. It passes
     * the adapter's item id so the click listener sees the same arguments as a real tap.
     */
    private static void tapRow(ListView list, int position) {
        View child = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(child, position, list.getItemIdAtPosition(position));
    }

    /** Drags the row leftwards as a finger does, opening its menu. */
    private static void swipeLeft(ListView list, int position) {
        View child = list.getChildAt(position - list.getFirstVisiblePosition());
        float y = (child.getTop() + child.getBottom()) / 2f;
        float x = list.getWidth() - 20;
        long t = SystemClock.uptimeMillis();
        float[] xs = {x, x - 40, x - 200, x - 400, x - 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], xs[i], y, 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void notesAreListedWrittenEditedAndDeletedBySwipe() {
        Activity list = Robolectric.buildActivity(MineNoteListActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.lv_loadmore_swipe);
        // The server holds four notes, but the list waits for three, because one of the four
        // belongs to lisi.
        assertTrue(TestSupport.idleUntil(() -> lv.getAdapter().getCount() == 3));
        assertEquals(0, row(lv, "用电安全要点"));
        assertEquals(1, row(lv, "入职培训心得"));

        // new note
        tap(list.findViewById(R.id.et_new_note));
        // The intent the tap started; the editor is built from that same intent, so it gets the
        // request code and extras the list chose.
        Intent newIntent = next();
        Activity editor = Robolectric.buildActivity(MineNoteEditActivity.class, newIntent).setup().get();
        assertTrue(TestSupport.texts(editor).contains("新建笔记"));
        ((EditText) editor.findViewById(R.id.et_title_note)).setText("防汛知识");
        ((EditText) editor.findViewById(R.id.et_content_note)).setText("汛期前检查排水设施。");
        tap(editor.findViewById(R.id.topbar_tv_right1));
        assertTrue(TestSupport.idleUntil(editor::isFinishing));
        // The four seeded notes take ids 1 to 4, so the new one is expected as 5.
        JsonObject created = note(5);
        assertEquals("防汛知识", created.get("title").getAsString());
        assertEquals("ESSAY", created.get("noteType").getAsString());
        assertEquals(1, created.get("userId").getAsInt());
        // Robolectric does not pass results between activities built separately, so the editor's
        // result code and intent are handed to the list as its onActivityResult would receive
        // them; the new note then comes first.
        shadowOf(list).receiveResult(newIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        TestSupport.idleUntil(() -> true);
        assertEquals(0, row(lv, "防汛知识"));

        // detail, then its edit, then back to the list
        tapRow(lv, row(lv, "入职培训心得"));
        Intent detailIntent = next();
        assertEquals(MineNoteDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(MineNoteDetailActivity.class, detailIntent).setup().get();
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(detail).contains("对公司制度有了全面了解。")));
        tap(detail.findViewById(R.id.mine_note_edit_tv));
        Intent editIntent = next();
        Activity edit = Robolectric.buildActivity(MineNoteEditActivity.class, editIntent).setup().get();
        assertEquals("入职培训心得", ((EditText) edit.findViewById(R.id.et_title_note)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_content_note)).setText("制度要常学常新。");
        tap(edit.findViewById(R.id.topbar_tv_right1));
        assertTrue(TestSupport.idleUntil(edit::isFinishing));
        assertEquals("制度要常学常新。", note(3).get("content").getAsString());
        // Editing changes note 3 in place; no sixth note is created.
        assertNull(note(6));
        shadowOf(detail).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(TestSupport.texts(detail).contains("制度要常学常新。"));
        // The detail is finished before its result is read, as the back step would do, and the
        // list then shows the edited content.
        detail.finish();
        shadowOf(list).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        TestSupport.idleUntil(() -> true);
        assertTrue(TestSupport.texts(list).contains("制度要常学常新。"));

        // delete by swipe, confirmed
        swipeLeft(lv, row(lv, "用电安全要点"));
        TestSupport.idleUntil(() -> true);
        View delete = null;
        // The delete button appears only once the swipe opens the row's menu, so the search goes
        // over the touchable views in the whole window and keeps only one that is shown.
        for (View v : list.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "删除".contentEquals(((TextView) v).getText()) && v.isShown()) {
                delete = v;
            }
        }
        assertNotNull(delete);
        delete.performClick();
        // Deleting asks for confirmation in a popup, and nothing is removed until its confirm
        // button is clicked.
        popupView(R.id.tv_sure_dialog).performClick();
        // Three rows again: the new note made four, and the swiped note is gone from both the
        // server and the list.
        assertTrue(TestSupport.idleUntil(() -> lv.getAdapter().getCount() == 3));
        assertNull(note(4));
        assertEquals(-1, row(lv, "用电安全要点"));
    }

    @Test
    public void aNoteIsPraisedSharedAndCollectedFromItsDetail() {
        // The detail is opened directly for note 3 as its author, without going through the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineNoteDetailActivity.class)
                .putExtra("noteId", 3).putExtra("position", 1).putExtra("isAuthor", true);
        Activity detail = Robolectric.buildActivity(MineNoteDetailActivity.class, intent).setup().get();
        TextView praise = detail.findViewById(R.id.mine_note_praise_tv);
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(detail).contains("入职培训心得")));
        assertEquals("0", praise.getText().toString());

        // Praise toggles: the first tap makes the count 1 with one zans record, and the second tap
        // brings both back to 0.
        tap(praise);
        assertTrue(TestSupport.idleUntil(() -> "1".equals(praise.getText().toString())));
        assertEquals(1, mine("zans", "N", 3).size());
        tap(praise);
        assertTrue(TestSupport.idleUntil(() -> "0".equals(praise.getText().toString())));
        assertEquals(0, mine("zans", "N", 3).size());

        // share with a word, then take it back
        tap(detail.findViewById(R.id.topbar_tv_right1));
        assertEquals("入职培训心得", ((TextView) popupView(R.id.tv_share_content_title)).getText().toString());
        ((EditText) popupView(R.id.et_content_dialog)).setText("推荐给新同事");
        popupView(R.id.tv_sure_dialog).performClick();
        assertTrue(TestSupport.idleUntil(() -> mine("shares", "N", 3).size() == 1));
        assertEquals("推荐给新同事", mine("shares", "N", 3).get(0).get("content").getAsString());
        // The condition never holds, so the call only lets 300 ms of work run before the same
        // button is tapped again to take the share back.
        TestSupport.idleUntil(() -> false, 300);
        tap(detail.findViewById(R.id.topbar_tv_right1));
        assertTrue(TestSupport.idleUntil(() -> mine("shares", "N", 3).isEmpty()));

        // collect, the tag prompt opens the tag screen for this collect, then cancel
        tap(detail.findViewById(R.id.topbar_tv_right2));
        assertTrue(TestSupport.idleUntil(() -> mine("collects", "N", 3).size() == 1));
        TestSupport.idleUntil(() -> false, 300);
        // Discards an intent started earlier, so the next call returns the one started by the tag
        // prompt's confirm button.
        next();
        popupView(R.id.tv_sure_dialog).performClick();
        Intent tag = next();
        assertEquals(PublicTagActivity.class.getName(), tag.getComponent().getClassName());
        // The tag screen is opened for the collect record just created, with its collectId passed
        // as ACTIVITY_ID.
        assertEquals(mine("collects", "N", 3).get(0).get("collectId").getAsInt(), tag.getIntExtra(AppConstants.ACTIVITY_ID, 0));
        // A second tap on the collect button removes the record and shows the cancel toast.
        tap(detail.findViewById(R.id.topbar_tv_right2));
        assertTrue(TestSupport.idleUntil(() -> mine("collects", "N", 3).isEmpty()));
        TestSupport.idleUntil(() -> false, 300);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hint_collect_cancel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNotesSearchFindsOnlyMatchingNotes() {
        Activity list = Robolectric.buildActivity(MineNoteListActivity.class).setup().get();
        tap(list.findViewById(R.id.topbar_tv_right1));
        Intent searchIntent = next();
        assertEquals(SearchModuleActivity.class.getName(), searchIntent.getComponent().getClassName());
        // The notes search is opened with search type 4.
        assertEquals(4, searchIntent.getIntExtra("INTENT_SEARCH_TYPE", 0));
        Activity search = Robolectric.buildActivity(SearchModuleActivity.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.search_et)).setText("安全");
        tap(search.findViewById(R.id.topbar_tv_search));
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(search).contains("用电安全要点")));
        // Only titles containing the search word are listed, and the other note of mine is left
        // out.
        assertTrue(TestSupport.texts(search).contains("消防安全基础学习笔记"));
        assertFalse(TestSupport.texts(search).contains("入职培训心得"));
        // lisi's note is not among mine
        assertFalse(TestSupport.texts(search).contains("团队沟通心得"));
    }

    @Test
    public void aNoteNeedsATitleAndAContentAndACourseNoteKeepsItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineNoteEditActivity.class)
                .putExtra("requestCode", MineNoteEditActivity.EDIT_ESSAY_NEW_NOTE_CODE).putExtra("topTitle", "新建笔记")
                .putExtra("noteType", "ESSAY");
        Activity editor = Robolectric.buildActivity(MineNoteEditActivity.class, intent).setup().get();
        ((EditText) editor.findViewById(R.id.et_content_note)).setText("只有内容");
        // Content without a title is refused with the empty-title toast.
        tap(editor.findViewById(R.id.topbar_tv_right1));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hint_note_title_null), ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.et_title_note)).setText("只有标题");
        ((EditText) editor.findViewById(R.id.et_content_note)).setText("   ");
        tap(editor.findViewById(R.id.topbar_tv_right1));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hint_note_content_null), ShadowToast.getTextOfLatestToast());
        // Even after 500 ms the editor has not finished and the server still has its four notes,
        // so neither refused save reached the server.
        TestSupport.idleUntil(() -> false, 500);
        assertFalse(editor.isFinishing());
        assertEquals(4, server.records("notes").size());

        Intent course = new Intent(RuntimeEnvironment.getApplication(), MineNoteEditActivity.class)
                .putExtra("noteId", 1).putExtra("noteTitle", "消防安全基础学习笔记").putExtra("noteContent", "旧内容")
                .putExtra("topTitle", "编辑笔记").putExtra("noteType", "COURSE").putExtra("requestCode", 208);
        // A COURSE note keeps its title: the title field cannot take focus, and the content field
        // can.
        Activity courseEditor = Robolectric.buildActivity(MineNoteEditActivity.class, course).setup().get();
        assertFalse(courseEditor.findViewById(R.id.et_title_note).isFocusable());
        assertTrue(courseEditor.findViewById(R.id.et_content_note).isFocusable());
    }
}
