/*
 * Lists a course's descriptive terms as label and value rows in a RecyclerView. The label for each
 * row comes from a string array and the value from a list at the same index.
 */
package com.velsatia.zgxy.study.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

import java.util.List;

public class StudyInfoDescAdapter extends RecyclerView.Adapter<StudyInfoDescAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> mDescList;
    private String[] mLabelString;

    public StudyInfoDescAdapter(Context context, List<String> descList, String[] labelString) {
        mContext = context;
        mDescList = descList;
        mLabelString = labelString;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public StudyInfoDescAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent given, the layout's root gets no layout params from the RecyclerView at
        // inflation time.
        View view = mInflater.inflate(R.layout.study_adp_infodesc, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.studyTvTermtitle.setText(mLabelString[position]);
        holder.studyTvTerm.setText(mDescList.get(position));
    }

    @Override
    public int getItemCount() {
        // The row count follows the label array, so the value list must hold at least as many
        // entries as there are labels, or get(position) throws.
        return mLabelString.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.study_tv_termtitle)
        TextView studyTvTermtitle;
        @Bind(R.id.study_tv_term)
        TextView studyTvTerm;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
