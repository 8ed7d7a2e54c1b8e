/*
 * Click handler for a banner item in BannerFragment: it opens the item's value as a web page
 * through BannerFragment.openWebPageFrom, and does nothing when that value is null or empty.
 */
package com.cyvorio.wb.student.modules.homework;

import android.text.TextUtils;
import android.view.View;

import com.cyvorio.wb.student.base.db.model.StringPair;

class BannerClickListener implements View.OnClickListener {
    final BannerFragment fragment;
    final StringPair item;

    BannerClickListener(BannerFragment fragment, StringPair item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(item.value)) {
            BannerFragment.openWebPageFrom(fragment, item.value);
        }
    }
}
