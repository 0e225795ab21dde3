/*
 * Fills one list row per organization with its name and up to four teacher avatars and names, and
 * routes clicks onward. initializeViews first resets every optional slot on the recycled holder
 * and attaches click handlers. It then shows as many slots as the organization has teachers,
 * capped at four; four or more teachers also turn on the more link. Clicking an avatar opens
 * TeacherDetailActivity with that teacher's user id, and the more link opens
 * TeacherOrgListActivity for the whole organization. The handlers read the entity captured for
 * this binding, so rebinding a row replaces them with handlers for the new entity.
 */
package com.velsatia.zgxy.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseListAdapter;
import com.velsatia.zgxy.model.app.teacher.OrgTeacherListEntity;
import com.velsatia.zgxy.model.app.teacher.TeacherListEntity;
import com.velsatia.zgxy.teacher.TeacherDetailActivity;
import com.velsatia.zgxy.teacher.TeacherOrgListActivity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.ViewUtils;
import com.velsatia.zgxy.utils.widget.CircleImageView;

import java.util.List;

/**
 * 教研队伍列表适配器
 */
public class TeacherListAdapter extends BaseListAdapter<OrgTeacherListEntity> {

    /**
     * Used by the click handlers to build Intents and to call startActivity.
     */
    Context mContext;

    public TeacherListAdapter(Context context, List<OrgTeacherListEntity> data) {
        super(context, data);
        this.mContext = context;
    }

    /**
     * Row layout for this adapter; it must contain every id that ViewHolder binds, or binding the
     * holder fails.
     */
    @Override
    protected int getLayout() {
        return R.layout.teacher_act_head_org;
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * Holds the organization name, four fixed name and avatar slots, and the more link. These four
     * slots are what cap how many teachers a row can show.
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder {

        @Bind(R.id.teacher_tv_org)
        TextView teacherTvOrgName;

        @Bind(R.id.teacher_tv_name1)
        TextView teacherTvName1;

        @Bind(R.id.teacher_tv_name2)
        TextView teacherTvName2;

        @Bind(R.id.teacher_tv_name3)
        TextView teacherTvName3;

        @Bind(R.id.teacher_tv_name4)
        TextView teacherTvName4;

        @Bind(R.id.civ_head_img1)
        CircleImageView teacherImgView1;

        @Bind(R.id.civ_head_img2)
        CircleImageView teacherImgView2;

        @Bind(R.id.civ_head_img3)
        CircleImageView teacherImgView3;

        @Bind(R.id.civ_head_img4)
        CircleImageView teacherImgView4;

        @Bind(R.id.teacher_iv_more)
        TextView teacherTvMore;

        /**
         * Fills the annotated fields from view; a row lacking one of the bound ids fails here.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Delegates unchanged to BaseListAdapter and adds nothing of its own.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    /**
     * Receives the row's entity and holder. The holder may still show a previous organization,
     * which is why the reset below comes before any filling.
     */
    @Override
    protected void initializeViews(final OrgTeacherListEntity orgTeacherList, BaseListAdapter.ViewHolder baseHolder, int position) {
        // getViewHolder in this adapter returns only this ViewHolder type, and this cast relies on
        // that.
        ViewHolder holder = (ViewHolder) baseHolder;

        // A null entity leaves the recycled row untouched, so it keeps whatever the previous
        // binding showed.
        if (orgTeacherList != null) {
            holder.teacherTvOrgName.setText(orgTeacherList.getOrgname());
            // The more link hands the organization id and name to TeacherOrgListActivity. It is
            // attached on every bind, but it is only visible when the switch below reaches its
            // default case.
            holder.teacherTvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, TeacherOrgListActivity.class);
                    intent.putExtra(AppConstants.ACTIVITY_ORG_ID, orgTeacherList.getOrgid());
                    intent.putExtra("OrgName", orgTeacherList.getOrgname());
                    mContext.startActivity(intent);
                }
            });

