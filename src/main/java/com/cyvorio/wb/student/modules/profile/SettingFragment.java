/*
 * Settings page for the signed-in user: profile fields (avatar, name, gender, birthday, school,
 * grade), message toggles, cache size, logout and, in debug builds, a choice of API environment.
 * Taps and picker results go to small listener classes that call back into this fragment. Each
 * profile change is posted in onProcess, using its type number, as one field to the update-info
 * endpoint; on success the in-memory user is updated, saved to the user table and announced by
 * broadcast. onGet then posts a success runnable for some types and redraws the page from the
 * current user.
 */
package com.cyvorio.wb.student.modules.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.TaskRunner;
import com.solsabex.framework.utils.ImageFetcher;
import com.cyvorio.base.service.upload.UploadScheduler;
import com.cyvorio.base.service.upload.UploadTask;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.ServerMode;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.database.UserTable;
import com.cyvorio.wb.student.base.db.model.UserItem;
import com.cyvorio.wb.student.base.util.BitmapScaler;
import com.cyvorio.wb.student.base.util.AppFileUtils;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.base.util.StorageUtils;
import com.cyvorio.wb.student.modules.common2.AppBroadcaster;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.common2.IconTextItem;
import com.cyvorio.wb.student.modules.common2.ImageUtils2;
import com.cyvorio.wb.student.modules.common2.SubjectUtils;
import com.cyvorio.wb.student.modules.common2.TimeFormatUtils;
import com.cyvorio.wb.student.modules.login.account.LoginManager;
import com.cyvorio.wb.student.modules.photopick.PhotoPickFragment;
import com.cyvorio.wb.student.widgets.RoundedBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingFragment extends
		com.solsabex.framework.app.fragment.BaseUIFragment {

	/**
	 * Display names for the debug API environments; their order matches both the index mapping in
	 * onCreateViewImpl and the list built in showApiSelector.
	 */
	static String devEnvName = "开发环境";
	static String questionBankEnvName = "题库环境";

	static String qaEnvName = "QA环境";
	static String qaEnv2Name = "QA环境2";

	static String previewEnvName = "预览环境";

	static String onlineEnvName = "线上环境";

	static String manualInputName = "手工录入";

	private ToggleButton messageSoundToggle;
	private ToggleButton messageBlockadeToggle;

	private ImageView avatarView;
	private TextView nameView;
	private TextView sexView;
	private TextView birthdayView;
	private TextView schoolView;
	private TextView gradeView;
	private RelativeLayout debugApiLayout;
	/**
	 * Package-visible, unlike the other views, so listener classes in this package can set the
	 * chosen environment name.
	 */
	TextView debugApiView;

	TextView cacheSizeView;

	LoginManager loginService;
	/**
	 * One shared dialog slot: most show methods first dismiss whatever dialog is still showing
	 * here before replacing it.
	 */
	Dialog dialog;
	/**
	 * Local file the avatar bitmap is written to before it is compressed and uploaded; also the
	 * image source for request code 160.
	 */
	private File avatarFile;
	private BroadcastReceiver userInfoReceiver = new SettingBroadcastReceiver(
			this);
	private CompoundButton.OnCheckedChangeListener messageSoundListener = new SoundSwitchListener(
			this);
	private CompoundButton.OnCheckedChangeListener messageBlockadeListener = new BlockadeSwitchListener(
			this);
	private View.OnClickListener clickListener = new SettingClickListener(this);

	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		setSlideable(true);
		setTitleStyle(0);
		loginService = (LoginManager) getActivity().getSystemService(
				"com.knownbox.wb.teacher_login_service");
	}

	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		getTitleBar().setTitle("设置");

		View rootView = View.inflate(getActivity(), R.layout.layout_settings,
				null);
		rootView.findViewById(R.id.setting_modify_avatar).setOnClickListener(clickListener);
		rootView.findViewById(R.id.setting_modify_name).setOnClickListener(clickListener);
		rootView.findViewById(R.id.setting_modify_gender).setOnClickListener(clickListener);
		rootView.findViewById(R.id.setting_modify_birth).setOnClickListener(clickListener);
		rootView.findViewById(R.id.setting_modify_password).setOnClickListener(clickListener);
		rootView.findViewById(R.id.setting_clear_cache).setOnClickListener(clickListener);
		rootView.findViewById(R.id.setting_exit).setOnClickListener(clickListener);
		rootView.findViewById(R.id.setting_version).setOnClickListener(clickListener);
		rootView.findViewById(R.id.setting_modify_lcoation).setOnClickListener(clickListener);
		rootView.findViewById(R.id.setting_cache_prompt).setOnClickListener(clickListener);

		avatarView = (ImageView) rootView.findViewById(R.id.avatar);
		nameView = (TextView) rootView.findViewById(R.id.tv_name);
		sexView = (TextView) rootView.findViewById(R.id.tv_gender);
		birthdayView = (TextView) rootView.findViewById(R.id.tv_birthday);
		cacheSizeView = (TextView) rootView.findViewById(R.id.cachesize);

		schoolView = (TextView) rootView.findViewById(R.id.mSchoolTv);
		gradeView = (TextView) rootView.findViewById(R.id.mGradeTv);

		debugApiLayout = (RelativeLayout) rootView
				.findViewById(R.id.debug_api_layout);
		debugApiView = (TextView) rootView
				.findViewById(R.id.debug_api_value_view);

		// The debug API row appears only when the API mode counts as a debug build; otherwise it
		// is hidden and has no listener.
		if (ImageUtils2.isDebugBuild(ServerMode.API_MODE.getValue())) {
			debugApiLayout.setVisibility(View.VISIBLE);
			debugApiLayout.setOnClickListener(new ExitClickListener(this));
			String apiName = devEnvName;
			// The stored "debug_api" index maps 0 to 6 onto the environment names; any other value
			// keeps the dev name set just above.
			int api = AppPreferences.getIntWithDefault("debug_api", 0);
			if (api == 0) {
				apiName = devEnvName;
			} else if (api == 1) {
				apiName = questionBankEnvName;
			} else if (api == 2) {
				apiName = qaEnvName;
			} else if (api == 3) {
				apiName = qaEnv2Name;
			} else if (api == 4) {
				apiName = previewEnvName;
			} else if (api == 5) {
				apiName = onlineEnvName;
			} else if (api == 6) {
				apiName = manualInputName;
			}

			debugApiView.setText(apiName);
		} else {
			debugApiLayout.setVisibility(View.GONE);
		}

		messageSoundToggle = (ToggleButton) rootView
				.findViewById(R.id.toggle_message_sound);
		// Listeners are attached before refreshUserInfo sets the toggle states, so a stored value
		// that differs from the layout's initial state makes setChecked fire these listeners.
		messageSoundToggle.setOnCheckedChangeListener(messageSoundListener);

		messageBlockadeToggle = (ToggleButton) rootView
				.findViewById(R.id.toggle_message_blockade);
		messageBlockadeToggle
				.setOnCheckedChangeListener(messageBlockadeListener);

		refreshUserInfo();

		// Without external storage the avatar file goes into the app's private files directory
		// instead.
		if (AppFileUtils.isExternalStorageAvailable()) {
			avatarFile = new File(StorageUtils.getCyvorioDir(), "/user.jpg");
		} else {
			avatarFile = new File(getActivity().getFilesDir(), "/user.jpg");
		}

		// One receiver handles both user-info and school-change broadcasts; it is unregistered in
		// onDestroyImpl.
		IntentFilter filter = new IntentFilter("com.cyvorio.rc.action_userinfochange");
		filter.addAction("com.cyvorio.wb.student.action_school_chande");
		BroadcastUtils.registerReceiver(userInfoReceiver, filter);

		return rootView;
	}

	@Override
	public void onDestroyImpl() {
		super.onDestroyImpl();
		BroadcastUtils.unregisterReceiver(userInfoReceiver);
	}

	/**
	 * Asks for confirmation before logging out; LogoutDialogListener handles the cancel and
	 * confirm buttons.
	 */
	void showLogoutDialog() {
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}

		dialog = DialogHelper.createDetailDialog(getActivity(), -1,
				"确认退出", "确定退出当前账号？", "取消", "确定",
				new LogoutDialogListener(this));
		dialog.show();
	}

	/**
	 * Opens the grade picker dialog, whose choice goes to ModifyResultCallback.
	 */
	void showCacheDialog() {
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = DialogHelper
				.createGradePickerDialog(getActivity(),
						new ModifyResultCallback(this));
		dialog.show();
	}

	void showApiSelector() {
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}

		// Entries are added in the same order as the stored debug_api indices, so item position 2
		// is the QA environment and 6 is manual input.
		List<IconTextItem> list = new ArrayList<IconTextItem>();
		list.add(new IconTextItem(devEnvName, ""));
		list.add(new IconTextItem(questionBankEnvName, ""));
		list.add(new IconTextItem(qaEnvName, ""));
		list.add(new IconTextItem(qaEnv2Name, ""));
		list.add(new IconTextItem(previewEnvName, ""));
		list.add(new IconTextItem(onlineEnvName, ""));
		list.add(new IconTextItem(manualInputName, ""));
		dialog = DialogHelper.createSimpleListDialog(getActivity(), "修改API接口",
				list, new DebugApiItemClickListener(this));
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * Opens the photo picker in single-pick mode; the chosen photo comes back through
	 * PhotoPickCallback.
	 */
	void pickPhoto() {
		PhotoPickFragment fragment = (PhotoPickFragment) newFragment(
				getActivity(), PhotoPickFragment.class, null);
		fragment.setPickListener(new PhotoPickCallback(this));
		Bundle args = new Bundle();
		args.putBoolean("EXTRA_MODE_SINGLE", true);
		fragment.setArguments(args);
		showFragment(fragment);
	}

	/**
	 * The chosen date goes to BirthdayDialogListener; this picker does not dismiss an existing
	 * dialog first.
	 */
	void showBirthdayPicker() {
		dialog = DialogHelper.createDatePickerDialog(getActivity(), "选择你的生日",
				new BirthdayDialogListener(this));
		dialog.show();
	}

	void showGenderPicker() {
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Two entries, male then female; GenderItemClickListener receives the picked position.
		List<IconTextItem> list = new ArrayList<IconTextItem>();
		list.add(new IconTextItem("男", ""));
		list.add(new IconTextItem("女", ""));
		dialog = DialogHelper.createSimpleListDialog(getActivity(), "修改性别",
				list, new GenderItemClickListener(this));
		if (!dialog.isShowing()){
			dialog.show();
		}
	}

	/**
	 * Starts a new CacheRefreshThread on each call, and refreshUserInfo calls this each time it
	 * runs with a user.
	 */
	private void syncUserSettings() {
		new CacheRefreshThread(this).start();
	}

	/**
	 * Does nothing when there is no current user, so the views keep whatever they last showed.
	 */
	void refreshUserInfo() {
		UserItem userItem = CommonUtils.getCurrentUser();

		if (null != userItem) {
			ImageFetcher.getInstance().loadImage(userItem.headPhoto, avatarView,
					R.drawable.default_head_icon, new RoundedBitmapDisplayer());

			nameView.setText(userItem.userName);

			sexView.setText(CommonUtils.genderText(userItem.sex));
			// A birthday of "0" counts as unset and shows a fixed default date instead of going
			// through formatChineseDate.
			if ("0".equals(userItem.birthday)) {
				birthdayView.setText("1990年01月01日");
			} else {
				birthdayView.setText(TimeFormatUtils
						.formatChineseDate(userItem.birthday));
			}

			// Both toggles default to on when no preference has been saved.
			boolean messageSound = AppPreferences.getBoolean(
					"message_sound", true);
			messageSoundToggle.setChecked(messageSound);

			boolean messageBlockade = AppPreferences.getBoolean(
					"message_sound_blockade", true);
			messageBlockadeToggle.setChecked(messageBlockade);

			syncUserSettings();

			// Grade 0 means no grade chosen yet.
			if (userItem.age == 0) {
				gradeView.setText("选择年级");
			} else {
				gradeView.setText(SubjectUtils.getGradeName(userItem.age));
			}

			// An empty or null school name shows the "choose school" prompt.
			if (TextUtils.isEmpty(userItem.school)) {
				schoolView.setText("选择学校");
			} else {
				schoolView.setText(userItem.school);
			}

		}
	}

	/**
	 * Measures the app's storage directory; any exception leaves the size at 0, so the label then
	 * shows a formatted zero. The text is set through TaskRunner.runOnUiThread, so this may be
	 * called off the UI thread.
	 */
	void calculateCacheSize() {
		long cacheSize = 0;
		try {
			cacheSize = AppFileUtils.getFolderSize(StorageUtils
					.getCyvorioDir());
		} catch (Exception e) {
			// size stays 0 when the directory can't be measured
		}
		final String size = AppFileUtils.formatSize(cacheSize, 2);
		TaskRunner.runOnUiThread(new SetTextRunnable(this, size));
	}

	private void saveUserToDatabase() {
		UserTable ut = (UserTable) ServiceManager.getInstance().getService(UserTable.class);
		UserItem userItem = CommonUtils.getCurrentUser();
		// Writes the in-memory current user back to its row, matched by userId, after a successful
		// server update.
		ut.update(userItem, "USERID = ?", new String[] { userItem.userId });
	}

	/**
	 * A null bitmap is ignored. Otherwise the bitmap is saved to avatarFile, read back as
	 * compressed bytes and queued as an upload task of type 1, with SettingUploadListener
	 * receiving the outcome.
	 */
	void uploadAvatar(Bitmap avatarBitmap) {
		if (null != avatarBitmap) {
			AppFileUtils.saveBitmap(avatarBitmap, avatarFile);
			byte[] buffer = BitmapScaler.compressToBytes(avatarFile, 100, 200, 200);
			UploadScheduler scheduler = (UploadScheduler) getActivity()
					.getSystemService("com.cyvorio.service.upload_qiniu");
			UploadTask task = new UploadTask(1, buffer);
			scheduler.enqueue(task, new SettingUploadListener(this));
		}
	}

	/**
	 * Asks a system crop activity for a square 150×150 crop returned as bitmap data under request
	 * code 162. If starting it throws, for example because no activity handles the crop action,
	 * the user is told cropping is unsupported and the image is loaded at 150×150 and saved
	 * directly.
	 */
	private void cropImage(Uri resultUri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(resultUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		try {
			startActivityForResult(intent, 162);
		} catch (Exception e) {
			Toast.makeText(getActivity(), "设备不支持图片裁剪", Toast.LENGTH_SHORT).show();
			Bitmap avatarBitmap = ImageLoader.getInstance().loadImage(resultUri.toString(), new ImageSize(150, 150));
			new SaveAvatarTask(this, avatarBitmap).execute();
		}
	}

	/**
	 * Runs one profile update by type: 1 avatar URL, 3 sex, 4 birthday, 5 school (args[0] id,
	 * args[1] name), 6 grade name. Each type posts a single-field JSON object to the update-info
	 * URL. Any other type sends nothing and returns null.
	 */
	@Override
	public ApiResult onProcess(int type, int id, Object... args) {
		String url = ApiUrls.getUpdateInfoUrl();
		JSONObject jsonObject = new JSONObject();
		ApiResult result = null;
		UserItem user = CommonUtils.getCurrentUser();
		switch (type) {
		case 1:
			String avatarUrl = (String) args[0];
			try {
				jsonObject.put("head_photo", avatarUrl);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			result = new ApiRequester().post(url, jsonObject.toString(),
					new ApiResult());
			// The local user changes only when the server reports success, so a failed request
			// leaves the cached profile as it was.
			if (null != result && result.isSuccess()) {
				user.headPhoto = avatarUrl;
			}
			break;

		case 3:
			String gender = (String) args[0];
			try {
				jsonObject.put("sex", gender);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			result = new ApiRequester().post(url, jsonObject.toString(),
					new ApiResult());
			if (null != result && result.isSuccess()) {
				user.sex = gender;
			}
			break;
		case 4:
			String birthday = (String) args[0];
			try {
				jsonObject.put("birthday", birthday);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			result = new ApiRequester().post(url, jsonObject.toString(),
					new ApiResult());
			if (null != result && result.isSuccess()) {
				user.birthday = birthday;
			}
			break;

		case 5:
			String schoolId = (String) args[0];
			try {
				jsonObject.put("school_id", schoolId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			result = new ApiRequester().post(url, jsonObject.toString(),
					new ApiResult());
			if (null != result && result.isSuccess()) {
				// The school id is what gets sent, but the display name in args[1] is what gets
				// stored locally.
				user.school = (String) args[1];
			}
			break;
		case 6:
			String grade = (String) args[0];
			// The grade name becomes an index, which is both sent and stored as age (the grade).
			int xGrade = SubjectUtils.getGradeIndex(grade);
			try {
				jsonObject.put("grade", xGrade);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			result = new ApiRequester().post(url, jsonObject.toString(),
					new ApiResult());
			if (null != result && result.isSuccess()) {
				user.age = xGrade;
			}
			break;
		}

		// Saving and broadcasting happen only once, after the switch, and only for a successful
		// result.
		if (null != result && result.isSuccess()) {
			saveUserToDatabase();
			AppBroadcaster.sendUserInfoChange();
		}
		return result;

	}

	/**
	 * Types 1, 3 and 4 post their success runnables to the UI thread; every type, including those
	 * without a runnable, then redraws the user info.
	 */
	@Override
	public void onGet(int type, int id, ApiResult ret) {
		super.onGet(type, id, ret);
		switch (type) {
		case 1:
			TaskRunner.runOnUiThread(new AvatarUploadSuccessRunnable(this));
			break;
		case 3:
			TaskRunner.runOnUiThread(new GenderModifySuccessRunnable(this));
			break;
		case 4:
			TaskRunner.runOnUiThread(new BirthdayUpdatedToast(this));
			break;
		}
		refreshUserInfo();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 160 reads the photo saved to avatarFile and 161 takes the picked image's
		// URI from the result intent; both are then sent to cropping. Code 162 is the crop result
		// from cropImage.
		if (requestCode == 160 && resultCode == Activity.RESULT_OK) {
			Uri imageUri = Uri.fromFile(avatarFile);
			cropImage(imageUri);
		} else if (requestCode == 161 && resultCode == Activity.RESULT_OK) {
			Uri imageUri = data.getData();
			cropImage(imageUri);
		} else if (requestCode == 162 && resultCode == Activity.RESULT_OK) {
			Bundle extras = data.getExtras();
			// The cropped bitmap arrives under the "data" extra because the crop intent asked for
			// return-data; with no extras nothing is saved.
			if (extras != null) {
				Bitmap avatarBitmap = extras.getParcelable("data");
				new AvatarSaveTask(this, avatarBitmap).execute();
			}
		}
	}

}
