/*
 * Robolectric tests that drive the question-and-answer screens against a server that TestSupport
 * starts for each test. Each test logs in as a user, opens screens through build or start so
 * tearDown can take them down, taps views, and uses TestSupport.idleUntil to wait until
 * network-backed lists settle. It then checks both what the screens show and the records the
 * server stored. Helpers read back list titles, answer texts, dialog and popup contents and
 * top-bar icons, and record and marks query the server's records by key or by target. Screens that
 * hand a result back are tested by pausing and stopping the calling controller, running the child
 * screen, then restarting the caller so its resume path runs.
 */
package com.velsatia.zgxy.ask;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.ask.AskActionImpl;
import com.velsatia.zgxy.main.MainMenuActivity;
import com.velsatia.zgxy.main.SearchAllActivity;
import com.velsatia.zgxy.main.SearchModuleActivity;
import com.velsatia.zgxy.model.app.ask.KnowAnswerEntity;
import com.velsatia.zgxy.model.app.ask.KnowQuestionEntity;
import com.velsatia.zgxy.model.app.mine.MineRelationEntity;
import com.velsatia.zgxy.okhttp.OkHttpUtils;
import com.velsatia.zgxy.photopicker.PhotoPagerActivity;
import com.velsatia.zgxy.photopicker.PhotoPickerActivity;
import com.velsatia.zgxy.stub.StandInServer;
import com.velsatia.zgxy.utils.SelectPicUtil;
import com.velsatia.zgxy.utils.eventbus.AskCatalogMsgEvent;

import org.greenrobot.eventbus.EventBus;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;

