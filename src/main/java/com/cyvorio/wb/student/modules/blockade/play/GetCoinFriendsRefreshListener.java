/*
 * Click handler that reloads the coin-from-friends fragment by calling its loadDefaultData with 1
 * and an empty argument array.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.view.View;

class GetCoinFriendsRefreshListener implements View.OnClickListener {
   final GetCoinFromFriendsFragment fragment;
   GetCoinFriendsRefreshListener(GetCoinFromFriendsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      fragment.loadDefaultData(1, new Object[0]);
   }
}
