/*
 * List adapter that shows course entries on top of BaseListAdapter. This class supplies the row
 * layout, a holder factory, and initializeViews, which fills one row from one entity. Each row
 * gets the course image, name and introduction plus a start–end date line, and its type label is
 * hidden.
 */
package com.velsatia.zgxy.train.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.base.app.BaseListAdapter;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.model.app.train.FTFCourseListEntity;
import com.velsatia.zgxy.utils.util.DateUtil;
import com.velsatia.zgxy.utils.util.StrUtil;

import java.util.List;

public class FTFTrainClassListAdapter extends BaseListAdapter<FTFCourseListEntity> {

    private AppActionImpl mActionImpl;

    public FTFTrainClassListAdapter(Context context, List<FTFCourseListEntity> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        // Every holder is built here as the ViewHolder below, which is why initializeViews can
        // cast the base holder.
        return new ViewHolder(convertView);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initializeViews(FTFCourseListEntity data, BaseListAdapter.ViewHolder holder, int position) {
        // 加载课程图片
        ImageLoad.getInstance().displayImage(context, ((ViewHolder) holder).studyIvImg, data.getCourseImg(), R.drawable.include_course_default,
                R.drawable.include_course_default);

        // 设置副标题及相关数据
        if (data.getCourseIntroduction() == null) {
            ((ViewHolder) holder).studyTvSubtitle.setText("");
        } else {
            ((ViewHolder) holder).studyTvSubtitle.setText(data.getCourseIntroduction());
        }

        ((ViewHolder) holder).studyTvTitle.setText(data.getCourseName());

        // When StrUtil.isEmpty reports the start date empty, it shows as "--"; otherwise
        // DateUtil.getStringByFormat renders it with the pattern yyyy-MM-dd.
        String startDate = data.getStartDate();
        String start = "";
        if (StrUtil.isEmpty(startDate)) {
            start = "--";
        } else {
            start = DateUtil.getStringByFormat(startDate, "yyyy-MM-dd");
        }
        // The end date follows the same rule independently, so one side can show dashes while the
        // other shows a date.
        String endDate = data.getEndDate();
        String end = "";
        if (StrUtil.isEmpty(endDate)) {
            end = "--";
        } else {
            end = DateUtil.getStringByFormat(endDate, "yyyy-MM-dd");
        }
        // Both strings fill the two arguments of train_detail_date, start first.
        String date = context.getString(R.string.train_detail_date, start, end);
        // 隐藏类型标签
        ((ViewHolder) holder).studyTvType.setVisibility(View.GONE);
        ((ViewHolder) holder).studyTvDate.setText(date);


    }

    @Override
    protected int getLayout() {
        // Row layout; it must contain every id that ViewHolder binds, since each binding is
        // required.
        return R.layout.ftf_train_act_list_item;
    }

    /**
     * ViewHolder
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder {

        @Bind(R.id.study_iv_img)
        ImageView studyIvImg;
        @Bind(R.id.study_tv_type)
        TextView studyTvType;
        @Bind(R.id.study_tv_title)
        TextView studyTvTitle;
        @Bind(R.id.study_tv_subtitle)
        TextView studyTvSubtitle;
        @Bind(R.id.study_tv_date)
        TextView studyTvDate;

        ViewHolder(View view) {
            // Binding happens in the constructor, so the fields are ready as soon as getViewHolder
            // returns.
            ButterKnife.bind(this, view);
        }

    }
}
