/*
 * Homework-mode callback for MainPlayFragment. onFinish calls the page helper's stopManual and
 * then closes the fragment. onResult casts the result to HurdleSubmitResult and swaps in a
 * WebFragment that shows the result's url.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.os.Bundle;

import com.solsabex.framework.app.fragment.FragmentAnimation;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.blockade.model.HurdleSubmitResult;
import com.cyvorio.wb.student.modules.common.WebFragment;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

import java.util.HashMap;

class MainPlayHomeworkCallback implements MainPlayCallback {
   final MainPlayFragment fragment;

   MainPlayHomeworkCallback(MainPlayFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onFinish() {
      ((BlockadePageHelper)fragment.getUIFragmentHelper()).stopManual();
      fragment.finish();
   }

   public void showWebPage(HurdleSubmitResult result, HashMap map) {
      // The new bundle is a copy of the fragment's arguments, so adding url and source here leaves
      // the fragment's own bundle unchanged.
      Bundle bundle = new Bundle(fragment.getArguments());
      bundle.putString("url", result.url);
      bundle.putString("source", "params_from_pk_activity");
      // The WebFragment is stored in currentFragment before it is placed in main_play_content, so
      // the fragment keeps a handle to the page it is showing.
      fragment.currentFragment = WebFragment.newFragment(fragment.getActivity(), WebFragment.class, bundle, FragmentAnimation.BOTTOM_TO_TOP);
      fragment.replaceChildFragment(R.id.main_play_content, fragment.currentFragment);
   }

   @Override
   public void onResult(Object result, HashMap map) {
      // A result of any other type throws ClassCastException here.
      showWebPage((HurdleSubmitResult)result, map);
   }
}
