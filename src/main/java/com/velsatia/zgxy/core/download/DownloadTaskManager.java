/*
 * A singleton that links network download tasks to course and resource records in the database. It
 * keeps an in-memory copy of the stored courses and reloads it after most writes. It maps each
 * resource path to a URL before adding, pausing, removing or looking up that path's task. An
 * executor listener registered in the constructor finds the DownloadInfo of each ended task,
 * copies its state onto the resource with the matching local path, saves it and notifies the
 * optional end listener.
 */
package com.velsatia.zgxy.core.download;

import com.velsatia.zgxy.api.net.Download;
import com.velsatia.zgxy.api.utils.ApiConstants;
import com.velsatia.zgxy.core.db.DBDownloadController;
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.model.app.study.CourseResEntity;
import com.velsatia.zgxy.okhttp.server.download.DownloadInfo;
import com.velsatia.zgxy.okhttp.server.task.ExecutorWithListener;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.StrUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @类的用途: 课程下载到本地  可下载很多课程
 */
public class DownloadTaskManager {
    /**
     * User id that prefixes every generated database id; it starts at 0.
     */
    private int mUserId = 0;
    private DownloadTaskEndListaner mDownloadTaskListener;
    private DBDownloadController mDBDownloadController = new DBDownloadController();
    /**
     * Loaded from the database when the singleton is built, because field initializers run before
     * the constructor body.
     */
    private List<CourseEntity> mCourseList = mDBDownloadController.getAllCourse(mUserId);
    private Download mDownload = Download.getInstance();

    /**
     * The JVM creates INSTANCE on the first call to any getImpl overload, and class initialization
     * makes that creation thread-safe.
     */
    private static final class HolderClass {
        private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();
    }

    public static DownloadTaskManager getImpl() {
        return HolderClass.INSTANCE;
    }
    public static DownloadTaskManager getImpl(int userId){
        return HolderClass.INSTANCE.setUserId(userId);
    }
    /**
     * Replaces any end listener set before, since only one is held at a time.
     */
    public static DownloadTaskManager getImpl(DownloadTaskEndListaner downloadTaskListener){
        HolderClass.INSTANCE.mDownloadTaskListener = downloadTaskListener;
        return HolderClass.INSTANCE;
    }
    private DownloadTaskManager(){
        mDownload.getDownloadManager().getThreadPool().getExecutor().addOnTaskEndListener(new ExecutorWithListener.OnTaskEndListener() {
            @Override
            public void onTaskEnd(Runnable runnable) {
                if(runnable == null) return;
                DownloadInfo downloadInfo = null;
                List<DownloadInfo> dList =  mDownload.getAllTask();
                for (DownloadInfo downloadInfo1 : dList){
                    // Compares the ended runnable with each task's runnable by identity to find
                    // the DownloadInfo that finished.
                    if(downloadInfo1.getTask() != null && downloadInfo1.getTask().getRunnable() != null && runnable == downloadInfo1.getTask().getRunnable()){
                        downloadInfo = downloadInfo1;
                        break;
                    }
                }
               if(downloadInfo == null) return;
               // Reassigning mCourseList inside the loop does not affect this iteration, which
               // continues over the list object it started with.
               for (CourseEntity course : mCourseList){
                    List<CourseResEntity> crList = course.getDownloadResList();
                    for (CourseResEntity courseRes:crList){
                        // A resource whose local path equals the task's target path gets the final
                        // state and is saved; the cache is then reloaded and the end listener
                        // notified.
                        if(downloadInfo.getTargetPath().equals(courseRes.getLocalPath())){
                            courseRes.setState(downloadInfo.getState());
                            mDBDownloadController.addResTask(courseRes);
                            mCourseList = mDBDownloadController.getAllCourse(mUserId);
                            MyLog.e("OnTaskEndListener = "+courseRes.getState()+"    "+courseRes.getDbId());
                            if(mDownloadTaskListener != null)
                                mDownloadTaskListener.OnTaskEndListener();
                        }
                    }
               }
            }
        });
    }
    /**
     * Reloads the course list using mUserId and returns this so that getImpl(int) can return it.
     */
    private DownloadTaskManager setUserId(int userId){
        mCourseList = mDBDownloadController.getAllCourse(mUserId);
        return this;
    }
    public List<CourseEntity> getCourseList(){
        // Always re-reads from the database, so the list returned reflects saved rows and not
        // earlier cache edits.
        mCourseList = mDBDownloadController.getAllCourse(mUserId);
        return mCourseList;
    }
    public void getCourseDbId(CourseEntity entity){
        // User and course ids joined with "_", e.g. user 0 and course 12 give "0_12".
        entity.setDbId(""+mUserId+"_"+ entity.getCourseId());
        entity.setUserId(mUserId);
    }
    public void getResDbId(int courseId,CourseResEntity entity){
        // User, course and resource ids joined with "_", e.g. 0, 12, 5 give "0_12_5".
        entity.setDbId(""+mUserId+"_"+courseId+"_"+ entity.getResId());
        entity.setUserId(mUserId);
    }
    /**
     * 查询课程是否在本地
     * @param dbId
     * @return
     */
    public CourseEntity getCourseByDBId(String dbId) {
        if(StrUtil.isEmpty(dbId)) return null;
        // Searches only the cached list and never queries the database.
        for(CourseEntity course : mCourseList){
            if(course.getDbId() != null && course.getDbId().equals(dbId))
                return course;
        }
        return null;
    }


