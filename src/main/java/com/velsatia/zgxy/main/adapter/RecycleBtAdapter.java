/*
 * Shows four fixed navigation buttons in a RecyclerView, each with a label and an icon above it,
 * and reports taps to one listener. The constructor fills two parallel lists, labels and drawable
 * ids, whose indexes must match. getItemCount counts only the labels. The listener is read at bind
 * time, so it has to be set before rows are bound.
 */
package com.velsatia.zgxy.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velsatia.zgxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName RecycleBtAdapter
 * @Description:主界面中导航按钮列表
 */
public class RecycleBtAdapter extends RecyclerView.Adapter<RecycleBtAdapter.BtViewHolder> {
    /**
     * While this is null, bound buttons get no click handler at all.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    private List<String> mDatas = new ArrayList<String>();//常用文字
    /**
     * Entry i is the icon for mDatas entry i, so both lists must stay the same length and in the
     * same order.
     */
    private List<Integer> mImageData;//常用文字对应的图片

    public RecycleBtAdapter(Context context) {
        mDatas.add("课程");
        mDatas.add("问吧");
        mDatas.add("考试");
        mDatas.add("互动");
        //图片数据
        mImageData = new ArrayList<Integer>();
        mImageData.add(R.drawable.main_home_course);
        mImageData.add(R.drawable.main_home_ask);
        mImageData.add(R.drawable.main_home_examine);
        mImageData.add(R.drawable.main_home_interaction);

        this.context = context;
    }

    Context context;

    @Override
    public BtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.main_home_head_recycle, parent, false);
        return new BtViewHolder(view);
    }

    /**
     * 用于绑定数据
     */
    @Override
    public void onBindViewHolder(final BtViewHolder holder, int position) {
        // setCompoundDrawables draws using the drawable's bounds, so the icon is sized to 120 by
        // 120 pixels before it is attached.
        Drawable img = context.getResources().getDrawable(mImageData.get(position));
        //调整图片的位置宽，高
        img.setBounds(0, 0, 120, 120);
        //设置按钮上的文字
        holder.bt1.setText(mDatas.get(position));
        //设置按钮上图片的位置(左上右下)
        holder.bt1.setCompoundDrawables(null, img, null, null);
        // Rows bound before a listener is set keep no handler until they are bound again.
        if (mOnItemClickListener != null) {
            holder.bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position at tap time, not the position it was bound with,
                    // so the index matches where the row is now.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.bt1, pos);
                }
            });
        }
    }

    /**
     * 返回数据的数量
     */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class BtViewHolder extends RecyclerView.ViewHolder {

        /**
         * The single button carrying both the label and the icon, found by home_recycle_bt_1 in
         * main_home_head_recycle.
         */
        Button bt1;

        public BtViewHolder(View itemView) {
            super(itemView);
            bt1 = (Button) itemView.findViewById(R.id.home_recycle_bt_1);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


}
