/*
 * Handles actions from the through-result page. onClose and onPkItemSelected both need an
 * available network and enough energy in the SyncController's data. With no network they do
 * nothing, and with too little energy they show the tired dialog. Otherwise onClose sets scene 2
 * and reloads. onPkItemSelected copies the chosen opponent into the play fragment's fields and
 * arguments, sets scene 1 and reloads. onRetry just finishes the fragment.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import com.solsabex.framework.network.NetworkManager;
import com.cyvorio.wb.student.modules.blockade.control.SyncController;
import com.cyvorio.wb.student.modules.blockade.model.BlockadeChallengeInfo;

class ThroughResultListener implements PlayActionListener {
   final MainPlayThroughCallback parent;
   final SyncController manual;
   ThroughResultListener(MainPlayThroughCallback callback, SyncController controller) {
      parent = callback;
      manual = controller;
   }

   @Override
   public void onClose() {
      if(NetworkManager.getInstance().getNetworkStatus().isAvailable()) {
         if(!manual.getSyncData().hasEnoughEnergy()) {
            parent.fragment.showTiredDialog();
         } else {
            parent.fragment.scene = 2;
            parent.fragment.loadDefaultData(1, new Object[0]);
         }
      }

   }

   @Override
   public void onPkItemSelected(BlockadeChallengeInfo challengeInfo, int index) {
      if(NetworkManager.getInstance().getNetworkStatus().isAvailable()) {
         if(!manual.getSyncData().hasEnoughEnergy()) {
            parent.fragment.showTiredDialog();
         } else {
            // A null hurdleId keeps the current hurdle, so an opponent without one is played on
            // the same hurdle.
            if(challengeInfo.hurdleId != null) {
               parent.fragment.hurdleId = challengeInfo.hurdleId;
            }

            parent.fragment.pkStudentId = challengeInfo.studentID;
            parent.fragment.pkAddIntegral = challengeInfo.awardScore;
            parent.fragment.pkStudentId = challengeInfo.studentID;
            parent.fragment.getArguments().putString("bundle_args_pk_other_headPhoto", challengeInfo.headPhoto);
            parent.fragment.getArguments().putString("bundle_args_pk_other_userName", challengeInfo.userName);
            parent.fragment.getArguments().putInt("bundle_args_pk_isFriend", challengeInfo.isFriend);
            parent.fragment.pkStudentName = challengeInfo.userName;
            parent.fragment.pkRank = challengeInfo.rank;
            // score must be a decimal integer string, so "120" becomes 120. A null or non-numeric
            // value throws NumberFormatException before scene and the reload are reached, and the
            // fields set above stay changed.
            parent.fragment.otherScore = Integer.parseInt(challengeInfo.score);
            parent.fragment.otherHeadPhoto = challengeInfo.headPhoto;
            parent.fragment.pkIsFriend = challengeInfo.isFriend;
            parent.fragment.getArguments().putInt("bundle_args_pk_addIntegral", parent.fragment.pkAddIntegral);
            // scene is set only after all opponent data is in place, just before the reload.
            parent.fragment.scene = 1;
            parent.fragment.loadDefaultData(1, new Object[0]);
         }
      }

   }

   @Override
   public void onRetry() {
      parent.fragment.finish();
   }
}
