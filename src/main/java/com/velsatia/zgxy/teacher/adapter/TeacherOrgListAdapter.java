/*
 * Shows one teacher per row: avatar, user name, and a grade label derived from the entity's
 * numeric grade. initializeViews does nothing for a null entity, leaving the recycled row as it
 * was.
 */
package com.velsatia.zgxy.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseListAdapter;
import com.velsatia.zgxy.model.app.teacher.TeacherListEntity;
import com.velsatia.zgxy.utils.ViewUtils;
import com.velsatia.zgxy.utils.widget.CircleImageView;

import java.util.List;

/**
 * 教研队伍-列表适配器
 */
public class TeacherOrgListAdapter extends BaseListAdapter<TeacherListEntity> {

    /**
     * The list is handed straight to BaseListAdapter; this class keeps no field of its own for it.
     */
    public TeacherOrgListAdapter(Context context, List<TeacherListEntity> data) {
        super(context, data);
    }

    @Override
    protected int getLayout() {
        // Row layout; it must contain civ_head_img, tv_name_mine and tv_user_info for the holder
        // to bind.
        return R.layout.teacher_act_list_item_org;
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {

        @Bind(R.id.civ_head_img)
        CircleImageView teacherHeadImg;

        @Bind(R.id.tv_name_mine)
        TextView teacherName;

        @Bind(R.id.tv_user_info)
        TextView teacherInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    @Override
    protected void initializeViews(TeacherListEntity entity, BaseListAdapter.ViewHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        if(entity!=null){
            // Grades 0 to 3 map to four fixed Chinese labels; for example, grade 2 gives 中级. Any
            // other value falls to default and keeps the empty string. That string is still
            // written below, so a recycled row never keeps an older label.
            int grade =entity.getGrade();
            String gradeStr = "";
            // Avatar and name are set before the switch, and the grade never affects them.
            ViewUtils.setHeadImg(holder.teacherHeadImg, entity.getImg());
            holder.teacherName.setText(entity.getUsername());
            switch (grade){
                case 0:
                    gradeStr = "见习";
                    break;
                case 1:
                    gradeStr = "初级";
                    break;
                case 2:
                    gradeStr = "中级";
                    break;
                case 3:
                    gradeStr = "高级";
                    break;
                default:
                    break;
            }
            holder.teacherInfo.setText(gradeStr);
        }
    }

}
