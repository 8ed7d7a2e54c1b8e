/*
 * Plain holder for the fields of one push message, all kept as strings. toString prints every
 * field on one line.
 */
package com.cyvorio.wb.student.base.bean;

public class PushInfo {
    public  String    classId;
    public  String    pushNum;
    public  String   content;
    public   String   homeWorkId;
    public  String   memo;
    public  String  msgId;
    public   String   msgType;
    public  String  studentId;
    public   String studentName;
    
    
	@Override
	public String toString() {
		// The labels use msgID and studentID spellings, unlike the field names.
		return "PushInfo [classId=" + classId + ", pushNum=" + pushNum
				+ ", content=" + content + ", homeWorkId=" + homeWorkId
				+ ", memo=" + memo + ", msgID=" + msgId + ", msgType="
				+ msgType + ", studentID=" + studentId + ", studentName="
				+ studentName + "]";
	}
    
    
    
}
