/*
 * Callback for a teaching node chosen on the chapter selection page.
 */
package com.cyvorio.wb.student.modules.blockade;

import com.cyvorio.wb.student.base.bean.TeachingNode;

public interface OnChapterSelectedListener {
    void onChapterChosen(TeachingNode teachingNode);
}
