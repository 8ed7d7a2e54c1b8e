package com.cyvorio.wb.student.modules.blockade.play;

import com.solsabex.framework.network.NetworkManager;
import com.cyvorio.wb.student.modules.blockade.adapter.StealListener;
import com.cyvorio.wb.student.modules.blockade.model.RankedFriend;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class GetCoinStealListener implements StealListener {
   final GetCoinFromFriendsFragment fragment;
   GetCoinStealListener(GetCoinFromFriendsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onStealClicked(RankedFriend friendInfo) {
      // An isRevenge of 0 logs the steal event. Any other value logs the second event.
      if(friendInfo.isRevenge == 0) {
         EventLogger.logEvent("button_steal_coin", null);
      } else {
         EventLogger.logEvent("button_revege", null);
      }

      // Without a network, only a toast is shown and no request is made.
      if(!NetworkManager.getInstance().getNetworkStatus().isAvailable()) {
         ((BlockadePageHelper)fragment.getUIFragmentHelper()).showNoNetworkToast();
      } else {
         // isRevenge is sent as its decimal string, so 1 becomes "1".
         fragment.loadData(1, 2, friendInfo.studentID, friendInfo.isRevenge + "");
      }
   }
}
