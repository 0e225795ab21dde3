/*
 * Robolectric tests that drive the group screens from end to end. Each test builds an activity,
 * works its views with clicks, touch swipes and popups, and then checks two things: the texts on
 * screen and the records the server holds. To move between screens, a test takes the intent the
 * current screen started from its shadow and builds the next activity from that intent. Results go
 * back to the earlier screen through receiveResult. A server is started and a user logged in
 * before every test, and that server is stopped afterwards.
 */
package com.velsatia.zgxy.group;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.core.group.GroupActionImpl;
import com.velsatia.zgxy.interaction.InteractionActivity;
import com.velsatia.zgxy.mine.PublicEditActivity;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.photopicker.PhotoPagerActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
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
 * Groups, from the interaction hub: my groups (pin, unpin, leave, dissolve), discovering and joining,
 * creating one, running one (its info, admins, members, requests) and its page (notice, topics, comments).
 * A tall screen shows whole pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class GroupTest {

    /**
     * Set anew in setUp for each test. The record helpers group, member and lastComment read it,
     * as do several tests directly, so every record assertion goes through this instance.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Every assertion on ids relies on the records this server starts with, for example group
        // 1 showing three members and user 1 being the logged-in account.
        server = TestSupport.startServer();
        TestSupport.loginAs("zhangsan");
        // A static field keeps its value for as long as the JVM runs, so a selection left by an
        // earlier test would leak into the add-member screen unless it is cleared here.
        GroupAddMemberActivity.mSelectMemberList = null;
    }

    @After
    public void tearDown() {
        // Runs after every test, including one that failed, so the next setUp can start its own
        // server.
        server.stop();
    }

    @Test
    public void myGroupsArePinnedUnpinnedLeftAndDissolvedFromTheSwipeMenu() {
        // setup() takes the activity through create, start and resume, so its first list request
        // has already been sent.
        InteractionActivity hub = Robolectric.buildActivity(InteractionActivity.class).setup().get();
        ListView list = hub.findViewById(R.id.lv_loadmore_swipe);
        // The list fills after a server reply, so this waits for the last expected row before
        // comparing the full order. The section headers count as rows, which is why they appear in
        // the expected list.
        assertTrue(waitFor(() -> rows(list).contains("读书会")));
        assertEquals(List.of("我管理的群", "安全生产交流群", "我加入的群", "读书会"), rows(list));

        // The owner's row offers pin and dissolve; pinning and unpinning go to the stand-in.
        assertEquals(List.of("置顶", "解散群聊"), swipe(list, "安全生产交流群"));
        // After the swipe, the menu views sit inside the row, so a search of the whole list finds
        // them.
        find(list, "置顶").performClick();
        assertTrue(waitFor(() -> "置顶成功".equals(ShadowToast.getTextOfLatestToast())));
        // Group 1 and user 1: the logged-in user's own membership record carries the pin flag,
        // which becomes 1 after pinning.
        assertEquals(1, member(1, 1).get("alreadyTop").getAsInt());
        // Once the group is pinned, the first menu item turns into its opposite.
        assertEquals(List.of("取消置顶", "解散群聊"), swipe(list, "安全生产交流群"));
        find(list, "取消置顶").performClick();
        assertTrue(waitFor(() -> member(1, 1).get("alreadyTop").getAsInt() == 0));

        // A member's row offers leave, which asks first.
        assertEquals(List.of("置顶", "退出群聊"), swipe(list, "读书会"));
        find(list, "退出群聊").performClick();
        // popup() itself asserts that a popup window is showing, so a leave that skipped its
        // confirmation would fail here.
        View confirm = popup();
        assertTrue(texts(confirm).contains("确定退出该群组吗？"));
        find(confirm, "确定").performClick();
        assertTrue(waitFor(() -> !rows(list).contains("读书会")));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("我管理的群", "安全生产交流群"), rows(list));
        // Leaving deletes the membership record of user 1 in group 2 outright, rather than marking
        // it.
        assertEquals(null, member(2, 1));

        // Dissolving asks with its own message; cancel keeps the group.
        swipe(list, "安全生产交流群");
        find(list, "解散群聊").performClick();
        assertTrue(texts(popup()).contains("确定解散该群组吗？"));
        // popup() returns the latest window each time it is called, so two calls in a row reach
        // the same confirmation.
        find(popup(), "取消").performClick();
        // Cancel must dismiss the window without any server call, so the group row stays.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertTrue(rows(list).contains("安全生产交流群"));
        swipe(list, "安全生产交流群");
        find(list, "解散群聊").performClick();
        find(popup(), "确定").performClick();
        // Dissolving deletes the group record itself, so no record with group id 1 is left.
        assertTrue(waitFor(() -> server.records("groups").stream().noneMatch(g -> g.get("groupId").getAsInt() == 1)));
        assertTrue(waitFor(() -> !rows(list).contains("安全生产交流群")));
        assertEquals("解散成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPublicGroupJoinsAtOnceAndAPrivateOneAsksForAReasonAndIsPending() {
        InteractionActivity hub = Robolectric.buildActivity(InteractionActivity.class).setup().get();
        // The menu button opens a dialog holding a list of actions. Across these tests, item 0
        // opens the requests to approve, item 1 creates a group and item 2 discovers groups.
        hub.findViewById(R.id.imgbtn_group_menu).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.lv_group);
        shadowOf(choices).performItemClick(2);
        // getNextStartedActivity consumes the intent, so a second call would not return it again.
        Intent next = shadowOf(hub).getNextStartedActivity();
        GroupDiscoverActivity discover = Robolectric.buildActivity(GroupDiscoverActivity.class, next).setup().get();
        assertTrue(waitFor(() -> TestSupport.texts(discover).contains("新员工互助群")));
        // Discovery lists groups with their openness and member count. The group the user owns is
        // not among them.
        assertTrue(TestSupport.texts(discover).containsAll(List.of("羽毛球俱乐部", "公开", "2人", "新员工互助群", "私密", "1人")));
        assertFalse(TestSupport.texts(discover).contains("安全生产交流群"));

        // The public group: a confirmation, then the user is in and the row goes.
        ListView list = discover.findViewById(R.id.include_loadmore_lv);
        // The join button is searched for only inside the row of the public group, because each
        // row has its own button.
        find(rowOf(list, "羽毛球俱乐部"), "申请加入").performClick();
        assertTrue(texts(popup()).contains("确定申请加入该群组吗？"));
        find(popup(), "确定").performClick();
        assertTrue(waitFor(() -> !TestSupport.texts(discover).contains("羽毛球俱乐部")));
        // Group 3 is the public one: the join is recorded as approved at once, with no request
        // step.
        assertEquals("APPROVAL", member(3, 1).get("groupStatus").getAsString());

        // The private group, from its info screen as a non-member: a reason, then pending.
        rowOf(list, "新员工互助群").findViewById(R.id.civ_head_img).performClick();
        // This intent is read from the application's shadow, not from the discover activity's.
        Intent infoIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class, infoIntent).setup().get();
        assertTrue(waitFor(() -> TestSupport.texts(info).contains("新员工互助群")));
        assertTrue(TestSupport.texts(info).containsAll(List.of("私密", "1人", "申请加入")));
        find(info.getWindow().getDecorView(), "申请加入").performClick();
        // The private group asks for a reason in a popup that has a text field, instead of a plain
        // confirmation.
        View reason = popup();
        ((EditText) reason.findViewById(R.id.et_content_dialog)).setText("想认识新同事");
        find(reason, "确定").performClick();
        // Group 4 is the private group. The new membership record appears only after the server
        // call, so the test waits for it.
        assertTrue(waitFor(() -> member(4, 1) != null));
        assertTrue(waitFor(() -> "申请已提交，等待审批".equals(ShadowToast.getTextOfLatestToast())));
        // The request is stored with status PENDING and keeps the typed reason word for word.
        assertEquals("PENDING", member(4, 1).get("groupStatus").getAsString());
        assertEquals("想认识新同事", member(4, 1).get("reason").getAsString());

        // Pending shows as such on both screens, and the group is not yet in my groups.
        GroupInfoActivity reopened = Robolectric.buildActivity(GroupInfoActivity.class, infoIntent).setup().get();
        assertTrue(waitFor(() -> TestSupport.texts(reopened).contains("审批中")));
        GroupDiscoverActivity again = Robolectric.buildActivity(GroupDiscoverActivity.class, next).setup().get();
        assertTrue(waitFor(() -> TestSupport.texts(again).contains("审批中")));
        InteractionActivity hub2 = Robolectric.buildActivity(InteractionActivity.class).setup().get();
        ListView mine = hub2.findViewById(R.id.lv_loadmore_swipe);
        assertTrue(waitFor(() -> rows(mine).contains("羽毛球俱乐部")));
        // Only the public group joined above shows in my groups, in the joined section. The
        // pending private group is not listed.
        assertEquals(List.of("我管理的群", "安全生产交流群", "我加入的群", "读书会", "羽毛球俱乐部"), rows(mine));
    }

    @Test
    public void aNewGroupGetsAvatarNameIntroOpennessAndMembersAndShowsInMyGroups() throws Exception {
        InteractionActivity hub = Robolectric.buildActivity(InteractionActivity.class).setup().get();
        ListView mine = hub.findViewById(R.id.lv_loadmore_swipe);
        assertTrue(waitFor(() -> rows(mine).contains("读书会")));
        hub.findViewById(R.id.imgbtn_group_menu).performClick();
        // Item 1 of the group menu starts the screen for creating a group.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_group)).performItemClick(1);
        GroupInfoEditActivity edit = Robolectric.buildActivity(GroupInfoEditActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();

        // A name is needed before going on.
        TestSupport.tap(edit.findViewById(R.id.tv_next_group));
        assertEquals("群名称不能为空", ShadowToast.getTextOfLatestToast());
        // A null next intent shows that nothing was started after the refused tap.
        assertEquals(null, shadowOf(edit).getNextStartedActivity());

        // Avatar from the camera.
        TestSupport.tap(edit.findViewById(R.id.civ_head_group));
        // The photo source popup offers a camera item, and clicking it starts the camera intent
        // fetched next.
        find(popup(), "拍照").performClick();
        Intent camera = shadowOf(edit).getNextStartedActivity();
        // The result below carries no data, so the picture is written first to the path in
        // SelectPicUtil, where the screen is expected to find it.
        writePicture(SelectPicUtil.filePath);
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);

        // Name and intro through the shared editor.
        editText(edit, R.id.ll_name_group, "安全知识小组");
        editText(edit, R.id.ll_intro_group, "一起学习安全知识");
        assertEquals("安全知识小组", ((TextView) edit.findViewById(R.id.tv_name_group)).getText().toString());
        assertEquals("一起学习安全知识", ((TextView) edit.findViewById(R.id.tv_intro_group)).getText().toString());

        // With a name set, next now opens the openness screen.
        TestSupport.tap(edit.findViewById(R.id.tv_next_group));
        Intent degreeIntent = shadowOf(edit).getNextStartedActivity();
        GroupDegreeActivity degree = Robolectric.buildActivity(GroupDegreeActivity.class, degreeIntent).setup().get();
        TestSupport.tap(degree.findViewById(R.id.rl_choice_private));
        TestSupport.tap(degree.findViewById(R.id.tv_submit_group));
        // The current popup is kept so the wait can tell when a different one appears after
        // creation, which is the one offering to add members.
        PopupWindow done = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != done));
        assertTrue(texts(popup()).contains("立即添加"));
        // The new group is taken as the last record in the server's group list.
        JsonObject group = server.records("groups").get(server.records("groups").size() - 1);
        assertEquals("安全知识小组", group.get("title").getAsString());
        assertEquals("一起学习安全知识", group.get("groupDesc").getAsString());
        assertEquals("PRIVATE", group.get("openingDegree").getAsString());
        // The avatar was uploaded, so the group keeps a server path under the upload folder and
        // not a local file.
        assertTrue(group.get("groupImg").getAsString().startsWith("resources/files/up/"));
        int groupId = group.get("groupId").getAsInt();

        // Add members now: the friends not in the group are offered.
        find(popup(), "立即添加").performClick();
        // Choosing to add members closes both creation screens.
        assertTrue(degree.isFinishing());
        assertTrue(edit.isFinishing());
        Intent addIntent = shadowOf(degree).getNextStartedActivity();
        GroupAddMemberActivity add = Robolectric.buildActivity(GroupAddMemberActivity.class, addIntent).setup().get();
        // Only friends outside the new group are offered. Users 4 and 2 both appear.
        assertTrue(waitFor(() -> TestSupport.texts(add).containsAll(List.of("六六", "李工"))));
        // The text view found is inside a row, so clickable climbs to the ancestor that handles
        // the click.
        clickable(find(add.getWindow().getDecorView(), "六六")).performClick();
        TestSupport.tap(add.findViewById(R.id.topbar_tv_right1));
        assertTrue(waitFor(add::isFinishing));
        // Only the selected friend is added, directly as approved. The friend left unselected gets
        // no record, as the next line checks.
        assertEquals("APPROVAL", member(groupId, 4).get("groupStatus").getAsString());
        assertEquals(null, member(groupId, 2));

        // My groups show the new group among the ones I run, with pin and dissolve.
        assertTrue(rows(mine).subList(0, 3).containsAll(List.of("我管理的群", "安全知识小组")));
        assertEquals(List.of("置顶", "解散群聊"), swipe(mine, "安全知识小组"));
    }

    @Test
    public void theOwnerChangesAvatarNameIntroAndOpenness() throws Exception {
        InteractionActivity hub = Robolectric.buildActivity(InteractionActivity.class).setup().get();
        ListView mine = hub.findViewById(R.id.lv_loadmore_swipe);
        assertTrue(waitFor(() -> rowOf(mine, "安全生产交流群") != null));
        // The avatar of a row opens the info screen; clicking the row itself opens the group page,
        // as a later test shows.
        rowOf(mine, "安全生产交流群").findViewById(R.id.civ_head_group).performClick();
        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        // The member count text shows up only after the info reply, so the test waits for it
        // before checking the rest.
        assertTrue(waitFor(() -> TestSupport.texts(info).contains("3人")));
        assertTrue(TestSupport.texts(info).containsAll(List.of("安全生产交流群", "公开", "交流安全生产经验。")));
        // The owner gets no join button.
        assertFalse(TestSupport.texts(info).contains("申请加入"));

        TestSupport.tap(info.findViewById(R.id.civ_head_group));
        find(popup(), "拍照").performClick();
        Intent camera = shadowOf(info).getNextStartedActivity();
        writePicture(SelectPicUtil.filePath);
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        // The avatar is uploaded and saved straight after the camera result, with no separate save
        // step.
        assertTrue(waitFor(() -> group(1).get("groupImg").getAsString().startsWith("resources/files/up/")));

        // The name: an empty one is refused, a new one is saved and shown.
        PublicEditActivity editor = openEditor(info, R.id.ll_name_group, "");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // A second editor is opened from the same row, and this time it is filled in properly.
        editText(info, R.id.ll_name_group, "安全生产交流一群");
        // By the time editText returns, the editor has finished and its result has been delivered,
        // so both the record and the label can be checked at once.
        assertEquals("安全生产交流一群", group(1).get("title").getAsString());
        assertEquals("安全生产交流一群", text(info, R.id.tv_name_group));
        editText(info, R.id.ll_intro_group, "交流安全生产经验和案例。");
        assertEquals("交流安全生产经验和案例。", group(1).get("groupDesc").getAsString());
        assertEquals("交流安全生产经验和案例。", text(info, R.id.tv_intro_group));

        // The openness row opens a popup with a title and two choices, not an editor screen.
        TestSupport.tap(info.findViewById(R.id.ll_degree_group));
        assertTrue(texts(popup()).containsAll(List.of("设置公开程度", "公开", "私密")));
        find(popup(), "私密").performClick();
        // The label changes as soon as the choice is made. The server record may change later,
        // which is why the next line waits.
        assertEquals("私密", text(info, R.id.tv_degree_group));
        assertTrue(waitFor(() -> "PRIVATE".equals(group(1).get("openingDegree").getAsString())));
    }

    @Test
    public void membersBecomeAdminsOrAreRemovedAndTheShownCountFollows() {
        // Opened directly with group id 1 and the type value HARMAST, without going through the
        // hub.
        Intent infoIntent = new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class)
                .putExtra(AppConstants.ACTIVITY_ID, 1).putExtra(AppConstants.ACTIVITY_TYPE, "HARMAST");
        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class, infoIntent).setup().get();
        assertTrue(waitFor(() -> TestSupport.texts(info).contains("3人")));

        // Swipe menus: set and cancel an admin, remove a member.
        GroupMemberActivity members = openMembers(info);
        ListView list = swipeList(members);
        assertTrue(waitFor(() -> texts(list).contains("七七")));
        // The rows are section headers followed by names. Single-letter rows head plain members by
        // initial, so one name sits under each of the two letters.
        assertEquals(List.of("群主", "小张", "管理员", "李工", "Q", "七七"), texts(list));
        // The menu of a plain member offers making them admin or removing them.
        assertEquals(List.of("设为管理员", "踢出"), swipe(list, "七七"));
        find(list, "设为管理员").performClick();
        assertTrue(waitFor(() -> "ADMIN".equals(member(1, 5).get("groupRole").getAsString())));
        // Once the member moves to the admin section, their letter header goes too, since nobody
        // else was under it.
        assertTrue(waitFor(() -> texts(list).equals(List.of("群主", "小张", "管理员", "李工", "七七"))));
        assertEquals(List.of("取消管理员", "踢出"), swipe(list, "李工"));
        find(list, "取消管理员").performClick();
        assertTrue(waitFor(() -> "MEMBER".equals(member(1, 2).get("groupRole").getAsString())));
        // The demoted admin returns to the plain members under a header for their own initial,
        // placed after the member already there.
        assertTrue(waitFor(() -> texts(list).equals(List.of("群主", "小张", "管理员", "七七", "L", "李工"))));
        swipe(list, "李工");
        find(list, "踢出").performClick();
        assertTrue(texts(popup()).contains("确定将该成员踢出群组吗？"));
        find(popup(), "确定").performClick();
        // Removing a member deletes the membership record of user 2 in group 1.
        assertTrue(waitFor(() -> member(1, 2) == null));
        assertTrue(waitFor(() -> !texts(list).contains("李工")));
        // The member screen's result has to reach the info screen for its count to drop from 3 to
        // 2.
        back(members, info);
        assertEquals("2人", text(info, R.id.tv_number_group));

        // The add button after the heads: friends not in the group are offered and added.
        ViewGroup heads = info.findViewById(R.id.ll_member_head);
        // Index 3 of the head row is taken to be the add button. Its index depends on how many
        // heads come before it.
        heads.getChildAt(3).performClick();
        Intent addIntent = shadowOf(info).getNextStartedActivity();
        GroupAddMemberActivity add = Robolectric.buildActivity(GroupAddMemberActivity.class, addIntent).setup().get();
        assertTrue(waitFor(() -> TestSupport.texts(add).containsAll(List.of("李工", "六六"))));
        clickable(find(add.getWindow().getDecorView(), "李工")).performClick();
        clickable(find(add.getWindow().getDecorView(), "六六")).performClick();
        TestSupport.tap(add.findViewById(R.id.topbar_tv_right1));
        assertTrue(waitFor(add::isFinishing));
        // The add screen's result is brought back by hand, and the count goes from 2 to 4.
        shadowOf(info).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals("4人", text(info, R.id.tv_number_group));
        // A member added by an admin is stored as approved straight away.
        assertEquals("APPROVAL", member(1, 4).get("groupStatus").getAsString());

        // Remove several at once from the management screen: an admin and a member.
        GroupMemberActivity again = openMembers(info);
        ListView list2 = swipeList(again);
        assertTrue(waitFor(() -> texts(list2).contains("六六")));
        swipe(list2, "六六");
        // Making this member an admin first means the batch removal below covers both an admin and
        // a plain member.
        find(list2, "设为管理员").performClick();
        assertTrue(waitFor(() -> texts(list2).equals(List.of("群主", "小张", "管理员", "七七", "六六", "L", "李工"))));
        // The right-hand top bar action of the member screen opens the batch removal screen.
        TestSupport.tap(again.findViewById(R.id.topbar_tv_right1));
        Intent delIntent = shadowOf(again).getNextStartedActivity();
        // The intent goes through a parcel first, so the removal screen has to rebuild its member
        // lists from parcelled extras and cannot share objects with the caller.
        GroupDelMemberActivity del = Robolectric.buildActivity(GroupDelMemberActivity.class, parceled(delIntent)).setup().get();
        ListView delList = del.findViewById(R.id.include_loadmore_lv);
        assertTrue(waitFor(() -> texts(delList).containsAll(List.of("群主", "小张", "管理员", "七七", "六六"))));
        clickable(find(delList, "七七")).performClick();
        // The last member lies below the rows on screen, and rows() and find only see attached
        // children, so the list is scrolled to its end first.
        delList.setSelection(delList.getCount() - 1);
        assertTrue(waitFor(() -> find(delList, "李工") != null));
        clickable(find(delList, "李工")).performClick();
        TestSupport.tap(del.findViewById(R.id.topbar_tv_right1));
        assertTrue(waitFor(del::isFinishing));
        // Both removed members lose their records. The member promoted above stays and is still an
        // admin.
        assertEquals(null, member(1, 5));
        assertEquals(null, member(1, 2));
        assertEquals("ADMIN", member(1, 4).get("groupRole").getAsString());
        // The result comes back across processes, as copies of the lists.
        shadowOf(again).receiveResult(delIntent, shadowOf(del).getResultCode(), parceled(shadowOf(del).getResultIntent()));
        // The member screen rebuilds its rows from the returned copies, so the two removed names
        // are gone.
        assertTrue(waitFor(() -> texts(list2).equals(List.of("群主", "小张", "管理员", "六六"))));
        back(again, info);
        assertEquals("2人", text(info, R.id.tv_number_group));
    }

    @Test
    public void aMemberOnlyLooksAndAnAdminRemovesOnlyPlainMembers() {
        // 小张 is a plain member of 读书会: no edit arrows, no editing, no management, no swipe menus.
        Intent infoIntent = new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class)
                .putExtra(AppConstants.ACTIVITY_ID, 2).putExtra(AppConstants.ACTIVITY_TYPE, "MEMBER");
        // Group 2 opened with the type value MEMBER, as a plain member sees it.
        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class, infoIntent).setup().get();
        assertTrue(waitFor(() -> TestSupport.texts(info).contains("读书会")));
        // The edit arrow is hidden and the name row does not react to clicks.
        assertEquals(View.GONE, info.findViewById(R.id.iv_name_next).getVisibility());
        // performClick returns false when no click listener ran, so this shows the name row cannot
        // be edited.
        assertFalse(info.findViewById(R.id.ll_name_group).performClick());
        GroupMemberActivity members = openMembers(info);
        ListView list = swipeList(members);
        assertTrue(waitFor(() -> texts(list).contains("小张")));
        assertFalse(TestSupport.texts(members).contains("管理"));
        // An empty list of titles means the swipe opened no menu.
        assertEquals(List.of(), swipe(list, "小张"));

        // 李工 is an admin of 安全生产交流群: only plain members can be removed.
        TestSupport.loginAs("lisi");
        // The member screen is opened directly for group 1 as an admin, so it shows the manage
        // action.
        Intent adminIntent = new Intent(RuntimeEnvironment.getApplication(), GroupMemberActivity.class)
                .putExtra(AppConstants.ACTIVITY_ID, 1).putExtra(AppConstants.ACTIVITY_TYPE, "ADMIN");
        GroupMemberActivity admin = Robolectric.buildActivity(GroupMemberActivity.class, adminIntent).setup().get();
        ListView adminList = swipeList(admin);
        assertTrue(waitFor(() -> texts(adminList).contains("七七")));
        assertTrue(TestSupport.texts(admin).contains("管理"));
        // An admin may remove only plain members. The owner and admins, this user included, get no
        // menu.
        assertEquals(List.of("踢出"), swipe(adminList, "七七"));
        assertEquals(List.of(), swipe(adminList, "小张"));
        assertEquals(List.of(), swipe(adminList, "李工"));
    }

    @Test
    public void requestsToJoinAreAgreedOrRefused() {
        InteractionActivity hub = Robolectric.buildActivity(InteractionActivity.class).setup().get();
        hub.findViewById(R.id.imgbtn_group_menu).performClick();
        // Item 0 of the group menu opens the requests waiting for approval.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_group)).performItemClick(0);
        GroupApprovalActivity approval = Robolectric.buildActivity(GroupApprovalActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> TestSupport.texts(approval).contains("六六")));
        // Each request shows the applicant, the group name in quotes and the reason with a prefix.
        assertTrue(TestSupport.texts(approval).containsAll(List.of("王五", "‘安全生产交流群’", "申请理由：想加入学习安全知识",
                "申请理由：我也想参加消防演练")));
        ListView list = approval.findViewById(R.id.include_loadmore_lv);

        // Agreeing asks for confirmation first.
        rowOf(list, "王五").findViewById(R.id.tv_apply_agree).performClick();
        assertTrue(texts(popup()).contains("确定同意该申请吗？"));
        find(popup(), "确定").performClick();
        assertTrue(waitFor(() -> rowOf(list, "王五") == null));
        assertEquals("已同意申请", ShadowToast.getTextOfLatestToast());
        // The applicant, user 3, becomes an approved member of group 1.
        assertEquals("APPROVAL", member(1, 3).get("groupStatus").getAsString());

        // Refusing opens a popup with a text field for the refusal reason, and its button says
        // refuse rather than confirm.
        rowOf(list, "六六").findViewById(R.id.tv_apply_deny).performClick();
        ((EditText) popup().findViewById(R.id.et_content_dialog)).setText("名额已满");
        find(popup(), "拒绝").performClick();
        assertTrue(waitFor(() -> rowOf(list, "六六") == null));
        assertEquals("已拒绝申请", ShadowToast.getTextOfLatestToast());
        // A refused request's record is deleted, not kept with a status.
        assertEquals(null, member(1, 4));
    }

    @Test
    public void aRefreshAfterTheRequestsWereHandledElsewhereEmptiesTheList() {
        // Built without an intent; the screen still loads the pending requests by itself.
        GroupApprovalActivity approval = Robolectric.buildActivity(GroupApprovalActivity.class).setup().get();
        ListView list = approval.findViewById(R.id.include_loadmore_lv);
        assertTrue(waitFor(() -> rowOf(list, "六六") != null));
        // A listener that does nothing, because the outcome is checked through the server records
        // instead.
        IApiCallbackListener<ApiResponse> done = new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
            }

            @Override
            public void onFailure(String code, String message) {
            }
        };
        // A separate action object calls the server directly, so the open screen knows nothing of
        // these changes until it refreshes.
        GroupActionImpl elsewhere = new GroupActionImpl(RuntimeEnvironment.getApplication());
        elsewhere.approvalAgree(1, 3, done);
        elsewhere.approvalRefuse(1, 4, "名额已满", done);
        // Both calls are asynchronous, so the test waits until the server records show both
        // outcomes before refreshing.
        assertTrue(waitFor(() -> member(1, 4) == null && "APPROVAL".equals(member(1, 3).get("groupStatus").getAsString())));

        // Calling onRefresh directly stands for the user's pull to refresh, which must drop the
        // rows that have already been handled.
        approval.onRefresh();
        assertTrue(waitFor(() -> rowOf(list, "王五") == null && rowOf(list, "六六") == null));
    }

    @Test
    public void theGroupPageShowsNoticeAndTopicsWhichArePraisedAndDeletedByTheirAuthor() {
        InteractionActivity hub = Robolectric.buildActivity(InteractionActivity.class).setup().get();
        ListView mine = hub.findViewById(R.id.lv_loadmore_swipe);
        assertTrue(waitFor(() -> rowOf(mine, "安全生产交流群") != null));
        View row = rowOf(mine, "安全生产交流群");
        // performItemClick needs the row's adapter position, which getPositionForView works out
        // from the attached view.
        mine.performItemClick(row, mine.getPositionForView(row), 0);
        GroupDetailActivity page = Robolectric.buildActivity(GroupDetailActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        ListView list = page.findViewById(R.id.include_loadmore_lv);
        assertTrue(waitFor(() -> texts(list).contains("各班组请于月底前完成灭火器检查。")));
        // The list starts with the notice header and the notice text, followed by each topic:
        // date, author, content, then praise and comment counts. The other user's topic comes
        // first.
        assertEquals(List.of("群公告", "本周五下午进行消防演练，请准时参加。", "2025-06-01", "李工", "2025-06-03", "离开办公室前记得关闭电源。",
                "0", "0", "小张", "2025-06-02", "各班组请于月底前完成灭火器检查。", "1", "2"), texts(list));

        // Only one's own topic can be deleted.
        View lisis = rowOf(list, "离开办公室前记得关闭电源。");
        View mineRow = rowOf(list, "各班组请于月底前完成灭火器检查。");
        // The delete control shows only on the topic written by the logged-in user.
        assertEquals(View.GONE, lisis.findViewById(R.id.tv_delete_topic).getVisibility());
        assertEquals(View.VISIBLE, mineRow.findViewById(R.id.tv_delete_topic).getVisibility());

        // Praise and take it back.
        TextView praise = lisis.findViewById(R.id.tv_praise_include);
        // The praise count rises from 0 to 1, and a record appears with user 1, target type T and
        // target id 2, so this topic's id is 2.
        praise.performClick();
        assertTrue(waitFor(() -> "1".equals(praise.getText().toString())));
        assertTrue(server.records("zans").stream().anyMatch(z -> z.get("userId").getAsInt() == 1
                && "T".equals(z.get("targetType").getAsString()) && z.get("targetId").getAsInt() == 2));
        // A second click takes the praise back, and the count returns to 0.
        praise.performClick();
        assertTrue(waitFor(() -> "0".equals(praise.getText().toString())));

        // Deleting one's own topic opens no confirmation popup.
        mineRow.findViewById(R.id.tv_delete_topic).performClick();
        assertTrue(waitFor(() -> !texts(list).contains("各班组请于月底前完成灭火器检查。")));
        // The topic record with id 1 is deleted, while the other topic stays listed.
        assertTrue(server.records("topics").stream().noneMatch(t -> t.get("topicId").getAsInt() == 1));
        assertTrue(texts(list).contains("离开办公室前记得关闭电源。"));
    }

    @Test
    public void aNoticeAndATopicWithUpToNinePhotosArePostedAndATopicGetsCommentsAndReplies() throws Exception {
        // Opened straight with group 1 and the HARMAST type, which shows the actions for posting a
        // notice and a topic.
        Intent pageIntent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class)
                .putExtra(AppConstants.ACTIVITY_ID, 1).putExtra(AppConstants.ACTIVITY_TYPE, "HARMAST");
        GroupDetailActivity page = Robolectric.buildActivity(GroupDetailActivity.class, pageIntent).setup().get();
        ListView list = page.findViewById(R.id.include_loadmore_lv);
        assertTrue(waitFor(() -> texts(list).contains("各班组请于月底前完成灭火器检查。")));

        // The notice: the editor starts with the current one and needs some text.
        TestSupport.tap(page.findViewById(R.id.topbar_tv_right2));
        Intent noticeIntent = shadowOf(page).getNextStartedActivity();
        GroupEditNoticeActivity notice = Robolectric.buildActivity(GroupEditNoticeActivity.class, noticeIntent).setup().get();
        EditText noticeText = notice.findViewById(R.id.et_notice_group);
        assertEquals("本周五下午进行消防演练，请准时参加。", noticeText.getText().toString());
        // Text made only of spaces counts as empty, so it is refused just like no text.
        noticeText.setText("  ");
        TestSupport.tap(notice.findViewById(R.id.topbar_tv_right1));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        noticeText.setText("下周一开始安全月活动。");
        TestSupport.tap(notice.findViewById(R.id.topbar_tv_right1));
        assertTrue(waitFor(notice::isFinishing));
        // The page shows the new notice only after the editor's result reaches it, so the result
        // is delivered by hand.
        shadowOf(page).receiveResult(noticeIntent, shadowOf(notice).getResultCode(), shadowOf(notice).getResultIntent());
        assertTrue(waitFor(() -> texts(list).contains("下周一开始安全月活动。")));
        assertEquals("下周一开始安全月活动。", group(1).get("announceContent").getAsString());

        // A topic: text is needed; photos come from the camera, up to nine.
        TestSupport.tap(page.findViewById(R.id.topbar_tv_right1));
        GroupEditTopicActivity topic = Robolectric.buildActivity(GroupEditTopicActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // Publishing a topic with no text is refused with its own message.
        TestSupport.tap(topic.findViewById(R.id.topbar_tv_right1));
        assertEquals("话题内容不能为空", ShadowToast.getTextOfLatestToast());
        RecyclerView photos = topic.findViewById(R.id.rv_image_include);
        // Before photo i is taken, cell i-1 is the add cell. After photo i, the count is min(9,
        // i+1): for i=1 it is 2 (one photo plus the add cell), and for i=8 it is 9. At i=9 it
        // stays 9, because the ninth photo takes the place of the add cell.
        for (int i = 1; i <= 9; i++) {
            tapCell(photos, i - 1);
            find(popup(), "拍照").performClick();
            Intent camera = shadowOf(topic).getNextStartedActivity();
            writePicture(SelectPicUtil.filePath);
            shadowOf(topic).receiveResult(camera, Activity.RESULT_OK, null);
            // The lambda can capture only an effectively final variable, so i is copied first.
            int count = i;
            assertTrue(waitFor(() -> photos.getAdapter().getItemCount() == Math.min(9, count + 1)));
        }
        // With nine photos there is no add cell: the last cell shows its photo.
        tapCell(photos, 8);
        assertEquals(PhotoPagerActivity.class.getName(), shadowOf(topic).getNextStartedActivity().getComponent().getClassName());
        ((EditText) topic.findViewById(R.id.et_content_topic)).setText("安全月活动照片");
        TestSupport.tap(topic.findViewById(R.id.topbar_tv_right1));
        assertTrue(waitFor(topic::isFinishing));
        // The new topic is the last record, and it holds all nine images.
        JsonObject saved = server.records("topics").get(server.records("topics").size() - 1);
        assertEquals("安全月活动照片", saved.get("topicContent").getAsString());
        assertEquals(9, saved.getAsJsonArray("topicImgList").size());
        // The page shows the new topic first, without reloading.
        assertTrue(waitFor(() -> texts(list).contains("安全月活动照片")));
        // The new topic is placed above the older ones at once, without the page reloading.
        assertTrue(texts(list).indexOf("安全月活动照片") < texts(list).indexOf("离开办公室前记得关闭电源。"));

        // A topic's comments: a new comment, and a reply to 李工's.
        list.setSelection(list.getCount() - 1);
        assertTrue(waitFor(() -> rowOf(list, "各班组请于月底前完成灭火器检查。") != null));
        View first = rowOf(list, "各班组请于月底前完成灭火器检查。");
        list.performItemClick(first, list.getPositionForView(first), 0);
        GroupTopicDetailActivity detail = Robolectric.buildActivity(GroupTopicDetailActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ListView comments = detail.findViewById(R.id.include_loadmore_lv);
        // The topic detail screen lists the topic followed by its comments.
        assertTrue(waitFor(() -> texts(comments).contains("收到，马上安排。")));
        assertTrue(texts(comments).containsAll(List.of("小张", "各班组请于月底前完成灭火器检查。", "七七", "我们班已经检查完了。")));
        EditText input = detail.findViewById(R.id.et_content_reply);
        input.setText("月底前我来检查。");
        TestSupport.tap(detail.findViewById(R.id.tv_publish_reply));
        assertTrue(waitFor(() -> texts(comments).contains("月底前我来检查。")));
        // A comment on the topic itself has target type T, target id 1 and root id 0.
        JsonObject comment = lastComment();
        assertEquals("T", comment.get("targetType").getAsString());
        assertEquals(1, comment.get("targetId").getAsInt());
        assertEquals(0, comment.get("rootId").getAsInt());
        // The topic's comment count goes from 2 to 3 with the new comment.
        assertEquals("3", ((TextView) rowOf(comments, "各班组请于月底前完成灭火器检查。").findViewById(R.id.tv_comment_include))
                .getText().toString());

        // Tapping a comment turns the input into a reply, and the hint names the comment's author.
        rowOf(comments, "收到，马上安排。").findViewById(R.id.ll_item_comment).performClick();
        assertEquals("回复李工：", input.getHint().toString());
        input.setText("辛苦了");
        TestSupport.tap(detail.findViewById(R.id.tv_publish_reply));
        assertTrue(waitFor(() -> lastComment().get("content").getAsString().equals("辛苦了")));
        // The reply gets root id 8 and parent user 2, which link it to the tapped comment and to
        // its author.
        assertEquals(8, lastComment().get("rootId").getAsInt());
        assertEquals(2, lastComment().get("parentUserId").getAsInt());
        // The reply shows up inside the row of the comment it answers, as part of a longer text.
        assertTrue(waitFor(() -> texts(rowOf(comments, "收到，马上安排。")).stream().anyMatch(t -> t.contains("辛苦了"))));
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject group(int groupId) {
        // Scans the group records in order and returns the first one with that id, or null when
        // there is none.
        for (JsonObject g : server.records("groups")) {
            if (g.get("groupId").getAsInt() == groupId) {
                return g;
            }
        }
        return null;
    }

    /**
     * Returns the membership record for this group and user pair. Tests treat null as the user
     * having been removed, having left or having been refused.
     */
    private JsonObject member(int groupId, int userId) {
        for (JsonObject m : server.records("groupMembers")) {
            if (m.get("groupId").getAsInt() == groupId && m.get("userId").getAsInt() == userId) {
                return m;
            }
        }
        return null;
    }

    /**
     * Relies on new comments being appended to the end of the record list, and expects the list
     * not to be empty.
     */
    private JsonObject lastComment() {
        List<JsonObject> all = server.records("comments");
        return all.get(all.size() - 1);
    }

    /**
     * Taps the member row of the info screen and builds the member screen from the intent that tap
     * started.
     */
    private static GroupMemberActivity openMembers(GroupInfoActivity info) {
        TestSupport.tap(info.findViewById(R.id.ll_member_group));
        return Robolectric.buildActivity(GroupMemberActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
    }

    /** Leaves the member screen and brings its result back to the info screen. */
    private static void back(GroupMemberActivity members, GroupInfoActivity info) {
        // Finishing first fixes the result code and data that are read next. The members' own
        // intent is used as the request when the result is delivered.
        members.finish();
        shadowOf(info).receiveResult(members.getIntent(), shadowOf(members).getResultCode(),
                shadowOf(members).getResultIntent());
    }

    private static ListView swipeList(GroupMemberActivity members) {
        // The member list view is a wrapper, and its first child is the ListView that holds the
        // rows and swipe menus.
        return (ListView) ((ViewGroup) members.findViewById(R.id.lv_loadmore_member)).getChildAt(0);
    }

    /** Opens the shared editor from a row, types the text and taps its confirm. */
    private static PublicEditActivity openEditor(Activity from, int rowId, String text) {
        // Returns without waiting, so a caller can check whether the editor refused the text and
        // stayed open.
        TestSupport.tap(from.findViewById(rowId));
        PublicEditActivity editor = Robolectric.buildActivity(PublicEditActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(R.id.et_input_public)).setText(text);
        TestSupport.tap(editor.findViewById(R.id.topbar_tv_right1));
        return editor;
    }

    /** As openEditor, then brings the editor's result back. */
    private static void editText(Activity from, int rowId, String text) {
        PublicEditActivity editor = openEditor(from, rowId, text);
        // The editor finishes only after it accepts the text, so waiting for that also confirms
        // the text was valid.
        assertTrue(waitFor(editor::isFinishing));
        shadowOf(from).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** The intent as another process gets it: written to a parcel and read back. */
    private static Intent parceled(Intent intent) {
        // The data position has to be rewound to 0 after writing, otherwise the read would start
        // at the end and fail. recycle hands the parcel back to the pool.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Drags the row left until its menu opens; returns the menu's titles. */
    private static List<String> swipe(ListView list, String text) {
        // The touch goes down 40 pixels in from the right edge at the row's middle. It then moves
        // 50 pixels every 10 ms for ten steps and lifts 500 pixels to the left after 120 ms. The
        // row has to be on screen, or rowOf returns null.
        View row = rowOf(list, text);
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 40;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 50, y, 0));
        }
        // The up event sits at the same spot as the last move, so the gesture ends with no jump.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 500, y, 0));
        // A row is its content, then its menu.
        return texts(((ViewGroup) rowOf(list, text)).getChildAt(1));
    }

    /**
     * Writes a 40 by 30 PNG to the given path, replacing any file already there. The quality value
     * of 100 has no effect on lossless PNG output.
     */
    private static void writePicture(String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Reads the current text of a TextView found by id in the activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fails the test unless a popup was shown and is still showing. It then returns that popup's
     * content view for searching.
     */
    private static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(window);
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    /** The first text of each row of the list on screen. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> t = texts(list.getChildAt(i));
            if (!t.isEmpty()) {
                out.add(t.get(0));
            }
        }
        return out;
    }

    /**
     * Returns the first row on screen that contains the text anywhere in it, or null when no
     * attached row does.
     */
    private static View rowOf(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Climbs from the view through its parents until it reaches one that accepts clicks, and
     * returns that one.
     */
    private static View clickable(View v) {
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        return v;
    }
}
