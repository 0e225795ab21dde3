/*
 * Builds the form parameters for each app endpoint and hands them, with an endpoint path from
 * IAppApi and the expected response type, to one HttpEngine. Most methods follow the same pattern:
 * fill a fresh string map, capture a Gson TypeToken for the response class, then call postHandle
 * for plain form posts or postImageHandle when files travel with the form. No method returns a
 * value or waits for the reply, so results reach the caller only through the IApiCallbackListener
 * passed in. The only state is the HttpEngine reference set in the constructor.
 */
package com.velsatia.zgxy.api.app;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.net.HttpEngine;
import com.velsatia.zgxy.model.api.AnnounceDetailApiResponse;
import com.velsatia.zgxy.model.api.AnnounceListApiResponse;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.ApkVersionApiResponse;
import com.velsatia.zgxy.model.api.CollectApiResponse;
import com.velsatia.zgxy.model.api.CommentApiResponse;
import com.velsatia.zgxy.model.api.CommentListApiResponse;
import com.velsatia.zgxy.model.api.HomeApiResponse;
import com.velsatia.zgxy.model.api.LoginApiResponse;
import com.velsatia.zgxy.model.api.ProjectListApiResponse;
import com.velsatia.zgxy.model.api.ReplyApiResponse;
import com.velsatia.zgxy.model.api.ShareApiResponse;
import com.velsatia.zgxy.model.api.TagApiResponse;
import com.velsatia.zgxy.model.api.TrainClassSignApiResponse;
import com.velsatia.zgxy.model.api.ZanApiResponse;
import com.velsatia.zgxy.utils.log.MyLog;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements every IAppApi operation and adds a Context-taking saveShare overload that the
 * interface does not declare.
 */
public class  AppApiImpl implements IAppApi {

    /**
     * Engine used by every request; it is assigned once in the constructor and never reassigned in
     * this class.
     */
    private HttpEngine mHttpEngine;

    public AppApiImpl() {
        // The engine is fetched when the object is built, so every call on this instance goes
        // through the same HttpEngine reference.
        mHttpEngine = HttpEngine.getInstance();
    }

