/*
 * Sends taps on each settings row to its action. Some rows open sub-fragments: name, location,
 * password and about. Others call fragment methods: avatar pick, gender, birthday, cache info and
 * logout. Clear cache builds a confirmation dialog here. Most actions also log a named event, but
 * location, cache info and clear cache do not.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class SettingClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    SettingClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_modify_avatar:
                // Picking a photo ends in PhotoPickCallback, which decodes the bytes and uploads
                // them.
                this.fragment.pickPhoto();
                EventLogger.logEvent("b_me_set_face", null);
                return;
            case R.id.setting_modify_name:
                ModifyUserNameFragment nameFragment = (ModifyUserNameFragment) BaseUIFragment.newFragment(this.fragment.getActivity(), ModifyUserNameFragment.class, null);
                this.fragment.showFragment(nameFragment);
                EventLogger.logEvent("b_me_set_name", null);
                return;
            case R.id.setting_modify_gender:
                this.fragment.showGenderPicker();
                EventLogger.logEvent("b_me_set_sex", null);
                return;
            case R.id.setting_modify_birth:
                this.fragment.showBirthdayPicker();
                EventLogger.logEvent("b_me_set_birth", null);
                return;
            case R.id.setting_modify_lcoation:
                // Opens the top city level with no arguments; deeper levels are added by
                // CityItemClickListener.
                CitySelectFragment cityFragment = (CitySelectFragment) CitySelectFragment.newFragment(this.fragment.getActivity(), CitySelectFragment.class, null);
                this.fragment.showFragment(cityFragment);
                return;
            case R.id.setting_cache_prompt:
                this.fragment.showCacheDialog();
                return;
            case R.id.setting_clear_cache:
                // An open dialog is closed first because the field is about to be replaced.
                // Otherwise the old dialog would stay on screen with no field pointing to it.
                if (this.fragment.dialog != null && this.fragment.dialog.isShowing()) {
                    this.fragment.dialog.dismiss();
                }
                // ClearCacheDialogListener closes the dialog through this same field, so it must
                // hold the new dialog before show.
                this.fragment.dialog = DialogHelper.createMessageDialog(this.fragment.getActivity(), "提示", "确定", "取消", "清除缓存将会删除本地尚未提交的内容确定要清除吗?", new ClearCacheDialogListener(this));
                this.fragment.dialog.show();
                return;
            case R.id.setting_modify_password:
                SafeFragment safeFragment = (SafeFragment) BaseUIFragment.newFragment(this.fragment.getActivity(), SafeFragment.class, null);
                this.fragment.showFragment(safeFragment);
                EventLogger.logEvent("b_me_set_safe", null);
                return;
            case R.id.setting_version:
                this.fragment.showFragment((AboutFragment) BaseUIFragment.newFragment(this.fragment.getActivity(), AboutFragment.class, null));
                EventLogger.logEvent("b_me_set_about", null);
                return;
            case R.id.setting_exit:
                this.fragment.showLogoutDialog();
                // The scene preference is reset to 0 as soon as the logout dialog appears, before
                // the user confirms or cancels.
                AppPreferences.putInt("BlockadeFragmentScene", 0);
                EventLogger.logEvent("b_me_set_exit", null);
                return;
            default:
                return;
        }
    }
}
