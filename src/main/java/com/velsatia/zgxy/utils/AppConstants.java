/*
 * Holds app-wide fixed values and a few mutable static fields that screens share. Final int and
 * String constants serve as intent extra keys, search-type codes and server status strings, which
 * callers compare with equals. The non-final public static fields (the logged-in user, the project
 * list, the selected project, several flags and some keys) are process-wide state that any class
 * can read or overwrite, with no synchronization. IntentJumpUtil reads loginUserEntity and the
 * STUDY_ and ACTIVITY_ keys from here.
 */
package com.velsatia.zgxy.utils;

import com.velsatia.zgxy.model.app.ProjectEntity;
import com.velsatia.zgxy.model.app.UserEntity;

import java.util.ArrayList;

/**
 * @ClassName: AppConstants
 * @Description: app常量类
 */
public class AppConstants {
	public static final String APP_QR_CODE = "ed3a472935ab2ffbc79c39ac62b27342";
	// app上传图片数量
	public static final int APP_IMAGE_NUM = 9;
	// app上传混合文章图片数量
	public static final int APP_IMAGE_NUM_MIX = 2;

	// 登录后用户信息模型，全局使用
	public static UserEntity loginUserEntity;

	/**
	 * Has no initializer, so it stays null until some caller assigns it, and readers must check
	 * for null.
	 */
	public static ArrayList<ProjectEntity> projectEntityList;
	/**
	 * Also null until assigned; nothing here ties it to an element of projectEntityList, so
	 * callers must keep the two consistent.
	 */
	public static ProjectEntity selectProjectEntity;
	// 系统配置是否有切换
	public static boolean isProjectChanged = false;
	// 方案是否有切换
	public static boolean isSchemeLogin = true;

	/**
	 * Search type codes passed under INTENT_SEARCH_TYPE; the eight values 0 to 7 are all distinct,
	 * so a new code must avoid them.
	 */
	public static final int INTENT_SEARCH_TRAIN = 3;
	public static final String INTENT_SEARCH_TYPE = "INTENT_SEARCH_TYPE";
	public static final int INTENT_SEARCH_TRAIN1 = 7;
	public static final int INTENT_SEARCH_TEACHER = 6;
	public static final int INTENT_SEARCH_STRANGEPERSON = 5;
	public static final int INTENT_SEARCH_NOTE = 4;
	public static final int INTENT_SEARCH_PERSON = 2;
	public static final int INTENT_SEARCH_ASK = 1;
	public static final int INTENT_SEARCH_STUDY = 0;

	// 学习
	public static final String COURSE_NEW = "最新课程";
	public static final String COURSE_RECOMEND = "推荐课程";
	public static final String COURSE_ID = "courseId";
	/**
	 * This and the other INTENT_STUDY_ keys are public but not final, so any class can reassign
	 * them at runtime and break the agreement between sender and receiver.
	 */
	public static String INTENT_STUDY_SEARCHALL = "INTENT_STUDY_SEARCHALL";
	public static String INTENT_STUDY_CATALOGID = "INTENT_STUDY_CATALOGID";
	public static String INTENT_STUDY_SEARCHCONTENT = "INTENT_STUDY_SEARCHCONTENT";
	/**
	 * studyResWatchIntent sends this as the urlType extra: URL for most resources, and HTML only
	 * for articles.
	 */
	public static final String STUDY_WEBTYPE_URL = "URL";
	public static final String STUDY_WEBTYPE_HTML = "HTML";
	/**
	 * studyResWatchIntent matches these codes with equals, so matching is case-sensitive. A code
	 * other than WEBFILE, PDF, OFFICE or ARTICLE, VIDEO included, makes that method return without
	 * starting anything.
	 */
	public static final String STUDY_RESCODE_WEBFILE = "WEBFILE";
	public static final String STUDY_RESCODE_VIDEO = "VIDEO";
	public static final String STUDY_RESCODE_PDF = "PDF";
	public static final String STUDY_RESCODE_OFFICE = "OFFICE";
	public static final String STUDY_RESCODE_ARTICLE = "ARTICLE";
	public static String INTENT_STUDY_SEARCH = "INTENT_STUDY_SEARCH";
	public static String INTENT_STUDY_RECOMMED = "STUDY_LISTTYPE_RECOMMED";
	public static String INTENT_STUDY_READ = "STUDY_LISTTYPE_READ";
	public static String INTENT_STUDY_REQUIRED = "STUDY_LISTTYPE_REQUIRED";
	public static String INTENT_STUDY_COURSETYPE = "COURSETYPE";
	public static final String COURSE_MOBILE = "MOBILE";
	/**
	 * Has the same value as ACTIVITY_TITLE, so both constants address the same extra key in one
	 * Intent or Bundle.
	 */
	public static final String COURSE_TITLE = "title";
	public static final String COURSE_COURSENAME = "Course";
	public static final String COURSE_CATALOG = "catalogId";

