package com.velsatia.zgxy.examine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.model.api.ExamineTestAnswerApiResponse;
import com.velsatia.zgxy.model.app.examine.ExamineStartTestEntity;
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
 * Job 2 of issue 7: an exam's detail, enrolling, starting and the history button.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamineDetailTest {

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

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        built.add(controller);
        return controller.get();
    }

    private static void tap(View view) {
        TestSupport.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ExamineTestDetailActivity detail(int moduleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamineTestDetailActivity.class);
        intent.putExtra("moduleId", moduleId);
        ExamineTestDetailActivity detail = open(ExamineTestDetailActivity.class, intent);
        assertTrue(TestSupport.idleUntil(() -> detail.findViewById(R.id.btn_examine_enroll_again).getVisibility() == View.VISIBLE));
        return detail;
    }

    @Test
    public void theDetailShowsTheExamAndTheUserEnrolsThenStartsTheTimedTest() {
        ExamineListActivity list = open(ExamineListActivity.class, null);
        ListView rows = list.findViewById(R.id.include_loadmore_lv);
        assertTrue(TestSupport.idleUntil(() -> rows.getChildCount() > 1));
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        ExamineTestDetailActivity detail = open(ExamineTestDetailActivity.class, shadowOf(list).getNextStartedActivity());
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(detail).contains("报名")));
        assertTrue(TestSupport.texts(detail).containsAll(Arrays.asList("考试详情", "安全用电考试", "不限次数", "20分钟",
                "100分", "60分", "2024-01-01 00:00", "2099-12-31 23:59", "检验学习效果", "安全用电考试，请认真作答。")));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_examine_history).getVisibility());

        tap(detail.findViewById(R.id.btn_examine_enroll_again));
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(detail).contains("开始考试")));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        JsonObject enrol = server.records("examEnrolls").get(0);
        assertEquals(1, enrol.get("userId").getAsInt());
        assertEquals(602, enrol.get("examActivityId").getAsInt());

        tap(detail.findViewById(R.id.btn_examine_enroll_again));
        assertTrue(TestSupport.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Intent test = shadowOf(detail).getNextStartedActivity();
        assertEquals(ExamineTestAnswerActivity.class.getName(), test.getComponent().getClassName());
        assertTrue(test.getBooleanExtra("isTest", false));
        ExamineStartTestEntity admitted = (ExamineStartTestEntity) test.getSerializableExtra(AppConstants.ACTIVITY_CONTENT);
        assertEquals(20, admitted.getRemainingTime());
        assertEquals(2, ((ExamineTestAnswerApiResponse) test.getSerializableExtra("testAnswer")).getCategoryList().size());
        ExamineTestAnswerActivity answer = open(ExamineTestAnswerActivity.class, test);
        assertTrue(TestSupport.texts(answer).containsAll(Arrays.asList("单选题", "00 : 20 : 00", "A. 36伏", "1/2")));
    }

    @Test
    public void withNoAttemptLeftStartingAgainIsRefusedWithTheServersTipAndTheHistoryOpens() {
        ExamineTestDetailActivity detail = detail(508);
        assertTrue(TestSupport.texts(detail).containsAll(Arrays.asList("职业道德测试", "剩余0次", "10分钟", "再考一次", "考试记录")));
        tap(detail.findViewById(R.id.btn_examine_enroll_again));
        assertTrue(TestSupport.idleUntil(() -> "考试次数已用完".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(1, server.records("examHistories").stream()
                .filter(h -> h.get("moduleId").getAsInt() == 508).count());

        tap(detail.findViewById(R.id.btn_examine_history));
        Intent history = shadowOf(detail).getNextStartedActivity();
        assertEquals(ExamineTestHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(508, history.getIntExtra("moduleId", 0));
        assertEquals(508001, history.getIntExtra("actTestAttId", 0));

    }
}
