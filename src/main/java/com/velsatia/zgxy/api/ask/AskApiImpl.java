/*
 * Builds and sends the requests of the question-and-answer feature. Each method packs its
 * arguments into a string-to-string parameter map, picks the response type to decode into, and
 * passes both, with an endpoint path from IAskApi, to HttpEngine. Text-only calls go through
 * postHandle. Saving a question or an answer goes through postImageHandle together with a map of
 * files. The five list-by-category methods delegate to getKnowQuestionList with a fixed search
 * type and an empty search content, and every result reaches the caller only through the
 * IApiCallbackListener passed in, since no method returns a value.
 */
package com.velsatia.zgxy.api.ask;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.net.HttpEngine;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.AskCatalogApiResponse;
import com.velsatia.zgxy.model.api.AskPreSaveQuestionApiResponse;
import com.velsatia.zgxy.model.api.AskQuestionListApiResponse;
import com.velsatia.zgxy.model.api.AskWhoUserApiResponse;
import com.velsatia.zgxy.model.app.ask.KnowQuestionDetailEntity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * AskApi的实现
 *
 */
public class AskApiImpl implements IAskApi {

    /**
     * Set once in the constructor from HttpEngine.getInstance() and used by every request method;
     * it is the only state the class holds, so no setup call is needed before issuing requests.
     */
    private HttpEngine mHttpEngine;

    public AskApiImpl(){
        mHttpEngine = HttpEngine.getInstance();
    }

    @Override
    public void getKnowQuestionList(String token, String searchType,
            String searchContent, int page, int rp, IApiCallbackListener callback) {
        // Every value is carried as a string: integers go through String.valueOf, so page 2 and rp
        // 10 are sent as "2" and "10". searchContent is put as given, null included, since HashMap
        // accepts null values.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("token", token);
        paramsMap.put("vs", API_VERSION); // API version
        paramsMap.put("searchType", searchType);
        paramsMap.put("searchContent", searchContent);
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("rp", String.valueOf(rp));

        // The anonymous TypeToken subclass yields the Type that postHandle is given for decoding
        // the reply, here AskQuestionListApiResponse.
        Type type = new TypeToken<AskQuestionListApiResponse>() {
        }.getType();

        mHttpEngine.postHandle(API_QUESTIONLIST, paramsMap, type, callback);
    }

    @Override
    public void getKnowQuestionListForAll(String token, int page, int rp,
                                          IApiCallbackListener callback) {
        // An empty search content leaves the ASK_TYPE_ALL category as the only filter; the four
        // wrappers below differ from this one only in the type constant they pass.
        getKnowQuestionList(token, ASK_TYPE_ALL, "", page, rp, callback);
    }

    @Override
    public void getKnowQuestionListForMyProvide(String token, int page, int rp,
                                                IApiCallbackListener callback) {
        getKnowQuestionList(token, ASK_TYPE_MYPROVIDE, "", page, rp, callback);
    }

    @Override
    public void getKnowQuestionListForMyAnswer(String token, int page, int rp,
                                               IApiCallbackListener callback) {
        getKnowQuestionList(token, ASK_TYPE_MYANSWER, "", page, rp, callback);
    }

    @Override
    public void getKnowQuestionListForSolved(String token, int page, int rp,
                                             IApiCallbackListener callback) {
        getKnowQuestionList(token, ASK_TYPE_SOLVED, "", page, rp, callback);
    }

    @Override
    public void getKnowQuestionListForPending(String token, int page, int rp,
                                              IApiCallbackListener callback) {
        getKnowQuestionList(token, ASK_TYPE_PENDING, "", page, rp, callback);
    }

    @Override
    public void getKnowQuestionDetails(String token, int knowQuestionId,
                                       int page, int rp, IApiCallbackListener callback) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("token", token);
        paramsMap.put("vs", API_VERSION); // API version
        paramsMap.put("knowQuestionId", String.valueOf(knowQuestionId));
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("rp", String.valueOf(rp));

        // Unlike the other calls, the reply is decoded straight into KnowQuestionDetailEntity
        // rather than into an ApiResponse subclass; page and rp are sent alongside the question
        // id.
        Type type = new TypeToken<KnowQuestionDetailEntity>() {
        }.getType();

