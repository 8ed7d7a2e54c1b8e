/*
 * Country tab of the per-hurdle PK ranking. Each load logs a pull-up event and fetches the top
 * ranks for the hurdle; PKRankItemFragment renders the result.
 */
package com.cyvorio.wb.student.modules.blockade.rank;

import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.bean.RankListInfo;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.common2.EventLogger;

public class PKCountryRankFragment extends PKRankItemFragment {

    @Override
    public ApiResult onProcess(int i, int flag, Object... objects) {
        RankListInfo rankListInfo = null;
        EventLogger.logEvent("rank_country_pull_up", null);
        // objects[0] holds the hurdle id handed to loadDefaultData; the type argument is not
        // checked, so every type fetches.
        String hurdleId = objects[0].toString();
        String url = ApiUrls.getHurdleTopRanksUrl(hurdleId);
        rankListInfo = (RankListInfo) new ApiRequester().get(url, new RankListInfo(), -1);
        return rankListInfo;
    }
}
