/*
 * Posts general training-class requests through the shared HttpEngine, building a fresh parameter
 * map for each call. Each method adds the token and the API version, converts ids and coordinates
 * to strings, and captures the expected response class with a Gson TypeToken. It then passes the
 * path, map, type and listener to postHandle. Only the list call picks between two endpoints,
 * based on isLoadMy.
 */
package com.velsatia.zgxy.api.train;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.net.HttpEngine;
import com.velsatia.zgxy.api.utils.ApiConstants;
import com.velsatia.zgxy.model.api.TrainClassDetailApiResponse;
import com.velsatia.zgxy.model.api.TrainClassEnrollApiResponse;
import com.velsatia.zgxy.model.api.TrainClassIntroApiResponse;
import com.velsatia.zgxy.model.api.TrainClassListApiResponse;
import com.velsatia.zgxy.model.api.TrainClassSignApiResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TrainApiImpl implements ITrainApi {
	private String requestTag;
	/**
	 * Fetched from HttpEngine.getInstance() when the object is built, whichever constructor is
	 * used.
	 */
	private HttpEngine mHttpEngine = HttpEngine.getInstance();

	public TrainApiImpl(){
		
	}
	
	/**
	 * Field initializers have already set the engine before the tag is stored.
	 */
	public TrainApiImpl(String requestTag) {
		this();
		this.requestTag = requestTag;
	}

	@Override
	public void getTrainClassList(String token,boolean isLoadMy,String searchContent, int page, int rows,
			IApiCallbackListener callbackListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token",token);
		// Every request in this class adds the "vs" parameter next to the token.
		params.put("vs", ApiConstants.API_VERSION);
		params.put("searchContent", searchContent);
		// page and rows become decimal strings, so 3 and 15 send page=3 and rp=15.
		params.put("page", Integer.toString(page));
		params.put("rp", Integer.toString(rows));
		Type type = new TypeToken<TrainClassListApiResponse>() {
		}.getType();

		
		// With isLoadMy true, the same map goes to API_TRAIN_CLASS_MY_LIST; otherwise it goes to
		// API_TRAIN_CLASS_LIST, and only the path changes.
		mHttpEngine
				.postHandle(
						isLoadMy ? API_TRAIN_CLASS_MY_LIST : API_TRAIN_CLASS_LIST,
						params, type, callbackListener);
	}

	@Override
	public void getTrainClassIntro(String token, int courseId,
			IApiCallbackListener callbackListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("vs", ApiConstants.API_VERSION);
		params.put("courseId", Integer.toString(courseId));
		Type type = new TypeToken<TrainClassIntroApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(API_TRAIN_CLASS_INTRO, params, type,
				callbackListener);
	}

	@Override
	public void getTrainClassDetail(String token, int courseId,
			IApiCallbackListener callbackListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("vs", ApiConstants.API_VERSION);
		params.put("courseId", Integer.toString(courseId));
		Type type = new TypeToken<TrainClassDetailApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(API_TRAIN_CLASS_DETAIL, params, type,
				callbackListener);
	}

	@Override
	public void getTrainClassEnroll(String token, int courseId,
			IApiCallbackListener callbackListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("vs", ApiConstants.API_VERSION);
		params.put("courseId", Integer.toString(courseId));
		Type type = new TypeToken<TrainClassEnrollApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(API_TRAIN_CLASS_ENROLL, params, type,
				callbackListener);
	}

	@Override
	public void saveTrainClass(String token, int courseId, String scannResult,
			String signAddress, double signX, double signY,
			IApiCallbackListener callbackListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("vs", ApiConstants.API_VERSION);
		params.put("scannResult", scannResult);
		params.put("signAddress", signAddress);
		// Coordinates are sent in Java's double text form, so 31.23 goes out as "31.23".
		params.put("signX", String.valueOf(signX));
		// courseId uses String.valueOf here and Integer.toString elsewhere; both give the same
		// decimal text for an int.
		params.put("courseId", String.valueOf(courseId));
		params.put("signY", String.valueOf(signY));
		Type type = new TypeToken<TrainClassSignApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(API_TRAIN_CLASS_SIGN, params, type,
				callbackListener);
	}

}
