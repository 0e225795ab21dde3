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
     * @param courseId
     * @param resourceId
     * @param position
     * @param duration
     * @param listener
     */
    void savePlayPosition(int courseId, int resourceId, int position, int duration, IActionCallbackListener listener);

    /**
     * 获取课程列表，带catalogkey和catalogNaem
     *
     * @param catalogId
     * @param levelId
     * @param listener
     */
    void getCourseListForCatalogId(int catalogId, int levelId, String catalogKey, IActionCallbackListener listener);

    /**
     * 获取必修课程
     *
     * @param courseId
     * @param listener
     */
    void getCourseListForRequired(int courseId, IActionCallbackListener listener);

    /**
     * 获取推荐
     *
     * @param courseId
     * @param listener
     */
    void getCourseListForRecommed(int courseId, IActionCallbackListener listener);

    /**
     * 获取品格课程分类
     *
     * @param courseId
     * @param listener
     */
    void getCourseListForCatalog(int courseId, int page, IActionCallbackListener listener);

    /**
     * 获取返回课程搜索结果
     *
     * @param courseId
     * @param listener
     */
    void getCourseListForSearch(int courseId, String searchKey, IActionCallbackListener listener);

    /**
     * 获取阅读列表
     *
     * @param courseId
     * @param listener
     */
    void getCourseListForRead(int courseId, IActionCallbackListener listener);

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
     * @param attendanceId
     * @param status
     * @param listener
     */
    void saveResourceAttendance(int courseId, int resoureId, int attendanceId, int status, IActionCallbackListener listener);

    /**
     * 提交播放时长
     *
     * @param courseId
     * @param resourceId
     * @param playDuration
     * @param localPlayDate
     * @param listener
     */
    void saveStudyPeriod(int courseId, int resourceId, int playDuration, String localPlayDate, IActionCallbackListener listener);

}
