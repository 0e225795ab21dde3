/*
 * Lays out group members as one flat list of category headers, each followed by its member rows,
 * where members can be picked for removal. Positions are mapped to categories by walking mListData
 * and summing each category's item count, and the first item of each category serves as its
 * header. Clicking a selectable row toggles the member's select flag and keeps mMemberIdList in
 * step; callers read that list through getMemberIdList. Depending on the member's group role and
 * the viewer's role, a row may show no selection marker.
 */
package com.velsatia.zgxy.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.model.app.group.ContactMemberEntity;
import com.velsatia.zgxy.model.app.group.GroupMemberCategory;
import com.velsatia.zgxy.model.app.group.MemberListEntity;
import com.velsatia.zgxy.utils.util.DisplayUtil;
import com.velsatia.zgxy.utils.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupDelMemberAdapter extends BaseAdapter {

    /**
     * getItemViewType returns these values to tell member rows from header rows.
     */
    public static final int TYPE_ITEM = -100;
    public static final int TYPE_CATEGORY_ITEM = -99;

    private LayoutInflater mInflater;
	
	private List<GroupMemberCategory> mListData;
    /**
     * Members selected by row clicks, in click order. It is filled only by clicks, not from select
     * flags already set on the entities.
     */
    private ArrayList<ContactMemberEntity> mMemberIdList = new ArrayList<ContactMemberEntity>();
    /**
     * Side length of the head image and its margin, converted once from 46 dp and 12 dp to pixels.
     */
    private int heightHeadImg;
    private int padding;
    /**
     * Role of the viewing user, compared with "ADMIN" in initializeViews.
     */
    private String mRole;
	public GroupDelMemberAdapter(Context context,List<GroupMemberCategory> list, String role) {
		this.mListData = list;
		this.mInflater = LayoutInflater.from(context);
        this.heightHeadImg = DisplayUtil.dip2px(context, 46);
        this.padding = DisplayUtil.dip2px(context, 12);
        mRole = role;
	}

    /**
     * Header rows are disabled, so not every item is reported as enabled.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        if (getItemViewType(position) == TYPE_CATEGORY_ITEM) {
            return false;
        }
        return true;
    }
    /**
     * The total is the sum of category item counts, with no extra position added for headers. Each
     * category's first item therefore doubles as its header. Null data gives 0.
     */
    @Override
    public int getCount() {
        int totalCount = 0;
        if (mListData != null) {
            for (GroupMemberCategory category : mListData) {
                totalCount += category.getItemCount();
            }
        }
        return totalCount;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
    
    /**
     * A position is a header when it equals the running start of a category. With counts 3 and 4,
     * positions 0 and 3 are headers, and 1, 2, 4, 5 and 6 are members. Any other position is
     * treated as a member row.
     */
    @Override
    public int getItemViewType(int position) {
        if (mListData != null && position >=0 && position <= getCount()) {
            int flag = 0;
            for (GroupMemberCategory category : mListData) {
                int subItemCount = category.getItemCount();
                if (position - flag == 0) {
                    return TYPE_CATEGORY_ITEM;
                } else {
                    flag += subItemCount;
                }
            }
            return TYPE_ITEM;
        }
        return TYPE_ITEM;
    }
    
    /**
     * The position is shifted past whole categories until it falls inside one. With counts 3 and
     * 4, position 4 skips the first category (4 ≥ 3, flag becomes 3) and returns item 1 of the
     * second. A position beyond the last category, or null data, gives null.
     */
    @Override
    public Object getItem(int position) {
        if (mListData != null && position >=0 && position <= getCount()) {
            int flag = 0;
            for (GroupMemberCategory category : mListData) {
                int subItemCount = category.getItemCount();
                int target = position - flag;
                if (target < subItemCount) {
                    return category.getItem(target);
                } else {
                    flag += subItemCount;
                }
            }
            return null;

        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Header rows reuse a view inflated from the header layout. Member rows reuse one carrying
        // a ContactViewHolder tag, so the tag lookup below relies on recycling being kept per view
        // type.
        int type = getItemViewType(position);

        switch (type) {
            case TYPE_CATEGORY_ITEM:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_group_list_header, null);
                }
                TextView containerTV = (TextView) convertView.findViewById(R.id.tv_category_name);
                // The header text is the category's item at index 0, cast to String.
                containerTV.setText((String)getItem(position));
                break;
            case TYPE_ITEM:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_member_list, null);
                    ContactViewHolder viewHolder = new ContactViewHolder(convertView);
                    convertView.setTag(viewHolder);
                }

                ContactViewHolder viewHolder = (ContactViewHolder) convertView.getTag();
                Object mData = getItem(position);
                // A null item, or one that is not a member entity, leaves the recycled row showing
                // its previous content.
                if (mData != null && mData instanceof ContactMemberEntity) {
                    initializeViews(viewHolder, (ContactMemberEntity) mData);
                }
                break;
        }
        return convertView;
    }

	/**
	 * Sets the name and a fixed-size head image with equal margins on all sides. The image is
	 * loaded with head_img as both the placeholder and the error image.
	 */
	private void initializeViews(final ContactViewHolder viewHolder, final ContactMemberEntity contactMemberEntity) {
		final MemberListEntity memberListEntity = contactMemberEntity.getMemberListEntity();
        if (null != memberListEntity) {
            viewHolder.tvNameMember.setText(memberListEntity.getNickName());
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(heightHeadImg, heightHeadImg);
            imgParams.setMargins(padding, padding, padding, padding);
            viewHolder.civHeadImg.setLayoutParams(imgParams);
            ImageLoad.getInstance().displayImage(mInflater.getContext(),viewHolder.civHeadImg,memberListEntity.getUserImg(), R.drawable.head_img,R.drawable.head_img);
            // Members with group role "HARMAST" never show a marker, and an ADMIN viewer sees no
            // marker on other ADMINs. Every other member shows a marker that reflects its select
            // flag.
            if("HARMAST".equals(memberListEntity.getGroupRole())){
                viewHolder.ivChoiceSelect.setVisibility(View.GONE);
            }else if("ADMIN".equals(mRole) && "ADMIN".equals(memberListEntity.getGroupRole())){
                viewHolder.ivChoiceSelect.setVisibility(View.GONE);
            }else {
                viewHolder.ivChoiceSelect.setVisibility(View.VISIBLE);
                viewHolder.ivChoiceSelect.setSelected(memberListEntity.isSelect());
                viewHolder.llMemberGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag on the member entity, redraws the marker, then adds or
                        // removes the wrapping entity so that mMemberIdList mirrors the clicks.
                        memberListEntity.setSelect(!memberListEntity.isSelect());
                        viewHolder.ivChoiceSelect.setSelected(memberListEntity.isSelect());
                        if (memberListEntity.isSelect()) {
                            mMemberIdList.add(contactMemberEntity);
                        } else {
                            mMemberIdList.remove(contactMemberEntity);
                        }
                    }
                });
            }
        }

    }

    /**
     * Returns the field itself, so later clicks keep changing the list the caller holds.
     */
    public ArrayList<ContactMemberEntity> getMemberIdList(){
        return mMemberIdList;
    }
    
    /**
     * Returns the section index of a position, counting each category as its item count plus one.
     * With counts 3 and 4 the spans are 4 and 5, so position 5 passes the first span (5 ≥ 4, flag
     * becomes 4) and gives section 1. A position past all spans gives the number of categories;
     * null data or a negative position gives -1.
     */
    public int getTypeCategoryItem(int position) {

        if (mListData != null && position >=0 && position <= getCount()) {
            int flag = 0;
            int currentSection = 0;
            for (GroupMemberCategory category : mListData) {
                int subItemCount = category.getItemCount() + 1;
                if (position < flag + subItemCount) {
                    return currentSection;
                } else {
                    flag += subItemCount;
                    currentSection++;
                }
            }
            return currentSection;

        }
        return -1;
    }

    private void initDeleteItem() {

    }

    /**
     * Holds one member row's views, resolved by ButterKnife.bind from the row view.
     */
    static class ContactViewHolder {

        @Bind(R.id.civ_head_img)
        CircleImageView civHeadImg;
        @Bind(R.id.tv_name_member)
        TextView tvNameMember;
        @Bind(R.id.iv_choice_select)
        ImageView ivChoiceSelect;
        @Bind(R.id.ll_member_group)
        LinearLayout llMemberGroup;

        public ContactViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
