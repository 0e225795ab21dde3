/*
 * Carries the data of one training class detail screen as a single response object. It holds a
 * TrainDetailEntity, lists of trainings, offline courses, offline and online examinations and
 * course resources, a survey, and scalar course and enrollment values. It has no logic: callers
 * fill it through the setters and read it back through the getters. Every list getter returns the
 * stored reference as is, so changes a caller makes to a returned list are visible through this
 * object.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.examine.ExamineTestEntity;
import com.velsatia.zgxy.model.app.study.CourseResEntity;
import com.velsatia.zgxy.model.app.train.OfflineCourseListEntity;
import com.velsatia.zgxy.model.app.train.OfflineExamineEntity;
import com.velsatia.zgxy.model.app.train.TrainDetailEntity;
import com.velsatia.zgxy.model.app.train.TrainSurveyEntity;
import com.velsatia.zgxy.model.app.train.TrainingListEntity;

import java.util.List;

public class TrainClassDetailApiResponse extends ApiResponse {

    private TrainDetailEntity detailEntity;

    private List<TrainingListEntity> trainingList;

    private List<OfflineCourseListEntity> offlineCourseList;

    private List<OfflineExamineEntity> offlineExamineList;

    /**
     * Online examinations use ExamineTestEntity, a different type from the OfflineExamineEntity
     * used for offline ones, so the two lists cannot be merged without conversion.
     */
    private List<ExamineTestEntity> onlineExamineList;

    private String courseName;

    private int courseId;

    private String courseImg;

    private String endDate;

    private int enrollId;

    public List<OfflineCourseListEntity> getOfflineCourseList() {
        return offlineCourseList;
    }

    public void setOfflineCourseList(List<OfflineCourseListEntity> offlineCourseList) {
        this.offlineCourseList = offlineCourseList;
    }

    public List<OfflineExamineEntity> getOfflineExamineList() {
        return offlineExamineList;
    }

    public void setOfflineExamineList(List<OfflineExamineEntity> offlineExamineList) {
        this.offlineExamineList = offlineExamineList;
    }

    public TrainDetailEntity getDetailEntity() {
        return detailEntity;
    }

    public void setDetailEntity(TrainDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
    }

    public List<ExamineTestEntity> getOnlineExamineList() {
        return onlineExamineList;
    }

    public void setOnlineExamineList(List<ExamineTestEntity> onlineExamineList) {
        this.onlineExamineList = onlineExamineList;
    }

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
     * Dates are kept as plain strings; nothing here parses them, checks their format or checks
     * that endDate follows startDate.
     */
    private String startDate;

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

    public int getActAttId() {
        return actAttId;
    }

    public void setActAttId(int actAttId) {
        this.actAttId = actAttId;
    }

    /**
     * actAttId is declared below its accessors, which Java allows. It is an int, so an unset value
     * reads as 0, as do courseId and enrollId.
     */
    private int actAttId;
    private TrainSurveyEntity surveyEntity;

    private List<CourseResEntity> resourceList;

    public TrainSurveyEntity getSurveyEntity() {
        return surveyEntity;
    }

    public void setSurveyEntity(TrainSurveyEntity surveyEntity) {
        this.surveyEntity = surveyEntity;
    }
    public List<CourseResEntity> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<CourseResEntity> resourceList) {
        this.resourceList = resourceList;
    }

    /**
     * The accessors for trainingList are spelled getTraningList and setTraningList, so anything
     * that finds properties by method name sees the property under that spelling, not under the
     * field name.
     */
    public List<TrainingListEntity> getTraningList() {
        return trainingList;
    }

    public void setTraningList(List<TrainingListEntity> trainingList) {
        this.trainingList = trainingList;
    }
}
