/*
 * Builds a screen inside a shared layout that may have a title bar, with loading and empty/error
 * overlays, and puts subclass content from getExtraView into it. setTitleMode must be called
 * before createContentView, because inflation and view binding read titleMode. Many calls with
 * titleMode 1 return at once. startTask and restartTask keep at most one RequestTask in the field,
 * cancelling the old one first. Subclasses override the obtainResult, handleResult and handleError
 * hooks. UI changes are posted through ListenerHelper as action objects that hold this fragment,
 * so they run later rather than inside the calling method.
 */
package com.cyvorio.wb.student.modules.main.base;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.network.NetworkManager;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.DataResponse;
import com.cyvorio.wb.student.base.utils.ListenerHelper;
import com.cyvorio.wb.student.modules.common.DialogUtil;
import com.solsabex.framework.error.ErrorManager;
import com.cyvorio.wb.student.modules.base.BaseSubFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带标题栏的界面。
 * 
 */
public class BaseUIFragment extends BaseSubFragment  {

	/**
	 * One listener handles both the back button and taps on the empty view.
	 */
	private View.OnClickListener clickListener = new ClickHandler(this);

    TextView titleText;

    TextView rightView;

    ImageView backButton;

    ImageView menuButton;

    TextView rightHint;

    View loadingView;

    TextView loadingHint;

    ImageView loadingAnim;

    View emptyView;

    ImageView emptyImage;

    TextView emptyHint;

    View titleBar;

	// 0: layout with title bar, 1: layout without title bar
	private int titleMode = 0;

	private View contentView;

	private ViewGroup container;

	/**
	 * Holds the latest started task, so the next start can cancel it.
	 */
	private RequestTask requestTask;

	/**
	 * The default only dismisses progress, so overrides should call super or dismiss it
	 * themselves.
	 */
	public void handleResult(int requestType, int retryCount,
			DataResponse result) {
		dismissProgress();
	}

