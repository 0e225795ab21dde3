/*
 * Shows the user's groups as categorized rows in a pull-to-refresh swipe list. From each row the
 * user can pin, unpin, leave or dissolve a group, or open its details, and a title-bar popup leads
 * to the create, discover and approval screens. initData wires the title bar, creates the category
 * list and the action object, and calls requestData, which rebuilds mCategoryList from the admin
 * and member lists in the response. A swipe-menu tap becomes an operate type; exit and dissolve
 * ask for confirmation first, and a successful server call edits mCategoryList in place before
 * notifyChanged redraws it. A GroupEditMsgEvent adds a newly created group to the owner category
 * without a reload.
 */
package com.velsatia.zgxy.group;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.ILoadMoreListener;
import com.velsatia.zgxy.base.app.AppPopupWindow;
import com.velsatia.zgxy.base.app.BaseActivity;
import com.velsatia.zgxy.core.group.GroupActionImpl;
import com.velsatia.zgxy.group.adapter.GroupListAdapter;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.GroupListApiResponse;
import com.velsatia.zgxy.model.app.group.GroupCategory;
import com.velsatia.zgxy.model.app.group.MemberGroupListEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.ColorArgbConstants;
import com.velsatia.zgxy.utils.eventbus.GroupEditMsgEvent;
import com.velsatia.zgxy.utils.util.DisplayUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;
import com.velsatia.zgxy.utils.widget.ptr.PtrClassicFrameLayout;
import com.velsatia.zgxy.utils.widget.swipemenu.SwipeListView;
import com.velsatia.zgxy.utils.widget.swipemenu.SwipeMenu;
import com.velsatia.zgxy.utils.widget.swipemenu.SwipeMenuCreator;
import com.velsatia.zgxy.utils.widget.swipemenu.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 群列表Activity
 *
 */
public class GroupListActivity extends BaseActivity implements ILoadMoreListener {

    /**
     * These six fields are filled by the generated GroupListActivity$$ViewBinder and reset to null
     * by its unbind, so they cannot be private.
     */
    @Bind(R.id.include_loadmore_ptr) PtrClassicFrameLayout mPtrFrameLayout;
    @Bind(R.id.lv_loadmore_swipe) SwipeListView mLoadMoreListView;
    @Bind(R.id.include_title_rl) RelativeLayout mRlTitle;
    @Bind(R.id.include_title_back) TextView mTvTitleBack;
    @Bind(R.id.include_title_name) TextView mTvTitleName;
    @Bind(R.id.include_title_iv) ImageView mIvTitleRight;

