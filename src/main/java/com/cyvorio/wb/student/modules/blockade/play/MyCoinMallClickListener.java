/*
 * Opens the coin mall. Each click builds a WebFragment with a fixed title and the market URL from
 * ApiUrls, shows it through MyCoinFragment's showFragment, and then logs an event. The bundle is
 * new, so none of the fragment's arguments are passed along.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.common.WebFragment;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class MyCoinMallClickListener implements View.OnClickListener {
   final MyCoinFragment fragment;
   MyCoinMallClickListener(MyCoinFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      Bundle bundle = new Bundle();
      bundle.putString("title", "金币商城");
      bundle.putString("url", ApiUrls.getIcoinMarketUrl());
      WebFragment newFragment = (WebFragment)Fragment.instantiate(fragment.getActivity(), WebFragment.class.getName(), bundle);
      fragment.showFragment(newFragment);
      EventLogger.logEvent("b_coin_mall_from_my_coin", null);
   }
}
