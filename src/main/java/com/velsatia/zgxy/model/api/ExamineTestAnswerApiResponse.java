/*
 * Carries one exam attempt (start timestamp, test history, question categories) and flattens the
 * categories' answers into a string map for submission. getSubmitParams walks categoryList in
 * order and merges the answer entries of each category, which are built from a running question
 * number. It then adds one id string for each question type and a tilde-joined list of category
 * ids. The list is filled through setCatagoryList; if it is null or empty, the result holds only
 * the seven summary keys, each with an empty value.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.examine.ExamineCategoryEntity;
import com.velsatia.zgxy.model.app.examine.ExamineTestHistoryEntity;
import com.velsatia.zgxy.utils.log.MyLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamineTestAnswerApiResponse extends ApiResponse implements Serializable{

    //          考试开始时间戳
    private long startTimestamp;
    //          考试信息
    private ExamineTestHistoryEntity testHistoryEntity;
    //          考试分类
    private List<ExamineCategoryEntity> categoryList;

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public ExamineTestHistoryEntity getTestHistoryEntity() {
        return testHistoryEntity;
    }

    public void setTestHistoryEntity(ExamineTestHistoryEntity testHistoryEntity) {
        this.testHistoryEntity = testHistoryEntity;
    }

    public List<ExamineCategoryEntity> getCategoryList() {
        return categoryList;
    }

    /**
     * The setter is spelled setCatagoryList while the getter is getCategoryList, so callers must
     * use this spelling to fill the list.
     */
    public void setCatagoryList(List<ExamineCategoryEntity> categoryList) {
        this.categoryList = categoryList;
    }

    //          组装提交参数
    public Map<String, String> getSubmitParams(){

        // Category answer entries and the seven summary keys share this one map; the summary keys
        // are put last, so they replace any same-named key that a category returns.
        Map<String, String> params = new HashMap<>();
        //          各种题型输入匹配字符串
        String keyCategoryS = "";
        String keyCategoryM = "";
        String keyCategoryN = "";
        String keyCategoryF = "";
        String keyCategoryJ = "";
        String keyCategoryQ = "";
        //          所有试卷分类输入匹配字符串
        String keyCategorys = "";

        // A null or empty list skips the loop, yet every summary key is still put below with an
        // empty string.
        if(categoryList != null && categoryList.size() > 0){

            // cNum is the 1-based number of the first question in the current category; with
            // categories of 3 and 5 questions, the second starts at 4 and a third would start at
            // 9.
            int cNum = 1;

            int size = categoryList.size();
            for(int i = 0; i < size; i++){

                ExamineCategoryEntity categoryEntity = categoryList.get(i);

                // getCategoryType must not return null, because switching on a null String throws
                // NullPointerException; a type other than the six cases adds to no type string,
                // but its id and answers are still collected.
                switch (categoryEntity.getCategoryType()){

                    case "S":
                        // Values are appended with no separator, so two S categories returning 12
                        // and 15 give "1215".
                        keyCategoryS += categoryEntity.getSubmitQuestionId();
                        break;

                    case "M":
                        keyCategoryM += categoryEntity.getSubmitQuestionId();
                        break;

                    case "N":
                        keyCategoryN += categoryEntity.getSubmitQuestionId();
                        break;

                    case "F":
                        keyCategoryF += categoryEntity.getSubmitQuestionId();
                        break;

                    case "J":
                        keyCategoryJ += categoryEntity.getSubmitQuestionId();
                        break;

                    case "Q":
                        keyCategoryQ += categoryEntity.getSubmitQuestionId();
                        break;
                }

                // Every category adds its id followed by a tilde, whatever its type, so ids 7 and
                // 9 give "7~9~" with a trailing tilde.
                keyCategorys += categoryEntity.getCategoryId() + "~";

                //          组装提交答案
                Map<String, String> categoryParams = categoryEntity.getSubmitUserAnswer(cNum);
                for(String key : categoryParams.keySet()){

                    params.put(key, categoryParams.get(key));
                }

                cNum = cNum + categoryEntity.getQuestionList().size();
            }
        }

        MyLog.i("keyCategoryS = " + keyCategoryS);
        MyLog.i("keyCategoryM = " + keyCategoryM);
        MyLog.i("keyCategoryN = " + keyCategoryN);
        MyLog.i("keyCategoryF = " + keyCategoryF);
        MyLog.i("keyCategoryJ = " + keyCategoryJ);
        MyLog.i("keyCategoryQ = " + keyCategoryQ);

        params.put("singleSelectInputs", keyCategoryS);
        params.put("multiSelectInputs", keyCategoryM);
        params.put("unmuSelectInputs", keyCategoryN);
        params.put("fillBlankInputs", keyCategoryF);
        params.put("jurgeInputs", keyCategoryJ);
        params.put("wordInputs", keyCategoryQ);

        params.put("categoryIds", keyCategorys);

        for(String key : params.keySet()){
            MyLog.a("key = " + key + "  value = " + params.get(key));
        }

        // A new map is built on each call, so the caller may change the result without touching
        // this object's fields.
        return params;
    }
}