    @Override
	public void initWindow(Bundle bundle) {
		super.initWindow(bundle);
		// Keeps the keyboard hidden when the window opens and resizes the window when the keyboard
		// shows.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * The default returns no result, so subclasses must supply the data.
	 */
	public DataResponse obtainResult(int requestType, int retryCount,
			Object... params) {
		return null;
	}

	/**
	 * Returning null means no content view is added to the container.
	 */
	public View getExtraView() {
		return null;
	}


	public void handleError(int requestType, int retryCount,
			DataResponse result) {
		// Skipped once the activity is gone or finishing, so no dialog or toast is shown on a dead
		// window.
		if(getActivity() != null && !getActivity().isFinishing()) {
			// Error code 20014 gets a modal dialog instead of a toast or page hint.
			if(result != null && "20014".equals(result.getErrorCode())){
				// Closes any earlier dialog, so only one is on screen.
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				String err = result.getRawResult();
				if(err != null){
					try {
						JSONObject errObj = new JSONObject(err);
						String messageTip = null;
						// Takes the text from a top-level "msg" field, or else from "msg" inside
						// "data". A JSON parse failure only prints the stack trace and shows no
						// dialog, but progress is still dismissed below.
						if(errObj.has("msg")){
							messageTip = errObj.optString("msg");
						}else{
							JSONObject dataObj = errObj.optJSONObject("data");
							messageTip = dataObj.optString("msg");
						}
						mDialog = DialogUtil.createDialog(getActivity(), "提示", "确定", null,
								messageTip, new DialogOkAction(this));
						mDialog.show();
					}catch (JSONException e){
						e.printStackTrace();
					}
				}
				dismissProgress();
			}else if (retryCount > 1) {
				String errorTip = null;
				if (result != null && !TextUtils.isEmpty(result.getErrorCode())) {
					errorTip = ErrorManager.getInstance().getErrorMessage(result.getErrorCode(), null);
					Toast.makeText(getActivity(), errorTip, Toast.LENGTH_LONG)
							.show();
				} else {
					Toast.makeText(getActivity(), "获取数据失败!", Toast.LENGTH_LONG)
							.show();
				}
				dismissProgress();
			} else if (!NetworkManager.getInstance().getNetworkStatus().isAvailable()) {
				showErrorHint(R.drawable.ic_launcher, "哎呀，网络连接失败", "请连接后重试",
						null, null);
			} else if (result != null && !TextUtils.isEmpty(result.getErrorCode())) {
				showErrorMessage(ErrorManager.getInstance().getErrorMessage(result.getErrorCode(), null));
			} else {
				showErrorMessage("获取数据失败");
			}
		}
	}

	/**
	 * Ignores both arguments and posts a toast with a null message.
	 */
	public void showError(int requestType, int retryCount) {
		showToast(null);
	}

	/**
	 * cancel(false) only marks the old task as cancelled without interrupting it, and the new task
	 * starts at retry count 0.
	 */
	public final void startTask(int requestType, Object... params) {
		if (requestTask != null) {
			requestTask.cancel(false);
		}
		requestTask = new RequestTask(this, requestType, 0);
		requestTask.execute(params);
	}

	/**
	 * Unlike startTask, this may interrupt the running task, and it passes retryTime on as the
	 * retry count.
	 */
	public final void restartTask(int requestType, int retryTime,
			Object... params) {
		if (requestTask != null) {
			requestTask.cancel(true);
		}
		requestTask = new RequestTask(this, requestType, retryTime);
		requestTask.execute(params);
	}

	@Override
	public final View createContentView() {
		View rootView;
		// Mode 0 inflates the layout with a title bar. Any other value uses the layout without
		// one.
		if (titleMode == 0) {
			rootView = View.inflate(getActivity(), R.layout.layout_common, null);
		} else {
			rootView = View.inflate(getActivity(),
					R.layout.layout_common_notitle, null);
		}
		// Title bar views are bound only in mode 0. In other modes they stay null.
		if (titleMode == 0) {

			titleBar = rootView.findViewById(R.id.common_title_bar);
			
			backButton = (ImageView) rootView.findViewById(R.id.title_bar_back);
            backButton.setOnClickListener(clickListener);

            titleText = (TextView) rootView.findViewById(R.id.title_bar_title);

            rightView = (TextView) rootView.findViewById(R.id.title_bar_rightView);

            menuButton = (ImageView) rootView.findViewById(R.id.title_bar_menu);

            rightHint = (TextView) rootView.findViewById(R.id.title_bar_right_hint);
		}
		emptyView = rootView.findViewById(R.id.common_empty);
		emptyView.setOnClickListener(clickListener);
		emptyImage = (ImageView) emptyView.findViewById(R.id.emtpy_image);
		emptyHint = (TextView) emptyView.findViewById(R.id.empty_hint);

		loadingView = rootView.findViewById(R.id.common_loading);
		loadingHint = (TextView) loadingView.findViewById(R.id.loading_hint);
		loadingAnim = (ImageView) loadingView.findViewById(R.id.loading_anim);

		container = (ViewGroup) rootView.findViewById(R.id.common_container);
		// Makes the content fill the container.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		contentView = getExtraView();
		if (contentView != null) {
			// White is set only when there is no background. Making the view clickable stops
			// touches from reaching the overlay views behind it.
			if (contentView.getBackground() == null) {
				contentView
						.setBackgroundColor(Color.WHITE);
			}
			contentView.setClickable(true);
			// In mode 0 the content goes at index 1, below the title bar. Otherwise it goes at
			// index 0.
			if (titleMode == 0) {
				params.addRule(RelativeLayout.BELOW, R.id.common_title_bar);
				container.addView(contentView, 1, params);
			} else {
				container.addView(contentView, 0, params);
			}
		}
		return rootView;
	}

    /**
     * Holds the error dialog, so a later error can close it before showing a new one.
     */
    private Dialog mDialog;

	@Override
	public void onPauseFragment() {
		super.onPauseFragment();
	}

	@Override
	public void handleBack() {
		// Hides the keyboard before the base back handling runs.
		UIUtils.hideSoftInput(getActivity());
		super.handleBack();
	}

	/**
	 * Has no effect on a view that is already created, because createContentView reads the mode
	 * only when it builds the view.
	 */
	public final void setTitleMode(int mode) {
		titleMode = mode;
	}

	public final void setEmptyImage(final int resId) {
		// Like showLoading and showEmpty, this does nothing in mode 1. setLoadingHint and
		// hideLoading post in every mode.
		if (titleMode == 1) {
			return;
		}
		ListenerHelper.post(new SetEmptyImageAction(this, resId));
	}

	public final void setEmptyHint(final String hint) {
		if (titleMode == 1) {
			return;
		}
		ListenerHelper.post(new SetEmptyHintAction(this, hint));
	}

	public final void setLoading(final boolean isLoading) {
		if (titleMode == 1) {
			return;
		}
		ListenerHelper.post(new SetLoadingAction(this, isLoading));
	}

	public final void setLoadingHint(final String hint) {
		ListenerHelper.post(new ShowLoadingHintAction(this, hint));
	}

	public final void showToast(final String msg) {
		ListenerHelper.post(new ToastAction(this, msg));
	}

	public final void showErrorMessage(String msg) {
		showErrorHint(R.drawable.ic_launcher, msg, null, null,
				null);
	}

	/**
	 * subTitle, buttonText and lis are ignored. Only resId and title reach the posted action.
	 */
	public void showErrorHint(int resId, String title, String subTitle,
			String buttonText, View.OnClickListener lis) {
		ListenerHelper.post(new ShowErrorHintAction(this, resId, title));
	}

	public final void showLoading() {
		if (titleMode == 1) {
			return;
		}
		ListenerHelper.post(new ShowLoadingAction(this));
	}

	public final void hideLoading() {
		ListenerHelper.post(new HideLoadingAction(this));
	}

	/**
	 * Same as showError: a toast with a null message.
	 */
	public final void showEmptyToast() {
		showToast(null);
	}

	public final void showEmpty(final int resId, final View.OnClickListener lis) {
		if (titleMode == 1) {
			return;
		}
		// Posts the image and the listener for the empty view.
		ListenerHelper.post(new ShowErrorAction(this, resId, lis));
	}

	public final void showMessageWithAction(String msg,
			final View.OnClickListener lis) {
		if (titleMode == 1) {
			return;
		}
		ListenerHelper.post(new ShowMessageAction(this, msg, lis));
	}

	/**
	 * Dismissal is posted, so it happens after the calling code returns, not right away.
	 */
	public final void dismissProgress() {
		ListenerHelper.post(new DismissAction(this));
	}

	public static void doNothing() {
	}

}
