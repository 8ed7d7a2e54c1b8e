/*
 * Turns a choice in a confirm dialog into a JavaScript callback on a BaseWebViewFragment. It
 * passes "confirm" for index 0 and "cancel" for any other index, then closes the dialog.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class BaseWebViewConfirmListener
    implements DialogIndexListener
{

    @Override
    public void onDialogItemSelected(Dialog dialog, int i)
    {
        // Any index other than 0, including a negative one, is reported as cancel.
        if(i == 0)
            fragment.invokeJsCallback(action, new String[] {
                "confirm"
            });
        else
            fragment.invokeJsCallback(action, new String[] {
                "cancel"
            });
        // A null dialog, or one that is no longer showing, is skipped, so only the callback runs.
        if(dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    final BaseWebViewFragment fragment;
    final String action;

    BaseWebViewConfirmListener(BaseWebViewFragment fragment, String s)
    {
        this.fragment = fragment;
        action = s;
    }
}
