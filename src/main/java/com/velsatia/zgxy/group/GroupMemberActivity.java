/*
 * Shows a group's members in a sticky indexed list with a host section, an admin section and the
 * plain members, and lets the caller's role decide which swipe actions each row gets. initWidget
 * reads the group id and the caller's role from the launching intent. initData builds the three
 * lists and the headers that wrap the host and admin lists, asks the server for members, and
 * installs the swipe menu. Menu clicks either toggle a member's admin role or, after a confirm
 * popup, remove the member; each success edits the lists in place and rebinds through bindData.
 * The top-right button hands all three lists to GroupDelMemberActivity, whose result replaces
 * them, and finish reports how many members were removed in total.
 */
package com.velsatia.zgxy.group;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.AppPopupWindow;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.group.GroupActionImpl;
import com.velsatia.zgxy.group.adapter.GroupMemberAdapter;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.MemberApiResponse;
import com.velsatia.zgxy.model.app.group.ContactMemberEntity;
import com.velsatia.zgxy.model.app.group.MemberListEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.ColorArgbConstants;
import com.velsatia.zgxy.utils.util.DisplayUtil;
import com.velsatia.zgxy.utils.widget.indexablelistview.IndexHeaderEntity;
import com.velsatia.zgxy.utils.widget.indexablelistview.IndexableStickyListView;
import com.velsatia.zgxy.utils.widget.swipemenu.SwipeListView;
import com.velsatia.zgxy.utils.widget.swipemenu.SwipeMenu;
import com.velsatia.zgxy.utils.widget.swipemenu.SwipeMenuCreator;
import com.velsatia.zgxy.utils.widget.swipemenu.SwipeMenuItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 群组成员列表
 */
public class GroupMemberActivity extends BaseActivityWithTop {

    /**
     * Set by GroupMemberActivity$$ViewBinder.bind and cleared by its unbind; initData and bindData
     * both dereference it.
     */
    @Bind(R.id.lv_loadmore_member)
    IndexableStickyListView mLoadMoreListView;

    /**
     * One list per role group from getData: HARMAST entries, ADMIN entries and plain MEMBER
     * entries; setAdmin moves entities between the admin and member lists.
     */
    private ArrayList<ContactMemberEntity> mHostList;
    private ArrayList<ContactMemberEntity> mAdminList;
    private ArrayList<ContactMemberEntity> mMemberList;
    private GroupMemberAdapter mAdapter;
    private GroupActionImpl mActionImpl;

    /**
     * Because these headers wrap the host and admin lists, rows appended by getData reach the list
     * view without the headers being rebuilt.
     */
    private IndexHeaderEntity<ContactMemberEntity> mHostHeader;
    private IndexHeaderEntity<ContactMemberEntity> mAdminHeader;

    /**
     * -1 means the intent carried no group id, and getData then sends no request.
     */
    private int mGroupId = -1;
    /**
     * The caller's own role; only ADMIN and HARMAST unlock the top-right button and a swipe menu.
     */
    private String mRole;

    /**
     * Stays null for any other role, and then no swipe menu is installed.
     */
    private SwipeMenuCreator mMenuCreator;

    private AppPopupWindow mPopupWindow;

    /**
     * Counts deletions the server confirmed here plus those reported back by
     * GroupDelMemberActivity; finish returns it negated.
     */
    private int mDeleteMemberNumber = 0;
    /**
     * Request code for GroupDelMemberActivity, checked again in onActivityResult.
     */
    public static final int RESULT_STATE_CODE = 902;

