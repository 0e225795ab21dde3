/*
 * Fills each question result row with its 1-based question number and a status icon, using the
 * views' selected state to mark answers scored as wrong.
 */
package com.velsatia.zgxy.examine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseListAdapter;
import com.velsatia.zgxy.model.app.examine.ExamineQuestionResultEntity;

import java.util.List;

public class ExamineTestSearchAdapter extends BaseListAdapter<ExamineQuestionResultEntity> {

    static class ViewHolder extends BaseListAdapter.ViewHolder {

        @Bind(R.id.tv_test_index)
        TextView tvTestIndex;

        @Bind(R.id.iv_test_status)
        ImageView ivTestStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public ExamineTestSearchAdapter(Context context, List<ExamineQuestionResultEntity> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initializeViews(ExamineQuestionResultEntity question, BaseListAdapter.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        //isCorrect为0错
        viewHolder.ivTestStatus.setSelected(question.getIsCorrect() == 0);
        viewHolder.tvTestIndex.setSelected(question.getIsCorrect() == 0);
        // Position is 0-based, so row 0 shows "1" and row 4 shows "5".
        viewHolder.tvTestIndex.setText(String.valueOf(position + 1));
    }

    @Override
    protected int getLayout() {
        return R.layout.examine_adp_test_search;
    }

}
