package com.velsatia.zgxy.model.app.examine;

import java.io.Serializable;

/**
 * One option or one blank of a question. Flags such as checked and the user answer are read back
 * when the answer string is built.
 */
public class ExamineChopOptionEntity implements Serializable {

	/**
	 * Sent to the server as the option id, and for blanks as the prefix before "@".
	 */
	private int chopId;// 选项Id
	private String chopLabel;// 选项序号
	private boolean chopCorrect;// 选项是否正确
	private boolean chopMatchCase;// 选项大小写是否敏感
	private boolean chopHtml;// 选项是否带html标签
	/**
	 * A single, multiple, indefinite or true/false question submits the ids of the options where
	 * this is true.
	 */
	private boolean chopChecked;// 选项是否被选中
	private int chopBlankLength;// 填空题填空框长度
	private String chopText;
	/**
	 * A fill-in question submits this text for the blank when the user answer list is empty,
	 * unless it is exactly "". A null value is still passed on.
	 */
	private String chopUserAnswer;// 填空题用户作答答案
	private String chopRatio;// 匹配题所有正确答案
	private String chopCorrectAnswer;
	/**
	 * This flag is separate from chopChecked, and answer submission reads only chopChecked.
	 */
	private boolean isSelected;

	/**
	 * @return the chopRatio
	 */
	public String getChopRatio() {
		return chopRatio;
	}

	/**
	 * @param chopRatio
	 *            the chopRatio to set
	 */
	public void setChopRatio(String chopRatio) {
		this.chopRatio = chopRatio;
	}

	/**
	 * @return the chopUserAnswer
	 */
	public String getChopUserAnswer() {
		return chopUserAnswer;
	}

	/**
	 * @param chopUserAnswer
	 *            the chopUserAnswer to set
	 */
	public void setChopUserAnswer(String chopUserAnswer) {
		this.chopUserAnswer = chopUserAnswer;
	}

	/**
	 * @return the chopBlankLength
	 */
	public int getChopBlankLength() {
		return chopBlankLength;
	}

	/**
	 * @param chopBlankLength
	 *            the chopBlankLength to set
	 */
	public void setChopBlankLength(int chopBlankLength) {
		this.chopBlankLength = chopBlankLength;
	}

	/**
	 * @return the chopChecked
	 */
	public boolean isChopChecked() {
		return chopChecked;
	}

	/**
	 * @param chopChecked
	 *            the chopChecked to set
	 */
	public void setChopChecked(boolean chopChecked) {
		this.chopChecked = chopChecked;
	}

	/**
	 * @return the chopText
	 */
	public String getChopText() {
		return chopText;
	}

	/**
	 * @param chopText
	 *            the chopText to set
	 */
	public void setChopText(String chopText) {
		this.chopText = chopText;
	}

	/**
	 * @return the chopId
	 */
	public int getChopId() {
		return chopId;
	}

	/**
	 * @param chopId
	 *            the chopId to set
	 */
	public void setChopId(int chopId) {
		this.chopId = chopId;
	}

	/**
	 * @return the chopCorrect
	 */
	public boolean isChopCorrect() {
		return chopCorrect;
	}

	/**
	 * @param chopCorrect
	 *            the chopCorrect to set
	 */
	public void setChopCorrect(boolean chopCorrect) {
		this.chopCorrect = chopCorrect;
	}

	/**
	 * @return the chopMatchCase
	 */
	public boolean isChopMatchCase() {
		return chopMatchCase;
	}

	/**
	 * @param chopMatchCase
	 *            the chopMatchCase to set
	 */
	public void setChopMatchCase(boolean chopMatchCase) {
		this.chopMatchCase = chopMatchCase;
	}

	/**
	 * @return the chopLabel
	 */
	public String getChopLabel() {
		return chopLabel;
	}

	/**
	 * @param chopLabel
	 *            the chopLabel to set
	 */
	public void setChopLabel(String chopLabel) {
		this.chopLabel = chopLabel;
	}

	/**
	 * @return the chopHtml
	 */
	public boolean isChopHtml() {
		return chopHtml;
	}

	/**
	 * @param chopHtml
	 *            the chopHtml to set
	 */
	public void setChopHtml(boolean chopHtml) {
		this.chopHtml = chopHtml;
	}

	/**
	 * @return the chopCorrectAnswer
	 */
	public String getChopCorrectAnswer() {
		return chopCorrectAnswer;
	}

	/**
	 * @param chopCorrectAnswer
	 *            the chopCorrectAnswer to set
	 */
	public void setChopCorrectAnswer(String chopCorrectAnswer) {
		this.chopCorrectAnswer = chopCorrectAnswer;
	}

	/**
	 * @return the isSelected
	 */
	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * @param isSelected
	 *            the isSelected to set
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