    /**
     * Categories in display order, shared by requestData, the swipe handlers and the event
     * handler; each GroupCategory holds its own rows, and the handlers find a category through the
     * adapter's getTypeCategoryItem.
     */
    private List<GroupCategory> mCategoryList;
    private GroupListAdapter mListAdapter;
    private GroupActionImpl mActionImpl;
    /**
     * Confirmation dialog for exit and dissolve, created on first use and reused; mGroupPopup is
     * the separate title-bar menu, which is also built only once.
     */
    private AppPopupWindow mPopupWindow;
    private PopupWindow mGroupPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_list;
    }

    /**
     * 初始化视图容器
     */
    @Override
    protected void initContentView() {
        // mRootView and mEmptyView are set up by these two base calls. The empty view is then
        // stretched to fill the root and appended after the layout's own children, and the cast
        // requires the root to be a ViewGroup.
        initRootView();
        initEmptyView();
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        mEmptyView.setLayoutParams(layoutParams);
        ((ViewGroup)mRootView).addView(mEmptyView);
        setContentView(mRootView);
    }

    /**
     * Swaps visibility only: the empty view is shown in place of the pull-to-refresh list.
     * notifyChanged also uses this when the adapter has no rows.
     */
    @Override
    public void showLoading() {
        mEmptyView.setVisibility(View.VISIBLE);
        mPtrFrameLayout.setVisibility(View.GONE);
    }

    /**
     * Inverse of showLoading; the list must be visible when the adapter is notified so that its
     * rows can be seen.
     */
    @Override
    public void showContent() {
        mEmptyView.setVisibility(View.GONE);
        mPtrFrameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initWidget() {
        // Registers this activity as the refresh and load-more listener, so pulls reach onRefresh
        // and onLoadMore; the header stays visible while a refresh runs.
        initPtrFrameLayout(mPtrFrameLayout);
        setILoadMoreListener(this);
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
        mPtrFrameLayout.disableWhenHorizontalMove(true);

        initSwipeMenu();

        // The empty view stays up until a load finds at least one row.
        showLoading();
    }

    private void initSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu, Object obj, final int position) {
                // Both titles start empty. For an object that is not a MemberGroupListEntity, or
                // for a role other than the three checked, the item is still added with an empty
                // title; tapping it maps to operate type 0, which operateGroup ignores.
                String topStr = "";
                String deleteStr = "";
                if (obj instanceof MemberGroupListEntity) {
                    MemberGroupListEntity entity = (MemberGroupListEntity) obj;
                    // alreadyTop 0 means not pinned, so the first item offers pinning; any other
                    // value offers unpinning.
                    topStr = (entity.getAlreadyTop() == 0) ? getString(R.string.group_top) :
                            getString(R.string.group_cancel_top);  //已置顶

                    //房主
                    if ("HARMAST".equals(entity.getGroupRole())) {
                        // The owner role gets the dissolve action, and admins and members get the
                        // leave action. The resulting title later decides the operate type.
                        deleteStr = getString(R.string.group_delete);   //群聊解散
                    }
                    //管理员和普通用户
                    else if ("ADMIN".equals(entity.getGroupRole()) ||
                            "MEMBER".equals(entity.getGroupRole())) {
                        deleteStr = getString(R.string.group_exit);
                    }
                }

                // The pin item is index 0 and the delete item is index 1, but the click handler
                // identifies the action by its title, not by its index.
                SwipeMenuItem topItem = new SwipeMenuItem(getApplicationContext());//置顶或者取消置顶
                topItem.setWidth(DisplayUtil.dip2px(getApplicationContext(), 108));
                topItem.setTitle(topStr);
                topItem.setTitleSize(17);
                topItem.setTitleColor(Color.WHITE);
                topItem.setBackground(R.drawable.shape_swipe_gray);

                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());//退出或者解散
                deleteItem.setWidth(DisplayUtil.dip2px(getApplicationContext(), 88));
                deleteItem.setTitle(deleteStr);
                deleteItem.setTitleSize(17);
                deleteItem.setTitleColor(Color.WHITE);
                topItem.setBackground(R.drawable.shape_swipe_gray);

                menu.addMenuItem(topItem, new ColorDrawable(ColorArgbConstants.COLOR_C7C7CC));
                menu.addMenuItem(deleteItem, new ColorDrawable(ColorArgbConstants.COLOR_FF3B30));
            }
        };

        mLoadMoreListView.setSwipeEnable(true);
        mLoadMoreListView.setMenuCreator(creator);
        mLoadMoreListView.setOnMenuItemClickListener(new SwipeListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, Object obj, int index) {
                // The action is recovered by comparing the tapped item's title with the same
                // string resources used in create. For example, an unpinned group shows group_top,
                // which yields 1, while an empty title matches nothing and leaves 0.
                int operateType = 0;
                if (obj instanceof MemberGroupListEntity) {
                    final MemberGroupListEntity entity = (MemberGroupListEntity)obj;

                    String title = menu.getMenuItem(index).getTitle();
                    if (getString(R.string.group_top).equals(title)) {  //操作类型：0-正常，1-置顶 2-取消置顶 3-退出群聊 4-解散群聊
                        operateType = 1;
                    } else if (getString(R.string.group_cancel_top).equals(title)) {
                        operateType = 2;
                    } else if (getString(R.string.group_exit).equals(title)) {
                        operateType = 3;
                    } else if (getString(R.string.group_delete).equals(title)) {
                        operateType = 4;
                    }

                    // This is called even when operateType stayed 0; showOperatePopupWindow then
                    // goes straight to operateGroup, whose range check drops it.
                    showOperatePopupWindow(entity, operateType, position);
                }
            }
        });

        mLoadMoreListView.setOnItemClickListener(new SwipeListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter may return objects other than MemberGroupListEntity at a position.
                // Only group entities open GroupDetailActivity, which is passed the group id and
                // the user's role in the group.
                Object object = mListAdapter.getItem(position);
                if (object != null && object instanceof MemberGroupListEntity) {
                    MemberGroupListEntity entity = (MemberGroupListEntity) object;
                    Intent intent = new Intent(getApplicationContext(), GroupDetailActivity.class);
                    intent.putExtra(AppConstants.ACTIVITY_ID, entity.getGroupId());
                    intent.putExtra(AppConstants.ACTIVITY_TYPE, entity.getGroupRole());
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * 显示操作popup
     * 
     * @param operateType 操作类型
     */
    private void showOperatePopupWindow(final MemberGroupListEntity entity, final int operateType,
                                        final int position) {
        // The dialog is created once, but its listener is replaced on every call, so the confirm
        // button acts on the latest entity, type and position.
        if (mPopupWindow == null) {
            mPopupWindow = new AppPopupWindow();
        }
        mPopupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
            @Override
            public void onCancelClick(View view) {
                mPopupWindow.dismiss();
            }

            @Override
            public void onSureClick(View view, String... msg) {
                operateGroup(entity, operateType, position);
            }
        });
        // Only leaving (3) and dissolving (4) need confirmation through onSureClick; pin, unpin
        // and type 0 run immediately.
        if (operateType == 3) {
            mPopupWindow.showJudgePopupContent(getWindow(), R.string.dialog_exit_group);
        } else if (operateType == 4) {
            mPopupWindow.showJudgePopupContent(getWindow(), R.string.dialog_delete_group);
        } else {
            operateGroup(entity, operateType, position);
        }
    }

    /**
     * 群聊操作
     */
    private void operateGroup(final MemberGroupListEntity entity, final int operateType,
                              final int position) {
        // Only types 1 to 4 are accepted; any other value does nothing and shows no progress
        // dialog.
        if (operateType > 0 && operateType < 5) {
            showProgressDialog(R.string.alert_load_ing);
            // The tapped position is carried into the async callback, so the category index is
            // resolved from the adapter when the response arrives, not when the item was tapped.
            mActionImpl.operateGroup(entity.getGroupId(), operateType,
                    new IApiCallbackListener<ApiResponse>() {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            // On a non-zero code nothing changes locally and no message is shown;
                            // the progress dialog is still dismissed below.
                            if (response.getCode() == 0) {
                                if (operateType == 1) {  //置顶群
                                    topHandler(entity, position);

                                    ToastUtil.showToast(getApplication().getApplicationContext(),
                                            R.string.hint_success_top);
                                } else if (operateType == 2) {  //取消置顶
                                    cancelTopHandler(entity, position);

                                    ToastUtil.showToast(getApplication().getApplicationContext(),
                                            R.string.hint_success_cancel_top);
                                } else if (operateType == 3 || operateType == 4) {  //退出群或者解散群
                                    if (operateType == 3) {
                                        ToastUtil.showToast(getApplication().getApplicationContext(),
                                                R.string.hint_success_exit);
                                    } else {
                                        ToastUtil.showToast(getApplication().getApplicationContext(),
                                                R.string.hint_success_delete);
                                    }

                                    // The local list is edited to match the server instead of
                                    // being reloaded from it.
                                    removeHandler(entity, position);

                                    //remove后刷新ListView UI
                                    mListAdapter.notifyDataSetChanged();
                                }

                                // notifyChanged only notifies the adapter while it still has rows.
                                // After the last category is removed it just shows the empty view,
                                // which is why the removal branch notifies the adapter itself
                                // first.
                                notifyChanged();
                            }

                            dismissDialog();
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMsg) {
                            // The server's error message is shown as received, and the list is
                            // left unchanged.
                            dismissDialog();
                            Toast.makeText(getApplication().getApplicationContext(), errorMsg,
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * 新建群后加入列表
     */
    @Subscribe
    public void onEventMainThread(GroupEditMsgEvent event) {
        // A null event is ignored. Otherwise the list is shown at once, even if the group list has
        // not loaded yet.
        if (event != null) {
            showContent();

            GroupCategory item;
            // The new group goes into the first category when that is the owner category;
            // otherwise a new owner category is inserted at index 0. For example, a list holding
            // only a joined category becomes owner, then joined.
            if (mCategoryList.size() > 0) {
                item = mCategoryList.get(0);

                //判断是否是自己创建的群列表
                if (!getString(R.string.group_mine_admin).equals(item.getmCategoryName())) {
                    item = new GroupCategory(getString(R.string.group_mine_admin));
                    mCategoryList.add(0, item);
                }
            } else {
                item = new GroupCategory(getString(R.string.group_mine_admin));
                mCategoryList.add(0, item);
            }

            // The row is built from the event with pinning off and the owner role, so its swipe
            // menu offers pin and dissolve.
            MemberGroupListEntity entity = new MemberGroupListEntity();
            entity.setAlreadyTop(0);
            entity.setGroupId(event.getGroupId());
            entity.setOpeningDegree(event.getOpeningDegree());
            entity.setGroupImg(event.getGroupImg());
            entity.setTitle(event.getTitle());
            entity.setGroupRole("HARMAST");
            item.addItem(entity);

            // While mListAdapter is still null, before the first successful load, notifyChanged
            // does nothing and the new row is not drawn.
            notifyChanged();
        }
    }

    /**
     * 置顶数据处理
     */
    private void topHandler(MemberGroupListEntity entity, int position) {
        // getTypeCategoryItem maps a list position to an index into mCategoryList, or to -1 when
        // the position belongs to no category; the pin change is then applied inside that
        // GroupCategory.
        int index = mListAdapter.getTypeCategoryItem(position);
        if (mCategoryList != null && mListAdapter.getTypeCategoryItem(position) != -1) {
            mCategoryList.get(index).topHandler(entity);
        }
    }

    /**
     * 取消置顶数据处理
     */
    private void cancelTopHandler(MemberGroupListEntity entity, int position) {
        // Uses the same position lookup as topHandler; the matching category undoes the pin for
        // this entity.
        int index = mListAdapter.getTypeCategoryItem(position);
        if (mCategoryList != null && mListAdapter.getTypeCategoryItem(position) != -1) {
            mCategoryList.get(index).cancelTopHandler(entity);
        }
    }

    /**
     * 群解散/退出数据处理
     */
    private void removeHandler(MemberGroupListEntity entity, int position) {
        int index = mListAdapter.getTypeCategoryItem(position);
        if (mCategoryList != null && mListAdapter.getTypeCategoryItem(position) != -1) {
            GroupCategory item = mCategoryList.get(index);
            if (item != null) {
                // A category whose count is at most 2 is dropped from mCategoryList as a whole; a
                // larger one only loses this entity.
                if (item.getItemCount() <= 2) {  //头部和空间控件被算进mData里
                    mCategoryList.remove(index);
                } else {
                    item.removeHandler(entity);
                }
            }
        }
    }

    /**
     * Holds the title-bar menu's views. Its constructor binds them through the generated
     * ViewHolder binder and sends clicks on the create, discover and approval entries to the given
     * listener; the divider gets no listener.
     */
    static class ViewHolder {
        @Bind(R.id.tv_popup_create) TextView tvPopupCreate;
        @Bind(R.id.tv_popup_discover) TextView tvPopupDiscover;
        @Bind(R.id.v_popup_line) View vPopupLine;
        @Bind(R.id.tv_popup_shenpi) TextView tvPopupShenpi;

        ViewHolder(View view, View.OnClickListener listener) {
            ButterKnife.bind(this, view);

            tvPopupCreate.setOnClickListener(listener);
            tvPopupDiscover.setOnClickListener(listener);
            tvPopupShenpi.setOnClickListener(listener);
        }
    }

    /**
     * 初始化
     */
    @Override
    public void initData() {
        // Subscribes to GroupEditMsgEvent; unregisterEventBus in onDestroy undoes this.
        registerEventBus();

        mTvTitleBack.setText(getString(R.string.main_back));
        mTvTitleName.setText(getString(R.string.group));
        mIvTitleRight.setVisibility(View.VISIBLE);
        mIvTitleRight.setImageResource(R.drawable.group_top_more);

        // Both title views pass this activity as their click listener; their ids are the first two
        // cases in onWidgetClick.
        mTvTitleBack.setOnClickListener(this);
        mIvTitleRight.setOnClickListener(this);

        // The list is created before requestData, so its callback and the swipe handlers always
        // have a list to fill.
        mCategoryList = new ArrayList<>();
        mActionImpl = new GroupActionImpl(getApplicationContext());

        requestData();
    }

    /**
     * 请求群列表
     */
    private void requestData() {
        // The progress dialog and the refresh indicator are closed on both success and failure.
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getGroupList(new IApiCallbackListener<GroupListApiResponse>() {
            @Override
            public void onSuccess(GroupListApiResponse response) {
                dismissDialog();
                if (response.getCode() == 0) {
                    // The list is rebuilt from scratch on each successful load. The owner category
                    // comes first, then the joined one, and a null or empty list adds no category;
                    // for example, no admin groups and three joined ones give a single joined
                    // category.
                    mCategoryList.clear();

                    //群主列表
                    List<MemberGroupListEntity> adminGroupList = response.getAdminGroupList();
                    if (adminGroupList != null && adminGroupList.size() > 0) {
                        GroupCategory item = new GroupCategory(getString(R.string.group_mine_admin));
                        item.addItem(adminGroupList);
                        mCategoryList.add(item);
                    }
                    //成员加入列表
                    List<MemberGroupListEntity> memberGroupList = response.getMemberGroupList();
                    if (memberGroupList != null && memberGroupList.size() > 0) {
                        GroupCategory item = new GroupCategory(getString(R.string.group_mine_join));
                        item.addItem(memberGroupList);
                        mCategoryList.add(item);
                    }

                    // The adapter is created and attached only on the first successful load; later
                    // refreshes reuse it, and notifyChanged redraws it.
                    if (mListAdapter == null) {
                        mListAdapter =
                                new GroupListAdapter(GroupListActivity.this, mCategoryList);
                        mLoadMoreListView.setAdapter(mListAdapter);
                    }
                    notifyChanged();
                }

                refreshComplete();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // On failure the previous categories stay as they were, so a failed first load
                // leaves the empty view showing.
                dismissDialog();
                refreshComplete();
            }
        });
    }

    @Override
    public void onWidgetClick(View view) {
        // Handles the two title views and the three popup entries; each popup entry opens its
        // screen and then closes the popup.
        switch (view.getId()) {
            case R.id.include_title_back: // back
                finish();
                break;
            case R.id.include_title_iv: //群菜单
                showPopupWindow();
                break;
            case R.id.tv_popup_create:  //创建群
                Intent createIntent = new Intent(getApplicationContext(), GroupInfoEditActivity.class);
                startActivity(createIntent);
                dismissPopup();
                break;
            case R.id.tv_popup_discover:    //发现群
                Intent discoverIntent = new Intent(getApplicationContext(), GroupDiscoverActivity.class);
                startActivity(discoverIntent);
                dismissPopup();
                break;
            case R.id.tv_popup_shenpi:  //审批中
                Intent shenpiIntent = new Intent(getApplicationContext(), GroupApprovalActivity.class);
                startActivity(shenpiIntent);
                dismissPopup();
                break;
        }
    }

    /**
     * 取消群popup
     */
    private void dismissPopup() {
        if (mGroupPopup != null && mGroupPopup.isShowing()) {
            mGroupPopup.dismiss();
        }
    }

    /**
     * 群popup
     */
    private void showPopupWindow() {
        // The popup and its ViewHolder are built once. The holder is not kept, because only the
        // bindings and listeners it sets up are needed.
        if (mGroupPopup == null) {
            View popView = getLayoutInflater().inflate(R.layout.group_list_popup, null);
            new ViewHolder(popView, this);

            mGroupPopup = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);

            mGroupPopup.setFocusable(true);
            mGroupPopup.setBackgroundDrawable(new BitmapDrawable());
        }

        // rect.top is where the visible window area starts, below the status bar. Adding the title
        // bar height puts the popup just under the title bar, 12dp in from the end edge; for
        // example, a top of 72px and a 144px title give y = 216.
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int top = rect.top;

        mGroupPopup.showAtLocation(mIvTitleRight, Gravity.TOP | Gravity.END,
                getResources().getDimensionPixelOffset(R.dimen.common_measure_12dp),
                top + mRlTitle.getHeight());
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the whole list through requestData.
        requestData();
    }

    @Override
    public void onLoadMore() {
        // There is no paging: a load-more request ends at once without fetching anything.
        refreshComplete();
    }

    @Override
    public void refreshComplete() {
        super.refreshComplete();
        // The null check keeps this callable while the refresh layout field is unbound or has been
        // cleared by unbind.
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.refreshComplete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * Central redraw step: with rows, the list is shown and the adapter notified; with none, the
     * empty view is shown; before the adapter exists, nothing happens.
     */
    private void notifyChanged() {
        if (mListAdapter != null) {
            if (mListAdapter.getCount() > 0) {
                showContent();

                mListAdapter.notifyDataSetChanged();
            } else {
                showLoading();
            }
        }
    }

}
