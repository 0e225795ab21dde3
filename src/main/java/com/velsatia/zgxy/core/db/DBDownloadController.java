/*
 * Reads, saves and deletes downloaded courses and their resources through the shared LiteOrm
 * instance held in DBHelper. Course queries bind 0 for _userId and list the newest download first.
 * Resource writes first update rows that match the local path, then save the whole entity.
 * DBHelper.getLiteOrm must have run before any method here, because every call goes through
 * DBHelper.liteOrm.
 */
package com.velsatia.zgxy.core.db;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.model.app.study.CourseResEntity;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.DateUtil;

import java.util.HashMap;
import java.util.List;

public class DBDownloadController {
    public List<CourseEntity> getAllCourse(int userId){
        // Binds 0 as the _userId value and sorts by _downloadtime in descending order, so the most
        // recently downloaded course comes first.
        QueryBuilder queryBuilder = new QueryBuilder(CourseEntity.class).where("_userId = ? ", 0).appendOrderDescBy("_downloadtime");
        return DBHelper.liteOrm.query(queryBuilder);
    }
    public CourseEntity addCourse(CourseEntity model){
        // A download time of zero counts as unset, so it is stamped with the current time,
        // formatted to the second and parsed back to milliseconds.
        if(model.getDownloadTime() == 0){
            model.setDownloadTime(DateUtil.getMillis(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss")));
            MyLog.e("addCourse downloadtime = "+model.getDownloadTime());
        }
        long result = DBHelper.liteOrm.save(model);
        // A save result of zero or less is returned to the caller as null.
        if(result <= 0)
            return null;
        return model;
    }
    public boolean deleteCourse(CourseEntity model){
        // True only when exactly one row was deleted.
        return DBHelper.liteOrm.delete(model) == 1;
    }
    public List<CourseResEntity> getAllRes(int userId){
        QueryBuilder queryBuilder = new QueryBuilder(CourseResEntity.class).where("_userId = ? ", 0);
        return DBHelper.liteOrm.query(queryBuilder);
    }
    public List<CourseResEntity> getAllResNotUpdata(){
        // Selects resources whose _isUpdata flag is false.
        QueryBuilder queryBuilder = new QueryBuilder(CourseResEntity.class).where("_isUpdata= ?",false);
        return DBHelper.liteOrm.query(queryBuilder);
    }
    public CourseResEntity addResTask(CourseResEntity model){
        HashMap<String,Object> columnMap = new HashMap<>();
        columnMap.put("_state", model.getState());
        // Updates only the _state column on rows that share the entity's local path; the save
        // after it then writes the full entity.
        DBHelper.liteOrm.update(new WhereBuilder(CourseResEntity.class).where("_localPath = ? ", model.getLocalPath()), new ColumnsValue(columnMap), ConflictAlgorithm.Fail);
        long result = DBHelper.liteOrm.save(model);
        if(result <= 0)
            return null;
        return model;
    }
    public CourseResEntity addPositionTask(CourseResEntity model){
        HashMap<String,Object> columnMap = new HashMap<>();
        columnMap.put("_playPosition", model.getPlayPosition());
        columnMap.put("_isUpdata", model.isUpdata());
        columnMap.put("completedFlag",model.getCompletedFlag());
        // Uses the same two-step write as addResTask, but pushes play position, the _isUpdata flag
        // and completedFlag by local path.
        DBHelper.liteOrm.update(new WhereBuilder(CourseResEntity.class).where("_localPath = ? ", model.getLocalPath()), new ColumnsValue(columnMap), ConflictAlgorithm.Fail);
        long result = DBHelper.liteOrm.save(model);
        if(result <= 0)
            return null;
        return model;
    }
    public Boolean updataPositionState(List<CourseResEntity> needUpdataList,Boolean state){
        // Sets _isUpdata to the given state on every entity in the list; the method returns true
        // whatever the update returned.
        DBHelper.liteOrm.update(needUpdataList,new ColumnsValue(new String[]{"_isUpdata"},new Object[]{state}),ConflictAlgorithm.Fail);
        return true;
    }
}
