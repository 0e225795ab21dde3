/*
 * A container screen with the Q&A title that shows no content of its own. In initData it places a
 * NewAskListFragment created with the API_MINE_ATTENTION_ALL type into the include_content_fl
 * frame of its layout.
 */
package com.velsatia.zgxy.ask;

import android.view.View;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.utils.ApiConstants;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.interaction.frag.NewAskListFragment;

/**
 * 问答列表容器
 */
public class AskListActivity extends BaseActivityWithTop {

    @Override
    public void initWidget() {
        setTopBarTitle(R.string.ask);
    }

    @Override
    public void initData() {
        showFragment(NewAskListFragment.newInstance(ApiConstants.API_MINE_ATTENTION_ALL), R.id.include_content_fl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_content_fl;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void onWidgetClick(View view) {

    }

}
