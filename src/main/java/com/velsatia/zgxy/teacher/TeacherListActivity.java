/*
 * Shows the teacher home screen: a list of organisation teacher groups loaded by getTeacherList,
 * topped by an optional header with up to four star teachers loaded by getStarTeacherList.
 * initData fills in the top bar and creates the shared TeacherActionImpl. It then starts the star
 * request, creates the list and adapter, and starts the list request. Both requests run
 * asynchronously and share the action object and the progress dialog. The header is inflated and
 * added to the list only when the star response succeeds with at least one teacher. Refresh and
 * load-more both reload the whole list and replace its contents in place.
 */
package com.velsatia.zgxy.teacher;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList;
import com.velsatia.zgxy.core.teacher.TeacherActionImpl;
import com.velsatia.zgxy.main.SearchModuleActivity;
import com.velsatia.zgxy.model.api.TeacherListApiResponse;
import com.velsatia.zgxy.model.app.teacher.OrgTeacherListEntity;
import com.velsatia.zgxy.model.app.teacher.StarTeacherListEntity;
import com.velsatia.zgxy.model.app.teacher.TeacherListEntity;
import com.velsatia.zgxy.teacher.adapter.TeacherListAdapter;
import com.velsatia.zgxy.teacher.adapter.TeacherStarOrgListActivity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.ViewUtils;
import com.velsatia.zgxy.utils.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师主页
 */
public class TeacherListActivity extends BaseActivityWithTopList {

    public static final int RESULT_STATE_CODE = 401;

    private TeacherActionImpl mActionImpl;
    /**
     * Backing list of mAdapter. It is cleared and refilled in place, never reassigned, so the
     * adapter keeps seeing the same list.
     */
    private List<OrgTeacherListEntity> mListData;
    private TeacherListAdapter mAdapter;

    /**
     * mHeadView and mHeadHolder stay null until the star request succeeds with a non-empty teacher
     * list.
     */
    private View mHeadView;
    private ViewHolder mHeadHolder;

