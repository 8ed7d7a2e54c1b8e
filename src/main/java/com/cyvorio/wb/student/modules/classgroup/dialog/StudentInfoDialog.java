package com.cyvorio.wb.student.modules.classgroup.dialog;

/**
 * 显示学生信息的dialog
 */

public class StudentInfoDialog extends FrameDialog {
}
