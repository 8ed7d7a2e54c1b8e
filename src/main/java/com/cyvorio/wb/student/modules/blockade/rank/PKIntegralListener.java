/*
 * Round-result listener that PKRankItemFragment adds to the integral service's dispatcher. Each
 * round result, whatever its arguments, posts a RankReloadTask built from this listener through
 * TaskRunner.
 */
package com.cyvorio.wb.student.modules.blockade.rank;

import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.modules.blockade.control.RoundResultListener;

class PKIntegralListener implements RoundResultListener {

    final PKRankItemFragment fragment;

    PKIntegralListener(PKRankItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRoundResult(int roundType, int resultType, String hurdleId, String hurdleName) {
        TaskRunner.post(new RankReloadTask(this));
    }
}
