/*
 * Shows the user's notes in a paged, pull-to-refresh swipe list. initData builds the adapter over
 * mList and calls requestData, which loads the page held in IMineActionImpl.page. onRefresh resets
 * that page to 1, onLoadMore increments it, and a failed later page rolls the increment back.
 * Swiping a row shows a delete item that asks for confirmation in a popup and removes the row once
 * the server accepts. The new-note field opens MineNoteEditActivity and a row tap opens
 * MineNoteDetailActivity; onActivityResult merges their results into mList, and
 * notifyDataSetChanged switches between the empty view and the list.
 */
package com.velsatia.zgxy.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.ILoadMoreListener;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.AppPopupWindow;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.main.SearchModuleActivity;
import com.velsatia.zgxy.mine.adapter.MineNoteAdapter;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.MineNoteApiResponse;
import com.velsatia.zgxy.model.app.mine.MineNoteEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.ColorArgbConstants;
import com.velsatia.zgxy.utils.util.DateUtil;
import com.velsatia.zgxy.utils.util.DisplayUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;
import com.velsatia.zgxy.utils.widget.ptr.PtrClassicFrameLayout;
import com.velsatia.zgxy.utils.widget.swipemenu.SwipeListView;
import com.velsatia.zgxy.utils.widget.swipemenu.SwipeMenu;
import com.velsatia.zgxy.utils.widget.swipemenu.SwipeMenuCreator;
import com.velsatia.zgxy.utils.widget.swipemenu.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

public class MineNoteListActivity extends BaseActivityWithTop implements SwipeListView.OnItemClickListener, ILoadMoreListener {

    @Bind(R.id.include_loadmore_ptr)
    PtrClassicFrameLayout mPtrFrameLayout;
    @Bind(R.id.lv_loadmore_swipe)
    SwipeListView mLoadMoreListView;
    @Bind(R.id.et_new_note)
    EditText mEtNewNote;

