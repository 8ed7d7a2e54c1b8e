/*
 * Opens a link message in a WebFragment. onClick appends source, the app version and the current
 * user id (as token) to the link as query parameters. When the message carries a class id and
 * subject code, those are appended too. The page is then shown under the message title, or the
 * default title "活动" when the title is empty.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.utils.VersionUtils;
import com.cyvorio.wb.student.App;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common.WebFragment;

class LinkClickListener implements View.OnClickListener {
    final MessageLinkItem item;
    final String link;
    final EMMessage message;
    final String title;

    LinkClickListener(MessageLinkItem messageItem, String link, EMMessage message, String title) {
        this.item = messageItem;
        this.link = link;
        this.message = message;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(this.link);
        // Chooses the separator. A link with no '?' gets its first parameter after '?', giving
        // page?source=androidStudent. A link that already has one continues with '&', so page?a=1
        // becomes page?a=1&source=androidStudent.
        if (!(this.link.indexOf("?") == -1)) {
            buffer.append("&source=").append("androidStudent");
        } else {
            buffer.append("?source=").append("androidStudent");
        }
        buffer.append("&version=").append(VersionUtils.getVersionName(App.getAppContext()));
        buffer.append("&token=").append(CommonUtils.getCurrentUserId());

        // An empty or missing classID or subjectCode adds no parameter.
        if (!TextUtils.isEmpty(this.message.getStringAttribute("classID", ""))) {
            buffer.append("&classID=").append(this.message.getStringAttribute("classID", ""));
        }

        if (!TextUtils.isEmpty(this.message.getStringAttribute("subjectCode", ""))) {
            buffer.append("&subjectCode=").append(this.message.getStringAttribute("subjectCode", ""));
        }
        Bundle args = new Bundle();
        args.putString("title", TextUtils.isEmpty(this.title) ? "活动" : this.title);
        args.putString("url", buffer.toString());
        BaseSubFragment webFragment = (BaseSubFragment) Fragment.instantiate(this.item.context, WebFragment.class.getName(), args);
        item.fragment.showFragment(webFragment);
    }
}
