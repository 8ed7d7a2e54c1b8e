/*
 * Returning true marks every long click on the PreviewerWebView as handled, so nothing else acts
 * on it.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

class PreviewerLongClickListener implements View.OnLongClickListener {
    final PreviewerWebView owner;

    PreviewerLongClickListener(PreviewerWebView webView)
    {
      this.owner = webView;
    }

    @Override
    public boolean onLongClick(View view)
    {
      return true;
    }
  }
