/*
 * Turns the app's screen-level actions into calls on an IAppApi instance, adding input checks,
 * password handling, device details and local persistence along the way. Methods that take an
 * IActionCallbackListener unwrap the server response: code 0 goes to onSuccess, any other code
 * goes to onFailure with the code as text. Methods that take an IApiCallbackListener hand that
 * listener straight to the API. Login state is shared through the static CoreConstants.TOKEN and
 * through SharedPreferences entries for the user, token and project. Within this class only login,
 * getHome and getloggedInUser assign the token, while the other requests send whatever it holds at
 * that moment.
 */
package com.velsatia.zgxy.core.app;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.app.AppApiImpl;
import com.velsatia.zgxy.api.app.IAppApi;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.R;
import com.velsatia.zgxy.core.download.DownloadTaskManager;
import com.velsatia.zgxy.core.utils.CoreConstants;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.ApkVersionApiResponse;
import com.velsatia.zgxy.model.api.CollectApiResponse;
import com.velsatia.zgxy.model.api.HomeApiResponse;
import com.velsatia.zgxy.model.api.LoginApiResponse;
import com.velsatia.zgxy.model.api.ProjectListApiResponse;
import com.velsatia.zgxy.model.api.ZanApiResponse;
import com.velsatia.zgxy.model.app.ProjectEntity;
import com.velsatia.zgxy.model.app.UserEntity;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.Des3;
import com.velsatia.zgxy.utils.util.SerializableUtil;
import com.velsatia.zgxy.utils.util.SharedpreferencesUtil;
import com.velsatia.zgxy.utils.util.StrUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class AppActionImpl implements IAppAction {

    /**
     * A single API instance is created in the constructor, and every request from this object goes
     * through it.
     */
    private IAppApi mIApi;
    /**
     * These are paging values read by getAnnounceList and getCommentReplyList. Callers change them
     * before a request, because neither method takes a page argument.
     */
    public int page = 1;
    public int rp = 10;
    /**
     * This context is used for resources, the content resolver and SharedPreferences, so it must
     * stay valid for as long as responses can still arrive.
     */
    private Context mContext;

    public AppActionImpl(Context context) {
        mContext = context;
        mIApi = new AppApiImpl();
    }

    @Override
    public void getNewestAPK(final IActionCallbackListener callbackListener) {
        // The same wrapper is repeated in getHome, getProjectList, zan, collect and collectCancel.
        // A null response or a null listener reports nothing at all.
        mIApi.getNewestAPK(new IApiCallbackListener<ApkVersionApiResponse>() {

            @Override
            public void onSuccess(ApkVersionApiResponse t) {
                if (callbackListener != null && t != null) {
                    if (t.getCode() == 0) {
                        callbackListener.onSuccess(t);
                    } else {
                        // The server code becomes the error code and the message is left empty, so
                        // a response with code 3 reaches the listener as onFailure("3", "").
                        callbackListener.onFailure(String.valueOf(t.getCode()), "");
                    }

                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (callbackListener != null) {
                    callbackListener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void register(String loginName, String email, String password,
                         final IActionCallbackListener callbackListener) {
        try {//密码加密
            // The password is passed through Des3.encode before it is sent. If that throws, the
            // listener gets "ENCODE_ERROR" with the exception message and no request is made.
            password = Des3.encode(password);
        } catch (Exception e) {
            e.printStackTrace();
            if (callbackListener != null) {
                callbackListener.onFailure("ENCODE_ERROR", e.getMessage());
            }
            return;
        }

        mIApi.register(loginName, email, password,
                new IApiCallbackListener<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse t) {
                        if (callbackListener != null && t != null) {
                            if (t.getCode() == 0) {
                                callbackListener.onSuccess(t);
                            } else {
                                callbackListener.onFailure(String.valueOf(t.getCode()), "");
                            }

                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (callbackListener != null) {
                            callbackListener.onFailure(errorCode, errorMessage);
                        }
                    }
                });
    }

    @Override
    public void savePositionSubmit(Map<String, String> map,
                                   IApiCallbackListener listener) {
        // A null listener is only logged and the request is skipped. The same guard opens every
        // pass-through method below.
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // The map is sent unchanged along with the current token. The listener receives the raw
        // API response, with no check of the response code.
        mIApi.savePositionSubmit(CoreConstants.TOKEN, map, listener);
    }

    @Override
    public void saveTrainClassWithPhoto(String remark, String signAddress,
                                        double longitude, double latitude, Map<String, File> files, int courseId,
                                        String scanResult, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // The files and coordinates are forwarded untouched, so any checks on them are left to the
        // API layer.
        mIApi.saveTrainClassWithPhoto(CoreConstants.TOKEN, remark, signAddress,
                longitude, latitude, files, courseId, scanResult, listener);
    }

    @Override
    public void login(final String loginName, String deviceToken, String pushUserId, final IActionCallbackListener callbackListener) {
        // An empty or null login name fails right away with "PARAM_NULL" and a localized message,
        // before any device data is read.
        if (TextUtils.isEmpty(loginName)) {
            if (callbackListener != null) {
                callbackListener.onFailure("PARAM_NULL", mContext.getResources().getString(R.string.app_login_nameerror));
            }
            return;
        }

        // The device is identified by Settings.Secure.ANDROID_ID, even though the variable is
        // named imei.
        String imei = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        String osversion = android.os.Build.VERSION.RELEASE;
        String model = android.os.Build.MODEL;
        String vendor = android.os.Build.BRAND;
        String buildDisplay = android.os.Build.DISPLAY;

        // Each device field goes through StrUtil.encode with UTF-8 before it is placed in the
        // request.
        imei = StrUtil.encode(imei, "UTF-8");
        osversion = StrUtil.encode(osversion, "UTF-8");
        model = StrUtil.encode(model, "UTF-8");
        vendor = StrUtil.encode(vendor, "UTF-8");
        buildDisplay = StrUtil.encode(buildDisplay, "UTF-8");

        // buildDisplay is passed before model and vendor. The argument order here, not the order
        // the locals are declared in, must match IAppApi.login.
        mIApi.login(loginName, imei, osversion, buildDisplay, model, vendor, deviceToken, pushUserId, new IApiCallbackListener<LoginApiResponse>() {
            @Override
            public void onSuccess(LoginApiResponse t) {
                if (t != null && callbackListener != null) {
                    // Only code 0 is handled. Other codes reach neither onSuccess nor onFailure of
                    // the listener.
                    if (t.getCode() == 0) {
                        //保存user
                        try {
                            // The login name is set on the returned user before it is serialized,
                            // so the stored copy carries the name the user typed.
                            t.getUserEntity().setLoginName(loginName);
                            String userString = SerializableUtil.obj2Str(t.getUserEntity());
                            SharedpreferencesUtil.write(mContext, "SP_USER", "SP_USER_NAME", userString);
                            // The token is stored under "SP_TOKEN"/"SP_TOKEN_NAME", where getHome
                            // and getloggedInUser later read it back.
                            SharedpreferencesUtil.write(mContext, "SP_TOKEN", "SP_TOKEN_NAME", t.getToken());

                            // When the response has no default project, the stored "SP_PROJECT"
                            // entry is left as it was.
                            if (t.getDefaultProject() != null) {
                                String projectString = SerializableUtil.obj2Str(t.getDefaultProject());
                                SharedpreferencesUtil.write(mContext, "SP_PROJECT", "SP_PROJECT_NAME", projectString);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // The static token is set after persisting, so every later request in this
                        // process sends it.
                        CoreConstants.TOKEN = t.getToken();
                        // The listener receives the user and the default project (which may be
                        // null) through the two-argument onSuccess.
                        callbackListener.onSuccess(t.getUserEntity(), t.getDefaultProject());
                        // The download manager is initialized with the user id only after the
                        // listener has been told about the login.
                        DownloadTaskManager.getImpl(t.getUserEntity().getUserId());

                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (callbackListener != null) {
                    callbackListener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void login(final String loginName, String userPwd, String deviceToken, String pushUserId, final IActionCallbackListener callbackListener) {
        if (TextUtils.isEmpty(loginName)) {
            if (callbackListener != null) {
                callbackListener.onFailure("PARAM_NULL", mContext.getResources().getString(R.string.app_login_nameerror));
            }
            return;
        }

        // Both name and password must be non-empty. Each gets its own localized message but shares
        // the "PARAM_NULL" code.
        if (TextUtils.isEmpty(userPwd)) {
            if (callbackListener != null) {
                callbackListener.onFailure("PARAM_NULL", mContext.getResources().getString(R.string.app_login_pwderror));
            }
            return;
        }

        // Device details are collected exactly as in the name-only login.
        String imei = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        String osversion = android.os.Build.VERSION.RELEASE;
        String model = android.os.Build.MODEL;
        String vendor = android.os.Build.BRAND;
        String buildDisplay = android.os.Build.DISPLAY;

        imei = StrUtil.encode(imei, "UTF-8");
        osversion = StrUtil.encode(osversion, "UTF-8");
        model = StrUtil.encode(model, "UTF-8");
        vendor = StrUtil.encode(vendor, "UTF-8");
        buildDisplay = StrUtil.encode(buildDisplay, "UTF-8");

        // The plain password is only a placeholder here, because any exception from Des3.encode
        // returns before the request is built.
        String passwordStr = userPwd;
        try {//密码加密
            passwordStr = Des3.encode(userPwd);
        } catch (Exception e) {
            e.printStackTrace();
            if (callbackListener != null) {
                callbackListener.onFailure("ENCODE_ERROR", e.getMessage());
            }
            return;
        }

        // The call matches the name-only login with the encoded password added as the second
        // argument, and its success path stores the same entries.
        mIApi.login(loginName, passwordStr, imei, osversion, buildDisplay, model, vendor, deviceToken, pushUserId, new IApiCallbackListener<LoginApiResponse>() {
            @Override
            public void onSuccess(LoginApiResponse t) {
                if (t != null && callbackListener != null) {
                    if (t.getCode() == 0) {
                        //保存user
                        try {
                            t.getUserEntity().setLoginName(loginName);
                            String userString = SerializableUtil.obj2Str(t.getUserEntity());
                            SharedpreferencesUtil.write(mContext, "SP_USER", "SP_USER_NAME", userString);
                            SharedpreferencesUtil.write(mContext, "SP_TOKEN", "SP_TOKEN_NAME", t.getToken());

                            if (t.getDefaultProject() != null) {
                                String projectString = SerializableUtil.obj2Str(t.getDefaultProject());
                                SharedpreferencesUtil.write(mContext, "SP_PROJECT", "SP_PROJECT_NAME", projectString);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        CoreConstants.TOKEN = t.getToken();
                        callbackListener.onSuccess(t.getUserEntity(), t.getDefaultProject());
                        DownloadTaskManager.getImpl(t.getUserEntity().getUserId());

                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (callbackListener != null) {
                    callbackListener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 保存用户信息
     *
     * @param context
     * @param user
     */
    public static void saveUserInfo(Context context, UserEntity user) {
        // A null user writes nothing and leaves any stored user unchanged.
        if (user == null) {
            return;
        }
        try {
            // The user is stored under the same key that login writes and getloggedInUser reads.
            String userString = SerializableUtil.obj2Str(user);
            SharedpreferencesUtil.write(context, "SP_USER", "SP_USER_NAME", userString);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存用户记录状态为非第一次
     *
     * @param context
     */
    public static void saveFristUser(Context context) {
        // Writing false here is what makes isFirstUser return false from then on.
        SharedpreferencesUtil.write(context, "SP_USER", "SP_USER_FIRST", false);
    }

    /**
     * 读取用户是否是第一次
     *
     * @param context
     * @return
     */
    public static boolean isFirstUser(Context context) {
        // The default of true means a device that never called saveFristUser counts as a
        // first-time user.
        return SharedpreferencesUtil.readBoolean(context, "SP_USER", "SP_USER_FIRST", true);
    }

    @Override
    public void getHome(final IActionCallbackListener callbackListener) {
        // The token is reloaded from preferences first, so this works in a fresh process before
        // any login, and it also overwrites any token already in memory.
        CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext, "SP_TOKEN", "SP_TOKEN_NAME");
        // A missing token fails with "PARAM_NULL" and an empty message, and no request is sent.
        if (StrUtil.isEmpty(CoreConstants.TOKEN)) {
            if (callbackListener != null) {
                callbackListener.onFailure("PARAM_NULL", "");
            }
            return;
        }

        mIApi.getHome(CoreConstants.TOKEN, new IApiCallbackListener<HomeApiResponse>() {

            @Override
            public void onSuccess(HomeApiResponse t) {
                if (callbackListener != null && t != null) {
                    if (t.getCode() == 0) {
                        callbackListener.onSuccess(t);
                    } else {
                        callbackListener.onFailure(String.valueOf(t.getCode()), "");
                    }

                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (callbackListener != null) {
                    callbackListener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getProjectList(final IActionCallbackListener callbackListener) {
        // Unlike getHome, the token is not reloaded here, so whatever CoreConstants.TOKEN
        // currently holds is sent.
        mIApi.getProjectList(CoreConstants.TOKEN, new IApiCallbackListener<ProjectListApiResponse>() {

            @Override
            public void onSuccess(ProjectListApiResponse t) {
                if (callbackListener != null && t != null) {
                    if (t.getCode() == 0) {
                        callbackListener.onSuccess(t);
                    } else {
                        callbackListener.onFailure(String.valueOf(t.getCode()), "");
                    }

                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (callbackListener != null) {
                    callbackListener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getAnnounceList(IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // With the defaults this asks for page 1 holding 10 entries.
        mIApi.getAnnounceList(CoreConstants.TOKEN, page, rp, listener);
    }

    @Override
    public void getAnnounceDetail(int msId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mIApi.getAnnounceDetail(CoreConstants.TOKEN, msId, listener);
    }

    @Override
    public void updateProjectList(ArrayList<ProjectEntity> list, IApiCallbackListener listener) {
        // A null or empty list returns without calling the listener at all.
        if (list == null || list.size() == 0) {
            return;
        }

        // Each id is followed by a comma, so projects with ids 3 and 7 produce "3,7,".
        StringBuffer sb = new StringBuffer();
        for (ProjectEntity en : list) {
            sb.append(en.getId());
            sb.append(",");
        }

        mIApi.updateProjectList(CoreConstants.TOKEN, sb.toString(), new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse t) {
                // The raw response is forwarded whatever its code, so the caller must check the
                // code itself.
                if (listener != null) {
                    listener.onSuccess(t);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getloggedInUser(IActionCallbackListener listener) {
        String userString = null, projectString = null;
        try {

            // All three stored values (token, user and project) must be present. Any missing one
            // fails with "PARAM_NULL" before deserializing.
            CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext, "SP_TOKEN", "SP_TOKEN_NAME");
            if (StrUtil.isEmpty(CoreConstants.TOKEN)) {
                if (listener != null) {
                    listener.onFailure("PARAM_NULL", "");
                }
                return;
            }

            userString = SharedpreferencesUtil.readString(mContext, "SP_USER", "SP_USER_NAME");

            if (StrUtil.isEmpty(userString)) {
                if (listener != null) {
                    listener.onFailure("PARAM_NULL", "");
                }
                return;
            }
            projectString = SharedpreferencesUtil.readString(mContext, "SP_PROJECT", "SP_PROJECT_NAME");

            if (StrUtil.isEmpty(projectString)) {
                if (listener != null) {
                    listener.onFailure("PARAM_NULL", "");
                }
                return;
            }
            // The stored strings are turned back into objects by SerializableUtil.str2Obj and cast
            // to the types login and setLoggedInProject wrote.
            UserEntity userEntity = (UserEntity) SerializableUtil.str2Obj(userString);
            ProjectEntity projectEntity = (ProjectEntity) SerializableUtil.str2Obj(projectString);
            if (listener != null) {
                listener.onSuccess(userEntity, projectEntity);
            }
            // As in login, the download manager is set up for the user after the listener is
            // called.
            DownloadTaskManager.getImpl(userEntity.getUserId());

        } catch (IOException e) {
            // An IOException while reading or deserializing is reported as "PARAM_NULL" with an
            // empty message.
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure("PARAM_NULL", "");
            }
        }
    }

    @Override
    public void setLoggedInProject(ProjectEntity project) {
        // A null project is ignored, so the previously stored project stays in place.
        if (project == null) {
            return;
        }
        try {
            String pEn = SerializableUtil.obj2Str(project);
            // This overwrites the project that getloggedInUser returns next time.
            SharedpreferencesUtil.write(mContext, "SP_PROJECT", "SP_PROJECT_NAME", pEn);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void zan(String type, int id, final IActionCallbackListener callbackListener) {
        // The type string is passed through unchanged. zanCourse and zanQuestion supply "C" and
        // "Q".
        mIApi.zan(CoreConstants.TOKEN, type, id, new IApiCallbackListener<ZanApiResponse>() {

            @Override
            public void onSuccess(ZanApiResponse t) {
                if (callbackListener != null && t != null) {
                    if (t.getCode() == 0) {
                        callbackListener.onSuccess(t);
                    } else {
                        callbackListener.onFailure(String.valueOf(t.getCode()), "");
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (callbackListener != null) {
                    callbackListener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void zanCourse(int id, IActionCallbackListener callbackListener) {
        // "C" marks a course.
        zan("C", id, callbackListener);
    }

    @Override
    public void zanQuestion(int id, IActionCallbackListener callbackListener) {
        // "Q" marks a question.
        zan("Q", id, callbackListener);
    }

    @Override
    public void collect(String type, int id, final IActionCallbackListener callbackListener) {
        // Same type scheme as zan: "C" for course ids, "Q" for question ids.
        mIApi.collect(CoreConstants.TOKEN, type, id, new IApiCallbackListener<CollectApiResponse>() {

            @Override
            public void onSuccess(CollectApiResponse t) {
                if (callbackListener != null && t != null) {
                    if (t.getCode() == 0) {
                        callbackListener.onSuccess(t);
                    } else {
                        callbackListener.onFailure(String.valueOf(t.getCode()), "");
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (callbackListener != null) {
                    callbackListener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void collectCourse(int id, IActionCallbackListener callbackListener) {
        collect("C", id, callbackListener);
    }

    @Override
    public void collectQuestion(int id, IActionCallbackListener callbackListener) {
        collect("Q", id, callbackListener);
    }

    @Override
    public void collectCancel(int id, final IActionCallbackListener callbackListener) {

        // Cancelling takes only an id, with no type string.
        mIApi.collectCancel(CoreConstants.TOKEN, id, new IApiCallbackListener<ApiResponse>() {

            @Override
            public void onSuccess(ApiResponse t) {
                if (callbackListener != null && t != null) {
                    if (t.getCode() == 0) {
                        callbackListener.onSuccess(t);
                    } else {
                        callbackListener.onFailure(String.valueOf(t.getCode()), "");
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (callbackListener != null) {
                    callbackListener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void deleteShare(int id, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // The id and the current token are forwarded, and the listener gets the raw response.
        mIApi.deleteShare(CoreConstants.TOKEN, id, listener);
    }

    @Override
    public void saveShare(String content, String targetType, Map<String, File> fileMap, int targetId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // The content, target and file map are forwarded unchanged.
        mIApi.saveShare(CoreConstants.TOKEN, content, targetType, fileMap, targetId, listener);
    }

    @Override
    public void deleteCommentReply(int id, String beReplyType, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mIApi.deleteCommentReply(CoreConstants.TOKEN, id, beReplyType, listener);
    }

    @Override
    public void saveCommentReply(int targetId, int rootId, int parentId, int parentUserId, String targetType,
                                 String content, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // All reply ids and the content go to the API in the order given here.
        mIApi.saveCommentReply(CoreConstants.TOKEN, targetId, rootId, parentId, parentUserId, targetType, content, listener);
    }

    @Override
    public void getRestReplyList(int commentId, int targetId, String targetType, int firstResult, int maxResult, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // This list uses the caller's firstResult and maxResult rather than the page and rp
        // fields.
        mIApi.getRestReplyList(CoreConstants.TOKEN, commentId, targetId, targetType, firstResult, maxResult, listener);
    }

    @Override
    public void getCommentReplyList(int targetId, String targetType, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // Paging comes from the page and rp fields, so callers set them before each request.
        mIApi.getCommentReplyList(CoreConstants.TOKEN, targetId, targetType, page, rp, listener);
    }

    @Override
    public void getTagList(IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mIApi.getTagList(CoreConstants.TOKEN, listener);
    }

    @Override
    public void saveTag(String tagName, int collectId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mIApi.saveTag(CoreConstants.TOKEN, tagName, collectId, listener);
    }

    @Override
    public void deleteTag(int id, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mIApi.deleteTag(CoreConstants.TOKEN, id, listener);
    }
}
