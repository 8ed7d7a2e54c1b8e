/*
 * Turns taps on the blockade header into navigation. A tap on one of three view ids builds a
 * fragment with BaseUIFragment.newFragment, shows it through the header's host fragment and logs
 * an event through EventLogger. Every case reads the header's fragment to get the activity and to
 * show the new screen, so that field must be set before any click arrives. The energy case also
 * reads the header's fragmentIndex to choose which event name to log.
 */
package com.cyvorio.wb.student.modules.blockade.widgets;

import android.view.View;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.blockade.BlockadeEnergyFragment;
import com.cyvorio.wb.student.modules.blockade.play.MyCoinFragment;
import com.cyvorio.wb.student.modules.blockade.play.TaskListFragment;

class HeaderClickListener implements View.OnClickListener {
    final BlockadeHeader header;

    HeaderClickListener(BlockadeHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        // Ids outside the three cases fall through the switch, so such a click does nothing.
        switch (view.getId()) {
            case R.id.blockade_big_energy_tip: {
                BlockadeEnergyFragment fragment = (BlockadeEnergyFragment) BaseUIFragment.newFragment(
                        header.fragment.getActivity(), BlockadeEnergyFragment.class,
                        null);
                header.fragment.showFragment(fragment);

                // fragmentIndex 1, 2 and 3 map to three distinct event names; any other value
                // shows the fragment but logs nothing.
                switch (header.fragmentIndex) {
                    case 1: {
                        EventLogger.logEvent("b_energy", null);
                        break;
                    }
                    case 2: {
                        EventLogger.logEvent("b_energy_two", null);
                        break;
                    }
                    case 3: {
                        EventLogger.logEvent("b_energy_three", null);
                        break;
                    }
                }

                break;
            }
            case R.id.blockade_hurdle_right_img: {
                BaseUIFragment myTaskFragment = BaseUIFragment.newFragment(
                        header.fragment.getActivity(), MyCoinFragment.class,
                        null);
                header.fragment.showFragment(myTaskFragment);
                // Hides the header's gold coin image once the coin screen is opened, and then logs
                // the event.
                header.mGoldCoinIv.setVisibility(View.GONE);

                EventLogger.logEvent("b_hurdle_coin", null);

                break;
            }
            case R.id.blockade_task_img: {
                TaskListFragment fragment = (TaskListFragment) TaskListFragment.newFragment(
                        header.fragment.getActivity(), TaskListFragment.class,
                        null);
                header.fragment.showFragment(fragment);

                EventLogger.logEvent("b_task", null);

                break;
            }
        }
    }
}
