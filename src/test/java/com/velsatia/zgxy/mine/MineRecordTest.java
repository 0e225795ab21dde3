/*
 * Checks the screens that list the user's points ranking, the people who praised them, the study,
 * exam and training records, the courses and the certificates, against a StandInServer started
 * before each test with zhangsan logged in. Each test opens a screen with open, waits until the
 * server's rows are shown, and reads one view from every row with column. It taps rows with tapRow
 * and checks the class and extras of the intent each row starts. The certificate test also checks
 * that the progress dialog held by BaseActivity closes, both for a known certificate and for an
 * unknown id.
 */
package com.velsatia.zgxy.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.base.app.BaseActivity;
import com.velsatia.zgxy.examine.ExamineTestDetailActivity;
import com.velsatia.zgxy.mine.newmine.CertificateDetailActivity;
import com.velsatia.zgxy.mine.newmine.CertificateListActivity;
import com.velsatia.zgxy.mine.newmine.MineCourseDetailActivity;
import com.velsatia.zgxy.mine.newmine.OtherCertificateDetailActivity;
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.stub.StandInServer;
import com.velsatia.zgxy.study.StudyInfoActivity;
import com.velsatia.zgxy.train.FTFTrainClassDetailActivity;
import com.velsatia.zgxy.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.velsatia.zgxy.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The points ranking, who praised me, the study, exam and training records, my courses and my
 * certificates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MineRecordTest {

    /**
     * A new server per test, started in setUp and stopped in tearDown, so every test sees the same
     * starting rows.
     */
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
     * Every one of these screens uses this same list id, so the helpers work on all of them.
     */
    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.include_loadmore_lv);
    }

    /** The texts of one view of every list row. */
    private static List<String> column(Activity activity, int viewId) {
        List<String> out = new ArrayList<>();
        ListView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(viewId);
            if (v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /**
     * Uses the position as the child index as well as the adapter position, then returns the
     * intent the click started.
     */
    private static Intent tapRow(Activity activity, int position) {
        ListView list = list(activity);
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        return next();
    }

    private static Activity open(Class<? extends Activity> type, Intent intent) {
        // With no intent, Robolectric builds the activity with its default intent.
        return (intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent)).setup().get();
    }

    @Test
    public void thePointsRankingShowsMyPointsAndRankAboveEveryoneInOrder() {
        Activity integral = open(MineIntegralActivity.class, null);
        assertTrue(TestSupport.idleUntil(() -> column(integral, R.id.tv_name_integral).size() == 5));
        // Rows run from most to fewest points, 200 down to 30.
        assertEquals(Arrays.asList("李工", "小张", "六六", "王五", "七七"), column(integral, R.id.tv_name_integral));
        assertEquals(Arrays.asList("200", "120", "80", "50", "30"), column(integral, R.id.tv_count_integral));
        View head = list(integral).getChildAt(0);
        assertEquals("120", ((TextView) head.findViewById(R.id.tv_sum_integral)).getText().toString());
        // The header shows the user's own total of 120 and rank 2, the same as the second row.
        assertEquals("2", ((TextView) head.findViewById(R.id.tv_rank_integral)).getText().toString());

        // a pull to refresh reloads the rows under the one header
        ((MineIntegralActivity) integral).onRefresh();
        TestSupport.idleUntil(() -> false, 1000);
        assertEquals(6, list(integral).getAdapter().getCount());
        assertEquals(1, list(integral).getHeaderViewsCount());

        // Discards an earlier intent, so the next call returns the one from the header's avatar,
        // which opens the user's own info with id 1.
        next();
        head.findViewById(R.id.civ_head_img).performClick();
        Intent info = next();
        assertEquals(MineInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(1, info.getIntExtra(AppConstants.ACTIVITY_ID, 0));
    }

    @Test
    public void whoPraisedMeListsThePeopleAndOpensTheirProfiles() {
        Activity zans = open(MineZanUserListActivity.class, null);
        assertTrue(TestSupport.idleUntil(() -> column(zans, R.id.tv_name_mine).size() == 2));
        assertEquals(Arrays.asList("六六", "李工"), column(zans, R.id.tv_name_mine));
        assertEquals(Arrays.asList("好友", "好友"), column(zans, R.id.tv_attention_mine));
        next();
        // The avatar in the second row opens the other user's profile with that user's id, 2.
        list(zans).getChildAt(1).findViewById(R.id.civ_head_img).performClick();
        Intent other = next();
        assertEquals(MineOtherInfoActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(2, other.getIntExtra(AppConstants.ACTIVITY_ID, 0));
    }

    @Test
    public void theRecordsAndMyCoursesListWhatIStudiedTookAndAttended() {
        Activity train = open(MineTrainHistoryActivity.class, null);
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(train).contains("班组长安全管理培训班")));
        assertTrue(TestSupport.texts(train).contains("培训记录"));
        // Each record row opens its own target: the training row opens class 301, and below, the
        // first study row carries course 103 and the second exam row module 508.
        Intent classDetail = tapRow(train, 0);
        assertEquals(FTFTrainClassDetailActivity.class.getName(), classDetail.getComponent().getClassName());
        assertEquals(301, classDetail.getIntExtra(AppConstants.ACTIVITY_ID, 0));

        Activity study = open(MineStudyHistoryActivity.class, null);
        assertTrue(TestSupport.idleUntil(() -> column(study, R.id.study_tv_title).size() == 2));
        assertTrue(TestSupport.texts(study).contains("学习记录"));
        assertEquals(Arrays.asList("高效团队管理", "消防安全基础"), column(study, R.id.study_tv_title));
        assertEquals(103, ((CourseEntity) tapRow(study, 0).getSerializableExtra("Course")).getCourseId());

        Activity tests = open(MineTestHistoryActivity.class, null);
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(tests).contains("职业道德测试")));
        assertTrue(TestSupport.texts(tests).containsAll(Arrays.asList("考试记录", "消防安全知识考试")));
        Intent exam = tapRow(tests, 1);
        assertEquals(ExamineTestDetailActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(508, exam.getIntExtra("moduleId", 0));

        Activity courses = open(MineCourseDetailActivity.class, null);
        assertTrue(TestSupport.idleUntil(() -> column(courses, R.id.study_tv_title).size() == 2));
        assertTrue(TestSupport.texts(courses).contains("我的课程"));
        assertEquals(StudyInfoActivity.class.getName(), tapRow(courses, 1).getComponent().getClassName());
    }

    @Test
    public void certificatesOpenTheirDetailsAndEachDetailEndsItsProgressDialog() {
        Activity certificates = open(CertificateListActivity.class, null);
        assertTrue(TestSupport.idleUntil(() -> column(certificates, R.id.certificate_tv_title).size() == 3));
        assertEquals(Arrays.asList("安全生产培训合格证", "消防设施操作员", "低压电工作业证"),
                column(certificates, R.id.certificate_tv_title));

        BaseActivity first = (BaseActivity) open(CertificateDetailActivity.class, tapRow(certificates, 0));
        // The dialog returned by getDialog is the one most recently shown, so loading starts with
        // it open and the wait below proves the load ends it.
        assertSame(first.getDialog(), ShadowDialog.getLatestDialog());
        assertTrue(TestSupport.idleUntil(() -> !first.getDialog().isShowing()));
        assertTrue(TestSupport.texts(first).containsAll(Arrays.asList("证书名称：安全生产培训合格证", "获得时间：2024-12-01",
                "证书编号：AQ20241201001", "证书状态：有效", "复审时间：2027-12-01", "C绩效：优秀")));

        // only type 1 shows the C performance
        BaseActivity second = (BaseActivity) open(CertificateDetailActivity.class, tapRow(certificates, 1));
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(second).contains("证书名称：消防设施操作员")));
        // For the second certificate the dialog is already closed once its name is shown.
        assertFalse(second.getDialog().isShowing());
        assertFalse(second.findViewById(R.id.certificate_tv_cperformance).isShown());

        Intent otherIntent = tapRow(certificates, 2);
        assertEquals(OtherCertificateDetailActivity.class.getName(), otherIntent.getComponent().getClassName());
        BaseActivity other = (BaseActivity) open(OtherCertificateDetailActivity.class, otherIntent);
        assertSame(other.getDialog(), ShadowDialog.getLatestDialog());
        assertTrue(TestSupport.idleUntil(() -> !other.getDialog().isShowing()));
        assertTrue(TestSupport.texts(other).containsAll(Arrays.asList("证书名称：低压电工作业证", "发证机构：应急管理局",
                "保存地址：人力资源部档案室")));

        // a certificate the stand-in does not know: the dialog still ends, nothing is filled in
        Intent missing = new Intent(otherIntent).putExtra(AppConstants.ACTIVITY_Ctf_ID, "X-0");
        BaseActivity none = (BaseActivity) open(OtherCertificateDetailActivity.class, missing);
        assertTrue(TestSupport.idleUntil(() -> !none.getDialog().isShowing()));
        assertFalse(TestSupport.texts(none).contains("证书名称：低压电工作业证"));
        // CertificateDetailActivity is also opened directly with the unknown id and typeId 1, so
        // its name field must stay without the label.
        BaseActivity noneDetail = (BaseActivity) open(CertificateDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CertificateDetailActivity.class)
                        .putExtra(AppConstants.ACTIVITY_Ctf_ID, "X-0").putExtra("typeId", 1));
        assertTrue(TestSupport.idleUntil(() -> !noneDetail.getDialog().isShowing()));
        assertFalse(((TextView) noneDetail.findViewById(R.id.certificate_tv_name)).getText().toString().contains("证书名称"));
    }
}
