/*
 * Shows the exam list in a RecyclerView, one row per entry with an offline or online marker, the
 * topic, a start-to-end time range and a coloured status label. onCreateViewHolder inflates the
 * row and attaches one shared click listener. onBindViewHolder passes the entry at that position
 * to initializeViews, which fills the holder, records the position and stores the holder as the
 * row view's tag. A click reads that tag back and forwards the stored position to the
 * AdapterView.OnItemClickListener registered through setOnItemClickListener.
 */
package com.velsatia.zgxy.train.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.model.app.examine.ExamineTestEntity;
import com.velsatia.zgxy.utils.ColorArgbConstants;
import com.velsatia.zgxy.utils.util.DateUtil;
import com.velsatia.zgxy.utils.util.StrUtil;

import java.util.List;

/**
 * @ClassName: FTFTrainOnlineExamineAdapter
 * @Description: 网络考试列表adapter new
 */
public class FTFTrainOnlineExamineAdapter extends RecyclerView.Adapter {
    private Activity context;
    /**
     * The caller's list is kept by reference, so getItemCount and onBindViewHolder always read its
     * current contents.
     */
    private List<ExamineTestEntity> list;

    public FTFTrainOnlineExamineAdapter(Activity context, List<ExamineTestEntity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * A null entry changes nothing, so a recycled row keeps the values, position and tag from its
     * previous binding.
     */
    protected void initializeViews(ExamineTestEntity currentItem, TrainViewHolder holder, int position) {
        if (currentItem != null) {
            // Saved for the shared click listener, which cannot otherwise tell which row was
            // tapped; it is rewritten on every bind because holders are reused for other
            // positions.
            holder.position = position;
            // 2 = 线下考试
            if (2 == currentItem.getExamMethod()) {
                holder.tvExamineMethod.setText("【线下】");
            } else {
                holder.tvExamineMethod.setText("【线上】");
            }
            holder.tvExamineName.setText(currentItem.getExamineTopic());
            String endTime;
            endTime = currentItem.getExamineEndTime();
            // A null or empty time is shown as "--"; any other value is reformatted to
            // year-month-day hour:minute before display.
            if (StrUtil.isEmpty(endTime)) {
                endTime = "--";
            } else {
                endTime = DateUtil.getStringByFormat(endTime, "yyyy-MM-dd HH:mm");
            }
            String startTime;
            startTime = currentItem.getExamineStartTime();
            if (StrUtil.isEmpty(startTime)) {
                startTime = "--";
            } else {
                startTime = DateUtil.getStringByFormat(startTime, "yyyy-MM-dd HH:mm");
            }
            // Both times are passed as format arguments to the train_detail_date resource, so that
            // resource decides their order and the wording around them.
            holder.tvExamineDate.setText(context.getString(R.string.train_detail_date, startTime, endTime));

            initExamineState(holder.tvExamineState, currentItem.getExamStatus());

            // itemOnClickListener reads this tag back; a row that was never bound to a non-null
            // entry has no tag, and its clicks are ignored.
            holder.itemView.setTag(holder);
        }
    }

    /**
     * A single listener instance serves every row, so it finds the tapped row through the view's
     * tag instead of capturing a position.
     */
    private View.OnClickListener itemOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (v.getTag() == null) {
                return;
            }

            TrainViewHolder holderTemp = (TrainViewHolder) v.getTag();
            // Only the position carries information here; the parent and view arguments are null
            // and the id is 0.
            mOnItemClickListener.onItemClick(null, null, holderTemp.position, 0);
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the XML layout parameters on the row's root view are
        // not applied.
        View view = context.getLayoutInflater().inflate(R.layout.newexamine_adp_test, null);
        view.setOnClickListener(itemOnClickListener);
        return new TrainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrainViewHolder viewHolder = (TrainViewHolder) holder;
        initializeViews(list.get(position), viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(AdapterView.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    static class TrainViewHolder extends RecyclerView.ViewHolder {
        // 考试信息
        @Bind(R.id.tv_examine_name)
        TextView tvExamineName;
        @Bind(R.id.tv_examine_state)
        TextView tvExamineState;
        @Bind(R.id.tv_examine_date)
        TextView tvExamineDate;
        @Bind(R.id.tv_examine_method)
        TextView tvExamineMethod;

        /**
         * Position of the entry last bound to this holder; written by initializeViews and read on
         * click.
         */
        int position;

        public TrainViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

        }
    }


    /**
     * 考试状态
     *
     * @param tvExamineState
     * @param examineState
     */
    private void initExamineState(TextView tvExamineState, String examineState) {
        // -1 means "no match". The label is shown only when both values are set, so a null status
        // or one such as "X" leaves both at -1 and hides the view.
        int displayTxt = -1;
        int displayColor = -1;
        if (examineState != null) {
            switch (examineState) {
                case "NOTSTART":   // 未答题
                    displayTxt = R.string.examine_state_not_answer;
                    // NOTSTART and P share COLOR_46BC62; F, NOTCOMMIT_TEST and ASSESSING share
                    // COLOR_EE524D.
                    displayColor = ColorArgbConstants.COLOR_46BC62;
                    break;
                case "P":   // 已合格
                    displayTxt = R.string.examine_state_pass;
                    displayColor = ColorArgbConstants.COLOR_46BC62;
                    break;
                case "F":   // 未通过
                    displayTxt = R.string.examine_state_not_pass;
                    displayColor = ColorArgbConstants.COLOR_EE524D;
                    break;
                case "NOTCOMMIT_TEST":   // 未提交
                    displayTxt = R.string.examine_state_not_submit;
                    displayColor = ColorArgbConstants.COLOR_EE524D;
                    break;
                case "ASSESSING":   // 待评估
                    displayTxt = R.string.examine_state_assessing;
                    displayColor = ColorArgbConstants.COLOR_EE524D;
                    break;
            }
        }

        // 设置显示状态
        if (displayTxt != -1 && displayColor != -1) {
            // Visibility is set in both branches because a recycled row may have been hidden by an
            // earlier binding.
            tvExamineState.setVisibility(View.VISIBLE);
            tvExamineState.setTextColor(displayColor);
            tvExamineState.setText(displayTxt);

        } else {

            tvExamineState.setVisibility(View.GONE);
        }

    }

}
