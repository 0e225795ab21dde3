/*
 * Shows one training detail entity as a single row: catalog title, a start-to-end date line,
 * target and introduction. The entity is given at construction, and every bind reads that same
 * object.
 */
package com.velsatia.zgxy.train.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.model.app.train.FTFTrainDetailEntity;

public class FTFTrainDetailAdapter extends RecyclerView.Adapter {
    private Activity context;
    private FTFTrainDetailEntity mFTFTrainDetailEntity;

    public FTFTrainDetailAdapter(Activity context, FTFTrainDetailEntity mFTFTrainDetailEntity){
        this.context = context;
        this.mFTFTrainDetailEntity = mFTFTrainDetailEntity;
    }

    /**
     * A null entity returns before any text is set, leaving the row as inflated; position is not
     * used.
     */
    protected void initializeViews(FTFTrainDetailEntity object, TrainViewHolder holder ,int position) {
        if(object == null)
            return;

        holder.tvTitileTrain.setText(object.getTrainCatalog());
        // The date line is the train_detail_date string formatted with the start date and end date
        // as its two arguments.
        holder.tvTrainTime.setText(context.getString(R.string.train_detail_date,object.getStartDate(),object.getEndDate()));
        holder.tvTrainTarget.setText(object.getTrainTarget());
        holder.tvTrainIntroduction.setText(object.getTrainIntroduction());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = context.getLayoutInflater().inflate(R.layout.ftf_train_frag_detail, null);
        return new TrainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only TrainViewHolder.
        TrainViewHolder trainViewHolder = (TrainViewHolder)holder;
        initializeViews(mFTFTrainDetailEntity, trainViewHolder, position);
    }

    @Override
    public int getItemCount() {
        // Always one row, even when the entity is null; in that case initializeViews leaves the
        // row unfilled.
        return 1;
    }

    static class TrainViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_time_train_content)
        TextView tvTrainTime;
        @Bind(R.id.tv_titile_train_content)
        TextView tvTitileTrain;
        @Bind(R.id.tv_target_train_content)
        TextView tvTrainTarget;
        @Bind(R.id.tv_introduction_train_content)
        TextView tvTrainIntroduction;

        TrainViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