    public DownloadInfo getResDownloadInfo(CourseEntity course,CourseResEntity courseRes){
        String url = "";
        // Paths starting with "resources" get a URL built from the API base; "http" paths are used
        // as they are; others stay empty.
        if(courseRes.getResPath().startsWith("http") || courseRes.getResPath().startsWith("resources")){
            if(courseRes.getResPath().startsWith("resources")){
                url = ApiConstants.API_URL+ courseRes.getResPath();
            }else{
                url = courseRes.getResPath();
            }
        }
        // Paths that match neither prefix look up the empty URL.
        return mDownload.getDownloadInfo(url);
    }
    /**
     * Applies the same URL mapping as the overload above, but from a bare path.
     */
    public DownloadInfo getResDownloadInfo(String resPath){
        String url = "";
        if(resPath.startsWith("http") || resPath.startsWith("resources")){
            if(resPath.startsWith("resources")){
                url = ApiConstants.API_URL+ resPath;
            }else{
                url = resPath;
            }
        }
        return mDownload.getDownloadInfo(url);
    }

    /**
     * 判断某个资源是否下载完成，下载完成就赋值localpath
     * @param resEntity  资源实体
     * @return true = 下载完成
     */
    public boolean isDownloadFinish(CourseResEntity resEntity){
        // A resource counts as finished only when the task state is 4 and the target file still
        // exists; only then is its localPath set.
        DownloadInfo downloadInfo = getResDownloadInfo(resEntity.getResPath());
        if(downloadInfo != null && downloadInfo.getState() == 4){
            File file = new File(downloadInfo.getTargetPath());
            if(!file.exists()) return false;
            resEntity.setLocalPath(downloadInfo.getTargetPath());
            return true;
        }
        return false;
    }

    /**
     * 判断这个资源是否已经在数据库中，在就更新 不在就添加
     */
    public CourseResEntity addResTask(CourseResEntity courseRes){
        // Delegates to the controller, which updates rows by local path and then saves the entity.
        CourseResEntity result = mDBDownloadController.addResTask(courseRes);
        if(result != null)
            MyLog.e("addResTask add model = "+result.getLocalPath());
        return result;
    }

    /**
     * 删除课程中所以资源,并删除下载任务
     */
    public boolean deleteCourseTask(CourseEntity courseEntity){
        if(courseEntity == null) return false;
        String url = "";
        List<CourseResEntity> resList = courseEntity.getDownloadResList();
        // Paths starting with neither "http" nor "resources" reuse the URL from the previous
        // resource, or the empty string if none yet.
        if(resList != null && resList.size() > 0){
            for (CourseResEntity courseRes : resList){
                if(courseRes == null)
                    continue;
                if(courseRes.getResPath().startsWith("http") || courseRes.getResPath().startsWith("resources")){
                    if(courseRes.getResPath().startsWith("resources")){
                        url = ApiConstants.API_URL+ courseRes.getResPath();
                    }else{
                        url = courseRes.getResPath();
                    }
                }
                mDownload.removeTask(url);
            }
        }
        // The cached list is reloaded only when exactly one row was deleted.
        boolean result = mDBDownloadController.deleteCourse(courseEntity);
        if(result) {
            mCourseList = mDBDownloadController.getAllCourse(mUserId);
        }
        return result;
    }