        mHttpEngine.postHandle(API_QUESTIONDETAILS, paramsMap, type, callback);
    }

    @Override
    public void deleteAnswer(String token, int knowQuestionId,
                             int knowAnswerId, IApiCallbackListener callback) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("token", token);
        paramsMap.put("vs", API_VERSION); // API version
        paramsMap.put("knowQuestionId", String.valueOf(knowQuestionId));
        paramsMap.put("knowAnswerId", String.valueOf(knowAnswerId));

        // Deleting, adding text and setting the best answer all decode into the base ApiResponse
        // type rather than a feature-specific one.
        Type type = new TypeToken<ApiResponse>() {
        }.getType();

        mHttpEngine.postHandle(API_DELTEANSWER, paramsMap, type, callback);
    }

    @Override
    public void deleteQuestion(String token, int knowQuestionId, IApiCallbackListener callback) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("token", token);
        paramsMap.put("vs", API_VERSION); // API version
        paramsMap.put("knowQuestionId", String.valueOf(knowQuestionId));

        Type type = new TypeToken<ApiResponse>() {
        }.getType();

        mHttpEngine.postHandle(API_DELQUESTION, paramsMap, type, callback);
    }

    @Override
    public void saveQuestion(String token, String title, int goldCoins,
                             int catelogId, String toUserIds,
                             Map<String, File> fileParams, IApiCallbackListener callback) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("token", token);
        paramsMap.put("vs", API_VERSION); // API version
        paramsMap.put("title", title);
        // goldCoins and catelogId become decimal strings, for example 50 becomes "50". The key
        // catelogId is the name sent to the server, so renaming it changes the request.
        paramsMap.put("goldCoins", String.valueOf(goldCoins));
        paramsMap.put("catelogId", String.valueOf(catelogId));

        // TextUtils.isEmpty is true for both null and "", so in either case the toUserIds key is
        // left out of the request entirely instead of being sent blank.
        if(!TextUtils.isEmpty(toUserIds))
            paramsMap.put("toUserIds", toUserIds);

        Type type = new TypeToken<ApiResponse>() {
        }.getType();

        // The file map is passed separately from the text parameters, so the images go out in the
        // same request as the token, version and question fields.
        mHttpEngine.postImageHandle(API_SAVEQUESTION, paramsMap, fileParams, type, callback);
    }

    @Override
    public void getQuestionCatalog(String token, int questionCatalogId,
                                   IApiCallbackListener callback) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("token", token);
        paramsMap.put("vs", API_VERSION); // API version
        paramsMap.put("questionCatalogId", String.valueOf(questionCatalogId));

        Type type = new TypeToken<AskCatalogApiResponse>() {
        }.getType();

        mHttpEngine.postHandle(API_QUESTIONCATALOG, paramsMap, type, callback);
    }

    @Override
    public void saveAnswer(String token, int knowQuestionId,
                           String answerText, Map<String, File> fileParams,
                           IApiCallbackListener callback) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("token", token);
        paramsMap.put("vs", API_VERSION); // API version
        // answerText is put without any check, so a null or empty answer is handed to the engine
        // as it is.
        paramsMap.put("answerText", answerText);
        paramsMap.put("knowQuestionId", String.valueOf(knowQuestionId));

        Type type = new TypeToken<ApiResponse>() {
        }.getType();

        mHttpEngine.postImageHandle(API_SAVEANSWER, paramsMap, fileParams, type, callback);
    }

    @Override
    public void saveQuestionAddText(String token, int knowQuestionId,
                                    String addText, IApiCallbackListener callback) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("token", token);
        paramsMap.put("vs", API_VERSION); // API version
        paramsMap.put("knowQuestionId", String.valueOf(knowQuestionId));
        paramsMap.put("addText", addText);

        Type type = new TypeToken<ApiResponse>() {
        }.getType();

        mHttpEngine.postHandle(API_SAVEQUESTIONADDTEXT, paramsMap, type, callback);
    }

    @Override
    public void setBestAnswer(String token, int knowQuestionId,
                              int knowAnswerId, IApiCallbackListener callback) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("token", token);
        paramsMap.put("vs", API_VERSION); // API version
        paramsMap.put("knowQuestionId", String.valueOf(knowQuestionId));
        paramsMap.put("knowAnswerId", String.valueOf(knowAnswerId));

        Type type = new TypeToken<ApiResponse>() {
        }.getType();

        mHttpEngine.postHandle(API_SETBESTANSWER, paramsMap, type, callback);
    }

    @Override
    public void preSaveQuestion(String token, IApiCallbackListener callback) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("token", token);
        paramsMap.put("vs", API_VERSION); // API version

        // Only the token and version are sent; the reply is decoded into
        // AskPreSaveQuestionApiResponse.
        Type type = new TypeToken<AskPreSaveQuestionApiResponse>() {
        }.getType();

        mHttpEngine.postHandle(API_PRE_SAVE_QUESTION, paramsMap, type, callback);
    }

    @Override
    public void getAskWhoList(String token, String searchType, int rp, int page, IApiCallbackListener callback) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        // Unlike every other request in this class, no "vs" version entry is added to this map.
        paramsMap.put("token", token);
        paramsMap.put("searchType", searchType);
        // Integer.toString gives the same decimal text as String.valueOf used elsewhere, for
        // example rp 20 becomes "20".
        paramsMap.put("rp", Integer.toString(rp));
        paramsMap.put("page", Integer.toString(page));

        Type type = new TypeToken<AskWhoUserApiResponse>() {
        }.getType();

        mHttpEngine.postHandle(API_SURE_WHO, paramsMap, type, callback);
    }
}
