/*
 * Declares the train class requests for this action type: a keyed and typed list, several detail
 * views, the enrolment and examine data, and the sign-in save. All results go to an
 * IApiCallbackListener.
 */
package com.velsatia.zgxy.core.train;

import com.velsatia.zgxy.api.IApiCallbackListener;

public interface FTFITrainAction {

    /**
     * Both key and type go to the list request unchanged, together with the implementation's
     * paging values.
     */
    void getTrainClassList(String key, int type, IApiCallbackListener listener);

    void getTrainClassIntro(int classId, IApiCallbackListener listener);

    void getTrainClassDetail(int classId, IApiCallbackListener listener);

    void getNewTrainClassDetail(int classId, IApiCallbackListener listener);

    void getFTFTrainClassDetail(int classId, IApiCallbackListener listener);

    void getTrainClassEnroll(int classId, IApiCallbackListener listener);

    void getTrainClassExamineDetail(int classId, IApiCallbackListener listener);

    /**
     * The two sign coordinates are doubles sent as-is; no range is enforced at this layer.
     */
    void saveTrainClass(int courseId, String scanResult, String signAddress, double signX, double signY, IApiCallbackListener listener);
}