    /**
     * The adapter holds this same list, so it is changed in place and assigned only in initData.
     */
    private MineNoteAdapter mAdapter;
    private List<MineNoteEntity> mList;
    private IMineActionImpl mActionImpl;
    /**
     * Created on the first delete click and reused. Its listener is replaced on each click, so
     * confirming deletes the row that was swiped most recently.
     */
    private AppPopupWindow mAppPopupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_note;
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
                startActivity(new Intent(MineNoteListActivity.this, SearchModuleActivity.class)
                        .putExtra(AppConstants.INTENT_SEARCH_TYPE, AppConstants.INTENT_SEARCH_NOTE));
            }
        };
    }

    @Override
    protected void initContentView() {
        initTopBar();
        if (getLayoutId() != 0) {
            initRootView();
            initEmptyView();
            mEmptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            ((ViewGroup) mRootView).addView(mEmptyView, 0);
            mTopContentView.addView(mRootView);
        }
    }

    @Override
    public void showLoading() {
        // Also serves as the empty state: notifyDataSetChanged calls it whenever the adapter has
        // no items.
        mEmptyView.setVisibility(View.VISIBLE);
        mPtrFrameLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        mEmptyView.setVisibility(View.GONE);
        mPtrFrameLayout.setVisibility(View.VISIBLE);
    }

    private void initSwipeMenu() {
        // Every row gets a single delete item 88dp wide on a red background, so the click handler
        // doesn't need to look at index.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu, Object item, int position) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item width
                deleteItem.setWidth(DisplayUtil.dip2px(getApplicationContext(), 88));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(17);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem, new ColorDrawable(ColorArgbConstants.COLOR_FF3B30));
            }
        };
        mLoadMoreListView.setSwipeEnable(true);
        mLoadMoreListView.setOnMenuItemClickListener(new SwipeListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, Object item, int index) {
                if (mAppPopupWindow == null) {
                    mAppPopupWindow = new AppPopupWindow();
                }
                mAppPopupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
                    @Override
                    public void onCancelClick(View v) {
                        mAppPopupWindow.dismiss();
                    }

                    @Override
                    public void onSureClick(View v, String... params) {
                        try {
                            // position was captured when the swipe item was tapped. If mList has
                            // changed since, mList.get can throw; the catch then shows a retry
                            // toast and resets the list view and dialog.
                            deleteNote(position);
                        } catch (Exception e) {
                            ToastUtil.showToast(MineNoteListActivity.this, "删除出错，请重新删除");
                            notifyDataSetChanged();
                            dismissDialog();
                        }
                    }
                });
                mAppPopupWindow.showJudgePopupContent(getWindow(), R.string.dialog_delete_note);
            }
        });
        mLoadMoreListView.setMenuCreator(creator);
    }

    private void deleteNote(final int position) {
        // Both callbacks dismiss this dialog, so it closes whether the server succeeds, refuses or
        // fails.
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.deleteNote(mList.get(position).getNoteId(), new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                if (data.getCode() == 0) {
                    // The row is removed locally only after response code 0; any other code leaves
                    // it in place.
                    mList.remove(position);
                    notifyDataSetChanged();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String code, String msg) {
                dismissDialog();
            }
        });
    }

    @Override
    public void initWidget() {
        initPtrFrameLayout(mPtrFrameLayout);
        setILoadMoreListener(this);
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        showLoading();
    }

    @Override
    public void initData() {
        setTopBarTitle(R.string.mine_note_title);
        setTopRight1Img(R.drawable.search_white, R.dimen.common_measure_22dp, R.dimen.common_measure_22dp);

        mLoadMoreListView.setDividerHeight(0);
        mLoadMoreListView.setBackgroundColor(getResources().getColor(R.color.color_F6F6F6));
        mActionImpl = new IMineActionImpl(getApplicationContext());
        mList = new ArrayList<MineNoteEntity>();
        mAdapter = new MineNoteAdapter(getApplicationContext(), mList);
        mLoadMoreListView.setAdapter(mAdapter);
        requestData();
        // Not focusable, so a tap reaches the click listener, and onWidgetClick opens the editor
        // instead of a keyboard.
        mEtNewNote.setFocusable(false);
        mEtNewNote.setOnClickListener(this);
        mLoadMoreListView.setOnItemClickListener(this);

        //初始化滑动菜单等
        initSwipeMenu();
    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        // Which page is fetched comes from mActionImpl.page, which onRefresh and onLoadMore set
        // before calling this method.
        mActionImpl.getNoteList("", new IApiCallbackListener<MineNoteApiResponse>() {
            @Override
            public void onSuccess(MineNoteApiResponse data) {
                refreshComplete();
                if (data.getCode() == 0) {
                    // Page 1 replaces the list and later pages append. For example, a refresh
                    // followed by two load-mores shows pages 1, 2 and 3 in order, and an empty
                    // page adds nothing.
                    if (mActionImpl.page == 1) {
                        mList.clear();
                    }
                    List<MineNoteEntity> resultList = data.getNoteList();
                    if (resultList != null && resultList.size() > 0) {
                        mList.addAll(resultList);
                    }
                    //刷新展示页面
                    notifyDataSetChanged();
                }
                // dismissDialog is called on success and on failure, after the refresh ends.
                dismissDialog();
            }

            @Override
            public void onFailure(String code, String msg) {
                // Undoes onLoadMore's increment, so the next load-more asks for the same page
                // again. For example, if page 3 fails, page goes back to 2 and the next load-more
                // requests 3 again. Page 1 is never decremented.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                refreshComplete();
                dismissDialog();
            }
        });
    }

    @Override
    public void onWidgetClick(View v) {
        // A new note opens as an ESSAY with id 0 and no prefill; the editor returns
        // EDIT_ESSAY_NEW_NOTE_CODE as the result code.
        if (v.getId() == R.id.et_new_note) {
            //打开编辑页面
            MineNoteEditActivity.jumpNoteEdit(this, 0, null, null, 0, "ESSAY", MineNoteEditActivity.EDIT_ESSAY_NEW_NOTE_CODE, getString(R.string.mine_new_note_title));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched on resultCode, because the editor sends its request code back as the
        // result code.
        if (data != null) {
            if (resultCode == MineNoteEditActivity.EDIT_ESSAY_NEW_NOTE_CODE) {
                MineNoteEntity entity = new MineNoteEntity();
                updateUiResult(entity, data);
                // Inserted at index 0 so the new note shows first without a reload.
                mList.add(0, entity);
                notifyDataSetChanged();
            } else if (resultCode == MineNoteDetailActivity.RESULT_STATE_CODE) {
                int position = data.getIntExtra("position", -1);
                // The "position" extra defaults to -1, which this check rejects, as it does any
                // index past the end of the list.
                if (position < mList.size() && position >= 0) {
                    MineNoteEntity entity = mList.get(position);
                    updateUiResult(entity, data);
                    notifyDataSetChanged();
                }
            }
        }
    }

    private void updateUiResult(MineNoteEntity entity, Intent data) {
        entity.setNoteId(data.getIntExtra("noteId", 0));
        entity.setTitle(data.getStringExtra("noteTitle"));
        entity.setContent(data.getStringExtra("noteContent"));
        // The date is the device's current time, because the result intent carries none. zanTotal
        // falls back to 0 when the extra is absent, as it is in the editor's result.
        entity.setCreateDate(DateUtil.getStringByFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        entity.setNoteType(data.getStringExtra("noteType"));
        entity.setZanTotal(data.getIntExtra("zanTotal", 0));
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes requestData clear mList before adding the new results.
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        mActionImpl.page++;
        requestData();
    }

    @Override
    public void refreshComplete() {
        super.refreshComplete();
        // The null check guards against the field having been cleared by the view binder's unbind.
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.refreshComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the row position so the detail result can update the same entry in
        // onActivityResult.
        if (mAdapter != null && mAdapter.getCount() > 0) {
            Intent intent = new Intent(getApplicationContext(), MineNoteDetailActivity.class);
            intent.putExtra("noteId", mList.get(position).getNoteId());
            intent.putExtra("position", position);
            intent.putExtra("isAuthor", true);
            startActivityForResult(intent, MineNoteDetailActivity.RESULT_STATE_CODE);
        }
    }

    private void notifyDataSetChanged() {
        if (mAdapter != null) {
            // With no items the empty view replaces the list, for example after the last note is
            // deleted.
            if (mAdapter.getCount() > 0) {
                showContent();
                mAdapter.notifyDataSetChanged();
            } else {
                showLoading();
            }
        }
    }
}
