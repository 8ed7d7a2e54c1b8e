/*
 * Callback a screen implements to receive the student of a tapped homework-rank row.
 */
package com.cyvorio.wb.student.modules.classgroup.callback;

import com.cyvorio.wb.student.base.bean.StudentRankItem;

public interface HomeworkRankListener {
    public void onItemSelected(StudentRankItem item);
}
