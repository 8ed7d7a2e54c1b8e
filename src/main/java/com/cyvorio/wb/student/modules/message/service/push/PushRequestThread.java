/*
 * Background thread that reports the push SDK's user and channel ids to the app server, retrying
 * until the request succeeds or three attempts have been made.
 */
package com.cyvorio.wb.student.modules.message.service.push;

import android.text.TextUtils;

import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.common2.CommonUtils;

final class PushRequestThread extends Thread {

    final String userId;
    final String channelId;

    PushRequestThread(String userId, String channelId) {
        super();
        this.userId = userId;
        this.channelId = channelId;
    }

    @Override
    public void run() {
        super.run();
        ApiResult result = new ApiResult();
        int requestTime = 0;
        // Nothing is sent when no user is signed in or when either id is empty.
        if (TextUtils.isEmpty(CommonUtils.getCurrentUserId())
                || TextUtils.isEmpty(userId) || TextUtils.isEmpty(channelId)) {
            return;
        }
        // The one-second pause follows every attempt, including a successful one. Two failures
        // then a success make three requests over about three seconds; three failures end the
        // loop.
        do {
            result = new ApiRequester().request(ApiUrls.getAddDeviceUrl(userId, channelId), result, -1L);
            // 延时1秒
            try {
                Thread.sleep(1 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            requestTime++;
        } while (!result.isSuccess() && requestTime < 3);
    }

}
