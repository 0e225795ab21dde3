/*
 * Exercises the personal centre against a local server that is started and logged into before each
 * test. Screens are reached as a user would reach them. The test opens the mine tab, taps a row,
 * takes the started intent with next() and builds the target activity from it. Results go back
 * through receiveResult or callOnActivityResult. Each change is checked twice: once on screen, and
 * once in the server's records through user() and follows(). The avatar checks decode what the
 * server serves after upload, to confirm the square crop.
 */
package com.velsatia.zgxy.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.main.MainMenuActivity;
import com.velsatia.zgxy.mine.newmine.CertificateListActivity;
import com.velsatia.zgxy.mine.newmine.MineCourseDetailActivity;
import com.velsatia.zgxy.mine.newmine.MineFindFriendActivity;
import com.velsatia.zgxy.mine.newmine.MineMyFriendActivity;
import com.velsatia.zgxy.examine.ExamineMyListActivity;
import com.velsatia.zgxy.schoolmate.SchoolmateShareActivity;
import com.velsatia.zgxy.stub.StandInServer;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.SelectPicUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.velsatia.zgxy.TestSupport.next;
import static com.velsatia.zgxy.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal centre tab, the own profile (nickname, sign, avatar) and another user's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class MineCentreTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.loginAs("zhangsan");
    }

    @After
    public void tearDown() {
        // Stopping here discards every record the test changed, so the next test sees the initial
        // data again.
        server.stop();
    }

    /**
     * Linear search of the server's users records by userId; it returns null when none matches, so
     * a chained get() would then throw NullPointerException.
     */
    private JsonObject user(int userId) {
        // records() is read on every call, so each lookup sees the server's current state after
        // the latest request.
        for (JsonObject u : server.records("users")) {
            if (u.get("userId").getAsInt() == userId) {
                return u;
            }
        }
        return null;
    }

    /**
     * Kept as a field so the profile test can cycle the menu through stop and restart after its
     * edits.
     */
    private ActivityController<MainMenuActivity> menuController;

    private MineFragment openMineTab() {
        menuController = Robolectric.buildActivity(MainMenuActivity.class).setup();
        MainMenuActivity menu = menuController.get();
        ((RadioButton) menu.findViewById(R.id.rb_menu_mine)).performClick();
        // Idles once so the tab switch and its fragment transaction complete before the fragment
        // is looked up.
        TestSupport.idleUntil(() -> true);
        // The fragment is found under its simple class name as the tag; the result is null if the
        // tab was added under any other tag.
        return (MineFragment) menu.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getSimpleName());
    }

    @Test
    public void theMineTabShowsTheUserAndEachRowOpensItsScreen() {
        MineFragment mine = openMineTab();
        View root = mine.getView();
        assertEquals("小张 男", ((TextView) root.findViewById(R.id.mine_nickname_sex_tv)).getText().toString());
        assertEquals("安全第一，预防为主", ((TextView) root.findViewById(R.id.mine_autograph_tv)).getText().toString());
        // lisi and zhaoliu praised zhangsan
        assertEquals("2", ((TextView) root.findViewById(R.id.tv_praise_user)).getText().toString());
        assertTrue(TestSupport.texts(mine.getActivity()).containsAll(java.util.Arrays.asList(
                "我的下载", "我的证书", "查找同事", "我的好友", "我的积分", "我的收藏", "我的笔记", "设置")));

        // LinkedHashMap keeps insertion order, so the rows are tapped top to bottom and a failure
        // names the first wrong row.
        Map<Integer, Class<?>> rows = new LinkedHashMap<>();
        rows.put(R.id.mine_head_img_civ, MineInfoActivity.class);
        rows.put(R.id.tv_praise_user, MineZanUserListActivity.class);
        rows.put(R.id.mine_mycourse_tv, MineCourseDetailActivity.class);
        rows.put(R.id.mine_train_tv, MineTrainHistoryActivity.class);
        rows.put(R.id.mine_examine_tv, ExamineMyListActivity.class);
        rows.put(R.id.mine_download_ll, MineDownloadActivity.class);
        rows.put(R.id.mine_certificate_ll, CertificateListActivity.class);
        rows.put(R.id.mine_findpeople_ll, MineFindFriendActivity.class);
        rows.put(R.id.mine_myfriend_ll, MineMyFriendActivity.class);
        rows.put(R.id.mine_mypoints_ll, MineIntegralActivity.class);
        rows.put(R.id.mine_collect_ll, MineCollectActivity.class);
        rows.put(R.id.mine_notes_ll, MineNoteListActivity.class);
        rows.put(R.id.mine_set_ll, MineSettingActivity.class);
        // The returned intent is discarded, so the first next() inside the loop returns what the
        // first tap started.
        next();
        for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
            tap(root.findViewById(row.getKey()));
            Intent opened = next();
            // The class name is the failure message, naming the row whose tap started nothing.
            assertNotNull(row.getValue().getSimpleName(), opened);
            assertEquals(row.getValue().getName(), opened.getComponent().getClassName());
            if (row.getValue() == MineInfoActivity.class) {
                // The avatar opens the own info page with the logged-in user's id 1; the default 0
                // makes a missing extra fail.
                assertEquals(1, opened.getIntExtra(AppConstants.ACTIVITY_ID, 0));
            }
        }
    }

    @Test
    public void myInfoChangesNicknameAndSignAndUploadsTheAlbumPictureCropped() throws Exception {
        MineFragment mine = openMineTab();
        next();
        tap(mine.getView().findViewById(R.id.mine_head_img_civ));
        // next() yields the intent the avatar tap started, and the info screen is built from it so
        // it gets the same extras.
        Activity info = Robolectric.buildActivity(MineInfoActivity.class, next()).setup().get();
        // Waits for a field that only the loaded profile supplies before checking the rest of the
        // texts.
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(info).contains("工程师")));
        assertTrue(TestSupport.texts(info).containsAll(java.util.Arrays.asList("小张", "安全第一，预防为主", "zhangsan", "张三", "技术部")));
        // the share row opens the user's shares
        tap(info.findViewById(R.id.mine_info_share_ll));
        Intent shares = next();
        assertEquals(SchoolmateShareActivity.class.getName(), shares.getComponent().getClassName());
        // The share row passes the same user id 1 under ACTIVITY_ID.
        assertEquals(1, shares.getIntExtra(AppConstants.ACTIVITY_ID, 0));

        // nickname (204) and sign (205) through the shared editor
        String[][] edits = {{"204", "" + R.id.mine_info_nickname_ll, "小张同学", "nickName"},
                {"205", "" + R.id.mine_info_autograph_ll, "安全每一天", "sign"}};
        // Each row holds request code, row id as text, new value and users-record field, all as
        // strings so one array fits all four.
        for (String[] edit : edits) {
            int code = Integer.parseInt(edit[0]);
            tap(info.findViewById(Integer.parseInt(edit[1])));
            Intent editIntent = next();
            assertEquals(PublicEditActivity.class.getName(), editIntent.getComponent().getClassName());
            // Built from the captured intent, so the editor sees the extras the info screen put in
            // for this field.
            Activity editor = Robolectric.buildActivity(PublicEditActivity.class, editIntent).setup().get();
            ((EditText) editor.findViewById(R.id.et_input_public)).setText(edit[2]);
            // The right title-bar button saves; finishing happens later, after the save request,
            // hence the wait.
            tap(editor.findViewById(R.id.topbar_tv_right1));
            assertTrue(TestSupport.idleUntil(editor::isFinishing));
            // The editor returns the code it was opened with, 204 or 205, which is how the info
            // screen tells nickname from sign.
            assertEquals(code, shadowOf(editor).getResultCode());
            // receiveResult delivers the editor's result intent to the info screen as if the
            // editor had finished back into it.
            shadowOf(info).receiveResult(editIntent, code, shadowOf(editor).getResultIntent());
            assertTrue(TestSupport.texts(info).contains(edit[2]));
            // The server record changed too, so the edit was sent and not only shown.
            assertEquals(edit[2], user(1).get(edit[3]).getAsString());
        }
        // The in-memory login user carries the new nickname as well.
        assertEquals("小张同学", AppConstants.loginUserEntity.getNickName());
        // back on the menu, the tab shows the changes
        menuController.pause().stop().restart().start().resume();
        assertEquals("小张同学 男", ((TextView) mine.getView().findViewById(R.id.mine_nickname_sex_tv)).getText().toString());
        assertEquals("安全每一天", ((TextView) mine.getView().findViewById(R.id.mine_autograph_tv)).getText().toString());

        // avatar: album, cropped 1:1, uploaded
        tap(info.findViewById(R.id.mine_info_head_ll));
        // The head row opens a popup rather than an activity; the application shadow keeps the
        // latest popup shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_album_popup).performClick();
        Intent pick = next();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 300x200 picture, so the middle square of a 1:1 crop is 200x200, checked after upload.
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The resolver serves these PNG bytes whenever the picked URI is opened.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The upload is done once the record's image path starts with the upload folder.
        assertTrue(TestSupport.idleUntil(() -> user(1).get("userImg").getAsString().startsWith("resources/files/up/")));
        // what the stand-in now serves is the 1:1 middle of the 300x200 picture
        java.io.InputStream served = new java.net.URL(server.getBaseUrl() + user(1).get("userImg").getAsString()).openStream();
        Bitmap uploaded = android.graphics.BitmapFactory.decodeStream(served);
        served.close();
        // Width and height both equal the shorter side: min(300, 200) = 200.
        assertEquals(200, uploaded.getWidth());
        assertEquals(200, uploaded.getHeight());

        // camera: the camera app has written its picture to the file SelectPicUtil named (102)
        String albumImg = user(1).get("userImg").getAsString();
        java.io.File shot = new java.io.File(info.getCacheDir(), "shot.jpg");
        java.io.FileOutputStream out = new java.io.FileOutputStream(shot);
        // A 240x320 portrait picture, so its square crop should come out 240x240.
        Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        SelectPicUtil.filePath = shot.getAbsolutePath();
        // The camera result carries no data intent; the picture is reached through
        // SelectPicUtil.filePath, which must be set first, just above.
        shadowOf(info).callOnActivityResult(102, Activity.RESULT_OK, null);
        // Waits until the path differs from the album upload, proving a second upload replaced the
        // first.
        assertTrue(TestSupport.idleUntil(() -> !albumImg.equals(user(1).get("userImg").getAsString())));
        served = new java.net.URL(server.getBaseUrl() + user(1).get("userImg").getAsString()).openStream();
        uploaded = android.graphics.BitmapFactory.decodeStream(served);
        served.close();
        // min(240, 320) = 240, so both sides are 240.
        assertEquals(240, uploaded.getWidth());
        assertEquals(240, uploaded.getHeight());
    }

    @Test
    public void anotherUsersProfileFollowsAndUnfollowsAndOpensTheirShares() {
        // User 2's profile is opened directly by intent rather than through a list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineOtherInfoActivity.class)
                .putExtra(AppConstants.ACTIVITY_ID, 2);
        Activity other = Robolectric.buildActivity(MineOtherInfoActivity.class, intent).setup().get();
        TextView attention = other.findViewById(R.id.mine_other_attention_tv);
        // The follow button shows only once the relation to user 2 is known.
        assertTrue(TestSupport.idleUntil(() -> attention.getVisibility() == View.VISIBLE));
        assertTrue(TestSupport.texts(other).containsAll(java.util.Arrays.asList("李工", "学无止境", "李四", "技术部", "主管")));
        // zhangsan and lisi follow each other
        assertEquals("好友", attention.getText().toString());

        // The first tap unfollows, so the label turns to 关注 and the 1-to-2 record disappears; the
        // second tap restores both.
        tap(attention);
        assertTrue(TestSupport.idleUntil(() -> "关注".equals(attention.getText().toString())));
        assertFalse(follows(1, 2));
        tap(attention);
        assertTrue(TestSupport.idleUntil(() -> "好友".equals(attention.getText().toString())));
        assertTrue(follows(1, 2));

        tap(other.findViewById(R.id.mine_other_share_ll));
        Intent sharesIntent = next();
        assertEquals(SchoolmateShareActivity.class.getName(), sharesIntent.getComponent().getClassName());
        Activity shares = Robolectric.buildActivity(SchoolmateShareActivity.class, sharesIntent).setup().get();
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(shares).contains("今天完成了消防演练，收获很大！")));
        // Only user 2's shares are listed, so a share text from another user must not appear.
        assertFalse(TestSupport.texts(shares).contains("推荐大家学习《高效团队管理》这门课。"));
    }

    /**
     * True when a follows record has exactly this userId and targetUserId; direction matters, so
     * follows(1, 2) says nothing about 2 following 1.
     */
    private boolean follows(int userId, int targetUserId) {
        for (JsonObject f : server.records("follows")) {
            if (f.get("userId").getAsInt() == userId && f.get("targetUserId").getAsInt() == targetUserId) {
                return true;
            }
        }
        return false;
    }
}
