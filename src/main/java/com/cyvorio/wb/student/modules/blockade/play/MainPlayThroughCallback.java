/*
 * Through-mode callback for MainPlayFragment that turns a HurdleSubmitResult into a
 * ThroughResultFragment. showThroughResult broadcasts a mission change, calls stopManual and
 * updates score and level. It also zeroes the round result, fills question titles from the map,
 * and hands both the result and the homework to the new page. A ThroughResultListener wired to the
 * SyncController service then handles closing that page or picking a PK.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.os.Bundle;

import com.solsabex.framework.app.fragment.FragmentAnimation;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.blockade.control.SyncController;
import com.cyvorio.wb.student.modules.blockade.model.HurdleDetailResult;
import com.cyvorio.wb.student.modules.blockade.model.HurdleSubmitResult;
import com.cyvorio.wb.student.modules.blockade.model.Question;
import com.cyvorio.wb.student.modules.common2.AppBroadcaster;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

import java.util.HashMap;
import java.util.List;

class MainPlayThroughCallback implements MainPlayCallback {
   final MainPlayFragment fragment;
   final HurdleDetailResult homework;

   MainPlayThroughCallback(MainPlayFragment fragment, HurdleDetailResult homework) {
      this.fragment = fragment;
      this.homework = homework;
   }

   @Override
   public void onFinish() {
      ((BlockadePageHelper)fragment.getUIFragmentHelper()).stopManual();
      fragment.finish();
   }

   public void showThroughResult(HurdleSubmitResult result, HashMap map) {
      AppBroadcaster.sendMissionChange();
      ((BlockadePageHelper)fragment.getUIFragmentHelper()).stopManual();
      fragment.manualService.updateSyncData(-1, result.score, result.level);
      // This passes zero integral and rank and null strings, where the PK path passes values taken
      // from its result.
      fragment.integralService.getDispatcher().notifyRoundResult(0, 0, null, null);
      // The marker is written into the fragment's own arguments before the copy, so both this
      // bundle and later reads of getArguments carry the classPk source.
      fragment.getArguments().putString("bundle_args_from", "params_from_classPk");
      Bundle bundle = new Bundle(fragment.getArguments());
      bundle.putSerializable("bundle_args_result_info", result);

      // each question's title is looked up by its id in the map
      for(Question question : (List<Question>)homework.questions) {
         // A question whose id is missing from the map gets a null title, and a non-String value
         // throws ClassCastException. The titles are set on the homework object itself before it
         // is serialized into the bundle.
         question.questionTitle = (String)map.get(question.questionID);
      }

      bundle.putSerializable("bundle_args_homework_info", homework);
      fragment.currentFragment = ThroughResultFragment.newFragment(fragment.getActivity(), ThroughResultFragment.class, bundle, FragmentAnimation.BOTTOM_TO_TOP);
      // The listener below gets this service for its energy checks.
      SyncController manual = (SyncController)fragment.getSystemService("com.cyvorio.wb_manual");
      ((ThroughResultFragment)fragment.currentFragment).setResultListener(new ThroughResultListener(this, manual));
      fragment.replaceChildFragment(R.id.main_play_content, fragment.currentFragment);
   }

   @Override
   public void onResult(Object result, HashMap map) {
      showThroughResult((HurdleSubmitResult)result, map);
   }
}
