/*
 * Shows the student help page in a web view and offers a title-bar icon that opens an online
 * service chat. The page is loaded from the API base URL with caching turned off. onReceivedError
 * records the error code and shows a retry view built on first use, and onPageFinished hides that
 * view only while the recorded code is 0. New-message events reach the fragment from its
 * registration in onCreateImpl until onDestroyImpl unregisters it, and each message is handed to
 * FaqUnreadHintTask. openOnlineService opens the chat only when the chat manager reports a
 * connection.
 */
package com.cyvorio.wb.student.modules.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.solsabex.framework.app.fragment.BaseWebFragment;
import com.solsabex.framework.app.widget.HybirdWebView;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.db.model.TaskStatus;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.main.MainProfileFragment;
import com.cyvorio.wb.student.modules.message.EMChatFragment;

public class FaqFragment extends BaseWebFragment implements EMEventListener {
    HybirdWebView webView;
    private View errorView;
    /**
     * Last code passed to onReceivedError; it starts at 0, and onPageFinished reads 0 as no error.
     */
    int errorCode;
    /**
     * 打开客服功能
     */
    final void openOnlineService() {
        // Without a connection only the toast and the event log run, and the chat fragment is not
        // shown.
        boolean mIsConnected = EMChatManager.getInstance().isConnected();
        if (!mIsConnected) {
             Toast.makeText(getActivity(),"客服连接失败，请稍后再试",Toast.LENGTH_SHORT).show();
            EventLogger.logEvent("b_me_service", null);
            return;
        }
        //Fragment的Bundle
        Bundle args = new Bundle();
        TaskStatus taskStatus = new TaskStatus();
        taskStatus.chatId = "11";
        taskStatus.name = "在线客服";
        taskStatus.avatarUrl = "http://file.schoolapp.example/upload/service/head_photo.png";
        // The chat fragment receives its target as a serialized TaskStatus under the key
        // "chatItem".
        args.putSerializable("chatItem", taskStatus);
        EMChatFragment chatFragment = (EMChatFragment) Fragment.instantiate(getActivity(), EMChatFragment.class.getName(), args);
        showFragment(chatFragment);

        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitleMoreHintVisible(false);
        // The red dot is cleared only when the parent is a MainProfileFragment; any other parent
        // is left alone.
        if (getParent() != null) {
            if(getParent() instanceof MainProfileFragment){
                ((MainProfileFragment)getParent()).setRedDotVisible(false);
            }
        }

        // Logged under the same event name on both the connected and the disconnected path.
        EventLogger.logEvent("b_me_service", null);
    }
    @Override
    public void onReceivedError(int what, String url, String errString) {
        super.onReceivedError(what, url, errString);
        errorCode = what;
        Toast.makeText(getActivity(),"页面加载失败",Toast.LENGTH_SHORT).show();
        if(errorView == null){
            // The empty view is fetched and wired to FaqRetryClickListener once, then reused on
            // later errors.
            errorView = getEmptyView();
            errorView.setOnClickListener(new FaqRetryClickListener(this));
        }
        errorView.setVisibility(View.VISIBLE);
    }
    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[] {EMNotifierEvent.Event.EventNewMessage});
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("帮助");
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setMoreIconAction(R.drawable.bt_top_online_service, new FaqClickListener(this));

        webView = new HybirdWebView(getActivity());
        // LOAD_NO_CACHE makes the web view fetch the page from the network rather than from its
        // cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        setWebView(webView);
        webView.loadUrl(ApiUrls.getBaseUrl() + "help/FAQ_student.html");
        return webView;
    }

    @Override
    public void onPageFinished() {
        if(errorCode == 0) {
            if(errorView !=null){
                errorView.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Unregistering pairs with the registration in onCreateImpl, so no new-message events
        // arrive after destruction; the web view is destroyed after that.
        EMChatManager.getInstance().unregisterEventListener(this);
        webView.destroy();
    }
    @Override
    public void onEvent(EMNotifierEvent event) {
        switch (event.getEvent()) {
            case EventNewMessage: { //普通消息
                // For EventNewMessage the event data is an EMMessage, and the hint task is posted
                // through TaskRunner.runOnUiThread.
                EMMessage message = (EMMessage) event.getData();
                TaskRunner.runOnUiThread(new FaqUnreadHintTask(this, message));
                break;
            }
            default:
                break;
        }
    }
}
