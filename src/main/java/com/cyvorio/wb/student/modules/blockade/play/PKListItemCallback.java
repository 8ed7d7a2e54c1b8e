/*
 * Starts a challenge when an entry in the PK list is clicked, after checking the network and then
 * the player's energy, in that order.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import com.cyvorio.wb.student.modules.blockade.adapter.SchoolSelectListener;
import com.cyvorio.wb.student.modules.blockade.control.SyncController;
import com.cyvorio.wb.student.modules.blockade.model.BlockadeChallengeInfo;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.solsabex.framework.network.NetworkManager;

class PKListItemCallback
    implements SchoolSelectListener
{

    @Override
    public void onSchoolClicked(BlockadeChallengeInfo schoolInfo, int position)
    {
        // With no network, the page helper shows a toast and nothing else changes.
        if(!NetworkManager.getInstance().getNetworkStatus().isAvailable())
        {
            ((BlockadePageHelper)fragment.getUIFragmentHelper()).showNoNetworkToast();
            return;
        }
        // Energy comes from the SyncController looked up under a fixed service name; without
        // enough energy, the fragment's tired dialog is shown instead.
        if(!((SyncController)fragment.getSystemService("com.cyvorio.wb_manual")).getSyncData().hasEnoughEnergy())
        {
            PKListFragment.showTiredDialog(fragment);
            return;
        } else
        {
            // The chosen entry is stored on the fragment before the request starts.
            fragment.challengeInfo = schoolInfo;
            // Sends the opponent's id, the item itself and its position as a string, e.g. position
            // 3 becomes "3".
            fragment.loadData(11, 2, new Object[] {
                schoolInfo.studentID, schoolInfo, String.valueOf(position)
            });
            return;
        }
    }

    final PKListFragment fragment;

    PKListItemCallback(PKListFragment fragment)
    {
        this.fragment = fragment;
    }
}
