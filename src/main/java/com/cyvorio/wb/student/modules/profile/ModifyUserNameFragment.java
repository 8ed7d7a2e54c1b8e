/*
 * Form for renaming the current user. The field starts with the current name and takes at most 10
 * characters through UsernameCharFilter, while UserNameTextWatcher receives the current user and
 * the save action starts disabled. onProcess posts the new name and, on success, writes it into
 * the current user and passes that user to CommonUtils.clearUserData. onGet then broadcasts the
 * change, shows a toast and closes; onFail shows a failure toast unless the activity is gone.
 */
package com.cyvorio.wb.student.modules.profile;

import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.utils.TaskRunner;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.UserItem;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.common2.AppBroadcaster;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.widgets.CleanableEditText;
import com.cyvorio.wb.student.widgets.UsernameCharFilter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户名
 */
public class ModifyUserNameFragment extends BaseUIFragment{
    
    CleanableEditText nameInput;
    
    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
    }
    
    @Override
    public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
        super.onViewCreatedImpl(contentView, savedInstanceState);
        ((BlockadePageHelper)getUIFragmentHelper()).getHeaderWidget().setTitleMoreEnable(false);

        UserItem userInfo = CommonUtils.getCurrentUser();

        nameInput = (CleanableEditText) contentView.findViewById(R.id.edittext_id_user_name);
        // The current name is set before the watcher is added further down, so pre-filling does
        // not reach the watcher.
        nameInput.getEditText().setText(userInfo.userName);

        nameInput.setHint("编辑名称");
        nameInput.getEditText().setTextColor(0xFF525252);
        nameInput.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        nameInput.setHintTextColor(0xFFC8C8C8);
        nameInput.setMaxLength(10);
        nameInput.addInputFilter(new UsernameCharFilter());
        nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
        
        nameInput.addTextChangedListener(new UserNameTextWatcher(this, userInfo));
        
    }
    
    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("修改姓名");
        ((BlockadePageHelper)getUIFragmentHelper()).getHeaderWidget().setRightTextAction("保存", new ModifyUserNameClickListener(this));
        View venueContentView = View.inflate(getActivity(), R.layout.fragment_modify_user_name, null);
        return venueContentView;
    }

    @Override
    public ApiResult onProcess(int what, int taskId, Object... params) {
        // The name is sent as typed, without trimming.
        String userName = nameInput.getText();

        String url = ApiUrls.getUpdateInfoUrl();

        JSONObject objecti = new JSONObject();
        try {
            objecti.put("user_name", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiResult response = new ApiRequester().post(url, objecti.toString(), new ApiResult());
        // The local user is changed only when the post returns an available result; a null
        // response skips that step and is returned as is.
        if(response != null && response.isAvailable()){
        	UserItem userInfo = CommonUtils.getCurrentUser();
        	userInfo.userName = userName;
        	CommonUtils.clearUserData(userInfo);
        }
        return response;
    }

    @Override
    public void onGet(int what, int taskId, ApiResult response) {
        super.onGet(what, taskId, response);
        AppBroadcaster.sendUserInfoChange();
        TaskRunner.runOnUiThread(new UserNameSuccessToast(ModifyUserNameFragment.this));
        finish();
    }
    @Override
    public void onFail(int what, int taskId, ApiResult response) {
        // Returns without touching views when the activity is null or finishing. Otherwise it
        // hides the loading indicator itself and posts the failure toast.
        if (null == getActivity() || getActivity().isFinishing()) {
            return;
        }
        
        hideLoading();
        TaskRunner.runOnUiThread(new UserNameFailToast(ModifyUserNameFragment.this));
        
    }
    
    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Hides the keyboard opened for the name field as the page is destroyed.
        UIUtils.hideSoftInput(getActivity());
    }
    
    
}
