/*
 * Robolectric tests that drive the app's online and face-to-face training screens against a
 * StandInServer. Each test starts activities, waits for the server's data to appear in their
 * views, then taps or clicks and checks the started intents, the toasts and the records the server
 * kept. setUp starts the server and logs a user in before every test. Each activity made through
 * start is remembered so tearDown can take it down before the server stops. Helpers flatten list
 * rows and recycler items into lists of visible texts. QR sign-in is driven by feeding
 * ScanActivity's camera NV21 preview frames that carry a code drawn with ZXing.
 */
package com.velsatia.zgxy.train;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.examine.ExamineTestAnswerActivity;
import com.velsatia.zgxy.examine.ExamineTestDetailActivity;
import com.velsatia.zgxy.main.MainMenuActivity;
import com.velsatia.zgxy.main.SearchModuleActivity;
import com.velsatia.zgxy.mine.MineFragment;
import com.velsatia.zgxy.mine.MineTrainHistoryActivity;
import com.velsatia.zgxy.player.VideoPlayerActivity;
import com.velsatia.zgxy.stub.StandInServer;
import com.velsatia.zgxy.study.StudyResPDFActivity;
import com.velsatia.zgxy.train.frag.FTFTrainClassExamineDetailActivity;
import com.velsatia.zgxy.train.frag.FTFTrainDetailFragment;
import com.velsatia.zgxy.train.frag.FTFTrainFragment;
import com.velsatia.zgxy.train.frag.FTFTrainOfflineExamineFragment;
import com.velsatia.zgxy.train.frag.FTFTrainOnlineExamineFragment;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.zbarscan.ScanActivity;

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
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.velsatia.zgxy.TestSupport.find;
import static com.velsatia.zgxy.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Online and face-to-face training classes: the main-menu tabs' lists, intro and enrol, the class details, the
 * older face-to-face detail and offline exam screens that nothing opens, and signing in to a class by its QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainClassTest {

    /**
     * Replaced in setUp before every test. Queried through records(name) for what the screens
     * sent, such as "zans", "classEnrolls", "attendances", "examHistories" and "classSigns".
     */
    private StandInServer server;
    /**
     * Every controller made by start, in the order the screens were started. JUnit makes a new
     * test instance per test, so a test that starts its screen first finds that controller at
     * index 0.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();

    /**
     * Runs before each test. The server must be up and the user logged in before any screen is
     * built, because screens ask for their data while they are being set up.
     */
    @Before
    public void setUp() throws Exception {
        // Kept in a field so tests can read its records and tearDown can stop it.
        server = TestSupport.startServer();
        TestSupport.loginAs("zhangsan");
    }

    /**
     * Screens built directly with Robolectric.buildActivity do not go through start, so they are
     * not in built and are not torn down here.
     */
    @After
    public void tearDown() {
        // Controllers are taken down in the order they were started, each through pause, stop and
        // destroy.
        for (ActivityController<?> c : built) {
            c.pause().stop().destroy();
        }
        // Stopped only after all remembered screens are destroyed, so requests those screens send
        // while pausing or stopping still find the server running.
        server.stop();
    }

    /**
     * Covers the online-class tab: listing, praising a class, choosing between intro and detail on
     * a click, and searching with type 7.
     */
    @Test
    public void theTabListsClassesPraisesSearchesAndOpensIntroOrDetail() {
        // The main menu is built through start so tearDown destroys it.
        MainMenuActivity menu = start(MainMenuActivity.class, null);
        ((RadioButton) menu.findViewById(R.id.rb_menu_examine)).performClick();
        // The tab fragment is found by its tag, which is the simple name of TrainClassFragment.
        Fragment tab = menu.getSupportFragmentManager().findFragmentByTag(TrainClassFragment.class.getSimpleName());
        // Waits until the tab has made both pages. In these tests the first child holds all
        // classes and the second holds the user's own classes.
        TestSupport.idleUntil(() -> tab.getChildFragmentManager().getFragments().size() == 2);
        // The first child page is the list of every online class.
        ListView all = list(tab.getChildFragmentManager().getFragments().get(0));
        // Three rows means the server's list has arrived and been bound.
        assertTrue(TestSupport.idleUntil(() -> rows(all).size() == 3));
        // Rows are joined with "|", so a check on the title plus "|" matches only when the title
        // is the row's whole first visible text.
        assertTrue(rows(all).get(0).startsWith("新员工入职培训（线上）|"));
        assertTrue(rows(all).get(1).startsWith("安全生产月专题培训|"));

        // praise: the count goes up and the stand-in keeps it
        View row = all.getAdapter().getView(1, null, all);
        // The count shown before the click, read as text and parsed as a number below.
        String before = ((TextView) row.findViewById(R.id.tv_praise_train)).getText().toString();
        // The click goes to the praise container, not to the count text inside it.
        row.findViewById(R.id.ll_praise_train).performClick();
        // The row is rebuilt on each poll, because only a freshly bound view shows the adapter's
        // updated count. For example, a shown "4" must become "5".
        assertTrue(TestSupport.idleUntil(() -> ((TextView) all.getAdapter().getView(1, null, all)
                .findViewById(R.id.tv_praise_train)).getText().toString()
                .equals(String.valueOf(Integer.parseInt(before) + 1))));
        // The server must hold a praise by userId 1, the logged-in user as the records show, with
        // targetType "C" and targetId 202.
        assertTrue(server.records("zans").stream().anyMatch(z -> z.get("userId").getAsInt() == 1
                && "C".equals(z.get("targetType").getAsString()) && z.get("targetId").getAsInt() == 202));

        // an enrolled class opens the detail, the others the intro
        all.performItemClick(null, 0, 0);
        // Course 201 is one the user is enrolled in, so clicking its row starts the detail screen
        // with its id.
        Intent detail = shadowOf(menu).getNextStartedActivity();
        // The component class name identifies which screen the click chose.
        assertEquals(TrainClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        // ACTIVITY_ID carries the course id. The -1 default makes a missing extra fail the check.
        assertEquals(201, detail.getIntExtra(AppConstants.ACTIVITY_ID, -1));
        // Course 202 is not yet enrolled, so its row opens the intro screen instead.
        all.performItemClick(null, 1, 1);
        Intent intro = shadowOf(menu).getNextStartedActivity();
        assertEquals(TrainClassIntroActivity.class.getName(), intro.getComponent().getClassName());
        // The intro must get the id of the clicked row, 202.
        assertEquals(202, intro.getIntExtra(AppConstants.ACTIVITY_ID, -1));

        // search type 7
        tap(tab.getView().findViewById(R.id.topbar_tv_left));
        // The tab's left top-bar view opens the search screen.
        Intent search = shadowOf(menu).getNextStartedActivity();
        // The search type is passed as an int extra. 7 is the online classes' type in these tests.
        assertEquals(7, search.getIntExtra("INTENT_SEARCH_TYPE", -1));
        // The search screen is built from the very intent the tab fired, so it receives the same
        // search type.
        SearchModuleActivity searching = start(SearchModuleActivity.class, search);
        ((EditText) searching.findViewById(R.id.search_et)).setText("管理");
        tap(searching.findViewById(R.id.topbar_tv_search));
        // Results appear in a fragment that the search screen adds after the search is made.
        TestSupport.idleUntil(() -> searching.getSupportFragmentManager().getFragments().size() > 0);
        ListView found = list(searching.getSupportFragmentManager().getFragments().get(0));
        // Only one class matches the search term.
        assertTrue(TestSupport.idleUntil(() -> rows(found).size() == 1));
        assertTrue(rows(found).get(0).startsWith("管理者能力提升班|"));
    }

    /**
     * The standalone list screen shows the same three classes as the tab and uses the same search
     * type.
     */
    @Test
    public void theClassListScreenListsTheOnlineClassesAndSearchesThem() {
        TrainClassListActivity screen = start(TrainClassListActivity.class, null);
        // This screen keeps its list directly in its layout, not inside a fragment.
        ListView all = screen.findViewById(R.id.include_loadmore_lv);
        assertTrue(TestSupport.idleUntil(() -> rows(all).size() == 3));
        assertTrue(rows(all).get(0).startsWith("新员工入职培训（线上）|"));
        // its search is the online classes' search (type 7), as the tab's
        tap(screen.findViewById(R.id.topbar_tv_right1));
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchModuleActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(7, search.getIntExtra("INTENT_SEARCH_TYPE", -1));
    }

    /**
     * Enrolling in class 203 from its intro must start the detail screen, leave an enrolment on
     * the server and make the "mine" page grow from one row to two.
     */
    @Test
    public void enrollingOpensTheDetailAndRefreshesMyClasses() {
        MainMenuActivity menu = start(MainMenuActivity.class, null);
        ((RadioButton) menu.findViewById(R.id.rb_menu_examine)).performClick();
        // Same tab lookup as in the first test.
        Fragment tab = menu.getSupportFragmentManager().findFragmentByTag(TrainClassFragment.class.getSimpleName());
        // Waits until both child pages exist, so index 1 can be read safely.
        TestSupport.idleUntil(() -> tab.getChildFragmentManager().getFragments().size() == 2);
        ((ViewPager) tab.getView().findViewById(R.id.vp_context)).setCurrentItem(1);
        // The second child page lists the user's own classes.
        ListView mine = list(tab.getChildFragmentManager().getFragments().get(1));
        // Also waits for an adapter, because the page may not have one until its data arrives.
        assertTrue(TestSupport.idleUntil(() -> mine.getAdapter() != null && rows(mine).size() == 1));
        assertTrue(rows(mine).get(0).startsWith("新员工入职培训（线上）|"));
        // Kept for the click below, which picks the third class, 203.
        ListView all = list(tab.getChildFragmentManager().getFragments().get(0));
        assertTrue(TestSupport.idleUntil(() -> rows(all).size() == 3));
        // Clicking position 2 fires an intro intent for the unenrolled class 203.
        all.performItemClick(null, 2, 2);

        // The intro is built from the intent the menu fired, so it gets course 203.
        TrainClassIntroActivity intro = start(TrainClassIntroActivity.class, shadowOf(menu).getNextStartedActivity());
        TextView enroll = intro.findViewById(R.id.tv_enroll_train);
        // The title shows once the intro's data has loaded. The description is then checked
        // without another wait.
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(intro).contains("管理者能力提升班")));
        assertTrue(TestSupport.texts(intro).contains("面向基层管理者的能力提升课程。"));
        // An unenrolled class that needs no approval offers the enrol button with its initial
        // text.
        assertEquals("立即报名", enroll.getText().toString());
        tap(enroll);
        // The success toast marks the end of the enrol request.
        assertTrue(TestSupport.idleUntil(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast())));
        // A successful enrolment moves on to the class detail for the same course.
        Intent detail = shadowOf(intro).getNextStartedActivity();
        assertEquals(TrainClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(203, detail.getIntExtra(AppConstants.ACTIVITY_ID, -1));
        // The server must now hold an ENROLLED record for user 1 and course 203.
        assertTrue(server.records("classEnrolls").stream().anyMatch(e -> e.get("userId").getAsInt() == 1
                && e.get("courseId").getAsInt() == 203 && "ENROLLED".equals(e.get("enrollStatus").getAsString())));
        // The "mine" page refreshes on its own after the enrolment, without another tap.
        assertTrue(TestSupport.idleUntil(() -> rows(mine).size() == 2));
    }

    /**
     * Class 202 needs approval: enrolling turns the button into a disabled waiting state and
     * starts no screen. Class 201 is already enrolled, so its intro hides the button.
     */
    @Test
    public void aClassNeedingApprovalWaitsAndAnEnrolledOneOffersNoButton() {
        // Kept so the second intro below can copy it with a different id.
        Intent intent = intent(TrainClassIntroActivity.class, 202);
        TrainClassIntroActivity intro = start(TrainClassIntroActivity.class, intent);
        TextView enroll = intro.findViewById(R.id.tv_enroll_train);
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(intro).contains("安全生产月专题培训")));
        assertEquals("立即报名", enroll.getText().toString());
        tap(enroll);
        // After the request the button's text changes in place, instead of the screen moving on.
        assertTrue(TestSupport.idleUntil(() -> "审批中".equals(enroll.getText().toString())));
        assertEquals("报名成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // While approval is pending, the button no longer takes clicks.
        assertFalse(enroll.isClickable());
        // Null means no activity was started at all, so no detail opened.
        assertNull(shadowOf(intro).getNextStartedActivity());

        // The copied intent gets ACTIVITY_ID replaced by 201.
        TrainClassIntroActivity enrolled = start(TrainClassIntroActivity.class,
                new Intent(intent).putExtra(AppConstants.ACTIVITY_ID, 201));
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(enrolled).contains("新员工入职培训（线上）")));
        // GONE rather than disabled: an enrolled class shows no button at all.
        assertEquals(View.GONE, enrolled.findViewById(R.id.tv_enroll_train).getVisibility());
    }

    /**
     * The online class detail shows resources and a schedule. Opening a resource records
     * attendance, and returning marks it completed but does not count the period twice. The survey
     * is answered and submitted, then reopens as a review with percentages.
     */
    @Test
    public void theDetailShowsResourcesSurveyAndScheduleAndOpensThem() {
        // startPaged holds the server back until the detail's pager has made its pages.
        TrainClassDetailActivity detail = startPaged(TrainClassDetailActivity.class,
                intent(TrainClassDetailActivity.class, 201));
        // The detail's controller is first in built, because it was the first screen this test
        // started. It is used below to simulate leaving and returning.
        ActivityController<?> screen = built.get(0);
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(detail).contains("新员工入职培训（线上）")));
        ViewPager pager = detail.findViewById(R.id.vp_context);
        assertEquals("相关资料", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("培训安排", pager.getAdapter().getPageTitle(1).toString());
        // Both pages' fragments sit in the activity's own fragment manager.
        List<Fragment> pages = detail.getSupportFragmentManager().getFragments();
        RecyclerView res = recycler(pages, TrainClassResFragment.class);
        RecyclerView schedule = recycler(pages, TrainScheduleFragment.class);
        // Waits for an adapter holding three rows, which means the resources have arrived.
        assertTrue(TestSupport.idleUntil(() -> res.getAdapter() != null && res.getAdapter().getItemCount() == 3));
        assertTrue(itemTexts(res, 0).contains("公司发展历程"));
        assertTrue(itemTexts(res, 1).contains("员工手册"));
        assertTrue(itemTexts(res, 2).contains("培训满意度调查"));
        // Checked without waiting, because by the time the resources have arrived the schedule's
        // rows are already bound.
        assertEquals(2, schedule.getAdapter().getItemCount());
        assertTrue(itemTexts(schedule, 0).contains("主题：公司制度介绍"));

        // a resource: attendance, then its viewer; back from it the study period is saved
        tap(item(res, 1).findViewById(R.id.study_rl));
        // peek leaves the intent in place, so the next line can still take it.
        assertTrue(TestSupport.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Intent pdf = shadowOf(detail).getNextStartedActivity();
        assertEquals(StudyResPDFActivity.class.getName(), pdf.getComponent().getClassName());
        // Only the end of the url is checked.
        assertTrue(pdf.getStringExtra("url").endsWith("resources/files/guide.pdf"));
        // The attendance for module 1013 must exist with this actAttId by the time the viewer has
        // been started.
        assertEquals(201001, attendance(1013).get("actAttId").getAsInt());
        // A pause then resume stands for coming back from the viewer, which must save the study
        // and set completedFlag to 1.
        screen.pause().resume();
        assertTrue(TestSupport.idleUntil(() -> attendance(1013).get("completedFlag").getAsInt() == 1));
        // a later return to the class does not count that period again
        int studied = attendance(1013).get("studyPeriod").getAsInt();
        // The condition is never met, so this call only lets 1500 ms pass before the second
        // return.
        TestSupport.idleUntil(() -> false, 1500);
        // A second return with time having passed.
        screen.pause().resume();
        // Gives the screen time to send anything it would send on resume, before the value is
        // compared.
        TestSupport.idleUntil(() -> false, 1000);
        // An unchanged studyPeriod shows that the second return added nothing.
        assertEquals(studied, attendance(1013).get("studyPeriod").getAsInt());

        // the survey: start the test, then the answer screen, answered and submitted
        tap(item(res, 2).findViewById(R.id.study_rl));
        assertTrue(TestSupport.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Intent answer = shadowOf(detail).getNextStartedActivity();
        assertEquals(ExamineTestAnswerActivity.class.getName(), answer.getComponent().getClassName());
        // Both flags default to false, so each must have been set on the intent.
        assertTrue(answer.getBooleanExtra("isTrain", false));
        assertTrue(answer.getBooleanExtra("isTest", false));
        // Built outside start, so this controller is destroyed by hand below and not by tearDown.
        ActivityController<ExamineTestAnswerActivity> survey =
                Robolectric.buildActivity(ExamineTestAnswerActivity.class, answer).setup();
        // find returns the view whose text is the option label.
        View option = find(survey.get().getWindow().getDecorView(), "A. 满意");
        // Climbs from the label to the option row with id examine_ll_option, since the click is
        // performed on that row and not on its text.
        while (option.getId() != R.id.examine_ll_option) {
            option = (View) option.getParent();
        }
        option.performClick();
        // The right top-bar view submits. The confirmation then shows in a popup window.
        tap(survey.get().findViewById(R.id.topbar_tv_right1));
        // The latest popup is the submit confirmation. Its sure button completes the submission.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_sure_dialog).performClick();
        // The answer screen finishing marks the end of the submission.
        assertTrue(TestSupport.idleUntil(() -> survey.get().isFinishing()));
        // The first exam history of user 1 for module 505. get throws if none exists, which fails
        // the test.
        JsonObject h = server.records("examHistories").stream().filter(r -> r.get("userId").getAsInt() == 1
                && r.get("moduleId").getAsInt() == 505).findFirst().get();
        // isSubmit 1 marks a submitted history.
        assertEquals(1, h.get("isSubmit").getAsInt());
        // The answers are kept as a string under a question key. The whole value is compared
        // exactly.
        assertEquals("1~121,122,123~121", h.getAsJsonObject("answers").get("sin_que_51_12").getAsString());
        // closed, the survey reopens as the submitted answers
        survey.pause().stop().destroy();
        tap(item(res, 2).findViewById(R.id.study_rl));
        // Reopening the same survey row after submission.
        assertTrue(TestSupport.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Intent review = shadowOf(detail).getNextStartedActivity();
        // Defaults to true, so the check fails unless isTest is present and false.
        assertFalse(review.getBooleanExtra("isTest", true));
        // The review opens the history just saved, identified by its actTestHistoryId.
        assertEquals(h.get("actTestHistoryId").getAsInt(), review.getIntExtra("actTestHistoryId", 0));
        // beside each option, the share of the submissions that chose it
        View answers = Robolectric.buildActivity(ExamineTestAnswerActivity.class, review).setup().get()
                .getWindow().getDecorView();
        // Waits until the last option is drawn before reading the percentages.
        assertTrue(TestSupport.idleUntil(() -> find(answers, "C. 不满意") != null));
        // The only submission chose A, so A shows 100% and the other two 0%.
        assertEquals("100%", percentage(answers, "A. 满意"));
        assertEquals("0%", percentage(answers, "B. 一般"));
        assertEquals("0%", percentage(answers, "C. 不满意"));
    }

    /**
     * Reads the share shown beside an option. The option's label sits two levels below the row
     * that holds examine_tv_progress. It throws if the label is not found.
     */
    private static String percentage(View root, String option) {
        View row = (View) find(root, option).getParent().getParent();
        return ((TextView) row.findViewById(R.id.examine_tv_progress)).getText().toString();
    }

    /**
     * Scanning from a class detail returns the code to the detail, which signs in. The main menu's
     * scanner carries no isResult flag, so it signs in by itself from the course id inside the
     * code.
     */
    @Test
    public void signingInByQrCodeTellsWhetherOneIsSignedIn() throws Exception {
        // Camera permission is granted before any scan, so the scanner can open the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The detail of class 201 is the one that handles the scan results below.
        TrainClassDetailActivity detail = startPaged(TrainClassDetailActivity.class,
                intent(TrainClassDetailActivity.class, 201));
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(detail).contains("新员工入职培训（线上）")));
        // The count before any scan. New sign records are found by index from here.
        int signs = server.records("classSigns").size();

        // "SIGN-201-2" names class 201, which matches the open detail, so the sign-in succeeds.
        assertEquals("签到成功", scan(detail, "SIGN-201-2"));
        assertEquals(signs + 1, server.records("classSigns").size());
        // Records are read in insertion order, so the new record sits at index signs.
        JsonObject sign = server.records("classSigns").get(signs);
        // The saved record is checked for traningId 2012 and userId 1.
        assertEquals(2012, sign.get("traningId").getAsInt());
        assertEquals(1, sign.get("userId").getAsInt());

        // signed in already: told so again, nothing new kept; another class's code or an unknown one fails
        assertEquals("签到成功", scan(detail, "SIGN-201-1"));
        // A code for class 301 fails on the detail of class 201, and so does an unknown code.
        assertEquals("签到失败", scan(detail, "SIGN-301-0"));
        assertEquals("签到失败", scan(detail, "NOPE"));
        // Only the first successful scan added a record. The repeat success and the failures kept
        // nothing.
        assertEquals(signs + 1, server.records("classSigns").size());

        // the main menu's scanner knows no class and signs in itself: the code names the class
        MainMenuActivity menu = start(MainMenuActivity.class, null);
        // The menu's scan icon starts the scanner for a result.
        tap(menu.findViewById(R.id.iv_scan));
        Intent plain = shadowOf(menu).getNextStartedActivityForResult().intent;
        // Without isResult, the scanner signs in itself instead of returning the code.
        assertFalse(plain.hasExtra("isResult"));
        // Cleared so the wait below sees only the toast from this scan.
        ShadowToast.reset();
        showCode(plain, "SIGN-301-1");
        assertTrue(TestSupport.idleUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast())));
        // The menu's sign-in is the second new record, stored under course 301 and traningId 3011.
        sign = server.records("classSigns").get(signs + 1);
        assertEquals(301, sign.get("courseId").getAsInt());
        assertEquals(3011, sign.get("traningId").getAsInt());
        // Cleared again, so the old success toast cannot satisfy the failure check.
        ShadowToast.reset();
        tap(menu.findViewById(R.id.iv_scan));
        // An unknown code scanned from the menu must show the failure toast.
        showCode(shadowOf(menu).getNextStartedActivityForResult().intent, "NOPE");
        assertTrue(TestSupport.idleUntil(() -> "签到失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    // ------------------------------------------------------------------ face-to-face classes

    @Test
    public void theTabAndTheHistoryListClassesAndOnlyAnEnrolledOneOpens() {
        // Face-to-face classes: the tab's list, the toast for a class not open for enrolment, a
        // search with type 3, and the training history in the personal centre.
        MainMenuActivity menu = start(MainMenuActivity.class, null);
        ((RadioButton) menu.findViewById(R.id.rb_menu_download)).performClick();
        // Kept only for its top bar. Its list is reached through the activity's fragments below.
        Fragment tab = menu.getSupportFragmentManager().findFragmentByTag(FTFTrainClassFragment.class.getSimpleName());
        // the tab puts its list into its own view through the screen's fragment manager
        ListView classes = list(fragment(menu.getSupportFragmentManager().getFragments(),
                FTFTrainClassListFragment.class));
        // Three face-to-face classes are listed. Rows are matched with contains, since the titles
        // need not come first.
        assertTrue(TestSupport.idleUntil(() -> rows(classes).size() == 3));
        assertTrue(rows(classes).get(0).contains("班组长安全管理培训班"));
        assertTrue(rows(classes).get(1).contains("消防应急演练培训"));

        // Position 1 is not open for enrolment, so the click shows a toast and starts nothing.
        classes.performItemClick(null, 1, 1);
        // Read right after the click, with no wait: the toast comes before any request.
        assertEquals("对不起，该培训班未开放报名，暂不能参加", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());
        // Position 0, class 301, opens the face-to-face detail.
        classes.performItemClick(null, 0, 0);
        Intent detail = shadowOf(menu).getNextStartedActivity();
        assertEquals(FTFTrainClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(301, detail.getIntExtra(AppConstants.ACTIVITY_ID, -1));

        // search type 3
        tap(tab.getView().findViewById(R.id.topbar_tv_right1));
        // Here the search opens from the right top-bar view, with type 3.
        Intent search = shadowOf(menu).getNextStartedActivity();
        assertEquals(3, search.getIntExtra("INTENT_SEARCH_TYPE", -1));
        SearchModuleActivity searching = start(SearchModuleActivity.class, search);
        ((EditText) searching.findViewById(R.id.search_et)).setText("消防");
        tap(searching.findViewById(R.id.topbar_tv_search));
        TestSupport.idleUntil(() -> searching.getSupportFragmentManager().getFragments().size() > 0);
        ListView found = list(searching.getSupportFragmentManager().getFragments().get(0));
        // Also waits for an adapter, which the results list may not have until the answer arrives.
        assertTrue(TestSupport.idleUntil(() -> found.getAdapter() != null && rows(found).size() == 1));
        assertTrue(rows(found).get(0).contains("消防应急演练培训"));

        // the personal centre's training history: one's enrolled classes
        ((RadioButton) menu.findViewById(R.id.rb_menu_mine)).performClick();
        // The personal centre tab, found by its tag.
        Fragment mine = menu.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getSimpleName());
        tap(mine.getView().findViewById(R.id.mine_train_tv));
        MineTrainHistoryActivity history = start(MineTrainHistoryActivity.class,
                shadowOf(menu).getNextStartedActivity());
        // The history screen keeps its list directly in its layout.
        ListView mineList = history.findViewById(R.id.include_loadmore_lv);
        // The user has one face-to-face class in the history, 301.
        assertTrue(TestSupport.idleUntil(() -> rows(mineList).size() == 1));
        assertTrue(rows(mineList).get(0).contains("班组长安全管理培训班"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        mineList.performItemClick(null, 0, 0);
        // A click on the history row opens class 301's detail.
        assertEquals(301, shadowOf(history).getNextStartedActivity().getIntExtra(AppConstants.ACTIVITY_ID, -1));
    }

    /**
     * The face-to-face detail has five pages. Each page's list is checked, then taps on online
     * exams, classroom tests and offline exams must open the right screens.
     */
    @Test
    public void theDetailShowsItsFiveTabsAndOpensExams() {
        FTFTrainClassDetailActivity detail = startPaged(FTFTrainClassDetailActivity.class,
                intent(FTFTrainClassDetailActivity.class, 301));
        // Waits for the class title before reading the pager.
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(detail).contains("班组长安全管理培训班")));
        ViewPager pager = detail.findViewById(R.id.vp_context);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        // All five titles, compared in order.
        assertEquals(Arrays.asList("培训详情", "相关资料", "培训安排", "在线考试", "线下考试"), titles);
        List<Fragment> pages = detail.getSupportFragmentManager().getFragments();
        // The five recyclers are found by fragment class. Some may fill only once their page is
        // shown.
        RecyclerView info = recycler(pages, FTFTrainDetailFragment.class);
        RecyclerView res = recycler(pages, FTFTrainClassResFragment1.class);
        RecyclerView offline = recycler(pages, FTFTrainFragment.class);
        RecyclerView online = recycler(pages, FTFTrainOnlineExamineFragment.class);
        RecyclerView offlineExams = recycler(pages, FTFTrainOfflineExamineFragment.class);
        assertTrue(TestSupport.idleUntil(() -> itemTexts(info, 0).contains("掌握班组安全管理方法")));
        // The resources page is made current before its rows are counted.
        pager.setCurrentItem(1);
        // Eight rows in total. Rows 0, 1 and 5 are each checked as a single text.
        assertTrue(TestSupport.idleUntil(() -> res.getAdapter().getItemCount() == 8));
        // resources grouped under their courses
        assertEquals(Arrays.asList("消防安全基础"), itemTexts(res, 0));
        assertEquals(Arrays.asList("消防器材使用演示"), itemTexts(res, 1));
        assertEquals(Arrays.asList("安全用电常识"), itemTexts(res, 5));
        // The schedule page, with two sessions.
        pager.setCurrentItem(2);
        assertEquals(2, offline.getAdapter().getItemCount());
        assertTrue(itemTexts(offline, 1).contains("主题：隐患排查实操"));
        pager.setCurrentItem(3);
        assertEquals(2, online.getAdapter().getItemCount());
        // The last page lists two offline exams.
        pager.setCurrentItem(4);
        assertEquals(2, offlineExams.getAdapter().getItemCount());

        // online exams go into the exam screens; a classroom test and an offline exam open their detail
        tap(item(online, 0));
        Intent exam = shadowOf(detail).getNextStartedActivity();
        assertEquals(ExamineTestDetailActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(506, exam.getIntExtra("moduleId", 0));
        // The second online item is a classroom test. It opens the face-to-face exam detail
        // instead.
        tap(item(online, 1));
        Intent classroom = shadowOf(detail).getNextStartedActivity();
        assertEquals(FTFTrainClassExamineDetailActivity.class.getName(), classroom.getComponent().getClassName());
        // The key is spelled as the screens use it. It defaults to false, so the extra must be set
        // to true.
        assertTrue(classroom.getBooleanExtra("isOffineExamine", false));
        tap(item(offlineExams, 0));
        // The first offline exam's detail is started and its texts are read.
        FTFTrainClassExamineDetailActivity offlineExam = start(FTFTrainClassExamineDetailActivity.class,
                shadowOf(detail).getNextStartedActivity());
        assertTrue(TestSupport.texts(offlineExam).containsAll(Arrays.asList("隐患排查实操考核", "现场识别并记录五处隐患。",
                "实训基地")));
    }

    /**
     * Resource 1001 reopens at its saved position, 30000 ms. Once the player has moved to 45000 ms
     * and is closed, the server keeps 45000 and the resource stays not completed.
     */
    @Test
    public void aResourceOpensFromWhereOneLeftItAndThePlayerKeepsThePosition() {
        // The detail of class 301, whose resources include the video.
        FTFTrainClassDetailActivity detail = startPaged(FTFTrainClassDetailActivity.class,
                intent(FTFTrainClassDetailActivity.class, 301));
        RecyclerView res = recycler(detail.getSupportFragmentManager().getFragments(),
                FTFTrainClassResFragment1.class);
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(detail).contains("班组长安全管理培训班")));
        ((ViewPager) detail.findViewById(R.id.vp_context)).setCurrentItem(1);
        assertTrue(TestSupport.idleUntil(() -> res.getAdapter().getItemCount() == 8));
        // Row 1 is the video resource.
        tap(item(res, 1).findViewById(R.id.study_rl));
        assertTrue(TestSupport.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        // The saved position is passed to the player as "position" in milliseconds.
        assertEquals(30000, video.getIntExtra("position", 0));

        // Built outside start and destroyed by hand below.
        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, video)
                .setup();
        VideoView view = player.get().findViewById(R.id.player_vv_video);
        // Gives the shadow video a length of 60000 ms, so 45000 is a position partway through.
        shadowOf(view).setDuration(60000);
        // Calls the player's prepared listener by hand, as a real VideoView would once the video
        // loaded.
        shadowOf(view).getOnPreparedListener().onPrepared(null);
        // The position that must be saved on close.
        view.seekTo(45000);
        // Closing the player is what sends the position to the server.
        player.pause().stop().destroy();
        // The attendance for module 1001 must hold the new position.
        assertTrue(TestSupport.idleUntil(() -> attendance(1001).get("playPosition").getAsInt() == 45000));
        // Stopping at 45000 of 60000 does not count as finishing, so completedFlag stays 0.
        assertEquals(0, attendance(1001).get("completedFlag").getAsInt());
    }

    /**
     * Face-to-face intro: class 303 enrols directly and opens its detail, while class 302 waits
     * for approval with a disabled button.
     */
    @Test
    public void theFaceToFaceIntroEnrolsAndOpensTheDetailOrWaitsForApproval() {
        // Class 303 needs no approval.
        FTFTrainClassIntroActivity intro = start(FTFTrainClassIntroActivity.class,
                intent(FTFTrainClassIntroActivity.class, 303));
        TextView enroll = intro.findViewById(R.id.tv_enroll_train);
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(intro).contains("新任经理培训班")));
        assertTrue(TestSupport.texts(intro).contains("新任经理的角色转变与管理技能。"));
        assertEquals("立即报名", enroll.getText().toString());
        tap(enroll);
        // Waits for the detail to be started rather than for the toast.
        assertTrue(TestSupport.idleUntil(() -> shadowOf(intro).peekNextStartedActivity() != null));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        Intent detail = shadowOf(intro).getNextStartedActivity();
        assertEquals(FTFTrainClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(303, detail.getIntExtra(AppConstants.ACTIVITY_ID, -1));
        // The intro also sets result code 401 and passes the new enrolStatus back to whoever
        // started it.
        assertEquals(401, shadowOf(intro).getResultCode());
        assertEquals("ENROLLED", shadowOf(intro).getResultIntent().getStringExtra("enrollStatus"));
        // The enrolment must be kept for user 1 and course 303.
        assertTrue(server.records("classEnrolls").stream().anyMatch(e -> e.get("userId").getAsInt() == 1
                && e.get("courseId").getAsInt() == 303));

        // Class 302 requires approval.
        FTFTrainClassIntroActivity approval = start(FTFTrainClassIntroActivity.class,
                intent(FTFTrainClassIntroActivity.class, 302));
        TextView wait = approval.findViewById(R.id.tv_enroll_train);
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(approval).contains("消防应急演练培训")));
        tap(wait);
        // As with online classes, approval turns the button text into the waiting state in place.
        assertTrue(TestSupport.idleUntil(() -> "审批中".equals(wait.getText().toString())));
        assertFalse(wait.isClickable());
        // No screen is started while approval is pending.
        assertNull(shadowOf(approval).getNextStartedActivity());
    }

    /**
     * The older face-to-face detail shows schedule then resources. The exam detail, given only an
     * exam id under TRAIN_EXAMINE_TYPEID, loads and shows that exam.
     */
    @Test
    public void theOlderDetailAndAnOfflineExamFetchedByItsIdShow() {
        // This screen's pager has its own id, ftf_vp_context.
        FTFTrainDetailActivity older = startPaged(FTFTrainDetailActivity.class,
                intent(FTFTrainDetailActivity.class, 301));
        ViewPager pager = older.findViewById(R.id.ftf_vp_context);
        // Schedule comes first here, the reverse of the online detail.
        assertEquals("培训安排", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("相关资料", pager.getAdapter().getPageTitle(1).toString());
        List<Fragment> pages = older.getSupportFragmentManager().getFragments();
        RecyclerView schedule = recycler(pages, FTFTrainScheduleFragment.class);
        RecyclerView res = recycler(pages, FTFTrainClassResFragment.class);
        // Waits for an adapter and one schedule row.
        assertTrue(TestSupport.idleUntil(() -> schedule.getAdapter() != null
                && schedule.getAdapter().getItemCount() == 1));
        assertTrue(itemTexts(schedule, 0).contains("主题：开班仪式"));
        pager.setCurrentItem(1);
        // Seven resource rows, from the video at 0 to the survey at 6.
        assertTrue(TestSupport.idleUntil(() -> res.getAdapter().getItemCount() == 7));
        assertEquals(Arrays.asList("消防器材使用演示"), itemTexts(res, 0));
        assertEquals(Arrays.asList("培训满意度调查"), itemTexts(res, 6));

        // Given an exam id under TRAIN_EXAMINE_TYPEID and no exam object, the screen must fetch
        // exam 3102 by itself.
        Intent byId = new Intent(RuntimeEnvironment.getApplication(), FTFTrainClassExamineDetailActivity.class)
                .putExtra(AppConstants.TRAIN_EXAMINE_TYPEID, 3102);
        FTFTrainClassExamineDetailActivity exam = start(FTFTrainClassExamineDetailActivity.class, byId);
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(exam).contains("安全管理笔试")));
        assertTrue(TestSupport.texts(exam).containsAll(Arrays.asList("闭卷笔试，60分钟。", "总部301教室")));
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the scanner from the detail's top-right button, shows it the code, hands its result back. */
    private String scan(TrainClassDetailActivity detail, String code) throws Exception {
        // Cleared first, so the toast returned is the one this scan caused.
        ShadowToast.reset();
        tap(detail.findViewById(R.id.topbar_tv_right1));
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), intent.getComponent().getClassName());
        // The detail asks the scanner to return the code instead of signing in itself.
        assertTrue(intent.getBooleanExtra("isResult", false));
        // showCode returns after the frame with the code has made the scanner finish.
        ScanActivity scan = showCode(intent, code);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // The scanner's result intent carries the scanned text under "result".
        assertEquals(code, shadowOf(scan).getResultIntent().getStringExtra("result"));
        // Hands the scanner's result to the detail, as if the scanner had closed.
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        // Waits up to 5000 ms for the detail to react with a toast. The return value is null if
        // none came.
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Starts the scanner; its surface comes up, the camera opens and hands it preview frames: an empty one, which
     * it passes over, then one that holds the code, which ends the scan.
     */
    private ScanActivity showCode(Intent intent, String code) throws Exception {
        // Built through start, so tearDown also takes down this scanner.
        ScanActivity scan = start(ScanActivity.class, intent);
        SurfaceView surface = find(scan.getWindow().getDecorView(), SurfaceView.class);
        // Every callback on the fake surface is told the surface now exists, which makes the
        // scanner open its camera.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // Read by reflection, because the scanner does not expose its camera.
        Camera camera = ReflectionHelpers.getField(scan, "mCamera");
        // Frames must match the preview size the camera is set to, or they would not be read
        // correctly.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame has width*height luminance bytes plus half as many chroma bytes. For 640
        // by 480 that is 460800.
        byte[] empty = new byte[size.width * size.height * 3 / 2];
        // An even grey at 128 holds no code, so the scanner keeps going.
        Arrays.fill(empty, (byte) 128);
        // The callback runs right away, so the check below sees its effect.
        shadowOf(camera).invokePreviewCallback(empty);
        assertFalse(scan.isFinishing());
        // The frame with the code ends the scan, which finishes the scanner.
        shadowOf(camera).invokePreviewCallback(qrFrame(code, size.width, size.height));
        assertTrue(scan.isFinishing());
        return scan;
    }

    /** An NV21 preview frame whose luminance is a QR code of the text, centred; chroma is neutral. */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        // Leaves a 20-pixel quiet border on the shorter side. For 640 by 480 the side is 440.
        int side = Math.min(width, height) - 40;
        // encode returns a matrix at least side wide, bigger only if the code needs more modules.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[width * height * 3 / 2];
        // Fills the luminance and chroma planes with 128. Only the luminance is written below, so
        // the chroma stays neutral.
        Arrays.fill(frame, (byte) 128);
        // Centres the code. A 440-wide matrix in a 640-wide frame starts at x 100.
        int left = (width - qr.getWidth()) / 2;
        // For a 440-tall matrix in a 480-tall frame, it starts at y 20.
        int top = (height - qr.getHeight()) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int qx = x - left;
                int qy = y - top;
                // Pixels outside the matrix count as light, which gives the code its quiet border.
                boolean dark = qx >= 0 && qy >= 0 && qx < qr.getWidth() && qy < qr.getHeight() && qr.get(qx, qy);
                // Writes only the first width*height bytes, the luminance plane: 0 for dark
                // modules and 255 for light.
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }

    /**
     * The first attendance of user 1 for the module, or null if there is none yet. Callers read
     * fields from it straight away.
     */
    private JsonObject attendance(int moduleId) {
        return server.records("attendances").stream().filter(a -> a.get("userId").getAsInt() == 1
                && a.get("moduleId").getAsInt() == moduleId).findFirst().orElse(null);
    }

    /**
     * The intent any of these screens is opened with: the course id under ACTIVITY_ID.
     */
    private static Intent intent(Class<?> screen, int courseId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(AppConstants.ACTIVITY_ID, courseId);
    }

    /**
     * Starts a screen whose pager hands the detail only to the pages it has made: the stand-in answers once the
     * screen is laid out, as a phone's network is slower than its first frame.
     */
    private <T extends Activity> T startPaged(Class<T> type, Intent intent) {
        // Holding the server's monitor for the whole setup keeps a server that synchronizes on
        // itself from answering until the screen has been built. The controller still goes into
        // built through start.
        synchronized (server) {
            return start(type, intent);
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the activity through create, start, resume and the first layout.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        built.add(c);
        return c.get();
    }

    /**
     * The fragment's view must already exist. Every loading list here uses the id
     * include_loadmore_lv.
     */
    private static ListView list(Fragment f) {
        return f.getView().findViewById(R.id.include_loadmore_lv);
    }

    /**
     * One string per row: its visible texts in view order, joined with "|". For a row that shows
     * "A" and then "B", this gives "A|B".
     */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds a fresh view for each row from the adapter, so rows the ListView has not laid
            // out are included too.
            out.add(String.join("|", textsOf(list.getAdapter().getView(i, null, list))));
        }
        return out;
    }

    /**
     * Returns the first fragment that is an instance of the type, subclasses included. Throws an
     * AssertionError naming the class if none matches, which fails the test.
     */
    private static Fragment fragment(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView recycler(List<Fragment> pages, Class<?> type) {
        // Every recycler-backed page here uses the id recyclerview. The page's view must already
        // exist.
        return fragment(pages, type).getView().findViewById(R.id.recyclerview);
    }

    /** The view of a recycler row, made and bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    private static View item(RecyclerView rv, int position) {
        // The unchecked cast lets the generic createViewHolder and bindViewHolder be called on the
        // list's adapter.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        // Creates a holder for the row's own view type, so lists with several kinds of row bind
        // correctly.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        // The view stands apart from the RecyclerView's laid-out children. Taps on it still reach
        // the listeners the adapter set.
        return holder.itemView;
    }

    private static List<String> itemTexts(RecyclerView rv, int position) {
        return textsOf(item(rv, position));
    }

    /**
     * Depth-first list of a view's non-empty texts. A view that is GONE or INVISIBLE is skipped
     * together with everything under it.
     */
    private static List<String> textsOf(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are left out, so blank labels add no "" entries to a row.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // Children are visited after the view itself, so texts come out in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(textsOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
