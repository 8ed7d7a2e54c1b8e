/*
 * Classmate tab of the per-hurdle PK ranking. It fetches friends' ranks for the hurdle id that
 * PKRankItemFragment resolves from the arguments. On the no-class error it shows a footer prompt
 * leading to the join-class screen, in place of the usual failure handling.
 */
package com.cyvorio.wb.student.modules.blockade.rank;

import android.os.Bundle;
import android.view.View;

import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.RankListInfo;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

public class PKClassmateRankFragment extends PKRankItemFragment {

    private void showJoinGroupTip() {
        ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showErrorDetail(R.drawable.ic_defeat, "通过班群号", "加入老师创建的班群", null, "加入班群", new PKJoinClassClickListener(this));
    }

    @Override
    public ApiResult onProcess(int i, int flag, Object... objects) {
        // Request type 0 reads the hurdle id from objects[0], as passed to loadDefaultData; any
        // other type returns null.
        ApiResult apiResult = null;
        if (i == 0) {
            String hurdleId = objects[0].toString();
            String url = ApiUrls.getHurdleFriendsRanksUrl(hurdleId);
            apiResult = (RankListInfo) new ApiRequester().get(url, new RankListInfo(), -1);
        }
        return apiResult;
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
    }

    @Override
    public void onFail(int i, int flag, ApiResult result) {
        // The base onFail steps, stopping the swipe spinner and hiding the loading view, run only
        // for errors other than the no-class code.
        RankListInfo rankListInfo = (RankListInfo) result;
        // the student has not joined a class yet
        if ("34006".equals(rankListInfo.getErrorCode())) {
            showJoinGroupTip();
        } else {
            super.onFail(i, flag, result);
        }
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
    }
}
