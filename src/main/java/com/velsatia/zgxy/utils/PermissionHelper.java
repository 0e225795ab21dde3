/*
 * Checks runtime permissions and asks the user only for those in a group that are still missing.
 * There are two fixed groups, camera with storage and storage alone, each with its own request
 * code (1 and 2) so that onRequestPermissionsResult can tell them apart. The verify methods return
 * at once and do not wait for or report the user's answer.
 */
package com.velsatia.zgxy.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Content: 运行时权限检查与申请
 */
public class PermissionHelper {

    // 申请相机（拍照并读写图片）权限的请求码
    private static final int REQUEST_CAMERA = 1;
    // 申请存储权限的请求码
    private static final int REQUEST_EXTERNAL_STORAGE = 2;

    /**
     * This group also contains both storage permissions, so granting it covers everything
     * PERMISSIONS_STORAGE asks for.
     */
    private static final String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 是否已有某个权限
     *
     * @param context    上下文
     * @param permission 权限名，如 Manifest.permission.CAMERA
     * @return 已授予时为 true
     */
    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 拍照、选图前申请相机和存储权限；已全部授予时不弹出申请
     */
    public static void verifyCameraPermissions(Activity activity) {
        requestMissing(activity, PERMISSIONS_CAMERA, REQUEST_CAMERA);
    }

    /**
     * 申请读写存储权限；已全部授予时不弹出申请
     */
    public static void verifyStoragePermissions(Activity activity) {
        requestMissing(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
    }

    // Asks only for the permissions not yet granted. The answer arrives in the activity's
    // onRequestPermissionsResult.
    private static void requestMissing(Activity activity, String[] permissions, int requestCode) {
        // Example: with CAMERA already granted, the camera group requests only the two storage
        // permissions, under code 1.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!checkPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        // When everything is already granted, no dialog appears and onRequestPermissionsResult is
        // not called, so a caller should check the permission rather than wait for a callback.
        if (missing.size() > 0) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
        }
    }
}
