/*
 * Click handler for one homework banner page: it logs an analytics event tied to the photo's
 * 1-based position, then opens the photo's link through the adapter's HomeworkFragment.
 */
package com.cyvorio.wb.student.modules.homework;

import android.text.TextUtils;
import android.view.View;

import com.cyvorio.wb.student.base.db.model.StringPair;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class BannerItemClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    final HomeworkFragment fragment;
    final int position;
    final StringPair item;

    BannerItemClickListener(BannerPagerAdapter adapter, HomeworkFragment fragment, int position, StringPair item) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Positions outside 1 to 5 keep this default, so a click on a sixth photo also logs
        // b_banner_index_1.
        String eventId = "b_banner_index_1";
        switch (this.position) {
            case 1:
                eventId = "b_banner_index_1";
                break;
            case 2:
                eventId = "b_banner_index_2";
                break;
            case 3:
                eventId = "b_banner_index_3";
                break;
            case 4:
                eventId = "b_banner_index_4";
                break;
            case 5:
                eventId = "b_banner_index_5";
                break;
        }

        EventLogger.logEvent(eventId, null);
        // An empty link still logs the click but opens nothing; the link is StringPair.value,
        // while the adapter loads the image from key.
        if (!TextUtils.isEmpty(item.value)) {
            this.adapter.fragment.openWebPage(item.value);
        }
    }
}
