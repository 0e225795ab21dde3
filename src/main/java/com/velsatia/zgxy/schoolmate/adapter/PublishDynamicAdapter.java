/*
 * RecyclerView adapter for the images chosen for a post. Each local file path becomes a 63dp
 * square thumbnail, followed by an "add photo" cell, with at most 9 cells in total. getItemCount
 * sets the cell count and onBindViewHolder decides which cell is the add button.
 */
package com.velsatia.zgxy.schoolmate.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.util.DisplayUtil;

import java.io.File;
import java.util.ArrayList;

public class PublishDynamicAdapter extends RecyclerView.Adapter {

    private Activity mActivity;
    private int with;

    private ArrayList<String> mListData;

    public PublishDynamicAdapter(ArrayList<String> listData, Activity activity) {
        mListData = listData;
        this.mActivity = activity;
        // 63dp is converted to pixels once here and used for every cell.
        with = DisplayUtil.dip2px(mActivity, 63);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.public_adp_recycle, null);
        ViewHolder viewHolder = new ViewHolder(view);
        // Equal width and height, so each cell is a square of `with` pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(with, with);
        view.setLayoutParams(params);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The last cell is the add button only while its position is below 8. Example: 3 paths
        // give 4 cells, and position 3 shows add_photo. With 8 or more paths the count is capped
        // at 9, the last position is 8, and it shows path 8 instead of the add button.
        if (getItemCount() - 1 == position && position < 8) {
            viewHolder.ivAddImg.setImageResource(R.drawable.add_photo);
        } else {
            // Any position past the data also falls back to the add_photo drawable.
            if (position < mListData.size()) {
                Uri localUri  = Uri.fromFile(new File(mListData.get(position)));
                // Loads the local file as a centre-cropped image with a half-size thumbnail first,
                // using add_photo while loading and on error.
                Glide.with(mActivity).load(localUri).centerCrop().thumbnail(0.5f).placeholder(R.drawable.add_photo).error(R.drawable.add_photo).into(viewHolder.ivAddImg);
            } else {
                viewHolder.ivAddImg.setImageResource(R.drawable.add_photo);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one cell for the add button and caps the total at 9. Example: 2 paths give 3 cells;
        // 12 paths give 9 cells.
        int count = mListData.size() + 1;
        return count > 9 ? 9 : count;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivAddImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAddImg = (ImageView) itemView.findViewById(R.id.iv_add_img);
        }
    }
}
