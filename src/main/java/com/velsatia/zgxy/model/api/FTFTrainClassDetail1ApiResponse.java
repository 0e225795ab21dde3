/*
 * Extends ApiResponse with everything about one face-to-face training class: course basics, start
 * and end dates as strings, enroll and attendance ids, a detail entity, a survey entity, and five
 * separate lists for offline courses, offline exams, online exams, preview resources and training
 * materials. Every member is a plain accessor with no logic, so the fields are independent and
 * none is checked or derived from another. The int ids default to 0 and each object or list
 * defaults to null until set, so callers reading any list must allow for null.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.examine.ExamineTestEntity;
import com.velsatia.zgxy.model.app.study.CourseResEntity;
import com.velsatia.zgxy.model.app.train.FTFTrainDetailEntity;
import com.velsatia.zgxy.model.app.train.FTFTrainSurveyEntity;
import com.velsatia.zgxy.model.app.train.FTFTrainingListEntity;
import com.velsatia.zgxy.model.app.train.OfflineCourseListEntity;
import com.velsatia.zgxy.model.app.train.OfflineExamineEntity;

import java.util.List;

public class FTFTrainClassDetail1ApiResponse extends ApiResponse{

    //          ：课程id
    private int courseId;
    //          ：课程图片
    private String courseImg;
    //          ：课程名字
    private String courseName;
    //          开始时间
    private String startDate;
    //          结束时间
    private String endDate;
    //          活动报名id
    private int enrollId;
    //          活动出勤id
    private int actAttId;
    //          线下培训详情
    private FTFTrainDetailEntity detailEntity;
    //          线下课程列表
    private List<OfflineCourseListEntity> offlineCourseList;
    //          线下考试列表
    private List<OfflineExamineEntity> offlineExamineList;
    //          线上考试列表
    private List<ExamineTestEntity> onlineExamineList;
    //          课前预习列表
    private List<CourseResEntity> resourceList;
    //          课前调研详情
    private FTFTrainSurveyEntity surveyEntity;
    //          培训资料列表
    private List<FTFTrainingListEntity> trainingList;

    /**
     * Returns the stored offline course list itself rather than a copy, or null if it was never
     * set.
     */
    public List<OfflineCourseListEntity> getOfflineCourseList() {
        return offlineCourseList;
    }

    public void setOfflineCourseList(List<OfflineCourseListEntity> offlineCourseList) {
        this.offlineCourseList = offlineCourseList;
    }

    /**
     * Offline exams use OfflineExamineEntity, a different type from the online exam list.
     */
    public List<OfflineExamineEntity> getOfflineExamineList() {
        return offlineExamineList;
    }

    public void setOfflineExamineList(List<OfflineExamineEntity> offlineExamineList) {
        this.offlineExamineList = offlineExamineList;
    }

    public FTFTrainDetailEntity getDetailEntity() {
        return detailEntity;
    }

    public void setDetailEntity(FTFTrainDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
    }

    /**
     * Online exams reuse ExamineTestEntity, the same entry type the exam test list response
     * carries.
     */
    public List<ExamineTestEntity> getOnlineExamineList() {
        return onlineExamineList;
    }

    public void setOnlineExamineList(List<ExamineTestEntity> onlineExamineList) {
        this.onlineExamineList = onlineExamineList;
    }

    /**
     * courseId defaults to 0 when never set, so 0 cannot be told apart from a missing id.
     */
    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * Dates are kept as the strings that were set; nothing here parses or compares them, so
     * startDate and endDate are not checked to be in order.
     */
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getEnrollId() {
        return enrollId;
    }

    public void setEnrollId(int enrollId) {
        this.enrollId = enrollId;
    }

    /**
     * Carries the same attendance id name as FTFTrainClassEnrollApiResponse and is independent of
     * enrollId.
     */
    public int getActAttId() {
        return actAttId;
    }

    public void setActAttId(int actAttId) {
        this.actAttId = actAttId;
    }

    /**
     * The survey is a single entity, not a list, and is null until set.
     */
    public FTFTrainSurveyEntity getSurveyEntity() {
        return surveyEntity;
    }

    public void setSurveyEntity(FTFTrainSurveyEntity surveyEntity) {
        this.surveyEntity = surveyEntity;
    }

    /**
     * Preview resources reuse CourseResEntity from the study package.
     */
    public List<CourseResEntity> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<CourseResEntity> resourceList) {
        this.resourceList = resourceList;
    }

    /**
     * The accessors are spelled getTraningList and setTraningList while the field is trainingList,
     * so callers must use the Traning spelling.
     */
    public List<FTFTrainingListEntity> getTraningList() {
        return trainingList;
    }

    public void setTraningList(List<FTFTrainingListEntity> trainingList) {
        this.trainingList = trainingList;
    }
}
