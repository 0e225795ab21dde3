package com.velsatia.zgxy.examine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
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

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3 of issue 7: taking a timed test (every question type, the answer sheet, the autosave, the submit popup
 * and the countdown's end).
 */
@RunWith(RobolectricTestRunner.class)
public class ExamineTakeTest {

    private StandInServer server;
    private final List<ActivityController<?>> built = new ArrayList<>();
    private ExamineTestDetailActivity detail;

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

    /** Opens the exam's detail and taps 开始考试: the answer screen it starts. */
    private ExamineTestAnswerActivity startExam(int moduleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamineTestDetailActivity.class);
        intent.putExtra("moduleId", moduleId);
        detail = open(ExamineTestDetailActivity.class, intent);
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(detail).contains("开始考试")));
        tap(detail.findViewById(R.id.btn_examine_enroll_again));
        return open(ExamineTestAnswerActivity.class, next(detail));
    }

    /** The view of the question page now shown. */
    private static View page(Activity answer) {
        ViewPager pager = answer.findViewById(R.id.vp_content_test);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static void choose(Activity answer, String... options) {
        for (String option : options) {
            View row = find(page(answer), option);
            assertNotNull(option, row);
            while (row.getId() != R.id.examine_ll_option) {
                row = (View) row.getParent();
            }
            row.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into the blanks of the page shown, touching each first as the user does. */
    private static void fillBlanks(Activity answer, String... texts) {
        List<EditText> blanks = new ArrayList<>();
        collectBlanks(page(answer), blanks);
        assertEquals(texts.length, blanks.size());
        for (int i = 0; i < texts.length; i++) {
            long t = SystemClock.uptimeMillis();
            blanks.get(i).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            blanks.get(i).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
            blanks.get(i).setText(texts[i]);
        }
    }

    private static void collectBlanks(View view, List<EditText> out) {
        if (view.getId() == R.id.examine_et_f) {
            out.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectBlanks(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void nextQuestion(Activity answer) {
        tap(answer.findViewById(R.id.btn_examine_next));
    }

    private static String current(Activity answer) {
        return ((TextView) answer.findViewById(R.id.btn_examine_current_item)).getText().toString();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private JsonObject history(int moduleId) {
        JsonObject last = null;
        for (JsonObject h : server.records("examHistories")) {
            if (h.get("moduleId").getAsInt() == moduleId && h.get("userId").getAsInt() == 1) {
                last = h;
            }
        }
        return last;
    }

    @Test
    public void theUserAnswersEveryQuestionTypeAndSubmitsThroughThePopupThenSeesTheHistory() {
        ExamineTestAnswerActivity answer = startExam(501);
        assertTrue(TestSupport.texts(answer).containsAll(Arrays.asList(
                "单选题", "提交", "张三 zhangsan", "00 : 30 : 00", "A. 拨打119报警", "1/7")));
        assertEquals("发现火灾时首先应该？", shadowOf((android.webkit.WebView) page(answer).findViewById(R.id.csv_test_title))
                .getLastLoadDataWithBaseURL().data);
        choose(answer, "A. 拨打119报警");
        nextQuestion(answer);
        choose(answer, "A. 电器火灾", "B. 金属钠火灾");
        nextQuestion(answer);
        assertEquals("多选题", ((TextView) answer.findViewById(R.id.topbar_tv_title)).getText().toString());
        choose(answer, "A. 灭火器", "B. 消防栓", "C. 安全帽", "D. 应急照明灯", "C. 安全帽");
        nextQuestion(answer);
        choose(answer, "正确", "错误");
        nextQuestion(answer);
        choose(answer, "A. 用湿毛巾捂住口鼻", "C. 沿疏散指示标志撤离");
        nextQuestion(answer);
        fillBlanks(answer, "119", "120");
        nextQuestion(answer);
        assertEquals("7/7", current(answer));
        ((EditText) page(answer).findViewById(R.id.et_test_qaetid)).setText("\"拔出保险销\"，对准火焰根部喷射");

        tap(answer.findViewById(R.id.topbar_tv_right1));
        View popup = popup().getContentView();
        assertEquals("确定交卷吗？", ((TextView) popup.findViewById(R.id.tv_content_dialog)).getText().toString());
        tap(popup.findViewById(R.id.tv_sure_dialog));
        Intent result = next(answer);
        assertEquals(ExamineTestHistoryActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(501, result.getIntExtra("moduleId", 0));
        assertEquals(501001, result.getIntExtra("actTestAttId", 0));
        assertEquals("交卷成功", ShadowToast.getTextOfLatestToast());
        assertTrue(answer.isFinishing());

        JsonObject h = history(501);
        assertEquals(1, h.get("isSubmit").getAsInt());
        // only the second question (B instead of A) is wrong
        assertEquals(90.0, h.get("finalScore").getAsDouble(), 0.01);
        JsonObject posted = h.getAsJsonObject("answers");
        assertEquals("1~11,12,13,14~11", posted.get("sin_que_11_1").getAsString());
        assertEquals("3~31,32,33,34~31,32,34", posted.get("multi_que_12_3").getAsString());
        assertEquals("4~41,42~42", posted.get("jurge_que_13_4").getAsString());
        assertEquals("6~61,62~61@119||62@120", posted.get("fill_que_15_6").getAsString());
        assertEquals("7~拔出保险销，对准火焰根部喷射", posted.get("word_que_16_7").getAsString());

        // the detail behind refreshes: one attempt used, start again
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(detail).containsAll(Arrays.asList("剩余2次", "再考一次"))));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_examine_history).getVisibility());
    }

    @Test
    public void theAnswerSheetMarksUnansweredQuestionsAndJumpsToTheOnePicked() {
        ExamineTestAnswerActivity answer = startExam(501);
        choose(answer, "A. 拨打119报警");
        tap(answer.findViewById(R.id.btn_examine_current_item));
        org.robolectric.shadows.ShadowActivity.IntentForResult sheetIntent =
                shadowOf(answer).getNextStartedActivityForResult();
        ExamineTestSearchActivity sheet = open(ExamineTestSearchActivity.class, sheetIntent.intent);
        GridView grid = sheet.findViewById(R.id.gv_test_search);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, grid.getChildCount());
        assertFalse(grid.getChildAt(0).findViewById(R.id.tv_test_index).isSelected());
        for (int i = 1; i < 7; i++) {
            assertTrue(grid.getChildAt(i).findViewById(R.id.tv_test_index).isSelected());
        }
        grid.performItemClick(grid.getChildAt(4), 4, 0);
        assertTrue(sheet.isFinishing());
        assertEquals(ExamineTestAnswerActivity.RESULT_STATE_CODE, shadowOf(sheet).getResultCode());
        shadowOf(answer).receiveResult(sheetIntent.intent, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5/7", current(answer));
        assertEquals("不定项选择题", ((TextView) answer.findViewById(R.id.topbar_tv_title)).getText().toString());

        // the popup counts what is left: six questions
        tap(answer.findViewById(R.id.topbar_tv_right1));
        assertEquals("您还有6道题未作答，确定交卷吗？",
                ((TextView) popup().getContentView().findViewById(R.id.tv_content_dialog)).getText().toString());
        tap(popup().getContentView().findViewById(R.id.tv_cancel_dialog));
        assertEquals(0, history(501).get("isSubmit").getAsInt());
    }

    @Test
    public void theAutosaveKeepsTheAnswersAndTheOpenAttemptResumesWithThemFromMyExams() throws Exception {
        ExamineTestAnswerActivity answer = startExam(501);
        choose(answer, "C. 乘坐电梯离开");
        for (int i = 1; i < 7; i++) {
            nextQuestion(answer);
        }
        ((EditText) page(answer).findViewById(R.id.et_test_qaetid)).setText("拔出保险销");
        Method autosave = ExamineTestAnswerActivity.class.getDeclaredMethod("pollingSubmitAnswer");
        autosave.setAccessible(true);
        autosave.invoke(answer);
        assertTrue(TestSupport.idleUntil(() -> "已自动保存答案".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("1~11,12,13,14~13", history(501).getAsJsonObject("answers").get("sin_que_11_1").getAsString());
        assertEquals(0, history(501).get("isSubmit").getAsInt());

        ExamineMyListActivity mine = open(ExamineMyListActivity.class, null);
        android.widget.ListView rows = mine.findViewById(R.id.include_loadmore_lv);
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(mine).contains("未提交")));
        List<String> texts = TestSupport.texts(mine);
        assertEquals("未提交", texts.get(texts.indexOf("消防安全知识考试") + 2));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent resumed = next(mine);
        assertEquals(ExamineTestAnswerActivity.class.getName(), resumed.getComponent().getClassName());
        assertTrue(resumed.getBooleanExtra("isTest", false));
        ExamineTestAnswerActivity again = open(ExamineTestAnswerActivity.class, resumed);
        View chosen = find(page(again), "C. 乘坐电梯离开");
        assertTrue(((View) chosen.getParent()).findViewById(R.id.examine_iv_option).isSelected());
        assertFalse(((View) find(page(again), "A. 拨打119报警").getParent())
                .findViewById(R.id.examine_iv_option).isSelected());
        for (int i = 1; i < 7; i++) {
            nextQuestion(again);
        }
        assertEquals("拔出保险销", ((EditText) page(again).findViewById(R.id.et_test_qaetid)).getText().toString());
    }

    @Test
    public void theCountdownSubmitsByItselfAtZero() {
        ExamineTestAnswerActivity answer = startExam(501);
        ExamineStartTestEntity admitted = (ExamineStartTestEntity) answer.getIntent()
                .getSerializableExtra(AppConstants.ACTIVITY_CONTENT);
        assertEquals(30, admitted.getRemainingTime());
        choose(answer, "A. 拨打119报警");
        TextView clock = answer.findViewById(R.id.chronometer_examine_time);
        // Robolectric leaves windows GONE: show this one as a device does, so the chronometer runs
        answer.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(26));
        assertTrue(clock.getText().toString(), clock.getText().toString().startsWith("00 : 04 : "));
        assertEquals("5分钟后自动交卷", ShadowToast.getTextOfLatestToast());
        assertEquals(0, history(501).get("isSubmit").getAsInt());
        assertEquals(null, shadowOf(answer).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        Intent result = next(answer);
        assertEquals(ExamineTestHistoryActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, history(501).get("isSubmit").getAsInt());
        assertEquals(10.0, history(501).get("finalScore").getAsDouble(), 0.01);
    }
}
