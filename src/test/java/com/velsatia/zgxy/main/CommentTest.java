/*
 * Covers the comment screen reached from an announcement's detail page: posting, deleting,
 * replying, expanding replies and praising. Every test opens the screen through openComments. That
 * helper loads announcement 3's detail, waits for its comment count, taps it, and builds
 * PublicCommentActivity from the captured intent once the two seeded comments have loaded.
 * Assertions read both freshly inflated adapter rows and the server's stored records, so each
 * change on screen is checked against what was written.
 */
package com.velsatia.zgxy.main;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.model.app.home.CommentEntity;
import com.velsatia.zgxy.stub.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.velsatia.zgxy.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Comments and replies on an announcement (PublicCommentActivity with its two adapters).
 */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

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

    @Test
    public void postACommentOfAtMost200CharsThenDeleteIt() {
        PublicCommentActivity screen = openComments();
        ListView rows = screen.findViewById(R.id.include_loadmore_lv);
        assertEquals("活动安排很丰富。", content(rows, 0));
        assertEquals("收到，积极参加！", content(rows, 1));
        // Row 1 is by another user (replies to it are addressed to 李工), so its delete icon stays
        // hidden.
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.iv_delete_comment).getVisibility());

        EditText input = screen.findViewById(R.id.et_content_reply);
        StringBuilder text = new StringBuilder();
        // Builds exactly 200 characters cycling the digits 0 to 9, so the field is full before one
        // more character is appended.
        for (int i = 0; i < 200; i++) {
            text.append(i % 10);
        }
        input.setText(text);
        input.setSelection(200);
        // The 201st character is rejected: the length stays 200 and a toast reports the limit.
        input.getText().append("x");
        assertEquals(200, input.getText().length());
        assertEquals("回复内容不能超过200字", ShadowToast.getTextOfLatestToast());

        // Counting stored records first means the new comment is found at index before, the end of
        // the stored list.
        int before = server.records("comments").size();
        tap(screen.findViewById(R.id.tv_publish_reply));
        // The new comment shows at the top next to the two seeded ones, and the input is cleared
        // after publishing.
        assertTrue(TestSupport.idleUntil(() -> rows.getAdapter().getCount() == 3));
        assertEquals(text.toString(), content(rows, 0));
        assertEquals("", input.getText().toString());
        List<JsonObject> stored = server.records("comments");
        assertEquals(before + 1, stored.size());
        JsonObject mine = stored.get(before);
        assertEquals(text.toString(), mine.get("content").getAsString());
        // userId 1 is the id the test expects for the logged-in account; targetType "I" matches
        // the announcement.
        assertEquals(1, mine.get("userId").getAsInt());
        assertEquals("I", mine.get("targetType").getAsString());

        View delete = row(rows, 0).findViewById(R.id.iv_delete_comment);
        // Only the user's own comment shows a delete icon; deleting it removes both the row and
        // the stored record, bringing the count back to before.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertTrue(TestSupport.idleUntil(() -> rows.getAdapter().getCount() == 2));
        assertEquals(before, server.records("comments").size());
        assertEquals("活动安排很丰富。", content(rows, 0));
    }

    @Test
    public void repliesShowMoreOnRequestOnesOwnDeleteAndPraiseCounts() {
        PublicCommentActivity screen = openComments();
        ListView rows = screen.findViewById(R.id.include_loadmore_lv);
        EditText input = screen.findViewById(R.id.et_content_reply);
        for (String reply : new String[]{"第二条回复", "第三条回复"}) {
            // Tapping a comment's count makes the next publish a reply to that comment, as the
            // hint naming its author shows; the loop sends two replies to row 1.
            row(rows, 1).findViewById(R.id.tv_comment_include).performClick();
            assertEquals("回复李工：", input.getHint().toString());
            input.setText(reply);
            tap(screen.findViewById(R.id.tv_publish_reply));
            assertTrue(TestSupport.idleUntil(() -> replies(rows, 1).contains("小张：" + reply)));
        }
        // The count reads 3: the two new replies plus one already stored. The hint falls back to
        // the default prompt after each publish, so reply mode lasts for one post only.
        assertEquals("3", ((TextView) row(rows, 1).findViewById(R.id.tv_comment_include)).getText().toString());
        assertEquals("说点什么吧", input.getHint().toString());

        // opened again, the comment brings its first two replies and offers the rest
        PublicCommentActivity again = openComments();
        ListView rows2 = again.findViewById(R.id.include_loadmore_lv);
        assertEquals(2, replies(rows2, 1).size());
        TextView more = row(rows2, 1).findViewById(R.id.tv_select_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        // Three replies with two shown, so the link offers the remaining 3 - 2 = 1 and is hidden
        // once all are loaded.
        assertEquals("查看更多1条回复", more.getText().toString());
        more.performClick();
        assertTrue(TestSupport.idleUntil(() -> replies(rows2, 1).size() == 3));
        assertEquals("小张：第三条回复", replies(rows2, 1).get(2));
        assertEquals(View.GONE, row(rows2, 1).findViewById(R.id.tv_select_more).getVisibility());

        // only one's own replies can be deleted
        ListView replyRows = row(rows2, 1).findViewById(R.id.lv_reply_comment);
        // Replies are stored as comments, so deleting one reply must lower this total by exactly
        // one.
        int replyCount = server.records("comments").size();
        // Reply index 2 is the user's own third reply, so its delete icon is visible.
        assertEquals(View.VISIBLE, replyRow(replyRows, 2).findViewById(R.id.iv_delete_reply).getVisibility());
        replyRow(replyRows, 2).findViewById(R.id.iv_delete_reply).performClick();
        assertTrue(TestSupport.idleUntil(() -> replyRows.getAdapter().getCount() == 2));
        assertEquals(replyCount - 1, server.records("comments").size());
        // The comment's reply count drops from 3 to 2 along with the reply list.
        assertEquals("2", ((TextView) row(rows2, 1).findViewById(R.id.tv_comment_include)).getText().toString());

        // praise a comment, then take it back
        TextView praise = row(rows2, 0).findViewById(R.id.tv_praise_include);
        // Praise on a comment toggles like praise on the announcement: one tap sets alreadyZan to
        // 1 and stores a zan with type "I_M" and target 2, and a second tap removes it.
        assertEquals("0", praise.getText().toString());
        praise.performClick();
        assertTrue(TestSupport.idleUntil(() -> "1".equals(praise.getText().toString())));
        assertEquals(1, ((CommentEntity) rows2.getAdapter().getItem(0)).getAlreadyZan());
        assertTrue(hasZan("I_M", 2));
        praise.performClick();
        assertTrue(TestSupport.idleUntil(() -> "0".equals(praise.getText().toString())));
        assertFalse(hasZan("I_M", 2));
    }

    /** The announcement's comments, opened from its detail page as the user does. */
    private PublicCommentActivity openComments() {
        Intent open = new Intent().putExtra("announceId", 3);
        AnnounceDetailActivity detail = Robolectric.buildActivity(AnnounceDetailActivity.class, open).setup().get();
        TextView comments = detail.findViewById(R.id.tv_comment_include);
        // The tap needs a loaded detail, so the test waits until the comment count has text.
        assertTrue(TestSupport.idleUntil(() -> comments.getText().length() > 0));
        tap(comments);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        PublicCommentActivity screen = Robolectric.buildActivity(PublicCommentActivity.class, intent).setup().get();
        ListView rows = screen.findViewById(R.id.include_loadmore_lv);
        // The two seeded comments must be in the adapter before the screen is returned, so callers
        // can read rows at once.
        assertTrue(TestSupport.idleUntil(() -> rows.getAdapter().getCount() == 2));
        return screen;
    }

    private boolean hasZan(String type, int targetId) {
        // Uses the same userId 1 filter as the zan count in AnnounceTest but takes any type and
        // target id, returning true on the first match.
        for (JsonObject z : server.records("zans")) {
            if (z.get("userId").getAsInt() == 1 && type.equals(z.get("targetType").getAsString())
                    && z.get("targetId").getAsInt() == targetId) {
                return true;
            }
        }
        return false;
    }

    private static View row(ListView rows, int position) {
        // Inflates with no convert view, so each call builds a new row from the adapter's current
        // data.
        return rows.getAdapter().getView(position, null, rows);
    }

    private static View replyRow(ListView replyRows, int position) {
        return replyRows.getAdapter().getView(position, null, replyRows);
    }

    private static String content(ListView rows, int position) {
        return ((TextView) row(rows, position).findViewById(R.id.tv_content_comment)).getText().toString();
    }

    private static List<String> replies(ListView rows, int position) {
        List<String> out = new ArrayList<>();
        ListView replyRows = row(rows, position).findViewById(R.id.lv_reply_comment);
        // A hidden reply list counts as no replies, so a comment without replies yields an empty
        // list rather than stale adapter rows.
        if (replyRows.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < replyRows.getAdapter().getCount(); i++) {
                out.add(((TextView) replyRow(replyRows, i).findViewById(R.id.tv_reply_content)).getText().toString());
            }
        }
        return out;
    }
}
