/*
 * Shows downloaded courses with name, description, image and three counts taken from the course's
 * download resources. Each count is drawn as a label in one color span followed by the number in
 * another. getView inflates mine_adp_download only for new rows, keeps a ButterKnife holder in the
 * view's tag and reuses it for recycled rows. removeItem deletes by position and refreshes. The
 * list passed in is held by reference, so the caller and the adapter share it.
 */
package com.velsatia.zgxy.mine.adapter;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.model.app.study.CourseResEntity;
import com.velsatia.zgxy.utils.ColorArgbConstants;

import java.util.List;

public class MineDownloadAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holder of the row being bound. It is reassigned at the top of each getView call and read
     * only within that call.
     */
    private ViewHolder mViewHolder = null;
    private List<CourseEntity> mCourseEntityList;
    /**
     * Both span objects are shared by every string that setTextColorStr builds.
     */
    private ForegroundColorSpan mCurrentColorSpan = new ForegroundColorSpan(ColorArgbConstants.COLOR_46BC62);
    private ForegroundColorSpan mTotalColorSpan = new ForegroundColorSpan(ColorArgbConstants.COLOR_999999);
 
    public MineDownloadAdapter(Context context, List<CourseEntity> list) {
        mContext = context;
        mCourseEntityList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mCourseEntityList.size();
    }
    @Override
    public CourseEntity getItem(int position) {
    	if (mCourseEntityList == null) {
    		return null;
		}
    	return mCourseEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * 删除下载课程
     */
    public void removeItem(int position) {
        if (mCourseEntityList != null) {
            int sizeTotal = mCourseEntityList.size();
            if (position >= 0 && position < sizeTotal) {
                mCourseEntityList.remove(position);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = mInflater.inflate(R.layout.mine_adp_download, null);
            mViewHolder = new ViewHolder(view);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }
        CourseEntity courseEntity = mCourseEntityList.get(position);
        mViewHolder.studyTvTitle.setText(courseEntity.getCourseName());
        mViewHolder.studyTvSubtitle.setText(courseEntity.getCourseDesc());
        ImageLoad.getInstance().displayImage(mContext, mViewHolder.studyIvImg, courseEntity.getCourseImg()
                , R.mipmap.include_course_default, R.mipmap.include_course_default);
        // Resources are tallied by state: 4 counts toward completedCount, 0 or 5 toward notCount,
        // and everything else falls into loadingCount. For example, states 4,4,0,2,5 give
        // completed 2, not 2 and loading 5-2-2=1.
        int notCount = 0;
        int loadingCount = 0;
        int completedCount = 0;
        if (courseEntity.getDownloadResList() != null) {
            for (int i = 0; i < courseEntity.getDownloadResList().size(); i++) {
                CourseResEntity courseResEntity = courseEntity.getDownloadResList().get(i);
                if (courseResEntity.getState() == 4) {
                    completedCount = completedCount + 1;
                } else if (courseResEntity.getState() == 0 || courseResEntity.getState() == 5) {
                    notCount = notCount + 1;
                }
            }
            loadingCount = courseEntity.getDownloadResList().size()
                    - completedCount - notCount;
            setTextColorStr(mViewHolder.studyTvLoading, R.string.mine_downlaod_loading, loadingCount);
        } else {
            // With no resource list, the loading count shows 0, and the not and completed counts
            // stay at their initial 0.
            setTextColorStr(mViewHolder.studyTvLoading, R.string.mine_downlaod_loading, 0);
        }
        setTextColorStr(mViewHolder.studyTvNot, R.string.mine_downlaod_not, notCount);
        setTextColorStr(mViewHolder.studyTvCompleted, R.string.mine_downlaod_completed, completedCount);
        return view;
    }

    /**
     * 设置字体颜色
     */
    private void setTextColorStr(TextView textView, @StringRes int res, int num) {
        // The number is appended right after the label. For a label of length L and num 12, the
        // text is the label plus "12", the mTotalColorSpan covers 0 to L and the mCurrentColorSpan
        // covers L to L+2. EXCLUSIVE_INCLUSIVE lets text added at a span's end join that span.
        String mStr = mContext.getResources().getString(res);
        SpannableString spannableString = new SpannableString(mStr + num);
        spannableString.setSpan(mTotalColorSpan, 0, mStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(mCurrentColorSpan, mStr.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }

    static class ViewHolder {
        @Bind(R.id.study_iv_img)
        ImageView studyIvImg;
        @Bind(R.id.study_tv_title)
        TextView studyTvTitle;
        @Bind(R.id.study_tv_subtitle)
        TextView studyTvSubtitle;
        @Bind(R.id.study_tv_not)
        TextView studyTvNot;
        @Bind(R.id.study_tv_loading)
        TextView studyTvLoading;
        @Bind(R.id.study_tv_completed)
        TextView studyTvCompleted;
        @Bind(R.id.study_rl_state)
        LinearLayout studyRlState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
