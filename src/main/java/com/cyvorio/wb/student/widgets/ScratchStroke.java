/*
 * Pairs a Path with the Paint used to draw it, and keeps a link to its ScratchView.
 */
package com.cyvorio.wb.student.widgets;

import android.graphics.Paint;
import android.graphics.Path;

class ScratchStroke {
    Path path;

  final ScratchView scratchView;
    Paint paint;

    ScratchStroke(ScratchView scratchView)
    {
      this.scratchView = scratchView;
    }
  }
