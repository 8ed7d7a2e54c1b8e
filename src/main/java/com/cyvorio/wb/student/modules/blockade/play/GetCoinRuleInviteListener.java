/*
 * Routes clicks from two views of the friends-coin fragment by view id. The tips area logs an
 * event and opens the rule dialog. The invite button creates an InviteFragment, shows it through
 * the fragment's showFragment, and then logs its own event. A click from any other view id does
 * nothing.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.profile.InviteFragment;

class GetCoinRuleInviteListener implements View.OnClickListener {
   final GetCoinFromFriendsFragment fragment;
   GetCoinRuleInviteListener(GetCoinFromFriendsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      InviteFragment newFragment;
      switch(v.getId()) {
         case R.id.ll_steal_tips:
            EventLogger.logEvent("steal_gold_coin_rule", null);
            fragment.showRuleDialog();
            break;
         case R.id.tv_invite_friend:
            newFragment = (InviteFragment)Fragment.instantiate(fragment.getActivity(), InviteFragment.class.getName());
            fragment.showFragment(newFragment);
            EventLogger.logEvent("b_hurdle_coin_invite", null);
            break;
      }
   }
}
