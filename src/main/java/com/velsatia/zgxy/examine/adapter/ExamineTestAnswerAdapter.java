/*
 * Renders the options of one exam or survey question as list rows and records the user's answers
 * in a list taken from the question entity. The question type letter read in the constructor picks
 * the row layout, the holder class and the binding path: S, M, N and J share the option row, and F
 * uses the fill-in row. In answer mode, clicks and text edits write option ids or typed text into
 * that answer list and update each option's selected and checked flags. Otherwise, rows show the
 * stored checked state and answers, and survey rows also show a percentage bar.
 */
package com.velsatia.zgxy.examine.adapter;

import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseListAdapter;
import com.velsatia.zgxy.model.app.examine.ExamineChopOptionEntity;
import com.velsatia.zgxy.model.app.examine.ExamineQuestionEntity;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.DisplayUtil;
import com.velsatia.zgxy.utils.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

/**
* 考试问题答案适配器
*/
public class ExamineTestAnswerAdapter extends BaseListAdapter<ExamineChopOptionEntity> {
    private Fragment mFragment;
    /**
     * Question type letter. It is fixed at construction and drives the switches in getLayout,
     * getViewHolder and initializeViews.
     */
    private String categoryType;
    /**
     * True while the user may still answer. When false, every row type only displays the stored
     * checked state or typed answer.
     */
    private boolean isEditAnswer = true;
    /**
     * For single and judge questions, this holds at most the one clicked option id. For multi
     * questions, it holds every toggled id. For fill-in questions, it holds one answer string per
     * row index.
     */
    private ArrayList<Object> mSaveUserAnswerList; //保存用户答案的list

    /**
     * Row whose EditText the user last tapped; -1 until the first tap. The TextWatcher writes to
     * its own bound position, not to this index.
     */
    private int touchedPosition = -1;  //正触摸的位置
    int isFourIn = 4;
    private boolean isFirstIn = true;

    private boolean isSurvey;

    /**
     * Takes the type and the answer list from the question entity, so answers written here go into
     * the list the entity returned.
     */
    public ExamineTestAnswerAdapter(Fragment fragment, List<ExamineChopOptionEntity> list, ExamineQuestionEntity entity, boolean isSurvey) {
        super(fragment.getContext(), list);
        mFragment = fragment;
        categoryType = entity.getQuestionType(); // 题目类型
        mSaveUserAnswerList  = entity.getUserAnswer();
        this.isSurvey = isSurvey;
    }

    /**
     * Option types S, M, N and J share one option layout, and F gets the fill-in layout.
     */
    @Override
    protected int getLayout() {
        /** 选项题 */
        final String SINTEGCHOP = "S";  // 单选题
        final String MULTCHOP = "M";  // 多选题
        final String NINTEGCHOP = "N";  // 不定项选题
        /** 判断题 */
        final String JUDGE = "J";
        /** 非选题 */
        final String FILLBLANK = "F";

        switch (categoryType) {
            case SINTEGCHOP:  // 单选题
            case MULTCHOP:  // 多选题
            case NINTEGCHOP:  // 不定项选题
            case JUDGE:  // 判断题
                return R.layout.examine_exam_option;  // 使用选项ui

            case FILLBLANK:  // 填空题
                return R.layout.examine_exam_f;  // 使用填空ui
        }
        // Any other type letter falls through to 0, which is not a layout id.
        return 0;
    }

    @Override
    protected BaseListAdapter.ViewHolder getViewHolder(View view) {
        /** 选项题 */
        final String SINTEGCHOP = "S";  // 单选题
        final String MULTCHOP = "M";  // 多选题
        final String NINTEGCHOP = "N";  // 不定项选题
        /** 判断题 */
        final String JUDGE = "J";
        /** 非选题 */
        final String FILLBLANK = "F";

        // Must stay in step with getLayout, because each holder binds ids that exist only in its
        // own layout.
        switch (categoryType) {
            case SINTEGCHOP:
            case MULTCHOP:  // 多选题
            case NINTEGCHOP:  // 不定项选题
            case JUDGE:  // 判断题
                return new OptionViewHolder(view);

            case FILLBLANK:
                return new FillBlankViewHolder(view);
        }
        // An unknown type yields no holder, matching the 0 layout above.
        return null;
    }

