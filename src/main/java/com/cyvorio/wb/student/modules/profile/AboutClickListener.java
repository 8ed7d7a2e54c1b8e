/*
 * Routes taps on the about page: one row starts an update check behind a loading message, one
 * starts the upgrade, and one opens a web page listing product contributors. Taps on any other
 * view id fall through the switch and do nothing.
 */
package com.cyvorio.wb.student.modules.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.common.WebFragment;

class AboutClickListener implements View.OnClickListener {
    final AboutFragment aboutFragment;

    AboutClickListener(AboutFragment aboutFragment) {
        this.aboutFragment = aboutFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_new:
                // The loading view is shown before the check starts, so the user sees the wait
                // message however long checkUpdate(true) takes.
                aboutFragment.getLoadingView().showLoading("正在检查更新，请稍候...");
                aboutFragment.checkUpdate(true);
                break;

            case R.id.btn_upgrade:
                aboutFragment.doUpgrade();
                break;

            case R.id.product_contributor:
                // WebFragment reads its page title and address from these arguments, so the two
                // keys must match what that fragment looks up.
                Bundle args = new Bundle();
                args.putString("title", "产品贡献者");
                args.putString("url", ApiUrls.getCodeBaseUrl()
                        + "contributor.aspx");
                WebFragment contributorFragment = (WebFragment) Fragment.instantiate(
                        aboutFragment.getActivity(), WebFragment.class.getName(), args);
                aboutFragment.showFragment(contributorFragment);
                break;
        }

    }
}
