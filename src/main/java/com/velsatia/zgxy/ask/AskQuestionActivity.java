/*
 * Screen for posting a question: the user writes a description, picks a category, sets a point
 * reward, and can add photos and choose users. initData fetches the user's point balance, which
 * caps the reward when the question is submitted. The category arrives as a sticky
 * AskCatalogMsgEvent, and chosen users come from the static mAlreadyMap, which onRestart turns
 * into the comma-joined memberList. Photo paths in mListData feed both the photo strip and the
 * upload map. The submit handler checks the fields, saves the question, then posts AskSaveMsgEvent
 * and closes.
 */
package com.velsatia.zgxy.ask;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.OnRecyclerItemClickListener;
import com.velsatia.zgxy.base.app.AppPopupWindow;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.ask.AskActionImpl;
import com.velsatia.zgxy.core.ask.IAskAction;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.AskPreSaveQuestionApiResponse;
import com.velsatia.zgxy.model.app.mine.MineRelationEntity;
import com.velsatia.zgxy.photopicker.PhotoPicker;
import com.velsatia.zgxy.photopicker.PhotoPreview;
import com.velsatia.zgxy.schoolmate.adapter.PublishDynamicAdapter;
import com.velsatia.zgxy.utils.SelectPicUtil;
import com.velsatia.zgxy.utils.eventbus.AskCatalogMsgEvent;
import com.velsatia.zgxy.utils.eventbus.AskSaveMsgEvent;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.StringTextWatcher;
import com.velsatia.zgxy.utils.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问题提问
 *
 */
public class AskQuestionActivity extends BaseActivityWithTop implements AppPopupWindow.OnClickPopupListener {
    @Bind(R.id.ask_bt_choosetype)
    LinearLayout askBtChoosetype;
    @Bind(R.id.ask_bt_chooseuser)
    LinearLayout askBtChooseuser;
    @Bind(R.id.ask_et_gold)
    EditText askEtGold;
    @Bind(R.id.ask_tv_count)
    TextView askTvCount;
    @Bind(R.id.rv_image_include)
    RecyclerView rvImageInclude;
    @Bind(R.id.include_edit_desc)
    EditText includeEditDesc;
    @Bind(R.id.ask_tv_catalogName)
    TextView askTvCatalogName;
    @Bind(R.id.ask_tv_who)
    TextView askTvWho;
    @Bind(R.id.ask_tv_who_num)
    TextView askTvWhoNum;
    private IAskAction mIAskAction;
    private PublishDynamicAdapter mAdapter;
    private LinearLayoutManager mLlManager;
    private ArrayList<String> mListData;
    private AppPopupWindow mPopupWindow;
    /**
     * Zero means no category is chosen, and submit refuses while it is zero.
     */
    private int catalogId = 0;
    private String catalogName;
    /**
     * Balance from preSaveQuestion. It stays 0 until that call succeeds, so any positive reward is
     * refused before then.
     */
    private int mUserCreditPoint;
    /**
     * Static so it can be filled from outside this screen. It holds the chosen users by Integer
     * key, is created in initData and is set to null in onDestroy.
     */
    public static Map<Integer, MineRelationEntity> mAlreadyMap;
    /**
     * Comma-joined user ids rebuilt in onRestart; when it is null or empty, submit sends an empty
     * string.
     */
    private String memberList;