    @Override
    protected void initializeViews(final ExamineChopOptionEntity data, final BaseListAdapter.ViewHolder holder, final int position) {
        OptionViewHolder optionViewHolder;
        FillBlankViewHolder fillBlankViewHolder;


        /** 选项题 */
        final String SINTEGCHOP = "S";  // 单选题
        final String MULTCHOP = "M";  // 多选题
        final String NINTEGCHOP = "N";  // 不定项选题
        /** 判断题 */
        final String JUDGE = "J";
        /** 非选题 */
        final String FILLBLANK = "F";

        // The same type letter picks the binder. Only option rows get the survey progress bar.
        switch (categoryType) {
            case SINTEGCHOP:  // 单选题
                optionViewHolder = (OptionViewHolder) holder;
                initSingleOption(optionViewHolder, position, data);
                showProgress(optionViewHolder,data);
                break;

            case MULTCHOP:  // 多选题
            case NINTEGCHOP:
                optionViewHolder = (OptionViewHolder) holder;
                initMultiOption(optionViewHolder, position, data);
                showProgress(optionViewHolder,data);
                break;

            case JUDGE:  // 判断题
                optionViewHolder = (OptionViewHolder) holder;
                initJudgeOption(optionViewHolder, position, data);
                showProgress(optionViewHolder,data);
                break;

            case FILLBLANK:  // 填空题
                fillBlankViewHolder = (FillBlankViewHolder) holder;
                initFillBlankOption(fillBlankViewHolder, position, data);
                break;
        }
    }

