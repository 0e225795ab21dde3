/*
 * Holds one course's details and doubles as the LiteOrm row of the course table, keyed by a dbId
 * string that the caller sets. Most fields are plain values with getters and setters. Three
 * columns are renamed through @Column and match the COL_ constants at the end, which queries can
 * use as column names. Downloaded resources sit in the course_res table through a one-to-many
 * mapping. The completion-condition list and the last note are marked @Ignore and so exist in
 * memory only.
 */
package com.velsatia.zgxy.model.app.study;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;
import com.velsatia.zgxy.model.app.mine.MineNoteEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程
 */
@Table("course")
public class CourseEntity implements Serializable {

    private String creator;
    private int zanId;
    private int shareId;
    /**
     * Flag-like ints such as compulsory, allowDownload, isAllowLearn, isPublic and isDelete stay
     * raw ints; no method here maps them to booleans, so callers compare the numbers themselves.
     */
    private int compulsory;//是否必修课程
    /**
     * The field is public and also reachable through getDownloadTime and setDownloadTime, so both
     * paths change the same value; it is stored under the column named by COL_DOWNLOADTIME.
     */
    @Column("_downloadtime")
    public long downloadTime; // 下载完成时间

    /**
     * These column names must stay equal to COL_USERID and COL_DBID below; changing one without
     * the other makes queries built from the constants miss the column.
     */
    @Column("_userId")
    private int userId;// userId
    @Column("_dbId")
    @PrimaryKey(AssignType.BY_MYSELF)
    @NotNull
    private String dbId; // 标识- 目录ID_课程ID
    private int courseId;
    private int actAttId; // 参与数
    private int allowDownload; // 是否允许下载

    private int collectId;// 收藏Id
    private int creditHours;    // 学时
    private int isAllowLearn;// 是否允许学习
    private int isPublic;// 是否公开 0:未公开；1：公开
    private String modifiedDate;// 课程信息修改时间
    private int viewTotal;// 浏览量
    private int alreadyShare;// 是否已分享 0 未分享，否则大于1的数
    private String objective;    // 课程介绍
    private String startDate;// 课程开始日期
    private String endDate;// 课程结束日期
    private int alreadyCollect;// 是否已收藏 0 未收藏，否则大于1的数
    private int isDelete;    // 是否删除 0:未删除;1：已删除
    private int alreadyZan;// 是否已点赞
    private int zanTotal;// 点赞数
    private int commentTotal; // 评价数
    private String courseDesc;
    private String knowldgeStr;
    private String completedConditionStr;// 完成条件
    private String courseImg;
    private String activityType;// 课程 考试 考核 问卷调查 微课
    private String courseName;
    /**
     * knowledgeList and tagList are held by reference: the getters return, and the setters store,
     * the caller's own list, so later changes to that list show through the entity.
     */
    private List<String> knowledgeList; // 搜察标签
    private List<String> tagList; // 栏目信息
    @Ignore
    private List<CompletedConditionEntity> completedConditionList;
    /**
     * LiteOrm stores these as CourseResEntity rows in course_res, linked one-to-many to this
     * course; the public field and getDownloadResList/setDownloadResList share the same list.
     */
    @Mapping(Relation.OneToMany)
    public ArrayList<CourseResEntity> mDownloadResList; // 下载资源

    @Ignore
    private MineNoteEntity noteEntity;// '最后一次笔记'

    // 是否是必修课程
    public int getCompulsory() {
        return compulsory;
    }

    public void setCompulsory(int compulsory) {
        this.compulsory = compulsory;
    }
    
    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getKnowldgeStr() {
        return knowldgeStr;
    }

    public void setKnowldgeStr(String knowldgeStr) {
        this.knowldgeStr = knowldgeStr;
    }

    public String getCompletedConditionStr() {
        return completedConditionStr;
    }

    public void setCompletedConditionStr(String completedConditionStr) {
        this.completedConditionStr = completedConditionStr;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public ArrayList<CourseResEntity> getDownloadResList() {
        return mDownloadResList;
    }

    public void setDownloadResList(ArrayList<CourseResEntity> mDownloadResList) {
        this.mDownloadResList = mDownloadResList;
    }

    public int getAllowDownload() {
        return allowDownload;
    }

    public void setAllowDownload(int allowDownload) {
        this.allowDownload = allowDownload;
    }

    /**
     * getDbId returns whatever the caller stored; nothing here builds or checks the composite
     * format, so callers must compose it the same way they later look it up.
     */
    public String getDbId() {
        return dbId;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public int getCollectId() {
        return collectId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public int getCreditHours() {
        return creditHours;
    }

    public void setCreditHours(int creditHours) {
        this.creditHours = creditHours;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getActAttId() {
        return actAttId;
    }

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public void setActAttId(int actAttId) {
        this.actAttId = actAttId;
    }

    public List<String> getKnowledgeList() {
        return knowledgeList;
    }

    public void setKnowledgeList(List<String> knowledgeList) {
        this.knowledgeList = knowledgeList;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getAlreadyShare() {
        return alreadyShare;
    }

    public void setAlreadyShare(int alreadyShare) {
        this.alreadyShare = alreadyShare;
    }

    public String getObjective() {
        return objective;
    }

    public void setObjective(String objective) {
        this.objective = objective;
    }

    public int getZanId() {
        return zanId;
    }

    public void setZanId(int zanId) {
        this.zanId = zanId;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getAlreadyZan() {
        return alreadyZan;
    }

    public void setAlreadyZan(int alreadyZan) {
        this.alreadyZan = alreadyZan;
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

    public int getZanTotal() {
        return zanTotal;
    }

    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    public int getAlreadyCollect() {
        return alreadyCollect;
    }

    public void setAlreadyCollect(int alreadyCollect) {
        this.alreadyCollect = alreadyCollect;
    }

    /**
     * This can return null, both for a new instance and after a database load, because the field
     * has no initializer and is not persisted.
     */
    public List<CompletedConditionEntity> getCompletedConditionList() {
        return completedConditionList;
    }

    public void setCompletedConditionList(List<CompletedConditionEntity> completedConditionList) {
        this.completedConditionList = completedConditionList;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public void setCourseDesc(String courseDesc) {
        this.courseDesc = courseDesc;
    }

    public int getViewTotal() {
        return viewTotal;
    }

    public void setViewTotal(int viewTotal) {
        this.viewTotal = viewTotal;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsAllowLearn() {
        return isAllowLearn;
    }

    public void setIsAllowLearn(int isAllowLearn) {
        this.isAllowLearn = isAllowLearn;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public MineNoteEntity getNoteEntity() {
        return noteEntity;
    }

    public void setNoteEntity(MineNoteEntity noteEntity) {
        this.noteEntity = noteEntity;
    }

    /**
     * 数据库id
     */
    public static final String COL_DBID = "_dbId";

    /**
     * 下载完成时间
     */
    public static final String COL_DOWNLOADTIME = "_downloadtime";
    /**
     * userId
     */
    public static final String COL_USERID = "_userId";

}
