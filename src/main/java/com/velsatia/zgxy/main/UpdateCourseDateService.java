/*
 * Sends the saved play positions of downloaded courses in one request. On each start it loads the
 * rows not yet uploaded from DBDownloadController and posts them through
 * AppActionImpl.savePositionSubmit as a positionList JSON string. The rows are marked uploaded
 * when the server answers code 0. The service stops itself on every outcome, and onBind returns
 * null, so it cannot be bound.
 */
package com.velsatia.zgxy.main;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.core.db.DBDownloadController;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.app.study.CourseResEntity;
import com.velsatia.zgxy.utils.log.MyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传离线时保存在本地的播放位置（已下载课程），上传完成后标记为已上传并结束服务
 */
public class UpdateCourseDateService extends Service {

    private DBDownloadController mDBDownloadController;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Kept in a field so the callback can mark the rows after the request returns.
        mDBDownloadController = new DBDownloadController();
        // final so the callback marks exactly the rows that were sent, even if more positions are
        // saved in the meantime.
        final List<CourseResEntity> needUpdataList = mDBDownloadController.getAllResNotUpdata();
        if (needUpdataList == null || needUpdataList.size() == 0) {
            stopSelf();
            // With START_NOT_STICKY the system does not restart the service after the process
            // dies, so unsent rows wait for the next explicit start.
            return START_NOT_STICKY;
        }

        new AppActionImpl(getApplicationContext()).savePositionSubmit(getPositionParams(needUpdataList),
                new IApiCallbackListener<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // Only code 0 marks the rows as sent; otherwise they are sent again on the
                        // next start.
                        if (response.getCode() == 0) {
                            mDBDownloadController.updataPositionState(needUpdataList, true);
                        }
                        stopSelf();
                    }

                    @Override
                    public void onFailure(String errorNo, String strMsg) {
                        MyLog.e("savePositionSubmit failed: " + strMsg);
                        stopSelf();
                    }
                });
        return START_NOT_STICKY;
    }

    /**
     * 播放位置列表，以 JSON 数组放在 positionList 中，每项为 actAttId、moduleId、playPosition、completedFlag
     */
    private Map<String, String> getPositionParams(List<CourseResEntity> list) {
        List<Map<String, Integer>> positions = new ArrayList<>();
        for (CourseResEntity res : list) {
            Map<String, Integer> item = new HashMap<>();
            item.put("actAttId", res.getCourseActAttId());
            item.put("moduleId", res.getModuleId());
            item.put("playPosition", res.getPlayPosition());
            item.put("completedFlag", res.getCompletedFlag());
            positions.add(item);
        }
        Map<String, String> map = new HashMap<>();
        // Example: one row with actAttId 12, moduleId 3, playPosition 450 and completedFlag 1
        // becomes a one-element array holding those four keys. The keys inside each object follow
        // HashMap order, which is not fixed.
        map.put("positionList", new Gson().toJson(positions));
        return map;
    }
}
