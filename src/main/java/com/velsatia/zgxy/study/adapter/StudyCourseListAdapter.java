/*
 * Lists courses, optionally preceded by catalog entries, in one list view that uses the same row
 * layout for both. Built with the three-argument constructor, the first catalogSize positions show
 * catalogs (name, creation date, image, go icon) and the rest show courses (name, description,
 * type label, date, view count, image). getCount stores catalogSize as a side effect, and getView
 * subtracts it to index the course list, so getView relies on the value getCount last stored. Rows
 * are recycled through the holder kept in the view tag.
 */
package com.velsatia.zgxy.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.model.app.study.CatalogEntity;
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.utils.log.MyLog;

import java.util.List;

public class StudyCourseListAdapter extends BaseAdapter {

    private Context mContext;
    private List<CourseEntity> mCourseEntityList;
    private List<CatalogEntity> mCatalogEntityList;
    private ViewHolder mViewHolder;
    private LayoutInflater mInflater;
    /**
     * Set only by the three-argument constructor; decides whether catalog rows come first.
     */
    private boolean hasCatalog;
    /**
     * Number of leading catalog rows, refreshed on each getCount call; stays 0 when there is no
     * catalog.
     */
    private int catalogSize;

    public int getCatalogSize() {
        return catalogSize;
    }

    public boolean isHasCatalog() {
        return hasCatalog;
    }

    private String MOBILE = "MOBILE";//选修
    private String ONLINE = "ONLINE";//必修

    public StudyCourseListAdapter(Context context, List<CourseEntity> courseEntityList) {
        this.mContext = context;
        this.mCourseEntityList = courseEntityList;
        mInflater = LayoutInflater.from(mContext);
    }

    public StudyCourseListAdapter(Context context, List<CourseEntity> courseEntityList, List<CatalogEntity> catalogEntityList) {
        this.mCatalogEntityList = catalogEntityList;
        hasCatalog = true;
        this.mContext = context;
        this.mCourseEntityList = courseEntityList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {

        // Example: 2 catalogs and 5 courses give 7 rows, with positions 0–1 as catalogs and 2–6 as
        // courses.
        if (hasCatalog) {
            catalogSize = mCatalogEntityList.size();
            return mCatalogEntityList.size() + mCourseEntityList.size();
        } else {
            return mCourseEntityList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, because getView reads straight from the two lists.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        mViewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.course_adp_courseitem, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Index into the course list: with catalogSize 2, position 4 maps to course 2. Without a
        // catalog, catalogSize is 0 and the index equals position. The catalog branch does not use
        // it.
        int tag = position - catalogSize;

        if (hasCatalog && position < catalogSize) {

            CatalogEntity catalogEntity = mCatalogEntityList.get(position);

            // A catalog row shows the go icon and hides the view count, its icon and the type
            // label, all of which a recycled course row may have shown.
            mViewHolder.studyIvGo.setVisibility(View.VISIBLE);
            mViewHolder.studyIvViews.setVisibility(View.GONE);
            mViewHolder.studyTvViews.setVisibility(View.GONE);
            mViewHolder.studyTvcompulsory.setVisibility(View.GONE);

            mViewHolder.studyTvTitle.setText(catalogEntity.getCatalogName());
            // The subtitle is set to empty because a recycled row may still hold a course
            // description.
            mViewHolder.studyTvSubtitle.setText("");
            mViewHolder.studyTvDate.setText(catalogEntity.getCatalogCreateDate());

            ImageLoad.getInstance().displayImage(mContext, mViewHolder.studyIvImg, catalogEntity.getCatalogImg(), R.mipmap.include_course_default, R.mipmap.include_course_default);

        } else {
            CourseEntity courseEntity = mCourseEntityList.get(tag);
            mViewHolder.studyTvTitle.setText(courseEntity.getCourseName());
            mViewHolder.studyTvSubtitle.setText(courseEntity.getCourseDesc());
            //显示课程类型
            try {
                // A null type throws, is caught and only logged. For null, or any type other than
                // ONLINE and MOBILE, the label keeps whatever visibility it already had.
                String st = courseEntity.getActivityType();
                if (st.equals(ONLINE)){
                    mViewHolder.studyTvcompulsory.setVisibility(View.VISIBLE);
                    mViewHolder.studyTvcompulsory.setText(R.string.train_frag_type2);
                }else if(st.equals(MOBILE)){
                    mViewHolder.studyTvcompulsory.setVisibility(View.GONE);
                }
            }catch (Exception e){
                MyLog.d("考试类型错误");
            }
            // Shows only the text before the first space of the modified date; a value with no
            // space is shown whole.
            mViewHolder.studyTvDate.setText(courseEntity.getModifiedDate().split(" ")[0]);
            mViewHolder.studyTvViews.setText(String.valueOf(courseEntity.getViewTotal()));

            ImageLoad.getInstance().displayImage(mContext, mViewHolder.studyIvImg, courseEntity.getCourseImg(), R.mipmap.include_course_default, R.mipmap.include_course_default);

            // Hides the go icon and shows the view count with its icon, undoing what the catalog
            // branch sets on a recycled row.
            mViewHolder.studyIvGo.setVisibility(View.GONE);
            mViewHolder.studyIvViews.setVisibility(View.VISIBLE);
            mViewHolder.studyTvViews.setVisibility(View.VISIBLE);


        }
        return convertView;
    }


    /**
     * 缓存View  ButterKnife的使用
     */
    static class ViewHolder {
        @Bind(R.id.study_iv_img)
        ImageView studyIvImg;
        @Bind(R.id.study_tv_title)
        TextView studyTvTitle;
        @Bind(R.id.study_tv_subtitle)
        TextView studyTvSubtitle;
        @Bind(R.id.study_tv_date)
        TextView studyTvDate;
        @Bind(R.id.study_tv_compulsory)
        TextView studyTvcompulsory;
        @Bind(R.id.study_tv_views)
        TextView studyTvViews;
        @Bind(R.id.study_iv_views)
        ImageView studyIvViews;
        @Bind(R.id.study_iv_go)
        ImageView studyIvGo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
