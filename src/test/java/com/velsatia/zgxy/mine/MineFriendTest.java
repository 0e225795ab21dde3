/*
 * Tests the friend lists, the find-people pager, the people searches and the relation screen
 * against a local server that is started and logged into before each test. List fragments are
 * found anywhere in the fragment tree through predicates. relation() matches a
 * MineAttentionFragment by its searchType argument, and tagged() matches a fragment class by the
 * tag id in its arguments. names() and button() read the laid-out rows of the matched list.
 * follows() reads the server's follows records, so each follow tap is checked both on screen and
 * on the server.
 */
package com.velsatia.zgxy.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.main.SearchModuleActivity;
import com.velsatia.zgxy.mine.frag.MineAttentionFragment;
import com.velsatia.zgxy.mine.frag.MineFindDepartFragment;
import com.velsatia.zgxy.mine.frag.MineFindExportFragment;
import com.velsatia.zgxy.mine.frag.MineFindPostFragment;
import com.velsatia.zgxy.mine.frag.MineFindTalentFragment;
import com.velsatia.zgxy.mine.newmine.MineFindFriendActivity;
import com.velsatia.zgxy.mine.newmine.MineMyFriendActivity;
import com.velsatia.zgxy.model.app.TagEntity;
import com.velsatia.zgxy.stub.StandInServer;
import com.velsatia.zgxy.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import static com.velsatia.zgxy.TestSupport.next;
import static com.velsatia.zgxy.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My friends (friends, following, followers), finding people (experts, talents, my department, my
 * post), the people searches, and the relation screen that nothing opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MineFriendTest {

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

    /**
     * Directed check: follows(1, 4) asks only whether user 1 follows user 4.
     */
    private boolean follows(int userId, int targetUserId) {
        for (JsonObject f : server.records("follows")) {
            if (f.get("userId").getAsInt() == userId && f.get("targetUserId").getAsInt() == targetUserId) {
                return true;
            }
        }
        return false;
    }

    /** The first added fragment, at any depth, that the test accepts. */
    private static Fragment fragment(FragmentManager fm, Predicate<Fragment> test) {
        // Depth-first; a fragment that is not added is skipped together with its children, while
        // one that fails the test or lacks a view still has its children searched.
        for (Fragment f : fm.getFragments()) {
            if (!f.isAdded()) {
                continue;
            }
            if (test.test(f) && f.getView() != null) {
                return f;
            }
            // Recursing into child managers finds pager pages nested inside tab fragments.
            Fragment inner = fragment(f.getChildFragmentManager(), test);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static Predicate<Fragment> relation(String searchType) {
        // searchType values used here are FRIEND, ATTENTION, ALL and STRANGE.
        return f -> f instanceof MineAttentionFragment && searchType.equals(f.getArguments().getString("searchType"));
    }

    private static Predicate<Fragment> tagged(Class<?> type, int tagId) {
        // Casting the argument to TagEntity throws for a fragment of that type without such an
        // argument.
        return f -> type.isInstance(f)
                && ((TagEntity) f.getArguments().getSerializable(AppConstants.ACTIVITY_TYPE)).getTagId() == tagId;
    }

    /** The people a list fragment shows, in order. */
    private static List<String> names(FragmentActivity activity, Predicate<Fragment> which) {
        List<String> out = new ArrayList<>();
        Fragment f = fragment(activity.getSupportFragmentManager(), which);
        // A list not found yet reads as empty, so shows() with no names also matches a missing
        // list.
        if (f == null) {
            return out;
        }
        ListView list = f.getView().findViewById(R.id.include_loadmore_lv);
        // Only laid-out children count, which the tall screen set in the class configuration makes
        // cover every row.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name_mine)).getText().toString());
        }
        return out;
    }

    /** The follow button in the row of the person. */
    private static TextView button(FragmentActivity activity, Predicate<Fragment> which, String name) {
        // Throws NullPointerException when no matching fragment has a view, so callers wait for
        // the list first.
        ListView list = fragment(activity.getSupportFragmentManager(), which).getView().findViewById(R.id.include_loadmore_lv);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_name_mine)).getText().toString())) {
                return list.getChildAt(i).findViewById(R.id.tv_attention_mine);
            }
        }
        // null when the person is not in any laid-out row.
        return null;
    }

    private static boolean shows(FragmentActivity activity, Predicate<Fragment> which, String... people) {
        return names(activity, which).equals(Arrays.asList(people));
    }

    /**
     * Takes the pager id because the screens use different pagers, vp_content_top_train or
     * vp_context.
     */
    private static void page(FragmentActivity activity, int pagerId, int position) {
        ((ViewPager) activity.findViewById(pagerId)).setCurrentItem(position);
        TestSupport.idleUntil(() -> true);
    }

    @Test
    public void myFriendsListFriendsFollowingAndFollowersAndUnfollowingDropsAFriend() {
        MineMyFriendActivity friends = Robolectric.buildActivity(MineMyFriendActivity.class).setup().get();
        assertTrue(TestSupport.texts(friends).containsAll(Arrays.asList("好友", "我关注的", "关注我的")));
        assertTrue(TestSupport.idleUntil(() -> shows(friends, relation("FRIEND"), "李工", "六六")));
        // The text right after a name is that row's department and post line.
        assertEquals("技术部 主管", TestSupport.texts(friends).get(TestSupport.texts(friends).indexOf("李工") + 1));

        // Unfollowing from the friend list drops the row because the pair is no longer mutual, and
        // the server record 1 to 4 is gone.
        tap(button(friends, relation("FRIEND"), "六六"));
        assertTrue(TestSupport.idleUntil(() -> shows(friends, relation("FRIEND"), "李工")));
        assertFalse(follows(1, 4));

        // The third page lists who follows the user: 六六 still follows, so the button offers 关注,
        // while mutual 李工 shows 好友.
        page(friends, R.id.vp_content_top_train, 2);
        assertTrue(TestSupport.idleUntil(() -> shows(friends, relation("ATTENTION"), "李工", "王五", "六六", "七七")));
        assertEquals("关注", button(friends, relation("ATTENTION"), "六六").getText().toString());
        assertEquals("好友", button(friends, relation("ATTENTION"), "李工").getText().toString());

        // the search of people (type 2) finds anyone by name
        tap(friends.findViewById(R.id.topbar_tv_right1));
        Intent searchIntent = next();
        // Type 2 is the people search; the default 0 makes a missing extra fail.
        assertEquals(2, searchIntent.getIntExtra("INTENT_SEARCH_TYPE", 0));
        SearchModuleActivity search = Robolectric.buildActivity(SearchModuleActivity.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.search_et)).setText("李");
        tap(search.findViewById(R.id.topbar_tv_search));
        // Search results show in a fragment with searchType ALL inside the search screen.
        assertTrue(TestSupport.idleUntil(() -> shows(search, relation("ALL"), "李工")));
    }

    @Test
    public void findingPeopleListsExpertsTalentsMyDepartmentAndMyPostAndStrangersBySearch() {
        MineFindFriendActivity find = Robolectric.buildActivity(MineFindFriendActivity.class).setup().get();
        assertTrue(TestSupport.texts(find).containsAll(Arrays.asList("找专家", "找人才", "找部门", "找岗位")));
        // The first expert tag page is shown first, so its list loads without any paging.
        assertTrue(TestSupport.idleUntil(() -> shows(find, tagged(MineFindExportFragment.class, 921), "李工")));
        assertTrue(TestSupport.texts(find).containsAll(Arrays.asList("安全生产", "设备管理")));

        page(find, R.id.vp_content_top_train, 1);
        assertTrue(TestSupport.idleUntil(() -> shows(find, tagged(MineFindTalentFragment.class, 931), "王五", "七七")));
        assertTrue(TestSupport.texts(find).containsAll(Arrays.asList("青年骨干", "技术能手")));
        page(find, R.id.vp_content_top_train, 2);
        // The department and post pages have no tags, so they are matched by class only.
        assertTrue(TestSupport.idleUntil(() -> shows(find, f -> f instanceof MineFindDepartFragment, "李工", "七七")));
        page(find, R.id.vp_content_top_train, 3);
        assertTrue(TestSupport.idleUntil(() -> shows(find, f -> f instanceof MineFindPostFragment, "王五", "七七")));

        // following from a find list keeps the row and shows the new relation
        TextView wangwu = button(find, f -> f instanceof MineFindPostFragment, "王五");
        assertEquals("关注", wangwu.getText().toString());
        tap(wangwu);
        // The row stays and the button turns to 好友, since 王五 is in the followers list and
        // following makes the pair mutual.
        assertTrue(TestSupport.idleUntil(() -> "好友".equals(button(find, f -> f instanceof MineFindPostFragment, "王五").getText().toString())));
        assertTrue(follows(1, 3));

        // the search of strangers (type 5) leaves out whom I follow; following one drops the row
        tap(find.findViewById(R.id.topbar_tv_right1));
        Intent searchIntent = next();
        assertEquals(5, searchIntent.getIntExtra("INTENT_SEARCH_TYPE", 0));
        SearchModuleActivity search = Robolectric.buildActivity(SearchModuleActivity.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.search_et)).setText("七");
        tap(search.findViewById(R.id.topbar_tv_search));
        assertTrue(TestSupport.idleUntil(() -> shows(search, relation("STRANGE"), "七七")));
        // Following from the stranger results removes the row, leaving the list empty.
        tap(button(search, relation("STRANGE"), "七七"));
        // With no names this also matches a missing list, so the follows check below confirms the
        // tap took effect.
        assertTrue(TestSupport.idleUntil(() -> shows(search, relation("STRANGE"))));
        assertTrue(follows(1, 5));
        ((EditText) search.findViewById(R.id.search_et)).setText("王");
        tap(search.findViewById(R.id.topbar_tv_search));
        // A condition that never holds ends the wait only at the given limit, giving the new
        // search time to answer.
        TestSupport.idleUntil(() -> false, 1000);
        // User 3 was followed earlier in this test, so the stranger search finds nobody for that
        // name.
        assertTrue(names(search, relation("STRANGE")).isEmpty());
    }

    @Test
    public void theRelationScreenListsEveryoneAndOpensTheFindScreens() {
        MineAttentionActivity relations = Robolectric.buildActivity(MineAttentionActivity.class).setup().get();
        assertTrue(TestSupport.texts(relations).containsAll(Arrays.asList("全部", "我关注的", "关注我的", "好友")));
        // The ALL page lists all four other users.
        assertTrue(TestSupport.idleUntil(() -> shows(relations, relation("ALL"), "李工", "王五", "六六", "七七")));

        // Each row holds the button id, the ACTIVITY_TYPE string the find screen receives, and a
        // label it must show.
        String[][] finds = {{"" + R.id.mine_expert_tv, "EXPERT", "找专家"}, {"" + R.id.mine_talent_tv, "TALENT", "找人才"},
                {"" + R.id.mine_department_tv, "DEPART", "找部门"}, {"" + R.id.mine_job_tv, "POSIT", "找岗位"}};
        // Kept so the lists are checked after all four screens are built; their loads run
        // meanwhile.
        List<Activity> opened = new ArrayList<>();
        for (String[] find : finds) {
            tap(relations.findViewById(Integer.parseInt(find[0])));
            Intent findIntent = next();
            assertEquals(MineFindPersonActivity.class.getName(), findIntent.getComponent().getClassName());
            assertEquals(find[1], findIntent.getStringExtra(AppConstants.ACTIVITY_TYPE));
            MineFindPersonActivity person = Robolectric.buildActivity(MineFindPersonActivity.class, findIntent).setup().get();
            assertTrue(TestSupport.texts(person).contains(find[2]));
            opened.add(person);
        }
        // Indices follow the finds order: 0 expert, 1 talent, 2 department, 3 post.
        assertTrue(TestSupport.idleUntil(() -> shows((FragmentActivity) opened.get(0), tagged(MineFindExportFragment.class, 921), "李工")));
        // This screen's tag pager is vp_context, so the second expert tag, 922, is shown here.
        page((FragmentActivity) opened.get(0), R.id.vp_context, 1);
        assertTrue(TestSupport.idleUntil(() -> shows((FragmentActivity) opened.get(0), tagged(MineFindExportFragment.class, 922), "六六")));
        assertTrue(TestSupport.idleUntil(() -> shows((FragmentActivity) opened.get(1), tagged(MineFindTalentFragment.class, 931), "王五", "七七")));
        assertTrue(TestSupport.idleUntil(() -> shows((FragmentActivity) opened.get(2), f -> f instanceof MineFindDepartFragment, "李工", "七七")));
        assertTrue(TestSupport.idleUntil(() -> shows((FragmentActivity) opened.get(3), f -> f instanceof MineFindPostFragment, "王五", "七七")));
    }
}
