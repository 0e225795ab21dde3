/*
 * Lets the user pick one question catalog from a list and hands the choice back by event. initData
 * reads a preselected catalogId from the intent, marks it in the adapter, and requests the child
 * catalogs of id 0, which are appended to mList. Tapping a row records its id and name and moves
 * the highlight. The confirm button posts an AskCatalogMsgEvent with both and closes, but ignores
 * taps while catalogId is 0. Pull-to-refresh and load-more only end the refresh indicator.
 */
package com.velsatia.zgxy.ask;

import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.ask.adapter.AskCatalogAdapter;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.ask.AskActionImpl;
import com.velsatia.zgxy.core.ask.IAskAction;
import com.velsatia.zgxy.model.api.AskCatalogApiResponse;
import com.velsatia.zgxy.model.app.ask.QuestionCatalogEntity;
import com.velsatia.zgxy.utils.eventbus.AskCatalogMsgEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 问答编目
 */
public class AskCatalogActivity extends BaseActivityWithTopList {
    private AskCatalogAdapter mAskCatalogAdapter;
    private IAskAction mIAskAction;
    private List<QuestionCatalogEntity> mList;
    /**
     * 0 means nothing chosen; it changes when a non-zero id comes from the intent or when a row is
     * tapped.
     */
    private int catalogId = 0;
    /**
     * Set only when a row is tapped.
     */
    private String catalogName;

    @Override
    public void initWidget() {
        super.initWidget();
        setTopBarTitle(R.string.ask_catalog_title);
        setTopRight1Text(R.string.main_sure);
        mList = new ArrayList<>();
        mAskCatalogAdapter = new AskCatalogAdapter(this, mList);
        setAdapter(mAskCatalogAdapter);
    }

    @Override
    public void initData() {
        catalogId = getIntent().getIntExtra("catalogId", 0);
        mAskCatalogAdapter.setSelectId(catalogId);
        mIAskAction = new AskActionImpl(this);
        requestData();
    }

    private void requestData() {
        // Always asks for the children of catalog 0. The results are appended rather than
        // replacing the list, and a failure leaves the list as it was with no message.
        mIAskAction.getQuestionCatalog(0, new IActionCallbackListener<AskCatalogApiResponse>() {
            @Override
            public void onSuccess(AskCatalogApiResponse response, Object... obj) {
                mList.addAll(response.getChildCatalogList());
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorEvent, String message) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_ptr_list;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {

            @Override
            public void onTopClickListener() {
                // Without a selection the button does nothing and the screen stays open.
                if (catalogId != 0) {
                    EventBus.getDefault().post(new AskCatalogMsgEvent(catalogId, catalogName));
                    finish();
                }
            }
        };
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void onRefresh() {
        // No reload happens here; the list is fetched once in initData and has no further pages.
        refreshComplete();
    }

    @Override
    public void onLoadMore() {
        refreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's id is stored and given to the adapter so the highlight moves to this row.
        catalogId = mList.get(position).getCatelogId();
        catalogName = mList.get(position).getCatelogName();
        mAskCatalogAdapter.setSelectId(catalogId);
        mAskCatalogAdapter.notifyDataSetChanged();
    }
}
