/*
 * When the popup is dismissed, sets the host activity window's alpha back to 1.0 so that the
 * window is drawn fully opaque. The fragment must still be attached to an activity.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
  final AnalyzeHomeworkFragment fragment;

  PopupDismissListener(AnalyzeHomeworkFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDismiss() {
    WindowManager.LayoutParams params = this.fragment.getActivity().getWindow().getAttributes();
    params.alpha = 1.0F;
    this.fragment.getActivity().getWindow().setAttributes(params);
  }
}
