/*
 * Renders each entry of the schoolmate feed as a list row and turns taps on that row into
 * navigation, praise, comment, reply and delete actions. For every row, initializeViews fills the
 * holder from a SchoolmateDynamicEntity and picks a layout by target type: an image grid for
 * original posts, or a card with image, title and tap-through for shared courses, questions and
 * notes. The praise names and the reply list share one container, which showCommentReply shows,
 * hides and divides. Deletes and praise changes go to the server, and on success patch the entity
 * or the backing list locally before notifyDataSetChanged redraws the rows.
 */
package com.velsatia.zgxy.schoolmate.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.base.CommentType;
import com.velsatia.zgxy.base.OnClickReplyCallback;
import com.velsatia.zgxy.base.OnPraiseClickListener;
import com.velsatia.zgxy.base.app.AppPopupWindow;
import com.velsatia.zgxy.base.app.BaseListAdapter;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.core.schoolmate.ISchoolmateAction;
import com.velsatia.zgxy.main.adapter.publicReplyAdapter;
import com.velsatia.zgxy.mine.MineNoteDetailActivity;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.app.CommentReplyEntity;
import com.velsatia.zgxy.model.app.UserEntity;
import com.velsatia.zgxy.model.app.ask.KnowQuestionEntity;
import com.velsatia.zgxy.model.app.mine.MineNoteEntity;
import com.velsatia.zgxy.model.app.schoolmate.SchoolmateDynamicEntity;
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.study.StudyInfoActivity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.IntentJumpUtil;
import com.velsatia.zgxy.utils.JumpPermissionUtil;
import com.velsatia.zgxy.utils.ViewUtils;
import com.velsatia.zgxy.utils.util.DateUtil;
import com.velsatia.zgxy.utils.util.DisplayUtil;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.widget.CircleImageView;
import com.velsatia.zgxy.utils.widget.NoScrollGridView;
import com.velsatia.zgxy.utils.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 同学-主动态list adapter
 */
public class SchoolmateListAdapter extends BaseListAdapter<SchoolmateDynamicEntity> {

    private ISchoolmateAction iSchoolmateAction;
    /**
     * Side length of one image cell in an original post's grid: the screen width minus a fixed
     * margin dimension, split into three columns. For example, a 1080 px screen with the dimension
     * resolving to 360 px gives (1080 - 360) / 3 = 240 px per cell.
     */
    private int wh;
    private OriginalImageAdapter mGridAdapter;
    private Activity activity;
    /**
     * The three popups are created lazily on first use and then reused for every row; each use
     * sets a fresh listener before showing, so the popup acts on the row that was tapped last.
     */
    private AppPopupWindow mReplyPopupWindow, mDeletePopupWindow, mDelReplyPopupWindow;
    /**
     * Receives the hint, position, target id, user and comment type whenever a comment or reply is
     * started; while it is null, comment taps do nothing.
     */
    private OnClickReplyCallback replyCallback;

    /**
     * The cell size is computed once here from the activity's screen, so it is not recomputed if
     * the width later changes.
     */
    public SchoolmateListAdapter(Activity activity, List<SchoolmateDynamicEntity> mList,
                                 ISchoolmateAction iSchoolmateAction) {
        super(activity, mList);
        this.activity = activity;
        this.wh = (DisplayUtil.getScreenWidth(activity) - activity.getResources().getDimensionPixelSize(R.dimen.common_measure_118dp)) / 3;//原创小格子的宽高
        this.mList = mList;
        this.iSchoolmateAction = iSchoolmateAction;
    }


    @Override
    protected int getLayout() {
        return R.layout.schoolmate_adp_list;
    }

