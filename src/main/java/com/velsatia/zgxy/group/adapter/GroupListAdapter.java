/*
 * Feeds a ListView with groups sorted into categories, laid out as one run of positions. Each
 * category covers as many positions as its getItemCount reports. The first of these is its header,
 * and the header's item is shown as a String title. The count, item, view-type and category
 * lookups each walk the categories with a running offset, and getView picks a layout by the type.
 * Header rows are disabled, and tapping a group's avatar opens GroupInfoActivity.
 */
package com.velsatia.zgxy.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.group.GroupInfoActivity;
import com.velsatia.zgxy.model.app.group.GroupCategory;
import com.velsatia.zgxy.model.app.group.MemberGroupListEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.widget.CircleImageView;

import java.util.List;

public class GroupListAdapter extends BaseAdapter {
    /** 头部类型 */
    public static final int TYPE_CATEGORY_ITEM = -99;
    /** Item类型 */
    public static final int TYPE_ITEM = -100;

    private List<GroupCategory> mListData;
    private LayoutInflater mInflater;

    public GroupListAdapter(Context mContext, List<GroupCategory> listData) {
        this.mListData = listData;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Header positions are counted too. A null list gives 0, and categories with counts 3 and
        // 2 give 5.
        int counter = 0;
        if (mListData != null) {
            for (GroupCategory category : mListData) {
                counter += category.getItemCount();
            }
        }
        return counter;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // 数据源为空或者数据越界
        if (mListData == null || position < 0 || position > getCount()) {
            return null;
        }
        // 构建数据
        int counter = 0;
        // counter is where the current category starts. With counts 3 and 2, position 4 fails 4 -
        // 0 < 3, then 4 - 3 = 1 < 2 returns item 1 of the second category. A position equal to
        // getCount passes the guard above and ends in null.
        for (GroupCategory category : mListData) {
            int count = category.getItemCount();
            if (position - counter < count) {
                return category.getItem(position - counter);
            }
            counter += count;
        }
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (mListData == null || position < 0 || position > getCount()) {
            return TYPE_ITEM;
        }
        // 计算头部类型
        int counter = 0;
       // A header is any position equal to some category's start offset, so counts 3 and 2 make
       // positions 0 and 3 headers.
       for (GroupCategory category : mListData) {
            int count = category.getItemCount();
            if (position - counter == 0) {
                return TYPE_CATEGORY_ITEM;
            }
            counter += count;
        }
        return TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case TYPE_CATEGORY_ITEM:
                if (convertView == null) {
                    // A recycled header view is reused as it is, and only its title text is set
                    // below.
                    convertView = mInflater.inflate(R.layout.item_group_list_header, null);
                }
                ((TextView) convertView.findViewById(R.id.tv_category_name)).
                        setText((String) getItem(position));
                break;
            case TYPE_ITEM:
                ViewHolder holder;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_group_list, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // 获取内容
                Object o = getItem(position);
                // A row whose item is not a MemberGroupListEntity keeps the text, image and
                // listener it was inflated or recycled with.
                if (o != null && o instanceof MemberGroupListEntity) {
                    final MemberGroupListEntity entity = ((MemberGroupListEntity) o);
                    holder.tvNameGroup.setText(entity.getTitle());
                    // 群组头像
                    ImageLoad.getInstance().displayImage(mInflater.getContext(), holder.civHeadGroup,
                            entity.getGroupImg(),R.drawable.group_head_img, R.drawable.group_head_img);
                    holder.civHeadGroup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mInflater.getContext(),GroupInfoActivity.class);
                            intent.putExtra(AppConstants.ACTIVITY_ID,entity.getGroupId());
                            intent.putExtra(AppConstants.ACTIVITY_TYPE,entity.getGroupRole());
                            // The inflater's context need not be an activity, and starting an
                            // activity from a context that is not an activity needs this flag.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mInflater.getContext().startActivity(intent);
                        }
                    });
                }
                break;
        }
        return convertView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the ListView ask isEnabled for each position, so header rows take
        // no clicks or selection.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) != TYPE_CATEGORY_ITEM;
    }

    /**
     * 返回标题的分类
     */
    public int getTypeCategoryItem(int position) {
        // 数据源为空或者数据越界
        if (mListData == null || position < 0 || position > getCount()) {
            return -1;
        }
        // Yields the index of the category that holds position. With counts 3 and 2, positions 0
        // to 2 give 0 and positions 3 to 4 give 1. A null list or an out-of-range position gives
        // -1, and a position equal to getCount gives the number of categories.
        int counter = 0;
        int index = 0;
        for (GroupCategory category : mListData) {
            counter += category.getItemCount();
            if (position < counter)
                return index;
            index++;
        }
        return index;
    }

    static class ViewHolder {
        @Bind(R.id.civ_head_group)
        CircleImageView civHeadGroup;
        @Bind(R.id.tv_name_group)
        TextView tvNameGroup;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
