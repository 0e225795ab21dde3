/*
 * Drives the two search screens with zhangsan logged in against a server started for each test.
 * Every controller built goes into built, so tearDown can destroy them all, including the eight
 * the loop in the second test creates. search types a query into search_et and taps the given
 * button, and content returns the fragment in include_content_fl, where each screen puts its
 * results list. Results are checked through TestSupport.texts. Each check waits until an expected
 * title appears, then asserts that a title not matching the query is absent.
 */
package com.velsatia.zgxy.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.ask.AskListFragment;
import com.velsatia.zgxy.mine.frag.MineAttentionFragment;
import com.velsatia.zgxy.mine.frag.MineNoteListFragment;
import com.velsatia.zgxy.stub.StandInServer;
import com.velsatia.zgxy.study.StudyCourseListFragment;
import com.velsatia.zgxy.teacher.TeacherListFragment;
import com.velsatia.zgxy.train.FTFTrainClassListFragment;
import com.velsatia.zgxy.train.TrainClassListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.velsatia.zgxy.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search: the main menu's search over five categories (SearchAllActivity) and the search of one kind that the
 * lists open (SearchModuleActivity, types 0 to 7).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private StandInServer server;
    /**
     * Kept in build order; the second test relies on index 1 being the SearchModuleActivity of
     * type 1.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.loginAs("zhangsan");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : built) {
            c.destroy();
        }
        server.stop();
    }

    @Test
    public void aCategoryAndAQueryOpenTheMatchingList() {
        ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class).setup();
        built.add(menu);
        // tv_search_title on the main menu starts SearchAllActivity, and the recorded intent is
        // used to build it.
        tap(menu.get().findViewById(R.id.tv_search_title));
        Intent intent = shadowOf(menu.get()).getNextStartedActivity();
        assertEquals(SearchAllActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SearchAllActivity> c = Robolectric.buildActivity(SearchAllActivity.class, intent).setup();
        built.add(c);
        SearchAllActivity search = c.get();
        TextView category = search.findViewById(R.id.search_tv_title);
        // The category label starts on the one whose results appear in StudyCourseListFragment.
        assertEquals("课程", category.getText().toString());

        search(search, R.id.search_tv, "安全");
        // Two matching titles must appear and a non-matching one must be missing, which shows the
        // list is filtered by the query and not simply filled.
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(search).contains("安全用电常识")));
        assertTrue(content(search) instanceof StudyCourseListFragment);
        assertTrue(TestSupport.texts(search).contains("消防安全基础"));
        assertFalse(TestSupport.texts(search).contains("沟通技巧"));

        // Tapping the label opens a PopupWindow, and choosing tv_popup_question closes it and
        // changes the label. The next query is then answered by AskListFragment.
        tap(category);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tap(popup.getContentView().findViewById(R.id.tv_popup_question));
        assertFalse(popup.isShowing());
        assertEquals("问题", category.getText().toString());
        search(search, R.id.search_tv, "灭火器");
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(search).contains("灭火器多久检查一次？")));
        assertTrue(content(search) instanceof AskListFragment);
        assertFalse(TestSupport.texts(search).contains("年假怎么申请？"));
    }

    @Test
    public void eachKindOfSearchOpensItsListAndASecondQueryReusesIt() {
        // Each row gives a SearchModuleActivity type, the fragment class it must show, a query and
        // a title expected in the results. Types 2 and 5 both use MineAttentionFragment.
        Object[][] kinds = {
                {0, StudyCourseListFragment.class, "沟通", "沟通技巧"},
                {1, AskListFragment.class, "年假", "年假怎么申请？"},
                {2, MineAttentionFragment.class, "李", "李工"},
                {3, FTFTrainClassListFragment.class, "消防", "消防应急演练培训"},
                {4, MineNoteListFragment.class, "心得", "入职培训心得"},
                {5, MineAttentionFragment.class, "七", "七七"},
                {6, TeacherListFragment.class, "陈", "陈讲师"},
                {7, TrainClassListFragment.class, "入职", "新员工入职培训（线上）"},
        };
        for (Object[] kind : kinds) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchModuleActivity.class)
                    .putExtra("INTENT_SEARCH_TYPE", (int) kind[0]);
            ActivityController<SearchModuleActivity> c = Robolectric.buildActivity(SearchModuleActivity.class, intent).setup();
            built.add(c);
            SearchModuleActivity search = c.get();
            search(search, R.id.topbar_tv_search, (String) kind[2]);
            boolean found = TestSupport.idleUntil(() -> TestSupport.texts(search).contains((String) kind[3]));
            // The message carries the type and the screen's texts, so a failing row shows which
            // type it was and what was on screen.
            assertTrue(kind[0] + " " + TestSupport.texts(search), found);
            assertEquals(kind[1], content(search).getClass());
        }

        // a second query goes to the list already shown
        SearchModuleActivity ask = (SearchModuleActivity) built.get(1).get();
        Fragment list = content(ask);
        search(ask, R.id.topbar_tv_search, "灭火器");
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(ask).contains("灭火器多久检查一次？")));
        assertFalse(TestSupport.texts(ask).contains("年假怎么申请？"));
        // Reference equality shows that the second query was answered by the same fragment
        // instance, not a replacement.
        assertTrue(list == content(ask));
    }

    private static void search(android.app.Activity screen, int button, String query) {
        ((EditText) screen.findViewById(R.id.search_et)).setText(query);
        tap(screen.findViewById(button));
    }

    private static Fragment content(android.support.v4.app.FragmentActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.include_content_fl);
    }
}
