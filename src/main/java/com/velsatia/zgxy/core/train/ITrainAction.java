package com.velsatia.zgxy.core.train;

import com.velsatia.zgxy.api.IApiCallbackListener;

public interface ITrainAction {

    /**
     * finish chooses between the finished and unfinished class lists.
     */
    void getTrainClassList(boolean finish, String key, IApiCallbackListener listener);

    void getTrainClassIntro(int classId, IApiCallbackListener listener);

    void getTrainClassDetail(int classId, IApiCallbackListener listener);

    void getTrainClassEnroll(int classId, IApiCallbackListener listener);

    /**
     * Same save signature as FTFITrainAction, so either action type can submit the class sign-in.
     */
    void saveTrainClass(int courseId, String scanResult, String signAddress, double signX, double signY, IApiCallbackListener listener);
}
