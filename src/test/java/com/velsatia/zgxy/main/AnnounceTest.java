/*
 * Walks an announcement through list, detail and back. The list loads a first page of ten rows,
 * and a pull-up past the last row brings the remaining three. Tapping the first row starts
 * AnnounceDetailActivity for a result with RESULT_STATE_CODE. There, each tap on the praise count
 * raises or lowers it while the server's zan records follow, and the comment count opens
 * PublicCommentActivity for target type "I" and id 3. Finishing the detail hands the changed entry
 * back, and the list shows it in place of the first row.
 */
package com.velsatia.zgxy.main;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.model.app.home.AnnounceEntity;
import com.velsatia.zgxy.stub.StandInServer;
import com.velsatia.zgxy.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static com.velsatia.zgxy.TestSupport.tap;
import static com.velsatia.zgxy.TestSupport.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Announcements: the list, the detail page with its praise and comment buttons, and the changed entry the
 * detail hands back to the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnounceTest {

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
    public void listDetailPraiseAndCommentAndTheChangedEntryComesBack() {
        AnnounceListActivity list = Robolectric.buildActivity(AnnounceListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.include_loadmore_lv);
        assertTrue(TestSupport.idleUntil(() -> rows.getAdapter().getCount() == 10));
        assertEquals("关于开展安全生产月活动的通知", rowTitle(rows, 0));
        assertEquals("学习平台上线啦", rowTitle(rows, 2));
        // the rest come with a pull up at the end of the list
        rows.setSelection(9);
        // The 100 ms idle lets the selection of the last row take effect before the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        drag(list.findViewById(R.id.include_loadmore_ptr), 400, 0);
        // 10 + 3 = 13: the second load adds three rows, and the last of them is checked at index
        // 12.
        assertTrue(TestSupport.idleUntil(() -> rows.getAdapter().getCount() == 13));
        assertEquals("系统维护通知", rowTitle(rows, 12));

        // The click is given a freshly inflated row for position 0 with id 0, and must start the
        // detail for a result.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(AnnounceDetailActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(AnnounceListActivity.RESULT_STATE_CODE, open.requestCode);

        AnnounceDetailActivity detail = Robolectric.buildActivity(AnnounceDetailActivity.class, open.intent).setup().get();
        TextView praise = detail.findViewById(R.id.tv_praise_include);
        TextView comments = detail.findViewById(R.id.tv_comment_include);
        // The starting counts come from the server's data for this announcement: 2 praises and 3
        // comments.
        assertTrue(TestSupport.idleUntil(() -> "2".equals(praise.getText().toString())));
        assertEquals("3", comments.getText().toString());

        // Each tap flips the user's praise: 2 -> 3 adds one zan record and 3 -> 2 removes it. The
        // third tap leaves the praise on at 3, so the entry handed back later carries a praise.
        tap(praise);
        assertTrue(TestSupport.idleUntil(() -> "3".equals(praise.getText().toString())));
        assertEquals(1, zansOfZhangsan());
        tap(praise);
        assertTrue(TestSupport.idleUntil(() -> "2".equals(praise.getText().toString())));
        assertEquals(0, zansOfZhangsan());
        tap(praise);
        assertTrue(TestSupport.idleUntil(() -> "3".equals(praise.getText().toString())));

        tap(comments);
        Intent commentIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PublicCommentActivity.class.getName(), commentIntent.getComponent().getClassName());
        // The comment screen is keyed by target type "I" and the announcement id 3, the same pair
        // the zan records use.
        assertEquals("I", commentIntent.getStringExtra(AppConstants.ACTIVITY_TYPE));
        assertEquals(3, commentIntent.getIntExtra(AppConstants.ACTIVITY_ID, 0));

        detail.finish();
        assertEquals(AnnounceListActivity.RESULT_STATE_CODE, shadowOf(detail).getResultCode());
        // The detail's result code and intent are fed back through receiveResult, which delivers
        // them to the list as if the detail had returned.
        shadowOf(list).receiveResult(open.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        AnnounceEntity back = (AnnounceEntity) rows.getAdapter().getItem(0);
        assertEquals(3, back.getZanTotal());
        assertEquals(1, back.getAlreadyZan());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("关于开展安全生产月活动的通知", ((TextView) row.findViewById(R.id.tv_title_info)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_praise_include)).getText().toString());
        // The count stays 13, so the returned entry replaced row 0 rather than being added or
        // causing a reload.
        assertEquals(13, rows.getAdapter().getCount());
    }

    private int zansOfZhangsan() {
        int n = 0;
        // Counts zans with userId 1, target type "I" and target id 3. Because the count reads 1
        // after the first tap and 0 after the second, one record is toggled rather than duplicates
        // piling up.
        for (JsonObject z : server.records("zans")) {
            if (z.get("userId").getAsInt() == 1 && "I".equals(z.get("targetType").getAsString())
                    && z.get("targetId").getAsInt() == 3) {
                n++;
            }
        }
        return n;
    }

    private static String rowTitle(ListView rows, int position) {
        // Inflates a new row for the position with no convert view, so rows scrolled off screen
        // can be read too.
        View row = rows.getAdapter().getView(position, null, rows);
        return ((TextView) row.findViewById(R.id.tv_title_info)).getText().toString();
    }
}
