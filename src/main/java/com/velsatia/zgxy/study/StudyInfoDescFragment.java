/*
 * Shows a course's description as a vertical list of text rows. initWidget gives the list a
 * vertical layout manager. setCourseDetailEntity then fills mDescList with six strings in a fixed
 * order: date range, credit hours, knowledge points, completion conditions, objective and
 * description. These go to a StudyInfoDescAdapter along with the study_info_label string array.
 * The setter uses getResources and recyclerview, so it needs the fragment attached and its view
 * bound. When the activity is created, the fragment posts a StudyInfoDownloadMsgEvent with 1 on
 * the default EventBus.
 */
package com.velsatia.zgxy.study;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseFragment;
import com.velsatia.zgxy.model.app.study.CompletedConditionEntity;
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.study.adapter.StudyInfoDescAdapter;
import com.velsatia.zgxy.utils.eventbus.StudyInfoDownloadMsgEvent;
import com.velsatia.zgxy.utils.util.DateUtil;
import com.velsatia.zgxy.utils.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程简介的FTF
 */
public class StudyInfoDescFragment extends BaseFragment {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Row texts in display order; this one list instance is kept for the fragment's life and is
     * cleared and refilled on every update.
     */
    private List<String> mDescList = new ArrayList<>();
    private CourseEntity courseDetailEntity;

    private RecyclerView.LayoutManager mLayoutManager;
    private StudyInfoDescAdapter mAdapter;



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // StudyInfoResFragment posts 0 from the same callback.
        EventBus.getDefault().post(new StudyInfoDownloadMsgEvent(1));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.study_frag_infores;
    }

    @Override
    public void initWidget() {
        showContent();
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLayoutManager);


    }

    @Override
    public void initData() {

    }

    /**
     * 获取带头部课程信息
     *
     * @param entity
     */
    public void setCourseDetailEntity( CourseEntity entity) {
        this.courseDetailEntity = entity;
        // A null entity is still stored, but the rows and the adapter stay as they were.
        if (courseDetailEntity != null) {
            initDetailData(entity);
            // The adapter is built once and holds mDescList itself, so later calls refill the same
            // list and then notify the adapter so the rows redraw.
            updateListView();
        }
    }

    /**
     * 绑定数据
     *
     * @param entity
     */

    private void initDetailData( CourseEntity entity) {
        if (entity == null) return ;
        // Cleared first, so a second call replaces the six rows instead of appending six more.
        mDescList.clear();

        String date1 = DateUtil.getStringByFormat(entity.getStartDate(), "yyyy-MM-dd");
        String date2 = DateUtil.getStringByFormat(entity.getEndDate(), "yyyy-MM-dd");
        // A date that formats to an empty string shows as "--"; for example, a course with only a
        // start date gets a range whose end reads "--".
        if (StrUtil.isEmpty(date1)) {
            date1 = "--";
        }
        if (StrUtil.isEmpty(date2)) {
            date2 = "--";
        }

        // 放时间数据
        String timeStr = getResources().getString(R.string.train_detail_date, date1, date2);
        // Each of the six sections adds exactly one row, so every section keeps the same position.
        mDescList.add(timeStr);

        // 课程课时
        String hours = getResources().getString(R.string.study_info_hours, entity.getCreditHours());
        mDescList.add(hours);

        //课程知识点
        if (entity.getKnowledgeList() != null) {
            // Each knowledge point is followed by two tabs. The trimmed text is stored back on the
            // entity, but the row keeps the trailing tabs: ["A","B"] stores "A\t\tB" and shows
            // "A\t\tB\t\t". An empty list still takes this branch and gives an empty row.
            StringBuilder builder = new StringBuilder();
            for (String kno : entity.getKnowledgeList()) {
                builder.append(kno + "\t\t");
            }
            entity.setKnowldgeStr(builder.toString().trim());
            mDescList.add(builder.toString());
        } else if (!StrUtil.isEmpty(entity.getKnowldgeStr())) {
            // With no list, the text stored on the entity by an earlier call or by the source data
            // is reused.
            mDescList.add(entity.getKnowldgeStr());
        } else {
            mDescList.add("");
        }

        //活动完成条件
        List<CompletedConditionEntity> conditionEntityList = entity.getCompletedConditionList();
        // Unlike the knowledge list, an empty condition list falls through to the stored string.
        if (conditionEntityList != null && conditionEntityList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (CompletedConditionEntity completedConditionEntity : conditionEntityList) {

                String completedStr = completedConditionEntity.toString().trim();
                // Conditions with a positive completed period are wrapped in the
                // examine_test_duration format string.
                if (completedConditionEntity.getCompletedPeriod() > 0) {
                    completedStr = getResources().getString(R.string.examine_test_duration, completedStr);
                }
                builder.append(completedStr);
                // Conditions are joined with CRLF, and the final trim drops the last separator, so
                // two conditions give "c1\r\nc2".
                builder.append("\r\n");
            }

            entity.setCompletedConditionStr(builder.toString().trim());
            mDescList.add(builder.toString().trim());

        } else if (!StrUtil.isEmpty(entity.getCompletedConditionStr())) {
            mDescList.add(entity.getCompletedConditionStr());
        } else {
            // An empty string fills this slot so that objective and description stay in the fifth
            // and sixth rows.
            mDescList.add("");
        }


        // 目标
        mDescList.add(entity.getObjective());
        // 简介
        mDescList.add(entity.getCourseDesc());
    }



    /**
     * Needs recyclerview bound; the label array is read only when the adapter is first made.
     */
    private void updateListView() {
        if (mAdapter == null) {
            String[] mLabelStrs = getResources().getStringArray(R.array.study_info_label);
            mAdapter = new StudyInfoDescAdapter(getActivity(), mDescList, mLabelStrs);
            recyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onWidgetClick(View view) {

    }

}
