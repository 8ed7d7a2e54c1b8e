/*
 * Holds the title and arrow views of one chapter-name row, plus the adapter that created it.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.widget.ImageView;
import android.widget.TextView;

class ChapterNameHolder {
    public ImageView icon;
    public TextView title;
    final ChapterNameAdapter adapter;

    ChapterNameHolder(ChapterNameAdapter adapter2) {
        this.adapter = adapter2;
    }
}
