/*
 * Shows a person or category search whose content depends on the ACTIVITY_TYPE extra. EXPERT and
 * TALENT first fetch a type list from the server and turn it into tags for a tabbed fragment.
 * DEPART and POSIT show a plain fragment at once. getTopBarId reads the intent extras and creates
 * mTagList, and initData and showFragment then depend on those fields. showFragment replaces
 * whatever is in the content frame.
 */
package com.velsatia.zgxy.mine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.mine.adapter.MineAttentionAdapter;
import com.velsatia.zgxy.mine.frag.MineFindDepartFragment;
import com.velsatia.zgxy.mine.frag.MineFindExportFragment;
import com.velsatia.zgxy.mine.frag.MineFindPostFragment;
import com.velsatia.zgxy.mine.frag.MineFindTalentFragment;
import com.velsatia.zgxy.mine.frag.TabTagFragment;
import com.velsatia.zgxy.model.api.MineTypeApiResponse;
import com.velsatia.zgxy.model.app.TagEntity;
import com.velsatia.zgxy.model.app.mine.MineTypeEntity;
import com.velsatia.zgxy.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找同窗或专家
 */
public class MineFindPersonActivity extends BaseActivityWithTop {

    /**
     * 搜索类型
     */
    private String mSearchType;
    /**
     * 标签列表
     */
    private List<TagEntity> mTagList;
    private MineAttentionAdapter mListAdapter;
    private IMineActionImpl mActionImpl;
    private String mTopTitle;

    private Fragment mContentFragment;

    @Override
    public void onWidgetClick(View v) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_find_person;
    }

    /**
     * Besides choosing the bar, this reads the title and type extras and creates mTagList, which
     * initData and the tag request use, so it must run first. Only EXPERT gets the top bar with a
     * right button.
     */
    @Override
    protected int getTopBarId() {
        Intent intent = getIntent();
        mTopTitle = intent.getStringExtra(AppConstants.ACTIVITY_TITLE);
        mTagList = new ArrayList<>();
        mSearchType = intent.getStringExtra(AppConstants.ACTIVITY_TYPE);
        if ("EXPERT".equals(mSearchType)) {
            return R.layout.include_topbar_right;
        } else {
            return R.layout.include_topbar_left;
        }
    }


    @Override
    public void initWidget() {

    }

    @Override
    public void initData() {
        setTopBarTitle(mTopTitle);
        setTopBarBackText(R.string.main_back);

        // A type extra is required: switching on a null String throws NullPointerException. An
        // unknown type shows nothing.
        switch (mSearchType){
            case "EXPERT":
                //专家
                getTagListData();
                break;
            case "TALENT":
                //同窗
                getTagListData();
                break;
            case "DEPART":
                //院系
                showFragment();
                break;
            case "POSIT":
                //职位
                showFragment();
                break;
            default:
                break;
        }
    }

    /**
     * EXPERT and TALENT get the tab fragment sharing mTagList, while DEPART and POSIT get a
     * fragment with no tags.
     */
    private void showFragment(){
        switch (mSearchType){
            case "EXPERT":
                //专家
                mContentFragment = new FindExportFragment().addSiftList(mTagList);
                break;
            case "TALENT":
                //同窗
                mContentFragment = new FindTalentFragment().addSiftList(mTagList);
                break;
            case "DEPART":
                //院系
                mContentFragment = new MineFindDepartFragment();
                break;
            case "POSIT":
                //职位
                mContentFragment = new MineFindPostFragment();
                break;
            default:
                break;
        }

        // Reached with null only for an unrecognised type, so no transaction is made.
        if (mContentFragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace removes any fragment already in include_content_fl before adding this one.
        transaction.replace(R.id.include_content_fl, mContentFragment);
        transaction.show(mContentFragment);
        // This runs from a network callback too, so the commit allows state loss rather than
        // throwing if the activity state has already been saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 查询标签
     */
    private void getTagListData() {
        // Created on first use and kept for later requests.
        if (mActionImpl == null) {
            mActionImpl = new IMineActionImpl(getApplicationContext());
        }
        mActionImpl.getSearchTypeList(mSearchType, new IApiCallbackListener<MineTypeApiResponse>() {
            @Override
            public void onSuccess(MineTypeApiResponse responseInfo) {
                if (responseInfo.getCode() == 0) {
                    List<MineTypeEntity> typeList = responseInfo.getTypeList();
                    // Each type becomes a TagEntity of its id and name in server order; no "all"
                    // entry is added here. showFragment runs even when the list is empty.
                    if (typeList != null && typeList.size() > 0) {
                        for (MineTypeEntity entity : typeList){
                            mTagList.add(new TagEntity(entity.getTypeId(), entity.getTypeName()));
                        }
                    }
                    showFragment();
                }
            }

            @Override
            public void onFailure(String errorNo, String msg) {

            }
        });
    }

    @Override
    protected ITopClickListener getTopLeftListener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                finish();
            }
        };
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {

            }
        };
    }

    /**
     * Both tab classes only map a tag to its page fragment through newInstance; the tag paging
     * comes from TabTagFragment.
     */
    public static class FindTalentFragment extends TabTagFragment {

        @Override
        public Fragment getTagFragment(int position, TagEntity tagEntity) {
            return MineFindTalentFragment.newInstance(tagEntity);
        }
    }

    public static class FindExportFragment extends TabTagFragment {

        @Override
        public Fragment getTagFragment(int position, TagEntity tagEntity) {
            return MineFindExportFragment.newInstance(tagEntity);
        }
    }

}
