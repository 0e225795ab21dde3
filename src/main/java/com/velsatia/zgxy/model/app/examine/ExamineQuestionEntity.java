package com.velsatia.zgxy.model.app.examine;

import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.StrUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One question with its options and the user's current answer. It builds the string for that
 * question sent on submit.
 */
public class ExamineQuestionEntity implements Serializable {

	private int questionId;// 试题Id
	private String questionText;// 题干
	private String questionAnswer;// 简答题结果
	private String questionType;

	private String questionUrl;
	private boolean questionHtml;
	private ArrayList<?> questionImgList;
	private String chopIds;
	private double questionScore;
	private boolean questionCorrect;
	private double questionFinalScore;// 试题最终成绩
	private ArrayList<ExamineChopOptionEntity> chopOptionList;// 选项列表
	/**
	 * Holds option ids for choice questions and text for blank and essay questions, so elements
	 * are read only through toString.
	 */
	private ArrayList<Object> userAnswer = new ArrayList<>();
	private String categoryTitle;// 分类标题
	private String userAnswerText;// 用户输入的问答题文本
	private String viewPoint;
	private int numberTest;// 试卷题目编号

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
	 * @return the viewPoint
	 */
	public String getViewPoint() {
		return viewPoint;
	}

	/**
	 * @param viewPoint
	 *            the viewPoint to set
	 */
	public void setViewPoint(String viewPoint) {
		this.viewPoint = viewPoint;
	}

	/**
	 * @return the questionId
	 */
	public int getQuestionId() {
		return questionId;
	}

	/**
	 * @param questionId
	 *            the questionId to set
	 */
	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

	/**
	 * @return the questionAnswer
	 */
	public String getQuestionAnswer() {
		return questionAnswer;
	}

	/**
	 * @param questionAnswer
	 *            the questionAnswer to set
	 */
	public void setQuestionAnswer(String questionAnswer) {
		this.questionAnswer = questionAnswer;
	}

	/**
	 * @return the questionUrl
	 */
	public String getQuestionUrl() {
		return questionUrl;
	}

	/**
	 * @param questionUrl
	 *            the questionUrl to set
	 */
	public void setQuestionUrl(String questionUrl) {
		this.questionUrl = questionUrl;
	}

	/**
	 * @return the questionHtml
	 */
	public boolean isQuestionHtml() {
		return questionHtml;
	}

	/**
	 * @param questionHtml
	 *            the questionHtml to set
	 */
	public void setQuestionHtml(boolean questionHtml) {
		this.questionHtml = questionHtml;
	}

	/**
	 * @return the questionScore
	 */
	public double getQuestionScore() {
		return questionScore;
	}

	/**
	 * @param questionScore
	 *            the questionScore to set
	 */
	public void setQuestionScore(double questionScore) {
		this.questionScore = questionScore;
	}

	/**
	 * @return the questionCorrect
	 */
	public boolean isQuestionCorrect() {
		return questionCorrect;
	}

	/**
	 * @param questionCorrect
	 *            the questionCorrect to set
	 */
	public void setQuestionCorrect(boolean questionCorrect) {
		this.questionCorrect = questionCorrect;
	}

	/**
	 * @return the chopIds
	 */
	public String getChopIds() {
		return chopIds;
	}

	/**
	 * @param chopIds
	 *            the chopIds to set
	 */
	public void setChopIds(String chopIds) {
		this.chopIds = chopIds;
	}

	/**
	 * @return the questionText
	 */
	public String getQuestionText() {
		return questionText;
	}

	/**
	 * @param questionText
	 *            the questionText to set
	 */
	public void setQuestionText(String questionText) {
		this.questionText = questionText;
	}

	/**
	 * @return the userAnswerText
	 */
	public String getUserAnswerText() {
		return userAnswerText;
	}

	/**
	 * @param userAnswerText
	 *            the userAnswerText to set
	 */
	public void setUserAnswerText(String userAnswerText) {
		this.userAnswerText = userAnswerText;
	}

	/**
	 * @return the questionType
	 */
	public String getQuestionType() {
		return questionType;
	}

	/**
	 * @param questionType
	 *            the questionType to set
	 */
	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	/**
	 * @return the questionFinalScore
	 */
	public double getQuestionFinalScore() {
		return questionFinalScore;
	}

	/**
	 * @param questionFinalScore
	 *            the questionFinalScore to set
	 */
	public void setQuestionFinalScore(double questionFinalScore) {
		this.questionFinalScore = questionFinalScore;
	}

	/**
	 * @return the questionImgList
	 */
	public ArrayList<?> getQuestionImgList() {
		return questionImgList;
	}

	/**
	 * @param questionImgList
	 *            the questionImgList to set
	 */
	public void setQuestionImgList(ArrayList<?> questionImgList) {
		this.questionImgList = questionImgList;
	}

	/**
	 * @return the chopOptionList
	 */
	public ArrayList<ExamineChopOptionEntity> getChopOptionList() {
		return chopOptionList;
	}

	/**
	 * @param chopOptionList
	 *            the chopOptionList to set
	 */
	public void setChopOptionList(ArrayList<ExamineChopOptionEntity> chopOptionList) {
		this.chopOptionList = chopOptionList;
	}

	/**
	 * @return the userAnswer
	 */
	public ArrayList<Object> getUserAnswer() {
		// For a fill-in question the list is padded with "" up to one entry per blank. A null
		// chopOptionList throws.
		if ("F".equals(questionType)) {
			int size = chopOptionList.size();
			for (int i = userAnswer.size(); i < size; i++) {
				userAnswer.add("");
			}
		}
		return userAnswer;
	}

