/*
 * Lets the user report a problem with one question. The user picks any of seven error types and
 * may add a description, and submit posts both as JSON with the question_id argument. onClick
 * checks the input and calls loadData only while the network is connected. onProcess builds and
 * sends the request, and onGet or onFail report the outcome, closing the page only on success.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.network.NetworkManager;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.widgets.MultiTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportWrongFragment extends BaseUIFragment implements View.OnClickListener {
	/**
	 * The order matters: labels are shown in this order, and the array length sets the size of
	 * errorTypes in onClick, whose last slot belongs to the last label.
	 */
	static final String[] errorTypeNames = new String[] { "题干有误", "答案有误", "解析有误",
		"题型有误", "章节结构有误", "知识点有误", "其他错误" };
	
	MultiTextView errorTypeView;
	EditText descriptionInput;
	TextView submitButton;
	
	private String questionId;
	
	private TextWatcher textWatcher = new ReportWrongTextWatcher(this);

	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		setSlideable(true);
		EventLogger.logEvent("b_open_report_wrong_question", null);
	}

	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
		questionId = getArguments().getString("question_id");
		initViews(view);
	}
	
	private void initViews(View view) {
		getTitleBar().setTitle("题目报错");
		errorTypeView = (MultiTextView) view.findViewById(R.id.rw_error_types);
		errorTypeView.setTextValues(errorTypeNames);
		descriptionInput = (EditText) view.findViewById(R.id.rw_description);
		descriptionInput.addTextChangedListener(textWatcher);
		submitButton = (TextView) view.findViewById(R.id.rw_submit);
		submitButton.setOnClickListener(this);
		errorTypeView.getViewTreeObserver().addOnGlobalLayoutListener(new ReportWrongLayoutListener(this));
		errorTypeView.setOnTextClickListener(new ReportWrongOptionClickListener(this));
	}

	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.layout_do_homework_report_error, null);
		return view;
	}
	
	@Override
	public void onPanelSlide(View view, float v) {
		super.onPanelSlide(view, v);
		// Hides the keyboard from the description field while the page is being slid.
		InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
		imm.hideSoftInputFromWindow(descriptionInput.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(descriptionInput.getWindowToken(), 0);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rw_submit:
			int count = errorTypeView.getChildCount();
			// One slot per checkbox in layout order, holding its tag when it is selected and -1
			// otherwise. The loop assumes there are at most seven checkboxes across all rows.
			int[] errorTypes = new int[errorTypeNames.length];
			int index = 0;
			boolean anySelected = false;
			for (int i = 0; i < count; i++) {
				View childView = errorTypeView.getChildAt(i);
				if (childView instanceof LinearLayout) {
					LinearLayout lineView = (LinearLayout) childView;
					int lineChildCount = lineView.getChildCount();
					for (int j = 0; j < lineChildCount; j++) {
						View checkBox = lineView.getChildAt(j);
						if (checkBox.isSelected()) {
							int errorType = (Integer) checkBox.getTag();
							errorTypes[index] = errorType;
							anySelected = true;
						} else {
							errorTypes[index] = -1;
						}
						index++;
					}
				}
			}
			// Nothing is sent unless a type is selected or the description is non-empty.
			if (anySelected || !TextUtils.isEmpty(descriptionInput.getText().toString())) {
				// When the last type is not selected, the description is optional. Example: with
				// no box selected and a description given, the seven -1 values sum to -7, so the
				// last slot becomes 6 and the report carries type 6. With one box tagged 2
				// selected, the sum is -4 and nothing is added.
				if (errorTypes[errorTypeNames.length - 1] == -1) {
					int total = 0;
					for (int errorType : errorTypes) {
						total += errorType;
					}
					if (total == -7 && !TextUtils.isEmpty(descriptionInput.getText().toString())) {
						errorTypes[errorTypeNames.length - 1] = 6;
					}
					if (NetworkManager.getInstance().getNetworkStatus().isConnected()) {
						loadData(0, 0, errorTypes, descriptionInput.getText().toString());
					} else {
						Toast.makeText(getActivity(), "网络连接异常", Toast.LENGTH_SHORT).show();
					}
				} else {
					// Choosing the last type requires a description that is not only whitespace.
					if (TextUtils.isEmpty(descriptionInput.getText().toString().trim())) {
						ToastUtils.showShortToast(getActivity(), "请输入错误详情");
					} else {
						if (NetworkManager.getInstance().getNetworkStatus().isConnected()) {
							loadData(0, 0, errorTypes, descriptionInput.getText().toString());
						} else {
							Toast.makeText(getActivity(), "网络连接异常", Toast.LENGTH_SHORT).show();
						}
					}
				}
			} else {
				Toast.makeText(getActivity(), "请选择错误类型", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
	
	@Override
	public ApiResult onProcess(int type, int page, Object... args) {
		// args[0] is the int[] and args[1] the description, in the order onClick passes them to
		// loadData. Slots holding -1 are dropped, so error_type lists only the chosen tags. A
		// JSONException is printed, and the request is still posted with the fields added so far.
		JSONObject errorInfo = new JSONObject();
		try {
			errorInfo.put("question_id", questionId);
			int[] errorTypes = (int[]) args[0];
			JSONArray errorTypeArray = new JSONArray();
			for (int i = 0; i < errorTypes.length; i++) {
				if (errorTypes[i] != -1) {
					errorTypeArray.put(errorTypes[i]);
				}
			}
			errorInfo.put("error_type", errorTypeArray);
			errorInfo.put("suggestion", (String) args[1]);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = ApiUrls.getSubmitErrorUrl();
		return new ApiRequester().post(url, errorInfo.toString(), new ApiResult());
	}

	@Override
	public void onGet(int type, int page, ApiResult pageResult) {
		super.onGet(type, page, pageResult);
		// Shows the success toast, then closes the report page.
		Toast.makeText(getActivity(), "报错成功", Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public void onFail(int type, int page, ApiResult pageResult) {
		super.onFail(type, page, pageResult);
		// The page stays open with its input, so the user can submit again.
		Toast.makeText(getActivity(), "提交失败，请重试！", Toast.LENGTH_SHORT).show();
	}
}