	// 问答
	public static final String ASK_TYPE_MYPROVIDE = "MYPROVIDE";
	public static final String ASK_TYPE_MYANSWER = "MYANSWER";
	public static final String ASK_TYPE_SOLVED = "SOLVED";
	public static final String ASK_TYPE_PENDING = "PENDING";
	public static final String ASK_TYPE_FAQ = "FAQ";
	public static final String ASK_TYPE_ALL = "ALL";
	public static final String ASK_TYPE_SEARCH = "ASK_TYPE_SEARCH";

	// 笔记
	public static final String NOTE_TYPE_ESSAY = "ESSAY";
	public static final String NOTE_TYPE_COUSE = "COURSE";
	/**
	 * Mutable and true by default; getJumpEditIntent takes its own isNet argument and stores it
	 * under ACTIVITY_IS_NET instead of reading this field.
	 */
	public static boolean isNet = true;
	public static String ACTIVITY_GROUP_ID="groupId";
	public static String ACTIVITY_CONTENT="content";
	public static String ACTIVITY_TYPE="type";
	public static String ACTIVITY_TITLE="title";
	public static String ACTIVITY_ET_HINT="etHint";
	public static String ACTIVITY_ET_CONTENT="etContent";
	/**
	 * getJumpParam stores it with putInt and jumpPersonInfoIntent with an int putExtra, so
	 * receivers read it as an int.
	 */
	public static String ACTIVITY_ID="id";
	public static String ACTIVITY_IS_NET="isNet";

	// 群
	public static String ACTIVITY_Ctf_ID = "ctfId";
	public static String ACTIVITY_Ctf_TYPE_ID = "ctfTypeId";
	public static final String GROUP_TYPE_OPEN = "PUBLIC";
	public static final String GROUP_TYPE_PRIVATE = "PRIVATE";
	public static final String GROUP_STATE_APPROVAL = "APPROVAL";
	public static final String GROUP_STATE_PENDING = "PENDING";
	public static final String GROUP_ROLE_MASTER = "HARMAST";
	public static final String GROUP_ROLE_ADMIN = "ADMIN";
	public static final String GROUP_ROLE_MEMBER = "MEMBER";

	// 题库
	public static String ACTIVITY_FILE_NAME = "fileName";
	public static String ACTIVITY_ORG_ID = "orgId";

	// 培训
	public static final String TRAIN_ENROLLED_REJECTED = "REJECTED";
	public static final String TRAIN_ENROLLED_APPROVING = "APPROVING";
	public static final String TRAIN_ENROLLED ="ENROLLED";
	public static final String API_EXAMINE_STATUS_REJECTED="REJECTED";
	public static final String API_EXAMINE_STATUS_TESTAGIN="TESTAGIN";
	public static final String API_EXAMINE_STATUS_STARTTEST="STARTTEST";
	public static final String API_EXAMINE_STATUS_ASSESSING_HISTORY="ASSESSING_HISTORY";
	public static final String API_EXAMINE_STATUS_ASSESSING="ASSESSING";
	public static final String API_EXAMINE_STATUS_APPROVING="APPROVING";
	public static final String API_EXAMINE_STATUS_SIGN = "SIGNUP";
	public static final String TRAIN_EXAMINE_ENTITY = "SerializableEntity";
	public static final String TRAIN_EXAMINE_TYPEID = "typeID";
	public static final String EXAMINE_ACTIVITYID = "examActivityId";
	// 考试类别
	public static final String EXAMINE_CATEGORY_Q = "Q";
	public static final String EXAMINE_CATEGORY_S = "S";
	public static final String EXAMINE_CATEGORY_F = "F";
	public static final String EXAMINE_CATEGORY_J = "J";
	public static final String EXAMINE_CATEGORY_N = "N";
	public static final String EXAMINE_CATEGORY_M = "M";
	public static final String EXAMINE_ISDOWNLOAD = "isDownload";
	public static final String EXAMINE_MODULEID = "moduleId";
	public static final String TRAIN_EXAMINE_ISTRUE = "isOffineExamine";

	public static final String COURSE_SYSTEM_LIST = "CourseSystemList";

	// 公共信息
	public static boolean isWifiUseDownload = true;
	//主界面返回值
	public static final String MAIN_SCANRESULT="scanResult";

}
