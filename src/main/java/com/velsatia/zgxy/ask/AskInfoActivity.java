/*
 * Shows one question as a list header with its answers below it, and handles sharing, collecting,
 * liking, choosing the best answer and deleting. The question arrives as two intent extras. The
 * list entity keeps the collect and share ids and receives copies of detail fields, so the head
 * view and the top-bar handlers can read it. requestData loads details page by page. Page 1
 * rebuilds the answer list, with the best answer first, and refreshes the header, while later
 * pages only append answers. Three IResultBackListener fields carry the adapter's like, delete and
 * best-answer clicks back here. They change knowAnswerList in place, and it is the same list the
 * adapter shows. isAuthur and isQuestionSolved are recomputed from each detail response and decide
 * which buttons appear.
 */
package com.velsatia.zgxy.ask;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.ask.adapter.AskInfoAdapter;
import com.velsatia.zgxy.autolayout.utils.AutoUtils;
import com.velsatia.zgxy.base.IResultBackListener;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.AppPopupWindow;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.core.app.IAppAction;
import com.velsatia.zgxy.core.ask.AskActionImpl;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.CollectApiResponse;
import com.velsatia.zgxy.model.api.ZanApiResponse;
import com.velsatia.zgxy.model.app.ask.KnowAnswerEntity;
import com.velsatia.zgxy.model.app.ask.KnowQuestionDetailEntity;
import com.velsatia.zgxy.model.app.ask.KnowQuestionEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.IntentJumpUtil;
import com.velsatia.zgxy.utils.ViewUtils;
import com.velsatia.zgxy.utils.eventbus.AskDelMsgEvent;
import com.velsatia.zgxy.utils.eventbus.AskInfoRefreshMsgEvent;
import com.velsatia.zgxy.utils.util.AppUtil;
import com.velsatia.zgxy.utils.util.DateUtil;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;
import com.velsatia.zgxy.utils.widget.CircleImageView;
import com.velsatia.zgxy.utils.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AskInfoActivity extends BaseActivityWithTopList {

    @Bind(R.id.ask_bt_answer)
    Button askBtAnswer;
    @Bind(R.id.ask_ll_bottom)
    RelativeLayout askLlBottom;

    private AskInfoAdapter mAskInfoAdapter;
    private ViewHolder mHeadViewHolder;

    /**
     * Besides the list fields, this entity keeps the collect id and share id that the top-bar
     * handlers read and update. initQuestionEntity copies user, title, date and coins onto it from
     * the detail entity.
     */
    private KnowQuestionEntity mKnowQuestion; // 问题列表中的问题实体
    private KnowQuestionDetailEntity mKnowQuestionEntity; // 问题详情的问题实体
    private List<KnowAnswerEntity> knowAnswerList; // 问题下面的答案列表

    private AskActionImpl mAskAction; // 提问界面的Action
    private IAppAction mIAppAction; // 服务接口回调 收藏 点赞
    private boolean isAuthur = false; // 默认用户不是题主
    private boolean isQuestionSolved = false; // 默认问题没有被解决

    /**
     * The three listener fields are initialized when the activity is constructed, before this
     * runs, so the adapter gets non-null callbacks. The adapter holds the same knowAnswerList
     * instance, so later adds and removes here reach it through notifyDataSetChanged.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        showContent();
        registerEventBus();
        setTopBarTitle(R.string.ask_info_title);
        setTopRight1Img(R.drawable.include_share1, R.dimen.common_measure_18dp,R.dimen.common_measure_18dp);
        // The collect icon starts unselected until fillQuestionHeadView learns the real collect id
        // from the server.
        changeCollectDrawable(false);

        knowAnswerList = new ArrayList<>();
        mAskInfoAdapter = new AskInfoAdapter(this, knowAnswerList, mIZanResultBackListener, mIDeleteResultBackListener, mIBestResultBackListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ask_act_info;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    /**
     * Both extras are required. If either is missing the method returns before the adapter is
     * attached or any request is sent. initQuestionEntity must run before the adapter setters,
     * because it computes isQuestionSolved and isAuthur. The action objects are created only after
     * the header is set up, just before the first requestData call.
     */
    @Override
    public void initData() {
        mKnowQuestion = (KnowQuestionEntity) getIntent().getSerializableExtra("KnowQuestion");
        mKnowQuestionEntity = (KnowQuestionDetailEntity) getIntent().getSerializableExtra("KnowQuestionDetailEntity");
        if (mKnowQuestion == null || mKnowQuestionEntity == null) {
            return;
        }
        initQuestionEntity(mKnowQuestionEntity);
        mAskInfoAdapter.setQuestionSolved(isQuestionSolved);
        mAskInfoAdapter.setAuthur(isAuthur);
        setAdapter(mAskInfoAdapter);
        mIAppAction = new AppActionImpl(this);
        mAskAction = new AskActionImpl(this);
        requestData();
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        // Toggles sharing. If the question is already shared, the stored share id is cancelled.
        // Otherwise the share window opens with type "Q". Both paths report back through the same
        // listener.
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                if (mKnowQuestionEntity == null)
                    return;
                IResultBackListener iResultBackListener = new IResultBackListener() {
                    @Override
                    public void resultBack(int shareId) {
                        // The callback does not check which path ran. It flips alreadyShare
                        // between 1 and 0, stores the returned id and redraws the icon. For
                        // example, a share that returns id 42 sets alreadyShare to 1 and shareId
                        // to 42, and a later cancel flips it back to 0.
                        if (mKnowQuestionEntity.getAlreadyShare() == 1) {
                            mKnowQuestionEntity.setAlreadyShare(0);
                        } else {
                            mKnowQuestionEntity.setAlreadyShare(1);
                        }
                        mKnowQuestion.setShareId(shareId);
                        updateTitleUI();
                    }
                };
                if(mKnowQuestionEntity.getAlreadyShare() == 1){ // 已分享
                    int shareId = mKnowQuestion.getShareId();
                    ViewUtils.shareOperateCancel(getApplicationContext(), shareId, iResultBackListener);
                } else {
                    ViewUtils.showShareWindow(getWindow(), mKnowQuestionEntity.getKnowQuestionId(), 0, "Q",
                            mKnowQuestionEntity.getTitle(), null, iResultBackListener);
                }
            }
        };
    }

    /**
     * The selected share icon is used only when alreadyShare equals 1. Both variants are drawn at
     * 21dp, while initWidget first sets the icon at 18dp.
     */
    private void updateTitleUI() {
        if (mKnowQuestionEntity == null)
            return;
        if (mKnowQuestionEntity.getAlreadyShare() == 1) {
            setTopRight1Img(R.drawable.include_share_s1, R.dimen.common_measure_21dp, R.dimen.common_measure_21dp);
        } else {
            setTopRight1Img(R.drawable.include_share1, R.dimen.common_measure_21dp, R.dimen.common_measure_21dp);
        }
    }


    @Override
    protected ITopClickListener getTopRight2Listener() {
        // A collect id above 0 means the question is collected, so a tap cancels it and resets the
        // id to 0. Otherwise the question is collected. The new id counts only if it is positive,
        // and only then are the icon and the collect window updated. Failures leave the state
        // unchanged.
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                if (mKnowQuestion.getCollectId() > 0) { // 已收藏
                    mIAppAction.collectCancel(mKnowQuestion.getCollectId(), new IActionCallbackListener<ApiResponse>() {
                        @Override
                        public void onSuccess(ApiResponse response, Object... args) {
                            mKnowQuestion.setCollectId(0);
                            ToastUtil.showToast(getApplicationContext(), R.string.hint_collect_cancel);
                            changeCollectDrawable(false);
                        }

                        @Override
                        public void onFailure(String code, String msg) {

                        }
                    });
                } else { // 未收藏
                    mIAppAction.collectQuestion(mKnowQuestion.getKnowQuestionId(), new IActionCallbackListener<CollectApiResponse>() {
                        @Override
                        public void onSuccess(CollectApiResponse response, Object... args) {
                            int collectId = response.getCollectId();
                            if (collectId > 0) {
                                changeCollectDrawable(true);
                                mKnowQuestion.setCollectId(collectId);
                                ViewUtils.showCollectWindow(getWindow(), collectId);
                            }
                        }

                        @Override
                        public void onFailure(String code, String msg) {

                        }
                    });
                }
            }
        };
    }


    /**
     * mIDeleteResultBackListener 删除答案回调
     */
    private IResultBackListener mIDeleteResultBackListener = new IResultBackListener() {

        private AppPopupWindow popupWindow;
        private int selPosition = -1;

        @Override
        public void resultBack(final int position) {
            selPosition = position;
            if (popupWindow == null) {
                popupWindow = new AppPopupWindow();
                popupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
                    @Override
                    public void onCancelClick(View v) {
                        popupWindow.dismiss();
                    }

                    @Override
                    public void onSureClick(View view, String... data) {
                        mAskAction.deleteAnswer(mKnowQuestion.getKnowQuestionId(), knowAnswerList.get(selPosition).getKnowAnswerId(), new IActionCallbackListener<ApiResponse>() {
                            @Override
                            public void onSuccess(ApiResponse response, Object... args) {
                                ToastUtil.showToast(AskInfoActivity.this, response.getCodeDesc());
                                // The row is removed locally only after the server confirms, using
                                // the same selPosition that identified the answer in the request.
                                knowAnswerList.remove(selPosition);
                                mAskInfoAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String code, String msg) {

                            }
                        });
                    }
                });
            }
            popupWindow.showJudgePopupContent(getWindow(), R.string.dialog_delete_answer);
        }
    };


    /**
     * mIBestResultBackListener 最佳答案回调
     */
    private IResultBackListener mIBestResultBackListener = new IResultBackListener() {

        private int selPosition = -1;

        @Override
        public void resultBack(final int position) {
            selPosition = position;
            // On success, the chosen answer is marked best and the adapter is switched to solved.
            // initQuestionView then reapplies the header and bottom-bar visibility before the list
            // is redrawn.
            mAskAction.setBestAnswer(mKnowQuestion.getKnowQuestionId(), knowAnswerList.get(position).getKnowAnswerId(), new IActionCallbackListener<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse response, Object... args) {
                    knowAnswerList.get(selPosition).setBestAnswer(true);
                    mAskInfoAdapter.setQuestionSolved(true);
                    initQuestionView();
                    mAskInfoAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String code, String msg) {

                }
            });
        }
    };


    /**
     * mIZanResultBackListener 赞回调
     */
    private IResultBackListener mIZanResultBackListener = new IResultBackListener() {

        private int selPosition = -1;
        private boolean isChoice;

        @Override
        public void resultBack(final int position) {
            // isChoice becomes true on the first call and is never reset, so from then on the
            // fast-click check no longer returns early.
            if (AppUtil.isFastClick() && !isChoice)
                return;
            isChoice = true;
            selPosition = position;
            mIAppAction.zanQuestion(knowAnswerList.get(position).getKnowAnswerId(), new IActionCallbackListener<ZanApiResponse>() {
                @Override
                public void onSuccess(ZanApiResponse response, Object... args) {
                    // The returned zan id gives the new state. A positive id means the answer is
                    // now liked and the count goes up by one, otherwise it goes down by one. For
                    // example, a total of 4 becomes 5 with zanId 12, and 3 with zanId 0.
                    knowAnswerList.get(selPosition).setZanId(response.getZanId());
                    if (response.getZanId() > 0) {
                        knowAnswerList.get(selPosition).setZanTotal(knowAnswerList.get(selPosition).getZanTotal() + 1);
                    } else {
                        knowAnswerList.get(selPosition).setZanTotal(knowAnswerList.get(selPosition).getZanTotal() - 1);
                    }
                    mAskInfoAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String code, String msg) {

                }
            });
        }
    };


    /**
     * Picks the selected or plain collect icon. Both are drawn at 21dp.
     */
    private void changeCollectDrawable(boolean appcollectstates) {
        if (appcollectstates) {
            setTopRight2Img(R.drawable.include_collect_s1, R.dimen.common_measure_21dp, R.dimen.common_measure_21dp);
        } else {
            setTopRight2Img(R.drawable.include_collect1, R.dimen.common_measure_21dp, R.dimen.common_measure_21dp);
        }
    }

    // 初始化顶部问题头属性
    private void initQuestionHeadView() {
        // The header is inflated and added to the list only once. Later calls reuse the holder and
        // only refresh its values, so the header never appears twice.
        if (mHeadViewHolder == null) {
            View inflate = mInflater.inflate(R.layout.ask_info_head, null);
            mHeadViewHolder = new ViewHolder(inflate);
            mLoadMoreListView.addHeaderView(inflate);
        }
        // With no question or no user, the header stays inflated but empty.
        if (mKnowQuestion == null || mKnowQuestion.getUserEntity() == null) {
            return;
        }
        ViewUtils.setHeadImg(mHeadViewHolder.askCivHead, mKnowQuestion.getUserEntity().getUserImg());
        mHeadViewHolder.askCivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJumpUtil.jumpPersonInfoIntent(getApplicationContext(), mKnowQuestion.getUserEntity().getUserId());
            }
        });
        mHeadViewHolder.askTvName.setText(mKnowQuestion.getUserEntity().getNickName()); // name
        String timestampToDate = DateUtil.getStringByFormat(mKnowQuestion.getCreateDate(), "yyyy-MM-dd HH:mm");
        mHeadViewHolder.askTvTime.setText(timestampToDate); // 时间
        mHeadViewHolder.askTvRewardnum.setText(String.valueOf(mKnowQuestion.getGoldCoins())); // 积分
        mHeadViewHolder.askTvContext.setText(mKnowQuestion.getTitle()); // 标题
        // The delete icon shows only when the question is unsolved, belongs to the logged-in user
        // and does not have status FAQ. Only in that case does deleteQuestion attach a click
        // listener.
        if (!isQuestionSolved && mKnowQuestion.getUserEntity().getUserId() == AppConstants.loginUserEntity.getUserId()
                && !"FAQ".equals(mKnowQuestion.getKnowStatus()))  {// 如果问题没有被解决,并且是本人,并且不是FAQ问题，否则不显示删除按钮
            mHeadViewHolder.askIvDel.setVisibility(View.VISIBLE);
            deleteQuestion(mHeadViewHolder.askIvDel);
        } else {
            mHeadViewHolder.askIvDel.setVisibility(View.GONE);
        }
        // FAQ questions carry no reward, so the coin icon, amount and label are hidden. Nothing
        // here makes them visible again.
        if ("FAQ".equals(mKnowQuestion.getKnowStatus())) {
            mHeadViewHolder.askIvGoldicon.setVisibility(View.GONE);
            mHeadViewHolder.askTvRewardnum.setVisibility(View.GONE);
            mHeadViewHolder.askTvReward.setVisibility(View.GONE);
        }
    }

    /**
     * deleteQuestion 删除问题
     */
    private void deleteQuestion(ImageView ask_iv_del) {
        // Like the answer deletion, the confirmation popup is built on the first click and then
        // reused. A successful delete posts AskDelMsgEvent with the question id before finish(),
        // so other subscribers can drop the question.
        ask_iv_del.setOnClickListener(new View.OnClickListener() {

            private AppPopupWindow popupWindow;

            @Override
            public void onClick(View v) {
                if (popupWindow == null) {
                    popupWindow = new AppPopupWindow();
                    popupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
                        @Override
                        public void onCancelClick(View v) {
                            popupWindow.dismiss();
                        }

                        @Override
                        public void onSureClick(View view, String... data) {
                            popupWindow.showJudgePopupContent(getWindow(), R.string.dialog_delete_answer);
                            mAskAction.deleteQuestion(mKnowQuestion.getKnowQuestionId(), new IActionCallbackListener<ApiResponse>() {
                                @Override
                                public void onSuccess(ApiResponse response, Object... args) {
                                    ToastUtil.showToast(AskInfoActivity.this, response.getCodeDesc());
                                    EventBus.getDefault().post(new AskDelMsgEvent(mKnowQuestion.getKnowQuestionId()));
                                    finish();
                                }

                                @Override
                                public void onFailure(String code, String msg) {

                                }
                            });
                        }
                    });
                }
                popupWindow.showJudgePopupContent(getWindow(), R.string.dialog_delete_question);
            }
        });
    }

    /**
     * The answer button routes clicks to onWidgetClick through this activity. The bottom answer
     * bar is hidden when the question is solved or the viewer is its author, because neither
     * should answer.
     */
    private void initQuestionView() {
        initQuestionHeadView();
        askBtAnswer.setOnClickListener(this);
        if (isQuestionSolved || isAuthur) {
            askLlBottom.setVisibility(View.GONE);
        }else{
            askLlBottom.setVisibility(View.VISIBLE);
        }
    }

    private void requestData() {
        mAskAction.getKnowQuestionDetails(mKnowQuestion.getKnowQuestionId(), new IActionCallbackListener<KnowQuestionDetailEntity>() {
            @Override
            public void onSuccess(final KnowQuestionDetailEntity entity, Object... args) {
                // Only page 1 resets state. It copies the detail into the fields, pushes the flags
                // to the adapter, redraws the share icon, clears the list and puts the best answer
                // first when it has a positive id. Later pages skip all of this and only append.
                if (mAskAction.page == 1 ) {
                    initQuestionEntity(entity);
                    mAskInfoAdapter.setQuestionSolved(isQuestionSolved);
                    mAskInfoAdapter.setAuthur(isAuthur);
                    updateTitleUI();
                    knowAnswerList.clear();
                    if (entity.getBestAnswerEntity() != null && entity.getBestAnswerEntity().getKnowAnswerId() > 0) {
                        entity.getBestAnswerEntity().setBestAnswer(true);
                        knowAnswerList.add(entity.getBestAnswerEntity());
                    }
                    fillQuestionHeadView(entity);
                }
                // On page 1 the answers are added after the best answer, and on later pages after
                // the rows already loaded.
                knowAnswerList.addAll(entity.getKnowAnswerList());
                mAskInfoAdapter.notifyDataSetChanged();
                // This ends the pull-to-refresh or load-more indicator. onFailure ends it as well.
                refreshComplete();
            }

            @Override
            public void onFailure(String code, String msg) {
                if (mAskAction.page > 1) {
                    mAskAction.page--;
                }
                refreshComplete();
            }
        });
    }

    /**
     * Recomputes isAuthur (isAuthor equals 1) and isQuestionSolved from the response. A question
     * counts as solved when the detail status is SOLVED or the list entity's status is FAQ. Both
     * operands are always evaluated because of the single "|". The copied date is stored already
     * formatted as "yyyy-MM-dd HH:mm".
     */
    private void initQuestionEntity(KnowQuestionDetailEntity KnowQuestionEntity) {
        mKnowQuestionEntity = KnowQuestionEntity;
        mKnowQuestion.setUserEntity(KnowQuestionEntity.getUserEntity());
        mKnowQuestion.setTitle(KnowQuestionEntity.getTitle());
        String timestampToDate = DateUtil.getStringByFormat(KnowQuestionEntity.getCreateDate(), "yyyy-MM-dd HH:mm");
        mKnowQuestion.setCreateDate(timestampToDate);
        mKnowQuestion.setGoldCoins(KnowQuestionEntity.getGoldCoins());
        isAuthur = mKnowQuestionEntity.getIsAuthor() == 1;
        isQuestionSolved = "SOLVED".equals(mKnowQuestionEntity.getKnowStatus()) | "FAQ".equals(mKnowQuestion.getKnowStatus());
        initQuestionView();
    }

    /**
     * fillQuestionHeadView 填充头属性
     */
    private void fillQuestionHeadView(final KnowQuestionDetailEntity entity) {
        // The collect and share ids from the response replace the ones on the list entity, and the
        // collect icon is synced to match. The top-bar handlers then start from the server's
        // state.
        mKnowQuestion.setCollectId(entity.getCollectId());
        mKnowQuestion.setShareId(entity.getShareId());
        if (mKnowQuestion.getCollectId() > 0) {
            changeCollectDrawable(true);
        } else {
            changeCollectDrawable(false);
        }
        ViewUtils.setHeadImg(mHeadViewHolder.askCivHead, entity.getUserEntity().getUserImg());
        mHeadViewHolder.askCivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJumpUtil.jumpPersonInfoIntent(getApplicationContext(), entity.getUserEntity().getUserId());
            }
        });
        mHeadViewHolder.askTvName.setText(entity.getUserEntity().getNickName()); // name
        String timestampToDate = DateUtil.getStringByFormat(entity.getCreateDate(), "yyyy-MM-dd HH:mm");
        mHeadViewHolder.askTvTime.setText(timestampToDate); // 时间
        mHeadViewHolder.askTvRewardnum.setText(String.valueOf(entity.getGoldCoins())); // 积分
        mHeadViewHolder.askTvContext.setText(entity.getTitle());
        // 图片加载
        if (entity.getKnowImgList() != null && entity.getKnowImgList().size() > 0) {
            ViewUtils.showImages(this, mHeadViewHolder.askNsgvImg, (ArrayList) entity.getKnowImgList(), AutoUtils.getPercentWidthSize(225));
            mHeadViewHolder.askNsgvImg.setVisibility(View.VISIBLE);
        }else{
            mHeadViewHolder.askNsgvImg.setVisibility(View.GONE);
        }
        // 追问按钮
        if (isAuthur && !isQuestionSolved && StrUtil.isEmpty(entity.getAddText())) { // 题主&未解决问题&未追问 显示追问按钮
            mHeadViewHolder.askRlAddquestion.setVisibility(View.VISIBLE);
            mHeadViewHolder.askBtAddquestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(AskInfoActivity.this, AskAddTextActivity.class).putExtra("id", mKnowQuestion.getKnowQuestionId()));
                }
            });
        } else { // 不显示追问按钮
            mHeadViewHolder.askRlAddquestion.setVisibility(View.GONE);
            if (!StrUtil.isEmpty(entity.getAddText())) { // 追问内容不为空
                mHeadViewHolder.askTvAddtext.setVisibility(View.VISIBLE);
                // The text is built as prefix, added text, four "\r" and the add-text date. len
                // marks where the added text ends. For example, with a 3-character prefix and 5
                // characters of added text, len is 8. The prefix [0,3) turns gray, and [8,end),
                // covering the separators and the date, turns gray and smaller.
                mHeadViewHolder.askTvAddtext.setText(getResources().getText(R.string.ask_info_addask) + entity.getAddText() + "\r\r\r\r" + entity.getAddTextCreateDate());
                int len = getResources().getText(R.string.ask_info_addask).length() + entity.getAddText().length();
                SpannableStringBuilder ssb = new SpannableStringBuilder(mHeadViewHolder.askTvAddtext.getText().toString());
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_999999)), 0, getResources().getText(R.string.ask_info_addask).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new AbsoluteSizeSpan(AutoUtils.getPercentWidthSize(26)), len, mHeadViewHolder.askTvAddtext.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_999999)), len, mHeadViewHolder.askTvAddtext.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mHeadViewHolder.askTvAddtext.setText(ssb);
            } else { // 没有追问不显示
                mHeadViewHolder.askTvAddtext.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onWidgetClick(View v) {
        // Only the answer button is handled. It opens the answer screen with the question id under
        // the key "knwnQuestionId".
        switch (v.getId()) {
            case R.id.ask_bt_answer:
                startActivity(new Intent(this, AskAnswerActivity.class).putExtra("knwnQuestionId", mKnowQuestion.getKnowQuestionId()));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Resetting to page 1 makes requestData take the rebuild branch, which clears and refills the
     * list and refreshes the header.
     */
    @Override
    public void onRefresh() {
        mAskAction.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request. A failed load rolls it back.
        mAskAction.page++;
        requestData();
    }


    /**
     * registerEventBus in initWidget subscribes this activity. Each AskInfoRefreshMsgEvent reloads
     * from page 1 on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAskInfoRefreshEventMain(AskInfoRefreshMsgEvent event) {
        onRefresh();
    }

    /**
     * Holds the header views. The constructor fills them through ButterKnife from the inflated
     * ask_info_head layout, and initQuestionHeadView and fillQuestionHeadView write into them.
     */
    static class ViewHolder {
        @Bind(R.id.ask_civ_head)
        CircleImageView askCivHead;
        @Bind(R.id.ask_tv_name)
        TextView askTvName;
        @Bind(R.id.ask_tv_time)
        TextView askTvTime;
        @Bind(R.id.ask_iv_goldicon)
        ImageView askIvGoldicon;
        @Bind(R.id.ask_tv_rewardnum)
        TextView askTvRewardnum;
        @Bind(R.id.ask_tv_reward)
        TextView askTvReward;
        @Bind(R.id.ask_tv_context)
        TextView askTvContext;
        @Bind(R.id.ask_nsgv_img)
        NoScrollGridView askNsgvImg;
        @Bind(R.id.ask_tv_addtext)
        TextView askTvAddtext;
        @Bind(R.id.ask_ll_content)
        LinearLayout askLlContent;
        @Bind(R.id.ask_bt_addquestion)
        Button askBtAddquestion;
        @Bind(R.id.ask_rl_addquestion)
        RelativeLayout askRlAddquestion;
        @Bind(R.id.ask_iv_del)
        ImageView askIvDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
