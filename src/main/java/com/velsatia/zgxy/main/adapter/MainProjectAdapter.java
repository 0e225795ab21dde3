/*
 * Shows project modules in a dynamic grid, one cell per ProjectEntity with a circular image and
 * the app name. getView reuses a recycled cell when one is passed in, reading its holder back from
 * the view tag; otherwise it inflates a new cell and stores a fresh holder in the tag. It then
 * loads the project's image and sets its name.
 */
package com.velsatia.zgxy.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.model.app.ProjectEntity;
import com.velsatia.zgxy.utils.widget.CircleImageView;
import com.velsatia.zgxy.utils.widget.dynamicgrid.BaseDynamicGridAdapter;

import java.util.List;

/**
 * 模块大全适配器
 */
public class MainProjectAdapter extends BaseDynamicGridAdapter {
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    /**
     * Only meaningful within one getView call; it is reset at the start of each call and never
     * read elsewhere.
     */
    private ViewHolder mViewHolder;

    public MainProjectAdapter(Context context, List<ProjectEntity> items) {
        super(context, items, 3);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mViewHolder = null;
        if (null == convertView) {
            // Inflating with a null parent means the root's layout_ attributes from the XML are
            // not applied to the cell.
            convertView = mLayoutInflater.inflate(R.layout.main_pw_adp_project, null);
            mViewHolder = new ViewHolder(convertView);
            // Storing the holder in the tag is what lets a recycled convertView skip the
            // ButterKnife lookup on later calls.
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        ProjectEntity project = (ProjectEntity) getItem(position);
        // Resource id 0 removes any background drawable from the image view before the new image
        // loads.
        mViewHolder.civProjectImg.setBackgroundResource(0);
        ImageLoad.getInstance().displayImage(mContext, mViewHolder.civProjectImg,
                project.getImg(),
                R.drawable.default_course_270,
                R.drawable.default_course_270);
        mViewHolder.tvProjectName.setText(project.getAppName());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.civ_project_img)
        CircleImageView civProjectImg;
        @Bind(R.id.tv_project_name)
        TextView tvProjectName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