    /**
     * Password login: sends the credentials, the device description and the push identifiers to
     * API_LOGIN and expects a LoginApiResponse. The listener is raw, so nothing checks at compile
     * time that its type parameter matches LoginApiResponse.
     */
    @Override
    public void login(String loginName, String password, String identification, String system, String version, String models, String brand, String deviceToken, String pushuserId, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        // vs carries IAppApi.API_VERSION, currently 1.0.1, with the request.
        map.put("vs", API_VERSION);
        map.put("loginName", loginName);
        map.put("password", password);
        map.put("identification", identification);
        map.put("system", system);
        map.put("version", version);
        map.put("models", models);
        map.put("brand", brand);
        // deviceType is fixed to the string 1 instead of coming from a parameter, so callers
        // cannot change it.
        map.put("deviceType", "1");
        map.put("deviceToken", deviceToken);
        map.put("pushUserId", pushuserId);

        // The anonymous TypeToken subclass keeps the generic type at runtime. The resulting Type
        // is how HttpEngine is told which response class this endpoint returns.
        Type type=new TypeToken<LoginApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_LOGIN,map,type,listener);
    }

    /**
     * Takes the same parameters as the password login except password, and posts to API_LOGIN_NO.
     * The two overloads differ only in that field and in the endpoint.
     */
    @Override
    public void login(String loginName, String identification, String system, String version, String models, String brand, String deviceToken, String pushuserId, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("vs", API_VERSION);
        map.put("loginName", loginName);
        map.put("identification", identification);
        map.put("system", system);
        map.put("version", version);
        map.put("models", models);
        map.put("brand", brand);
        map.put("deviceType", "1");
        map.put("deviceToken", deviceToken);
        map.put("pushUserId", pushuserId);

        Type type=new TypeToken<LoginApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_LOGIN_NO,map,type,listener);
    }


    /**
     * Registration posts loginName, email and password, and reads the reply as the plain
     * ApiResponse rather than a dedicated class.
     */
    @Override
    public void register(String loginName, String email, String password, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("vs", API_VERSION);
        map.put("loginName", loginName);
        map.put("email", email);
        map.put("password", password);

        Type type=new TypeToken<ApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_REGISTER,map,type,listener);
    }

    /**
     * Sends only the token. Unlike most calls here, it does not include the vs version key.
     */
    @Override
    public void getHome(String token, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);

        Type type=new TypeToken<HomeApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_HOME,map,type,listener);
    }

    @Override
    public void getProjectList(String token, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("vs", API_VERSION);
        map.put("token", token);

        Type type=new TypeToken<ProjectListApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_PROJECTLIST,map,type,listener);
    }

    /**
     * Paging values go out as decimal strings under page and rp. For example, page 2 with pageSize
     * 20 sends page=2 and rp=20.
     */
    @Override
    public void getAnnounceList(String token, int page, int pageSize, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("vs", API_VERSION);
        map.put("token", token);
        map.put("page", String.valueOf(page));
        map.put("rp", String.valueOf(pageSize));

        Type type=new TypeToken<AnnounceListApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_ANNOUNCE_LIST,map,type,listener);
    }

    @Override
    public void getAnnounceDetail(String token, int announceId, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("vs", API_VERSION);
        map.put("token", token);
        map.put("announceId", String.valueOf(announceId));

        Type type=new TypeToken<AnnounceDetailApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_ANNOUNCE_DETAIL,map,type,listener);
    }

    /**
     * projectIdList arrives already built as one string and is sent unchanged. No joining or
     * checking of the ids happens here.
     */
    @Override
    public void updateProjectList(String token, String projectIdList, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("vs", API_VERSION);
        map.put("token", token);
        map.put("projectIdList", projectIdList);

        Type type=new TypeToken<ApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_UPDATEPROJECTLIST,map,type,listener);
    }

    /**
     * Sends the same targetType and targetId pair as collect. Only the endpoint and the response
     * class differ.
     */
    @Override
    public void zan(String token, String targetType, int targetId, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("vs", API_VERSION);
        map.put("token", token);
        map.put("targetType", targetType);
        map.put("targetId", String.valueOf(targetId));

        Type type=new TypeToken<ZanApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_ZAN,map,type,listener);
    }

    @Override
    public void collect(String token, String targetType, int targetId, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("vs", API_VERSION);
        map.put("token", token);
        map.put("targetType", targetType);
        map.put("targetId", String.valueOf(targetId));

        Type type=new TypeToken<CollectApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_COLLECT,map,type,listener);
    }

    /**
     * Cancelling identifies the collect record by its own id, not by the target, and reuses
     * CollectApiResponse for the reply.
     */
    @Override
    public void collectCancel(String token, int collectId, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("vs", API_VERSION);
        map.put("token", token);
        map.put("collectId", String.valueOf(collectId));

        Type type=new TypeToken<CollectApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_COLLECTCANCEL,map,type,listener);
    }

    @Override
    public void deleteShare(String token, int shareId, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("vs", API_VERSION);
        map.put("token", token);
        // Integer.toString and String.valueOf give the same decimal text for an int, so both forms
        // used in this class produce identical parameters.
        map.put("shareId", Integer.toString(shareId));

        Type type=new TypeToken<ShareApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_DELETE_SHARE,map,type,listener);
    }

    /**
     *
     * 晒出（保存、更新分享）
     *
     * @param content   内容
     * @param targetType    列表：类型(1：学习计划；4：知识家园)
     * @param map   文件数组
     * @param targetId   列表：目标主键
     */
    @Override
    public void saveShare(String token, String content, String targetType, Map<String, File> map, int targetId, IApiCallbackListener listener) {
        // Text fields go into maps, while the files stay in the separate map parameter.
        // postImageHandle receives both, so the files are sent together with the form fields.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("vs",API_VERSION);
        maps.put("token", token);
        // TextUtils.isEmpty is true for null and for a zero-length string. A share without text
        // therefore sends no content key at all, rather than an empty value.
        if (!TextUtils.isEmpty(content))
            maps.put("content", content);
        maps.put("targetType", targetType);
        maps.put("targetId", Integer.toString(targetId));
        Type type=new TypeToken<ShareApiResponse>() {}.getType();
        mHttpEngine.postImageHandle(API_SAVE_SHARE,maps,map,type,listener);
    }

    /**
     * This overload is not declared in IAppApi, so only code holding an AppApiImpl reference can
     * reach it. It builds the same fields as the other saveShare and also passes the Context to
     * postImageHandle.
     */
    public void saveShare(Context context, String token, String content, String targetType, Map<String, File> map, int targetId, IApiCallbackListener listener) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("vs",API_VERSION);
        maps.put("token", token);
        if (!TextUtils.isEmpty(content))
            maps.put("content", content);
        maps.put("targetType", targetType);
        maps.put("targetId", Integer.toString(targetId));
        Type type=new TypeToken<ShareApiResponse>() {}.getType();
        mHttpEngine.postImageHandle(context, API_SAVE_SHARE,maps,map,type,listener);
    }

    /**
     * deleteId names the comment or reply to remove. targetType is sent alongside it unchanged.
     */
    @Override
    public void deleteCommentReply(String token, int deleteId, String targetType, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("vs", API_VERSION);
        map.put("token", token);
        map.put("deleteId", Integer.toString(deleteId));
        map.put("targetType", targetType);

        Type type=new TypeToken<ApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_DELETE_COMMENT_REPLY,map,type,listener);
    }

    /**
     * All four ids are converted to decimal text and always sent; no value is treated as absent
     * here.
     */
    @Override
    public void saveCommentReply(String token, int targetId, int rootId, int parentId, int parentUserId, String targetType, String content, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("vs", API_VERSION);
        map.put("token", token);
        map.put("targetId", Integer.toString(targetId));
        map.put("rootId", Integer.toString(rootId));
        map.put("parentId", Integer.toString(parentId));
        map.put("parentUserId", Integer.toString(parentUserId));
        map.put("targetType", targetType);
        // Unlike saveShare, content is added without an emptiness check, so empty or null content
        // reaches HttpEngine as given.
        map.put("content", content);

        Type type=new TypeToken<CommentApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_SAVE_COMMENT_REPLY,map,type,listener);
    }

    /**
     * Reply expansion pages by offset and count, under the keys firsetResult and maxResult,
     * instead of page and rp.
     */
    @Override
    public void getRestReplyList(String token, int commentId, int targetId, String targetType, int firsetResult, int maxResult, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("vs", API_VERSION);
        map.put("token", token);
        map.put("commentId", Integer.toString(commentId));
        map.put("targetId", Integer.toString(targetId));
        map.put("firsetResult", Integer.toString(firsetResult));
        map.put("maxResult", Integer.toString(maxResult));
        map.put("targetType", targetType);

        Type type=new TypeToken<ReplyApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_GET_REST_REPLY,map,type,listener);
    }

    /**
     * Pages with page and rp, the same keys that getAnnounceList uses.
     */
    @Override
    public void getCommentReplyList(String token, int targetId, String targetType, int page, int pageSize, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("vs", API_VERSION);
        map.put("token", token);
        map.put("targetId", Integer.toString(targetId));
        map.put("targetType", targetType);
        map.put("page", Integer.toString(page));
        map.put("rp", Integer.toString(pageSize));

        Type type=new TypeToken<CommentListApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_GET_COMMENT_REPLY,map,type,listener);
    }

    @Override
    public void getTagList(String token, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("vs", API_VERSION);
        map.put("token", token);

        Type type=new TypeToken<TagApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_GET_TAG_LIST,map,type,listener);
    }

    /**
     * When tagName is null or empty, the method logs through MyLog.e and returns before posting.
     * In that case neither onSuccess nor onFailure is ever called.
     */
    @Override
    public void saveTag(String token, String tagName, int collectId, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("vs", API_VERSION);
        map.put("token", token);
        map.put("collectId", Integer.toString(collectId));

        if (TextUtils.isEmpty(tagName)) {
            MyLog.e("tagName = 标签面为\"\"或null");
            return;
        }
        map.put("tagName", tagName);

        Type type=new TypeToken<ApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_GET_SAVE_TAG,map,type,listener);
    }

    /**
     * Deleting a tag needs only the tag id, and the reply is read as plain ApiResponse.
     */
    @Override
    public void deleteTag(String token, int tagId, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("vs", API_VERSION);
        map.put("token", token);
        map.put("tagId", Integer.toString(tagId));

        Type type=new TypeToken<ApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_GET_DELETE_TAG,map,type,listener);
    }

    /**
     * Writes vs and token into the caller's own map rather than a copy. The caller therefore sees
     * those two keys afterwards, and any entries it already had under those names are replaced.
     */
    @Override
    public void savePositionSubmit(String token, Map<String, String> map, IApiCallbackListener listener) {
        map.put("vs", API_VERSION);
        map.put("token", token);

        Type type=new TypeToken<ApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_POST_POSITON_ALL,map,type,listener);
    }

    /**
     * Photo sign-in sends the form fields together with the files map through postImageHandle, as
     * saveShare does.
     */
    @Override
    public void saveTrainClassWithPhoto(String token, String remark, String signAddress, double signX, double signY,
                                        Map<String, File> files, int courseId, String scannResult,
                                        IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("vs", API_VERSION);
        map.put("token", token);
        // As in saveShare, an empty or null remark leaves the key out entirely.
        if (!TextUtils.isEmpty(remark))
            map.put("remark", remark);
        map.put("signAddress", signAddress);
        map.put("courseId", Integer.toString(courseId));
        map.put("scannResult", scannResult);
        // Coordinates use Java's double text form. For example, 116.5 is sent as 116.5, but a very
        // small value such as 0.00001 is sent as 1.0E-5.
        map.put("signX", String.valueOf(signX));
        map.put("signY", String.valueOf(signY));

        Type type=new TypeToken<TrainClassSignApiResponse>() {}.getType();
        mHttpEngine.postImageHandle(API_TRAIN_CLASS_SIGN_WITH_PHOTO,map,files,type,listener);

    }

    /**
     * The version check sends neither a token nor vs, only type set to ANDROID, so it needs no
     * session token.
     */
    @Override
    public void getNewestAPK(IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "ANDROID");

        Type type=new TypeToken<ApkVersionApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_NEWESTAPK,map,type,listener);
    }
}