    @Override
    protected BaseListAdapter.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Called for each row as it is drawn, with a holder that may have been used before for another
     * entity. For that reason every view whose visibility or text depends on the entity is set on
     * both branches, so nothing from the earlier row shows through.
     */
    @Override
    protected void initializeViews(final SchoolmateDynamicEntity dynamicEntity, BaseListAdapter.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        final UserEntity user = dynamicEntity.getUserEntity();
        // One listener serves the avatar, delete icon, praise count and comment count, telling
        // them apart by view id; it captures this row's entity, user and position.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.civ_head_img://头像
                        IntentJumpUtil.jumpPersonInfoIntent(context, user.getUserId());
                        break;
                    case R.id.tv_praise_include://赞
                        saveOrCancelZan(viewHolder.tvPraiseInclude, dynamicEntity);
                        break;
                    case R.id.tv_comment_include://评论
                        // The logged-in user is passed as the reply target, so onClickComment's id
                        // check matches and the plain comment hint is chosen.
                        onClickComment(position, dynamicEntity.getShareId(), AppConstants.loginUserEntity, CommentType.COMMENT);
                        break;
                    case R.id.iv_share_delete://删除
                        deleteShare(dynamicEntity.getShareId(), position);
                        break;
                }
            }
        };
        viewHolder.civHeadImg.setOnClickListener(clickListener);
        viewHolder.ivShareDelete.setOnClickListener(clickListener);
        viewHolder.tvPraiseInclude.setOnClickListener(clickListener);
        viewHolder.tvCommentInclude.setOnClickListener(clickListener);

        ViewUtils.setHeadImg(viewHolder.civHeadImg, user.getUserImg());
        viewHolder.tvUserNickname.setText(user.getNickName());
        viewHolder.tvCommentInclude.setText(String.valueOf(dynamicEntity.getCommentTotal()));
        viewHolder.tvDateReport.setText(DateUtil.getStringByFormat(dynamicEntity.getCreateDate(), "yyyy-MM-dd HH:mm"));
        viewHolder.tvPraiseInclude.setText(String.valueOf(dynamicEntity.getZanTotal()));
        // alreadyZan of 1 means the logged-in user has already praised this share, and the praise
        // count is drawn in its praised state.
        ViewUtils.updateLeftPraiseUI(viewHolder.tvPraiseInclude, dynamicEntity.getAlreadyZan() == 1);

        String content = dynamicEntity.getContent();
        if (!StrUtil.isEmpty(content)) {
            viewHolder.tvShareContent.setVisibility(View.VISIBLE);
            viewHolder.tvShareContent.setText(content);
        } else {
            viewHolder.tvShareContent.setVisibility(View.GONE);
        }
        // Only the first image is used for course, question and note cards; an absent or empty
        // list leaves an empty string, which hides the card image.
        ArrayList<String> shareImgList = dynamicEntity.getShareImgList();
        String shareImage = "";
        if (shareImgList != null && shareImgList.size() > 0) {
            shareImage = shareImgList.get(0);
        }
        // -1 means no type label: the original branch keeps it, and the label is then hidden in
        // that branch instead of being filled below.
        int shareTypeRes = -1;
        //D：动态；N：笔记；C：课程；Q：提问
        switch (dynamicEntity.getTargetType()) {
            case "C"://课程
                shareTypeRes = R.string.schoolmate_share_course;
                handleShareCourse(shareImage, viewHolder);
                // Tapping the card rebuilds a course from the share's own fields and opens the
                // course page only when the permission check passes.
                viewHolder.llShareContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CourseEntity courseEntity = new CourseEntity();
                        courseEntity.setCourseId(dynamicEntity.getTargetId());
                        courseEntity.setIsAllowLearn(dynamicEntity.getIsAllowLearn());
                        courseEntity.setIsDelete(dynamicEntity.getIsDelete());
                        courseEntity.setIsPublic(dynamicEntity.getIsPublic());
                        courseEntity.setCourseName(dynamicEntity.getTitle());
                        ArrayList<String> courseImgs = dynamicEntity.getShareImgList();
                        courseEntity.setCourseImg(courseImgs != null && courseImgs.size() > 0 ? courseImgs.get(0) : "");
                        if (JumpPermissionUtil.getCoursePermission(activity, courseEntity)) {
                            Intent intent = new Intent(activity, StudyInfoActivity.class);
                            intent.putExtra("Course", courseEntity);
                            activity.startActivity(intent);
                        }
                    }
                });
                break;
            case "D"://原创
                viewHolder.tvShareType.setVisibility(View.GONE);
                handleOriginal(dynamicEntity, viewHolder);
                break;
            case "Q"://问问
                shareTypeRes = R.string.schoolmate_share_question;
                handleShareCourse(shareImage, viewHolder);
                // A question card opens its detail only when the permission check, given the
                // question id and delete flag, passes.
                viewHolder.llShareContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KnowQuestionEntity knowQuestionEntity = new KnowQuestionEntity();
                        knowQuestionEntity.setKnowQuestionId(dynamicEntity.getTargetId());
                        knowQuestionEntity.setIsDelete(dynamicEntity.getIsDelete());
                        if(JumpPermissionUtil.getAskPermission(activity, knowQuestionEntity)) {
                            IntentJumpUtil.jumpAskInfoIntent(context, knowQuestionEntity);
                        }
                    }
                });
                break;
            case "N"://笔记
                shareTypeRes = R.string.schoolmate_share_note;
                handleShareCourse(shareImage, viewHolder);
                // A note card passes the author flag to the permission check and, on success,
                // opens the note detail with the note id and whether the viewer wrote it.
                viewHolder.llShareContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MineNoteEntity mineNoteEntity = new MineNoteEntity();
                        mineNoteEntity.setTargetId(dynamicEntity.getTargetId());
                        mineNoteEntity.setIsDelete(dynamicEntity.getIsDelete());
                        mineNoteEntity.setIsAuthor(dynamicEntity.isIsAuthor());
                            if(JumpPermissionUtil.getNotePermission(activity, mineNoteEntity) ) {
                                Intent intent = new Intent(activity, MineNoteDetailActivity.class);
                                intent.putExtra("isAuthor", mineNoteEntity.getIsAuthor() == 1);
                                intent.putExtra("noteId", mineNoteEntity.getTargetId());
                                activity.startActivity(intent);
                            }
                    }
                });
                break;
        }
        // The title applies to every target type, so an empty title hides the line even on an
        // original post.
        String title = dynamicEntity.getTitle();
        if (StrUtil.isEmpty(title)) {
            viewHolder.tvShareContentTitle.setVisibility(View.GONE);
        } else {
            viewHolder.tvShareContentTitle.setVisibility(View.VISIBLE);
            viewHolder.tvShareContentTitle.setText(title);
        }
        if (shareTypeRes != -1) {
            viewHolder.tvShareType.setVisibility(View.VISIBLE);
            viewHolder.tvShareType.setText(shareTypeRes);
        }
        //是否是作者
        viewHolder.tvSourceType.setText(viewHolder.sourceTypeDefault);
        // Only an author sees the delete icon; the original label is added only when the author's
        // share is of type D.
        if (dynamicEntity.isIsAuthor() == 1) {
            if ("D".equals(dynamicEntity.getTargetType())) {
                viewHolder.tvSourceType.setText(R.string.schoolmate_type_original);
            }
            viewHolder.ivShareDelete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivShareDelete.setVisibility(View.GONE);
        }

        showCommentReply(dynamicEntity.getZanList(), dynamicEntity.getReplyList(), viewHolder, position);

    }

    /**
     * 原创处理
     */
    private void handleOriginal(SchoolmateDynamicEntity shareEntity, ViewHolder viewHolder) {
        viewHolder.nsgdShareImg.setVisibility(View.VISIBLE);
        viewHolder.llShareContent.setVisibility(View.GONE);
        ArrayList<String> shareImgList = shareEntity.getShareImgList();
        ViewUtils.showImages(activity, viewHolder.nsgdShareImg, shareImgList, this.wh);
    }

    /**
     * 课程、问问、笔记
     */
    private void handleShareCourse(String shareImage, ViewHolder viewHolder) {
        viewHolder.llShareContent.setVisibility(View.VISIBLE);
        viewHolder.nsgdShareImg.setVisibility(View.GONE);
        if (StrUtil.isEmpty(shareImage)) {
            viewHolder.ivShareContentImg.setVisibility(View.GONE);
        } else {
            viewHolder.ivShareContentImg.setVisibility(View.VISIBLE);
            ImageLoad.getInstance().displayImage(context, viewHolder.ivShareContentImg, shareImage,
                    R.drawable.include_course_default, R.drawable.include_course_default);
        }
    }

    //评论
    private void onClickComment(int parentPosition, int replyId, UserEntity replyUserEntity, CommentType commentType) {
        if (replyCallback != null) {
            String commentHint = "";
            if (replyUserEntity.getUserId() == AppConstants.loginUserEntity.getUserId()) {
                commentHint = context.getString(R.string.hint_group_reply_content);
            } else {
                commentHint = context.getString(R.string.hint_comment_reply_input, replyUserEntity.getNickName());
            }
            replyCallback.updateUI(commentHint, parentPosition, replyId, replyUserEntity, commentType);
        }
    }

    public void setReplyCallback(OnClickReplyCallback replyCallback) {
        this.replyCallback = replyCallback;
    }

    /**
     * 获取赞字符串
     */
    private String getPraiseText(List<UserEntity> mList) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("      ");
        for (int i = 0, size = mList.size(); i < size; i++) {
            stringBuilder.append(mList.get(i).getNickName());
            if (i != size - 1) {
                stringBuilder.append("、");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 更新赞UI
     */
    private boolean updatePraiseUI(List<UserEntity> praiseList, ViewHolder viewHolder) {
        boolean hasPraise = false;
        if (praiseList != null && praiseList.size() > 0) {
            hasPraise = true;
        }
        if (hasPraise) {
            viewHolder.ivPraiseSchoolmate.setVisibility(View.VISIBLE);
            viewHolder.tvPraiseName.setVisibility(View.VISIBLE);
            viewHolder.tvPraiseName.setText(getPraiseText(praiseList));
        } else {
            viewHolder.ivPraiseSchoolmate.setVisibility(View.GONE);
            viewHolder.tvPraiseName.setVisibility(View.GONE);
        }
        return hasPraise;
    }

    /**
     * 更新评论UI
     */
    private boolean updateCommentReplyUI(final List<CommentReplyEntity> replyList, ViewHolder viewHolder,
                                         final int position) {
        boolean hasReply = false;
        if (replyList != null && replyList.size() > 0) {
            hasReply = true;
        }
        if (hasReply) {
            viewHolder.rlCommentSchoolmate.setVisibility(View.VISIBLE);
            viewHolder.lvReplyComment.setVisibility(View.VISIBLE);
            final publicReplyAdapter adapter = new publicReplyAdapter(context, replyList, "D");
            adapter.setShowDate(false);
            viewHolder.lvReplyComment.setAdapter(adapter);
            viewHolder.lvReplyComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int itemPosition, long id) {

                    // The reply is read from the list held by this row's listener, so itemPosition
                    // must index the same list the adapter shows.
                    final CommentReplyEntity entity = replyList.get(itemPosition);
                    AppPopupWindow.OnClickPopupListener listener = new AppPopupWindow.OnClickPopupListener() {
                        @Override
                        public void onCancelClick(View v) {
                        }

                        @Override
                        public void onSureClick(View v, String... content) {
                            // The author flag decides the confirm action: delete the reply on the
                            // server, or start a reply addressed to that reply's writer.
                            if (entity.isIsAuthor() == 1) {
                                AppActionImpl appAction = new AppActionImpl(context);
                                appAction.deleteCommentReply(entity.getReplyId(), "D", new IApiCallbackListener<ApiResponse>() {
                                    @Override
                                    public void onSuccess(ApiResponse apiResponse) {
                                        // Code 0 means the server accepted the delete. The reply
                                        // is then removed locally so the list matches without
                                        // reloading. Other codes and failures leave the list as it
                                        // was.
                                        if (apiResponse.getCode() == 0) {
                                            replyList.remove(entity);
                                            adapter.notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void onFailure(String errorCode, String errorMessage) {

                                    }
                                });
                            } else {
                                UserEntity replyUserEntity = new UserEntity();
                                replyUserEntity.setNickName(entity.getReplyNickName());
                                replyUserEntity.setUserId(entity.getReplyUserId());
                                // The parent row's position and the reply's id are passed on, with
                                // the reply type, so the callback can tell it is answering a reply
                                // rather than the share.
                                onClickComment(position, entity.getReplyId(), replyUserEntity, CommentType.COMMENT_REPLY);
                            }
                        }
                    };
                    // Two separate popups are kept, and the boolean passed to showCommentPopup
                    // follows the author flag, so the delete and reply variants are shown from
                    // different instances.
                    if (entity.isIsAuthor() == 1) {
                        if (mDelReplyPopupWindow == null) {
                            mDelReplyPopupWindow = new AppPopupWindow();
                        }
                        mDelReplyPopupWindow.setListener(listener);
                        mDelReplyPopupWindow.showCommentPopup(activity, true);
                    } else {
                        if (mReplyPopupWindow == null) {
                            mReplyPopupWindow = new AppPopupWindow();
                        }
                        mReplyPopupWindow.setListener(listener);
                        mReplyPopupWindow.showCommentPopup(activity, false);
                    }

                }
            });
        } else {
            viewHolder.lvReplyComment.setVisibility(View.GONE);
        }
        return hasReply;
    }

    /**
     * 显示评论赞
     *
     * @param praiseName 赞
     * @param replyList  评论回复
     */
    private void showCommentReply(List<UserEntity> praiseName, List<CommentReplyEntity> replyList, ViewHolder viewHolder, int position) {
        viewHolder.rlCommentSchoolmate.setVisibility(View.VISIBLE);
        boolean isPraise = updatePraiseUI(praiseName, viewHolder);
        if (isPraise) {
            viewHolder.rlCommentSchoolmate.setVisibility(View.VISIBLE);
        }
        boolean isReply = updateCommentReplyUI(replyList, viewHolder, position);
        // Both flags are already computed, so the non-short-circuit OR gives the same result as ||
        // here.
        if (isPraise | isReply) {
            viewHolder.rlCommentSchoolmate.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rlCommentSchoolmate.setVisibility(View.GONE);
        }
        if (isPraise && isReply) {
            viewHolder.vLineComment.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vLineComment.setVisibility(View.GONE);
        }
    }

    /**
     * 删除动态
     */
    private void deleteShare(final int shareId, final int position) {
        if (mDeletePopupWindow == null) {
            mDeletePopupWindow = new AppPopupWindow();
        }
        // the listener is set on every call so it targets the share that was clicked
        mDeletePopupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
            @Override
            public void onCancelClick(View v) {
                mDeletePopupWindow.dismiss();
            }

            @Override
            public void onSureClick(View v, String... content) {
                AppActionImpl appAction = new AppActionImpl(context);
                appAction.deleteShare(shareId, new IApiCallbackListener<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        if (apiResponse.getCode() == 0) {
                            mList.remove(position);
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {

                    }
                });

            }
        });
        // The confirm dialog is attached to the activity's window and shows the delete-dynamic
        // message.
        mDeletePopupWindow.showJudgePopupContent(activity.getWindow(), R.string.dialog_delete_dynamic);
    }

    /**
     * Toggles the logged-in user's praise on this share through ViewUtils, then patches the entity
     * to match the result. For example, with a total of 3, adding praise sets the total to 4,
     * marks alreadyZan as 1 and puts the logged-in user first in the name list.
     */
    private void saveOrCancelZan(final TextView tvPraise, final SchoolmateDynamicEntity dynamicEntity) {
        ViewUtils.praiseOperate(tvPraise, dynamicEntity.getShareId(), 0, "D", new OnPraiseClickListener() {
            @Override
            public void zanSuccess(TextView tvZan, int zanId, int position) {
                ArrayList<UserEntity> tempZanList = dynamicEntity.getZanList();
                // A share with no praise list yet gets a new empty list, so adding or removing the
                // logged-in user below needs no null check.
                if (tempZanList == null) {
                    tempZanList = new ArrayList<>();
                }
                int zanTotal = dynamicEntity.getZanTotal();
                // zanId 0 means the praise was removed. The count is decremented and the
                // logged-in user's entry is dropped, matched by user id.
                if (zanId == 0) {//移除赞
                    dynamicEntity.setAlreadyZan(0);
                    dynamicEntity.setZanTotal(--zanTotal);
                    UserEntity userEntity = null;
                    for (UserEntity item : tempZanList) {
                        if (item.getUserId() == AppConstants.loginUserEntity.getUserId()) {
                            userEntity = item;
                            break;
                        }
                    }
                    if (userEntity != null) {
                        tempZanList.remove(userEntity);
                    }
                } else {//添加赞
                    dynamicEntity.setAlreadyZan(1);
                    dynamicEntity.setZanTotal(++zanTotal);
                    tempZanList.add(0, AppConstants.loginUserEntity);
                }
                // The returned zan id is stored, and notifyDataSetChanged redraws the count, icon
                // and names from the patched entity.
                dynamicEntity.setZanId(zanId);
                dynamicEntity.setZanList(tempZanList);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * viewHolder
     */
    public static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.civ_head_img)
        CircleImageView civHeadImg;
        @Bind(R.id.tv_user_nickname)
        TextView tvUserNickname;
        @Bind(R.id.tv_share_type)
        TextView tvShareType;
        @Bind(R.id.tv_share_content)
        TextView tvShareContent;
        @Bind(R.id.ll_share_content)
        LinearLayout llShareContent;
        @Bind(R.id.iv_share_content_img)
        ImageView ivShareContentImg;
        @Bind(R.id.tv_share_content_title)
        TextView tvShareContentTitle;
        @Bind(R.id.nsgd_share_img)
        NoScrollGridView nsgdShareImg;
        @Bind(R.id.tv_date_report)
        TextView tvDateReport;
        @Bind(R.id.tv_source_type)
        TextView tvSourceType;
        @Bind(R.id.iv_share_delete)
        ImageView ivShareDelete;
        @Bind(R.id.rl_comment_schoolmate)
        RelativeLayout rlCommentSchoolmate;
        @Bind(R.id.iv_praise_schoolmate)
        ImageView ivPraiseSchoolmate;
        @Bind(R.id.tv_praise_name)
        TextView tvPraiseName;
        @Bind(R.id.v_line_comment)
        View vLineComment;
        @Bind(R.id.lv_reply_comment)
        NoScrollListView lvReplyComment;

        @Bind(R.id.tv_praise_include)
        TextView tvPraiseInclude;
        @Bind(R.id.tv_comment_include)
        TextView tvCommentInclude;
        /**
         * The source-type text the layout starts with, kept so each rebind can reset the label
         * before the author check changes it.
         */
        CharSequence sourceTypeDefault;
        ViewHolder(View view) {
            // The binding must run first, since the default text is read from tvSourceType, which
            // is only set by it.
            ButterKnife.bind(this, view);
            sourceTypeDefault = tvSourceType.getText();
        }
    }
}
