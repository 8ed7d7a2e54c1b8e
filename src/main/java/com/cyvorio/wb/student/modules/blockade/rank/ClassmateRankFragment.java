/*
 * Classmate tab of the overall ranking. It fetches the class ranking and relies on
 * RankItemFragment to render it. It reloads when class info changes. When the server reports that
 * the student has no class, it replaces the footer with a prompt whose button opens the join-class
 * screen. The receiver is registered once the view exists and is unregistered in onDestroyImpl.
 */
package com.cyvorio.wb.student.modules.blockade.rank;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.RankListInfo;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

public class ClassmateRankFragment extends RankItemFragment {

    private BroadcastReceiver classInfoReceiver = new ClassInfoChangeReceiver(this);

    private void showJoinGroupTip() {
        ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showErrorDetail(R.drawable.ic_defeat, "通过班群号", "加入老师创建的班群",
                null, "加入班群", new JoinClassClickListener(this));
    }

    @Override
    public ApiResult onProcess(int i, int flag, Object... objects) {
        RankListInfo rankListInfo = null;
        if (i == 0) {
            String url = ApiUrls.getHurdleClassmateRanksUrl();
            rankListInfo = (RankListInfo) new ApiRequester().get(url, new RankListInfo(), -1);
        }
        return rankListInfo;
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvorio.rc.action_classinfochange");
        BroadcastUtils.registerReceiver(classInfoReceiver, filter);
    }

    @Override
    public void onFail(int i, int flag, ApiResult result) {
        // The base handling runs first and stops the swipe spinner and hides the loading view; the
        // join prompt then goes into the footer on top of that.
        super.onFail(i, flag, result);
        RankListInfo rankListInfo = (RankListInfo) result;
        // the student has not joined a class yet
        if ("34006".equals(rankListInfo.getErrorCode())) {
            showJoinGroupTip();
        }
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        if (classInfoReceiver != null) {
            BroadcastUtils.unregisterReceiver(classInfoReceiver);
        }
    }
}
