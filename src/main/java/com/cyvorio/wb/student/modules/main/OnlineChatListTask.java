/*
 * Loads the chat contact list on a background thread and fills the fragment's adapter and chat
 * service with the result. With forceRefresh the request goes through getWithExpiry with an expiry
 * of -1; otherwise it uses a plain get. A loading view is shown first only when the adapter is
 * empty. On failure, the error goes to the empty view when nothing is listed and to a toast when
 * items are already shown.
 */
package com.cyvorio.wb.student.modules.main;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.solsabex.framework.network.ApiRequester;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.bean.ClassMemberListResult;

/**
 * 获取mainMessageFragment初始信息
 *
 */
class OnlineChatListTask extends AsyncTask<Void, Void, ClassMemberListResult> {

	final MainMessageFragment fragment;

	private boolean forceRefresh;

	public OnlineChatListTask(final MainMessageFragment pFragment, final boolean forceRefresh) {
		super();
		this.fragment = pFragment;
		this.forceRefresh = forceRefresh;
	}

	protected ClassMemberListResult loadOnlineChatList(final Void... args) {
		String url = ApiUrls.getChatListUrl();

		Log.i("OnlineChatListInfo", "url="+url);

		if (forceRefresh) {
			return new ApiRequester().getWithExpiry(url, new ClassMemberListResult(), -1);
		}

		return new ApiRequester().get(url, new ClassMemberListResult());
	}

	protected void onLoadFinished(final ClassMemberListResult result) {

		super.onPostExecute(result);

		// Returns before touching any views when the fragment has no activity or its activity is
		// finishing; in that case the refresh spinner is left as it was.
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}

		if (result.isSuccess()) {

			fragment.showContent();

			fragment.messageAdapter.setItems(result.members);

			fragment.chatService.setConversations(result.members);

			fragment.updateUnreadCount();

		} else if (fragment.messageAdapter.getCount() == 0) {

			// 加载失败
			fragment.getEmptyView().showErrorMessage("无法获取数据");
		} else {
			// When items are already listed, a failure only shows a toast, so the existing list
			// stays visible.
			Toast.makeText(fragment.getActivity(), "无法获取数据",
					Toast.LENGTH_SHORT).show();

		}

		fragment.refreshLayout.setRefreshing(false);

	}

	@Override
	protected ClassMemberListResult doInBackground(final Void... args) {
		return loadOnlineChatList(args);
	}

	@Override
	protected void onPostExecute(final ClassMemberListResult result) {
		onLoadFinished(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (fragment.messageAdapter.getCount() == 0) {
			fragment.getLoadingView().showLoading("正在获取联系人");
		}
	}

}
