/*
 * Static helpers that open screens: the video player, course-resource viewers, profile pages, a
 * shared edit screen and question details. Each one picks a target Activity and its extras, and
 * adds ApiConstants.API_URL in front of paths that start with "resources". getJumpParam builds the
 * Bundle that getJumpEditIntent merges into its Intent. jumpPersonInfoIntent needs
 * AppConstants.loginUserEntity to be set already. jumpAskInfoIntent first fetches question details
 * asynchronously and opens the screen only from the success callback.
 */
package com.velsatia.zgxy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velsatia.zgxy.api.utils.ApiConstants;
import com.velsatia.zgxy.ask.AskInfoActivity;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.ask.AskActionImpl;
import com.velsatia.zgxy.mine.MineInfoActivity;
import com.velsatia.zgxy.mine.MineOtherInfoActivity;
import com.velsatia.zgxy.mine.PublicEditActivity;
import com.velsatia.zgxy.model.app.ask.KnowQuestionDetailEntity;
import com.velsatia.zgxy.model.app.ask.KnowQuestionEntity;
import com.velsatia.zgxy.model.app.study.CourseResEntity;
import com.velsatia.zgxy.player.VideoPlayerActivity;
import com.velsatia.zgxy.study.StudyResPDFActivity;
import com.velsatia.zgxy.study.StudyResWebActivity;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;

/**
 * Content:界面跳转工具类
 */
public class IntentJumpUtil {
    
    /**
     * 学习模块视频跳转
     *
     * @param context       当前界面上下文对象
     * @param Title         视频标题
     * @param urlStr        视频地址
     * @param isLocationUrl 是否是本地路径
     */
    public static void studyVideoIntent(Context context,String Title,String urlStr,boolean isLocationUrl)  {
        // A URL that StrUtil.isEmpty judges empty ends the call without opening the player.
        if(StrUtil.isEmpty(urlStr)){
            return;
        }
        if( (urlStr.startsWith("http") || urlStr.startsWith("resources")) && urlStr.startsWith("resources")){
            urlStr=ApiConstants.API_URL+urlStr;
        }
        if (!isLocationUrl) {
            VideoPlayerActivity.configPlayer(context).setScaleType("fitParent").setFullScreenOnly(true).setTitle(Title)
                    .play(urlStr);
        } else {
            VideoPlayerActivity.configPlayer(context).setScaleType("fitParent").setFullScreenOnly(true).setTitle(Title)
                    .play(urlStr);
        }
    }

    /**
     * 学习模块视频跳转
     *
     * @param context       当前界面上下文对象
     * @param Title         视频标题
     * @param urlStr        视频地址
     * @param time          播放起始位置
     * @param isLocationUrl 是否是本地路径
     * @param completedFlag 完成标记，非0时从头播放
     */
    public static void studyVideoIntent(Context context,String Title,String urlStr,int time,boolean isLocationUrl,int completedFlag)  {
        if(StrUtil.isEmpty(urlStr)){
            return;
        }
        if( (urlStr.startsWith("http") || urlStr.startsWith("resources")) && urlStr.startsWith("resources")){
            urlStr=ApiConstants.API_URL+urlStr;
        }
        // A finished video restarts. With time=95 and completedFlag=1 it plays from 0; with
        // completedFlag=0 it resumes at 95. The flag is passed to the player as well.
        if(completedFlag!=0){
            time = 0;
        }
        if (!isLocationUrl) {
            VideoPlayerActivity.configPlayer(context).setScaleType("fitParent").setFullScreenOnly(true).setTitle(Title)
                    .setCurrentPositon(time).setCompletedFlag(completedFlag).play(urlStr);
        } else {
            VideoPlayerActivity.configPlayer(context).setScaleType("fitParent").setFullScreenOnly(true).setTitle(Title)
                    .setCurrentPositon(time).setCompletedFlag(completedFlag).play(urlStr);
        }
    }
    
