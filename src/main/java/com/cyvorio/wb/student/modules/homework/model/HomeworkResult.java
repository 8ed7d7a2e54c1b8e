package com.cyvorio.wb.student.modules.homework.model;

import java.io.Serializable;

/**
 * Holds one question's answer text and its right, wrong and blank counts. It is Serializable, so
 * any field added must also be serializable or marked transient.
 */
public class HomeworkResult implements Serializable {

	private String answerText;
	private int rightCount;
	private int wrongCount;
	private int blankCount;
	private int questionIndex;
	
	
	/**
	 * @param questionIndex the questionIndex to set
	 */
	public void setQuestionIndex(int questionIndex) {
		this.questionIndex = questionIndex;
	}
	/**
	 * @return the questionIndex
	 */
	public int getQuestionIndex() {
		return questionIndex;
	}
	/**
	 * @param answerText the answerText to set
	 */
	public void setAnswerText(String answerText) {
		this.answerText = answerText;
	}
	/**
	 * @return the answerText
	 */
	public String getAnswerText() {
		return answerText;
	}
	/**
	 * @param rightCount the rightCount to set
	 */
	public void setRightCount(int rightCount) {
		this.rightCount = rightCount;
	}
	/**
	 * @return the rightCount
	 */
	public int getRightCount() {
		return rightCount;
	}
	/**
	 * @param wrongCount the wrongCount to set
	 */
	public void setWrongCount(int wrongCount) {
		this.wrongCount = wrongCount;
	}
	/**
	 * @return the wrongCount
	 */
	public int getWrongCount() {
		return wrongCount;
	}
	/**
	 * @param blankCount the blankCount to set
	 */
	public void setBlankCount(int blankCount) {
		this.blankCount = blankCount;
	}
	/**
	 * @return the blankCount
	 */
	public int getBlankCount() {
		return blankCount;
	}


}
