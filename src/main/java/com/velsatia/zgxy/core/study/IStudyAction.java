package com.velsatia.zgxy.core.study;

import com.velsatia.zgxy.core.IActionCallbackListener;

/**
 * Contract for course, study progress and attendance calls; results reach the caller through an
 * action listener.
 */
public interface IStudyAction {

    /**
     * 保存播放位置或已经学习完成，返回值判断是否已经学习完成
     *
     * @param actAttId
     * @param moduleId
     * @param playPosition
     * @param actResAttHistoryId
     * @param listener
     */
    void savePlayPosition(int actAttId, int moduleId, int playPosition, int actResAttHistoryId, IActionCallbackListener listener);

    /**
     * 获取课程列表，带catalogkey和catalogNaem
     *
     * @param projectId
     * @param catalogId
     * @param courseType
     * @param listener
     */
    void getCourseListForCatalogId(int projectId, int catalogId, String courseType, IActionCallbackListener listener);

    /**
     * 获取必修课程
     *
     * @param projectId
     * @param listener
     */
    void getCourseListForRequired(int projectId, IActionCallbackListener listener);

    /**
     * 获取推荐
     *
     * @param projectId
     * @param listener
     */
    void getCourseListForRecommed(int projectId, IActionCallbackListener listener);

    /**
     * 获取品格课程分类
     *
     * @param projectId
     * @param catalogId
     * @param listener
     */
    void getCourseListForCatalog(int projectId, int catalogId, IActionCallbackListener listener);

    /**
     * 获取返回课程搜索结果
     *
     * @param projectId
     * @param listener
     */
    void getCourseListForSearch(int projectId, String searchKey, IActionCallbackListener listener);

    /**
     * 获取阅读列表
     *
     * @param projectId
     * @param listener
     */
    void getCourseListForRead(int projectId, IActionCallbackListener listener);

    /**
     * 获取课程详情
     *
     * @param courseId
     * @param listener
     */
    void getCourseDetailById(int courseId, IActionCallbackListener listener);

    /**
     * 保存考勤状态
     *
     * @param courseId
     * @param resId
     * @param moduleId
     * @param actAttId
     * @param listener
     */
    void saveResourceAttendance(int courseId, int resId, int moduleId, int actAttId, IActionCallbackListener listener);

    /**
     * 提交播放时长
     *
     * @param resId
     * @param moduleId
     * @param actAttId
     * @param startTimestamp
     * @param listener
     */
    void saveStudyPeriod(int resId, int moduleId, int actAttId, String startTimestamp, IActionCallbackListener listener);

}
