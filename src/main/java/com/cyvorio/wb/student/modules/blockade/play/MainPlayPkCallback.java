/*
 * PK-mode callback for MainPlayFragment. onFinish reports the abandoned PK for the current hurdle
 * and opponent, calls stopManual and closes the fragment. onResult casts to PkHomeResult and calls
 * showPkResult. That method broadcasts a mission change and pushes score, level and ranking into
 * the shared services. It then replaces the content area with a PKResultFragment built from the
 * fragment's arguments plus the opponent details.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.blockade.model.PkHomeResult;
import com.cyvorio.wb.student.modules.common2.AppBroadcaster;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

import java.util.HashMap;

class MainPlayPkCallback implements MainPlayCallback {
   final MainPlayFragment fragment;
   MainPlayPkCallback(MainPlayFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onFinish() {
      ((BlockadePageHelper)fragment.getUIFragmentHelper()).notifyAbandonPk(fragment.hurdleId, fragment.pkStudentId);
      ((BlockadePageHelper)fragment.getUIFragmentHelper()).stopManual();
      fragment.finish();
   }

   public void showPkResult(PkHomeResult result, HashMap map) {
      AppBroadcaster.sendMissionChange();
      ((BlockadePageHelper)fragment.getUIFragmentHelper()).stopManual();
      fragment.manualService.updateSyncData(-1, result.score, result.level);
      // pkRank and rankChange are sent as decimal strings, so a rankChange of -2 becomes "-2". The
      // integral and current rank stay numeric.
      fragment.integralService.getDispatcher().notifyRoundResult(result.userIntegral, result.currentRank, result.pkRank + "", result.rankChange + "");
      // Copying the arguments carries the caller's entries into the result page without changing
      // the fragment's own bundle.
      Bundle bundle = new Bundle(fragment.getArguments());
      bundle.putSerializable("bundle_args_result_info", result);
      bundle.putInt("bundle_args_pk_addIntegral", fragment.pkAddIntegral);
      bundle.putString("bundle_args_pk_studentId", fragment.pkStudentId);
      bundle.putInt("bundle_args_pk_isFriend", fragment.pkIsFriend);
      bundle.putString("bundle_args_pk_other_headPhoto", fragment.otherHeadPhoto);
      bundle.putString("bundle_args_pk_student_name", fragment.pkStudentName);
      PKResultFragment newFragment = (PKResultFragment)Fragment.instantiate(fragment.getActivity(), PKResultFragment.class.getName(), bundle);
      fragment.currentFragment = newFragment;
      // Closing the result page goes through PkResultCloseListener, which may open the PK list
      // before it finishes the fragment.
      newFragment.setPlayCallback(new PkResultCloseListener(this));
      fragment.replaceChildFragment(R.id.main_play_content, newFragment);
   }

   @Override
   public void onResult(Object result, HashMap map) {
      showPkResult((PkHomeResult)result, map);
   }
}
