/*
 * Builds the form parameters for each face-to-face training-class request and posts them through
 * the shared HttpEngine singleton. Every method follows the same path: put the token and ids into
 * a fresh HashMap as strings, capture the expected response class with a Gson TypeToken, then call
 * postHandle with the endpoint path from FTFITrainApi and the caller's listener. Beyond the engine
 * reference, no state is kept between calls, and nothing is returned, so the listener is the only
 * route for the result.
 */
package com.velsatia.zgxy.api.train;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.net.HttpEngine;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.FTFTrainClassDetail1ApiResponse;
import com.velsatia.zgxy.model.api.FTFTrainClassDetailApiResponse;
import com.velsatia.zgxy.model.api.FTFTrainClassEnrollApiResponse;
import com.velsatia.zgxy.model.api.FTFTrainClassExamineDetailApiResponse;
import com.velsatia.zgxy.model.api.FTFTrainClassIntroApiResponse;
import com.velsatia.zgxy.model.api.FTFTrainClassListApiResponse;
import com.velsatia.zgxy.model.api.FTFTrainClassSignApiResponse;
import com.velsatia.zgxy.model.api.TeacherScoreApiResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class FTFTrainApiImpl implements FTFITrainApi {
	/**
	 * Taken from HttpEngine.getInstance() when the object is built, so every request from this
	 * object goes through that instance.
	 */
	private HttpEngine mHttpEngine = HttpEngine.getInstance();

	/**
	 * Sends token, searchContent, page and rp, with the last two as decimal strings; for example,
	 * page 2 and rows 20 become "2" and "20".
	 */
	@Override
	public void getTrainClassList(String token,String searchContent,int testType,int page, int rows, IApiCallbackListener callbackListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token",token);
		params.put("searchContent", searchContent);
		params.put("page", Integer.toString(page));
		params.put("rp", Integer.toString(rows));
		// The anonymous TypeToken subclass keeps the generic type at runtime, so postHandle can
		// hand Gson the concrete response class.
		Type type = new TypeToken<FTFTrainClassListApiResponse>(){}.getType();
		mHttpEngine.postHandle(API_TRAIN_CLASS_LIST, params, type, callbackListener);
	}
	@Override
	public void getTrainClassIntro(String token, int courseId,IApiCallbackListener callbackListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("courseId", Integer.toString(courseId));
		Type type = new TypeToken<FTFTrainClassIntroApiResponse>(){}.getType();
		mHttpEngine.postHandle(API_TRAIN_CLASS_INTRO, params, type, callbackListener);
	}
	@Override
	public void getTrainClassDetail(String token, int courseId,
			IApiCallbackListener callbackListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("courseId", Integer.toString(courseId));
		Type type = new TypeToken<FTFTrainClassDetailApiResponse>(){}.getType();
		mHttpEngine.postHandle(API_TRAIN_CLASS_DETAIL, params, type, callbackListener);
	}
	
	/**
	 * Sends the same parameters as getTrainClassDetail, but posts to the project-detail action and
	 * expects FTFTrainClassDetail1ApiResponse.
	 */
	@Override
	public void getNewTrainClassDetail(String token, int courseId,
			IApiCallbackListener callbackListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("courseId", Integer.toString(courseId));
		Type type = new TypeToken<FTFTrainClassDetail1ApiResponse>(){}.getType();
		mHttpEngine.postHandle(API_NEWTRAIN_CLASS_DETAIL, params, type, callbackListener);
	}
	
	/**
	 * Decodes into the same response class as getTrainClassDetail; only the endpoint differs.
	 */
	@Override
	public void getFTFTrainClassDetail(String token, int courseId,
			IApiCallbackListener callbackListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("courseId", Integer.toString(courseId));
		Type type = new TypeToken<FTFTrainClassDetailApiResponse>(){}.getType();
		mHttpEngine.postHandle(API_TRAIN_CLASS_FTF, params, type, callbackListener);
	}
	@Override
	public void getTrainClassEnroll(String token, int courseId,
			IApiCallbackListener callbackListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("courseId", Integer.toString(courseId));
		// Uses the fully qualified TrainClassEnrollApiResponse, the same type TrainApiImpl decodes
		// enrollment into, rather than an FTF-prefixed class.
		Type type = new TypeToken<com.velsatia.zgxy.model.api.TrainClassEnrollApiResponse>(){}.getType();
		mHttpEngine.postHandle(API_TRAIN_CLASS_ENROLL, params, type, callbackListener);
	}
	/**
	 * Sends the scan result, the sign-in address and both coordinates along with the token and
	 * course. Map order does not matter, since HashMap keeps none.
	 */
	@Override
	public void saveTrainClass(String token, int courseId, String scannResult,
			String signAddress, double signX, double signY,
			IApiCallbackListener callbackListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("scannResult", scannResult);
		params.put("signAddress", signAddress);
		// String.valueOf on a double gives Java's decimal text, so 116.4 becomes "116.4", while
		// very small or large values switch to exponent form such as "1.0E-4".
		params.put("signX", String.valueOf(signX));
		params.put("courseId", String.valueOf(courseId));
		params.put("signY", String.valueOf(signY));
		Type type = new TypeToken<FTFTrainClassSignApiResponse>(){}.getType();
		mHttpEngine.postHandle(API_TRAIN_CLASS_SIGN, params, type, callbackListener);
	}
	@Override
	public void getTrainClassExamineDetail(String token, int courseId,
			IApiCallbackListener callbackListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("courseId", Integer.toString(courseId));
		Type type = new TypeToken<com.velsatia.zgxy.model.api.TrainClassExamineDetailApiResponse>(){}.getType();
		mHttpEngine.postHandle(API_TRAIN_CLASS_EXAMINE, params, type, callbackListener);
	}
	/**
	 * Here the first argument is the token and id is the course id; both are posted, and the reply
	 * is decoded as TeacherScoreApiResponse.
	 */
	@Override
	public void getTrainClassScore(String uid, int id,
			IApiCallbackListener callbackListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("courseId", Integer.toString(id));
		params.put("token", uid);
		Type type = new TypeToken<TeacherScoreApiResponse>(){}.getType();
		mHttpEngine.postHandle(API_TRAIN_CLASS_SCORE, params, type, callbackListener);
	}
	@Override
	public void getTrainClassSaveScore(String uid, int id,
			int attendanceScore, int homeScore, int reportScore,
			IApiCallbackListener callbackListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", uid);
		params.put("courseId", Integer.toString(id));
		// Keys and arguments cross over: homeScore goes out as teacherScore, reportScore as
		// orgScore and attendanceScore as courseScore. A call with scores 90, 80, 70 therefore
		// sends courseScore=90, teacherScore=80 and orgScore=70.
		params.put("teacherScore", Integer.toString(homeScore));
		params.put("orgScore", Integer.toString(reportScore));
		params.put("courseScore", Integer.toString(attendanceScore));
		// Decodes into the base ApiResponse type rather than a dedicated subclass.
		Type type = new TypeToken<ApiResponse>(){}.getType();
		mHttpEngine.postHandle(API_TRAIN_CLASS_SAVE_SCORE, params, type, callbackListener);
	}

}