    @Override
    public void initWidget() {
        Intent intent = getIntent();
        mGroupId = intent.getIntExtra(AppConstants.ACTIVITY_ID, -1);
        // The role arrives under the ACTIVITY_TYPE key, but the outgoing intent on the top-right
        // click reuses that key for the admin list.
        mRole = intent.getStringExtra(AppConstants.ACTIVITY_TYPE);
        setTopBarTitle(R.string.group_member);
        if ("ADMIN".equals(mRole) || "HARMAST".equals(mRole)) {
            setTopRight1Visible(true);
            setTopRight1Text(R.string.group_admin);
        }
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // All three lists and the role are handed over; onActivityResult reads the lists
                // back under the same ACTIVITY_TITLE, ACTIVITY_TYPE and ACTIVITY_CONTENT keys.
                Intent intent = new Intent(getApplicationContext(), GroupDelMemberActivity.class);
                intent.putExtra(AppConstants.ACTIVITY_TITLE, mHostList);
                intent.putExtra(AppConstants.ACTIVITY_TYPE, mAdminList);
                intent.putExtra("role", mRole);
                intent.putExtra(AppConstants.ACTIVITY_CONTENT, mMemberList);
                intent.putExtra(AppConstants.ACTIVITY_ID, mGroupId);
                startActivityForResult(intent, RESULT_STATE_CODE);
            }
        };
    }

    @Override
    public void initData() {
        mActionImpl = new GroupActionImpl(getApplicationContext());
        // The lists must exist before the headers are built, because each header is given the list
        // object itself.
        mMemberList = new ArrayList<>();
        mHostList = new ArrayList<>();
        mAdminList = new ArrayList<>();
        mHostHeader = new IndexHeaderEntity<>("主", getString(R.string.group_host_member), mHostList);
        mAdminHeader = new IndexHeaderEntity<>("管", getString(R.string.group_admin_member), mAdminList);
        mAdapter = new GroupMemberAdapter(this);
        mLoadMoreListView.setAdapter(mAdapter);
        mLoadMoreListView.setInterceptSpecial(true);
        // getData only starts the request; rows appear when its callback calls bindData.
        getData();
        // createMenu reads mRole as it stands at this point.
        createMenu();
        if (mMenuCreator != null) {
            mLoadMoreListView.setMenuCreator(mMenuCreator);
        }
        mLoadMoreListView.setOnMenuItemClickListener(new SwipeListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int i, SwipeMenu swipeMenu, Object o, int i2) {
                if (o instanceof ContactMemberEntity) {
                    ContactMemberEntity temp = (ContactMemberEntity) o;
                    final ContactMemberEntity contactMemberEntity = temp;
                    // Only the HARMAST creator builds two items, with the admin toggle added
                    // first, so position 0 of a two-item menu means toggle; every other click,
                    // including the single kick-out item of the ADMIN menu, goes to the delete
                    // confirmation.
                    if (swipeMenu.getMenuItems().size() > 1 && i2 == 0) {
                        setAdmin(contactMemberEntity);
                    } else {
                        showOperatePopupWindow(contactMemberEntity);
                    }
                }
            }
        });
    }

    private void showOperatePopupWindow(final ContactMemberEntity contactMemberEntity) {
        // One popup is made lazily and reused; the listener is set anew on each call so the
        // confirm button acts on the row just swiped.
        if (mPopupWindow == null) {
            mPopupWindow = new AppPopupWindow();
        }
        mPopupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
            @Override
            public void onCancelClick(View view) {
                mPopupWindow.dismiss();
            }

            @Override
            public void onSureClick(View view, String... params) {
                deleteMember(contactMemberEntity);

            }
        });
        mPopupWindow.showJudgePopupContent(getWindow(), R.string.dialog_delete_member);
    }

    /**
     * Toggles a member between MEMBER and ADMIN on the server, then mirrors the change locally
     * only when the response code is 0; on failure the lists stay as they are.
     */
    private void setAdmin(final ContactMemberEntity contactMemberEntity) {
        if (contactMemberEntity != null) {
            final MemberListEntity entity = contactMemberEntity.getMemberListEntity();
            mActionImpl.setGroupAdmin(mGroupId, entity.getUserId(), new IApiCallbackListener<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    if (apiResponse.getCode() == 0) {
                        if ("MEMBER".equals(entity.getGroupRole())) {// 设置管理员
                            // The role changes only if the entity really was in the source list,
                            // so a second success for the same entity cannot add it twice.
                            // Example: a MEMBER row leaves mMemberList, becomes ADMIN and is
                            // appended to mAdminList.
                            if (mMemberList.remove(contactMemberEntity)) {
                                entity.setGroupRole("ADMIN");
                                mAdminList.add(contactMemberEntity);
                            }
                        } else {
                            if (mAdminList.remove(contactMemberEntity)) {
                                entity.setGroupRole("MEMBER");
                                mMemberList.add(contactMemberEntity);
                            }
                        }
                        bindData();
                    }
                }

                @Override
                public void onFailure(String code, String msg) {

                }
            });
        }

    }

    /**
     * The user id goes to the server as a decimal string; on code 0 the entity leaves the list
     * matching its role.
     */
    private void deleteMember(final ContactMemberEntity contactMemberEntity) {
        if (contactMemberEntity != null) {
            final MemberListEntity entity = contactMemberEntity.getMemberListEntity();
            mActionImpl.deleteGroupMember(mGroupId, Integer.toString(entity.getUserId()), new IApiCallbackListener<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    if (apiResponse.getCode() == 0) {
                        // Any role other than MEMBER is taken to be in the admin list; rows whose
                        // role is HARMAST get no menu from either creator, so they never reach
                        // here.
                        if ("MEMBER".equals(entity.getGroupRole())) {// 普通成员
                            mMemberList.remove(contactMemberEntity);
                        } else {
                            mAdminList.remove(contactMemberEntity);
                        }
                        // Counted on every success response, whether or not the entity was still
                        // in a list.
                        mDeleteMemberNumber++;
                        bindData();
                    }
                }

                @Override
                public void onFailure(String code, String msg) {

                }
            });
        }
    }

    private void createMenu() {
        // ADMIN callers may only kick out rows that are neither ADMIN nor HARMAST; returning early
        // leaves those rows' menus empty.
        if ("ADMIN".equals(mRole)) {
            mMenuCreator = new SwipeMenuCreator() {
                @Override
                public void create(SwipeMenu swipeMenu, Object o, int i) {
                    if (o instanceof ContactMemberEntity) {
                        ContactMemberEntity temp = (ContactMemberEntity) o;
                        final ContactMemberEntity contactMemberEntity = temp;
                        final MemberListEntity memberListEntity = contactMemberEntity.getMemberListEntity();
                        if ("ADMIN".equals(memberListEntity.getGroupRole()) || "HARMAST".equals(memberListEntity.getGroupRole())) {
                            return;
                        }
                    }
                    String deleteTitle = getString(R.string.group_kick_out);
                    createDeleteMenu(swipeMenu, deleteTitle);
                }
            };
        } else if ("HARMAST".equals(mRole)) {
            // HARMAST callers get an admin toggle plus kick-out for ADMIN and MEMBER rows; rows
            // with any other role get no items.
            mMenuCreator = new SwipeMenuCreator() {
                @Override
                public void create(SwipeMenu swipeMenu, Object o, int i) {
                    String title = "";
                    String deleteTitle = "";
                    if (o instanceof ContactMemberEntity) {
                        ContactMemberEntity temp = (ContactMemberEntity) o;
                        final ContactMemberEntity contactMemberEntity = temp;
                        final MemberListEntity memberListEntity = contactMemberEntity.getMemberListEntity();
                        if ("ADMIN".equals(memberListEntity.getGroupRole())) {
                            title = getString(R.string.group_cancel_admin);
                            deleteTitle = getString(R.string.group_kick_out);
                        } else if ("MEMBER".equals(memberListEntity.getGroupRole())) {
                            title = getString(R.string.group_set_admin);
                            deleteTitle = getString(R.string.group_kick_out);
                        } else {
                            return;
                        }
                    }
                    SwipeMenuItem adminItem = new SwipeMenuItem(getApplicationContext());
                    // 118 dp for the toggle item against 88 dp for the delete item, both passed
                    // through DisplayUtil.dip2px.
                    adminItem.setWidth(DisplayUtil.dip2px(getApplicationContext(), 118));
                    adminItem.setTitle(title);
                    adminItem.setTitleSize(17);
                    // -1 as an ARGB int is 0xFFFFFFFF, opaque white.
                    adminItem.setTitleColor(-1);
                    adminItem.setBackground(R.drawable.shape_swipe_gray);
                    swipeMenu.addMenuItem(adminItem, new ColorDrawable(ColorArgbConstants.COLOR_C7C7CC));
                    createDeleteMenu(swipeMenu, deleteTitle);
                }
            };
        }
    }

    /**
     * Appends the red kick-out item; in the HARMAST menu it follows the toggle, at position 1.
     */
    private void createDeleteMenu(SwipeMenu swipeMenu, String deleteTitle) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
        deleteItem.setWidth(DisplayUtil.dip2px(getApplicationContext(), 88));
        deleteItem.setTitle(deleteTitle);
        deleteItem.setTitleSize(17);
        deleteItem.setTitleColor(-1);
        deleteItem.setBackground(R.drawable.shape_swipe_gray);
        swipeMenu.addMenuItem(deleteItem, new ColorDrawable(ColorArgbConstants.COLOR_FF3B30));
    }

    private void getData() {
        if (mGroupId == -1) {
            return;
        }
        mActionImpl.getMemberList(mGroupId, new IApiCallbackListener<MemberApiResponse>() {

            @Override
            public void onSuccess(MemberApiResponse memberApiResponse) {
                // Each server list is wrapped row by row, with the nickname as display name, and
                // appended to the matching field list, which is not cleared first; a null or empty
                // list adds nothing.
                List<MemberListEntity> harmastList = memberApiResponse.getHarmastList();
                if (harmastList != null && harmastList.size() > 0) {
                    ContactMemberEntity harmast = null;
                    for (MemberListEntity memberListEntity : harmastList) {
                        harmast = new ContactMemberEntity(memberListEntity.getNickName(), memberListEntity);
                        mHostList.add(harmast);
                    }

                }
                List<MemberListEntity> adminList = memberApiResponse.getAdminList();
                if (adminList != null && adminList.size() > 0) {
                    ContactMemberEntity admin = null;
                    for (MemberListEntity memberListEntity : adminList) {
                        admin = new ContactMemberEntity(memberListEntity.getNickName(), memberListEntity);
                        mAdminList.add(admin);
                    }
                }
                List<MemberListEntity> memberList = memberApiResponse.getMemberList();
                if (memberList != null && memberList.size() > 0) {
                    ContactMemberEntity member = null;
                    for (MemberListEntity memberListEntity : memberList) {
                        member = new ContactMemberEntity(memberListEntity.getNickName(), memberListEntity);
                        mMemberList.add(member);
                    }
                }
                // One rebind after all three lists are filled.
                bindData();
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the GroupDelMemberActivity request is handled, and a result without data changes
        // nothing; each list is replaced only if its extra is an ArrayList, so a missing extra
        // keeps the current list.
        if (requestCode == RESULT_STATE_CODE && data != null) {
            Serializable harmastSerializable = data.getSerializableExtra(AppConstants.ACTIVITY_TITLE);
            if (harmastSerializable instanceof ArrayList) {
                mHostList = (ArrayList<ContactMemberEntity>) harmastSerializable;
            }
            Serializable adminSerializable = data.getSerializableExtra(AppConstants.ACTIVITY_TYPE);
            if (adminSerializable instanceof ArrayList) {
                mAdminList = (ArrayList<ContactMemberEntity>) adminSerializable;
            }
            Serializable memberSerializable = data.getSerializableExtra(AppConstants.ACTIVITY_CONTENT);
            if (memberSerializable instanceof ArrayList) {
                mMemberList = (ArrayList<ContactMemberEntity>) memberSerializable;
            }
            // The section headers hold their lists, so they are made again for the new ones.
            mHostHeader = new IndexHeaderEntity<>("主", getString(R.string.group_host_member), mHostList);
            mAdminHeader = new IndexHeaderEntity<>("管", getString(R.string.group_admin_member), mAdminList);
            // The members removed there count with the ones removed here.
            mDeleteMemberNumber += data.getIntExtra("deleteNumber", 0);
            bindData();
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // Removed members go back as a negative count, which the group info screen adds to its total.
        intent.putExtra(AppConstants.ACTIVITY_CONTENT, -mDeleteMemberNumber);
        // 901 is the result code; for example, two deletions here and one reported back give an
        // extra of -3.
        setResult(901, intent);
        super.finish();
    }

    private void bindData() {
        // The admin section is passed only when it has entries, so an empty admin header never
        // shows; the host header is always passed and mMemberList is the main data.
        if (mAdminList.size() > 0) {
            mLoadMoreListView.bindDatas(mMemberList, mHostHeader, mAdminHeader);
        } else {
            mLoadMoreListView.bindDatas(mMemberList, mHostHeader);
        }
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_member;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

}
