/*
 * Describes one resource of a course module and doubles as a LiteOrm row of the course_res table,
 * holding that resource's download and playback state for a user. The COL_ constants at the top
 * repeat the @Column names so queries can refer to columns by constant, and each one must stay
 * equal to its annotation. Rows are keyed by a dbId string that the caller builds. CourseEntity
 * reaches these rows through its one-to-many mDownloadResList.
 */
package com.velsatia.zgxy.model.app.study;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * 课程资源
 */
@Table(value = "course_res")
public class CourseResEntity implements Serializable {

    /**
     * 数据库id
     */
    public static final String COL_DBID = "_dbId";
    /**
     * userId
     */
    public static final String COL_USERID = "_userId";
    /**
     * 目录id - 课程id - actAttId
     */
    public static final String COL_ACTATTID = "_actAttId";
    /**
     * 下载id
     */
    public static final String COL_DOWNLOADID = "_downloadId";
    /**
     * 资源path
     */
    public static final String COL_PATH = "_resPath";

    /**
     * 本地文件路径
     */
    public static final String COL_LOCALPATH = "_localPath";
    /**
     * 资源更新状态
     */
    public static final String COL_UPDATA = "_isUpdata";
    /**
     * 播放长度 - 毫秒值
     */
    public static final String COL_POSITION = "_playPosition";
    /**
     * 下载状态
     */
    public static final String COL_STATE = "_state";

    public static final String COL_COMPLETEDFLAG = "completedFlag";

    private String courseName;// 课程名称
    /**
     * userId is stored in _userId (COL_USERID), so rows can be filtered per user through that
     * constant.
     */
    @Column("_userId")
    private int userId;// userId
    @Column("_dbId")
    @PrimaryKey(AssignType.BY_MYSELF)
    @NotNull
    private String dbId; // 标识- 模块ID_课程ID_资源Id

    private int resId; //资源id
    private String resType;// 资源类型；课程，考试，微课
    private String resUrl;// 预览url
    private String resContent;// 内容
    private int moduleId;//模块id
    private String moduleName;// 模块名称
    private int allowEnter;// 是否允许进入该模块下的考试 0 否 1 是(默认) -1 已经有考试记录
    private String startTimestamp;// 考试开始地址
    private int downloadId;// 下载id
    /**
     * state, completedFlag and allowEnter are raw ints, and this class defines no named values for
     * them, so callers compare the numbers directly.
     */
    @Column("_state")
    private int state;// 下载状态
    @Column("completedFlag")
    private int completedFlag; // 模块是否已经完成
    @Column(value = "_resPath")
    @NotNull
    private String resPath;// 资源地址
    /**
     * Despite the field's name, it is stored under _actAttId (COL_ACTATTID), and its accessors are
     * getCourseActAttId and setCourseActAttId.
     */
    @Column("_actAttId")
    private int courseActAttId; //课程id（后台没有）
    @Column("_localPath")
    private String localPath; // 本地播放地址 - 文件路径

    private String filePath;
    private String htmlFilePath;
    private String pdfFilePath;

    /**
     * The play position is an int of milliseconds, which caps it near 24.8 days (Integer.MAX_VALUE
     * ms) before it overflows.
     */
    @Column(value = "_playPosition")
    private int playPosition; // 播放长度 -  毫秒值
    // 资源更新状态(针对已经下载的目录)
    @Column(value = "_isUpdata")
    private boolean isUpdata;// 是否有更新


    public int getCompletedFlag() {
        return completedFlag;
    }

    public void setCompletedFlag(int completedFlag) {
        this.completedFlag = completedFlag;
    }

    /**
     * The getter shares the field's name isUpdata, and setUpdata drops the is prefix; the value is
     * persisted under _isUpdata (COL_UPDATA) and defaults to false.
     */
    public boolean isUpdata() {
        return isUpdata;
    }

    public void setUpdata(boolean updata) {
        isUpdata = updata;
    }

    public int getCourseActAttId() {
        return courseActAttId;
    }

    public void setCourseActAttId(int courseActAttId) {
        this.courseActAttId = courseActAttId;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public int getAllowEnter() {
        return allowEnter;
    }

    public void setAllowEnter(int allowEnter) {
        this.allowEnter = allowEnter;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getResPath() {
        return resPath;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getResContent() {
        return resContent;
    }

    public void setResContent(String resContent) {
        this.resContent = resContent;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getPdfFilePath() {
        return pdfFilePath;
    }

    public void setPdfFilePath(String pdfFilePath) {
        this.pdfFilePath = pdfFilePath;
    }

    public String getHtmlFilePath() {
        return htmlFilePath;
    }

    public void setHtmlFilePath(String htmlFilePath) {
        this.htmlFilePath = htmlFilePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}
