/*
 * Close action for the PK result page. When the play fragment came from a class PK, it first opens
 * a PKListFragment for the same hurdle id and name. In every case it then finishes the play
 * fragment.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.os.Bundle;
import android.support.v4.app.Fragment;

class PkResultCloseListener implements PlayCallback {
   final MainPlayPkCallback parent;
   PkResultCloseListener(MainPlayPkCallback callback) {
      parent = callback;
   }

   @Override
   public void onAction() {
      PKListFragment newFragment;
      if(parent.fragment.isFromClassPk()) {
         Bundle bundle = new Bundle();
         bundle.putString("bundle_args_hurdleId", parent.fragment.hurdleId);
         bundle.putString("bundle_args_hurdleName", parent.fragment.hurdleName);
         newFragment = (PKListFragment)Fragment.instantiate(parent.fragment.getActivity(), PKListFragment.class.getName(), bundle);
         parent.fragment.showFragment(newFragment);
      }

      parent.fragment.finish();
   }
}