import static com.velsatia.zgxy.TestSupport.tap;
import static com.velsatia.zgxy.TestSupport.tapCell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Questions and answers: the lists and the question search, asking a question, and a
 * question's page with its answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AskTest {

    /**
     * Replaced in setUp before every test and stopped in tearDown; record and marks read its
     * stored records.
     */
    private StandInServer server;
    /**
     * Every controller made by build, kept so tearDown can pause, stop and destroy each activity a
     * test opened.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : built) {
            controller.pause().stop().destroy();
        }
        // Stopped only after the loop above has destroyed every built activity.
        server.stop();
    }

    /**
     * setup() takes the activity through create, start and resume, and visible() attaches its
     * window so views are laid out and can be tapped. The controller is returned so a test can
     * pause, stop and restart a screen to act out leaving it and coming back.
     */
    private <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        built.add(controller);
        return controller;
    }

    /**
     * For screens a test never needs to cycle; they are still recorded in built for teardown.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        return build(type, intent).get();
    }

    /**
     * Reads the newest PopupWindow the application shadow has recorded, so it is called right
     * after a tap that opens a popup (photo source, delete confirmation, share text).
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** A small real image in the app's cache, as the picker or the camera leaves one. */
    private static String photo(Activity activity, String name) throws Exception {
        // FileOutputStream truncates an existing file, so reusing a name replaces the earlier
        // image.
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 bitmap compressed to JPEG at quality 90, so the path holds a decodable
            // image and not an empty file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Builds the result intent that the picker and preview results are delivered with in these
     * tests. For example, picked(b, filePath) carries two paths, and the form then shows two photo
     * cells plus the add cell.
     */
    private static Intent picked(String... paths) {
        return new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(paths)));
    }

    /**
     * Casts to TextView, so the id must name a TextView or a subclass.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Calls the app's API (for records other users made before) and waits for the answer. */
    private static void call(Consumer<IActionCallbackListener<Object>> request) {
        // A one-element array, because the anonymous listener can only capture an effectively
        // final local and still has to flip the flag.
        boolean[] done = {false};
        request.accept(new IActionCallbackListener<Object>() {
            @Override
            public void onSuccess(Object data, Object... extras) {
                done[0] = true;
            }

            @Override
            public void onFailure(String code, String message) {
                // A failure reply raises an AssertionError with the server's message instead of
                // leaving done false.
                throw new AssertionError(message);
            }
        });
        // Returns only once onSuccess has run, so the next seeded record or screen sees this one.
        assertTrue(TestSupport.idleUntil(() -> done[0]));
    }

    /**
     * Keeps only KnowQuestionEntity items, in adapter order, and skips adapter items of any other
     * type.
     */
    private static List<String> titles(ListView lv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (lv.getAdapter().getItem(i) instanceof KnowQuestionEntity) {
                out.add(((KnowQuestionEntity) lv.getAdapter().getItem(i)).getTitle());
            }
        }
        return out;
    }

    /** Opens a question from the question list, as its user does. */
    private AskInfoActivity open(String title) {
        // Builds a fresh question list on every call, so a test that opens two questions builds
        // two lists.
        AskListActivity list = start(AskListActivity.class, null);
        ListView lv = list.findViewById(R.id.include_loadmore_lv);
        // The list fills asynchronously, so the wanted title is awaited before its position is
        // looked up.
        assertTrue(TestSupport.idleUntil(() -> titles(lv).contains(title)));
        int i = titles(lv).indexOf(title);
        // The index found in titles is used both as the child index and as the item position.
        lv.performItemClick(lv.getChildAt(i), i, 0);
        assertTrue(TestSupport.idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null));
        // Robolectric records a started activity without launching it, so the page is built from
        // the intent the list started.
        AskInfoActivity page = start(AskInfoActivity.class, shadowOf(list).getNextStartedActivity());
        // the title shows from the list entry at once; the page is ready once its detail request is answered
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(page).contains(title)
                && OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0));
        // Runs any UI work the final response posted to the main looper, so the page is settled
        // when returned.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Answer texts in adapter order, skipping items of any other type.
     */
    private static List<String> answers(AskInfoActivity page) {
        List<String> out = new ArrayList<>();
        ListView lv = page.findViewById(R.id.include_loadmore_lv);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (lv.getAdapter().getItem(i) instanceof KnowAnswerEntity) {
                out.add(((KnowAnswerEntity) lv.getAdapter().getItem(i)).getAnswerText());
            }
        }
        return out;
    }

    /** The view of one answer on a question's page. */
    private static View row(AskInfoActivity page, String answerText) {
        // Searches only rows that are laid out, so the answer must be on screen; the h1600dp
        // qualifier on the class gives a tall screen that lays out more rows. An answer row is
        // recognised by holding an ask_ll_zan view, then matched on its ask_tv_context text.
        ListView lv = page.findViewById(R.id.include_loadmore_lv);
        for (int i = 0; i < lv.getChildCount(); i++) {
            View row = lv.getChildAt(i);
            if (row.findViewById(R.id.ask_ll_zan) != null
                    && answerText.equals(((TextView) row.findViewById(R.id.ask_tv_context)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row of " + answerText);
    }

    /** The picture a top-bar button shows. */
    private static int icon(Activity activity, int id) {
        // getCompoundDrawables returns left, top, right and bottom, so the first drawable set in
        // that order decides. The result is the resource it was created from, or 0 when the button
        // shows none.
        for (Drawable d : ((TextView) activity.findViewById(id)).getCompoundDrawables()) {
            if (d != null) {
                return shadowOf(d).getCreatedFromResId();
            }
        }
        return 0;
    }

    /**
     * Only the latest dialog is read, and only while it is showing; otherwise the list is empty.
     */
    private static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            collect(d.getWindow().getDecorView(), out);
        }
        return out;
    }

    /**
     * Walks the view tree depth first, parent before children, and keeps the non-empty text of
     * every TextView subclass, buttons and edit fields included.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // The instanceof test in the loop condition makes a leaf view run no iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Compares as strings, so a numeric key matches an int argument. For example
     * record("questions", "knowQuestionId", 3) finds the question whose id reads "3". It returns
     * the first match, or null when none matches.
     */
    private JsonObject record(String kind, String key, Object value) {
        for (JsonObject o : server.records(kind)) {
            // Records without the key are skipped instead of failing.
            if (o.has(key) && o.get(key).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** How many praises or collects of a target the user has. */
    private int marks(String kind, String type, int targetId, int userId) {
        int n = 0;
        for (JsonObject o : server.records(kind)) {
            if (type.equals(o.get("targetType").getAsString()) && o.get("targetId").getAsInt() == targetId
                    && o.get("userId").getAsInt() == userId) {
                n++;
            }
        }
        return n;
    }

    // ------------------------------------------------------------------ lists and search

    @Test
    public void theHomeShortcutListsQuestionsNewestFirstAndARowOpensTheQuestion() {
        // The user is logged in before any screen is built, since the screens load that user's
        // data when set up.
        TestSupport.loginAs("zhangsan");
        MainMenuActivity menu = start(MainMenuActivity.class, null);
        RecyclerView shortcuts = menu.findViewById(R.id.home_recycle_bt);
        // The shortcut row binds asynchronously; position 1 is the shortcut that opens the
        // question list.
        assertTrue(TestSupport.idleUntil(() -> shortcuts.findViewHolderForAdapterPosition(1) != null));
        tap(shortcuts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.home_recycle_bt_1));
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(AskListActivity.class.getName(), intent.getComponent().getClassName());

        AskListActivity list = start(AskListActivity.class, intent);
        ListView lv = list.findViewById(R.id.include_loadmore_lv);
        // The server holds four questions at the start, and they are expected newest first.
        assertTrue(TestSupport.idleUntil(() -> titles(lv).size() == 4));
        assertEquals(Arrays.asList("年假怎么申请？", "灭火器多久检查一次？", "车间用电有哪些注意事项？", "如何修改登录密码？"), titles(lv));
        // Each row shows its asker, time, title, the reward label and amount, the answer count and
        // the solved state.
        assertTrue(TestSupport.texts(list).containsAll(Arrays.asList(
                "小张", "2025-06-05 15:00", "年假怎么申请？", "悬赏", "5", "回答", "0", "未解决",
                "李工", "灭火器多久检查一次？", "10", "2", "六六", "车间用电有哪些注意事项？", "20", "已解决")));

        // The second row is the fire-extinguisher question, whose page must show both of its
        // answers.
        lv.performItemClick(lv.getChildAt(1), 1, 0);
        assertTrue(TestSupport.idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null));
        AskInfoActivity page = start(AskInfoActivity.class, shadowOf(list).getNextStartedActivity());
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(page).containsAll(Arrays.asList("问题详情", "李工",
                "灭火器多久检查一次？", "每月检查一次压力表和铅封。", "建议每月巡检，每年由专业机构检测。"))));
    }

    @Test
    public void aPullAtTheEndLoadsTheNextPageAndAFilterOrAReturnStartsAgainFromPageOne() {
        TestSupport.loginAs("zhangsan");
        AskActionImpl action = new AskActionImpl(RuntimeEnvironment.getApplication());
        // Eight more questions from zhangsan in catalog 42 with no reward make twelve in all: a
        // first page of ten, then two.
        for (int i = 1; i <= 8; i++) {
            String title = "新问题" + i;
            call(l -> action.saveQuestion(title, 0, 42, "", new HashMap<>(), l));
        }
        ActivityController<AskListActivity> controller = build(AskListActivity.class, null);
        AskListActivity list = controller.get();
        ListView lv = list.findViewById(R.id.include_loadmore_lv);
        View ptr = list.findViewById(R.id.include_loadmore_ptr);
        // Only the first page of ten is loaded at first, and the newest question heads it.
        assertTrue(TestSupport.idleUntil(() -> titles(lv).size() == 10));
        assertEquals("新问题8", titles(lv).get(0));
        // The list must be scrolled to its last row before the pull, since the load-more pull is
        // tested at the end of the list.
        lv.setSelection(9);
        assertTrue(TestSupport.idleUntil(() -> lv.getLastVisiblePosition() == lv.getCount() - 1));
        TestSupport.drag(ptr, 600, 20);
        // The pull appends the remaining two, so the oldest question ends the list at index 11.
        assertTrue(TestSupport.idleUntil(() -> titles(lv).size() == 12));
        assertEquals("如何修改登录密码？", titles(lv).get(11));

        // the filters, each from the first page: 我的回答, 我的提问, 已解决 (with the FAQ ones), 全部
        int[] choices = {1, 2, 4, 0};
        String[][] expected = {{"灭火器多久检查一次？", "车间用电有哪些注意事项？"},
                {"新问题8", "新问题7", "新问题6", "新问题5", "新问题4", "新问题3", "新问题2", "新问题1", "年假怎么申请？"},
                {"车间用电有哪些注意事项？", "如何修改登录密码？"},
                {"新问题8", "新问题7", "新问题6", "新问题5", "新问题4", "新问题3", "新问题2", "新问题1", "年假怎么申请？",
                        "灭火器多久检查一次？"}};
        // Each pass opens the menu dialog again, picks a filter, then clicks position 5, after
        // which the dialog must be closed.
        for (int i = 0; i < choices.length; i++) {
            list.findViewById(R.id.imgbtn_ask_menu).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ListView filters = dialog.findViewById(R.id.lv_group);
            filters.performItemClick(null, choices[i], 0);
            filters.performItemClick(null, 5, 0);
            assertFalse(dialog.isShowing());
            List<String> want = Arrays.asList(expected[i]);
            // The whole list is compared, so rows kept from the previous filter or from the second
            // page would fail it; after 全部 it is the first ten again.
            assertTrue(TestSupport.idleUntil(() -> titles(lv).equals(want)));
        }

        // back from a question after paging, the list is fetched again without doubled rows
        TestSupport.drag(ptr, 600, 20);
        // Paging is repeated so that twelve rows are loaded before the return below.
        assertTrue(TestSupport.idleUntil(() -> titles(lv).size() == 12));
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        assertTrue(TestSupport.idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null));
        // Acts out leaving for the question and coming back, which must reload the list.
        controller.pause().stop().restart().start().resume();
        assertTrue(TestSupport.idleUntil(() -> titles(lv).size() == 10));
        // Ten distinct titles show that the reload replaced the rows instead of appending to the
        // twelve already shown.
        assertEquals(10, new HashSet<>(titles(lv)).size());
    }

    @Test
    public void theQuestionSearchFindsTitlesAndKeepsItsListInStep() {
        TestSupport.loginAs("zhangsan");
        MainMenuActivity menu = start(MainMenuActivity.class, null);
        // The search title on the main menu opens the search-all screen.
        tap(menu.findViewById(R.id.tv_search_title));
        SearchAllActivity all = start(SearchAllActivity.class, shadowOf(menu).getNextStartedActivity());
        tap(all.findViewById(R.id.search_tv_title));
        // The scope popup switches the search to questions, which the title then reads.
        tap(popup().findViewById(R.id.tv_popup_question));
        assertEquals("问题", text(all, R.id.search_tv_title));
        ((EditText) all.findViewById(R.id.search_et)).setText("灭火器");
        tap(all.findViewById(R.id.search_tv));
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(all).contains("灭火器多久检查一次？")));
        // A title that does not match the keyword must not appear.
        assertFalse(TestSupport.texts(all).contains("年假怎么申请？"));
        ((EditText) all.findViewById(R.id.search_et)).setText("申请");
        tap(all.findViewById(R.id.search_tv));
        // A second search replaces the results: the new match appears and the old one is gone.
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(all).contains("年假怎么申请？")
                && !TestSupport.texts(all).contains("灭火器多久检查一次？")));

        // the questions module's search screen keeps its list: a question deleted from its page
        // leaves it, and a later search refreshes it
        ActivityController<SearchModuleActivity> module = build(SearchModuleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchModuleActivity.class).putExtra("INTENT_SEARCH_TYPE", 1));
        SearchModuleActivity search = module.get();
        ((EditText) search.findViewById(R.id.search_et)).setText("申请");
        tap(search.findViewById(R.id.topbar_tv_search));
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(search).contains("年假怎么申请？")));
        ListView lv = search.findViewById(R.id.include_loadmore_lv);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        assertTrue(TestSupport.idleUntil(() -> shadowOf(search).peekNextStartedActivity() != null));
        // The search screen is paused and stopped before the question page starts, so returning to
        // it at the restart runs its resume path.
        module.pause().stop();
        AskInfoActivity page = start(AskInfoActivity.class, shadowOf(search).getNextStartedActivity());
        tap(page.findViewById(R.id.ask_iv_del));
        // The delete asks for confirmation in a popup before the question is deleted.
        tap(popup().findViewById(R.id.tv_sure_dialog));
        assertTrue(TestSupport.idleUntil(page::isFinishing));
        module.restart().start().resume();
        // Checked without waiting: on return the deleted question is already gone from the kept
        // list.
        assertTrue(titles(lv).isEmpty());
        ((EditText) search.findViewById(R.id.search_et)).setText("密码");
        tap(search.findViewById(R.id.topbar_tv_search));
        // A later search fills the same list again, with only the one matching title.
        assertTrue(TestSupport.idleUntil(() -> titles(lv).equals(Arrays.asList("如何修改登录密码？"))));
    }

    // ------------------------------------------------------------------ asking

    @Test
    public void askingWithCatalogRewardPeopleAndPhotosPostsItAndTheListShowsIt() throws Exception {
        TestSupport.loginAs("zhangsan");
        AskListActivity list = start(AskListActivity.class, null);
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(list).contains("年假怎么申请？")));
        list.findViewById(R.id.imgbtn_ask_question).performClick();
        ActivityController<AskQuestionActivity> controller =
                build(AskQuestionActivity.class, shadowOf(list).getNextStartedActivity());
        AskQuestionActivity ask = controller.get();
        // The balance is awaited because the reward check and the later deduction work from it.
        assertTrue(TestSupport.idleUntil(() -> text(ask, R.id.ask_tv_count).equals("我的积分：120")));
        ((EditText) ask.findViewById(R.id.include_edit_desc)).setText("消防通道能堆放杂物吗？");

        tap(ask.findViewById(R.id.ask_bt_choosetype));
        AskCatalogActivity catalog = start(AskCatalogActivity.class, shadowOf(ask).getNextStartedActivity());
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(catalog).containsAll(Arrays.asList("安全生产", "人事行政"))));
        ListView catalogs = catalog.findViewById(R.id.include_loadmore_lv);
        // The first catalog, 安全生产, is the one saved as catelogId 41 below.
        catalogs.performItemClick(catalogs.getChildAt(0), 0, 0);
        tap(catalog.findViewById(R.id.topbar_tv_right1));
        // Confirming the choice closes the catalog screen and puts its name on the form.
        assertTrue(catalog.isFinishing());
        assertEquals("安全生产", text(ask, R.id.ask_tv_catalogName));

        chooseLiGong(controller);
        // dropping everyone chosen asks nobody; choosing again asks them
        tap(ask.findViewById(R.id.ask_bt_chooseuser));
        // Same round trip as in chooseLiGong: the form is stopped while the people screen runs and
        // restarted after it.
        Intent dropIntent = shadowOf(ask).getNextStartedActivity();
        controller.pause().stop();
        AskUserActivity drop = start(AskUserActivity.class, dropIntent);
        // ask_tv_already shows the chosen people, which names reads as page 5.
        tap(drop.findViewById(R.id.ask_tv_already));
        assertTrue(TestSupport.idleUntil(() -> names(drop, 5).equals(Arrays.asList("李工"))));
        // Taps every visible select icon, which unselects each chosen person.
        for (View v : drop.getWindow().getDecorView().getTouchables()) {
            if (v.getId() == R.id.iv_choice_select && v.isShown()) {
                tap(v);
            }
        }
        tap(drop.findViewById(R.id.topbar_tv_right1));
        controller.restart().start().resume();
        // With nobody chosen, both the names and the count labels are empty.
        assertEquals("", text(ask, R.id.ask_tv_who));
        assertEquals("", text(ask, R.id.ask_tv_who_num));
        // Chosen again, so the posted question asks him.
        chooseLiGong(controller);

        // photos: two from the album, one by the camera, then one removed in the preview
        RecyclerView photos = ask.findViewById(R.id.rv_image_include);
        // With no photos, cell 0 is the add cell, which opens the album or camera popup.
        tapCell(photos, 0);
        tap(popup().findViewById(R.id.tv_album_popup));
        ShadowActivity.IntentForResult picker = shadowOf(ask).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The album is opened for result with request code 233 and a limit of nine photos.
        assertEquals(233, picker.requestCode);
        assertEquals(9, picker.intent.getIntExtra("MAX_COUNT", 0));
        String a = photo(ask, "a.jpg");
        String b = photo(ask, "b.jpg");
        shadowOf(ask).receiveResult(picker.intent, Activity.RESULT_OK, picked(a, b));
        // Two photos plus the add cell give three cells.
        assertEquals(3, photos.getAdapter().getItemCount());
        // Cell 2 is now the add cell, and the camera is chosen this time.
        tapCell(photos, 2);
        tap(popup().findViewById(R.id.tv_camera_popup));
        Intent camera = shadowOf(ask).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries no data, so the photo is read from SelectPicUtil.filePath; a
        // real image is moved there before the result arrives.
        assertTrue(new File(photo(ask, "c.jpg")).renameTo(new File(SelectPicUtil.filePath)));
        shadowOf(ask).receiveResult(camera, Activity.RESULT_OK, null);
        // Three photos plus the add cell give four cells.
        assertEquals(4, photos.getAdapter().getItemCount());
        // Tapping a photo, not the add cell, opens the preview with request code 666.
        tapCell(photos, 0);
        ShadowActivity.IntentForResult preview = shadowOf(ask).getNextStartedActivityForResult();
        assertEquals(PhotoPagerActivity.class.getName(), preview.intent.getComponent().getClassName());
        assertEquals(666, preview.requestCode);
        // The preview returns the photos it kept, b and the camera one, so a is dropped: two
        // photos plus the add cell give three.
        shadowOf(ask).receiveResult(preview.intent, Activity.RESULT_OK, picked(b, SelectPicUtil.filePath));
        assertEquals(3, photos.getAdapter().getItemCount());

        ((EditText) ask.findViewById(R.id.ask_et_gold)).setText("10");
        tap(ask.findViewById(R.id.topbar_tv_right1));
        assertTrue(TestSupport.idleUntil(ask::isFinishing));
        JsonObject saved = record("questions", "title", "消防通道能堆放杂物吗？");
        assertEquals(10, saved.get("goldCoins").getAsInt());
        assertEquals(41, saved.get("catelogId").getAsInt());
        // Only 李工 is asked, stored as user id 2.
        assertEquals("[2]", saved.get("toUserIds").toString());
        assertEquals(2, saved.getAsJsonArray("knowImgList").size());
        // The reward of 10 is taken from the balance: 120 - 10 = 110.
        assertEquals(110, record("users", "loginName", "zhangsan").get("creditPoint").getAsInt());
        // The list screen beneath the form also shows the new question.
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(list).contains("消防通道能堆放杂物吗？")));
    }

    @Test
    public void theFormStopsAMissingDescriptionOrCatalogAndABadOrTooHighRewardAndKeepsTheLimits() throws Exception {
        TestSupport.loginAs("zhangsan");
        AskQuestionActivity ask = start(AskQuestionActivity.class, null);
        assertTrue(TestSupport.idleUntil(() -> text(ask, R.id.ask_tv_count).equals("我的积分：120")));
        EditText desc = ask.findViewById(R.id.include_edit_desc);
        EditText gold = ask.findViewById(R.id.ask_et_gold);
        View submit = ask.findViewById(R.id.topbar_tv_right1);

        // The checks come in order: description, then catalog, then reward, then the reward
        // against the balance; each fix reveals the next message.
        tap(submit);
        assertEquals("问题描述不能为空", ShadowToast.getTextOfLatestToast());
        desc.setText("年终奖什么时候发？");
        tap(submit);
        assertEquals("请选择问题分类", ShadowToast.getTextOfLatestToast());
        // The catalog is set by posting the event the catalog screen sends, without opening that
        // screen.
        EventBus.getDefault().post(new AskCatalogMsgEvent(42, "人事行政"));
        tap(submit);
        // The reward field is still empty here, which counts as an invalid reward.
        assertEquals("请输入正确的悬赏积分", ShadowToast.getTextOfLatestToast());
        gold.setText("121");
        tap(submit);
        // 121 is one more than the balance of 120.
        assertEquals("悬赏积分不能超过我的积分", ShadowToast.getTextOfLatestToast());
        // None of the refused submissions reached the server.
        assertNull(record("questions", "title", "年终奖什么时候发？"));

        char[] many = new char[200];
        Arrays.fill(many, '问');
        desc.setText(new String(many));
        desc.setSelection(200);
        // Inserting a 201st character is refused: the text stays at 200 and a toast gives the
        // limit.
        desc.getText().insert(200, "？");
        assertEquals(new String(many), desc.getText().toString());
        assertEquals("问题描述不能超过200字", ShadowToast.getTextOfLatestToast());

        // nine photos at most: with nine the last cell is a photo, which opens the preview
        RecyclerView photos = ask.findViewById(R.id.rv_image_include);
        // With no photos, cell 0 is the add cell.
        tapCell(photos, 0);
        tap(popup().findViewById(R.id.tv_album_popup));
        ShadowActivity.IntentForResult picker = shadowOf(ask).getNextStartedActivityForResult();
        String[] nine = new String[9];
        for (int i = 0; i < 9; i++) {
            nine[i] = photo(ask, "p" + i + ".jpg");
        }
        shadowOf(ask).receiveResult(picker.intent, Activity.RESULT_OK, picked(nine));
        // Nine photos and no add cell: at the limit the add cell is no longer shown.
        assertEquals(9, photos.getAdapter().getItemCount());
        tapCell(photos, 8);
        assertEquals(PhotoPagerActivity.class.getName(),
                shadowOf(ask).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // A reward equal to the whole balance is accepted and leaves 120 - 120 = 0.
        gold.setText("120");
        tap(submit);
        assertTrue(TestSupport.idleUntil(ask::isFinishing));
        assertEquals(0, record("users", "loginName", "zhangsan").get("creditPoint").getAsInt());
        // The catalog posted by the event, 42, is the one saved.
        assertEquals(42, record("questions", "title", new String(many)).get("catelogId").getAsInt());
        assertEquals(9, record("questions", "title", new String(many)).getAsJsonArray("knowImgList").size());
    }

    /** The names on one page of whom to ask. */
    /** From the question form, chooses 李工 in whom to ask and comes back. */
    private void chooseLiGong(ActivityController<AskQuestionActivity> controller) {
        // The form is paused and stopped before the people screen starts and restarted after it
        // finishes, so the form's resume path picks up the choice.
        AskQuestionActivity ask = controller.get();
        tap(ask.findViewById(R.id.ask_bt_chooseuser));
        Intent userIntent = shadowOf(ask).getNextStartedActivity();
        controller.pause().stop();
        AskUserActivity users = start(AskUserActivity.class, userIntent);
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(users).contains("李工")));
        for (View v : users.getWindow().getDecorView().getTouchables()) {
            // Matches rows by the nickname in each touchable ask_rl_user row.
            if (v.getId() == R.id.ask_rl_user && ((TextView) v.findViewById(R.id.tv_name_mine)).getText().toString().equals("李工")) {
                tap(v);
            }
        }
        assertEquals("已选择该用户", ShadowToast.getTextOfLatestToast());
        tap(users.findViewById(R.id.topbar_tv_right1));
        assertTrue(users.isFinishing());
        // The labels below are checked without waiting, right after the restart.
        controller.restart().start().resume();
        assertEquals("李工", text(ask, R.id.ask_tv_who));
        assertEquals("已选1人", text(ask, R.id.ask_tv_who_num));
    }

    /**
     * FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". The list is
     * empty when that page's fragment or view does not exist yet, or when its list is hidden or
     * has no adapter.
     */
    private static List<String> names(AskUserActivity activity, int page) {
        List<String> out = new ArrayList<>();
        Fragment tab = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_context + ":" + page);
        ListView lv = tab == null || tab.getView() == null ? null : tab.getView().findViewById(R.id.include_loadmore_lv);
        for (int i = 0; lv != null && lv.isShown() && lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            out.add(((MineRelationEntity) lv.getAdapter().getItem(i)).getNickName());
        }
        return out;
    }

    @Test
    public void theTabsOfWhomToAskListTheirPeopleAndTheChosenOnesCanBeDropped() {
        TestSupport.loginAs("zhangsan");
        // mAlreadyMap is static and shared between the form and this screen, so it is reset so
        // that choices from another test do not carry over.
        AskQuestionActivity.mAlreadyMap = new HashMap<>();
        AskUserActivity users = start(AskUserActivity.class, null);
        // The first tab lists four people.
        assertTrue(TestSupport.idleUntil(() -> names(users, 0).equals(Arrays.asList("李工", "王五", "六六", "七七"))));
        int tapped = 0;
        for (View v : users.getWindow().getDecorView().getTouchables()) {
            // tapped is counted only for visible rows and the tap happens only while it is below
            // 2, so just the first two people are chosen.
            if (v.getId() == R.id.ask_rl_user && v.isShown() && tapped++ < 2) {
                tap(v);
            }
        }
        // Each tap adds the person to the shared map.
        assertEquals(2, AskQuestionActivity.mAlreadyMap.size());

        ViewPager pager = users.findViewById(R.id.vp_context);
        pager.setCurrentItem(1);   // 好友: both follow each other
        assertTrue(TestSupport.idleUntil(() -> names(users, 1).equals(Arrays.asList("李工", "六六"))));
        pager.setCurrentItem(3);   // 人才
        // The 人才 tab lists its own three people.
        assertTrue(TestSupport.idleUntil(() -> names(users, 3).equals(Arrays.asList("王五", "六六", "七七"))));

        tap(users.findViewById(R.id.ask_tv_already));
        assertTrue(TestSupport.idleUntil(() -> names(users, 5).size() == 2));
        // The chosen tab marks its switch as selected.
        assertTrue(users.findViewById(R.id.ask_tv_already).isSelected());
        for (View v : users.getWindow().getDecorView().getTouchables()) {
            // names is checked again before each tap, so only one icon is tapped and exactly one
            // person is dropped.
            if (v.getId() == R.id.iv_choice_select && v.isShown() && names(users, 5).size() == 2) {
                tap(v);
            }
        }
        assertEquals(1, names(users, 5).size());
        // Dropping a person also removes them from the shared map.
        assertEquals(1, AskQuestionActivity.mAlreadyMap.size());
    }

    // ------------------------------------------------------------------ a question's page

    @Test
    public void theBestAnswerComesFirstTheOthersArePagedAndAnAnswerWithPhotosIsAdded() throws Exception {
        // sunqi is the user saved as userId 5 below.
        TestSupport.loginAs("sunqi");
        AskActionImpl action = new AskActionImpl(RuntimeEnvironment.getApplication());
        // Ten more answers on question 2, the solved electrical-safety question.
        for (int i = 1; i <= 10; i++) {
            String text = "补充回答" + i;
            call(l -> action.saveAnswer(2, text, new HashMap<>(), l));
        }
        AskInfoActivity solved = open("车间用电有哪些注意事项？");
        // The best answer is shown ahead of a first page of ten others, eleven in all.
        assertTrue(TestSupport.idleUntil(() -> answers(solved).size() == 11));
        assertEquals("使用前检查设备接地，下班前切断电源。", answers(solved).get(0));
        assertEquals(View.VISIBLE, row(solved, "使用前检查设备接地，下班前切断电源。").findViewById(R.id.ask_iv_best).getVisibility());
        assertEquals(View.GONE, row(solved, "补充回答10").findViewById(R.id.ask_iv_best).getVisibility());
        // A solved question hides the bottom bar.
        assertEquals(View.GONE, solved.findViewById(R.id.ask_ll_bottom).getVisibility());
        ListView lv = solved.findViewById(R.id.include_loadmore_lv);
        lv.setSelection(lv.getCount() - 1);
        assertTrue(TestSupport.idleUntil(() -> lv.getLastVisiblePosition() == lv.getCount() - 1));
        TestSupport.drag(solved.findViewById(R.id.include_loadmore_ptr), 600, 20);
        // The pull loads the last other answer, the oldest, at the end.
        assertTrue(TestSupport.idleUntil(() -> answers(solved).size() == 12));
        assertEquals("不要私拉乱接电线。", answers(solved).get(11));

        AskInfoActivity page = open("灭火器多久检查一次？");
        // For an open question the answers come newest first.
        assertEquals(Arrays.asList("建议每月巡检，每年由专业机构检测。", "每月检查一次压力表和铅封。"), answers(page));
        tap(page.findViewById(R.id.ask_bt_answer));
        AskAnswerActivity answer = start(AskAnswerActivity.class, shadowOf(page).getNextStartedActivity());
        ((EditText) answer.findViewById(R.id.include_edit_desc)).setText("灭火器旁不要堆放杂物。");
        tapCell(answer.findViewById(R.id.rv_image_include), 0);
        tap(popup().findViewById(R.id.tv_album_popup));
        ShadowActivity.IntentForResult picker = shadowOf(answer).getNextStartedActivityForResult();
        // The answer form opens the album with the same request code, 233, as the question form.
        assertEquals(233, picker.requestCode);
        shadowOf(answer).receiveResult(picker.intent, Activity.RESULT_OK, picked(photo(answer, "fire.jpg")));
        tap(answer.findViewById(R.id.topbar_tv_right1));
        assertTrue(TestSupport.idleUntil(answer::isFinishing));
        JsonObject saved = record("answers", "answerText", "灭火器旁不要堆放杂物。");
        // The answer is tied to question 3 and to sunqi, user 5.
        assertEquals(3, saved.get("knowQuestionId").getAsInt());
        assertEquals(5, saved.get("userId").getAsInt());
        assertEquals(1, saved.getAsJsonArray("answerImgList").size());
        // The question page, still open, shows the new answer first.
        assertTrue(TestSupport.idleUntil(() -> answers(page).size() == 3 && answers(page).get(0).equals("灭火器旁不要堆放杂物。")));
        // An answer with photos shows its image grid.
        assertEquals(View.VISIBLE, row(page, "灭火器旁不要堆放杂物。").findViewById(R.id.ask_nsgv_img).getVisibility());
    }

    @Test
    public void theAskerAddsTextPicksTheBestAnswerAndDeletesAnOpenQuestion() {
        TestSupport.loginAs("lisi");
        AskInfoActivity page = open("灭火器多久检查一次？");
        // The bottom bar is hidden for the question's own asker.
        assertEquals(View.GONE, page.findViewById(R.id.ask_ll_bottom).getVisibility());

        tap(page.findViewById(R.id.ask_bt_addquestion));
        AskAddTextActivity add = start(AskAddTextActivity.class, shadowOf(page).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.include_edit_desc)).setText("  干粉灭火器也一样吗？ ");
        tap(add.findViewById(R.id.topbar_tv_right1));
        assertTrue(TestSupport.idleUntil(add::isFinishing));
        // The stored text is trimmed of the spaces typed around it.
        assertEquals("干粉灭火器也一样吗？", record("questions", "knowQuestionId", 3).get("addText").getAsString());
        assertTrue(TestSupport.idleUntil(() -> text(page, R.id.ask_tv_addtext).startsWith("追问：干粉灭火器也一样吗？")));
        // After one added text, the add button is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.ask_rl_addquestion).getVisibility());

        tap(row(page, "每月检查一次压力表和铅封。").findViewById(R.id.ask_bt_setbest));
        assertTrue(TestSupport.idleUntil(() -> row(page, "每月检查一次压力表和铅封。")
                .findViewById(R.id.ask_iv_best).getVisibility() == View.VISIBLE));
        // Once a best answer is chosen, no other answer offers the choice.
        assertEquals(View.GONE, row(page, "建议每月巡检，每年由专业机构检测。").findViewById(R.id.ask_bt_setbest).getVisibility());
        JsonObject q = record("questions", "knowQuestionId", 3);
        assertEquals("SOLVED", q.get("knowStatus").getAsString());
        assertEquals(4, q.get("bestAnswerId").getAsInt());
        // User 1 wrote the chosen answer and gains the reward of 10: 120 + 10 = 130.
        assertEquals(130, record("users", "userId", 1).get("creditPoint").getAsInt());

        // an open question of one's own can be deleted; a solved one can't
        call(l -> new AskActionImpl(RuntimeEnvironment.getApplication())
                .saveQuestion("报销单找谁签字？", 0, 42, "", new HashMap<>(), l));
        // The fire-extinguisher question is solved now, so it cannot be deleted.
        assertEquals(View.GONE, open("灭火器多久检查一次？").findViewById(R.id.ask_iv_del).getVisibility());
        AskInfoActivity own = open("报销单找谁签字？");
        tap(own.findViewById(R.id.ask_iv_del));
        assertEquals("确定删除该问题吗？", ((TextView) popup().findViewById(R.id.tv_content_dialog)).getText().toString());
        tap(popup().findViewById(R.id.tv_sure_dialog));
        assertTrue(TestSupport.idleUntil(own::isFinishing));
        // Deleting a question only sets isDelete, and the record stays on the server.
        assertEquals(1, record("questions", "title", "报销单找谁签字？").get("isDelete").getAsInt());
    }

    @Test
    public void anAnswererPraisesDeletesTheirAnswerCollectsAndShares() {
        // zhangsan is user 1 in the praise and collect records below.
        TestSupport.loginAs("zhangsan");
        AskInfoActivity page = open("灭火器多久检查一次？");
        assertTrue(TestSupport.idleUntil(() -> answers(page).size() == 2));
        String other = "建议每月巡检，每年由专业机构检测。";
        tap(row(page, other).findViewById(R.id.ask_ll_zan));
        assertTrue(TestSupport.idleUntil(() -> ((TextView) row(page, other).findViewById(R.id.ask_tv_zannum)).getText().toString().equals("1")));
        // One praise record of user 1 on target 5 after the first tap; the second tap removes it.
        assertEquals(1, marks("zans", "Q", 5, 1));
        tap(row(page, other).findViewById(R.id.ask_ll_zan));
        assertTrue(TestSupport.idleUntil(() -> ((TextView) row(page, other).findViewById(R.id.ask_tv_zannum)).getText().toString().equals("0")));
        assertEquals(0, marks("zans", "Q", 5, 1));

        // The delete icon shows only on the user's own answer.
        assertEquals(View.GONE, row(page, other).findViewById(R.id.ask_iv_del).getVisibility());
        tap(row(page, "每月检查一次压力表和铅封。").findViewById(R.id.ask_iv_del));
        tap(popup().findViewById(R.id.tv_sure_dialog));
        assertTrue(TestSupport.idleUntil(() -> answers(page).equals(Arrays.asList(other))));
        // Deleting an answer removes its record, unlike the flag kept for a deleted question.
        assertNull(record("answers", "knowAnswerId", 4));

        // it was collected already: uncollect, then collect again
        assertEquals(R.drawable.include_collect_s1, icon(page, R.id.topbar_tv_right2));
        // The question starts collected, so the first tap uncollects it.
        tap(page.findViewById(R.id.topbar_tv_right2));
        assertTrue(TestSupport.idleUntil(() -> icon(page, R.id.topbar_tv_right2) == R.drawable.include_collect1));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(0, marks("collects", "Q", 3, 1));
        tap(page.findViewById(R.id.topbar_tv_right2));
        assertTrue(TestSupport.idleUntil(() -> icon(page, R.id.topbar_tv_right2) == R.drawable.include_collect_s1));
        assertEquals(1, marks("collects", "Q", 3, 1));

        // Sharing opens a popup for the share text.
        tap(page.findViewById(R.id.topbar_tv_right1));
        ((EditText) popup().findViewById(R.id.et_content_dialog)).setText("大家注意消防检查");
        tap(popup().findViewById(R.id.tv_sure_dialog));
        assertTrue(TestSupport.idleUntil(() -> icon(page, R.id.topbar_tv_right1) == R.drawable.include_share_s1));
        JsonObject share = record("shares", "content", "大家注意消防检查");
        assertNotNull(share);
        // The share's target type and id together give Q3.
        assertEquals("Q3", share.get("targetType").getAsString() + share.get("targetId").getAsInt());
        // A second tap on the share button removes the share again.
        tap(page.findViewById(R.id.topbar_tv_right1));
        assertTrue(TestSupport.idleUntil(() -> icon(page, R.id.topbar_tv_right1) == R.drawable.include_share1));
        assertNull(record("shares", "content", "大家注意消防检查"));
    }

    @Test
    public void emptyTextIsRefusedAndTheServersRefusalShowsAsAFailure() {
        TestSupport.loginAs("zhangsan");
        AskInfoActivity faq = open("如何修改登录密码？");
        // The FAQ question hides both the bottom bar and the reward.
        assertEquals(View.GONE, faq.findViewById(R.id.ask_ll_bottom).getVisibility());
        assertEquals(View.GONE, faq.findViewById(R.id.ask_tv_rewardnum).getVisibility());

        // Opened directly with the question-id extra under the key the answer screen reads.
        AskAnswerActivity answer = start(AskAnswerActivity.class, new Intent().putExtra("knwnQuestionId", 3));
        tap(answer.findViewById(R.id.topbar_tv_right1));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        AskAddTextActivity add = start(AskAddTextActivity.class, new Intent().putExtra("id", 4));
        ((EditText) add.findViewById(R.id.include_edit_desc)).setText("   ");
        tap(add.findViewById(R.id.topbar_tv_right1));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Blank text is refused before anything reaches the server.
        assertFalse(record("questions", "knowQuestionId", 4).has("addText"));

        // adding text to another's question, answering a question that is no more
        AskAddTextActivity other = start(AskAddTextActivity.class, new Intent().putExtra("id", 3));
        ((EditText) other.findViewById(R.id.include_edit_desc)).setText("还有别的吗？");
        tap(other.findViewById(R.id.topbar_tv_right1));
        // The server refuses added text on another user's question, and the failure shows in a
        // dialog.
        assertTrue(TestSupport.idleUntil(() -> dialogTexts().contains("追问失败")));
        // After a failure the screen stays open so the text is not lost.
        assertFalse(other.isFinishing());
        // Question 99 does not exist, so answering it fails.
        AskAnswerActivity gone = start(AskAnswerActivity.class, new Intent().putExtra("knwnQuestionId", 99));
        ((EditText) gone.findViewById(R.id.include_edit_desc)).setText("答案");
        tap(gone.findViewById(R.id.topbar_tv_right1));
        assertTrue(TestSupport.idleUntil(() -> dialogTexts().contains("回答失败")));
        assertFalse(gone.isFinishing());
        // Still five answer records, so neither failed request stored an answer.
        assertEquals(5, server.records("answers").size());
    }
}
