/*
 * Lets a student find a class by its six-digit code and join it. Task what 1 looks up the code and
 * fills a result card, which is hidden again on failure. Task what 2 posts the code and, on
 * success, reloads the class list into HomeClassTable; onGet then broadcasts the change and closes
 * the page. A class_id argument pre-fills the code field when present, and the title-bar close
 * icon leaves without joining. onCreateViewImpl must run before onViewCreatedImpl, which uses the
 * codeInput it assigns.
 */
package com.cyvorio.wb.student.modules.profile;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.ClassInfoResponse;
import com.cyvorio.wb.student.base.bean.ClassListResponse;
import com.cyvorio.wb.student.base.database.HomeClassTable;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.common2.AppBroadcaster;
import com.cyvorio.wb.student.modules.common2.SubjectUtils;
import com.cyvorio.wb.student.modules.login.account.LoginManager;
import com.cyvorio.wb.student.widgets.CleanableEditText;
import com.cyvorio.wb.student.widgets.CustomTitleBar;
import com.cyvorio.wb.student.widgets.RoundedBitmapDisplayer;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加入班级
 */
public class JoinClassFragment extends BaseUIFragment {

    CleanableEditText codeInput;
    View resultLayout; // 搜索班级
    private TextView classNameText; // 班级名称
    private TextView gradeText; // 年级信息
    private TextView teacherText; // 老师姓名
    private ImageView logoImage; // 班级图标

    String pendingCode;

    LoginManager loginService;

    private String classId;
    private TextWatcher textWatcher = new JoinClassTextWatcher(this);
    
    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(false);
        Bundle args = getArguments();
        loginService = (LoginManager) getActivity().getSystemService("com.knownbox.wb.teacher_login_service");
        // classId stays null unless the arguments carry a class_id key.
        if(args != null && args.containsKey("class_id")){
        	this.classId = args.getString("class_id");
        }
    }
    @Override
    public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
    	super.onViewCreatedImpl(contentView, savedInstanceState);

        // Focus is requested before showSoftInput so that the keyboard opens for the code field.
        codeInput.getEditText().requestFocus();
    	((android.view.inputmethod.InputMethodManager) getActivity().getSystemService("input_method")).showSoftInput(codeInput.getEditText(), 0);

    	// The pre-filled code is written after onCreateViewImpl has attached the text watcher to
    	// the field.
    	if(!TextUtils.isEmpty(this.classId)){
    		codeInput.setText(this.classId);
    	}
    }
    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("添加班群");

        ((CustomTitleBar) getTitleBar()).setBackBtnVisible(false);
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setMoreIconAction(R.drawable.bt_top_close, new JoinClassConfirmListener(this));
        
        View contentView = View.inflate(getActivity(), R.layout.fragment_join_class, null);
        codeInput = (CleanableEditText) contentView.findViewById(R.id.lew4_id_search_input);
        codeInput.setHint("输入6位班群号");
        // A phone-type keypad and a 6-character limit match the six-digit class code named in the
        // hint.
        codeInput.setInputType(InputType.TYPE_CLASS_PHONE);
        codeInput.setMaxLength(6);
        codeInput.getEditText().setTextColor(0xFF696969);
        codeInput.getEditText().setHintTextColor(0xFFC8C8C8);
        codeInput.addTextChangedListener(textWatcher);
        resultLayout = contentView.findViewById(R.id.search_class_result_layout);
        logoImage = (ImageView) contentView.findViewById(R.id.class_iv_logo);
        // The class name view is looked up inside resultLayout, while the other card views come
        // from the whole content view.
        classNameText = (TextView) resultLayout.findViewById(R.id.tv_class_name);
        gradeText = (TextView) contentView.findViewById(R.id.tv_subject_name);
        teacherText = (TextView) contentView.findViewById(R.id.tv_teacher_name);

        resultLayout.findViewById(R.id.tv_reinput_class_id).setOnClickListener(new JoinClassRetryListener(this));
        
        return contentView;
    }
    @Override
    public ApiResult onProcess(int what, int taskId, Object... params) {
        if (what == 1) { // 查找班级
            // Task 1 expects two String params, and both are passed unchanged to
            // getCheckClassCodeUrl.
            String mobile = (String) params[0];
            String password = (String) params[1];
            String url = ApiUrls.getCheckClassCodeUrl(mobile, password);
            ClassInfoResponse info = (ClassInfoResponse) new ApiRequester().fetch(url, new ClassInfoResponse());
            return info;
        } else if(what == 2){
        	String url = ApiUrls.getJoinClassUrl();
        	JSONObject objecti = new JSONObject();
        	try {
				// On a JSONException the stack trace is printed and the post still goes out with
				// whatever was put.
				objecti.put("class_code", (String)params[0]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	ApiResult response = new ApiRequester().post(url, objecti.toString(), new ApiResult());
        	// The class list is refetched only after a successful join and stored only when that
        	// fetch is available. The join response is returned either way, so a failed refresh
        	// does not turn the join into a failure.
        	if(response.isAvailable()){
        		//拉取一次班级列表
        		ClassListResponse info = (ClassListResponse) new ApiRequester().get(ApiUrls.getClassListUrl(), new ClassListResponse(), 0 - 1);
        		if (info.isAvailable()) {
        			((HomeClassTable) ServiceManager.getInstance().getService(HomeClassTable.class)).replaceAll(info.classList);
        		}
        	}
        	return response;
        }else{
            return super.onProcess(what, taskId, params);
        }
    }
    @Override
    public void onGet(int what, int taskId, ApiResult response) {
        super.onGet(what, taskId, response);
        if (what == 1) {
            resultLayout.setVisibility(View.VISIBLE);
            ClassInfoResponse info = (ClassInfoResponse) response;
            classNameText.setText(info.className);
            // subject must be a decimal integer string, because a non-numeric value makes parseInt
            // throw. Grade and subject name are joined by two spaces.
            String subjects = SubjectUtils.getSubjectName(Integer.parseInt(info.subject));
            gradeText.setText(info.grade + "  "+subjects);
            teacherText.setText(info.teacherName + "老师");
            // bg_search_class_icon is the placeholder while the logo loads, and the logo is drawn
            // with rounded corners.
            ImageLoader.getInstance().displayImage(info.image, logoImage, R.drawable.bg_search_class_icon, new RoundedBitmapDisplayer());
            UIUtils.hideSoftInput(getActivity());
        } else if(what == 2){
        	// The broadcast goes out before finish so that listeners learn of the new class.
        	AppBroadcaster.sendClassInfoChange();
        	Toast.makeText(getActivity(),"成功加入班群！",Toast.LENGTH_SHORT).show();
        	finish();
        }
    }

    @Override
    public void onFail(int what, int taskId, ApiResult response) {
        super.onFail(what, taskId, response);
        if (what == 1) {
            // Hides the card so a result for an earlier code does not stay on screen.
            resultLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The close icon of the title: leaves the page without joining, keyboard hidden first.
     */
    void confirmJoinClass() {
        UIUtils.hideSoftInput(getActivity());
        finish();
    }
 
}
