/*
 * Sends each click on a profile row to a screen opened through the owning fragment's showFragment,
 * and logs an event for four of the six handled rows. Settings, invite, help and class info open
 * their fragments by class name. The coin mall opens a WebFragment with a title and address in its
 * arguments, and the activity row opens a web page from the cached class info.
 */
package com.cyvorio.wb.student.modules.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.common.WebFragment;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.profile.FaqFragment;
import com.cyvorio.wb.student.modules.profile.InviteFragment;
import com.cyvorio.wb.student.modules.profile.SettingFragment;

class ProfileClickListener implements OnClickListener {
	
	final MainProfileFragment fragment;
	
	ProfileClickListener(MainProfileFragment pFragment) {
		this.fragment = pFragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The profile info row and the grade row share one case, so both open settings and log the
		// same event.
		case R.id.profile_info_layout:
		case R.id.user_grade_layout:
			final SettingFragment settingFragment = (SettingFragment) SettingFragment.instantiate(fragment.getActivity(), SettingFragment.class.getName());
			fragment.showFragment(settingFragment);

			EventLogger.logEvent("b_me_set", null);
			break;
		case R.id.profile_invite:
			final InviteFragment inviteFragment = (InviteFragment) InviteFragment.instantiate(fragment.getActivity(), InviteFragment.class.getName());
			fragment.showFragment(inviteFragment);
			// Opening invite also hides the guide view.
			fragment.guideView.setVisibility(View.GONE);
			EventLogger.logEvent("profile_invite", null);
			break;
		case R.id.profile_faq:
			final FaqFragment faqFragment = (FaqFragment) FaqFragment
					.instantiate(fragment.getActivity(), FaqFragment.class
							.getName());
			fragment.showFragment(faqFragment);

			EventLogger.logEvent("b_me_help", null);
			break;
		case R.id.profile_activity:
			// Needs both a cached class info and a non-empty URL in its extItem. Otherwise a short
			// error toast is shown and nothing opens.
			if (fragment.classInfoCache != null && !TextUtils.isEmpty(fragment.classInfoCache.extItem.url)) {
				fragment.openWebPage("活动", fragment.classInfoCache.extItem.url);
			} else {
				ToastUtils.showShortToast(fragment.getActivity(), "数据异常，请稍后重试");
			}
			break;
		case R.id.profile_coin_mall:
			// The title and address are passed as the "title" and "url" bundle arguments.
			Bundle recordBundle = new Bundle();
			recordBundle.putString("title", "金币商城");
			recordBundle.putString("url", ApiUrls.getIcoinMarketUrl());
			WebFragment integraFragment = (WebFragment) WebFragment.instantiate(fragment.getActivity(), WebFragment.class.getName(), recordBundle);
			fragment.showFragment(integraFragment);
			EventLogger.logEvent("b_coin_mall_from_profile", null);
			break;
		case R.id.profile_class_info:
			MainClassFragment classFragment = (MainClassFragment) MainClassFragment.instantiate(fragment.getActivity(), MainClassFragment.class.getName());
			fragment.showFragment(classFragment);
			break;
		// Unknown view ids do nothing.
		default:
			break;
		}
	}

}
