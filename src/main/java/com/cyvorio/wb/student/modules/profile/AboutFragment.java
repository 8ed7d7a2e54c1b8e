/*
 * Shows the About page with the app's version name and a version line that is labelled as a test
 * build when debug logging is on. All three tappable views share one AboutClickListener. While the
 * view is built, the fragment fetches the update manager from the activity and starts an update
 * check; the result arrives later in AboutCallback, which updates the badge and version views. The
 * customer-service chat opens only while the chat connection is up.
 */
package com.cyvorio.wb.student.modules.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.log.Logger;
import com.solsabex.framework.utils.VersionUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.TaskStatus;
import com.cyvorio.wb.student.base.update.UpdateManager;
import com.cyvorio.wb.student.modules.main.MainProfileFragment;
import com.cyvorio.wb.student.modules.message.EMChatFragment;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.EventLogger;

/**
 * 关于
 */
public class AboutFragment extends BaseUIFragment {
    /**
     * Package-visible, so the callback and click-listener classes in this package can update them.
     * Both stay null until onCreateViewImpl assigns them.
     */
    View updateBadge;
    TextView versionText;
    /**
     * Stays null until onCreateViewImpl fetches it, so every update check must come after the view
     * is built.
     */
    private UpdateManager updateManager;
    private View.OnClickListener clickListener = new AboutClickListener(this);


    private void openServiceChat() {
        // Opens the chat only when the chat manager reports a live connection; otherwise only a
        // toast is shown. The event at the end is logged in both cases.
        if (EMChatManager.getInstance().isConnected()) {
            Bundle args = new Bundle();
            TaskStatus chatItem = new TaskStatus();
            chatItem.chatId = "11";
            chatItem.name = "在线客服";
            chatItem.avatarUrl = "http://file.example/upload/service/head_photo.png";
            args.putSerializable("chatItem", chatItem);
            showFragment((EMChatFragment) Fragment.instantiate(getActivity(), EMChatFragment.class.getName(),
                    args));

            // 消除气泡
            ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitleMoreHintVisible(false);
            // The profile tab's red dot is cleared as well, but only when this page is hosted by
            // that tab.
            if (getParent() != null && getParent() instanceof MainProfileFragment)
                ((MainProfileFragment) getParent()).setRedDotVisible(false);
        } else {
            Toast.makeText(getActivity(), "客服连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }
        EventLogger.logEvent("b_me_service", null);
    }

    /**
     * bCheckCache is passed straight through. The result arrives asynchronously in
     * AboutCallback, which holds this fragment.
     */
    void checkUpdate(boolean bCheckCache) {
        updateManager.checkUpdate(bCheckCache, new AboutCallback(this));
    }

    /**
     * A forced check hands a newer version to the update service's listeners, whose update dialog
     * downloads it.
     */
    void doUpgrade() {
        checkUpdate(true);
    }


    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        setAnimationType(0);
    }


    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("关于");

        View view = View.inflate(getActivity(), R.layout.fragment_profile_about, null);
        view.findViewById(R.id.check_new).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_upgrade).setOnClickListener(clickListener);
        view.findViewById(R.id.product_contributor).setOnClickListener(clickListener);

        TextView appVersionText = (TextView) view.findViewById(R.id.about_version);
        appVersionText.setText(VersionUtils.getVersionName(getActivity()));

        versionText = (TextView) view.findViewById(R.id.version_info);
        updateBadge = view.findViewById(R.id.version_badge);
        // Must come before checkUpdate(false) just below, which dereferences this field. The
        // activity supplies the manager under a custom service name.
        updateManager = (UpdateManager) getActivity().getSystemService("com.cyvorio.wb_update");
        // Runs a non-forced check as soon as the page opens, so the badge and version line can
        // reflect a newer version without a tap.
        checkUpdate(false);

        // Debug builds get a test-build label in front of the same version name shown above.
        if (Logger.isDebug()) {
            versionText.setText("当前版本(测试版)：" + VersionUtils.getVersionName(getActivity()));
        } else {
            versionText.setText("当前版本：" + VersionUtils.getVersionName(getActivity()));
        }
        return view;
    }

}
