/*
 * Walks the teacher screens against a StandInServer: the list of star teachers and organisation
 * blocks, the more lists behind them, the search, and a teacher's detail page with its resources.
 * Every screen is built through start, which keeps its controller so tearDown can pause, stop and
 * destroy it before the server stops. next takes the screen the last tap started and fails unless
 * it is of the expected class, so checks chain from tap to intent to the next built screen. Lists
 * are read either by the TeacherListEntity items of their adapter, through names, or by laid-out
 * rows, through rowOf; dialogShowing checks that no dialog is left over the screen.
 */
package com.velsatia.zgxy.teacher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.main.SearchModuleActivity;
import com.velsatia.zgxy.model.app.teacher.TeacherListEntity;
import com.velsatia.zgxy.player.VideoPlayerActivity;
import com.velsatia.zgxy.stub.StandInServer;
import com.velsatia.zgxy.study.StudyResPDFActivity;
import com.velsatia.zgxy.teacher.adapter.TeacherStarOrgListActivity;
import com.velsatia.zgxy.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.velsatia.zgxy.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The teachers (star teachers, by organisation, search) and a teacher's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TeacherTest {

    private StandInServer server;
    /**
     * Holds the controllers of every screen built in a test, torn down in build order.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.loginAs("zhangsan");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : built) {
            // Screens go through pause, stop and destroy while the server still runs, because it
            // is stopped only after this loop.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * A null intent is passed for the teacher list, which is started without extras.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        built.add(controller);
        return controller.get();
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // Takes and removes the next started intent, so each call sees the following one; a tap
        // that started nothing fails here on null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The teacher rows of a list, by name. */
    private static List<String> names(ListView lv) {
        List<String> out = new ArrayList<>();
        // The adapter can still be null, which gives an empty list; items that are not
        // TeacherListEntity are skipped.
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            if (item instanceof TeacherListEntity) {
                out.add(((TeacherListEntity) item).getUsername());
            }
        }
        return out;
    }

    /** The row (of a teacher list) or block (of an organisation) whose name text is the given one. */
    private static View rowOf(ListView lv, int textId, String text) {
        // Only laid-out children are searched; the first whose textId view has the text wins,
        // otherwise an AssertionError names the text.
        for (int i = 0; i < lv.getChildCount(); i++) {
            TextView tv = lv.getChildAt(i).findViewById(textId);
            if (tv != null && text.equals(tv.getText().toString())) {
                return lv.getChildAt(i);
            }
        }
        throw new AssertionError("no row of " + text);
    }

    private static boolean dialogShowing() {
        // The latest dialog shown in the test; a dismissed one counts as not showing.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    @Test
    public void starTeachersAndOrganisationsShowAndAnAvatarOpensTheTeachersPage() {
        TeacherListActivity list = start(TeacherListActivity.class, null);
        ListView lv = list.findViewById(R.id.include_loadmore_lv);
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(list).containsAll(Arrays.asList(
                "明星讲师", "陈讲师", "周讲师", "孙讲师", "郑讲师", "安全管理部", "刘讲师", "人力资源部", "吴讲师"))));
        // The first block is expected to be the star teachers.
        View star = lv.getChildAt(0);
        assertEquals("明星讲师", ((TextView) star.findViewById(R.id.teacher_tv_org)).getText().toString());
        View security = rowOf(lv, R.id.teacher_tv_org, "安全管理部");
        View people = rowOf(lv, R.id.teacher_tv_org, "人力资源部");
        // Only the 安全管理部 block has the more arrow; the 人力资源部 block shows neither the arrow nor a
        // third avatar.
        assertEquals(View.VISIBLE, security.findViewById(R.id.teacher_iv_more).getVisibility());
        assertEquals(View.GONE, people.findViewById(R.id.teacher_iv_more).getVisibility());
        assertEquals(View.GONE, people.findViewById(R.id.civ_head_img3).getVisibility());
        assertFalse(dialogShowing());

        // Each avatar opens its own teacher: the second avatar of that block is teacher 804, and
        // the first star avatar is 801.
        tap(people.findViewById(R.id.civ_head_img2));
        assertEquals(804, next(list, TeacherDetailActivity.class).getIntExtra(AppConstants.ACTIVITY_ID, 0));
        tap(star.findViewById(R.id.civ_head_img1));
        Intent intent = next(list, TeacherDetailActivity.class);
        assertEquals(801, intent.getIntExtra(AppConstants.ACTIVITY_ID, 0));

        // The detail screen is built from the star avatar's intent and must show all these fields
        // once loaded, with no dialog left open.
        TeacherDetailActivity detail = start(TeacherDetailActivity.class, intent);
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(detail).containsAll(Arrays.asList(
                "讲师详情", "陈讲师", "高级", "工号：T0801", "工龄：12年", "专长：消防安全、应急管理", "管理员评分：1",
                "学员评分：100", "相关资源", "消防器材使用演示", "团队建设案例"))));
        assertFalse(dialogShowing());
        RecyclerView resources = detail.findViewById(R.id.recyclerview);
        // Resource row 0 is a video; its extras, printed on failure, must contain the lesson file
        // under the server's base URL.
        tap(resources.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.study_rl));
        Intent video = next(detail, VideoPlayerActivity.class);
        assertTrue(String.valueOf(video.getExtras()), String.valueOf(video.getExtras()).contains(server.getBaseUrl() + "resources/files/lesson.mp4"));
    }

    @Test
    public void moreListsAllTeachersOfAnOrganisationOrAllStarTeachersAndARowOpensTheTeacher() {
        TeacherListActivity list = start(TeacherListActivity.class, null);
        ListView lv = list.findViewById(R.id.include_loadmore_lv);
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(list).contains("安全管理部")));

        // More on the 安全管理部 block lists its four teachers, read from the TeacherListEntity items.
        tap(rowOf(lv, R.id.teacher_tv_org, "安全管理部").findViewById(R.id.teacher_iv_more));
        TeacherOrgListActivity org = start(TeacherOrgListActivity.class, next(list, TeacherOrgListActivity.class));
        ListView orgList = org.findViewById(R.id.include_loadmore_lv);
        assertTrue(TestSupport.idleUntil(() -> names(orgList).size() == 4));
        assertEquals(Arrays.asList("陈讲师", "刘讲师", "孙讲师", "郑讲师"), names(orgList));
        assertTrue(TestSupport.texts(org).containsAll(Arrays.asList("安全管理部", "高级", "中级", "见习")));
        assertFalse(dialogShowing());
        // a pull at the end finds no second page and keeps the rows
        orgList.setSelection(3);
        TestSupport.drag(org.findViewById(R.id.include_loadmore_ptr), 600, 20);
        TestSupport.idleUntil(() -> false, 500);
        assertEquals(4, names(orgList).size());
        // Row 1 is expected to open teacher 802.
        orgList.performItemClick(orgList.getChildAt(1), 1, 0);
        assertEquals(802, next(org, TeacherDetailActivity.class).getIntExtra(AppConstants.ACTIVITY_ID, 0));

        // More on the first block, the star teachers, opens another list of four.
        tap(lv.getChildAt(0).findViewById(R.id.teacher_iv_more));
        TeacherStarOrgListActivity stars = start(TeacherStarOrgListActivity.class, next(list, TeacherStarOrgListActivity.class));
        ListView starList = stars.findViewById(R.id.include_loadmore_lv);
        assertTrue(TestSupport.idleUntil(() -> names(starList).size() == 4));
        assertEquals(Arrays.asList("陈讲师", "周讲师", "孙讲师", "郑讲师"), names(starList));
        assertTrue(TestSupport.texts(stars).contains("明星讲师"));
        // Row 3, the last star teacher, is expected to open 806.
        starList.performItemClick(starList.getChildAt(3), 3, 0);
        assertEquals(806, next(stars, TeacherDetailActivity.class).getIntExtra(AppConstants.ACTIVITY_ID, 0));
    }

    @Test
    public void theTeacherSearchFindsNamesAndANewSearchRefreshesTheList() {
        TeacherListActivity list = start(TeacherListActivity.class, null);
        tap(list.findViewById(R.id.topbar_tv_right1));
        Intent intent = next(list, SearchModuleActivity.class);
        assertEquals(6, intent.getIntExtra("INTENT_SEARCH_TYPE", 0));
        SearchModuleActivity search = start(SearchModuleActivity.class, intent);
        EditText key = search.findViewById(R.id.search_et);
        key.setText("周");
        tap(search.findViewById(R.id.topbar_tv_search));
        // The result list is checked for null before it is read, since it may not exist until
        // results come.
        assertTrue(TestSupport.idleUntil(() -> search.findViewById(R.id.include_loadmore_lv) != null
                && names(search.findViewById(R.id.include_loadmore_lv)).equals(Arrays.asList("周讲师"))));
        // Later searches refill this same ListView: 6 names for the shared word, none for a name
        // that matches no one, and one for the last query.
        ListView lv = search.findViewById(R.id.include_loadmore_lv);
        key.setText("讲师");
        tap(search.findViewById(R.id.topbar_tv_search));
        assertTrue(TestSupport.idleUntil(() -> names(lv).size() == 6));
        key.setText("王");
        tap(search.findViewById(R.id.topbar_tv_search));
        assertTrue(TestSupport.idleUntil(() -> names(lv).isEmpty()));
        key.setText("吴");
        tap(search.findViewById(R.id.topbar_tv_search));
        assertTrue(TestSupport.idleUntil(() -> names(lv).equals(Arrays.asList("吴讲师"))));
        // The adapter can hold the row before it is laid out; the click needs child 0, so that is
        // waited for too.
        assertTrue(TestSupport.idleUntil(() -> lv.getChildCount() == 1));
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        assertEquals(804, next(search, TeacherDetailActivity.class).getIntExtra(AppConstants.ACTIVITY_ID, 0));
    }

    @Test
    public void aDocumentOpensInItsViewerAndAnUnknownTeacherLeavesThePageEmptyAndUncovered() {
        // Teacher 802's first resource is a PDF, opened in StudyResPDFActivity with its URL under
        // the server's base URL.
        TeacherDetailActivity detail = start(TeacherDetailActivity.class,
                new Intent().putExtra(AppConstants.ACTIVITY_ID, 802));
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(detail).contains("沟通技巧讲义")));
        assertTrue(TestSupport.texts(detail).contains("中级"));
        RecyclerView resources = detail.findViewById(R.id.recyclerview);
        tap(resources.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.study_rl));
        Intent pdf = next(detail, StudyResPDFActivity.class);
        assertEquals(server.getBaseUrl() + "resources/files/guide.pdf", pdf.getStringExtra("url"));

        // For an id the server does not know, once no dialog shows, the name stays empty and no
        // resource rows are laid out.
        TeacherDetailActivity unknown = start(TeacherDetailActivity.class,
                new Intent().putExtra(AppConstants.ACTIVITY_ID, 999));
        assertTrue(TestSupport.idleUntil(() -> !dialogShowing()));
        assertEquals("", ((TextView) unknown.findViewById(R.id.tv_name_mine)).getText().toString());
        assertEquals(0, ((ViewGroup) unknown.findViewById(R.id.recyclerview)).getChildCount());
    }
}
