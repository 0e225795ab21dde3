/*
 * Builds the header for a schoolmate list. It inflates the schoolmate_list_head layout, binds its
 * views through HeadViewHolder, and fills them from a UserEntity: background image, avatar,
 * nickname, and a shared click listener on the avatar and background. The publish row is shown
 * only when it is requested and the entity's user id equals the logged-in user's id. Tapping the
 * row's icon opens SchoolmatePublishDynamicActivity. All work runs in the constructor, after which
 * callers take the view from getHeadView and reach its views through getHeadViewHolder.
 */
package com.velsatia.zgxy.base.app;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.model.app.UserEntity;
import com.velsatia.zgxy.schoolmate.SchoolmatePublishDynamicActivity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.ViewUtils;
import com.velsatia.zgxy.utils.widget.CircleImageView;

/**
 * 列表头部视图
 */
public class ListHeadView {
    private UserEntity mUserEntity;
    private HeadViewHolder mHeadViewHolder;
    private View mHeadView;
    private Context mContext;
    private View.OnClickListener mListener;
    private int with;


    /**
     * Passes isPubShare as false, so the publish row is set to GONE whenever a user entity and a
     * listener are given.
     */
    public ListHeadView(Context context, View.OnClickListener listener, UserEntity userEntity) {
        this(context, listener, userEntity, false);
    }

    public ListHeadView(Context context, View.OnClickListener listener, UserEntity userEntity, boolean isPubShare) {
        mContext = context;
        mListener = listener;
        mUserEntity = userEntity;
        init(isPubShare);
    }

    /**
     * Each call inflates a new header and replaces both mHeadView and mHeadViewHolder, so a view
     * fetched earlier from getHeadView is no longer the one this object holds.
     */
    public void init(boolean isPubShare) {
        mHeadView = View.inflate(mContext, R.layout.schoolmate_list_head, null);
        mHeadViewHolder = new HeadViewHolder(mHeadView);


        // If the entity or the listener is null, nothing is filled in, and llAddShare keeps
        // whatever visibility the layout declares.
        if (mUserEntity != null && mListener != null) {
            ImageLoad.getInstance().displayImage(mContext, mHeadViewHolder.ivSchoolmateBj, mUserEntity.getBgImg(), R.drawable.mine_bj, R.drawable.mine_bj);
            ViewUtils.setHeadImg(mHeadViewHolder.civHeadImg, mUserEntity.getUserImg());
            mHeadViewHolder.tvUserName.setText(mUserEntity.getNickName());
            // One listener serves both the avatar and the background, so it can tell them apart
            // only by the clicked view, for example by its id.
            mHeadViewHolder.civHeadImg.setOnClickListener(mListener);
            mHeadViewHolder.ivSchoolmateBj.setOnClickListener(mListener);

            // Only the logged-in user's own header offers the publish entry
            if (isPubShare && mUserEntity.getUserId() == AppConstants.loginUserEntity.getUserId()) {
                mHeadViewHolder.llAddShare.setVisibility(View.VISIBLE);
                mHeadViewHolder.ivAddShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No extras are attached, so the publish screen opens without any data
                        // from this header.
                        mContext.startActivity(new Intent(mContext, SchoolmatePublishDynamicActivity.class));
                    }
                });
            } else {
                // GONE also removes the row from layout, so the header takes up no space for it.
                mHeadViewHolder.llAddShare.setVisibility(View.GONE);
            }
        }
    }

    public View getHeadView() {
        return mHeadView;
    }

    public HeadViewHolder getHeadViewHolder() {
        return mHeadViewHolder;
    }

    /**
     * The fields are package-private so that the ViewBinder in this package can assign them
     * directly.
     */
    public static class HeadViewHolder {
        @Bind(R.id.iv_schoolmate_bj)
        ImageView ivSchoolmateBj;
        @Bind(R.id.tv_user_name)
        TextView tvUserName;
        @Bind(R.id.civ_head_img)
        CircleImageView civHeadImg;
        @Bind(R.id.ll_add_share)
        LinearLayout llAddShare;
        @Bind(R.id.iv_add_share)
        ImageView ivAddShare;

        /**
         * Binding happens during construction, so every field is set once the holder exists.
         */
        HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Only the background image has a public getter, so code outside this package can reach
         * just that view.
         */
        public ImageView getIvSchoolmateBj() {
            return ivSchoolmateBj;
        }
    }
}
