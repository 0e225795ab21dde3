/*
 * Shows the user's groups in a pull-to-refresh swipe list. GroupActionImpl loads them into
 * categories in mCategoryList, which GroupListAdapter reads directly. Swiping a row shows two
 * buttons whose titles pick an operation code from 1 to 4; exit and delete first ask for
 * confirmation in a popup. operateGroup then calls the server and, on success, changes the
 * matching category in place and refreshes the adapter. A GroupEditMsgEvent from EventBus adds a
 * new group as owner in the first category. initData has to create the list and the action object
 * before any load, and the list reloads on every resume and pull.
 */
package com.velsatia.zgxy.interaction.frag;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.ILoadMoreListener;
import com.velsatia.zgxy.base.app.AppPopupWindow;
import com.velsatia.zgxy.base.app.BaseFragment;
import com.velsatia.zgxy.core.group.GroupActionImpl;
import com.velsatia.zgxy.group.GroupApprovalActivity;
import com.velsatia.zgxy.group.GroupDetailActivity;
import com.velsatia.zgxy.group.GroupDiscoverActivity;
import com.velsatia.zgxy.group.GroupInfoEditActivity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 群组-主Fragment
 */
public class NewGroupFragment extends BaseFragment implements ILoadMoreListener {
    /**
     * The generated ViewBinder fills these three fields and nulls them on unbind, so they are null
     * outside that window; this is why setUserVisibleHint and refreshComplete check for null.
     */
    @Bind(R.id.include_loadmore_ptr)
    PtrClassicFrameLayout mPtrFrameLayout;
    @Bind(R.id.lv_loadmore_swipe)
    SwipeListView mLoadMoreListView;
    @Bind(R.id.imgbtn_group_menu)
    ImageButton mImgBtnMenu;
    /**
     * Created only on the first successful load. It wraps the same mCategoryList instance, so
     * in-place changes to categories appear after notifyDataSetChanged.
     */
    private GroupListAdapter mListAdapter;
    /**
     * Created in initData and never replaced; later loads clear and refill it so the adapter keeps
     * the same reference.
     */
    private List<GroupCategory> mCategoryList;
    private GroupActionImpl mActionImpl;
    private AppPopupWindow mPopupWindow;
    private PopupWindow mGroupPopup;
    Context mContext = getContext();
    @Override
    public void initWidget() {
        initPtrFrameLayout(mPtrFrameLayout);
        setILoadMoreListener(this);
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        initSwipeMenu();
        mImgBtnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDialog();

            }
        });
    }

    /**
     * Set by registerEventBus so the fragment registers with EventBus at most once.
     */
    private boolean isRegisterEventBus = false;

    /**
     * Opens a three-entry list dialog: position 0 opens GroupApprovalActivity, 1 opens
     * GroupInfoEditActivity and 2 opens GroupDiscoverActivity.
     */
    private void createDialog() {

        String[] items = {"审批", "创建群", "发现群"};
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.interaction_act_list_item,
                items);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.group_dialog, null);

        ListView mListview = (ListView) view.findViewById(R.id.lv_group);
        mListview.setAdapter(arrayAdapter);

        final AlertDialog mAlertDialog = new AlertDialog.Builder(getContext()).create();
        // The dialog is shown before its window's content view and size are set; Window.setLayout
        // takes raw pixels, so the dialog is 800 by 500 px on every screen density.
        mAlertDialog.show();

        mAlertDialog.getWindow().setContentView(view);
        int width  = 800;
        int height = 500;
        mAlertDialog.getWindow().setLayout(width, height);

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each handled position dismisses the dialog before starting its activity; any
                // other position does nothing.
                switch (position) {
                    case 0:
                        mAlertDialog.dismiss();
                        Intent intent = new Intent(getContext(), GroupApprovalActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        mAlertDialog.dismiss();
                        Intent intent1 = new Intent(getContext(), GroupInfoEditActivity.class);
                        startActivity(intent1);
                        break;
                    case 2:
                        mAlertDialog.dismiss();
                        Intent intent2 = new Intent(getContext(), GroupDiscoverActivity.class);
                        startActivity(intent2);
                        break;
                }
            }
        });

    }

    /**
     * 初始化SwipeMenu
     */
    private void initSwipeMenu() {
        // The list calls this for each row with the row's item as obj. For an object that is not a
        // MemberGroupListEntity, both titles stay empty strings, yet two menu items are still
        // added.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu, Object obj, int position) {
                String topStr = "";
                String deleteStr = "";
                if (obj instanceof MemberGroupListEntity) {
                    MemberGroupListEntity entity = (MemberGroupListEntity) obj;
                    // 根据是否置顶
                     topStr = entity.getAlreadyTop() == 0 ? getString(R.string.group_top) : getString(R.string.group_cancel_top);
                    // 群主groupRole=HARMAST 普通群成员groupRole=MEMBER 管理员groupRole=ADMIN
                    if ("HARMAST".equals(entity.getGroupRole())) {
                        // A role other than the three listed leaves deleteStr empty. Tapping that
                        // item then matches no title, so it gets code 0, and operateGroup ignores
                        // code 0.
                        deleteStr = getString(R.string.group_delete);
                    } else if ("ADMIN".equals(entity.getGroupRole()) || "MEMBER".equals(entity.getGroupRole())) {
                        deleteStr = getString(R.string.group_exit);
                    }
                }
                // 创建一个置顶item
                SwipeMenuItem topItem = new SwipeMenuItem(getContext());
                // The pin button is 108 dp and the delete/exit button is 88 dp, each converted to
                // pixels for the current display.
                topItem.setWidth(DisplayUtil.dip2px(getActivity(), 108));
                topItem.setTitle(topStr);
                topItem.setTitleSize(17);
                topItem.setTitleColor(Color.WHITE);
                topItem.setBackground(R.drawable.shape_swipe_gray);

                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                deleteItem.setWidth(DisplayUtil.dip2px(getActivity(), 88));
                deleteItem.setTitle(deleteStr);
                deleteItem.setTitleSize(17);
                deleteItem.setTitleColor(Color.WHITE);
                topItem.setBackground(R.drawable.shape_swipe_gray);

                // This adding order puts the pin item at index 0 and delete/exit at index 1. The
                // click listener reads the tapped item's title, not its index.
                menu.addMenuItem(topItem, new ColorDrawable(ColorArgbConstants.COLOR_C7C7CC));
                menu.addMenuItem(deleteItem, new ColorDrawable(ColorArgbConstants.COLOR_FF3B30));
            }
        };
        // set creator
        mLoadMoreListView.setSwipeEnable(true);
        mLoadMoreListView.setMenuCreator(creator);
        mLoadMoreListView.setOnMenuItemClickListener(new SwipeListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, Object obj, int index) {
                if (obj instanceof MemberGroupListEntity) {
                    MemberGroupListEntity entity = (MemberGroupListEntity) obj;
                    // The operation comes from comparing the tapped title with the same string
                    // resources used in create, so both places must use matching strings. For
                    // example, a title equal to group_exit gives code 3.
                    String title = menu.getMenuItem(index).getTitle();
                    int operateStatus = 0;
                    // (1置顶,2取消置顶,3退群,4删除群)
                    if (getString(R.string.group_top).equals(title)) {
                        operateStatus = 1;
                    } else if (getString(R.string.group_cancel_top).equals(title)) {
                        operateStatus = 2;
                    } else if (getString(R.string.group_exit).equals(title)) {
                        operateStatus = 3;
                    } else if (getString(R.string.group_delete).equals(title)) {
                        operateStatus = 4;
                    }
                    showOperatePopupWindow(entity, operateStatus, position);
                }
            }
        });
        mLoadMoreListView.setOnItemClickListener(new SwipeListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row that is not a MemberGroupListEntity opens nothing. Group rows open the
                // detail screen with the group id and the role as the type extra.
                Object obj = mListAdapter.getItem(position);
                if (obj != null && obj instanceof MemberGroupListEntity) {
                    MemberGroupListEntity entity = (MemberGroupListEntity) obj;
                    Intent intent = new Intent(getActivity(), GroupDetailActivity.class);
                    intent.putExtra(AppConstants.ACTIVITY_ID, entity.getGroupId());
                    // 将群组角色作为类型标识放入意图
                    intent.putExtra(AppConstants.ACTIVITY_TYPE, entity.getGroupRole());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 显示操作群的弹出窗口
     *
     * @param entity        实体类数据
     * @param operateStatus 操作状态
     * @param position      操作位置
     */
    private void showOperatePopupWindow(final MemberGroupListEntity entity, final int operateStatus, final int position) {
        // A new popup each time: a popup keeps the message it was first shown with, and leaving
        // and dissolving ask with different ones.
        mPopupWindow = new AppPopupWindow();
        mPopupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {

            @Override
            public void onCancelClick(View view) {
                mPopupWindow.dismiss();
            }

            @Override
            public void onSureClick(View view, String... msg) {
                // Confirming runs the operation with the entity, code and position captured when
                // the popup was built.
                operateGroup(entity, operateStatus, position);
            }
        });

        // 如果是退出群组或者删除群组
        if (operateStatus == 3) {
            // Only codes 3 and 4 ask first. Pin, unpin and code 0 go straight to operateGroup,
            // where code 0 is dropped.
            mPopupWindow.showJudgePopupContent(getActivity().getWindow(), R.string.dialog_exit_group);
        } else if (operateStatus == 4) {
            mPopupWindow.showJudgePopupContent(getActivity().getWindow(), R.string.dialog_delete_group);
        } else {
            operateGroup(entity, operateStatus, position);
        }
    }

    /**
     * 对群组进行操作
     *
     * @param entity        实体类数据
     * @param operateStatus 操作状态
     * @param position      操作位置
     */
    private void operateGroup(final MemberGroupListEntity entity, final int operateStatus, final int position) {
        // (1置顶,2取消置顶,3退群,4删除群)
        if (operateStatus > 0 && operateStatus < 5) {
            // Codes outside 1 to 4 return without a progress dialog or request. position is the
            // adapter position at swipe time; the handlers use it to find the entity's category.
            showProgressDialog(R.string.alert_load_ing);
            mActionImpl.operateGroup(entity.getGroupId(), operateStatus, new IApiCallbackListener<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse response) {
                    // A non-zero code from the server leaves the list unchanged and only closes
                    // the progress dialog.
                    if (response.getCode() == 0) {
                        if (operateStatus == 1) {
                            topHandler(entity, position);
                            ToastUtil.showToast(getActivity().getApplicationContext(), R.string.hint_success_top);
                        } else if (operateStatus == 2) {
                            cancelTopHandler(entity, position);
                            ToastUtil.showToast(getActivity().getApplicationContext(), R.string.hint_success_cancel_top);
                        } else if (operateStatus == 3 || operateStatus == 4) {
                            if (operateStatus == 3) {
                                ToastUtil.showToast(getActivity().getApplicationContext(), R.string.hint_success_exit);
                            } else {
                                ToastUtil.showToast(getActivity().getApplicationContext(), R.string.hint_success_delete);
                            }
                            // Removal changes mCategoryList in place before the adapter is told,
                            // so the row disappears on the same pass.
                            removeHandler(entity, position);
                            mListAdapter.notifyDataSetChanged();
                        }
                        notifyChanged();
                    }
                    dismissDialog();
                }

                @Override
                public void onFailure(String failCode, String msg) {
                    // On failure the server's message is shown as is and the list is left
                    // untouched.
                    dismissDialog();
                    ToastUtil.showToast(getActivity().getApplicationContext(), msg);
                }
            });
        }
    }

    /**
     * 置顶操作
     *
     * @param entity   操作对象
     * @param position 操作位置
     */
    private void topHandler(MemberGroupListEntity entity, int position) {
        // getTypeCategoryItem maps an adapter position to an index in mCategoryList, or -1 if
        // there is none. The check keeps mCategoryList.get from receiving -1.
        int index = mListAdapter.getTypeCategoryItem(position);
        if (mCategoryList != null && mListAdapter.getTypeCategoryItem(position) != -1) {
            GroupCategory category = mCategoryList.get(index);
            category.topHandler(entity);
        }
    }

    /**
     * 取消置顶操作
     *
     * @param entity   操作对象
     * @param position 操作位置
     */
    private void cancelTopHandler(MemberGroupListEntity entity, int position) {
        // Uses the same position-to-category lookup as topHandler, then lets the category undo the
        // pin for this entity.
        int index = mListAdapter.getTypeCategoryItem(position);
        if (mCategoryList != null && mListAdapter.getTypeCategoryItem(position) != -1) {
            GroupCategory category = mCategoryList.get(index);
            category.cancelTopHandler(entity);
        }
    }

    /**
     * 删除/退出 操作
     *
     * @param entity   操作对象
     * @param position 操作位置
     */
    private void removeHandler(MemberGroupListEntity entity, int position) {
        int index = mListAdapter.getTypeCategoryItem(position);
        if (mCategoryList != null && mListAdapter.getTypeCategoryItem(position) != -1) {
            GroupCategory category = mCategoryList.get(index);
            if (category != null) {
                // 分类中只剩最后一个，不显示分栏
                if (category.getItemCount() <= 2) {
                    // An item count of 2 or less drops the whole category from mCategoryList
                    // instead of removing only the entity; with a count of 3, only the entity is
                    // removed.
                    mCategoryList.remove(index);
                } else {
                    category.removeHandler(entity);
                }
            }
        }
    }

    /**
     * 监听添加群组消息
     */
    @Subscribe
    public void onEventMainThread(GroupEditMsgEvent msg) {
        // Makes sure the first category is the admin one, creating it at index 0 if the list is
        // empty or starts with another category. For example, [joined] becomes [admin, joined],
        // while [admin, joined] is reused as is.
        if (msg != null) {
            showContent();
            GroupCategory typeItem;
            if (mCategoryList.size() > 0) {
                typeItem = mCategoryList.get(0);
                if (!getString(R.string.group_mine_admin).equals(typeItem.getmCategoryName())) {
                    typeItem = new GroupCategory(getString(R.string.group_mine_admin));
                    mCategoryList.add(0, typeItem);
                }
            } else {
                typeItem = new GroupCategory(getString(R.string.group_mine_admin));
                mCategoryList.add(0, typeItem);
            }

            MemberGroupListEntity entity = new MemberGroupListEntity();
            entity.setAlreadyTop(0);
            entity.setGroupId(msg.getGroupId());
            entity.setOpeningDegree(msg.getOpeningDegree());
            entity.setGroupImg(msg.getGroupImg());
            entity.setTitle(msg.getTitle());
            // Setting the HARMAST role makes the swipe menu offer delete (code 4) for this row;
            // the row starts unpinned because alreadyTop is 0.
            entity.setGroupRole("HARMAST");

            typeItem.addItem(entity);
            // If no load has succeeded yet, the adapter does not exist and this call changes
            // nothing on screen.
            notifyChanged();
        }
    }

    @Override
    public void initData() {
        // Registers first, then creates the list and GroupActionImpl that requestData and the
        // event handler both depend on.
        registerEventBus();
        mCategoryList = new ArrayList<>();
        mActionImpl = new GroupActionImpl(getContext());
        requestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction__frag_group;
    }

    @Override
    public void onWidgetClick(View v) {
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onLoadMore() {
        // No paging happens here; everything arrives in one request, so load-more only ends the
        // refresh state.
        refreshComplete();
    }

    @Override
    public void refreshComplete() {
        // The null check covers calls that arrive after the views are unbound, for example a late
        // network callback.
        super.refreshComplete();
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.refreshComplete();
        }
    }

    private void notifyChanged() {
        // The adapter is notified even when empty, so removed rows do not stay on screen.
        if (mListAdapter != null) {
            // showContent runs only when the adapter has rows, but the adapter is notified even
            // with zero rows.
            if (mListAdapter.getCount() > 0) {
                showContent();
            }
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // On a success with code 0, rebuilds mCategoryList from scratch: the admin category first,
        // then the joined category, skipping any null or empty list. For example, an empty admin
        // list and three member groups give a single joined category. The adapter is created and
        // attached only once, and refreshComplete runs on every outcome.
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getGroupList(new IApiCallbackListener<GroupListApiResponse>() {
            @Override
            public void onSuccess(GroupListApiResponse result) {
                dismissDialog();
                if (result.getCode() == 0) {
                    mCategoryList.clear();
                    List<MemberGroupListEntity> adminGroupList = result.getAdminGroupList();
                    if (adminGroupList != null && adminGroupList.size() > 0) {
                        GroupCategory typeItem = new GroupCategory(getString(R.string.group_mine_admin));
                        typeItem.addItem(adminGroupList);
                        mCategoryList.add(typeItem);
                    }
                    List<MemberGroupListEntity> memberGroupList = result.getMemberGroupList();
                    if (memberGroupList != null && memberGroupList.size() > 0) {
                        GroupCategory typeItem = new GroupCategory(getString(R.string.group_mine_join));
                        typeItem.addItem(memberGroupList);
                        mCategoryList.add(typeItem);
                    }
                    if (mListAdapter == null) {
                        mListAdapter = new GroupListAdapter(getActivity(), mCategoryList);
                        mLoadMoreListView.setAdapter(mListAdapter);
                    }
                    notifyChanged();
                }
                refreshComplete();
            }

            @Override
            public void onFailure(String failCode, String msg) {
                dismissDialog();
                refreshComplete();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters when the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void unregisterEventBus() {
        // Only unregisters if registerEventBus has registered this fragment.
        if (isRegisterEventBus) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void registerEventBus() {
        if (!isRegisterEventBus) {
            EventBus.getDefault().register(this);
            isRegisterEventBus = true;
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the views are bound, so it returns early. Otherwise the menu
        // button is shown only while the fragment is visible to the user.
        if (mImgBtnMenu == null) {
            return;
        }
        if (isVisibleToUser) {
            mImgBtnMenu.setVisibility(View.VISIBLE);
        } else {
            mImgBtnMenu.setVisibility(View.GONE);
        }
    }
    @Override
    public void onResume () {
        super.onResume();
        // Reloads on every resume, so groups created, left or approved in the activities opened
        // from here show up on return.
        requestData();
    }

}
