/*
 * Builds rows for a list of training classes by overriding BaseListAdapter's hooks for the layout,
 * holder creation and row filling. Each row shows a cover image, the date part of the start time,
 * the address, the name, the praise count and icon state, and an enrolment-status badge. Tapping
 * the praise area sends a praise request for that course. When the response code is 0, the entry's
 * praised flag and count are flipped in the model and the whole list is redrawn.
 */
package com.velsatia.zgxy.train.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.base.app.BaseListAdapter;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.model.api.ZanApiResponse;
import com.velsatia.zgxy.model.app.train.CourseListEntity;

import java.util.List;

/**
 * @ClassName: TrainClassListAdapter
 * @Description: 培训班列表adapter
 */
public class TrainClassListAdapter extends BaseListAdapter<CourseListEntity> {
    /**
     * Created on the first praise tap and reused for later taps on any row.
     */
    private AppActionImpl mActionImpl;

    public TrainClassListAdapter(Context context, List<CourseListEntity> list) {
        super(context, list);
    }

    ////////////////////////// 内部ViewHolder ////////////////////////////////////////
    static class ViewHolder extends BaseListAdapter.ViewHolder {

        @Bind(R.id.iv_train_img)
        ImageView ivTrainImg;
        @Bind(R.id.iv_state_train)
        ImageView ivStateTrain;
        @Bind(R.id.tv_name_train)
        TextView tvNameTrain;
        @Bind(R.id.iv_praise_train)
        ImageView ivPraiseTrain;
        @Bind(R.id.tv_praise_train)
        TextView tvPraiseTrain;
        @Bind(R.id.ll_praise_train)
        LinearLayout llPraiseTrain;
        @Bind(R.id.tv_date_train)
        TextView tvDateTrain;
        @Bind(R.id.tv_address_train)
        TextView tvAddressTrain;

        /**
         * Binds the views here, so each ViewHolder holds its row's views as soon as it is
         * constructed.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
    //////////////////////////////////////////////////////////////////////////////


    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Defers to the base class; the rows are filled in initializeViews.
        return super.getView(position, convertView, parent);
    }


    /**
     * 初始化item的view
     *
     * @param course
     * @param viewHolder
     * @param position
     */
    @Override
    protected void initializeViews(final CourseListEntity course, BaseListAdapter.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;

        ImageLoad.getInstance().displayImage(context, holder.ivTrainImg,
                course.getCourseImg(), R.drawable.include_course_default, R.drawable.include_course_default);

        // Only the text before the first space is shown: a value "A B" shows as "A", and a value
        // with no space is shown whole.
        String startDate = course.getStartDate();

        String[] split = startDate.split(" ");
        if (split.length > 0) {
            holder.tvDateTrain.setText(split[0]);
        }

        // 地点
        holder.tvAddressTrain.setText(course.getCourseAddress());

        // 名称
        holder.tvNameTrain.setText(course.getCourseName());



        // 赞
        holder.tvPraiseTrain.setText(String.valueOf(course.getZanTotal()));
        // The icon is marked selected, meaning already praised, only when the flag is exactly 1.
        holder.ivPraiseTrain.setSelected(1 == course.getAlreadyZan());

        String status = course.getEnrollStatus();
        // Any status other than the three listed, including null, gets the train_enroll_fall
        // badge.
        if ("ENROLLED".equals(status)) {
            holder.ivStateTrain.setImageResource(R.drawable.train_enroll_pass);
        } else if ("APPROVING".equals(status)) {
            holder.ivStateTrain.setImageResource(R.drawable.train_enroll_reply);
        } else if ("REJECTED".equals(status)) {
            holder.ivStateTrain.setImageResource(R.drawable.train_enroll_refused);
        } else {
            holder.ivStateTrain.setImageResource(R.drawable.train_enroll_fall);
        }

        // 点赞
        holder.llPraiseTrain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mActionImpl == null) {
                    mActionImpl = new AppActionImpl(context);
                }

                // The new count does not come from the response; it is worked out on the device
                // from the entry's old flag.
                mActionImpl.zan("C", course.getCourseId(), new IActionCallbackListener<ZanApiResponse>() {
                    @Override
                    public void onSuccess(ZanApiResponse apiResponse, Object... objects) {
                        if (apiResponse.getCode() == 0) {

                            // 更新已赞状态、赞个数
                            if (course.getAlreadyZan() == 1) {
                                course.setAlreadyZan(0);
                                course.setZanTotal(course.getZanTotal() - 1);
                            } else {
                                course.setAlreadyZan(1);
                                course.setZanTotal(course.getZanTotal() + 1);
                            }

                            // 刷新列表
                            notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {

                    }
                });
            }
        });

    }


    @Override
    protected int getLayout() {

        return R.layout.train_adp_list;
    }

}
