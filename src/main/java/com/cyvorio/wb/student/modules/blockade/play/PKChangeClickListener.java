/*
 * Asks a PKListFragment for a fresh PK list when the change button is clicked, but only while the
 * network is available.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.view.View;

import com.solsabex.framework.network.NetworkManager;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class PKChangeClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        // When offline, a fixed toast is shown, and neither the event nor the request happens.
        if(!NetworkManager.getInstance().getNetworkStatus().isAvailable())
        {
            ToastUtils.showToast(fragment.getActivity(), "\u6682\u65E0\u7F51\u7EDC\u8BF7\u7A0D\u540E\u518D\u8BD5!");
            return;
        } else
        {
            EventLogger.logEvent("b_pk_change", null);
            // The fixed arguments 12 and 2 are passed unchanged to the fragment's loader.
            fragment.loadData(12, 2);
            return;
        }
    }

    final PKListFragment fragment;

    PKChangeClickListener(PKListFragment fragment)
    {
        this.fragment = fragment;
    }
}
