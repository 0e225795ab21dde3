/*
 * Renders the answers to one question as list rows, reusing row views through a ViewHolder kept in
 * each view's tag. Each row shows the answerer's avatar, name, time, like count and text, with
 * optional liker names and an image grid. Like, delete and accept taps are not acted on here: each
 * passes the row position to one of the three IResultBackListener callbacks given to the
 * constructor. Two owner-set flags, whether the viewer asked the question and whether it is
 * solved, decide which accept and delete controls appear. They take effect on rows drawn after
 * they change.
 */
package com.velsatia.zgxy.ask.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.autolayout.utils.AutoUtils;
import com.velsatia.zgxy.base.IResultBackListener;
import com.velsatia.zgxy.model.app.UserEntity;
import com.velsatia.zgxy.model.app.ask.KnowAnswerEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.IntentJumpUtil;
import com.velsatia.zgxy.utils.ViewUtils;
import com.velsatia.zgxy.utils.util.DateUtil;
import com.velsatia.zgxy.utils.widget.CircleImageView;
import com.velsatia.zgxy.utils.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示提问答案列表
 */
public class AskInfoAdapter extends BaseAdapter {
    private Activity mContext;
    /**
     * Held by reference; getCount and getItem read it directly, so after the caller changes it the
     * list needs notifyDataSetChanged.
     */
    private List<KnowAnswerEntity> knowAnswerList; // 问题答案列表
    private LayoutInflater mInflater;
    /**
     * Reassigned at the start of every getView call and used only within that call.
     */
    private ViewHolder mViewHolder;
    private IResultBackListener mIZanResultBackListener;
    private IResultBackListener mIDeleteResultBackListener;
    private IResultBackListener mIBestResultBackListener;

    /**
     * Together with isQuestionSolved, this decides whether the accept button appears. Both start
     * false, so no row shows it until setAuthur(true).
     */
    private boolean isAuthur = false; // 是否是提问者
    private boolean isQuestionSolved = false;

    public AskInfoAdapter(Activity context, List<KnowAnswerEntity> knowAnswerList,
                          IResultBackListener zanResultBackListener,
                          IResultBackListener deleteResultBackListener,
                          IResultBackListener bestResultBackListener) {
        this.mContext = context;
        this.knowAnswerList = knowAnswerList;
        this.mIZanResultBackListener = zanResultBackListener;
        this.mIDeleteResultBackListener = deleteResultBackListener;
        this.mIBestResultBackListener = bestResultBackListener;
        mInflater = LayoutInflater.from(mContext);
    }

    public boolean isQuestionSolved() {
        return isQuestionSolved;
    }

    public void setQuestionSolved(boolean isQuestionSolved) {
        this.isQuestionSolved = isQuestionSolved;
    }

    public boolean isAuthur() {
        return isAuthur;
    }

    public void setAuthur(boolean isAuthur) {
        this.isAuthur = isAuthur;
    }

    /**
     * 列表项控件缓存
     */
    static class ViewHolder {
        @Bind(R.id.ask_view_line)
        View askViewLine;
        @Bind(R.id.ask_civ_head)
        CircleImageView askCivHead;
        @Bind(R.id.ask_tv_name)
        TextView askTvName;
        @Bind(R.id.ask_tv_time)
        TextView askTvTime;
        @Bind(R.id.ask_tv_zannum)
        TextView askTvZannum;
        @Bind(R.id.ask_ll_zan)
        LinearLayout askLlZan;
        @Bind(R.id.ask_iv_best)
        ImageView askIvBest;
        @Bind(R.id.ask_bt_setbest)
        Button askBtSetbest;
        @Bind(R.id.ask_tv_context)
        TextView askTvContext;
        @Bind(R.id.ask_nsgv_img)
        NoScrollGridView askNsgvImg;
        @Bind(R.id.ask_ll_content)
        LinearLayout askLlContent;
        @Bind(R.id.ask_tv_zanlist)
        TextView askTvZanlist;
        @Bind(R.id.ask_ll_zanlist)
        LinearLayout askLlZanlist;
        @Bind(R.id.ask_iv_del)
        ImageView askIvDel;
        @Bind(R.id.ask_iv_zan)
        ImageView askIvZan;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getCount() {
        return knowAnswerList.size();
    }

