/*
 * Tests PublicTagActivity opened for one collect, with zhangsan logged in against a server started
 * per test. open builds the screen with the collect id as the AppConstants.ACTIVITY_ID extra and
 * waits until the tag flow holds the user's two tags, and names reads their labels. After each
 * action the server's tags and collects records are read directly. tagIdsOfCollect gathers the
 * tagIds of the collect with a given collectId.
 */
package com.velsatia.zgxy.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.stub.StandInServer;
import com.velsatia.zgxy.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.velsatia.zgxy.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The tags of a collected item (PublicTagActivity): the user's tags, a new one of at most six characters put on
 * the collect, a tag deleted by long press.
 */
@RunWith(RobolectricTestRunner.class)
public class TagTest {

    /** zhangsan's collect of question 3, which has no tag yet. */
    private static final int COLLECT_ID = 4;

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

    @Test
    public void aNewTagOfAtMostSixCharsGoesOnTheCollect() {
        PublicTagActivity screen = open();
        ViewGroup tags = screen.findViewById(R.id.tfl_tag_main);
        assertEquals(Arrays.asList("安全", "管理"), names(tags));

        // A confirm with the field empty sends nothing and leaves the later confirm working.
        tap(screen.findViewById(R.id.topbar_tv_right1));
        assertFalse(screen.isFinishing());

        EditText input = screen.findViewById(R.id.tv_tab_text);
        // Clicking a tag's rl_tag_root copies its label into the input; here that is the second
        // tag.
        tags.getChildAt(1).findViewById(R.id.rl_tag_root).performClick();
        assertEquals("管理", input.getText().toString());
        // a paste over the whole text that goes past the limit is cut to it
        input.setSelection(0, 2);
        // Eight characters replace the whole two-character text, so what remains is the paste cut
        // to its first six.
        input.getText().replace(0, 2, "消防安全检查记录");
        assertEquals("消防安全检查", input.getText().toString());

        // At exactly six characters, one more character is refused in full: the text stays as it
        // was and the limit toast is shown.
        input.setText("应急处置流程");
        input.setSelection(6);
        input.getText().append("图");
        assertEquals("应急处置流程", input.getText().toString());
        assertEquals("标签不能超过6个字", ShadowToast.getTextOfLatestToast());

        // The confirm now sends the six-character tag; on success the screen finishes with a toast
        // naming it.
        tap(screen.findViewById(R.id.topbar_tv_right1));
        assertTrue(TestSupport.idleUntil(screen::isFinishing));
        assertEquals("已添加标签：应急处置流程", ShadowToast.getTextOfLatestToast());
        // The new tag is found by name among the tags records. It must belong to userId 1, and its
        // tagId must be on the collect the screen was opened for.
        JsonObject tag = null;
        for (JsonObject t : server.records("tags")) {
            if ("应急处置流程".equals(t.get("tagName").getAsString())) {
                tag = t;
            }
        }
        assertEquals(1, tag.get("userId").getAsInt());
        assertTrue(tagIdsOfCollect(COLLECT_ID).contains(tag.get("tagId").getAsInt()));
    }

    @Test
    public void aLongPressOffersTheTagsDeletion() {
        PublicTagActivity screen = open();
        ViewGroup tags = screen.findViewById(R.id.tfl_tag_main);
        View first = tags.getChildAt(0);
        View delete = first.findViewById(R.id.iv_select_tag);
        // Collect 1 carries tag 1, the first tile, before the deletion.
        assertTrue(tagIdsOfCollect(1).contains(1));
        assertEquals(View.GONE, delete.getVisibility());
        // The delete icon iv_select_tag stays hidden until a long press on the tag shows it.
        first.findViewById(R.id.rl_tag_root).performLongClick();
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Deleting removes the tile and leaves one tags record. It also takes the tag off collect
        // 1, even though the screen was opened for collect 4.
        assertTrue(TestSupport.idleUntil(() -> tags.getChildCount() == 1));
        assertEquals(Arrays.asList("管理"), names(tags));
        assertEquals(1, server.records("tags").size());
        assertFalse(tagIdsOfCollect(1).contains(1));
    }

    /** The tag screen as the collect prompt opens it. */
    private static PublicTagActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicTagActivity.class)
                .putExtra(AppConstants.ACTIVITY_ID, COLLECT_ID);
        PublicTagActivity screen = Robolectric.buildActivity(PublicTagActivity.class, intent).setup().get();
        ViewGroup tags = screen.findViewById(R.id.tfl_tag_main);
        // The tests index into the tiles right after open returns, so it waits here until both
        // tags have arrived.
        assertTrue(TestSupport.idleUntil(() -> tags.getChildCount() == 2));
        return screen;
    }

    /**
     * Gathers the tagIds of every record whose collectId matches. With no match it returns an
     * empty list, so contains is simply false.
     */
    private List<Integer> tagIdsOfCollect(int collectId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject c : server.records("collects")) {
            if (c.get("collectId").getAsInt() == collectId) {
                for (JsonElement id : c.getAsJsonArray("tagIds")) {
                    ids.add(id.getAsInt());
                }
            }
        }
        return ids;
    }

    private static List<String> names(ViewGroup tags) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            out.add(((TextView) tags.getChildAt(i).findViewById(R.id.tv_text_tag)).getText().toString());
        }
        return out;
    }
}
