/*
 * Shows the logged-in user's profile page. The head image, background, nickname with sex, like
 * total and signature are read from AppConstants.loginUserEntity, and a column of menu rows takes
 * its icons and labels from two resource arrays. initData fills the rows and the user fields, and
 * onStart calls initUser again so that changes made to the shared login entity elsewhere, such as
 * in MineInfoActivity, appear when the fragment starts again. Views register the fragment as their
 * click listener, and onWidgetClick switches on the clicked view's id to start the matching
 * activity.
 */
package com.velsatia.zgxy.mine;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.base.app.AppPopupWindow;
import com.velsatia.zgxy.base.app.BaseFragment;
import com.velsatia.zgxy.examine.ExamineMyListActivity;
import com.velsatia.zgxy.mine.newmine.CertificateListActivity;
import com.velsatia.zgxy.mine.newmine.MineCourseDetailActivity;
import com.velsatia.zgxy.mine.newmine.MineFindFriendActivity;
import com.velsatia.zgxy.mine.newmine.MineMyFriendActivity;
import com.velsatia.zgxy.model.app.UserEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.ViewUtils;
import com.velsatia.zgxy.utils.util.FileUtils;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.widget.CircleImageView;

import java.util.List;

/**
 * 个人中心
 */
public class MineFragment extends BaseFragment {

    @Bind(R.id.mine_bj_iv)
    ImageView mIvBackground;
    @Bind(R.id.mine_head_img_civ)
    CircleImageView mCivMineHeadImg;
    @Bind(R.id.mine_nickname_sex_tv)
    TextView mTvNickSex;
    @Bind(R.id.mine_autograph_tv)
    TextView mTvAutograph;
    @Bind(R.id.mine_examine_tv)
    TextView mTvExamine;
    @Bind(R.id.mine_train_tv)
    TextView mTvTrain;
    @Bind(R.id.mine_mycourse_tv)
    TextView mTvMycourse;
    @Bind(R.id.mine_ll)
    LinearLayout mLinearLayout;
    @Bind(R.id.tv_praise_user)
    TextView mTvPraiseUser;

    private AppPopupWindow mCameraPopup;

    public static final int RESULT_STATE_CODE = 401;
    private List<String> mFilePath;

    private UserEntity mUserEntity;

    /** 存放带textview的图片 **/
    private int[] mDrawableId;
    /** 带textview的名称 **/
    private String[] mNameId;

    @Override
    protected int getLayoutId() {
        return R.layout.main_frag_mine;
    }

    @SuppressWarnings("ResourceType")
    @Override
    public void initData() {

        initUser();

        // 存放带textview的图片
        TypedArray drawables = getResources().obtainTypedArray(R.array.mine_img_ll);
        final int indexCount = drawables.length();
        mDrawableId = new int[indexCount];

        for (int i = 0; i < indexCount; i++) {
            // Each icon entry is read as a resource id; an entry that is not a resource yields the
            // default 0.
            mDrawableId[i] = drawables.getResourceId(i, 0);
        }
        // The TypedArray is recycled once the ids are copied into mDrawableId, so later code uses
        // only the int array.
        drawables.recycle();

        // 带textview的名称
        mNameId = getResources().getStringArray(R.array.mine_string_ll);

        // 循环给线性布局内添加控件
        int n = 0;
        // n counts only children that are LinearLayouts, so other children are skipped without
        // using up an array slot. For example, children [row, view, row] take icons and names 0
        // and 1. Both arrays must hold at least as many entries as there are row children, or the
        // indexing throws ArrayIndexOutOfBoundsException.
        final int lineCount = mLinearLayout.getChildCount();
        for (int i = 0; i < lineCount; i++) {
            View childAt = mLinearLayout.getChildAt(i);
            if (childAt instanceof LinearLayout) {

                LinearLayout ll = (LinearLayout) childAt;

                // Each row must hold a LinearLayout as its first child, with the icon ImageView at
                // child 0 and the label TextView at child 1; any other structure fails these casts
                // with ClassCastException.
                LinearLayout subLl = (LinearLayout) ll.getChildAt(0);

                ImageView ivTextview = (ImageView) subLl.getChildAt(0);
                ivTextview.setImageResource(mDrawableId[n]);

                TextView tvTextview = (TextView) subLl.getChildAt(1);
                tvTextview.setText(mNameId[n]);

                // The row itself takes the click, not its icon or label, so the row's own id is
                // what onWidgetClick matches.
                ll.setOnClickListener(this);
                n++;
            }
        }

    }