            // The teacher count chooses how many slots the switch below turns on.
            int userLenght = orgTeacherList.getTeacherList().size();
            // Rows are recycled, so every optional view is hidden or cleared first and only the
            // slots needed for this row are filled again below.
            holder.teacherTvMore.setVisibility(View.GONE);
            holder.teacherImgView1.setVisibility(View.GONE);
            holder.teacherImgView2.setVisibility(View.GONE);
            holder.teacherImgView3.setVisibility(View.GONE);
            holder.teacherImgView4.setVisibility(View.GONE);
            holder.teacherTvName1.setText("");
            holder.teacherTvName2.setText("");
            holder.teacherTvName3.setText("");
            holder.teacherTvName4.setText("");
            // Handlers are set on all four avatars regardless of the count. Each reads its fixed
            // index from the list when clicked. Avatars beyond the count stay GONE, so their
            // handlers cannot fire.
            holder.teacherImgView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, TeacherDetailActivity.class);
                    intent.putExtra(AppConstants.ACTIVITY_ID,orgTeacherList.getTeacherList().get(0).getUserid());
                    mContext.startActivity(intent);
                }
            });
            holder.teacherImgView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, TeacherDetailActivity.class);
                    intent.putExtra(AppConstants.ACTIVITY_ID,orgTeacherList.getTeacherList().get(1).getUserid());
                    mContext.startActivity(intent);
                }
            });
            holder.teacherImgView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, TeacherDetailActivity.class);
                    intent.putExtra(AppConstants.ACTIVITY_ID,orgTeacherList.getTeacherList().get(2).getUserid());
                    mContext.startActivity(intent);
                }
            });
            holder.teacherImgView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, TeacherDetailActivity.class);
                    intent.putExtra(AppConstants.ACTIVITY_ID,orgTeacherList.getTeacherList().get(3).getUserid());
                    mContext.startActivity(intent);
                }
            });

            // Example: with 2 teachers, case 2 shows avatars 1 and 2 with the first two names.
            // Avatars 3 and 4 and the more link stay hidden from the reset. With 0 teachers, only
            // the organization name shows.
            switch (userLenght) {
                case 0:
                    break;
                case 1:
                    // Unused name slots stay empty from the reset above.
                    holder.teacherImgView1.setVisibility(View.VISIBLE);
                    ViewUtils.setHeadImg(holder.teacherImgView1, orgTeacherList.getTeacherList().get(0).getImg());
                    holder.teacherTvName1.setText(orgTeacherList.getTeacherList().get(0).getUsername());
                    break;
                case 2:
                    holder.teacherImgView1.setVisibility(View.VISIBLE);
                    holder.teacherImgView2.setVisibility(View.VISIBLE);
                    ViewUtils.setHeadImg(holder.teacherImgView1, orgTeacherList.getTeacherList().get(0).getImg());
                    ViewUtils.setHeadImg(holder.teacherImgView2, orgTeacherList.getTeacherList().get(1).getImg());
                    holder.teacherTvName1.setText(orgTeacherList.getTeacherList().get(0).getUsername());
                    holder.teacherTvName2.setText(orgTeacherList.getTeacherList().get(1).getUsername());
                    break;
                case 3:
                    holder.teacherImgView1.setVisibility(View.VISIBLE);
                    holder.teacherImgView2.setVisibility(View.VISIBLE);
                    holder.teacherImgView3.setVisibility(View.VISIBLE);
                    ViewUtils.setHeadImg(holder.teacherImgView1, orgTeacherList.getTeacherList().get(0).getImg());
                    ViewUtils.setHeadImg(holder.teacherImgView2, orgTeacherList.getTeacherList().get(1).getImg());
                    ViewUtils.setHeadImg(holder.teacherImgView3, orgTeacherList.getTeacherList().get(2).getImg());
                    holder.teacherTvName1.setText(orgTeacherList.getTeacherList().get(0).getUsername());
                    holder.teacherTvName2.setText(orgTeacherList.getTeacherList().get(1).getUsername());
                    holder.teacherTvName3.setText(orgTeacherList.getTeacherList().get(2).getUsername());
                    break;
                // Reached for four or more teachers. All four slots show the first four entries in
                // list order, and the more link appears. With 7 teachers, entries 5 to 7 are not
                // shown in this row.
                default:
                    holder.teacherTvMore.setVisibility(View.VISIBLE);
                    holder.teacherImgView1.setVisibility(View.VISIBLE);
                    holder.teacherImgView2.setVisibility(View.VISIBLE);
                    holder.teacherImgView3.setVisibility(View.VISIBLE);
                    holder.teacherImgView4.setVisibility(View.VISIBLE);

                    ViewUtils.setHeadImg(holder.teacherImgView1, orgTeacherList.getTeacherList().get(0).getImg());
                    ViewUtils.setHeadImg(holder.teacherImgView2, orgTeacherList.getTeacherList().get(1).getImg());
                    ViewUtils.setHeadImg(holder.teacherImgView3, orgTeacherList.getTeacherList().get(2).getImg());
                    ViewUtils.setHeadImg(holder.teacherImgView4, orgTeacherList.getTeacherList().get(3).getImg());

                    holder.teacherTvName1.setText(orgTeacherList.getTeacherList().get(0).getUsername());
                    holder.teacherTvName2.setText(orgTeacherList.getTeacherList().get(1).getUsername());
                    holder.teacherTvName3.setText(orgTeacherList.getTeacherList().get(2).getUsername());
                    holder.teacherTvName4.setText(orgTeacherList.getTeacherList().get(3).getUsername());
                    break;
            }
        }
    }

}