    /**
     * 增加课程数据到数据库 判断是更新还是添加
     * @param courseEntity
     */
    public CourseEntity addCourse(CourseEntity courseEntity){
        if(courseEntity == null || courseEntity.getDownloadResList() == null)
            return null;
        // Looks up an existing course by dbId in the cache; if one is found, the cached copy is
        // replaced by the newly saved entity.
        CourseEntity local = getCourseByDBId(courseEntity.getDbId());
        if(local != null){
            //覆盖
            mCourseList.remove(local);
            CourseEntity entity = mDBDownloadController.addCourse(courseEntity);
            mCourseList.add(entity);
            return entity;
        }else{
            CourseEntity result = mDBDownloadController.addCourse(courseEntity);
            if(result != null)
                mCourseList.add(result);
            return result;
        }
    }
    /**
     * 根据DownloadState，确定点击时是开始下载还是暂停
     *
     * @param courseEntity
     * @param holder
     */
    public void download(CourseEntity courseEntity,CourseResEntity courseRes, List<CourseResEntity> resList,DownloadItemViewHolder holder) {
        // A holder with no bound info is treated as a first download.
        if (holder.downloadInfo == null) {
            //首次下载
            startDownload(courseEntity, courseRes,resList, holder);
        } else {
            //再次点击 继续暂停
            switch (holder.downloadInfo.getState()) {
                // State 2 pauses, and states 0, 3 and 5 restart; other states such as 1 and 4 do
                // nothing.
                case 2:
                    //下载中点击暂停
                    pauseDownload(courseRes);
                    break;
                case 0:
                case 3:
                case 5:
                    //未开始、暂停和错误时重新开始
                    startDownload(courseEntity,courseRes,resList, holder);
                    break;
            }
        }
    }
    /**
     * 开始下载
     * @param holder
     */
    public void startDownload(CourseEntity courseEntity,CourseResEntity courseRes, List<CourseResEntity> son,DownloadItemViewHolder holder) {
        // Sets the course dbId from mUserId and the course id before any resource ids are built
        // from it.
        getCourseDbId(courseEntity);//生成“课程“的dbid
        for(CourseResEntity courseResEntity : son){
            // Only the resource whose resId matches the clicked one gets a task, a local path and
            // state 1; every resource still gets a dbId if it lacks one.
            if(courseResEntity.getResId() == courseRes.getResId()){
                String url = null;
                if(courseResEntity.getResPath().startsWith("http") || courseResEntity.getResPath().startsWith("resources")){
                    if(courseResEntity.getResPath().startsWith("resources")){
                        url = ApiConstants.API_URL+ courseResEntity.getResPath();
                    }else{
                        url = courseResEntity.getResPath();
                    }
                }
                // url stays null for paths starting with neither "http" nor "resources".
                DownloadInfo downloadInfo = mDownload.addTask(url, holder.downloadListener);
                courseResEntity.setLocalPath(downloadInfo.getTargetPath());
                courseResEntity.setState(1);
                MyLog.e("startDownload LocalPath = "+courseResEntity.getLocalPath());
            }
            if(StrUtil.isEmpty(courseResEntity.getDbId()))
                getResDbId(courseEntity.getCourseId(),courseResEntity);
        }
        // Replaces the course's resource list with a new list holding all of son, so the saved
        // course carries every resource.
        courseEntity.setDownloadResList(new ArrayList<CourseResEntity>());
        courseEntity.getDownloadResList().addAll(son);
        // Saves or overwrites the course through addCourse, then notifies the end listener.
        addCourse(courseEntity);
        if(mDownloadTaskListener != null)
            mDownloadTaskListener.OnTaskEndListener();
    }

    /**
     * 暂停下载
     *
     * @param courseRes
     */
    public void pauseDownload(CourseResEntity courseRes) {
        // Uses the same URL mapping as getResDownloadInfo; paths that match neither prefix pause
        // the empty URL.
        String url = "";
        if(courseRes.getResPath().startsWith("http") || courseRes.getResPath().startsWith("resources")){
            if(courseRes.getResPath().startsWith("resources")){
                url = ApiConstants.API_URL+ courseRes.getResPath();
            }else{
                url = courseRes.getResPath();
            }
        }
        mDownload.pauseTask(url);
    }

    /**
     * Detaches the listener from each resource's download and skips resources that have no task.
     */
    public void removeResListener(List<CourseResEntity> list){
        if(list == null)
            return;
        for(CourseResEntity courseResEntity : list){
            DownloadInfo downloadInfo = getResDownloadInfo(courseResEntity.getResPath());
            if(downloadInfo != null)
                downloadInfo.removeListener();
        }
    }
    public void pauseAllTask() {
        mDownload.pauseAllTask();
    }

    /**
     * Counts every task that the download manager holds, whatever its state.
     */
    public int getAllTaskSize() {
        return mDownload.getAllTask().size();
    }
}
