/*
 * Runnable that captures an index, a count and a result at construction and, when run, hands all
 * three unchanged to the fragment's dispatchResult, so delivery can be deferred by posting it.
 */
package com.solsabex.framework.app.fragment;

import com.solsabex.framework.network.ApiResult;

class DelayedLoadRunnable implements Runnable {
    final BaseUIFragment fragment;
    final int index;
    final int count;
    final ApiResult data;

    DelayedLoadRunnable(BaseUIFragment fragment, int index, int count, ApiResult data) {
        this.fragment = fragment;
        this.index = index;
        this.count = count;
        this.data = data;
    }

    @Override
    public void run() {
        fragment.dispatchResult(index, count, data);
    }
}
