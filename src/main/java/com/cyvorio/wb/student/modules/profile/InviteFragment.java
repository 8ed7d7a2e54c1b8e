/*
 * Shows how many coins invited friends have contributed and lets the user pick a channel for
 * sharing an invite. Work runs through loadData(what, taskId, ...): what 1 fetches the
 * contribution history and fills the list and the total, and what 2 fetches share content and
 * sends it to the channel stored by requestShareInfo. The single shareDialog field holds either
 * the rule dialog or the channel grid, and each show method dismisses a visible dialog before
 * replacing it. The empty area and the invite button share one click listener.
 */
package com.cyvorio.wb.student.modules.profile;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.bean.ShareItem;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.cyvorio.base.service.share.ShareContent;
import com.cyvorio.base.service.share.ShareListener;
import com.cyvorio.base.service.share.ShareService;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.ShareInfo;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.blockade.model.FriendContributionResult;
import com.cyvorio.wb.student.modules.common2.CoinDetailAdapter;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.common2.EventLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友，获取奖励金币
 */
public class InviteFragment extends BaseUIFragment{
	
	ListView listView;
	TextView countText;
	Dialog shareDialog;

	TextView inviteButton;
	View emptyView;
	
	/**
	 * Callback passed to every ShareService call made in onGet.
	 */
	ShareListener shareCallback = new InviteShareListener(this);

	LinearLayout emptyLayout;
	
	private ShareService shareService;
	private FriendContributionResult inviteListResult;
	private CoinDetailAdapter friendAdapter;
	/**
	 * Channel key set by requestShareInfo; onGet for what 2 shares only when it is non-empty and
	 * matches one of the four keys.
	 */
	private String shareChannel;

	@Override
	public void onCreateImpl(Bundle bundle) {
		super.onCreateImpl(bundle);
		// The share service is looked up from the activity by the string key "service_share".
		shareService = (ShareService) getActivity().getSystemService("service_share");
		setSlideable(true);
	}

	@Override
	public View onCreateViewImpl(Bundle bundle) {
		return View.inflate(getActivity(), R.layout.fragment_invitelist, null);
	}
	
	@Override
	public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
		getTitleBar().setTitle("邀请好友");
		emptyView = contentView.findViewById(R.id.empty_area);
		listView = (ListView) contentView.findViewById(R.id.invite_friend_list);
		countText = (TextView) contentView.findViewById(R.id.coin_total_count);
		inviteButton = (TextView) contentView.findViewById(R.id.invite_friend_btn);
		emptyLayout = (LinearLayout) contentView.findViewById(R.id.empty_invite_list_layout);
		friendAdapter = new InviteListAdapter(this);
		listView.setAdapter(friendAdapter);
		emptyView.setOnClickListener(clickListener);
		inviteButton.setOnClickListener(clickListener);
		// The contribution list is requested only after the views and the adapter exist, so onGet
		// has something to fill.
		loadData(1,1);
	}

	@Override
	public ApiResult onProcess(int what, int taskId, Object... params) {
		super.onProcess(what, taskId, params);
		if(what == 1){
			String url = ApiUrls.getCoinContributionHistoryUrl();
			return new ApiRequester().get(url, new FriendContributionResult(), 0 - 1);
		}else if(what == 2){
			String url = ApiUrls.getInviteContentUrl();
			return (ShareInfo) new ApiRequester().get(url, new ShareInfo(), 0 - 1);
		}else{
			return null;
		}
	}
	
	@Override
	public void onGet(int what, int taskId, ApiResult response, Object... params) {
		super.onGet(what, taskId, response, params);
		if(what == 1){
			inviteListResult = (FriendContributionResult) response;
			// A non-empty list goes to the adapter; an empty one hides the list and shows
			// emptyLayout instead. The total is written in both cases.
			if (inviteListResult.friends.size() > 0) {
				friendAdapter.setItems(inviteListResult.friends);
			} else{
				listView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			}
			// Concatenating with an empty string hands the total to setText as text.
			countText.setText(""+inviteListResult.totalContribution);
		} else if(what == 2){
			if(response.isAvailable()){
				ShareContent content = ((ShareInfo) response).shareContent;
				// Sharing needs both an available response and a chosen channel; otherwise the
				// fetched content is dropped.
				if(!TextUtils.isEmpty(shareChannel)){
					// A missing image falls back to a fixed image URL and a missing title falls
					// back to the share text, before the channel is chosen.
					if(TextUtils.isEmpty(content.imageUrl)){
						content.imageUrl = "http://cdn.schoolapp.example/new_student.png";
					}
					if(TextUtils.isEmpty(content.title)){
						content.title = content.shareText;
					}
					
					// Each branch logs its own event and then calls the ShareService method for
					// that channel; a key outside the four shares nothing.
					if("QQ".equals(shareChannel)){
						EventLogger.logEvent("share_invite_friend_qq", null);
						shareService.shareToQQ(getActivity(), content, shareCallback);
					} else if("QQZone".equals(shareChannel)){
						EventLogger.logEvent("share_invite_friend_qq_zone", null);
						shareService.shareToQZone(getActivity(), content, shareCallback);
					} else if("WX".equals(shareChannel)){
						EventLogger.logEvent("share_invite_friend_wx", null);
						shareService.shareToWeChat(getActivity(), content, shareCallback);
					} else if("WXPYQ".equals(shareChannel)){
						EventLogger.logEvent("share_invite_friend_wx_circle", null);
						shareService.shareToWeChatMoments(getActivity(), content, shareCallback);
					}
				}
			}
		}
	}

	@Override
	public void onFail(int what, int taskId, ApiResult response, Object... params) {
		super.onFail(what, taskId, response, params);
	}
	
	/**
	 * Field initializers run at construction, so this listener exists before onViewCreatedImpl
	 * attaches it.
	 */
	private View.OnClickListener clickListener = new InviteClickListener(this);

	void showRuleDialog(){
		if(shareDialog != null && shareDialog.isShowing()){
			shareDialog.dismiss();
		}
		
		shareDialog = DialogHelper.createIconTextDialog(getActivity(), R.drawable.dialog_rule, "活动规则", 
				"发送链接给好友，对方填写手机号确认；\n 好友用该号码注册，即可领取50金币；\n 好友满5级两小时后，你即可领取50金币；\n 好友满5级，你可获取其每日收入10%。", new InviteDialogDismissListener(this));
		shareDialog.show();
	}
	
	void requestShareInfo(String channel, int action){
		// The channel is stored before the request starts so onGet for what 2 can read it; action
		// travels as the task's extra parameter.
		shareChannel = channel;
		loadData(2, 2, action);
	}
	
	void showShareChannelDialog(){
		List<ShareItem> items = new ArrayList<ShareItem>();
		// The last argument of each item is the channel key that onGet compares against, and the
		// numbers 1 to 4 are the item ids.
		items.add(new ShareItem(1, R.drawable.share_wx_friend, "微信好友", "WX"));
		items.add(new ShareItem(2, R.drawable.share_wx_quan, "朋友圈", "WXPYQ"));
		items.add(new ShareItem(3, R.drawable.share_qq, "QQ好友", "QQ"));
		items.add(new ShareItem(4, R.drawable.share_qq_zone, "QQ空间", "QQZone"));
		
		if(shareDialog != null && shareDialog.isShowing()){
			shareDialog.dismiss();
		}
		// The listener is built with the same item list that the grid shows.
		InviteItemClickListener itemClickListener = new InviteItemClickListener(this, items);
		shareDialog = DialogHelper.createGridDialog(getActivity(), items, itemClickListener);
		shareDialog.show();
	}
}
