/*
 * School tab of the overall ranking. It fetches the school ranking, and when the server reports
 * that no school has been chosen it shows a footer prompt whose button leads to school selection.
 * It can also submit a chosen school id as request type 5, after which the list reloads. On each
 * successful list it copies a differing server school into the stored current user and broadcasts
 * a user-info change. A school-change receiver is registered after the view is created and removed
 * on destroy.
 */
package com.cyvorio.wb.student.modules.blockade.rank;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.RankListInfo;
import com.cyvorio.wb.student.base.db.model.UserItem;
import com.cyvorio.wb.student.base.database.UserTable;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.common2.AppBroadcaster;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.EventLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolRankFragment extends RankItemFragment {

    private BroadcastReceiver schoolChangeReceiver = new SchoolChangeReceiver(this);

    private void showSelectSchoolTip() {
        ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showErrorDetail(R.drawable.ic_no_schools, "还没有选择学校", "找到你的学校，就可以看到排名哟", null, "选择学校", new SchoolCitySelectClickListener(this));
    }

    @Override
    public ApiResult onProcess(int i, int flag, Object... objects) {
        ApiResult apiResult = null;
        if (i == 0) {
            EventLogger.logEvent("rank_school_pull_up", null);
            String url = ApiUrls.getHurdleSchoolRanksUrl();
            apiResult = (RankListInfo) new ApiRequester().get(url, new RankListInfo(), -1);
        } else if (i == 5) {
            // submit the selected school
            String school = (String) objects[0];
            String url = ApiUrls.getUpdateInfoUrl();
            JSONObject object = new JSONObject();
            try {
                // JSONObject.put declares JSONException; if it is thrown, the trace is printed and
                // the body is still sent.
                object.put("school_id", school);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This plain ApiResult is not a RankListInfo, so onFail's type check keeps it away
            // from the school prompt.
            apiResult = new ApiRequester().post(url, object.toString(), new ApiResult());
        }
        return apiResult;
    }

    @Override
    public void onGet(int type, int arg, ApiResult result) {
        // Type 0 results go to the base rendering after the school sync. Type 5, a finished
        // submit, starts a fresh type 1 load. Other types are dropped without calling the
        // superclass.
        if (type == 0) {
            RankListInfo rankListInfo = (RankListInfo) result;
            UserItem currentUser = CommonUtils.getCurrentUser();
            if (rankListInfo != null && rankListInfo.self != null) {
                // keep the locally stored school in sync with the server
                if (!TextUtils.isEmpty(currentUser.school) && !TextUtils.isEmpty(rankListInfo.self.school) && !currentUser.school.equals(rankListInfo.self.school)) {
                    currentUser.school = rankListInfo.self.school;
                    ((UserTable) ServiceManager
                            .getInstance()
                            .getService(UserTable.class))
                            .update(currentUser, "USERID = ?", new String[]{currentUser.userId});
                    AppBroadcaster.sendUserInfoChange();
                }
            }
            super.onGet(type, arg, result);
        } else if (type == 5) {
            loadDefaultData(1);
        }
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvorio.wb.student.action_school_chande");
        BroadcastUtils.registerReceiver(schoolChangeReceiver, filter);
    }

    @Override
    public void onFail(int i, int j, ApiResult result) {
        super.onFail(i, j, result);
        // Results that are not a RankListInfo, including null and the submit response, skip the
        // error-code check.
        RankListInfo rankListInfo = result instanceof RankListInfo ? (RankListInfo) result : null;
        // no school has been selected yet
        if (rankListInfo != null && "34005".equals(rankListInfo.getErrorCode())) {
            showSelectSchoolTip();
        }
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Unregistered without a null check; the private field is set at construction and never
        // reassigned.
        BroadcastUtils.unregisterReceiver(schoolChangeReceiver);
    }
}
