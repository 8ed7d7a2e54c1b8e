/*
 * Plain model of one yo record. The seven-argument constructor fills the raw fields, while isYo,
 * addTimeText, subjectCodeText and homeworkId are left null for callers to set.
 */
package com.cyvorio.wb.student.base.bean;

public class YoModel {
	    public   String studentId;
	    public   String fromStudentId;
	    public   int  isReply;
	    public  long addTime;
	    public  String userName;
	    public  int subjectCode;
	    public  String headPhoto;
	    public String isYo;//是否有yo
		
	    public    String   addTimeText;
	    public  String    subjectCodeText;
	    public  String homeworkId;
	    
    /**
     * The empty constructor leaves every field at its default, so callers fill them one by one.
     */
    public YoModel(){}
    
	public YoModel(String mStudentId, String mFromStudentId, int isReply, long mAddTime,
			String mUserName, int mSubjectCode, String mHeadPhoto) {
		super();
		this.studentId = mStudentId;
		this.fromStudentId = mFromStudentId;
		this.isReply = isReply;
		this.addTime = mAddTime;
		this.userName = mUserName;
		this.subjectCode = mSubjectCode;
		this.headPhoto = mHeadPhoto;
	}

	/**
	 * Labels the raw fields with m-prefixed names, and prints addTimeText and subjectCodeText
	 * under the plain names addTime and subjectCode.
	 */
	@Override
	public String toString() {
		return "YoModel [mStudentId=" + studentId + ", mFromStudentId="
				+ fromStudentId + ", isReply=" + isReply + ", mAddTime=" + addTime
				+ ", mUserName=" + userName + ", mSubjectCode=" + subjectCode
				+ ", mHeadPhoto=" + headPhoto + ", isYo=" + isYo + ", addTime=" + addTimeText
						+ ", subjectCode=" + subjectCodeText + ", homeworkID=" + homeworkId + "]";
	}
	    
    
    
}
