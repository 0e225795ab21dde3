/*
 * Shows one examine record and writes its topic, content, score, times and place into the bound
 * views. The record either comes in through the starting intent or is fetched by type id. initData
 * picks the source: with a zero "typeID" extra it reads the serialized entity and a flag, and
 * otherwise requestData calls the train action and fills the entity in its success callback. Both
 * paths end in showData, which reads mOfflineExamine and isOffineExamine, so both fields must be
 * set before it runs.
 */
package com.velsatia.zgxy.train.frag;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.train.FTFTrainActionImpl;
import com.velsatia.zgxy.model.api.TrainClassExamineDetailApiResponse;
import com.velsatia.zgxy.model.app.train.OfflineExamineEntity;

public class FTFTrainClassExamineDetailActivity extends BaseActivityWithTop {


    @Bind(R.id.tv_examinedetail_topic_content)
    protected TextView examineTopic;

    @Bind(R.id.ll_examinecontent)
    LinearLayout llExamineContent;

    @Bind(R.id.tv_examinedetail_content)
    protected TextView examineContenttext;

    @Bind(R.id.tv_examinedetail_score_content)
    protected TextView examineScore;

    @Bind(R.id.tv_examinedetail_starttime_content)
    protected TextView examineStartTime;

    @Bind(R.id.tv_examinedetail_endtime_content)
    protected TextView examineEndTime;

    @Bind(R.id.tv_examinedetail_place_content)
    protected TextView examinePlace;

    private OfflineExamineEntity mOfflineExamine;

    /**
     * Decides both the title and whether the content row is shown; it is false by default and on
     * the fetch path.
     */
    private boolean isOffineExamine;
    private int mTypeId = 0;

    @Override
    public void initWidget() {

    }

    @Override
    public void initData() {
        // Without a type id the entity is passed in the intent; otherwise it is loaded
        mTypeId = getIntent().getIntExtra("typeID", 0);
        if (mTypeId == 0)
        {
            mOfflineExamine = (OfflineExamineEntity) getIntent().getSerializableExtra("SerializableEntity");
            isOffineExamine = getIntent().getBooleanExtra("isOffineExamine", false) ;
            // A missing entity leaves the title unset and the views unfilled.
            if (mOfflineExamine != null)
            {

                setTopBarBackText(R.string.main_back);

                // With the flag set the title uses the online examine string. The list fragment in
                // this package passes no flag, so its entries open under the plain examine title.
                if(isOffineExamine) {
                    setTopBarTitle(R.string.TrainClass_onlineexamine_title);
                }
                else {
                    setTopBarTitle(R.string.TrainClass_examine_title);
                }
                showData();
            }
        }
        else
        {
            setTopBarTitle(R.string.TrainClass_examine_title);
            isOffineExamine = false;
            requestData();
        }
    }

    private void  requestData(){
        showProgressDialog(R.string.alert_load_ing);
        FTFTrainActionImpl mTrainAction = new FTFTrainActionImpl(getApplication()) ;
        mTrainAction.getTrainClassExamineDetail(mTypeId, new IApiCallbackListener<TrainClassExamineDetailApiResponse>() {

            @Override
            public void onSuccess(TrainClassExamineDetailApiResponse response) {

                // Only code 0 replaces the entity and fills the views; any other code, or
                // onFailure, just closes the progress dialog and leaves the layout's initial text.
                if (response.getCode() == 0) {
                    mOfflineExamine = response.getOfflineExamineEntity();
                    showData();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                dismissDialog();
            }
        });
    }

    private void showData(){

        if (mOfflineExamine == null)
            return;

        examineTopic.setText(mOfflineExamine.getExamineTopic());

        // The content row is made visible only when the flag is false; otherwise the layout's own
        // visibility applies.
        if(!isOffineExamine) {
            llExamineContent.setVisibility(View.VISIBLE);
            examineContenttext.setText(mOfflineExamine.getExamineContent());
        }

        double score = mOfflineExamine.getExamineScore();
        // A negative score prints "-"; zero and above print the double as it is, so 85 becomes
        // "85.0".
        if(score >= 0)
            examineScore.setText(String.valueOf(score));
        else
            examineScore.setText("-");
        examineStartTime.setText(mOfflineExamine.getExamineStartTime());
        examineEndTime.setText(mOfflineExamine.getExamineEndTime());
        examinePlace.setText(mOfflineExamine.getExaminePlace());
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.ftf_train_act_examine_detail;
    }

}
