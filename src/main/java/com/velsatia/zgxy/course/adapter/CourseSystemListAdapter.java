/*
 * Builds the rows of the course library list. Each row shows one catalog entry as a clickable
 * title above a grid of its children. Tapping the title opens CourseListActivity for that entry.
 * The grid uses Constant.GRIVEW_COLUMN_NUMS columns and gets a new CourseItemGridviewAdapter on
 * every bind, and each grid button opens CourseListActivity for its own child. BaseListAdapter
 * calls getLayout, getViewHolder and initializeViews to create and fill the rows.
 */
package com.velsatia.zgxy.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseListAdapter;
import com.velsatia.zgxy.course.Constant;
import com.velsatia.zgxy.course.CourseListActivity;
import com.velsatia.zgxy.model.app.course.CourseSystemListEntity;
import com.velsatia.zgxy.utils.widget.NoScrollGridView;

import java.util.List;

/**
 * 课程库数据适配器
 */
public class CourseSystemListAdapter extends BaseListAdapter<CourseSystemListEntity> {

    Intent intent;
    Context context;
    public CourseSystemListAdapter(Context context, List<CourseSystemListEntity> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected CourseSystemListAdapter.ViewHolder getViewHolder(View convertView) {
        return new CourseSystemListAdapter.ViewHolder(convertView);
    }

    @Override
    protected void initializeViews(final CourseSystemListEntity csl, BaseListAdapter.ViewHolder holder, int position) {
        // The cast holds because getViewHolder always creates this subclass.
        CourseSystemListAdapter.ViewHolder viewHolder = (CourseSystemListAdapter.ViewHolder) holder;
        viewHolder.mItemTv.setText(csl.getText());
        viewHolder.mItemTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进行跳转课程列表界面
                intent = new Intent(context, CourseListActivity.class);
                // This passes the same extras as the grid buttons, so the title and a child both
                // open the same course list screen, each with its own id.
                intent.putExtra("catalogId", csl.getId());
                intent.putExtra("title", csl.getText());
                context.startActivity(intent);
            }
        });
        //根据每行显示的个数进行转换，给GridView
        viewHolder.mItemGv.setNumColumns(Constant.GRIVEW_COLUMN_NUMS);
        if (csl.getChildren().size() > 0) {// 当GridView数据集合不为空时候赋值
            CourseItemGridviewAdapter courseItemGridviewAdapter = new CourseItemGridviewAdapter(context, csl.getChildren());
            viewHolder.mItemGv.setAdapter(courseItemGridviewAdapter);
        } else {
            CourseItemGridviewAdapter courseItemGridviewAdapter = new CourseItemGridviewAdapter(context, null);
            viewHolder.mItemGv.setAdapter(courseItemGridviewAdapter);
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.coursesystem_list_item;
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.course_item_tv)
        TextView mItemTv;
        @Bind(R.id.course_item_gv)
        NoScrollGridView mItemGv;

        ViewHolder(View view) {
            // Fills the annotated fields from this row view through the generated ViewBinder.
            ButterKnife.bind(this, view);
        }

    }
}