    /**初始化单选*/
    private void initSingleOption(final OptionViewHolder holder, final int position, final ExamineChopOptionEntity data) {

        String chopLabel = data.getChopLabel();
        String chopText = data.getChopText();
        // The row label is built by formatting the option's label and text into the
        // examine_option_item string resource.
        String text = context.getResources().getString(R.string.examine_option_item, chopLabel, chopText);
        holder.examineTvOption.setText(text);
        holder.examineIvOption.setImageResource(R.drawable.examine_selector_single);

        //★判断是做题还是看答案的
        if (isEditAnswer) {  //答题
            // An option already marked checked in the data is copied into the selected flag. Its
            // id is added only if it is absent, so rebinding the same row never adds a duplicate.
            if (data.isChopChecked()) {
                data.setSelected(data.isChopChecked());
                if (!mSaveUserAnswerList.contains(data.getChopId())) {
                    mSaveUserAnswerList.add(data.getChopId());
                }
            }
            holder.examineIvOption.setSelected(data.isSelected());

            // Clicking clears both flags on every selected option, empties the answer list and
            // then selects only this option. A single-choice question therefore keeps exactly one
            // id.
            holder.examineLlOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //先把所有状态变为未选择
                    for (ExamineChopOptionEntity mChopOptionEntity : mList) {
                        if (mChopOptionEntity.isSelected()) {
                            mChopOptionEntity.setChopChecked(false);
                            mChopOptionEntity.setSelected(false);
                            notifyDataSetChanged();
                        }
                    }
                    mSaveUserAnswerList.clear();
                    data.setSelected(true);
                    mSaveUserAnswerList.add(data.getChopId());
                    notifyDataSetChanged();
                }
            });
        } else {  //看答案或做这题已经提交答案
            // In view mode, the checked flag drives both the icon and the text, and no click
            // listener is set here.
            holder.examineIvOption.setSelected(data.isChopChecked());
            holder.examineTvOption.setSelected(data.isChopChecked());
        }
    }

    /**初始化多选*/
    private void initMultiOption(final OptionViewHolder viewHolder, final int position, final ExamineChopOptionEntity data) {
        String chopLabel = data.getChopLabel();
        String chopText = data.getChopText();
        String text = context.getResources().getString(R.string.examine_option_item, chopLabel, chopText);
        viewHolder.examineTvOption.setText(text);
        viewHolder.examineIvOption.setImageResource(R.drawable.examine_selector_multi);
        //★判断是做题还是看答案的
        if (isEditAnswer) {  //答题
            // Same seeding as the single-choice row. contains is given the boxed int, so the
            // answer list is expected to hold Integer ids.
            if (data.isChopChecked()) {
                data.setSelected(data.isChopChecked());
                int userAnswer = data.getChopId();
                if (!mSaveUserAnswerList.contains(userAnswer)) {
                    mSaveUserAnswerList.add(data.getChopId());
                }
            }
            viewHolder.examineIvOption.setSelected(data.isSelected());

            viewHolder.examineLlOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking toggles this option alone. If its id is present, both flags are
                    // cleared and the id is removed; if not, both are set and the id is appended.
                    // Only this row's icon is refreshed.
                    int answer = data.getChopId();
                    if (mSaveUserAnswerList.contains(answer)) {
                        data.setSelected(false);
                        data.setChopChecked(false);
                        // The cast to Object makes remove delete by value. For example, answer 3
                        // removes the Integer 3 rather than the element at index 3.
                        mSaveUserAnswerList.remove((Object) answer);
                    } else {
                        data.setSelected(true);
                        data.setChopChecked(true);
                        mSaveUserAnswerList.add(data.getChopId());
                    }
                    viewHolder.examineIvOption.setSelected(data.isSelected());
                }
            });
        } else {  //看答案或做这题已经提交答案
            viewHolder.examineIvOption.setSelected(data.isChopChecked());
            viewHolder.examineTvOption.setSelected(data.isChopChecked());
        }
    }

    /**初始化判断题*/
    private void initJudgeOption(final OptionViewHolder holder, final int position, final ExamineChopOptionEntity data) {
        // Judge rows show only the option text, without the label prefix used by the choice rows.
        String chopText = data.getChopText();
        holder.examineTvOption.setText(chopText);

        holder.examineIvOption.setImageResource(R.drawable.examine_selector_single);
        //★判断是做题还是看答案的
        if (isEditAnswer) {  //答题
            if (data.isChopChecked()) {
                data.setSelected(data.isChopChecked());
                if (!mSaveUserAnswerList.contains(data.getChopId())) {
                    mSaveUserAnswerList.add(data.getChopId());
                }
            }
            holder.examineIvOption.setSelected(data.isSelected());

            holder.examineLlOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //先把所有状态变为未选择
                    for (ExamineChopOptionEntity bean : mList) {
                        if (bean.isSelected()) {
                            bean.setChopChecked(false);
                            bean.setSelected(false);
                        }
                    }
                    mSaveUserAnswerList.clear();
                    data.setSelected(true);
                    mSaveUserAnswerList.add(data.getChopId());
                    notifyDataSetChanged();
                }
            });
        } else {  //看答案或做这题已经提交答案
            holder.examineIvOption.setSelected(data.isChopChecked());
            holder.examineTvOption.setSelected(data.isChopChecked());
        }
    }

    /** 填空题初始化 */
    private void initFillBlankOption(final FillBlankViewHolder viewHolder, final int position, final ExamineChopOptionEntity data) {
        viewHolder.examineTvF.setText(data.getChopText());

        if (isEditAnswer) {
            // When the fragment is not visible to the user, the row gets its question text but
            // keeps whatever answer text and listeners the recycled view had.
            if (!mFragment.getUserVisibleHint()) {
                return;
            }

            //空答案时用数据中的用户答案替换
            if ("".equals(mSaveUserAnswerList.get(position).toString())) {
                mSaveUserAnswerList.remove(position);
                mSaveUserAnswerList.add(position,data.getChopUserAnswer());
            }

            //移除复用时留下的旧TextWatcher
            if (viewHolder.examineEtF.getTag() instanceof TextWatcher) {
                viewHolder.examineEtF.removeTextChangedListener((TextWatcher) viewHolder.examineEtF.getTag());
            }

            viewHolder.examineEtF.setCursorVisible(false);// 用户不点击时不显示光标

            viewHolder.examineEtF.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        viewHolder.examineEtF.setCursorVisible(true);// 用户点击时显示光标
                    } else {
                        viewHolder.examineEtF.setCursorVisible(false);
                    }
                }
            });

            //处理edtitext的值
            String userAnswer = mSaveUserAnswerList.get(position).toString();
            if (TextUtils.isEmpty(userAnswer)) {
                viewHolder.examineEtF.setText("");
            } else {
                viewHolder.examineEtF.setText(userAnswer);
            }

            // After a rebind, focus goes back to the row the user last tapped, and the caret moves
            // to the end. For example, "abc" puts the caret at 3, and empty text puts it at 0.
            // Every other row drops focus and hides its caret.
            if (touchedPosition == position) {
                if (!viewHolder.examineEtF.isFocused()) {
                    viewHolder.examineEtF.requestFocus();
                }
                final CharSequence text = viewHolder.examineEtF.getText();
                viewHolder.examineEtF.setSelection(!TextUtils.isEmpty(text) ? text.length() : 0);
                viewHolder.examineEtF.setCursorVisible(true);

            } else if (viewHolder.examineEtF.isFocused()) {
                viewHolder.examineEtF.clearFocus();
                viewHolder.examineEtF.setCursorVisible(false);
            } else {
                viewHolder.examineEtF.setCursorVisible(false);

            }
            // On finger up, this row is recorded as the touched one. Returning false lets the
            // EditText still handle the touch and open editing.
            viewHolder.examineEtF.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (touchedPosition != position) {
                            if (!viewHolder.examineEtF.isFocused()) {
                                viewHolder.examineEtF.requestFocus();
                            }
                        }
                        touchedPosition = position;
                    }
                    return false;
                }
            });
            TextWatcher textWatcher = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Replaces, rather than inserts, the entry at this row's bound position.
                    mSaveUserAnswerList.remove(position);
                    mSaveUserAnswerList.add(position, s.toString());
                    data.setChopUserAnswer(s.toString());

                    MyLog.e("填空题" + position + "的答案：" + s.toString());
                }
            };
            viewHolder.examineEtF.addTextChangedListener(textWatcher);
            // Stored in the tag so the next bind of this view can find the watcher and detach it.
            viewHolder.examineEtF.setTag(textWatcher);
        } else {
            // In view mode, the stored answer is shown and the field cannot take focus, so it
            // cannot be edited.
            viewHolder.examineEtF.setText(data.getChopUserAnswer());
            viewHolder.examineEtF.setFocusable(false);
        }
    }

    /**
     * 对问卷中题的百分比显示
     */
    private void showProgress(OptionViewHolder viewHolder,ExamineChopOptionEntity data) {
        if (data != null){
            // The bar shows only for surveys outside answer mode; every other case hides it.
            if (isSurvey & !isEditAnswer){
                int progress = 0;
                try {
                    String chopRatio = data.getChopRatio();
                    if (!StrUtil.isEmpty(chopRatio)){
                        // The ratio string is parsed as a double and truncated, so " 37.8 "
                        // becomes 37. An empty or unparsable ratio leaves the progress at 0.
                        progress =(int)(Double.parseDouble(chopRatio.trim()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                viewHolder.examineLlProgress.setVisibility(View.VISIBLE);

                // The width is 0 and the weight is the progress value, so the bar's width comes
                // from its weight share of the row. The height is 7dp converted to pixels.
                LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, DisplayUtil.dip2px(context, 7), progress);
                viewHolder.examineIvProgress.setLayoutParams(weight);
                String percentage = progress+"%";
                viewHolder.examineTvProgress.setText(percentage);
            }else {
                viewHolder.examineLlProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 选项题的ViewHolder
     */
    static class OptionViewHolder extends ViewHolder {
        @Bind(R.id.examine_ll_option)
        LinearLayout examineLlOption;
        @Bind(R.id.examine_iv_option)
        ImageView examineIvOption;
        @Bind(R.id.examine_tv_option)
        TextView examineTvOption;
        @Bind(R.id.examine_ll_progress)
        LinearLayout examineLlProgress;
        @Bind(R.id.examine_iv_progress)
        ImageView examineIvProgress;
        @Bind(R.id.examine_tv_progress)
        TextView examineTvProgress;


        public OptionViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 填空题的ViewHolder
     */
    static class FillBlankViewHolder extends ViewHolder {
        @Bind(R.id.examine_ll_f)
        LinearLayout examineLlF;
        @Bind(R.id.examine_tv_f)
        TextView examineTvF;
        @Bind(R.id.examine_et_f)
        EditText examineEtF;

        /**
         * Not read anywhere in this adapter; the watcher uses its bound position instead.
         */
        int etPosition;

        FillBlankViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Changes the mode only for rows bound afterwards; nothing is refreshed here.
     */
    public void setEditAnswer(boolean editAnswer) {
        isEditAnswer = editAnswer;
    }

    /**
     * Returns the answer list this adapter edits in place.
     */
    public ArrayList<Object> getSaveUserAnswerList() {
        return mSaveUserAnswerList;
    }
}
