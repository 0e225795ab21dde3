/*
 * Shows the user's projects in a draggable grid and keeps the shared project list in AppConstants
 * in the same order as the grid. initData creates the app action and calls requestData, whose
 * success callback replaces AppConstants.projectEntityList and attaches a new adapter over it. A
 * long press starts edit mode; a drag moves the entry in the shared list and sets
 * isProjectChanged. A tap stores the chosen project, passes it to setLoggedInProject and posts a
 * sticky ProjectMsgEvent with its id, and a StudyInfoViewMsgEvent triggers a reload. initWidget
 * dereferences mainGridView, so it needs the ButterKnife.bind call in showContent to have run
 * first.
 */
package com.velsatia.zgxy.main;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseActivity;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.core.app.IAppAction;
import com.velsatia.zgxy.main.adapter.MainProjectAdapter;
import com.velsatia.zgxy.model.api.ProjectListApiResponse;
import com.velsatia.zgxy.model.app.ProjectEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.eventbus.ProjectMsgEvent;
import com.velsatia.zgxy.utils.eventbus.StudyInfoViewMsgEvent;
import com.velsatia.zgxy.utils.widget.dynamicgrid.DynamicGridView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Created in initData; requestData and onItemClick use it, so neither can run before initData.
     */
    private IAppAction mIAppAction;

    private MainProjectAdapter mMainProjectAdapter;
    @Bind(R.id.main_grid_view)
    DynamicGridView mainGridView;

    @Override
    protected void initContentView() {
        setContentView(getLayoutId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_act_projectmanager;
    }

    @Override
    public void showContent() {
        // Fills the @Bind fields; mainGridView stays null until this call.
        ButterKnife.bind(this);
    }

    @Override
    public void onWidgetClick(View view) {
    }

    @Override
    public void initWidget() {
        // 项目排序
        mainGridView.setOnDragListener(new DynamicGridView.OnDragListener() {
            @Override
            public void onDragStarted(int position) {
                // do nothing
            }

            @Override
            public void onDragPositionsChanged(int oldPosition, int newPosition) {
                // Removing first and then inserting at newPosition in the shorter list matches the
                // grid's move. For example, dragging from 0 to 2 in [A,B,C] removes A to give
                // [B,C], then inserts it at 2 to give [B,C,A].
                ProjectEntity projectEntity = AppConstants.projectEntityList.remove(oldPosition);
                AppConstants.projectEntityList.add(newPosition, projectEntity);
                // Flags the reordering for any code that reads this shared flag.
                AppConstants.isProjectChanged = true;

                // Edit mode ends after the first position change, so each long press allows one
                // move.
                mainGridView.stopEditMode();
            }
        });

        mainGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                mainGridView.startEditMode(position);
                // Returning true consumes the long press, so no item click fires for the same
                // gesture.
                return true;
            }
        });

        mainGridView.setOnDropListener(new DynamicGridView.OnDropListener() {
            @Override
            public void onActionDrop() {
                mainGridView.stopEditMode();
            }
        });

        mainGridView.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        mIAppAction = new AppActionImpl(this);
        registerEventBus();

        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the shared list that the adapter was built from.
        AppConstants.selectProjectEntity = AppConstants.projectEntityList.get(position);

        mIAppAction.setLoggedInProject(AppConstants.selectProjectEntity);

        // Posted sticky, so subscribers that register later still receive the selected project's
        // id.
        EventBus.getDefault().postSticky(new ProjectMsgEvent(AppConstants.selectProjectEntity.getId()));
    }

    // 获取项目列表
    public void requestData() {
        mIAppAction.getProjectList(new IActionCallbackListener<ProjectListApiResponse>() {
            @Override
            public void onSuccess(ProjectListApiResponse response, Object... args) {
                // The cast requires getProjectList to return an ArrayList. Each successful load
                // replaces the shared list and builds a fresh adapter over it.
                AppConstants.projectEntityList = (ArrayList<ProjectEntity>) response.getProjectList();
                mMainProjectAdapter = new MainProjectAdapter(ProjectManagerActivity.this, AppConstants.projectEntityList);
                mainGridView.setAdapter(mMainProjectAdapter);
            }

            // On failure the shared list and the grid keep their current contents.
            @Override
            public void onFailure(String errCode, String errMsg) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Because the subscription is sticky, a StudyInfoViewMsgEvent posted before registration is
     * still delivered, so a reload can follow registration at once. The handler runs on the main
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onProjectMsgEventMain(StudyInfoViewMsgEvent event) {
        requestData();
    }

    @Override
    protected void onPause() {
        super.onPause();


    }
}
