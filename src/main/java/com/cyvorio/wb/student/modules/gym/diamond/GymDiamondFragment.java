/*
 * Lists purchasable diamond packs in a grid and leads the user into payment for one of them. After
 * the view is built, a LoadDiamondRunnable is posted 200 ms later. onProcess fetches the list from
 * the gym diamond URL, and onGet hands the result to bindData, which fills the title and either
 * the grid or the empty view. Grid taps go to a DiamondItemClickListener. showBuyDialog and
 * openPayment take the chosen product to a confirm dialog and to the payment selection fragment.
 */
package com.cyvorio.wb.student.modules.gym.diamond;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.DiamondListResult;
import com.cyvorio.wb.student.base.bean.DiamondProduct;
import com.cyvorio.wb.student.base.net.api.GymApiUrls;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.gym.widget.GymDialogBuilder;
import com.cyvorio.wb.student.modules.payment.PaymentStyleSelectFragment;
import com.cyvorio.wb.student.widgets.AccuracGridView;

public class GymDiamondFragment extends BaseUIFragment {

	private TextView tvTitle;
	private AccuracGridView gridView;
	private View emptyView;
	/**
	 * Package-visible so the helper listener and runnable classes, which receive this fragment,
	 * can reach it.
	 */
	DiamondAdapter adapter;
	/**
	 * Holds whichever dialog was created last; showBuyDialog and onDestroyImpl dismiss it if it is
	 * still showing.
	 */
	Dialog loadingDialog;
	
	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		setSlideable(true);
	}
	
	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		return View.inflate(getActivity(), R.layout.fragment_gym_diamond, null);
	}
	
	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
		((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitle("钻石");
		tvTitle = (TextView) view.findViewById(2131559070);
		emptyView = view.findViewById(2131559043);
		gridView = (AccuracGridView) view.findViewById(2131559191);
		// The adapter is set on the grid before any data arrives; bindData later fills it through
		// setItems.
		adapter = new DiamondAdapter(this, getActivity());
        gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new DiamondItemClickListener(this));
		TaskRunner.postDelayed(new LoadDiamondRunnable(this), 200L);
	}

	/**
	 * type, flag and params do not affect the request: every call fetches the same diamond list
	 * URL.
	 */
	@Override
	public ApiResult onProcess(int type, int flag,
			Object... params) {
		super.onProcess(type, flag, params);
		String gymDiamond = GymApiUrls.getDiamondListUrl();
		DiamondListResult result = (DiamondListResult) new ApiRequester().get(gymDiamond, new DiamondListResult(), -1);
		return result;
	}
	
	@Override
	public void onGet(int type, int flag, ApiResult result,
			Object... params) {
		super.onGet(type, flag, result, params);
		bindData((DiamondListResult)result);
	}
	
	/**
	 * A null or empty product list shows the empty view, hides the grid and leaves the adapter
	 * untouched. A non-empty list shows the grid again and hides the empty view.
	 */
	private void bindData(DiamondListResult result) {
		// The title is set before the emptiness check, so it appears whether the grid or the empty
		// view ends up visible.
		tvTitle.setText(result.title);
		if(result.products == null || result.products.size()<=0) {
			emptyView.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			adapter.setItems(result.products);
		}
	}
	
	/**
	 * Upper bounds are inclusive: 100 gets the first icon, 101 through 300 the second, and so on,
	 * with anything above 2000 taking the last. Zero or negative counts fall into the first
	 * bucket.
	 */
	int getDiamondIcon(int count) {
		int icon = 2130838038;
		if (count <= 100) {
			icon = 2130838038;
		}else if (count <= 300) {
			icon = 2130838041;
		}else if (count <= 500) {
			icon = 2130838042;
		}else if (count <= 1000) {
			icon = 2130838039;
		}else if (count <= 2000) {
			icon = 2130838040;
		}else {
			icon = 2130838043;
		}
		 
		return icon;
	}
	
	@Override
	public void handleIntent(Intent intent) {
		super.handleIntent(intent);
		// Only an intent carrying refresh_payment_list set to true asks the base class to load the
		// list again; any other intent changes nothing here.
		if(intent != null && intent.getBooleanExtra("refresh_payment_list", false)) {
			loadDefaultData(2, new Object[0]);
		}
	}
	
	@Override
	public void onDestroyImpl() {
		super.onDestroyImpl();
		// Closing the dialog here keeps it from staying on screen after the fragment is gone.
		if(loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
	
	void showBuyDialog(DiamondProduct diamondProduct) {
		// Any dialog still showing is closed before loadingDialog is pointed at a new one.
		if(loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = DialogHelper.createLoadingDialog(getActivity(), null, new DialogClickListener(this));
		
		String title = getString(2131362178);
		String message = getString(2131362211);
		String positiveText = getString(R.string.gym_buy_now);
		
		// The positive button gets a BuyClickListener holding both this fragment and the chosen
		// product.
		loadingDialog = new GymDialogBuilder().setContext(getActivity())
				.setIcon(2130838011).setTitle(title).setMessage(message)
				.setPositiveButton(positiveText, new BuyClickListener(this, diamondProduct)).build();
		loadingDialog.show();
	}
	
	void openPayment(DiamondProduct diamondProduct) {
		Bundle bundle = new Bundle();
		// Two spaces separate the count from the unit text, so a count of 500 gives "500  个钻石".
		bundle.putString("product_name", diamondProduct.count + "  " + "个钻石");
		bundle.putString("product_desc", "钻石可用于快速解锁宝箱和单词包");
		bundle.putString("product_price", diamondProduct.price);
		bundle.putString("product_origin_price", diamondProduct.originPrice);
		bundle.putString("productID", diamondProduct.productId);
		bundle.putString("product_protocolUrl", diamondProduct.protocolUrl);
		// Tells the payment fragment which screen started the purchase.
		bundle.putString("PAY_FROM_FRAGMENT", "DIAMOND_FRAGMENT");

		PaymentStyleSelectFragment f = (PaymentStyleSelectFragment) PaymentStyleSelectFragment.newFragment(
				getActivity(), PaymentStyleSelectFragment.class, bundle);

		// The result listener is attached before the fragment is shown, so a payment result can
		// reach this fragment through PaymentResultListener.
		f.setListener(new PaymentResultListener(this));
		showFragment((BaseSubFragment) f);
	}


}
