/*
 * Restores full window opacity on a PlayPKActivityFragment's activity when a popup closes, by
 * setting alpha to 1.0 in the window attributes and writing them back.
 */
package com.cyvorio.wb.student.modules.blockade.play;

class PlayPKPopupDismissListener
    implements android.widget.PopupWindow.OnDismissListener
{

    @Override
    public void onDismiss()
    {
        android.view.WindowManager.LayoutParams params = fragment.getActivity().getWindow().getAttributes();
        params.alpha = 1.0F;
        // Changing the params object alone does not update the window; setAttributes applies it.
        fragment.getActivity().getWindow().setAttributes(params);
    }

    final PlayPKActivityFragment fragment;

    PlayPKPopupDismissListener(PlayPKActivityFragment fragment)
    {
        this.fragment = fragment;
    }
}
