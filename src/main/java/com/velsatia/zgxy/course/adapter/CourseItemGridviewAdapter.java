/*
 * Fills a grid with one button per catalog entry. Each button shows the entry's text, and tapping
 * it opens CourseListActivity with that entry's id and text as the "catalogId" and "title" extras.
 * A null list gives an empty grid.
 */
package com.velsatia.zgxy.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.course.CourseListActivity;
import com.velsatia.zgxy.model.app.course.CourseSystemListEntity;

import java.util.List;

/**
 * 课程库中GridView数据适配器
 */

public class CourseItemGridviewAdapter extends BaseAdapter {

    private Context context;
    private List<CourseSystemListEntity> list;
    Intent intent;
    class ViewHolder {
        Button button;
    }

    public CourseItemGridviewAdapter(Context context, List<CourseSystemListEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as 0 items, which lets callers pass null to clear the grid.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {

        // The item is the entry's text, not the entity. With a null list it is the empty string.
        return list != null ? list.get(i).getText() : "";
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder;

        // The text and the click handler are set only when a new view is inflated.
        if (view == null) {

            holder = new ViewHolder();
            view = View.inflate(context, R.layout.course_gridview, null);
            holder.button = (Button) view.findViewById(R.id.course_gd_bt);
            holder.button.setText(list.get(position).getText());
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 进行跳转课程列表界面
                    intent = new Intent(context, CourseListActivity.class);
                    // These extras match the keys CourseListActivity reads in getTopBarId and
                    // initData.
                    intent.putExtra("catalogId", list.get(position).getId());
                    intent.putExtra("title", list.get(position).getText());
                    context.startActivity(intent);
                }
            });
            view.setTag(holder);

        } else {

            // A reused view brings back its holder, and its button keeps the text and handler it
            // was given when it was inflated.
            holder = (ViewHolder) view.getTag();

        }

        return view;
    }
}