    /**
     * @Description: 微课资源跳转
     * @param context  当前界面对象
     * @param resourceCode  资源车类型
     * @param  filePath 根据资源车类型给不同路径
     */
    public static void studyResWatchIntent(Activity context, String resourceCode, String filePath, CourseResEntity courseResEntity) {
        // Defaults to URL; only ARTICLE switches it to HTML.
        String urlType = AppConstants.STUDY_WEBTYPE_URL;
        Intent intent = new Intent();
        // OFFICE prefers the PDF path and falls back to the HTML path. courseResEntity must be
        // non-null for OFFICE, WEBFILE and PDF; ARTICLE keeps the filePath argument and never
        // touches the entity.
        if (AppConstants.STUDY_RESCODE_OFFICE.equals(resourceCode)) {
            String pdfPath = courseResEntity.getPdfFilePath();
            filePath = courseResEntity.getPdfFilePath();
            //NOTE: 文档文件没有PDF文件则使用静态html文件模式查看，也即使用文件URl。
            if (!StrUtil.isEmpty(pdfPath)) {
                filePath = courseResEntity.getPdfFilePath();
                intent.setClass(context, StudyResPDFActivity.class);
            } else {
                filePath = courseResEntity.getHtmlFilePath();
                intent.setClass(context, StudyResWebActivity.class);
            }
        } else if (AppConstants.STUDY_RESCODE_ARTICLE.equals(resourceCode)) {
            urlType = AppConstants.STUDY_WEBTYPE_HTML;
            intent.setClass(context, StudyResWebActivity.class);
        } else if (AppConstants.STUDY_RESCODE_WEBFILE.equals(resourceCode)) {
            urlType = AppConstants.STUDY_WEBTYPE_URL;
            intent.setClass(context, StudyResWebActivity.class);
            filePath=courseResEntity.getFilePath();
        } else if (AppConstants.STUDY_RESCODE_PDF.equals(resourceCode)) {
            intent.setClass(context, StudyResPDFActivity.class);
            filePath = courseResEntity.getPdfFilePath();
        } else {
            // VIDEO and unknown codes leave here without any toast.
            return;
        }
        // Only null triggers the missing-resource toast; an empty path passes this check and is
        // sent on as the url extra.
        if(filePath ==null){
            ToastUtil.showToast(context.getApplicationContext(), context.getString(com.velsatia.zgxy.R.string.hint_resource_exit));
            return;
        }
        // Same prefix rule as for videos: "resources/x.pdf" becomes API_URL + "resources/x.pdf",
        // and http URLs stay as they are.
        if( (filePath.startsWith("http") || filePath.startsWith("resources")) && filePath.startsWith("resources")){
            filePath=ApiConstants.API_URL   + filePath;
        }
        // The target screen gets the path under "url" and its kind under "urlType".
        intent.putExtra("urlType", urlType);
        intent.putExtra("url", filePath);
        context.startActivity(intent);
    }
    
    
    //==========跳转到个人信息===============
    public static void jumpPersonInfoIntent(Context context,int id){
        Intent intent = new Intent();
        // Throws NullPointerException if loginUserEntity has not been set. The user's own id opens
        // MineInfoActivity, and any other id opens MineOtherInfoActivity.
        if(id ==  AppConstants.loginUserEntity.getUserId()){
        	intent.setClass(context, MineInfoActivity.class);
        }else{
            intent.setClass(context, MineOtherInfoActivity.class);
        }
        intent.putExtra(AppConstants.ACTIVITY_ID, id);
        // NEW_TASK allows the start from a non-Activity context, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * @param type
     *            类型
     * @param bundle
     *            上下文参数
     * @return 编辑跳转参数
     */
    public static Intent getJumpEditIntent(Context context,int type, Bundle bundle,boolean isNet) {
        Intent intent = new Intent(context, PublicEditActivity.class);
        // With a null bundle, the intent still targets PublicEditActivity but carries no type,
        // isNet or bundle extras.
        if (context != null && bundle != null) {
            intent.putExtra(AppConstants.ACTIVITY_TYPE, type);
            intent.putExtra(AppConstants.ACTIVITY_IS_NET, isNet);
            // Runs after the two puts, so a bundle entry with the key type or isNet overrides
            // them.
            intent.putExtras(bundle);
        }
        return intent;

    }
    
    /**
     * @param title
     *            标题
     * @param content
     *            输入值
     * @param hint
     *            输入框提示
     * @return 编辑跳转参数
     */
    public static Bundle getJumpParam(int id,int length,String title, String content,
                                      String hint) {
        // Typical use: getJumpEditIntent(ctx, type, getJumpParam(id, 50, title, text, hint),
        // true). inputLength uses a literal key instead of an AppConstants one.
        Bundle bundle = new Bundle();
        bundle.putInt(AppConstants.ACTIVITY_ID, id);
        bundle.putInt("inputLength", length);
        bundle.putString(AppConstants.ACTIVITY_ET_CONTENT, content);
        bundle.putString(AppConstants.ACTIVITY_TITLE, title);
        bundle.putString(AppConstants.ACTIVITY_ET_HINT, hint);
        return bundle;
    }
    
    //问答信息详情跳转
    public static void jumpAskInfoIntent(final Context context,final KnowQuestionEntity knowQuestionEntity){
        // A null entity does nothing.
        if(knowQuestionEntity!=null){
            AskActionImpl askAction=new AskActionImpl(context);
            askAction.getKnowQuestionDetails(knowQuestionEntity.getKnowQuestionId(),new IActionCallbackListener<KnowQuestionDetailEntity>(){

                @Override
                public void onSuccess(KnowQuestionDetailEntity data, Object... args) {
                    // Only a detail whose code is 0 opens the screen. Any other code, and every
                    // failure, is dropped without telling the user.
                    if(data.getCode()==0){
                        Intent in = new Intent(context, AskInfoActivity.class);
                        // Both the list entity and the fetched detail are passed as extras.
                        in.putExtra("KnowQuestion", knowQuestionEntity);
                        in.putExtra("KnowQuestionDetailEntity", data);
                        context.startActivity(in);
                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                }
                
            });
            
        }
    }
}
