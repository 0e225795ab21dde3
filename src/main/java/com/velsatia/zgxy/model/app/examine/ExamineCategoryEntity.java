package com.velsatia.zgxy.model.app.examine;

import com.velsatia.zgxy.utils.log.MyLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One section of a paper. It groups questions of a single type and builds their submit keys and
 * values.
 */
public class ExamineCategoryEntity implements Serializable {

	private String categoryTitle;// 分类标题
	private String categoryType;// 分类试题类型
	private int categoryId;// 分类Id
	private double categoryFinalScore;
	private double categoryScore;// 每小题分值
	private ArrayList<ExamineQuestionEntity> questionList;// 试题列表
	private boolean displayTitle;// 显示类型名
	private int questionNumber;
	private String submitQuestionId;

	/**
	 * @return the questionNumber
	 */
	public int getQuestionNumber() {
		return questionNumber;
	}

	/**
	 * @param questionNumber
	 *            the questionNumber to set
	 */
	public void setQuestionNumber(int questionNumber) {
		this.questionNumber = questionNumber;
	}

	/**
	 * @return the displayTitle
	 */
	public boolean isDisplayTitle() {
		return displayTitle;
	}

	/**
	 * @param displayTitle
	 *            the displayTitle to set
	 */
	public void setDisplayTitle(boolean displayTitle) {
		this.displayTitle = displayTitle;
	}

	/**
	 * @return the categoryTitle
	 */
	public String getCategoryTitle() {
		return categoryTitle;
	}

	/**
	 * @param categoryTitle
	 *            the categoryTitle to set
	 */
	public void setCategoryTitle(String categoryTitle) {
		this.categoryTitle = categoryTitle;
	}

	/**
	 * @return the categoryType
	 */
	public String getCategoryType() {
		return categoryType;
	}

	/**
	 * @param categoryType
	 *            the categoryType to set
	 */
	public void setCategoryType(String categoryType) {
		this.categoryType = categoryType;
	}

	/**
	 * @return the categoryId
	 */
	public int getCategoryId() {
		return categoryId;
	}

	/**
	 * @param categoryId
	 *            the categoryId to set
	 */
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * @return the categoryFinalScore
	 */
	public double getCategoryFinalScore() {
		return categoryFinalScore;
	}

	/**
	 * @param categoryFinalScore
	 *            the categoryFinalScore to set
	 */
	public void setCategoryFinalScore(double categoryFinalScore) {
		this.categoryFinalScore = categoryFinalScore;
	}

	/**
	 * @return the categoryScore
	 */
	public double getCategoryScore() {
		return categoryScore;
	}

	/**
	 * @param categoryScore
	 *            the categoryScore to set
	 */
	public void setCategoryScore(double categoryScore) {
		this.categoryScore = categoryScore;
	}

	/**
	 * @return the questionList
	 */
	public ArrayList<ExamineQuestionEntity> getQuestionList() {
		return questionList;
	}

	/**
	 * @param questionList
	 *            the questionList to set
	 */
	public void setQuestionList(ArrayList<ExamineQuestionEntity> questionList) {
		this.questionList = questionList;
	}

	/**
	 * Builds the category's question id list, each id followed by "~", so two questions 12 and 15
	 * give "12~15~" with a trailing separator. A null or empty list gives "".
	 */
	public String getSubmitQuestionId() {
		String ids = "";
		if (questionList != null && questionList.size() > 0) {
			int size = questionList.size();
			for (int i = 0; i < size; i++) {
				ids += questionList.get(i).getQuestionId() + "~";
			}
		}
		MyLog.i("题目类型为 " + categoryType + "  提交小题Id = " + ids);
		return ids;
	}

	public Map<String, String> getSubmitUserAnswer(int serialNumberOfQuestion) {
		Map<String, String> userAnswerMap = new HashMap<String, String>();
		String tag = "";
		// Switching on a null categoryType throws NullPointerException, so the type must be set
		// before submitting.
		switch (categoryType) {
		case "M": // 多选
			tag = "multi_que";
			break;
		case "N": // 不定项
			tag = "unmu_que";
			break;
		case "F": // 填空
			tag = "fill_que";
			break;
		case "S": // 单选
			tag = "sin_que";
			break;
		case "J": // 判断题
			tag = "jurge_que";
			break;
		case "Q": // 问答题
			tag = "word_que";
			break;
		// Unknown type codes submit nothing for this category, and the answers of its questions
		// are dropped silently.
		default:
			return userAnswerMap;
		}
		// The serial number goes up once per question, so a category of three questions starting
		// at 5 uses 5, 6 and 7. The caller's value is not changed, so the caller must advance its
		// own counter by the list size.
		for (ExamineQuestionEntity question : questionList) {
			// Keys look like "sin_que_3_12" for a single choice question 12 in category 3. A null
			// questionList throws here.
			userAnswerMap.put(tag + "_" + categoryId + "_"
					+ question.getQuestionId(),
					question.submitUserAnswer(serialNumberOfQuestion++, categoryType));
		}
		return userAnswerMap;
	}

}
