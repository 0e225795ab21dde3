/*
 * Exercises ProjectManagerActivity's grid of projects for the logged-in user zhangsan. A tap
 * selects a project, a long press and drag reorders the tiles, and the new order is sent to the
 * server and loaded again. The test builds the activity through the controller field, and tearDown
 * destroys it. tearDown also clears the sticky ProjectMsgEvent and the static isProjectChanged
 * flag, so neither carries over to another test.
 */
package com.velsatia.zgxy.main;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.model.app.ProjectEntity;
import com.velsatia.zgxy.stub.StandInServer;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.eventbus.ProjectMsgEvent;
import com.velsatia.zgxy.utils.eventbus.StudyInfoViewMsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Switching project (ProjectManagerActivity, which no screen in the build opens: started by its manifest entry):
 * pick one, drag one to another place, the order saved and shown again when the menu is opened anew.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {

    private StandInServer server;
    /**
     * Held as a field so tearDown can destroy the activity the test built.
     */
    private ActivityController<ProjectManagerActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.loginAs("zhangsan");
        // Cleared first, so finding it true after the drag shows that the drag set it.
        AppConstants.isProjectChanged = false;
    }

    @After
    public void tearDown() {
        controller.destroy();
        EventBus.getDefault().removeStickyEvent(ProjectMsgEvent.class);
        AppConstants.isProjectChanged = false;
        server.stop();
    }

    @Test
    public void pickAProjectThenDragOneAndTheOrderIsSaved() {
        controller = Robolectric.buildActivity(ProjectManagerActivity.class).setup();
        GridView grid = controller.get().findViewById(R.id.main_grid_view);
        // Waits until the adapter holds the three projects. The extra 100 ms idle runs main-looper
        // tasks posted with a delay of up to that long before the order is read.
        assertTrue(TestSupport.idleUntil(() -> names(grid).size() == 3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Arrays.asList("安全生产学院", "管理学院", "技术学院"), names(grid));

        // Position 2 is the third tile. Clicking it selects project id 3 and posts that id as a
        // sticky ProjectMsgEvent, which getStickyEvent can still read after the post.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals(3, AppConstants.selectProjectEntity.getId());
        assertEquals(3, EventBus.getDefault().getStickyEvent(ProjectMsgEvent.class).getProjectId());

        // long press on the first tile, then move it over the second
        View first = grid.getChildAt(0);
        View second = grid.getChildAt(1);
        float x0 = first.getLeft() + first.getWidth() / 2f;
        float y0 = first.getTop() + first.getHeight() / 2f;
        // All three events share the downTime t, so the grid sees them as one gesture. Idling one
        // second after ACTION_DOWN lets the long press fire, which is why the later event times
        // are t+1100 and t+1200. The move and the release land on the centre of the second tile at
        // the same height.
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_MOVE,
                second.getLeft() + second.getWidth() / 2f, y0, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP,
                second.getLeft() + second.getWidth() / 2f, y0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After the drop the first two tiles have swapped: the grid order, the static
        // projectEntityList ids (2, 1, 3) and isProjectChanged all show it.
        assertEquals(Arrays.asList("管理学院", "安全生产学院", "技术学院"), names(grid));
        assertEquals(Arrays.asList(2, 1, 3), ids(AppConstants.projectEntityList));
        assertTrue(AppConstants.isProjectChanged);

        // the project menu sends the changed order when it closes, and reloads when it opens again
        final boolean[] saved = new boolean[1];
        new AppActionImpl(controller.get()).updateProjectList(AppConstants.projectEntityList, new IApiCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                saved[0] = true;
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
            }
        });
        assertTrue(TestSupport.idleUntil(() -> saved[0]));
        // The projectOrder of the first users record must list the ids in the dragged order.
        JsonArray order = server.records("users").get(0).getAsJsonArray("projectOrder");
        assertEquals("[2,1,3]", order.toString());
        // Clearing the static list first makes the wait below prove that StudyInfoViewMsgEvent
        // triggers a new load. The grid then has to show the saved order again.
        AppConstants.projectEntityList = null;
        EventBus.getDefault().post(new StudyInfoViewMsgEvent());
        assertTrue(TestSupport.idleUntil(() -> AppConstants.projectEntityList != null));
        assertEquals(Arrays.asList("管理学院", "安全生产学院", "技术学院"), names(grid));
    }

    private static List<Integer> ids(List<ProjectEntity> projects) {
        List<Integer> out = new ArrayList<>();
        for (ProjectEntity p : projects) {
            out.add(p.getId());
        }
        return out;
    }

    private static List<String> names(GridView grid) {
        List<String> out = new ArrayList<>();
        if (grid.getAdapter() != null) {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // Passing a null convertView inflates a fresh tile for each position, so the names
                // follow the adapter's data, not whichever tiles the grid has laid out.
                View tile = grid.getAdapter().getView(i, null, grid);
                out.add(((TextView) tile.findViewById(R.id.tv_project_name)).getText().toString());
            }
        }
        return out;
    }
}
