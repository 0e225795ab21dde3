package com.velsatia.zgxy.examine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.core.examine.ExamineActionImpl;
import com.velsatia.zgxy.main.HomeFragment;
import com.velsatia.zgxy.main.MainMenuActivity;
import com.velsatia.zgxy.mine.MineFragment;
import com.velsatia.zgxy.model.api.ExamineEnrollApiResponse;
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
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1 of issue 7: the exam list from the home shortcut and "my exams" from the personal centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ExamineListTest {

    private StandInServer server;
    private final List<ActivityController<?>> built = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.loginAs("zhangsan");
    }

    @After
    public void tearDown() {
        for (int i = built.size() - 1; i >= 0; i--) {
            built.get(i).pause().stop().destroy();
        }
        server.stop();
    }

    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        built.add(controller);
        return controller;
    }

    private static void tapRow(ListView rows, int position) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        rows.performItemClick(rows.getChildAt(position), position, 0);
    }

    @Test
    public void theHomeShortcutListsTheExamsWithTheirStatusAndARowOpensItsDetailOrStartsTheOpenTest() {
        MainMenuActivity menu = open(MainMenuActivity.class, null).get();
        ListView home = menu.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName())
                .getView().findViewById(R.id.include_loadmore_lv);
        RecyclerView shortcuts = home.getAdapter().getView(0, null, home).findViewById(R.id.home_recycle_bt);
        assertTrue(TestSupport.idleUntil(() -> shortcuts.getChildCount() > 0));
        shortcuts.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        shortcuts.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.home_recycle_bt_1).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(ExamineListActivity.class.getName(), intent.getComponent().getClassName());

        ExamineListActivity list = open(ExamineListActivity.class, intent).get();
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(list).contains("电梯安全考试")));
        List<String> texts = TestSupport.texts(list);
        // course tests and class surveys are not listed
        assertEquals(Arrays.asList("消防安全知识考试", "2024-01-01 00:00 至 2099-12-31 23:59", "未答题",
                "安全用电考试", "2024-01-01 00:00 至 2099-12-31 23:59", "未答题",
                "职业道德测试", "2024-01-01 00:00 至 2099-12-31 23:59", "已通过",
                "电梯安全考试", "2024-01-01 00:00 至 2025-01-01 00:00", "未提交"),
                texts.subList(texts.indexOf("消防安全知识考试"), texts.size()));

        ListView rows = list.findViewById(R.id.include_loadmore_lv);
        tapRow(rows, 2);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ExamineTestDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(508, detail.getIntExtra("moduleId", 0));
        assertEquals(608, detail.getIntExtra("examActivityId", 0));

        // the open attempt of an exam that has ended: the server refuses, its tip shows
        tapRow(rows, 3);
        assertTrue(TestSupport.idleUntil(() -> "不在考试时间内".equals(ShadowToast.getTextOfLatestToast())));
        TestSupport.idleUntil(() -> false, 300);
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void myExamsListOnlyTheUsersOwnAndGainAnExamOnceEnrolled() {
        MainMenuActivity menu = open(MainMenuActivity.class, null).get();
        ((RadioButton) menu.findViewById(R.id.rb_menu_mine)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) menu.getSupportFragmentManager()
                .findFragmentByTag(MineFragment.class.getSimpleName());
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        mine.getView().findViewById(R.id.mine_examine_tv).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExamineMyListActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<ExamineMyListActivity> controller = open(ExamineMyListActivity.class, intent);
        ExamineMyListActivity list = controller.get();
        ListView rows = list.findViewById(R.id.include_loadmore_lv);
        assertTrue(TestSupport.idleUntil(() -> rows.getAdapter().getCount() == 3));
        List<String> texts = TestSupport.texts(list);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("我的考试", "消防安全知识考试", "职业道德测试", "电梯安全考试")));
        assertTrue(!texts.contains("安全用电考试"));

        // enrolling in 安全用电考试 makes it the user's: the list shows it when the user comes back
        boolean[] enrolled = new boolean[1];
        new ExamineActionImpl(RuntimeEnvironment.getApplication()).enrollTest(602,
                new IApiCallbackListener<ExamineEnrollApiResponse>() {
                    @Override
                    public void onSuccess(ExamineEnrollApiResponse response) {
                        enrolled[0] = response.getCode() == 0;
                    }

                    @Override
                    public void onFailure(String code, String message) {
                    }
                });
        assertTrue(TestSupport.idleUntil(() -> enrolled[0]));
        controller.pause().resume();
        assertTrue(TestSupport.idleUntil(() -> rows.getAdapter().getCount() == 4));
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(list).contains("安全用电考试")));
    }
}
