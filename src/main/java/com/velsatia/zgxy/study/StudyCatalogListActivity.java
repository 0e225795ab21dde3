/*
 * Shows one catalog's subcatalogs and courses in a pull-to-refresh list and opens whichever entry
 * is tapped. initData reads the catalog from the intent, builds one adapter over two lists, and
 * requests page one. onRefresh and onLoadMore move the page counter kept on the StudyActionImpl
 * and then request again. Each successful response replaces the lists on page one and appends to
 * them on later pages. A tapped subcatalog opens another instance of this activity, so catalogs
 * can be walked to any depth.
 */
package com.velsatia.zgxy.study;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.study.StudyActionImpl;
import com.velsatia.zgxy.model.api.StudyCatalogListApiResponse;
import com.velsatia.zgxy.model.app.study.CatalogEntity;
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.study.adapter.StudyCourseListAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

public class StudyCatalogListActivity extends BaseActivityWithTopList {

    private StudyActionImpl mIStudyAction;
    private StudyCourseListAdapter mAdapter;
    private List<CatalogEntity> mCatalogEntityList;
    private List<CourseEntity> mCourseEntityList;
    private CatalogEntity mCatalogEntity;

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_ptr_list;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        showLoading();
        // The title extra is set by the screen that opened this one, and the catalog screens pass
        // the catalog name; an absent or empty title falls back to the default catalog title.
        String title = getIntent().getStringExtra(AppConstants.ACTIVITY_TITLE);
        if (StrUtil.isEmpty(title)) {
            setTopBarTitle(R.string.study_open_catalog);
        } else {
            setTopBarTitle(title);
        }
    }

    @Override
    public void initData() {
        mCatalogEntity = (CatalogEntity) getIntent().getSerializableExtra(AppConstants.INTENT_STUDY_CATALOGID);
        // Unless the catalog has a positive id, no list, adapter or request is created, and the
        // loading view shown in initWidget stays up.
        if (mCatalogEntity == null || mCatalogEntity.getCatalogId() <= 0) {
            return;
        }

        mCatalogEntityList = new ArrayList<CatalogEntity>();
        mCourseEntityList = new ArrayList<CourseEntity>();
        // The adapter gets the same list objects that the callback clears and fills, so
        // notifyDataSetChanged is enough to show new rows.
        mAdapter = new StudyCourseListAdapter(this, mCourseEntityList, mCatalogEntityList);
        setAdapter(mAdapter);
        mIStudyAction = new StudyActionImpl(this);

        requestData();
    }

    private void requestData() {
        mIStudyAction.getCourseListForCatalog(AppConstants.selectProjectEntity.getId(), mCatalogEntity.getCatalogId(), new IActionCallbackListener<StudyCatalogListApiResponse>() {
            @Override
            public void onSuccess(StudyCatalogListApiResponse studyCatalogListApiResponse, Object... objects) {
                refreshComplete();

                // Page 1 means a first load or a refresh, so old rows are dropped; later pages are
                // added after the rows already shown.
                if(mIStudyAction.page == 1){
                    mCatalogEntityList.clear();
                    mCourseEntityList.clear();
                }

                mCatalogEntityList.addAll(studyCatalogListApiResponse.getCatalogList());
                mCourseEntityList.addAll(studyCatalogListApiResponse.getCourseList());


                // When both lists are empty the loading view stays up instead of an empty list.
                if(mCatalogEntityList.size() <= 0 && mCourseEntityList.size() <= 0){
                    showLoading();
                }else {
                    showContent();
                }

                mAdapter.notifyDataSetChanged();
            }

            // A failed request also calls refreshComplete, like the success path.
            @Override
            public void onFailure(String s, String s1) {
                // Undoes the increment made by onLoadMore so the next load-more asks for the same
                // page again; page 1 is never lowered.
                if(mIStudyAction.page > 1){
                    mIStudyAction.page--;
                }
                refreshComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        mIStudyAction.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        mIStudyAction.page++;
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Catalog rows come first in the adapter, course rows follow them
        int realPos = position - mAdapter.getCatalogSize();

        // Example with 2 catalogs and 5 courses: position 1 opens catalog index 1 in a new
        // StudyCatalogListActivity, while position 3 gives realPos 1 and opens the second course.
        if (mAdapter.isHasCatalog() && position < mAdapter.getCatalogSize()) {
            Intent intent = new Intent(this, StudyCatalogListActivity.class);
            CatalogEntity catalogEntity = mCatalogEntityList.get(position);
            intent.putExtra(AppConstants.INTENT_STUDY_CATALOGID, catalogEntity);
            intent.putExtra(AppConstants.ACTIVITY_TITLE, catalogEntity.getCatalogName());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, StudyInfoActivity.class);
            intent.putExtra("Course", mCourseEntityList.get(realPos));
            startActivity(intent);
        }
    }
}
