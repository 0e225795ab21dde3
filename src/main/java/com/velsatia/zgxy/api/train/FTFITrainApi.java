/*
 * Declares the face-to-face training-class endpoints as relative action paths, along with the
 * calls that reach them. Each call takes the caller's token or id and a callback listener.
 * FTFTrainApiImpl posts the matching path with those values through HttpEngine, so results come
 * back only through the listener.
 */
package com.velsatia.zgxy.api.train;

import com.velsatia.zgxy.api.IApiCallbackListener;

public interface FTFITrainApi {

	/**
	 * The paths are relative, and FTFTrainApiImpl passes each one unchanged to
	 * HttpEngine.postHandle, with the request values in a separate parameter map.
	 */
	public static final String API_TRAIN_CLASS_LIST = "interfaceapi/courseintmgt/class!getClassList.action?";
	public static final String API_TRAIN_CLASS_INTRO = "interfaceapi/courseintmgt/class!getClassIntro.action?";
	public static final String API_TRAIN_CLASS_DETAIL = "interfaceapi/courseintmgt/class!getClassDetailById.action?";
	public static final String API_TRAIN_CLASS_FTF = "interfaceapi/courseintmgt/class!getFTFClassDetailById.action?";
	public static final String API_TRAIN_CLASS_ENROLL = "interfaceapi/courseintmgt/class!enrollClass.action?";
	public static final String API_TRAIN_CLASS_SIGN = "interfaceapi/courseintmgt/class!signClass.action?";
	public static final String API_TRAIN_CLASS_EXAMINE = "interfaceapi/courseintmgt/class!getClassExamineDetailById.action?";
	/**
	 * Holds the same path as API_TRAIN_CLASS_LIST, so either name reaches the same action.
	 */
	public static final String API_TRAIN_CLASS_CATALOG = "interfaceapi/courseintmgt/class!getClassList.action?";
	public static final String API_TRAIN_CLASS_SCORE = "interfaceapi/courseintmgt/class!getFTFClassTrainScore.action?";
	public static final String API_TRAIN_CLASS_SAVE_SCORE = "interfaceapi/courseintmgt/class!saveFTFClassTrainScore.action";
	public static final String API_NEWTRAIN_CLASS_DETAIL = "interfaceapi/courseintmgt/class!getProjectDetailById.action?";
	
	public void getTrainClassList(String token,String searchContent,int testType,int page,int rows,IApiCallbackListener callbackListener);
	public void getTrainClassIntro(String token, int courseId,IApiCallbackListener callbackListener);
	public void getTrainClassDetail(String token,int courseId,IApiCallbackListener callbackListener);
	public void getNewTrainClassDetail(String token,int courseId,IApiCallbackListener callbackListener);
	public void getFTFTrainClassDetail(String token,int courseId,IApiCallbackListener callbackListener);
	public void getTrainClassEnroll(String token,int courseId,IApiCallbackListener callbackListener);
	public void saveTrainClass(String token, int courseId,String scannResult ,String signAddress, double signX,double signY, IApiCallbackListener callbackListener);
	public void getTrainClassExamineDetail(String token,int courseId,IApiCallbackListener callbackListener);
	/**
	 * FTFTrainApiImpl sends subjectId under the "courseId" key.
	 */
	public void getTrainClassScore(String token,int subjectId,IApiCallbackListener callbackListener);
	/**
	 * The three scores go out under other keys: attendanceScore as courseScore, homeScore as
	 * teacherScore and reportScore as orgScore.
	 */
	public void getTrainClassSaveScore(String uid,int id,int attendanceScore, int homeScore, int reportScore,IApiCallbackListener callbackListener);
}
