/*
 * Fills an indexed member list. Section titles use a plain TextView, and each member row shows the
 * member's nickname and avatar. In choice mode, switched on by setIsBtnChoice, each row also shows
 * a selection marker. Tapping the row flips the member's select flag and adds the member to, or
 * removes it from, a list that getMemberIdList exposes.
 */
package com.velsatia.zgxy.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.model.app.group.ContactMemberEntity;
import com.velsatia.zgxy.model.app.group.MemberListEntity;
import com.velsatia.zgxy.utils.widget.CircleImageView;
import com.velsatia.zgxy.utils.widget.indexablelistview.IndexableAdapter;

import java.util.ArrayList;

public class GroupMemberAdapter extends IndexableAdapter<ContactMemberEntity> {
    private Context mContext;
    private boolean mIsBtnChoice = false;
    /**
     * Holds the members selected through row taps, in tap order. The adapter and every caller of
     * getMemberIdList share this one list.
     */
    private ArrayList<MemberListEntity> mMemberIdList = new ArrayList<>();

    public GroupMemberAdapter(Context context){
        mContext = context;
    }

    @Override
    protected TextView onCreateTitleViewHolder(ViewGroup parent) {
        // Inflating against parent without attaching gives the view the parent's layout params
        // without adding it here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_member_title, parent, false);
        return (TextView) view.findViewById(R.id.tv_title_member);
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_member_list, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, ContactMemberEntity entity) {
        final ContactViewHolder viewHolder = (ContactViewHolder) holder;
        final MemberListEntity memberModel = entity.getMemberListEntity();
        if(memberModel != null){
            // 用户名
            viewHolder.tvNameMember.setText(memberModel.getNickName());

            // 用户头像
            ImageLoad.getInstance().displayImage(mContext,
                    viewHolder.civHeadImg,
                    memberModel.getUserImg(),
                    R.drawable.head_img,
                    R.drawable.head_img);
            // Outside choice mode the marker's visibility and the row's listener are not touched,
            // so they stay as the layout or an earlier bind left them.
            if(mIsBtnChoice){
                viewHolder.ivChoiceSelect.setVisibility(View.VISIBLE);
                // 用户选择
                viewHolder.ivChoiceSelect.setSelected(memberModel.isSelect());
                viewHolder.llMemberGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag lives on the member model, so a row bound again later shows the
                        // same state. The list gains the member on each flip to selected and drops
                        // it on each flip back, and removal matches by equals.
                        memberModel.setSelect(!memberModel.isSelect());
                        viewHolder.ivChoiceSelect.setSelected(memberModel.isSelect());
                        if(memberModel.isSelect()){
                            mMemberIdList.add(memberModel);
                        }else {
                            mMemberIdList.remove(memberModel);
                        }
                    }
                });
            }
        }
    }

    class ContactViewHolder extends ViewHolder {
        @Bind(R.id.civ_head_img)
        CircleImageView civHeadImg;
        @Bind(R.id.tv_name_member)
        TextView tvNameMember;
        @Bind(R.id.iv_choice_select)
        ImageView ivChoiceSelect;
        @Bind(R.id.ll_member_group)
        LinearLayout llMemberGroup;

        public ContactViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ArrayList<MemberListEntity> getMemberIdList() {
        return mMemberIdList;
    }

    public void setIsBtnChoice(boolean isBtnChoice) {
        // Takes effect only as rows are next bound.
        this.mIsBtnChoice = isBtnChoice;
    }
}