    @Override
    public Object getItem(int position) {
        return knowAnswerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        mViewHolder = null;
        if (convertView == null) {
            // A holder is created only for a freshly inflated row and stored as its tag; recycled
            // rows fetch it back instead of looking the views up again.
            convertView = mInflater.inflate(R.layout.ask_adp_info, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // 只有第一行显示线条
        if (position == 0) {
            mViewHolder.askViewLine.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.askViewLine.setVisibility(View.GONE);
        }
        final KnowAnswerEntity knowAnswerEntity = (KnowAnswerEntity) getItem(position); // 取到当前回答
        // Every answer must carry a user entity, since it is dereferenced here and again for the
        // name and ownership checks.
        ViewUtils.setHeadImg(mViewHolder.askCivHead, knowAnswerEntity.getUserEntity().getUserImg());
        mViewHolder.askCivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入个人信息页面
                IntentJumpUtil.jumpPersonInfoIntent(mContext, knowAnswerEntity.getUserEntity().getUserId());
            }
        });
        mViewHolder.askTvName.setText(knowAnswerEntity.getUserEntity().getNickName());
        // 时间格式化
        String datatime = DateUtil.getStringByFormat(knowAnswerEntity.getCreateDate(), "yyyy-MM-dd HH:mm");
        mViewHolder.askTvTime.setText(datatime);
        mViewHolder.askTvZannum.setText(String.valueOf(knowAnswerEntity.getZanTotal()));
        mViewHolder.askTvContext.setText(knowAnswerEntity.getAnswerText());
        // Reset first because rows are recycled; only the best-answer check further down shows it
        // again.
        mViewHolder.askIvBest.setVisibility(View.GONE);
        // 是否已经点赞
        if (knowAnswerEntity.getZanId() > 0) {
            mViewHolder.askIvZan.setBackgroundResource(R.drawable.include_zan_green);
        } else {
            mViewHolder.askIvZan.setBackgroundResource(R.drawable.include_zan_gray);
        }

        // 点击赞事件
        mViewHolder.askLlZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIZanResultBackListener != null) {
                    mIZanResultBackListener.resultBack(position);
                }
            }
        });

        // For example, an asker viewing an unsolved question sees the accept button on every row;
        // once the question is solved, or for any other viewer, it is hidden.
        if (isAuthur && !isQuestionSolved) {
            mViewHolder.askBtSetbest.setVisibility(View.VISIBLE);
            // 采纳按钮事件
            mViewHolder.askBtSetbest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIBestResultBackListener != null) {
                        mIBestResultBackListener.resultBack(position);
                    }
                }
            });
        } else {
            mViewHolder.askBtSetbest.setVisibility(View.GONE);
        }

        // 是否是自己的答案
        if (knowAnswerEntity.getUserEntity().getUserId() == AppConstants.loginUserEntity.getUserId() && !isQuestionSolved) {
            mViewHolder.askIvDel.setVisibility(View.VISIBLE);
            mViewHolder.askIvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIDeleteResultBackListener != null) {
                        mIDeleteResultBackListener.resultBack(position);
                    }
                }
            });
        } else {
            mViewHolder.askIvDel.setVisibility(View.GONE);
        }

        // Order matters: because this runs after the ownership check, a best answer shows the
        // badge and hides the delete icon even when it is the viewer's own.
        if (knowAnswerEntity.isBestAnswer()) {
            mViewHolder.askIvBest.setVisibility(View.VISIBLE);
            mViewHolder.askIvDel.setVisibility(View.GONE);
        }
        // 点赞列表名字
        if (knowAnswerEntity.getZanList() != null && knowAnswerEntity.getZanList().size() > 0) {
            mViewHolder.askLlZanlist.setVisibility(View.VISIBLE);
            // Names are joined with a full-width comma and none after the last, so three likers A,
            // B, C give "A，B，C".
            StringBuffer nameBuffer = new StringBuffer();
            for (int i = 0; i < knowAnswerEntity.getZanList().size(); i++) {
                // Each like list entry is cast to UserEntity, so the list must hold only
                // UserEntity objects.
                nameBuffer.append(((UserEntity) knowAnswerEntity.getZanList().get(i)).getNickName());
                if (i < knowAnswerEntity.getZanList().size() - 1) {
                    nameBuffer.append("，");
                }
            }
            mViewHolder.askTvZanlist.setText(nameBuffer.toString());
        } else {
            mViewHolder.askLlZanlist.setVisibility(View.GONE);
        }

        // 答案图片集合
        if (knowAnswerEntity.getAnswerImgList() != null && knowAnswerEntity.getAnswerImgList().size() > 0) {
            // The image list must be an ArrayList instance for this cast; the size passed along is
            // 180 scaled through AutoUtils.getPercentWidthSize.
            ViewUtils.showImages(mContext, mViewHolder.askNsgvImg, (ArrayList) knowAnswerEntity.getAnswerImgList(),
                    AutoUtils.getPercentWidthSize(180));
            mViewHolder.askNsgvImg.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.askNsgvImg.setVisibility(View.GONE);
        }

        return convertView;
    }
}