	/**
	 * @param userAnswer
	 *            the userAnswer to set
	 */
	public void setUserAnswer(ArrayList<Object> userAnswer) {
		this.userAnswer = userAnswer;
	}

	/**
	 * @return the numberTest
	 */
	public int getNumberTest() {
		return numberTest;
	}

	/**
	 * @param numberTest
	 *            the numberTest to set
	 */
	public void setNumberTest(int numberTest) {
		this.numberTest = numberTest;
	}

	/**
	 * The result is "serial~ids~answer", for example "5~101,102~101" for a single choice. The
	 * middle part is left out when there are no options.
	 */
	public String submitUserAnswer(int serialNumberOfQuestion, String questionType) {
		MyLog.i("试卷题目编号 = " + serialNumberOfQuestion);
		if (StrUtil.isEmpty(getSubmitQuestionId())) {
			return serialNumberOfQuestion + "~" + getUserAnswer(questionType);
		} else {
			return serialNumberOfQuestion + "~" + getSubmitQuestionId() + "~" + getUserAnswer(questionType);
		}
	}

	/**
	 * When nothing has been recorded, the answer is rebuilt from the option state and stored into
	 * userAnswer. Later calls then reuse it.
	 */
	private String getUserAnswer(String questionType) {
		String userAnswers = "";
		if (userAnswer != null) {
			int size = userAnswer.size();
			if (size == 0) {
				switch (questionType) {
				case "M": // 多选
					initSingleOption();
					break;
				case "N": // 不定项
					initSingleOption();
					break;
				case "F": // 填空
					initFillBlankOption();
					break;
				case "S": // 单选
					initSingleOption();
					break;
				case "J": // 判断题
					initSingleOption();
					break;
				case "Q": // 问答题
					initWordOption();
					break;
				default:
					break;
				}
				size = userAnswer.size();
			}
			for (int i = 0; i < size; i++) {
				try {
					// Blanks are paired with options by index, so userAnswer must stay in the same
					// order as chopOptionList. Two blanks give "101@a||102@b".
					if ("F".equals(questionType)) {// 填空题用@分割 chopId@答案text
						userAnswers += chopOptionList.get(i).getChopId() + "@" + userAnswer.get(i).toString();
						if (i != userAnswer.size() - 1) {
							userAnswers += "||";
						} else {
							break;
						}
					} else {
						userAnswers += userAnswer.get(i).toString();
						if (i != userAnswer.size() - 1) {
							userAnswers += ",";
						} else {
							break;
						}
					}
				} catch (Exception e) {
					MyLog.d("这里抛出了异常");
					continue;
				}
			}
		}
		MyLog.i("用户作答的答案 = " + userAnswers);
		return userAnswers;
	}

	private void initFillBlankOption() {
		int size = chopOptionList.size();
		for (int i = 0; i < size; i++) {
			if (!"".equals(chopOptionList.get(i).getChopUserAnswer())) {
				// Inserting at index i keeps answers aligned with the option order while the list
				// starts empty.
				userAnswer.add(i, chopOptionList.get(i).getChopUserAnswer());
			} else {
				userAnswer.add("");
			}
		}
	}

	private void initSingleOption() {
		for (ExamineChopOptionEntity chopOption : chopOptionList) {
			if (chopOption.isChopChecked()) {
				userAnswer.add(chopOption.getChopId());
			}
		}
	}

	private void initWordOption() {
		userAnswer.add(getUserAnswerText());
	}

	/**
	 * Comma-joined option ids with no trailing comma, for example "101,102,103"; "" when there are
	 * no options.
	 */
	public String getSubmitQuestionId() {
		String ids = "";
		if (chopOptionList != null && chopOptionList.size() > 0) {
			int size = chopOptionList.size();
			for (int i = 0; i < size; i++) {
				ids += chopOptionList.get(i).getChopId();
				if (i == size - 1) {
					break;
				} else {
					ids += ",";
				}
			}
		}
		return ids;
	}

	/**
	 * Readable correct answer for display: option labels for choice questions, option text for
	 * true/false, numbered lines for blanks, and the stored answer for essays.
	 */
	public String getTrueAnswer() {
		if (chopOptionList == null)
			return "";
		int size = chopOptionList.size();
		String trueAnswer = "";
		for (int i = 0; i < size; i++) {
			ExamineChopOptionEntity chopOption = chopOptionList.get(i);
			if (chopOption == null)
				continue;
			String answer = chopOption.getChopCorrectAnswer();
			// A null questionType throws here once any option exists.
			switch (questionType) {
			case "M": // 多选
			case "S": // 单选
			case "N": // 不定项
				if (chopOption.isChopCorrect()) {
					trueAnswer += chopOption.getChopLabel() + "  ";
				}
				break;
			case "J": // 判断题
				if (chopOption.isChopCorrect()) {
					trueAnswer += chopOption.getChopText() + "  ";
				}
				break;
			case "F": // 填空
				if (answer == null)
					break;
				// Blanks are numbered from 1 by list position, so skipped null options still use
				// up a number.
				trueAnswer += "\n\r" + (i + 1) + "、" + answer;
				break;
			default:
				break;
			}
		}
		if ("Q".equals(questionType)) {// 问答题显示
			trueAnswer += "\n\r" + questionAnswer;
		}
		return trueAnswer;
	}

}
