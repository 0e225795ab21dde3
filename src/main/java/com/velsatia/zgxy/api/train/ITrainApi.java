/*
 * Declares the general training-class endpoints and the calls TrainApiImpl makes to them; each
 * call takes a token and delivers its result only through the callback listener.
 */
package com.velsatia.zgxy.api.train;

import com.velsatia.zgxy.api.IApiCallbackListener;

public interface ITrainApi {

	public static final String API_TRAIN_CLASS_LIST = "interfaceapi/courseintmgt/class!getTrainingClassList.action?";
	public static final String API_TRAIN_CLASS_INTRO = "interfaceapi/courseintmgt/class!getTrainingClassIntro.action?";
	public static final String API_TRAIN_CLASS_DETAIL = "interfaceapi/courseintmgt/class!getTrainingClassDetailById.action?";
	/**
	 * Enroll and sign share their paths with the face-to-face interface, so both APIs reach the
	 * same actions.
	 */
	public static final String API_TRAIN_CLASS_ENROLL = "interfaceapi/courseintmgt/class!enrollClass.action?";
	public static final String API_TRAIN_CLASS_SIGN = "interfaceapi/courseintmgt/class!signClass.action?";
	/**
	 * getTrainClassList posts here instead of to API_TRAIN_CLASS_LIST when isLoadMy is true.
	 */
	public static final String API_TRAIN_CLASS_MY_LIST = "interfaceapi/courseintmgt/class!getMyTrainingClassList.action?";
	public void getTrainClassList(String token,boolean isLoadMy,String searchContent, int page, int rows,
			IApiCallbackListener callbackListener);
	public void getTrainClassIntro(String token, int courseId,
			IApiCallbackListener callbackListener);
	public void getTrainClassDetail(String token, int courseId,
			IApiCallbackListener callbackListener);
	public void getTrainClassEnroll(String token, int courseId,
			IApiCallbackListener callbackListener);
	public void saveTrainClass(String token, int courseId, String scannResult,
			String signAddress, double signX, double signY,
			IApiCallbackListener callbackListener);
}