    /**
     * With no logged-in user this returns at once. The header views then keep their layout values
     * and mUserEntity stays null, which also makes the head-image click do nothing.
     */
    private void initUser() {
        mUserEntity = AppConstants.loginUserEntity;
        if (mUserEntity == null) {
            return;
        }

        // 设置头像
        ViewUtils.setHeadImg(mCivMineHeadImg, mUserEntity.getUserImg());
        // 背景图片
        if (filePath == null) {
            // The background is loaded from the user's background image address, with the mine_bj
            // drawable passed for both fallback arguments.
            ImageLoad.getInstance().displayImage(getActivity().getApplicationContext(), mIvBackground, mUserEntity.getBgImg(), R.drawable.mine_bj, R.drawable.mine_bj);
        } else {
            ViewUtils.saveBackgroundImg(mIvBackground, filePath, bitmap);
        }
        String userNickName = "";
        // When sex is present, nickname and sex are joined through the mine_nickname_and_sex
        // format string; otherwise only the nickname is shown. Either result is trimmed.
        if (!StrUtil.isEmpty(mUserEntity.getSex())) {
            userNickName = getString(R.string.mine_nickname_and_sex, mUserEntity.getNickName(), mUserEntity.getSex()).trim();
        } else {
            userNickName = mUserEntity.getNickName().trim();
        }

        mTvNickSex.setText(userNickName);
        // String.valueOf turns a numeric total into text; TextView.setText given an int would
        // instead look it up as a string resource id.
        mTvPraiseUser.setText(String.valueOf(mUserEntity.getZanTotal()));

        mTvAutograph.setText(mUserEntity.getSign());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-reads AppConstants.loginUserEntity each time the fragment starts, so edits saved to
        // it while another screen was on top show here.
        initUser();
    }

    @Override
    public void initWidget() {
        showContent();
        initEvent();
    }

    /**
     * Registers the header views and the three text entries here; the menu rows get their listener
     * inside initData's loop instead.
     */
    private void initEvent() {

        mIvBackground.setOnClickListener(this);
        mCivMineHeadImg.setOnClickListener(this);

        mTvExamine.setOnClickListener(this);
        mTvTrain.setOnClickListener(this);
        mTvMycourse.setOnClickListener(this);
        mTvPraiseUser.setOnClickListener(this);
    }

    @Override
    public void onWidgetClick(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.mine_bj_iv:
                break;
            case R.id.tv_praise_user:
                intent = new Intent(getContext(), MineZanUserListActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_head_img_civ:
                // Without a loaded user there is no id to pass, so the head-image click is
                // ignored.
                if (mUserEntity == null) {
                    return;
                }
                // 个人信息
                intent = new Intent(getActivity().getApplicationContext(), MineInfoActivity.class);
                // 个人信息界面需要用户id
                intent.putExtra(AppConstants.ACTIVITY_ID, mUserEntity.getUserId());
                // MineInfoActivity reads the ACTIVITY_ID extra as the user to load and falls back
                // to the login user's id when it is absent.
                String personInfo = getResources().getString(R.string.mine_person_info);
                intent.putExtra(AppConstants.ACTIVITY_TITLE, personInfo);
                startActivity(intent);
                break;
            case R.id.mine_mycourse_tv:
                // 我的课程
                intent = new Intent(getActivity().getApplicationContext(), MineCourseDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_train_tv:
                // 研修记录
                intent = new Intent(getActivity().getApplicationContext(), MineTrainHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_examine_tv:
                // 我的考试
                intent = new Intent(getActivity().getApplicationContext(), ExamineMyListActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_download_ll:
                // 我的下载
                intent = new Intent(getActivity().getApplicationContext(), MineDownloadActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_certificate_ll:
                // 我的证书
                intent = new Intent(getActivity().getApplicationContext(), CertificateListActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_findpeople_ll:
                // 查找同事
                intent = new Intent(getActivity().getApplicationContext(), MineFindFriendActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_myfriend_ll:
                // 我的好友
                intent = new Intent(getContext(), MineMyFriendActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_mypoints_ll:
                // 我的积分
                intent = new Intent(getActivity().getApplicationContext(), MineIntegralActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_collect_ll:
                // 我的收藏
                intent = new Intent(getActivity().getApplicationContext(), MineCollectActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_notes_ll:
                // 我的笔记
                intent = new Intent(getActivity().getApplicationContext(), MineNoteListActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_set_ll:
                // 设置
                intent = new Intent(getActivity().getApplicationContext(), MineSettingActivity.class);
                startActivity(intent);
                break;
            default:
                // Ids that match no case are logged as a number at warning level.
                Log.w("tag", "" + view.getId());
                break;
        }
    }

    String filePath = null;
    Bitmap bitmap = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /***
     * 释放fragment
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes each recorded path when the fragment is destroyed; a null list means no path was
        // recorded.
        if (mFilePath != null) {
            for (String filePath : mFilePath) {
                FileUtils.delFile(filePath, getContext());
            }
        }
    }
}
