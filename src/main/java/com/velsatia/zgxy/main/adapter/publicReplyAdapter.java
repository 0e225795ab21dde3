/*
 * Renders each reply of a comment thread as one styled line: the replier's name in the name
 * colour, then either a reply-to phrase with the second name or the reply text in the reply
 * colour, plus an optional date and delete icon. initializeViews formats a string resource into a
 * SpannableString and colours ranges measured by name lengths. The delete icon appears only when
 * isIsAuthor is 1, and it calls deleteCommentReply, which sends the reply id and mTargetType
 * through AppActionImpl. On a code-0 response the reply's list index goes to the
 * IResultBackListener given to setBackListener.
 */
package com.velsatia.zgxy.main.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.IResultBackListener;
import com.velsatia.zgxy.base.app.BaseListAdapter;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.app.CommentReplyEntity;
import com.velsatia.zgxy.utils.ColorArgbConstants;
import com.velsatia.zgxy.utils.util.DateUtil;
import com.velsatia.zgxy.utils.util.StrUtil;

import java.util.List;

/**
 * 功能：评论回复列表适配器
 */
public class publicReplyAdapter extends BaseListAdapter<CommentReplyEntity> {
    /**
     * Receives the list index of a deleted reply. It stays null until setBackListener is called,
     * and until then delete results are not reported.
     */
    private IResultBackListener backListener;
    /**
     * Sent with every delete request; the constructor overwrites this empty default.
     */
    private String mTargetType = "";

    /**
     * When false, each bound row hides its rlReply row, and no date or delete listener is set up.
     */
    private boolean isShowDate = true;
    /**
     * These span objects are created once and reused in every row's text; both names use the same
     * colour value.
     */
    private ForegroundColorSpan mNameColorSpan = new ForegroundColorSpan(ColorArgbConstants.COLOR_2D96FB);
    private ForegroundColorSpan mBeNameColorSpan = new ForegroundColorSpan(ColorArgbConstants.COLOR_2D96FB);
    private ForegroundColorSpan mReplyColorSpan = new ForegroundColorSpan(
            ColorArgbConstants.COLOR_323232);

    public publicReplyAdapter(Context context, List<CommentReplyEntity> dlist, String targetType) {
        super(context, dlist);
        this.mTargetType = targetType;
    }

    /**
     * Wraps a row view in this adapter's own holder type; initializeViews casts the holder back to
     * it, so both must use the same class.
     */
    @Override
    protected ViewHolder getViewHolder(View view) {

        return new ViewHolder(view);
    }

    @Override
    protected void initializeViews(final CommentReplyEntity reply, BaseListAdapter.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        String replyNickName = reply.getReplyNickName();
        String beReplyNickName = reply.getBeReplyNickName();
        if (replyNickName == null) {
            replyNickName = "";
        }
        // Span boundaries come from this length; a null name becomes empty, so its name spans
        // cover zero characters.
        final int replyNameLength = replyNickName.length();

        //回复评论
        if (!StrUtil.isEmpty(beReplyNickName) && !beReplyNickName.equals(replyNickName)) {
            //回复某某某的评论
            String replyContent = context.getString(R.string.group_reply, replyNickName,
                    beReplyNickName, reply.getReplyContent());
            // This branch runs only when the replied-to name is non-empty and differs from the
            // replier's. The span ranges assume the formatted text starts with the replier's name,
            // then four connecting characters, then the replied-to name: names Ann and Bob give
            // name colour on 0–3, reply colour on 3–7 and name colour on 7–10.
            SpannableString spannableStr = new SpannableString(replyContent);

            // ClickableSpan underlines and tints its text by default; overriding updateDrawState
            // without calling super leaves only the colour spans' styling.
            ClickableSpan replyNameClick = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            // SPAN_EXCLUSIVE_INCLUSIVE makes the span grow with text inserted at its end but not
            // at its start.
            spannableStr.setSpan(replyNameClick, 0, replyNameLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStr.setSpan(mNameColorSpan, 0, replyNameLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            ClickableSpan replyTextClick = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            spannableStr.setSpan(replyTextClick, replyNameLength, replyNameLength + 4,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStr.setSpan(mReplyColorSpan, replyNameLength, replyNameLength + 4,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            spannableStr.setSpan(mBeNameColorSpan, replyNameLength + 4, replyNameLength + 4 +
                    beReplyNickName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            viewHolder.tvReplyContent.setText(spannableStr);
        } else {
            //自己回复的评论
            String replyContent = context.getString(R.string.group_reply_self,
                    replyNickName, reply.getReplyContent());
            SpannableString spannableStr = new SpannableString(replyContent);

            ClickableSpan replyNameClick = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            spannableStr.setSpan(replyNameClick, 0, replyNameLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStr.setSpan(mNameColorSpan, 0, replyNameLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            // The reply colour runs from the end of the name to the end of the string, covering
            // whatever group_reply_self places after the name.
            spannableStr.setSpan(mReplyColorSpan, replyNameLength, replyContent.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            viewHolder.tvReplyContent.setText(spannableStr);
        }

        if (isShowDate) {
            viewHolder.rlReply.setVisibility(View.VISIBLE);
            //设置时间
            String datafStr = DateUtil.getStringByFormat(reply.getCreateDate(),
                    "yyyy-MM-dd HH:mm");
            if (datafStr != null) {
                viewHolder.tvDateReply.setText(datafStr);
            }
            // Rows are reused, so the else branch hides the icon explicitly; without it an author
            // row's icon and listener could carry over to another reply.
            if (reply.isIsAuthor() == 1) {
                viewHolder.ivDeleteReply.setVisibility(View.VISIBLE);
                viewHolder.ivDeleteReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The reply's current index is looked up and reported back after a
                        // successful delete.
                        deleteCommentReply(reply.getReplyId(), reply);

                    }
                });
            } else {
                viewHolder.ivDeleteReply.setVisibility(View.GONE);
            }

        } else {
            viewHolder.rlReply.setVisibility(View.GONE);
        }
    }

    /**
     * 设置是否显示评论时间
     */
    public void setShowDate(boolean showDate) {
        // Read only when a row is bound, so rows already on screen keep their look until they are
        // bound again.
        isShowDate = showDate;
    }

    /**
     * 删除某条评论
     */
    private void deleteCommentReply(int replyId, final CommentReplyEntity reply) {

        // A new AppActionImpl is built for each delete request, using the adapter's context.
        AppActionImpl appAction = new AppActionImpl(context);
        appAction.deleteCommentReply(replyId, mTargetType, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse result) {
                // Only code 0 counts as success; failures and other codes are ignored silently. A
                // reply no longer in the list is not reported.
                int index = mList.indexOf(reply);
                if (result.getCode() == 0 && index >= 0 && null != backListener) {
                    backListener.resultBack(index);
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
            }

        });
    }

    /**
     * The listener is read when a delete response arrives, so it can be replaced at any time
     * before then.
     */
    public void setBackListener(IResultBackListener backListener) {
        this.backListener = backListener;
    }

    /**
     * An UnderlineSpan whose draw state turns underlining off, so text marked with it is drawn
     * plain.
     */
    public class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

	static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.tv_reply_content)TextView tvReplyContent;
        @Bind(R.id.ll_reply)RelativeLayout rlReply;
        @Bind(R.id.tv_date_reply)TextView tvDateReply;
        @Bind(R.id.iv_delete_reply)
        ImageView ivDeleteReply;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row layout; it must contain tv_reply_content, ll_reply, tv_date_reply and iv_delete_reply,
     * or binding fails.
     */
    @Override
    protected int getLayout() {
        return R.layout.group_adp_topic_reply;
    }
}