    /**
     * The right top-bar icon opens SearchModuleActivity with the search type set to teachers.
     */
    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                startActivity(new Intent(TeacherListActivity.this, SearchModuleActivity.class)
                        .putExtra(AppConstants.INTENT_SEARCH_TYPE, AppConstants.INTENT_SEARCH_TEACHER));
            }
        };
    }

    /**
     * The order matters: mActionImpl must exist before initHeadViewDrawable uses it, and mListData
     * and mAdapter must exist before requestData, whose callback fills and notifies them.
     */
    @Override
    public void initData() {
        setTopBarBackText(R.string.main_back);
        setTopBarTitle(R.string.teacher_list_title);
        setTopRight1Img(R.drawable.search_white, R.dimen.common_measure_22dp, R.dimen.common_measure_22dp);

        mActionImpl = new TeacherActionImpl(getApplicationContext());

        // Only starts the star request here. The header itself is attached later, from the success
        // callback.
        initHeadViewDrawable();

        mListData = new ArrayList<>();

        mLoadMoreListView.setDividerHeight(0);
        mAdapter = new TeacherListAdapter(this, mListData);
        mLoadMoreListView.setAdapter(mAdapter);

        requestData();
    }

    /**
     * Inflates the header layout with no parent, binds its ten views into a new ViewHolder and
     * adds it as a list header. Its only caller is the star-list success path, which runs once per
     * initData.
     */
    private void initHeadView() {
        mHeadView = mInflater.inflate(R.layout.teacher_act_head_org, null);
        mHeadHolder = new ViewHolder(mHeadView);
        mLoadMoreListView.addHeaderView(mHeadView);
    }

    // 初始化heard绘图
    private void initHeadViewDrawable(){
        // mActionImpl is the same object that requestData uses later, so the value 4 stays set on
        // it for the list requests too.
        mActionImpl.rp = 4;
        mActionImpl.getStarTeacherList(new IApiCallbackListener<StarTeacherListEntity>() {
            @Override
            public void onSuccess(final StarTeacherListEntity starTeacherListEntity) {
                // onFailure below is empty: a failed star request adds no header and does not
                // close the refresh or the dialog from here.
                refreshComplete();
                if (starTeacherListEntity.getCode() == 0) {
                    final int teacherListNum = starTeacherListEntity.getTeacherList().size();
                    // With zero star teachers no header is created, so the list starts directly
                    // with the organisation rows.
                    if(teacherListNum > 0) {
                        initHeadView();
                        mHeadHolder.teacherTvOrgName.setText(starTeacherListEntity.getName());
                        // The "more" link starts hidden. showStarListNum makes it visible again
                        // only in its default branch, which handles four or more teachers.
                        mHeadHolder.teacherIvOrgMore.setVisibility(View.GONE);

                        // Each of the four avatars opens TeacherDetailActivity for the teacher at
                        // its own index (0 to 3). The index is read from the response list when
                        // the avatar is tapped, not when the listener is set.
                        mHeadHolder.teacherImgView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(TeacherListActivity.this, TeacherDetailActivity.class);
                                intent.putExtra(AppConstants.ACTIVITY_ID, starTeacherListEntity.getTeacherList().get(0).getUserid());
                                startActivity(intent);
                            }
                        });
                        mHeadHolder.teacherImgView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(TeacherListActivity.this, TeacherDetailActivity.class);
                                intent.putExtra(AppConstants.ACTIVITY_ID, starTeacherListEntity.getTeacherList().get(1).getUserid());
                                startActivity(intent);
                            }
                        });
                        mHeadHolder.teacherImgView3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(TeacherListActivity.this, TeacherDetailActivity.class);
                                intent.putExtra(AppConstants.ACTIVITY_ID, starTeacherListEntity.getTeacherList().get(2).getUserid());
                                startActivity(intent);
                            }
                        });
                        mHeadHolder.teacherImgView4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(TeacherListActivity.this, TeacherDetailActivity.class);
                                intent.putExtra(AppConstants.ACTIVITY_ID, starTeacherListEntity.getTeacherList().get(3).getUserid());
                                startActivity(intent);
                            }
                        });

                        // Fills in as many avatar and name slots as there are teachers, up to
                        // four.
                        showStarListNum(teacherListNum, starTeacherListEntity);
                        // Opens TeacherStarOrgListActivity and passes the organisation name under
                        // the key "OrgName".
                        mHeadHolder.teacherIvOrgMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(TeacherListActivity.this, TeacherStarOrgListActivity.class);
                                intent.putExtra("OrgName", starTeacherListEntity.getName());
                                startActivity(intent);
                            }
                        });
                    }
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    /**
     * Chooses the header layout by teacher count. For 1 to 3 teachers, that many slots get an
     * image and a name, in list order. For any other value above 3 the default branch fills all
     * four slots and shows the "more" link; for example, 6 teachers show the first four plus
     * "more". Case 0 hides all four avatars; the shown caller only passes counts above zero. Cases
     * 1 to 3 change only the slots they fill and leave the other slots as they are.
     */
    private void showStarListNum(int nums, StarTeacherListEntity starTeacherListEntity) {
        switch (nums){
            case 0:
                mHeadHolder.teacherImgView1.setVisibility(View.GONE);
                mHeadHolder.teacherImgView2.setVisibility(View.GONE);
                mHeadHolder.teacherImgView3.setVisibility(View.GONE);
                mHeadHolder.teacherImgView4.setVisibility(View.GONE);
                break;
            case 1:
                mHeadHolder.teacherImgView1.setVisibility(View.VISIBLE);
                ViewUtils.setHeadImg(mHeadHolder.teacherImgView1, starTeacherListEntity.getTeacherList().get(0).getImg());
                mHeadHolder.teacherTvName1.setText(starTeacherListEntity.getTeacherList().get(0).getUsername());
                break;
            case 2:
                mHeadHolder.teacherImgView1.setVisibility(View.VISIBLE);
                mHeadHolder.teacherImgView2.setVisibility(View.VISIBLE);
                ViewUtils.setHeadImg(mHeadHolder.teacherImgView1, starTeacherListEntity.getTeacherList().get(0).getImg());
                ViewUtils.setHeadImg(mHeadHolder.teacherImgView2, starTeacherListEntity.getTeacherList().get(1).getImg());
                mHeadHolder.teacherTvName1.setText(starTeacherListEntity.getTeacherList().get(0).getUsername());
                mHeadHolder.teacherTvName2.setText(starTeacherListEntity.getTeacherList().get(1).getUsername());
                break;
            case 3:
                mHeadHolder.teacherImgView1.setVisibility(View.VISIBLE);
                mHeadHolder.teacherImgView2.setVisibility(View.VISIBLE);
                mHeadHolder.teacherImgView3.setVisibility(View.VISIBLE);
                ViewUtils.setHeadImg(mHeadHolder.teacherImgView1, starTeacherListEntity.getTeacherList().get(0).getImg());
                ViewUtils.setHeadImg(mHeadHolder.teacherImgView2, starTeacherListEntity.getTeacherList().get(1).getImg());
                ViewUtils.setHeadImg(mHeadHolder.teacherImgView3, starTeacherListEntity.getTeacherList().get(2).getImg());
                mHeadHolder.teacherTvName1.setText(starTeacherListEntity.getTeacherList().get(0).getUsername());
                mHeadHolder.teacherTvName2.setText(starTeacherListEntity.getTeacherList().get(1).getUsername());
                mHeadHolder.teacherTvName3.setText(starTeacherListEntity.getTeacherList().get(2).getUsername());
                break;
            default:
                mHeadHolder.teacherIvOrgMore.setVisibility(View.VISIBLE);
                mHeadHolder.teacherImgView1.setVisibility(View.VISIBLE);
                mHeadHolder.teacherImgView2.setVisibility(View.VISIBLE);
                mHeadHolder.teacherImgView3.setVisibility(View.VISIBLE);
                mHeadHolder.teacherImgView4.setVisibility(View.VISIBLE);
                ViewUtils.setHeadImg(mHeadHolder.teacherImgView1, starTeacherListEntity.getTeacherList().get(0).getImg());
                ViewUtils.setHeadImg(mHeadHolder.teacherImgView2, starTeacherListEntity.getTeacherList().get(1).getImg());
                ViewUtils.setHeadImg(mHeadHolder.teacherImgView3, starTeacherListEntity.getTeacherList().get(2).getImg());
                ViewUtils.setHeadImg(mHeadHolder.teacherImgView4, starTeacherListEntity.getTeacherList().get(3).getImg());
                mHeadHolder.teacherTvName1.setText(starTeacherListEntity.getTeacherList().get(0).getUsername());
                mHeadHolder.teacherTvName2.setText(starTeacherListEntity.getTeacherList().get(1).getUsername());
                mHeadHolder.teacherTvName3.setText(starTeacherListEntity.getTeacherList().get(2).getUsername());
                mHeadHolder.teacherTvName4.setText(starTeacherListEntity.getTeacherList().get(3).getUsername());
                break;
        }
    }

    /**
     * Loads the full organisation teacher list with no page parameter. On success with code 0, the
     * list is cleared, then refilled. A null or empty response list leaves it empty: showContent
     * is skipped, but the adapter is still notified. A non-zero code leaves the current rows
     * unchanged. A failure only ends the refresh and closes the dialog.
     */
    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getTeacherList(new IApiCallbackListener<TeacherListApiResponse>() {
            @Override
            public void onSuccess(TeacherListApiResponse teacherOrgApiResponse) {
                refreshComplete();

                if (teacherOrgApiResponse.getCode() == 0) {
                    // Clearing before addAll keeps repeated refreshes from duplicating rows.
                    if (mListData.size() != 0) {
                        mListData.clear();
                    }
                    List<OrgTeacherListEntity> orgTeacherListEntityList = teacherOrgApiResponse.getOrgTeacherList();
                    if (orgTeacherListEntityList != null && orgTeacherListEntityList.size() > 0) {
                        mListData.addAll(orgTeacherListEntityList);

                        showContent();
                    }
                    // Runs even when nothing was added, so a list that was just cleared is redrawn
                    // as empty.
                    mAdapter.notifyDataSetChanged();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String code, String msg) {
                refreshComplete();
                dismissDialog();
            }
        });
    }

    /**
     * The top-bar layout with a right-hand slot, which holds the search icon set in initData.
     */
    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    /**
     * With no page counter, refresh and load-more send the same request and both replace the whole
     * list.
     */
    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onLoadMore() {
        requestData();
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Holds the header's views. The constructor binds them through ButterKnife, using the binder
     * for this class, so all ten ids must be present in teacher_act_head_org.
     */
    static class ViewHolder {
        @Bind(R.id.teacher_tv_org)
        TextView teacherTvOrgName;

        @Bind(R.id.teacher_iv_more)
        TextView teacherIvOrgMore;

        @Bind(R.id.teacher_tv_name1)
        TextView teacherTvName1;
        @Bind(R.id.teacher_tv_name2)
        TextView teacherTvName2;
        @Bind(R.id.teacher_tv_name3)
        TextView teacherTvName3;
        @Bind(R.id.teacher_tv_name4)
        TextView teacherTvName4;

        @Bind(R.id.civ_head_img1)
        CircleImageView teacherImgView1;
        @Bind(R.id.civ_head_img2)
        CircleImageView teacherImgView2;
        @Bind(R.id.civ_head_img3)
        CircleImageView teacherImgView3;
        @Bind(R.id.civ_head_img4)
        CircleImageView teacherImgView4;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