    @Override
    protected int getLayoutId() {
        return R.layout.ask_act_question;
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
                // The path is both key and file, so duplicate paths collapse into one upload
                // entry.
                Map<String, File> fileMap = new HashMap<>();
                for(int i=0; i<mListData.size(); i++) {
                    fileMap.put(mListData.get(i), new File(mListData.get(i)));
                }

                String content = includeEditDesc.getText().toString();
                if (StrUtil.isEmpty(content)) {
                    ToastUtil.showToast(AskQuestionActivity.this, R.string.hint_ask_desc_input_null);
                    return;
                }

                if (catalogId == 0) {
                    ToastUtil.showToast(AskQuestionActivity.this, R.string.ask_question_catalog);
                    return;
                }

                //积分
                String creditPointStr = askEtGold.getText().toString();
                int creditPointInt;
                try {
                    // Empty or non-numeric text throws and shows the reward hint. With a balance
                    // of 50, "80" is refused and "30" passes.
                    creditPointInt = Integer.parseInt(creditPointStr);
                    if (creditPointInt > mUserCreditPoint) {
                        ToastUtil.showToast(getApplicationContext(), R.string.hint_ask_gold_beyond);
                        return;
                    }
                } catch (Exception e) {
                    MyLog.e(e);
                    ToastUtil.showToast(AskQuestionActivity.this, R.string.ask_question_rewardhint);
                    return;
                }
                showProgressDialog(R.string.alert_submit_ing);
                // The reward text is parsed again here; it already parsed above, so this parse
                // cannot fail.
                mIAskAction.saveQuestion(content, Integer.parseInt(creditPointStr), catalogId,
                        StrUtil.isEmpty(memberList)? "" : memberList, fileMap,
                        new IActionCallbackListener<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse entity, Object... extras) {
                        // AskListFragment reloads its list on this event before this screen
                        // closes.
                        EventBus.getDefault().post(new AskSaveMsgEvent());
                        finish();
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        showErrorDialog(R.string.alert_submit_faile);
                    }
                });
            }
        };
    }

    @Override
    public void initWidget() {
        setTopBarTitle(R.string.ask_question_title);
        setTopRight1Text(R.string.ask_quesiton_submit);
        askBtChoosetype.setOnClickListener(this);
        askBtChooseuser.setOnClickListener(this);
        includeEditDesc.setHint(R.string.hint_ask_desc_input);
        mLlManager = new LinearLayoutManager(this);
        mLlManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        int itemSpaceVertical = getResources().getDimensionPixelSize(R.dimen.common_measure_5dp);
        // Adds a right gap after each photo cell, as computed in SpaceItemDecoration.
        rvImageInclude.addItemDecoration(new AskQuestionActivity.SpaceItemDecoration(itemSpaceVertical));
        rvImageInclude.setLayoutManager(mLlManager);
        rvImageInclude.addOnItemTouchListener(new OnRecyclerItemClickListener(this, new OnRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The cell after the last photo adds more photos, up to 9. Any other cell opens
                // the preview, whose result replaces the whole list.
                if (position == mListData.size() && mListData.size() < 9) {
                    if (mPopupWindow == null) {
                        mPopupWindow = new AppPopupWindow();
                        mPopupWindow.setListener(AskQuestionActivity.this);
                    }

                    // In this popup, cancel opens the camera (onCancelClick) and sure opens the
                    // album picker (onSureClick).
                    mPopupWindow.showSelectPopup(AskQuestionActivity.this);
                } else {
                    // The preview result comes back through onActivityResult under
                    // PhotoPreview.REQUEST_CODE.
                    PhotoPreview.builder()
                            .setPhotos(mListData)
                            .setCurrentItem(position)
                            .start(AskQuestionActivity.this, PhotoPreview.REQUEST_CODE);
                }
            }
        }));
        // The watcher uses the length from R.integer.input_length_200 and is given the beyond
        // hint.
        StringTextWatcher watcher = new StringTextWatcher(includeEditDesc, getResources().getInteger(R.integer.input_length_200));
        watcher.setHint(getString(R.string.hint_ask_desc_beyond));
        includeEditDesc.addTextChangedListener(watcher);
    }

    @Override
    public void initData() {
        registerEventBus();
        // A fresh map for each screen, so no earlier choice of users carries over.
        mAlreadyMap = new ArrayMap<>();
        // Shows 0 until preSaveQuestion returns the real balance.
        askTvCount.setText(String.format(getString(R.string.ask_question_goldcount), 0));
        mListData = new ArrayList<>();
        // The click handler treats position mListData.size() as the add cell that follows the
        // photos.
        mAdapter = new PublishDynamicAdapter(mListData, this);
        rvImageInclude.setAdapter(mAdapter);
        mIAskAction = new AskActionImpl(this);
        requestData();
    }

    private void requestData() {
        mIAskAction.preSaveQuestion(new IActionCallbackListener<AskPreSaveQuestionApiResponse>() {
            @Override
            public void onSuccess(AskPreSaveQuestionApiResponse response, Object... extras) {
                // A nonzero code leaves the balance at 0, as does a failure, so any positive
                // reward is then refused.
                if (response.getCode() == 0) {
                    mUserCreditPoint = response.getUserCreditPoint();
                    askTvCount.setText(String.format(getString(R.string.ask_question_goldcount), mUserCreditPoint));
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {

            }
        });
    }

    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.ask_bt_choosetype:
                // Passes the current id; the new choice comes back through
                // onAskCatalogMsgEventMain.
                startActivity(new Intent(AskQuestionActivity.this, AskCatalogActivity.class).putExtra("catalogId", catalogId));
                break;
            case R.id.ask_bt_chooseuser:
                // Passes the current ids; the new choice comes back through mAlreadyMap, which
                // onRestart reads.
                startActivity(new Intent(AskQuestionActivity.this, AskUserActivity.class).putExtra("memberList", memberList));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result appends. The preview result replaces, because the preview may have
        // removed photos.
        if (resultCode == RESULT_OK
                && ((requestCode == PhotoPicker.REQUEST_CODE)
                        || (requestCode == PhotoPreview.REQUEST_CODE))) {
            if (requestCode == PhotoPreview.REQUEST_CODE) mListData.clear();
            ArrayList<String> paths = null;
            if (data != null)
                paths = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            if (paths != null) {
                mListData.addAll(paths);
                mAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 102) {
            String filePath = SelectPicUtil.filePath;
            if (new File(filePath).exists()) {
                mListData.add(filePath);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 相机
     */
    @Override
    public void onCancelClick(View v) {
        SelectPicUtil.getByCamera(this);
    }

    /**
     * 相册
     */
    @Override
    public void onSureClick(View v, String... text) {
        int itemCount = mListData.size();
        // Asks only for the free slots: with 3 photos, the picker allows 6 more.
        PhotoPicker.builder()
                .setPhotoCount(9 - itemCount)
                .setShowCamera(false)
                .setPreviewEnabled(false)
                .start(AskQuestionActivity.this);
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // Photo cells at positions 0 to size-1 get the right gap and the cell after them gets
            // none. With 2 photos, positions 0 and 1 are spaced and position 2 is not.
            int currPos = parent.getChildPosition(view);
            if (currPos > mListData.size() - 1) {
            } else {
                outRect.right = space;
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAskCatalogMsgEventMain(AskCatalogMsgEvent eventBusEntity) {
        // Sticky, so the last category posted is delivered both at registration and while the
        // screen is running.
        catalogId = eventBusEntity.getCatalogId();
        catalogName = eventBusEntity.getCatalogName();
        askTvCatalogName.setText(catalogName);
    }

    @Override
    protected void onDestroy() {
        // Clears the static map so it does not outlive this screen.
        mAlreadyMap = null;
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs on return from AskUserActivity and rebuilds the ids and names from the shared map.
        // If the map is empty, memberList and the labels are cleared.
        if (mAlreadyMap !=null && mAlreadyMap.size() > 0) {
            Iterator<Integer> keys = mAlreadyMap.keySet().iterator();
            StringBuilder userIdBuilder = new StringBuilder();
            StringBuilder userNameBuilder = new StringBuilder();
            int size = mAlreadyMap.size();
            int i = 0;
            while (keys.hasNext()) {
                Integer key = keys.next();

                MineRelationEntity temp = mAlreadyMap.get(key);
                userIdBuilder.append(temp.getUserId());
                userNameBuilder.append(temp.getNickName());
                // Separators go only between entries: users with ids 7 and 9 give "7,9", and their
                // names are joined with 、.
                if (i < size-1) {
                    userIdBuilder.append(",");
                    userNameBuilder.append("、");
                }
                i++;
            }
            memberList = userIdBuilder.toString();
            askTvWho.setText(userNameBuilder.toString());
            // The count shown is the number of entries in the map.
            askTvWhoNum.setText(getResources().getString(R.string.ask_choice_num, size));
        } else if (mAlreadyMap != null) {
            memberList = null;
            askTvWho.setText("");
            askTvWhoNum.setText("");
        }
    }
}
