package com.velsatia.zgxy.examine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.stub.StandInServer;
import com.velsatia.zgxy.utils.ColorArgbConstants;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4 of issue 7: the results (score ring, pass or fail, the attempts) and the read-only review.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamineHistoryTest {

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

    private static Intent next(Activity from) {
        assertTrue(TestSupport.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null));
        return shadowOf(from).getNextStartedActivity();
    }

    private ExamineTestDetailActivity detail(int moduleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamineTestDetailActivity.class);
        intent.putExtra("moduleId", moduleId);
        ExamineTestDetailActivity detail = open(ExamineTestDetailActivity.class, intent);
        assertTrue(TestSupport.idleUntil(() -> detail.findViewById(R.id.btn_examine_enroll_again).getVisibility() == View.VISIBLE));
        return detail;
    }

    private static void tapAttempt(ExamineTestHistoryActivity history, int attempt) {
        ListView rows = history.findViewById(R.id.include_loadmore_lv);
        int position = rows.getHeaderViewsCount() + attempt;
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        rows.performItemClick(rows.getChildAt(position), position, 0);
    }

    private static View page(Activity answer) {
        ViewPager pager = answer.findViewById(R.id.vp_content_test);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    @Test
    public void thePassedAttemptShowsOnTheRingAndOpensReadOnlyWithTheRightAnswers() {
        ExamineTestDetailActivity detail = detail(508);
        tap(detail.findViewById(R.id.btn_examine_history));
        ExamineTestHistoryActivity history = open(ExamineTestHistoryActivity.class, next(detail));
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(history).contains("已通过")));
        assertTrue(TestSupport.texts(history).toString(), TestSupport.texts(history).containsAll(Arrays.asList(
                "考试记录", "100分", "恭喜你，通过考试", "取首次成绩", "2025-06-01 10:20", "已通过")));
        // the ring runs up to the score; from the pass mark on the score turns green
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Spanned score = (Spanned) ((TextView) history.findViewById(R.id.tv_final_score)).getText();
        ForegroundColorSpan[] colours = score.getSpans(0, 1, ForegroundColorSpan.class);
        assertEquals(ColorArgbConstants.COLOR_46BC62, colours[colours.length - 1].getForegroundColor());

        tapAttempt(history, 0);
        Intent review = next(history);
        assertFalse(review.getBooleanExtra("isTest", true));
        ExamineTestAnswerActivity answer = open(ExamineTestAnswerActivity.class, review);
        List<String> texts = TestSupport.texts(answer);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("单选题", "A. 及时沟通解决", "正确答案：A  ", "1/2")));
        assertFalse(texts.contains("提交"));
        assertEquals(View.GONE, answer.findViewById(R.id.chronometer_examine_time).getVisibility());
        View page = page(answer);
        assertTrue(page.findViewById(R.id.iv_test_status).isSelected());
        // the user's choice A is marked; read-only, a tap on B does nothing
        ListView options = page.findViewById(R.id.lv_content_examine);
        assertTrue(options.getChildAt(1).findViewById(R.id.examine_iv_option).isSelected());
        assertFalse(options.getChildAt(2).findViewById(R.id.examine_ll_option).performClick());
        assertFalse(options.getChildAt(2).findViewById(R.id.examine_iv_option).isSelected());
    }

    @Test
    public void aFailedAttemptShowsFailAndItsReviewHidesTheRightAnswersAndAnOpenAttemptDoesNotOpen() {
        ExamineTestDetailActivity detail = detail(502);
        tap(detail.findViewById(R.id.btn_examine_enroll_again));
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(detail).contains("开始考试")));
        tap(detail.findViewById(R.id.btn_examine_enroll_again));
        ExamineTestAnswerActivity answer = open(ExamineTestAnswerActivity.class, next(detail));
        tap(answer.findViewById(R.id.topbar_tv_right1));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("您还有2道题未作答，确定交卷吗？",
                ((TextView) popup.findViewById(R.id.tv_content_dialog)).getText().toString());
        tap(popup.findViewById(R.id.tv_sure_dialog));

        ExamineTestHistoryActivity history = open(ExamineTestHistoryActivity.class, next(answer));
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(history).contains("未通过")));
        assertTrue(TestSupport.texts(history).containsAll(Arrays.asList("0分", "很遗憾，未通过考试", "取最后一次成绩")));
        tapAttempt(history, 0);
        ExamineTestAnswerActivity review = open(ExamineTestAnswerActivity.class, next(history));
        assertFalse(TestSupport.texts(review).toString(), TestSupport.texts(review).stream().anyMatch(t -> t.startsWith("正确答案")));
        assertEquals(View.GONE, page(review).findViewById(R.id.iv_test_status).getVisibility());

        // 电梯安全考试 was started and never submitted
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExamineTestHistoryActivity.class);
        open.putExtra("moduleId", 509);
        open.putExtra("actTestAttId", 509001);
        ExamineTestHistoryActivity unsubmitted = open(ExamineTestHistoryActivity.class, open);
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(unsubmitted).contains("未提交")));
        tapAttempt(unsubmitted, 0);
        assertEquals("该试卷未提交", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(unsubmitted).getNextStartedActivity());
    }
}
