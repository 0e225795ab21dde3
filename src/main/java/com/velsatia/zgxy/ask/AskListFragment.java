/*
 * Shows a paged list of questions whose source is chosen by the "type" argument, and keeps that
 * list in step with event bus messages. initData reads the arguments, builds the shared list and
 * adapter, and issues the first request. Refresh resets the action's page to 1 and load-more
 * raises it, and both go through requestData. The single callback clears the list only when the
 * page is 1, so later pages append, and on failure it lowers the page again when it is above 1.
 * Search, save and delete events either reload the list or drop one entry from it.
 */
package com.velsatia.zgxy.ask;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.ask.adapter.AskListAdapter;
import com.velsatia.zgxy.base.app.BaseFragmentWithList;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.ask.AskActionImpl;
import com.velsatia.zgxy.model.api.AskQuestionListApiResponse;
import com.velsatia.zgxy.model.app.ask.KnowQuestionEntity;
import com.velsatia.zgxy.utils.IntentJumpUtil;
import com.velsatia.zgxy.utils.eventbus.AskDelMsgEvent;
import com.velsatia.zgxy.utils.eventbus.AskSaveMsgEvent;
import com.velsatia.zgxy.utils.eventbus.MainSearchMsgEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问答列表
 *
 */
public class AskListFragment extends BaseFragmentWithList {

    /**
     * Backing list for the adapter. It is created once in initData and afterwards only mutated, so
     * the adapter keeps the same instance.
     */
    private List<KnowQuestionEntity> mKnowQuestionList;
    private AskListAdapter mAskListAdapter;
    /**
     * Compared against the strings in requestData; any other value makes requestData issue no
     * request.
     */
    private String type;
    private AskActionImpl mAskAction;
    /**
     * Null until a search event sets it or the first search request reads it from the arguments.
     */
    private String searchContent;

    public static AskListFragment newInstance(String type) {
        AskListFragment fragment = new AskListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * For the search type the content is stored under "searchContent", and requestData reads it
     * only while the field is still null.
     */
    public static AskListFragment newInstance(String type, String content) {
        AskListFragment fragment = new AskListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("searchContent", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The loading state stays until onSuccess receives a non-empty list.
        showLoading();
    }

    @Override
    public void initData() {
        // This runs before mKnowQuestionList exists, so a sticky delete event delivered at
        // registration meets the null check in the delete handler.
        registerEventBus();
        type = getArguments().getString("type");
        mKnowQuestionList = new ArrayList<>();
        mAskListAdapter = new AskListAdapter(getContext(), mKnowQuestionList);
        setAdapter(mAskListAdapter);
        mAskAction = new AskActionImpl(getContext());
        requestData();
    }

    private void requestData() {
        // Each type maps to one action call, and all of them share the callback and the action's
        // page counter.
        if ("ALL".equals(type)) {
            mAskAction.getKnowQuestionListForAll(mActionCallbackListener);
        } else if ("MYPROVIDE".equals(type)) {
            mAskAction.getKnowQuestionListForMyProvide(mActionCallbackListener);
        } else if ("MYANSWER".equals(type)) {
            mAskAction.getKnowQuestionListForMyAnswer(mActionCallbackListener);
        } else if ("SOLVED".equals(type)) {
            mAskAction.getKnowQuestionListForSolved(mActionCallbackListener);
        } else if ("PENDING".equals(type)) {
            mAskAction.getKnowQuestionListForPending(mActionCallbackListener);
        } else if ("ASK_TYPE_SEARCH".equals(type)) {
            // keep a search term set later by a search event
            if (searchContent == null) {
                searchContent = getArguments().getString("searchContent");
            }
            mAskAction.getKnowQuestionListForSearch(searchContent, mActionCallbackListener);
        }
    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores clicks at positions that have no entry in the list.
        if (position >= mKnowQuestionList.size()) return;
        KnowQuestionEntity entity = mKnowQuestionList.get(position);
        IntentJumpUtil.jumpAskInfoIntent(getContext(), entity);
    }

    @Override
    public void onRefresh() {
        // Setting page 1 makes onSuccess replace the list instead of appending to it.
        mAskAction.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, and onFailure lowers it again so the next
        // load-more asks for the same page.
        mAskAction.page++;
        requestData();
    }

    private IActionCallbackListener<AskQuestionListApiResponse> mActionCallbackListener =
            new IActionCallbackListener<AskQuestionListApiResponse>() {
        @Override
        public void onSuccess(AskQuestionListApiResponse response, Object... extras) {
            // Page 1 replaces the list and later pages append. For example, a refresh and then one
            // load-more, each returning 10 items, leaves 20 items.
            if (mAskAction.page == 1) {
                mKnowQuestionList.clear();
            }
            mKnowQuestionList.addAll(response.getKnowQuestionList());
            // An empty result keeps the loading state instead of showing an empty list.
            if (mKnowQuestionList.size() > 0) {
                showContent();
            } else {
                showLoading();
            }
            mAskListAdapter.notifyDataSetChanged();
            refreshComplete();
        }

        @Override
        public void onFailure(String errorEvent, String message) {
            // Page 1 is never lowered, so the counter stays at 1 or more.
            if (mAskAction.page > 1) {
                mAskAction.page--;
            }
            refreshComplete();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSearch(MainSearchMsgEvent eventBusEntity) {
        // This replaces any term from the arguments, so requestData stops reading them. Fragments
        // of every type reload on this event, but only the search type sends the term.
        searchContent = eventBusEntity.getSearchContent();
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAskSaveMsgEventMain(AskSaveMsgEvent eventBusEntity) {
        // A saved question triggers a full reload from page 1.
        onRefresh();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAskSaveMsgEventMain(AskDelMsgEvent eventBusEntity) {
        if (mKnowQuestionList == null) return;
        // Removes only the first entry with a matching id, then returns at once, so the loop does
        // not go on over the list it has just changed.
        for (KnowQuestionEntity entity : mKnowQuestionList) {
            if (entity.getKnowQuestionId() == eventBusEntity.getAskId()) {
                mKnowQuestionList.remove(entity);
                mAskListAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
