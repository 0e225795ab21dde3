/*
 * Tests the collections screen against a local server that is started and logged into before each
 * test. The screen holds one tab fragment per kind: courses, questions and notes. Each tab has a
 * ViewPager of tag pages. page() finds the visible tab, then the child page whose TagEntity
 * argument has the wanted id, and rows() reads its list titles. One test walks all three kinds and
 * opens items. The other first deletes a collected note through IMineActionImpl, then checks that
 * its row stays but a tap only shows a toast.
 */
package com.velsatia.zgxy.mine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.ask.AskInfoActivity;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.app.TagEntity;
import com.velsatia.zgxy.model.app.mine.MineNoteEntity;
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.stub.StandInServer;
import com.velsatia.zgxy.study.StudyInfoActivity;
import com.velsatia.zgxy.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.velsatia.zgxy.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My collections: courses, questions and notes, each under the tags "all", 安全 and 管理.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MineCollectTest {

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

    /** The list of one tag's page in the tab shown now (tag 0: all). */
    private static ListView page(MineCollectActivity activity, int tagId) {
        // Hidden tabs are skipped, so a tag id cannot match a page that belongs to another kind.
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (!tab.isVisible()) {
                continue;
            }
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                // Every child page is expected to carry a TagEntity under ACTIVITY_TYPE; a page
                // without that argument would throw here.
                TagEntity tag = (TagEntity) f.getArguments().getSerializable(AppConstants.ACTIVITY_TYPE);
                // A page whose view is not created yet is passed over, so callers get null until
                // it is laid out.
                if (tag.getTagId() == tagId && f.getView() != null) {
                    return f.getView().findViewById(R.id.include_loadmore_lv);
                }
            }
        }
        // null means no visible page with that tag has a view yet; shows() treats it as not shown.
        return null;
    }

    /**
     * Reads only laid-out children, which is why the class sets a tall screen; children without
     * the title view are skipped by the instanceof check.
     */
    private static List<String> rows(ListView list, int titleId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(titleId);
            if (title instanceof TextView) {
                out.add(((TextView) title).getText().toString());
            }
        }
        return out;
    }

    private static boolean shows(MineCollectActivity activity, int tagId, int titleId, String... titles) {
        ListView list = page(activity, tagId);
        // Exact match in order, so a missing, extra or reordered row fails; with no titles it
        // matches a list with no titled rows.
        return list != null && rows(list, titleId).equals(Arrays.asList(titles));
    }

    private static void showTag(MineCollectActivity activity, int position) {
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isVisible()) {
                ((ViewPager) tab.getView().findViewById(R.id.vp_context)).setCurrentItem(position);
            }
        }
        // Idles once so the newly selected page can create its view and start loading.
        TestSupport.idleUntil(() -> true);
    }

    private static void tap(ListView list, int position) {
        // Passes the child view and the adapter's id so the item click listener fires as for a
        // real tap; position counts from the first visible child.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }

    @Test
    public void coursesQuestionsAndNotesAreShownUnderEachTag() {
        MineCollectActivity collect = Robolectric.buildActivity(MineCollectActivity.class).setup().get();
        assertTrue(TestSupport.idleUntil(() -> shows(collect, 0, R.id.study_tv_title, "高效团队管理", "消防安全基础")));
        assertTrue(TestSupport.texts(collect).containsAll(Arrays.asList("全部", "安全", "管理")));
        showTag(collect, 1);
        assertTrue(TestSupport.idleUntil(() -> shows(collect, 1, R.id.study_tv_title, "消防安全基础")));
        tap(page(collect, 1), 0);
        Intent course = next();
        assertEquals(StudyInfoActivity.class.getName(), course.getComponent().getClassName());
        // The course travels as a Serializable extra under the key Course, and course 101 is the
        // only one under tag 1.
        assertEquals(101, ((CourseEntity) course.getSerializableExtra("Course")).getCourseId());

        TestSupport.tap(collect.findViewById(R.id.mine_collect_question_tv));
        assertTrue(TestSupport.idleUntil(() -> shows(collect, 0, R.id.ask_tv_title, "灭火器多久检查一次？", "车间用电有哪些注意事项？")));
        showTag(collect, 2);
        // Tag 2 has no collected question, so that page loads with zero items.
        assertTrue(TestSupport.idleUntil(() -> page(collect, 2) != null && page(collect, 2).getAdapter().getCount() == 0));
        tap(page(collect, 0), 1);
        // The question opens only after a later step, so the test waits for the intent before
        // taking it.
        assertTrue(TestSupport.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertEquals(AskInfoActivity.class.getName(), next().getComponent().getClassName());

        TestSupport.tap(collect.findViewById(R.id.mine_collect_note_tv));
        assertTrue(TestSupport.idleUntil(() -> shows(collect, 0, R.id.tv_note_title, "用电安全要点", "团队沟通心得")));
        showTag(collect, 2);
        assertTrue(TestSupport.idleUntil(() -> shows(collect, 2, R.id.tv_note_title, "团队沟通心得")));
        // lisi's note opens without the author's edit
        tap(page(collect, 2), 0);
        Intent note = next();
        assertEquals(MineNoteDetailActivity.class.getName(), note.getComponent().getClassName());
        // Note 2 is the only note under tag 2.
        assertEquals(2, note.getIntExtra("noteId", 0));
        // The default true makes a missing extra fail as well.
        assertFalse(note.getBooleanExtra("isAuthor", true));
        MineNoteDetailActivity detail = Robolectric.buildActivity(MineNoteDetailActivity.class, note).setup().get();
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(detail).contains("沟通要先倾听，再表达。")));
        // isShown is false if the view or any of its parents is not visible.
        assertFalse(detail.findViewById(R.id.mine_note_edit_tv).isShown());
    }

    @Test
    public void aCollectedNoteDeletedByItsAuthorStaysListedButDoesNotOpen() {
        // A one-element array lets the anonymous callback store the response, since it cannot
        // assign a local variable.
        final ApiResponse[] deleted = new ApiResponse[1];
        new IMineActionImpl(RuntimeEnvironment.getApplication()).deleteNote(4, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                deleted[0] = response;
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
        assertTrue(TestSupport.idleUntil(() -> deleted[0] != null));

        MineCollectActivity collect = Robolectric.buildActivity(MineCollectActivity.class).setup().get();
        // Waits for the first tab's page to exist before switching to notes.
        assertTrue(TestSupport.idleUntil(() -> page(collect, 0) != null));
        TestSupport.tap(collect.findViewById(R.id.mine_collect_note_tv));
        assertTrue(TestSupport.idleUntil(() -> page(collect, 0) != null && page(collect, 0).getAdapter().getCount() == 2));
        ListView notes = page(collect, 0);
        // The deleted note's position is not fixed, so it is found by isDelete: if row 0 has 1 it
        // is row 0, else row 1.
        int gone = ((MineNoteEntity) notes.getItemAtPosition(0)).getIsDelete() == 1 ? 0 : 1;
        assertEquals(1, ((MineNoteEntity) notes.getItemAtPosition(gone)).getIsDelete());
        // Discards any earlier intent, so the null below means the tap started nothing.
        next();
        tap(notes, gone);
        assertNull(next());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hint_collect_note_null), ShadowToast.getTextOfLatestToast());
        // 1 - gone is the other row: 0 when gone is 1, and 1 when gone is 0.
        tap(notes, 1 - gone);
        assertEquals(MineNoteDetailActivity.class.getName(), next().getComponent().getClassName());
    }
}
