/*
 * Robolectric tests for the classmates' circle fragment inside InteractionActivity, run with a
 * tall screen qualifier so the feed ListView lays out every seeded row as a child; rowOf only
 * searches laid-out children. setUp starts the server, logs in, opens the hub, selects the circle
 * tab and waits for a seeded dynamic, so every test starts with a loaded feed. The tests find rows
 * by their text, act on them, and confirm the effects in the server's "zans", "comments", "shares"
 * and "users" records. To follow navigation, a test takes each started intent from the shadow and
 * builds the next activity with it; results go back through receiveResult.
 */
package com.velsatia.zgxy.schoolmate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.interaction.InteractionActivity;
import com.velsatia.zgxy.mine.MineOtherInfoActivity;
import com.velsatia.zgxy.stub.StandInServer;
import com.velsatia.zgxy.utils.SelectPicUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.velsatia.zgxy.TestSupport.waitFor;
import static com.velsatia.zgxy.TestSupport.tapCell;
import static com.velsatia.zgxy.TestSupport.texts;
import static com.velsatia.zgxy.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The classmates' circle in the interaction hub: the feed, praise, comments and replies, deleting one's
 * own, publishing a dynamic, the background; the shares of me or of another user, my comments, a
 * dynamic's page. A tall screen shows the whole feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SchoolmateCircleTest {

    /**
     * One server, hub and feed per test; the feed is the circle fragment's list, looked up once in
     * setUp.
     */
    private StandInServer server;
    private InteractionActivity hub;
    private ListView feed;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.loginAs("zhangsan");

        hub = Robolectric.buildActivity(InteractionActivity.class).setup().get();
        // Selects the circle by its tab label; find returns the view under the tab strip that
        // carries that text.
        find(hub.findViewById(R.id.pager_tabs_interaction), "同学圈").performClick();
        feed = circle().getView().findViewById(R.id.include_loadmore_lv);
        // The whole class depends on this wait; rows are searched by text, so they must be on
        // screen before any test acts.
        assertTrue(waitFor(() -> texts(feed).contains("今天完成了消防演练，收获很大！")));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theFeedIsPraisedCommentedAndRepliedAndOnesOwnRepliesAndDynamicsAreDeleted() {
        // The feed opens with the header's texts and then the newest share, which is a shared note
        // with its title.
        assertEquals(List.of("小张", "小张", "分享了笔记", "整理了一份用电安全要点。", "用电安全要点"),
                texts(feed).subList(0, 5));
        View lisi = rowOf("今天完成了消防演练，收获很大！");
        // A row shows its author, the praise names (indented by leading spaces) and two count
        // labels.
        assertTrue(texts(lisi).containsAll(List.of("李工", "      小张", "1", "2")));
        // The delete icon is hidden on another user's dynamic and shown on one's own.
        assertEquals(View.GONE, lisi.findViewById(R.id.iv_share_delete).getVisibility());
        assertEquals(View.VISIBLE, rowOf("推荐大家学习《高效团队管理》这门课。").findViewById(R.id.iv_share_delete).getVisibility());

        // Praise my own dynamic.
        rowOf("推荐大家学习《高效团队管理》这门课。").findViewById(R.id.tv_praise_include).performClick();
        assertTrue(waitFor(() -> texts(rowOf("推荐大家学习《高效团队管理》这门课。")).contains("      小张")));
        // The praise is stored with the logged-in user's id 1, target type "D" and the praised
        // dynamic's id 2.
        assertTrue(server.records("zans").stream().anyMatch(z -> z.get("userId").getAsInt() == 1
                && "D".equals(z.get("targetType").getAsString()) && z.get("targetId").getAsInt() == 2));

        // A comment on 李工's dynamic.
        rowOf("今天完成了消防演练，收获很大！").findViewById(R.id.tv_comment_include).performClick();
        // The reply input belongs to the fragment, not to the row; commenting makes its container
        // visible.
        EditText input = circle().getView().findViewById(R.id.et_content_reply);
        assertEquals(View.VISIBLE, ((View) input.getParent()).getVisibility());
        assertEquals("说点什么吧", input.getHint().toString());
        input.setText("向你学习");
        TestSupport.tap(circle().getView().findViewById(R.id.tv_publish_reply));
        assertTrue(waitFor(() -> "向你学习".equals(lastComment().get("content").getAsString())));
        // A top-level comment stores the dynamic as targetId, with 0 for both parentId and
        // parentUserId.
        assertEquals(List.of(1, 0, 0), ids(lastComment(), "targetId", "parentId", "parentUserId"));
        assertTrue(waitFor(() -> anyContains(rowOf("今天完成了消防演练，收获很大！"), "向你学习")));
        // The row's comment count has gone from 2 to 3.
        assertTrue(texts(rowOf("今天完成了消防演练，收获很大！")).contains("3"));

        // A reply to 李工's reply, chosen from the reply's popup.
        tapReply("谢谢！");
        // Tapping someone else's reply opens a popup whose reply action sets a hint naming that
        // reply's author.
        find(popup(), "回复").performClick();
        assertEquals("回复李工：", input.getHint().toString());
        input.setText("不客气");
        TestSupport.tap(circle().getView().findViewById(R.id.tv_publish_reply));
        assertTrue(waitFor(() -> "不客气".equals(lastComment().get("content").getAsString())));
        // A reply keeps the same target but sets parentId to the replied comment's id 7 and
        // parentUserId to its author's id 2, where a top-level comment has 0 for both.
        assertEquals(List.of(1, 7, 2), ids(lastComment(), "targetId", "parentId", "parentUserId"));
        assertTrue(waitFor(() -> anyContains(rowOf("今天完成了消防演练，收获很大！"), "不客气")));

        // One's own reply offers delete.
        tapReply("厉害！");
        // On one's own reply the popup offers delete instead, and comment 6 is removed on the
        // server.
        find(popup(), "删除").performClick();
        assertTrue(waitFor(() -> !anyContains(rowOf("今天完成了消防演练，收获很大！"), "厉害！")));
        assertTrue(server.records("comments").stream().noneMatch(c -> c.get("commentId").getAsInt() == 6));

        // One's own dynamic, after a confirmation.
        rowOf("推荐大家学习《高效团队管理》这门课。").findViewById(R.id.iv_share_delete).performClick();
        // Deleting a dynamic first asks for confirmation in a popup.
        assertTrue(texts(popup()).contains("确定删除该动态吗？"));
        find(popup(), "确定").performClick();
        // rowOf returns null once no laid-out row shows the text, which is how the removal is
        // detected.
        assertTrue(waitFor(() -> rowOf("推荐大家学习《高效团队管理》这门课。") == null));
        assertTrue(server.records("shares").stream().noneMatch(s -> s.get("shareId").getAsInt() == 2));
    }

    @Test
    public void aDynamicIsPublishedWithAPhotoOnceAndTheBackgroundIsChanged() throws Exception {
        TestSupport.tap(circle().getView().findViewById(R.id.imgbtn_schoolmate_publish));
        // The for-result record keeps the request intent, so the publish screen's result can be
        // handed back to the hub later.
        ShadowActivity.IntentForResult publishIntent = shadowOf(hub).getNextStartedActivityForResult();
        SchoolmatePublishDynamicActivity publish = Robolectric.buildActivity(SchoolmatePublishDynamicActivity.class,
                publishIntent.intent).setup().get();
        TestSupport.tap(publish.findViewById(R.id.topbar_tv_right1));
        // Empty content is refused locally before anything is sent.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        RecyclerView photos = publish.findViewById(R.id.rv_image_include);
        // Tapping the first image cell opens the picker popup, which states the nine-image limit.
        tapCell(photos, 0);
        assertTrue(texts(popup()).contains("最多选择9张图片"));
        find(popup(), "拍照").performClick();
        Intent camera = shadowOf(publish).getNextStartedActivity();
        // The test writes a picture to the path at which SelectPicUtil expects the photo, then
        // returns RESULT_OK with no data; the photo reaches the app through that file, not through
        // the result intent.
        writePicture(SelectPicUtil.filePath);
        shadowOf(publish).receiveResult(camera, Activity.RESULT_OK, null);
        // After one photo the adapter has two cells.
        assertTrue(waitFor(() -> photos.getAdapter().getItemCount() == 2));
        ((EditText) publish.findViewById(R.id.et_publish_dynamic)).setText("安全月第一天");
        TestSupport.tap(publish.findViewById(R.id.topbar_tv_right1));
        assertTrue(waitFor(publish::isFinishing));
        JsonObject share = server.records("shares").get(0);
        assertEquals("安全月第一天", share.get("content").getAsString());
        assertEquals("D", share.get("targetType").getAsString());
        // The published share carries the text, type "D" and exactly one uploaded image.
        assertEquals(1, share.getAsJsonArray("shareImgList").size());

        // Back in the circle the new dynamic is on top, once.
        shadowOf(hub).receiveResult(publishIntent.intent, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        assertTrue(waitFor(() -> texts(feed).contains("安全月第一天")));
        // After the result the feed reloads; the new dynamic must appear exactly once and above
        // the previous newest share.
        assertEquals(1, texts(feed).stream().filter("安全月第一天"::equals).count());
        assertTrue(texts(feed).indexOf("安全月第一天") < texts(feed).indexOf("整理了一份用电安全要点。"));
        // A dynamic the user wrote is labelled as original.
        assertTrue(texts(rowOf("安全月第一天")).contains("原创"));

        // The background, picked through the hub, reaches the circle and the stand-in.
        TestSupport.tap(feed.findViewById(R.id.iv_schoolmate_bj));
        find(popup(), "拍照").performClick();
        Intent backgroundCamera = shadowOf(hub).getNextStartedActivity();
        writePicture(SelectPicUtil.filePath);
        shadowOf(hub).receiveResult(backgroundCamera, Activity.RESULT_OK, null);
        // The first user record's bgImg now points at an uploaded file.
        assertTrue(waitFor(() -> server.records("users").get(0).get("bgImg").getAsString().startsWith("resources/files/up/")));
    }

    @Test
    public void mySharesLeadToMyCommentsAndADynamicsPageAndAnotherUsersSharesOpenFromTheirProfile() {
        // My shares, from my avatar at the top of the circle.
        feed.findViewById(R.id.civ_head_img).performClick();
        Intent mineIntent = shadowOf(hub).getNextStartedActivity();
        SchoolmateShareActivity mine = Robolectric.buildActivity(SchoolmateShareActivity.class, mineIntent).setup().get();
        assertTrue(waitFor(() -> TestSupport.texts(mine).contains("用电安全要点")));
        assertTrue(TestSupport.texts(mine).containsAll(List.of("分享", "小张", "推荐大家学习《高效团队管理》这门课。")));
        // Another user's dynamic is absent from one's own list.
        assertFalse(TestSupport.texts(mine).contains("今天完成了消防演练，收获很大！"));

        // My comments, from the icon only my own shares have.
        TestSupport.tap(mine.findViewById(R.id.include_title_iv));
        SchoolmateCommentActivity comments = Robolectric.buildActivity(SchoolmateCommentActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        ListView commentList = comments.findViewById(R.id.include_loadmore_lv);
        assertTrue(waitFor(() -> texts(commentList).contains("厉害！")));
        View row = commentList.getChildAt(0);
        // The dynamic commented on shows by its first photo.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_img_comment).getVisibility());
        // The click uses position 0 and id 0; the row view itself is passed so its listener runs.
        commentList.performItemClick(row, 0, 0);
        SchoolmateDetailActivity detail = Robolectric.buildActivity(SchoolmateDetailActivity.class,
                shadowOf(comments).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> TestSupport.texts(detail).contains("今天完成了消防演练，收获很大！")));
        assertTrue(TestSupport.texts(detail).containsAll(List.of("动态详情", "李工", "      小张")));

        // A comment from the dynamic's page.
        View item = ((ListView) detail.findViewById(R.id.include_loadmore_lv)).getChildAt(0);
        item.findViewById(R.id.tv_comment_include).performClick();
        ((EditText) detail.findViewById(R.id.et_content_reply)).setText("我也参加了");
        TestSupport.tap(detail.findViewById(R.id.tv_publish_reply));
        assertTrue(waitFor(() -> "我也参加了".equals(lastComment().get("content").getAsString())));
        // Commenting from the detail page stores the same ids as a top-level comment in the feed.
        assertEquals(List.of(1, 0, 0), ids(lastComment(), "targetId", "parentId", "parentUserId"));
        // The whole window is searched, because the new comment may appear anywhere on the page.
        assertTrue(waitFor(() -> anyContains(detail.getWindow().getDecorView(), "我也参加了")));

        // Another user's shares, from their avatar in the circle and then their profile.
        rowOf("今天完成了消防演练，收获很大！").findViewById(R.id.civ_head_img).performClick();
        Intent profileIntent = shadowOf(hub).getNextStartedActivity();
        assertEquals(MineOtherInfoActivity.class.getName(), profileIntent.getComponent().getClassName());
        MineOtherInfoActivity profile = Robolectric.buildActivity(MineOtherInfoActivity.class, profileIntent).setup().get();
        assertTrue(waitFor(() -> TestSupport.texts(profile).contains("李工")));
        TestSupport.tap(profile.findViewById(R.id.mine_other_share_ll));
        SchoolmateShareActivity theirs = Robolectric.buildActivity(SchoolmateShareActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> TestSupport.texts(theirs).contains("今天完成了消防演练，收获很大！")));
        assertTrue(TestSupport.texts(theirs).contains("李工"));
        // Their list holds only their dynamics, without the first user's shared note.
        assertFalse(TestSupport.texts(theirs).contains("用电安全要点"));
        assertEquals(View.GONE, theirs.findViewById(R.id.include_title_iv).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    private SchoolmateListFragment circle() {
        // Searches the hub's support fragments for the circle; throwing AssertionError makes a
        // missing fragment fail the test with a message instead of a NullPointerException later.
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof SchoolmateListFragment) {
                return (SchoolmateListFragment) f;
            }
        }
        throw new AssertionError("no circle");
    }

    /**
     * Checks only the rows currently laid out, which is why the class uses a tall screen; it
     * returns the first match or null.
     */
    private View rowOf(String text) {
        for (int i = 0; i < feed.getChildCount(); i++) {
            if (find(feed.getChildAt(i), text) != null) {
                return feed.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the reply under 李工's dynamic that has this text. */
    private void tapReply(String part) {
        // The replies are a ListView nested inside the dynamic's row.
        ListView replies = rowOf("今天完成了消防演练，收获很大！").findViewById(R.id.lv_reply_comment);
        for (int i = 0; i < replies.getChildCount(); i++) {
            if (anyContains(replies.getChildAt(i), part)) {
                // performItemClick goes through the list's item listener with the child's index
                // and id 0, as a real tap on that reply would.
                replies.performItemClick(replies.getChildAt(i), i, 0);
                return;
            }
        }
        throw new AssertionError("no reply " + part);
    }

    /**
     * Treats the last stored comment as the newest, relying on the server appending in order; with
     * no comments at all, get(-1) throws IndexOutOfBoundsException.
     */
    private JsonObject lastComment() {
        List<JsonObject> all = server.records("comments");
        return all.get(all.size() - 1);
    }

    /**
     * Reads the keys in the given order as ints, so the list can be compared with one literal; a
     * missing key gives a NullPointerException.
     */
    private static List<Integer> ids(JsonObject o, String... keys) {
        List<Integer> out = new ArrayList<>();
        for (String key : keys) {
            out.add(o.get(key).getAsInt());
        }
        return out;
    }

    /**
     * Writes a small 64 by 36 PNG; try-with-resources closes the file before the test delivers the
     * camera result, so the app reads complete data.
     */
    private static void writePicture(String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Takes the latest popup the application showed and asserts it is still showing, so a
     * dismissed earlier popup cannot be used by mistake.
     */
    private static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(window);
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    /**
     * Matches substrings, unlike List.contains on texts, which needs an exact string.
     */
    private static boolean anyContains(View v, String part) {
        return texts(v).stream().anyMatch(t -> t.contains(part));
    }
}
