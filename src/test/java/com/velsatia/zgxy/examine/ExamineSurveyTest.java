package com.velsatia.zgxy.examine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.interaction.InteractionActivity;
import com.velsatia.zgxy.stub.StandInServer;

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
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5 of issue 7: the surveys, the third tab of the interaction screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamineSurveyTest {

    private StandInServer server;
    private ActivityController<InteractionActivity> interaction;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.loginAs("zhangsan");
    }

    @After
    public void tearDown() {
        interaction.pause().stop().destroy();
        server.stop();
    }

    /** Opens the interaction screen on its 调查 tab: the survey rows. */
    private ListView openSurveys() {
        interaction = Robolectric.buildActivity(InteractionActivity.class).setup();
        ViewPager pages = interaction.get().findViewById(R.id.vp_context_interaction);
        View tabs = interaction.get().findViewById(R.id.pager_tabs_interaction);
        ArrayList<View> tab = new ArrayList<>();
        tabs.findViewsWithText(tab, "调查", View.FIND_VIEWS_WITH_TEXT);
        tab.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pages.getCurrentItem());
        View survey = ((FragmentPagerAdapter) pages.getAdapter()).getItem(2).getView();
        ListView rows = survey.findViewById(R.id.include_loadmore_lv);
        assertTrue(TestSupport.idleUntil(() -> rows.getChildCount() == 2));
        return rows;
    }

    private static String status(ListView rows, int position) {
        return ((TextView) rows.getChildAt(position).findViewById(R.id.tv_survey_status)).getText().toString();
    }

    private Intent tapRow(ListView rows, int position) {
        rows.performItemClick(rows.getChildAt(position), position, 0);
        assertTrue(TestSupport.idleUntil(() -> shadowOf(interaction.get()).peekNextStartedActivity() != null));
        return shadowOf(interaction.get()).getNextStartedActivity();
    }

    private static View page(Activity answer) {
        ViewPager pager = answer.findViewById(R.id.vp_content_test);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    @Test
    public void theUserAnswersASurveyAndItsRowThenShowsItSubmitted() {
        ListView rows = openSurveys();
        assertEquals("食堂满意度调查", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_survey_name)).getText().toString());
        assertEquals("截止时间：2099-12-31 23:59",
                ((TextView) rows.getChildAt(0).findViewById(R.id.tv_survey_date)).getText().toString());
        assertEquals("填写", status(rows, 0));
        assertEquals("已提交", status(rows, 1));

        Intent form = tapRow(rows, 0);
        assertTrue(form.getBooleanExtra("isSurvey", false));
        assertTrue(form.getBooleanExtra("isTest", false));
        ActivityController<ExamineTestAnswerActivity> controller =
                Robolectric.buildActivity(ExamineTestAnswerActivity.class, form).setup();
        ExamineTestAnswerActivity answer = controller.get();
        assertTrue(TestSupport.texts(answer).containsAll(Arrays.asList("单选题", "提交", "A. 满意", "1/2")));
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
        assertFalse(tapRow(rows, 0).getBooleanExtra("isTest", true));
    }

    @Test
    public void aSubmittedSurveyOpensReadOnlyWithTheSharesAndClosingItLeavesTheOtherRowsAlone() {
        ListView rows = openSurveys();
        Intent answers = tapRow(rows, 1);
        assertFalse(answers.getBooleanExtra("isTest", true));
        ActivityController<ExamineTestAnswerActivity> controller =
                Robolectric.buildActivity(ExamineTestAnswerActivity.class, answers).setup();
        List<String> texts = TestSupport.texts(controller.get());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("多选题", "A. 安全生产", "B. 管理能力", "C. 专业技术")));
        assertFalse(texts.contains("提交"));
        // the one submission chose A and B
        assertEquals(Arrays.asList("100%", "100%", "0%"),
                texts.stream().filter(t -> t.endsWith("%")).collect(Collectors.toList()));

        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("填写", status(rows, 0));
        assertEquals("已提交", status(rows, 1));
        assertTrue(tapRow(rows, 0).getBooleanExtra("isTest", false));
    }
}
