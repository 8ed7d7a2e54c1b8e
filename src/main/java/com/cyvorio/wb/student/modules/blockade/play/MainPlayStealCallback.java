/*
 * Steal-mode callback for MainPlayFragment that holds the hurdle detail it was built with.
 * onFinish posts a StringPair of the question set id and opponent id on the default EventBus, then
 * closes the fragment without calling stopManual. onResult casts to PkInfo and calls
 * showStealResult. That method broadcasts a mission change, calls stopManual, posts a
 * StealResultEvent and shows a StealResultFragment. Closing that page just finishes the fragment.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.blockade.model.HurdleDetailResult;
import com.cyvorio.wb.student.modules.blockade.model.PkInfo;
import com.cyvorio.wb.student.modules.common2.AppBroadcaster;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.event.StealResultEvent;
import com.cyvorio.wb.student.modules.event.StringPair;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

class MainPlayStealCallback implements MainPlayCallback {
   final MainPlayFragment fragment;
   final HurdleDetailResult homework;

   MainPlayStealCallback(MainPlayFragment fragment, HurdleDetailResult homework) {
      this.fragment = fragment;
      this.homework = homework;
   }

   @Override
   public void onFinish() {
      // The question set id comes from the homework passed to the constructor, not from fragment
      // state, so the event names the set this callback was created for.
      StringPair event = new StringPair(homework.questionSetID, fragment.pkStudentId);
      EventBus.getDefault().post(event);
      fragment.finish();
   }

   public void showStealResult(PkInfo result, HashMap map) {
      AppBroadcaster.sendMissionChange();
      ((BlockadePageHelper)fragment.getUIFragmentHelper()).stopManual();
      EventBus.getDefault().post(new StealResultEvent());
      // The result page gets a copy of the fragment's arguments plus the PkInfo and the opponent
      // id.
      Bundle bundle = new Bundle(fragment.getArguments());
      bundle.putSerializable("bundle_args_result_info", result);
      bundle.putString("bundle_args_pk_studentId", fragment.pkStudentId);
      StealResultFragment newFragment = (StealResultFragment)Fragment.instantiate(fragment.getActivity(), StealResultFragment.class.getName(), bundle);
      fragment.currentFragment = newFragment;
      newFragment.setFinishListener(new StealResultCloseListener(this));
      fragment.replaceChildFragment(R.id.main_play_content, newFragment);
   }

   @Override
   public void onResult(Object result, HashMap map) {
      showStealResult((PkInfo)result, map);
   }
}
