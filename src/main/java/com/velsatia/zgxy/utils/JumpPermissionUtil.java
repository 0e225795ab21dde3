package com.velsatia.zgxy.utils;

import android.content.Context;

import com.velsatia.zgxy.model.app.ask.KnowQuestionEntity;
import com.velsatia.zgxy.model.app.mine.MineNoteEntity;
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.utils.util.ToastUtil;

public class JumpPermissionUtil {
    /**
     * @Description: 跳转权限
     * 
     * @param courseEntity 课程模型
     */
    public static boolean getCoursePermission(Context context, CourseEntity courseEntity) {
        // The checks run in order, so only the first failing reason is shown. A null entity
        // throws.
        if (courseEntity.getIsDelete() == 1) {
            ToastUtil.showToast(context, com.velsatia.zgxy.R.string.hint_collect_course_null);
            return false;
        }
        // A value of 0 means not public. Any other value passes.
        if (courseEntity.getIsPublic() == 0) {
            ToastUtil.showToast(context, com.velsatia.zgxy.R.string.hint_collect_course_public);
            return false;
        }
        if (courseEntity.getIsAllowLearn() == 0) {
            ToastUtil.showToast(context, com.velsatia.zgxy.R.string.hint_collect_course_allowlearn);
            return false;
        }
        return true;
    }
    
    /**
     * @Description: 获取问答界面跳转权限
     */
    public static boolean getAskPermission(Context context, KnowQuestionEntity knowQuestionEntity){
        // Only isDelete equal to 1 blocks opening the question.
        if(knowQuestionEntity.getIsDelete() == 1){
            ToastUtil.showToast(context, com.velsatia.zgxy.R.string.hint_collect_ask_null);
            return false;
        }
        return true;
    }
    
    /**
     * @Description: 获取笔记界面跳转权限
     */
    public static boolean getNotePermission(Context context, MineNoteEntity mineNoteEntity){
        // Only isDelete equal to 1 blocks opening the note.
        if(mineNoteEntity.getIsDelete() == 1){
            ToastUtil.showToast(context, com.velsatia.zgxy.R.string.hint_collect_note_null);
            return false;
        }
        return true;
    }
    
    /**
     * @Description: 是否禁止下载
     * @param allowDownload 资源的允许下载标记
     * @return 是否被拒绝（true 表示不允许下载）
     */
    public static boolean isStudyResDownloadDenied(int allowDownload) {
        // Refused only when allowDownload is 0. Any other value, including a negative one, is
        // allowed.
        if (allowDownload == 0) {
            return true;
        }
        return false;
    }
    
    /**
     * @Description: 是否禁止进入
     * @param allowEnter 资源的允许进入标记
     * @return  是否被拒绝（true 表示不允许进入）
     */
    public static boolean isStudyResEnterDenied(int allowEnter){
        // The same rule applies to entering: only an allowEnter of 0 is refused.
        if (allowEnter == 0) {
            return true;
        }
        return false;
    }
}
