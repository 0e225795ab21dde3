/*
 * Drives the exam and survey screens end to end under Robolectric against a local test server,
 * which each test starts and which records every enrolment, saved attempt and survey answer that
 * the assertions read back. The helpers open activities through controllers kept for teardown,
 * follow started intents from screen to screen, and act on the question page shown in the answer
 * screen's pager. The tests cover choosing options, filling blanks and submitting through the
 * confirm popup, then check both the screen text and what the server stored. Every test logs in as
 * zhangsan before anything opens, and the server's records show this user as userId 1.
 */
package com.velsatia.zgxy.examine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.utils.ApiConstants;
import com.velsatia.zgxy.core.examine.ExamineActionImpl;
import com.velsatia.zgxy.interaction.InteractionActivity;
import com.velsatia.zgxy.main.HomeFragment;
import com.velsatia.zgxy.main.MainMenuActivity;
import com.velsatia.zgxy.mine.MineFragment;
import com.velsatia.zgxy.model.api.ExamineEnrollApiResponse;
import com.velsatia.zgxy.model.api.ExamineTestAnswerApiResponse;
import com.velsatia.zgxy.model.app.examine.ExamineStartTestEntity;
import com.velsatia.zgxy.stub.StandInServer;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.ColorArgbConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static com.velsatia.zgxy.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The exams:
 * <ol>
 * <li>the exam list from the home shortcut and "my exams" from the personal centre;</li>
 * <li>an exam's detail, enrolling, starting and the history button;</li>
 * <li>taking a timed test (every question type, the answer sheet, the autosave, the submit popup and the countdown's
 * end);</li>
 * <li>the results (score ring, pass or fail, the attempts) and the read-only review;</li>
 * <li>the surveys, the third tab of the interaction screen.</li>
 * </ol>
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ExamineTest {

    /**
     * The server started fresh in setUp; tests read its stored records by collection name and stop
     * and restart it to make a submit fail.
     */
    private StandInServer server;
    /**
     * Every controller made by open, in creation order, so tearDown can close them all;
     * controllers built directly with Robolectric.buildActivity are not in it and are closed by
     * their own test.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();
    /** The detail screen {@link #startExam} started the exam from. */
    private ExamineTestDetailActivity detail;
    /** The interaction screen {@link #openSurveys} opened. */
    private ActivityController<InteractionActivity> interaction;

    /**
     * Runs before each test: the server must be up and the user logged in before any screen loads
     * its data.
     */
    @Before
    public void setUp() throws Exception {
        // The server's address is needed again after a restart, since the submit-failure test sets
        // ApiConstants.API_URL from it.
        server = TestSupport.startServer();
        TestSupport.loginAs("zhangsan");
    }

    @After
    public void tearDown() {
        // Closes activities newest first, the reverse of the order they were opened, so the screen
        // opened last goes down before the screens beneath it.
        for (int i = built.size() - 1; i >= 0; i--) {
            built.get(i).pause().stop().destroy();
        }
        // Stopped only after every activity is destroyed, so calls a closing screen makes still
        // reach the server.
        server.stop();
    }

    /**
     * Builds the activity through create, start and resume with the given intent (null opens it
     * with no extras) and records the controller for teardown.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        built.add(controller);
        return controller;
    }

    /**
     * Idles the main looper after the tap so the click's posted work, such as a popup or a started
     * intent, is in place before the next line looks for it.
     */
    private static void tap(View view) {
        TestSupport.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the clock 600 ms ahead first, as is done before every direct click in this class, so
     * taps in a row are spaced apart in time; position counts the list's child views, headers
     * included.
     */
    private static void tapRow(ListView rows, int position) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        rows.performItemClick(rows.getChildAt(position), position, 0);
    }

    /**
     * Waits until the screen has started another activity, then consumes that intent, so a later
     * call sees only the start after it.
     */
    private static Intent next(Activity from) {
        assertTrue(TestSupport.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null));
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the exam's detail as its list row does and waits for its button's text, set when the detail arrives. */
    private ExamineTestDetailActivity detail(int moduleId) {
        // Built by hand with only the moduleId extra, so the detail is opened the way a list row
        // would open it without going through a list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamineTestDetailActivity.class);
        intent.putExtra("moduleId", moduleId);
        ExamineTestDetailActivity detail = open(ExamineTestDetailActivity.class, intent).get();
        // The enroll button's text stays empty until the detail arrives, so a non-empty text shows
        // the load has finished.
        assertTrue(TestSupport.idleUntil(() -> ((TextView) detail.findViewById(R.id.btn_examine_enroll_again)).length() > 0));
        return detail;
    }

    /** Opens the exam's detail and taps 开始考试: the answer screen it starts. */
    private ExamineTestAnswerActivity startExam(int moduleId) {
        // Kept in the field so a test can check later how this detail refreshes after the test is
        // submitted.
        detail = detail(moduleId);
        // Only once the button reads 开始考试 does a tap start the test instead of enrolling, so this
        // waits for that state.
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(detail).contains("开始考试")));
        tap(detail.findViewById(R.id.btn_examine_enroll_again));
        return open(ExamineTestAnswerActivity.class, next(detail)).get();
    }

    /** The view of the question page now shown. */
    private static View page(Activity answer) {
        // Relies on the adapter's getItem returning the fragment already attached for that
        // position; a newly made fragment would have no view.
        ViewPager pager = answer.findViewById(R.id.vp_content_test);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /**
     * Finds each option by its visible text on the current page, failing with that text as the
     * message if absent, then climbs to the enclosing option row so the click reaches the row's
     * handler and not the label; choosing the same option twice clicks it twice.
     */
    private static void choose(Activity answer, String... options) {
        for (String option : options) {
            View row = find(page(answer), option);
            assertNotNull(option, row);
            while (row.getId() != R.id.examine_ll_option) {
                row = (View) row.getParent();
            }
            // Idled after each click so one option's selection is applied before the next option
            // is clicked.
            row.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Types into the blanks of the page shown, touching each first as the user does. */
    private static void fillBlanks(Activity answer, String... texts) {
        // Blanks are gathered in layout order, so texts[0] goes into the first blank; the count of
        // texts must equal the count of blanks on the page.
        List<EditText> blanks = new ArrayList<>();
        collectBlanks(page(answer), blanks);
        assertEquals(texts.length, blanks.size());
        for (int i = 0; i < texts.length; i++) {
            long t = SystemClock.uptimeMillis();
            // A down and an up at the same instant and point form a tap inside the field, which is
            // how the user lands on a blank before typing.
            blanks.get(i).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            blanks.get(i).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
            blanks.get(i).setText(texts[i]);
        }
    }

    /**
     * Walks the view tree depth first and stops at each blank it finds, so blanks nested inside
     * other blanks' containers are still found in order.
     */
    private static void collectBlanks(View view, List<EditText> out) {
        if (view.getId() == R.id.examine_et_f) {
            out.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectBlanks(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * One tap moves the pager one question forward; tests call it n times to reach question n+1.
     */
    private static void nextQuestion(Activity answer) {
        tap(answer.findViewById(R.id.btn_examine_next));
    }

    /**
     * Reads the position text such as 1/7 or 5/7, the current question over the total.
     */
    private static String current(Activity answer) {
        return ((TextView) answer.findViewById(R.id.btn_examine_current_item)).getText().toString();
    }

    /**
     * The popup most recently shown anywhere in the application, which is the submit confirmation
     * after a tap on the top bar's right button.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Scans every stored history and keeps the last one for this module and user 1, so a later
     * save or submit of the same attempt wins; returns null when the user has no attempt for the
     * module.
     */
    private JsonObject history(int moduleId) {
        JsonObject last = null;
        for (JsonObject h : server.records("examHistories")) {
            if (h.get("moduleId").getAsInt() == moduleId && h.get("userId").getAsInt() == 1) {
                last = h;
            }
        }
        return last;
    }

    /**
     * Offsets by the list's header count so attempt 0 is the first data row rather than a header.
     */
    private static void tapAttempt(ExamineTestHistoryActivity history, int attempt) {
        ListView rows = history.findViewById(R.id.include_loadmore_lv);
        tapRow(rows, rows.getHeaderViewsCount() + attempt);
    }

    /** Opens the interaction screen on its 调查 tab: the survey rows. */
    private ListView openSurveys() {
        // The interaction screen opens with no extras; the survey tab is found by its text 调查 and
        // clicked like a user would.
        interaction = open(InteractionActivity.class, null);
        ViewPager pages = interaction.get().findViewById(R.id.vp_context_interaction);
        View tabs = interaction.get().findViewById(R.id.pager_tabs_interaction);
        ArrayList<View> tab = new ArrayList<>();
        tabs.findViewsWithText(tab, "调查", View.FIND_VIEWS_WITH_TEXT);
        tab.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The survey list is the pager's third page, index 2; the assertion proves the tab click
        // moved there.
        assertEquals(2, pages.getCurrentItem());
        View survey = ((FragmentPagerAdapter) pages.getAdapter()).getItem(2).getView();
        ListView rows = survey.findViewById(R.id.include_loadmore_lv);
        // Returns only once both survey rows are laid out, so callers can read row 0 and row 1
        // straight away.
        assertTrue(TestSupport.idleUntil(() -> rows.getChildCount() == 2));
        return rows;
    }

    /**
     * The status text of a survey row is 填写 while it can still be filled and 已提交 once submitted.
     */
    private static String status(ListView rows, int position) {
        return ((TextView) rows.getChildAt(position).findViewById(R.id.tv_survey_status)).getText().toString();
    }

    /** Taps a survey row: the screen it starts. */
    private Intent openSurvey(ListView rows, int position) {
        // The started intent is taken from the interaction screen, which hosts the survey list
        // fragment.
        tapRow(rows, position);
        return next(interaction.get());
    }

    // ---- the exam lists

    @Test
    public void theHomeShortcutListsTheExamsWithTheirStatusAndARowOpensItsDetailOrStartsTheOpenTest() {
        // Opens on the home tab; the shortcut grid is inside the first row of the home list, so it
        // is fetched from the adapter's view for position 0.
        MainMenuActivity menu = open(MainMenuActivity.class, null).get();
        ListView home = menu.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName())
                .getView().findViewById(R.id.include_loadmore_lv);
        RecyclerView shortcuts = home.getAdapter().getView(0, null, home).findViewById(R.id.home_recycle_bt);
        assertTrue(TestSupport.idleUntil(() -> shortcuts.getChildCount() > 0));
        // The third shortcut, position 2, opens the exam list; scrolling and a short idle lay out
        // its view holder before it is looked up.
        shortcuts.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        shortcuts.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.home_recycle_bt_1).performClick();
        // Read at once, without waiting, since the shortcut click starts the list screen during
        // the click itself.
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
        // Row 2 is 职业道德测试, whose intent carries its module and exam activity ids, 508 and 608.
        tapRow(rows, 2);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ExamineTestDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(508, detail.getIntExtra("moduleId", 0));
        assertEquals(608, detail.getIntExtra("examActivityId", 0));

        // the open attempt of an exam that has ended: the server refuses, its tip shows
        tapRow(rows, 3);
        assertTrue(TestSupport.idleUntil(() -> "不在考试时间内".equals(ShadowToast.getTextOfLatestToast())));
        // The condition never holds, so the call only lets queued work run for its full span
        // before the check that nothing was started.
        TestSupport.idleUntil(() -> false, 300);
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void myExamsListOnlyTheUsersOwnAndGainAnExamOnceEnrolled() {
        // Switches the main menu to its mine tab so the personal centre fragment exists before it
        // is looked up by tag.
        MainMenuActivity menu = open(MainMenuActivity.class, null).get();
        ((RadioButton) menu.findViewById(R.id.rb_menu_mine)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) menu.getSupportFragmentManager()
                .findFragmentByTag(MineFragment.class.getSimpleName());
        // Clock advanced 600 ms before the click, the same spacing tapRow uses.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        mine.getView().findViewById(R.id.mine_examine_tv).performClick();
        // Read from the application's shadow, where this start is recorded, rather than from the
        // menu activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExamineMyListActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<ExamineMyListActivity> controller = open(ExamineMyListActivity.class, intent);
        ExamineMyListActivity list = controller.get();
        ListView rows = list.findViewById(R.id.include_loadmore_lv);
        // The user's exams start at three; 安全用电考试 is missing until enrolled.
        assertTrue(TestSupport.idleUntil(() -> rows.getAdapter().getCount() == 3));
        List<String> texts = TestSupport.texts(list);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("我的考试", "消防安全知识考试", "职业道德测试", "电梯安全考试")));
        assertTrue(!texts.contains("安全用电考试"));

        // enrolling in 安全用电考试 makes it the user's: the list shows it when the user comes back
        boolean[] enrolled = new boolean[1];
        // Enrols through the app's own action class directly, so the list screen itself takes no
        // part in the enrolment.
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
        // Pausing and resuming stands in for the user coming back; the list must reload on resume
        // to show four rows.
        controller.pause().resume();
        assertTrue(TestSupport.idleUntil(() -> rows.getAdapter().getCount() == 4));
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(list).contains("安全用电考试")));
    }

    // ---- the detail

    @Test
    public void theDetailShowsTheExamAndTheUserEnrolsThenStartsTheTimedTest() {
        ExamineListActivity list = open(ExamineListActivity.class, null).get();
        ListView rows = list.findViewById(R.id.include_loadmore_lv);
        // More than one row laid out is enough to tap row 1, which is 安全用电考试, module 602.
        assertTrue(TestSupport.idleUntil(() -> rows.getChildCount() > 1));
        tapRow(rows, 1);
        ExamineTestDetailActivity detail = open(ExamineTestDetailActivity.class, shadowOf(list).getNextStartedActivity()).get();
        // The button reads 报名 before enrolment; the history button is hidden because this exam has
        // no attempt yet.
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(detail).contains("报名")));
        assertTrue(TestSupport.texts(detail).containsAll(Arrays.asList("考试详情", "安全用电考试", "不限次数", "20分钟",
                "100分", "60分", "2024-01-01 00:00", "2099-12-31 23:59", "检验学习效果", "安全用电考试，请认真作答。")));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_examine_history).getVisibility());

        // The first tap enrols: the button turns to 开始考试 and the server stores one enrolment for
        // user 1 and activity 602.
        tap(detail.findViewById(R.id.btn_examine_enroll_again));
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(detail).contains("开始考试")));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        JsonObject enrol = server.records("examEnrolls").get(0);
        assertEquals(1, enrol.get("userId").getAsInt());
        assertEquals(602, enrol.get("examActivityId").getAsInt());

        // The second tap starts the test; the intent carries the admission with the remaining
        // time, 20 for this 20-minute exam, and the two question categories.
        tap(detail.findViewById(R.id.btn_examine_enroll_again));
        Intent test = next(detail);
        assertEquals(ExamineTestAnswerActivity.class.getName(), test.getComponent().getClassName());
        assertTrue(test.getBooleanExtra("isTest", false));
        ExamineStartTestEntity admitted = (ExamineStartTestEntity) test.getSerializableExtra(AppConstants.ACTIVITY_CONTENT);
        assertEquals(20, admitted.getRemainingTime());
        assertEquals(2, ((ExamineTestAnswerApiResponse) test.getSerializableExtra("testAnswer")).getCategoryList().size());
        ExamineTestAnswerActivity answer = open(ExamineTestAnswerActivity.class, test).get();
        // The clock starts from the remaining time, 20 minutes shown as 00 : 20 : 00, and the page
        // count reads 1/2.
        assertTrue(TestSupport.texts(answer).containsAll(Arrays.asList("单选题", "00 : 20 : 00", "A. 36伏", "1/2")));
    }

    @Test
    public void withNoAttemptLeftStartingAgainIsRefusedWithTheServersTipAndTheHistoryOpens() {
        // Module 508 has no attempts left, 剩余0次, yet still shows 再考一次 and a history button.
        ExamineTestDetailActivity detail = detail(508);
        assertTrue(TestSupport.texts(detail).containsAll(Arrays.asList("职业道德测试", "剩余0次", "10分钟", "再考一次", "考试记录")));
        tap(detail.findViewById(R.id.btn_examine_enroll_again));
        assertTrue(TestSupport.idleUntil(() -> "考试次数已用完".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(detail).getNextStartedActivity());
        // the refused start leaves the button usable
        assertTrue(detail.findViewById(R.id.btn_examine_enroll_again).isEnabled());
        // Still one history for 508: the refused start made no new attempt.
        assertEquals(1, server.records("examHistories").stream()
                .filter(h -> h.get("moduleId").getAsInt() == 508).count());

        // The history button needs no server reply; its intent carries the module and the last
        // attempt's id, 508001.
        tap(detail.findViewById(R.id.btn_examine_history));
        Intent history = shadowOf(detail).getNextStartedActivity();
        assertEquals(ExamineTestHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(508, history.getIntExtra("moduleId", 0));
        assertEquals(508001, history.getIntExtra("actTestAttId", 0));
    }

    // ---- taking a test

    @Test
    public void theUserAnswersEveryQuestionTypeAndSubmitsThroughThePopupThenSeesTheHistory() throws Exception {
        // Module 501 has seven questions and a 30-minute limit; the top bar shows the user's name
        // and the submit button.
        ExamineTestAnswerActivity answer = startExam(501);
        assertTrue(TestSupport.texts(answer).containsAll(Arrays.asList(
                "单选题", "提交", "张三 zhangsan", "00 : 30 : 00", "A. 拨打119报警", "1/7")));
        // The question text is loaded into a web view, so it is read from the shadow's last loaded
        // data rather than from the screen's texts.
        assertEquals("发现火灾时首先应该？", shadowOf((android.webkit.WebView) page(answer).findViewById(R.id.csv_test_title))
                .getLastLoadDataWithBaseURL().data);
        choose(answer, "A. 拨打119报警");
        nextQuestion(answer);
        // Two clicks on a single-choice question leave only the second, B.
        choose(answer, "A. 电器火灾", "B. 金属钠火灾");
        nextQuestion(answer);
        assertEquals("多选题", ((TextView) answer.findViewById(R.id.topbar_tv_title)).getText().toString());
        // Clicking C a second time takes it off again, so the posted multiple choice is A, B and
        // D, 31,32,34.
        choose(answer, "A. 灭火器", "B. 消防栓", "C. 安全帽", "D. 应急照明灯", "C. 安全帽");
        nextQuestion(answer);
        // On the true or false question the second click, 错误, replaces the first, and 42 is
        // posted.
        choose(answer, "正确", "错误");
        nextQuestion(answer);
        choose(answer, "A. 用湿毛巾捂住口鼻", "C. 沿疏散指示标志撤离");
        nextQuestion(answer);
        // Both blanks get 120 by touch; the next lines then focus the first blank without a touch
        // and change it to 119.
        fillBlanks(answer, "120", "120");
        // back to the first blank without a touch, as the keyboard's keys move: the text goes there
        List<EditText> blanks = new ArrayList<>();
        collectBlanks(page(answer), blanks);
        blanks.get(0).requestFocus();
        blanks.get(0).setText("119");
        nextQuestion(answer);
        assertEquals("7/7", current(answer));
        ((EditText) page(answer).findViewById(R.id.et_test_qaetid)).setText("\"拔出保险销\"，对准火焰根部喷射");

        // a submit that does not get through closes its progress dialog and can be sent again
        server.stop();
        tap(answer.findViewById(R.id.topbar_tv_right1));
        tap(popup().getContentView().findViewById(R.id.tv_sure_dialog));
        assertTrue(TestSupport.idleUntil(() -> "交卷失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server.start();
        // Points the app's API address at the restarted server before the submit is sent again.
        ApiConstants.API_URL = server.getBaseUrl();

        tap(answer.findViewById(R.id.topbar_tv_right1));
        View popup = popup().getContentView();
        // With every question answered the popup asks only 确定交卷吗？ with no unanswered count.
        assertEquals("确定交卷吗？", ((TextView) popup.findViewById(R.id.tv_content_dialog)).getText().toString());
        tap(popup.findViewById(R.id.tv_sure_dialog));
        // A successful submit opens the history for this module and its attempt 501001 and closes
        // the answer screen.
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
        // Each posted answer maps a key to the question number, its option ids and the chosen ids
        // or text, joined by ~; the essay's quotation marks are not in the stored text.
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
        // Only question 1 is answered, leaving six of seven unanswered.
        ExamineTestAnswerActivity answer = startExam(501);
        choose(answer, "A. 拨打119报警");
        tap(answer.findViewById(R.id.btn_examine_current_item));
        ShadowActivity.IntentForResult sheetIntent =
                shadowOf(answer).getNextStartedActivityForResult();
        ExamineTestSearchActivity sheet = open(ExamineTestSearchActivity.class, sheetIntent.intent).get();
        // One grid cell per question; a selected cell marks an unanswered question, so cell 0 is
        // the only one not selected.
        GridView grid = sheet.findViewById(R.id.gv_test_search);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, grid.getChildCount());
        assertFalse(grid.getChildAt(0).findViewById(R.id.tv_test_index).isSelected());
        for (int i = 1; i < 7; i++) {
            assertTrue(grid.getChildAt(i).findViewById(R.id.tv_test_index).isSelected());
        }
        // Picking cell 4 closes the sheet with RESULT_STATE_CODE; the result is fed back by hand
        // because Robolectric does not deliver it, and the answer screen jumps to 5/7.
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
        // Back asks the same question and leaves the test open
        answer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup().isShowing());
        assertFalse(answer.isFinishing());
        // the attempt is made by its first save
        assertNull(history(501));
    }

    @Test
    public void theAutosaveKeepsTheAnswersAndTheOpenAttemptResumesWithThemFromMyExams() throws Exception {
        ExamineTestAnswerActivity answer = startExam(501);
        // C is chosen on question 1, which is then stored as option 13.
        choose(answer, "C. 乘坐电梯离开");
        for (int i = 1; i < 7; i++) {
            nextQuestion(answer);
        }
        ((EditText) page(answer).findViewById(R.id.et_test_qaetid)).setText("拔出保险销");
        // The autosave method is private, so it is called through reflection instead of waiting
        // for it to run by itself.
        Method autosave = ExamineTestAnswerActivity.class.getDeclaredMethod("pollingSubmitAnswer");
        autosave.setAccessible(true);
        autosave.invoke(answer);
        assertTrue(TestSupport.idleUntil(() -> "已自动保存答案".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("1~11,12,13,14~13", history(501).getAsJsonObject("answers").get("sin_que_11_1").getAsString());
        // Saved but not submitted: isSubmit stays 0, which makes the attempt open and its exam row
        // show 未提交.
        assertEquals(0, history(501).get("isSubmit").getAsInt());

        ExamineMyListActivity mine = open(ExamineMyListActivity.class, null).get();
        ListView rows = mine.findViewById(R.id.include_loadmore_lv);
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(mine).contains("未提交")));
        List<String> texts = TestSupport.texts(mine);
        // The status is the third text of the exam's row, two after its name.
        assertEquals("未提交", texts.get(texts.indexOf("消防安全知识考试") + 2));
        // Row 0 of my exams, the open attempt, restarts the answer screen in test mode instead of
        // opening a detail.
        tapRow(rows, 0);
        Intent resumed = next(mine);
        assertEquals(ExamineTestAnswerActivity.class.getName(), resumed.getComponent().getClassName());
        assertTrue(resumed.getBooleanExtra("isTest", false));
        ExamineTestAnswerActivity again = open(ExamineTestAnswerActivity.class, resumed).get();
        View chosen = find(page(again), "C. 乘坐电梯离开");
        // The resumed page shows the saved choice C selected and A not, so the answers come back
        // from the save.
        assertTrue(((View) chosen.getParent()).findViewById(R.id.examine_iv_option).isSelected());
        assertFalse(((View) find(page(again), "A. 拨打119报警").getParent())
                .findViewById(R.id.examine_iv_option).isSelected());
        for (int i = 1; i < 7; i++) {
            nextQuestion(again);
        }
        assertEquals("拔出保险销", ((EditText) page(again).findViewById(R.id.et_test_qaetid)).getText().toString());
    }

    @Test
    public void theBlanksAnswersSurviveATurnOfTheScreenAndAreSubmittedOnce() {
        ExamineTestAnswerActivity answer = startExam(501);
        // Five moves from question 1 reach question 6, the blanks.
        for (int i = 1; i < 6; i++) {
            nextQuestion(answer);
        }
        fillBlanks(answer, "119", "120");
        // The last built controller is the answer screen; recreating it mimics the screen turning,
        // and the new instance must still hold the blanks' text.
        ActivityController<?> turned = built.get(built.size() - 1).recreate();
        ExamineTestAnswerActivity again = (ExamineTestAnswerActivity) turned.get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(again.findViewById(R.id.topbar_tv_right1));
        tap(popup().getContentView().findViewById(R.id.tv_sure_dialog));
        // Waits until the latest history for 501 exists and is submitted before reading its
        // answers.
        assertTrue(TestSupport.idleUntil(() -> history(501) != null && history(501).get("isSubmit").getAsInt() == 1));
        assertEquals("6~61,62~61@119||62@120", history(501).getAsJsonObject("answers").get("fill_que_15_6").getAsString());
    }

    @Test
    public void theCountdownSubmitsByItselfAtZero() {
        ExamineTestAnswerActivity answer = startExam(501);
        ExamineStartTestEntity admitted = (ExamineStartTestEntity) answer.getIntent()
                .getSerializableExtra(AppConstants.ACTIVITY_CONTENT);
        // The admission grants 30 minutes, which bounds the idling below.
        assertEquals(30, admitted.getRemainingTime());
        choose(answer, "A. 拨打119报警");
        TextView clock = answer.findViewById(R.id.chronometer_examine_time);
        // Robolectric leaves windows GONE: show this one as a device does, so the chronometer runs
        answer.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // After 26 of 30 minutes about 4 are left; the five-minute warning toast has shown by
        // then, and nothing is saved or started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(26));
        assertTrue(clock.getText().toString(), clock.getText().toString().startsWith("00 : 04 : "));
        assertEquals("5分钟后自动交卷", ShadowToast.getTextOfLatestToast());
        assertNull(history(501));
        assertEquals(null, shadowOf(answer).peekNextStartedActivity());

        // Five more minutes pass zero, and the test submits by itself and opens the history.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        Intent result = next(answer);
        assertEquals(ExamineTestHistoryActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, history(501).get("isSubmit").getAsInt());
        // Only question 1 was answered, correctly, and that scores 10.
        assertEquals(10.0, history(501).get("finalScore").getAsDouble(), 0.01);
    }

    // ---- the history

    @Test
    public void thePassedAttemptShowsOnTheRingAndOpensReadOnlyWithTheRightAnswers() {
        ExamineTestDetailActivity detail = detail(508);
        tap(detail.findViewById(R.id.btn_examine_history));
        ExamineTestHistoryActivity history = open(ExamineTestHistoryActivity.class, next(detail)).get();
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(history).contains("已通过")));
        assertTrue(TestSupport.texts(history).toString(), TestSupport.texts(history).containsAll(Arrays.asList(
                "考试记录", "100分", "恭喜你，通过考试", "取首次成绩", "2025-06-01 10:20", "已通过")));
        // the ring runs up to the score; from the pass mark on the score turns green
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Spanned score = (Spanned) ((TextView) history.findViewById(R.id.tv_final_score)).getText();
        // Spans on the first character of the score; the last one applied gives the current
        // colour, green from the pass mark up.
        ForegroundColorSpan[] colours = score.getSpans(0, 1, ForegroundColorSpan.class);
        assertEquals(ColorArgbConstants.COLOR_46BC62, colours[colours.length - 1].getForegroundColor());

        // Attempt 0 is the first data row; a submitted attempt opens its review with isTest false.
        tapAttempt(history, 0);
        Intent review = next(history);
        assertFalse(review.getBooleanExtra("isTest", true));
        ExamineTestAnswerActivity answer = open(ExamineTestAnswerActivity.class, review).get();
        List<String> texts = TestSupport.texts(answer);
        // The review shows the right answer line, hides the submit button and the clock, and
        // selects the status icon of a correct answer.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("单选题", "A. 及时沟通解决", "正确答案：A  ", "1/2")));
        assertFalse(texts.contains("提交"));
        assertEquals(View.GONE, answer.findViewById(R.id.chronometer_examine_time).getVisibility());
        View page = page(answer);
        assertTrue(page.findViewById(R.id.iv_test_status).isSelected());
        // the user's choice A is marked; read-only, a tap on B does nothing
        ListView options = page.findViewById(R.id.lv_content_examine);
        assertTrue(options.getChildAt(1).findViewById(R.id.examine_iv_option).isSelected());
        // performClick returns false when no click listener ran, so the read-only option row
        // ignores taps and B stays unselected.
        assertFalse(options.getChildAt(2).findViewById(R.id.examine_ll_option).performClick());
        assertFalse(options.getChildAt(2).findViewById(R.id.examine_iv_option).isSelected());
    }

    @Test
    public void aFailedAttemptShowsFailAndItsReviewHidesTheRightAnswersAndAnOpenAttemptDoesNotOpen() {
        // Module 502 has to be enrolled first; the second tap then starts its two-question test.
        ExamineTestDetailActivity detail = detail(502);
        tap(detail.findViewById(R.id.btn_examine_enroll_again));
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(detail).contains("开始考试")));
        tap(detail.findViewById(R.id.btn_examine_enroll_again));
        ExamineTestAnswerActivity answer = open(ExamineTestAnswerActivity.class, next(detail)).get();
        tap(answer.findViewById(R.id.topbar_tv_right1));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("您还有2道题未作答，确定交卷吗？",
                ((TextView) popup.findViewById(R.id.tv_content_dialog)).getText().toString());
        // Submitting with both questions blank gives 0 and a fail, kept under the last-attempt
        // rule.
        tap(popup.findViewById(R.id.tv_sure_dialog));

        ExamineTestHistoryActivity history = open(ExamineTestHistoryActivity.class, next(answer)).get();
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(history).contains("未通过")));
        assertTrue(TestSupport.texts(history).containsAll(Arrays.asList("0分", "很遗憾，未通过考试", "取最后一次成绩")));
        tapAttempt(history, 0);
        ExamineTestAnswerActivity review = open(ExamineTestAnswerActivity.class, next(history)).get();
        // This failed attempt's review shows no right answers and hides the status icon.
        assertFalse(TestSupport.texts(review).toString(), TestSupport.texts(review).stream().anyMatch(t -> t.startsWith("正确答案")));
        assertEquals(View.GONE, page(review).findViewById(R.id.iv_test_status).getVisibility());

        // 电梯安全考试 was started and never submitted
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExamineTestHistoryActivity.class);
        // The history for module 509 opened directly with its unsubmitted attempt 509001, as that
        // exam's list row would carry.
        open.putExtra("moduleId", 509);
        open.putExtra("actTestAttId", 509001);
        ExamineTestHistoryActivity unsubmitted = open(ExamineTestHistoryActivity.class, open).get();
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(unsubmitted).contains("未提交")));
        tapAttempt(unsubmitted, 0);
        // Tapping an unsubmitted attempt only shows a toast and starts no review.
        assertEquals("该试卷未提交", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(unsubmitted).getNextStartedActivity());
    }

    // ---- the surveys

    @Test
    public void theUserAnswersASurveyAndItsRowThenShowsItSubmitted() {
        // Row 0, 食堂满意度调查, is still open to fill; row 1 is already submitted.
        ListView rows = openSurveys();
        assertEquals("食堂满意度调查", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_survey_name)).getText().toString());
        assertEquals("截止时间：2099-12-31 23:59",
                ((TextView) rows.getChildAt(0).findViewById(R.id.tv_survey_date)).getText().toString());
        assertEquals("填写", status(rows, 0));
        assertEquals("已提交", status(rows, 1));

        Intent form = openSurvey(rows, 0);
        // A survey to fill opens the same answer screen as a test, flagged both as a survey and as
        // fillable.
        assertTrue(form.getBooleanExtra("isSurvey", false));
        assertTrue(form.getBooleanExtra("isTest", false));
        // Built directly, not through open, so this test can destroy it itself and then check the
        // survey list.
        ActivityController<ExamineTestAnswerActivity> controller =
                Robolectric.buildActivity(ExamineTestAnswerActivity.class, form).setup();
        ExamineTestAnswerActivity answer = controller.get();
        assertTrue(TestSupport.texts(answer).containsAll(Arrays.asList("单选题", "提交", "A. 满意", "1/2")));
        // Surveys have no time limit, so the clock is hidden.
        assertEquals(View.GONE, answer.findViewById(R.id.chronometer_examine_time).getVisibility());
        ((ListView) page(answer).findViewById(R.id.lv_content_examine)).getChildAt(1)
                .findViewById(R.id.examine_ll_option).performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        answer.findViewById(R.id.btn_examine_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) page(answer).findViewById(R.id.et_test_qaetid)).setText("增加面食");
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        answer.findViewById(R.id.topbar_tv_right1).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("确定交卷吗？", ((TextView) popup.findViewById(R.id.tv_content_dialog)).getText().toString());
        popup.findViewById(R.id.tv_sure_dialog).performClick();

        // The row turns to 已提交 while the answer screen is still closing, which shows the list
        // refreshes on a successful submit.
        assertTrue(TestSupport.idleUntil(() -> "已提交".equals(status(rows, 0))));
        assertEquals("交卷成功", ShadowToast.getTextOfLatestToast());
        assertTrue(answer.isFinishing());
        JsonObject saved = server.records("surveyHistories").get(1);
        assertEquals(1, saved.get("userId").getAsInt());
        assertEquals(701, saved.get("testId").getAsInt());
        assertEquals("1~161,162,163~161", saved.getAsJsonObject("answers").get("sin_que_91_16").getAsString());
        assertEquals("2~增加面食", saved.getAsJsonObject("answers").get("word_que_92_17").getAsString());

        // the screen's own refresh on closing points at no row; the row now opens the answers read-only
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已提交", status(rows, 0));
        assertFalse(openSurvey(rows, 0).getBooleanExtra("isTest", true));
    }

    @Test
    public void aSubmittedSurveyOpensReadOnlyWithTheSharesAndClosingItLeavesTheOtherRowsAlone() {
        ListView rows = openSurveys();
        // Row 1 is already submitted, so it opens the answers in read-only mode.
        Intent answers = openSurvey(rows, 1);
        assertFalse(answers.getBooleanExtra("isTest", true));
        ActivityController<ExamineTestAnswerActivity> controller =
                Robolectric.buildActivity(ExamineTestAnswerActivity.class, answers).setup();
        List<String> texts = TestSupport.texts(controller.get());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("多选题", "A. 安全生产", "B. 管理能力", "C. 专业技术")));
        assertFalse(texts.contains("提交"));
        // the one submission chose A and B
        assertEquals(Arrays.asList("100%", "100%", "0%"),
                texts.stream().filter(t -> t.endsWith("%")).collect(Collectors.toList()));

        // Closing the read-only answers must refresh no row, so row 0 stays 填写 and still opens for
        // filling.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("填写", status(rows, 0));
        assertEquals("已提交", status(rows, 1));
        assertTrue(openSurvey(rows, 0).getBooleanExtra("isTest", false));
    }
}
