/*
 * Collects a new group's avatar, name and introduction on one screen before moving on to
 * GroupDegreeActivity. Tapping the name or intro row opens PublicEditActivity for a result, and
 * onActivityResult writes the returned text back into the matching label. Tapping the avatar shows
 * a camera popup, and the picked image comes back through the same callback. The next button reads
 * the labels and the stored image path and forwards them as intent extras. The activity registers
 * on the event bus in initData, unregisters in onDestroy, and closes itself when a
 * GroupEditMsgEvent arrives.
 */
package com.velsatia.zgxy.group;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.AppPopupWindow;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.mine.PublicEditActivity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.IntentJumpUtil;
import com.velsatia.zgxy.utils.SelectPicUtil;
import com.velsatia.zgxy.utils.eventbus.GroupEditMsgEvent;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;

public class GroupInfoEditActivity extends BaseActivityWithTop {
    @Bind(R.id.civ_head_group)
    ImageView     mCivHeadGroup;
    @Bind(R.id.ll_name_group)
    LinearLayout  mLlNameGroup;
    @Bind(R.id.ll_intro_group)
    LinearLayout  mLlIntroGroup;
    @Bind(R.id.tv_next_group)
    TextView      mTvNextGroup;
    @Bind(R.id.tv_name_group)
    TextView      mTvNameGroup;
    @Bind(R.id.tv_intro_group)
    TextView      mTvIntroGroup;
    /**
     * Path of the chosen avatar image, copied from SelectPicUtil after a successful pick; it stays
     * null until then, which keeps the file-name extra off the next intent.
     */
    private String fileImgFileName;
    /**
     * Created on the first avatar tap and reused for later taps.
     */
    private AppPopupWindow mCameraPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.group_act_info_edit;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initWidget() {
        // The activity itself is the listener for all four views, and onWidgetClick dispatches on
        // the view id.
        mCivHeadGroup.setOnClickListener(this);
        mLlNameGroup.setOnClickListener(this);
        mLlIntroGroup.setOnClickListener(this);
        mTvNextGroup.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setTopBarTitle(R.string.group_edit_info);
        setTopBarBackText(R.string.main_back);
        // Pairs with unregisterEventBus in onDestroy.
        registerEventBus();
    }

    /**
     * Any GroupEditMsgEvent closes this screen, whatever its contents.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(GroupEditMsgEvent msgEvent) {
        finish();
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
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next_group:
                Intent nextIntent = new Intent(getApplicationContext(), GroupDegreeActivity.class);
                final String groupName = mTvNameGroup.getText().toString()
                                                     .trim();
                final String groupIntro = mTvIntroGroup.getText()
                                                       .toString()
                                                       .trim();
                // The name is required: an empty trimmed name, such as one made only of spaces,
                // shows a toast and no screen is opened. The intro and the image path are
                // optional, and each extra is put only when it is present.
                if (!StrUtil.isEmpty(groupName)) {
                    nextIntent.putExtra(AppConstants.ACTIVITY_TITLE, groupName);
                    if (!StrUtil.isEmpty(groupIntro)) {
                        nextIntent.putExtra(AppConstants.ACTIVITY_CONTENT, groupIntro);
                    }
                    if (fileImgFileName != null) {
                        nextIntent.putExtra(AppConstants.ACTIVITY_FILE_NAME, fileImgFileName);
                    }
                    startActivity(nextIntent);
                } else {
                    ToastUtil.showToast(getApplicationContext(), R.string.hint_group_name_null);
                }
                break;
            case R.id.ll_name_group:
                // Passes 0, the length limit from R.integer.input_length_18, the screen title, the
                // label's current trimmed text and its hint to the editor.
                Bundle nameBundle = IntentJumpUtil.getJumpParam(0,
                        getResources().getInteger(R.integer.input_length_18),
                        getString(R.string.group_edit_name),
                        mTvNameGroup.getText()
                                    .toString()
                                    .trim(),
                        mTvNameGroup.getHint()
                                    .toString()
                                    .trim());
                Intent nameIntent = IntentJumpUtil.getJumpEditIntent(getApplicationContext(),
                        PublicEditActivity.EDIT_GROUP_NAME_CODE,
                        nameBundle,
                        false);
                // The request code must match the branch in onActivityResult that writes the name
                // field.
                startActivityForResult(nameIntent,
                        PublicEditActivity.EDIT_GROUP_NAME_CODE);
                break;
            case R.id.ll_intro_group:
                // Same as the name row, but with the R.integer.input_length_100 limit and the
                // intro label's text and hint.
                Bundle introBundle = IntentJumpUtil.getJumpParam(0,
                        getResources().getInteger(R.integer.input_length_100),
                        getString(R.string.group_edit_intro),
                        mTvIntroGroup.getText()
                                     .toString()
                                     .trim(),
                        mTvIntroGroup.getHint()
                                     .toString()
                                     .trim());
                Intent introIntent = IntentJumpUtil.getJumpEditIntent(getApplicationContext(),
                        PublicEditActivity.EDIT_GROUP_INTRO_CODE,
                        introBundle,
                        false);
                // The request code must match the branch in onActivityResult that writes the intro
                // field.
                startActivityForResult(introIntent,
                        PublicEditActivity.EDIT_GROUP_INTRO_CODE);
                break;
            case R.id.civ_head_group:
                if (mCameraPopup == null){
                    mCameraPopup = new AppPopupWindow();
                }
                mCameraPopup.showCameraPopup(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK the result is treated as an image pick: SelectPicUtil is given the result
        // with a 1:1 ratio, and only a non-null bitmap updates the avatar and the stored path.
        if (resultCode == RESULT_OK) {
            Bitmap bitmap =
                    SelectPicUtil.onActivityResult(this, requestCode, resultCode, data, "1:1");
            if (bitmap != null) {
                // Read from SelectPicUtil's static filePath right after the call; the next button
                // later forwards it as an extra.
                fileImgFileName = SelectPicUtil.filePath;
                // the view keeps drawing this bitmap, so it must not be recycled here
                mCivHeadGroup.setImageBitmap(bitmap);
            }
        } else if (data != null) {
            // Text from the editor is handled in this branch, which is reached when resultCode is
            // not RESULT_OK and data is present; the request code decides which label receives the
            // trimmed content.
            String content;
            if (requestCode == PublicEditActivity.EDIT_GROUP_NAME_CODE) {
                content = data.getStringExtra(AppConstants.ACTIVITY_CONTENT)
                              .trim();
                mTvNameGroup.setText(content);
            } else if (requestCode == PublicEditActivity.EDIT_GROUP_INTRO_CODE) {
                content = data.getStringExtra(AppConstants.ACTIVITY_CONTENT)
                              .trim();
                mTvIntroGroup.setText(content);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initData, so the bus no longer refers to this destroyed
        // activity.
        unregisterEventBus();
    }
}
