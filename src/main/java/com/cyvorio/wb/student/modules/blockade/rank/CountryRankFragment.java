/*
 * Country tab of the overall ranking. Every load, whatever its type argument, logs a pull-up event
 * and fetches the country ranking, which RankItemFragment then renders.
 */
package com.cyvorio.wb.student.modules.blockade.rank;

import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.bean.RankListInfo;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.common2.EventLogger;

public class CountryRankFragment extends RankItemFragment {

    @Override
    public ApiResult onProcess(int i, int flag, Object... objects) {
        RankListInfo rankListInfo = null;
        // Logged on every call, including those whose type is not 0.
        EventLogger.logEvent("rank_country_pull_up", null);
        String url = ApiUrls.getHurdleRanksUrl();
        rankListInfo = (RankListInfo) new ApiRequester().get(url, new RankListInfo(), -1);
        return rankListInfo;
    }
}
