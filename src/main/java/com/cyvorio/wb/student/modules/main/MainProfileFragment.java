/*
 * Runs the profile tab: it shows the stored user at once, then refreshes from the server through a
 * chain of up to three GET requests driven by onProcess, onGet and onFail. The chain starts in
 * onCreateViewImpl with the class refresh, then class info, then user info; each step starts
 * whether the previous one succeeded or failed, and user info ends it. Results fill the counters,
 * name, school and class activity entry, and the school is written back to the local user table. A
 * local receiver for user and class info changes lives as long as the view.
 */
package com.cyvorio.wb.student.modules.main;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.ExtInfo;
import com.cyvorio.wb.student.base.bean.ExtItem;
import com.cyvorio.wb.student.base.bean.PraiseInfoResponse;
import com.cyvorio.wb.student.base.db.model.UserItem;
import com.cyvorio.wb.student.base.database.UserTable;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.common.WebFragment;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.SubjectUtils;
import com.cyvorio.wb.student.widgets.RoundedBitmapDisplayer;

public class MainProfileFragment extends BaseUIFragment {

    static final String TAG = MainProfileFragment.class.getSimpleName();

    /**
     * Task type codes passed to loadData and matched in onProcess, onGet and onFail; 2 and 3 hit
     * the same endpoint and differ only in which step follows.
     */
    static int REQUEST_USER_INFO = 1;
    private static int REQUEST_CLASS_INFO = 2;
    private static int REQUEST_CLASS_REFRESH = 3;
    private View settingsView;

    private View profileBackground;
    private ImageView avatarView;
    private TextView nameView;
    private TextView schoolView;
    private TextView scoreView;
    private TextView levelView;
    private TextView rankView;
    private View redDotView;

    private View classInfoView;

    private TextView classInfoText;

    private View messageEntryView;
    private View favoriteEntryView;
    private View feedbackEntryView;
    private View helpEntryView;

    private BroadcastReceiver userInfoReceiver = new ProfileUserInfoReceiver(this);

    /**
     * Found in onCreateViewImpl and shown in onViewCreatedImpl, so the view must be created first.
     */
    View guideView;

    private View.OnClickListener clickListener = new ProfileClickListener(this);

    /**
     * Last non-null class info passed to showClassInfo, kept even when the entry is hidden for
     * lacking a url.
     */
    ExtInfo classInfoCache;

    /**
     * Looks up the UserTable service and updates the row whose USERID equals user.userId.
     */
    private void saveUserInfo(UserItem user) {
        Object os = ServiceManager.getInstance().getService(UserTable.class);
        ((UserTable) os).update(user, "USERID = ?", new String[]{user.userId});
    }

    /**
     * Opens a WebFragment with the given title and url as arguments, pushed through showFragment.
     */
    void openWebPage(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        WebFragment fragment = (WebFragment) Fragment.instantiate(getActivity(), WebFragment.class.getName(), bundle);
        showFragment(fragment);
    }

    /**
     * Uses the locally stored user, so the header has content before any request returns; with no
     * stored user nothing changes, and a blank school shows the placeholder name before the grade.
     */
    void refreshUserHeader() {
        UserItem userItem = CommonUtils.getCurrentUser();
        if (userItem != null) {
            ImageLoader.getInstance().displayImage(userItem.headPhoto, this.avatarView, R.drawable.student_default_avatar, new RoundedBitmapDisplayer());
            this.nameView.setText(userItem.userName);
            if (TextUtils.isEmpty(userItem.school)) {
                this.schoolView.setText("神秘学校 " + SubjectUtils.getGradeName(userItem.age));
            } else {
                this.schoolView.setText(userItem.school + " " + SubjectUtils.getGradeName(userItem.age));
            }
        }
    }

    @Override
    public ApiResult onProcess(int taskType, int httpType, Object... objs) {
        // Builds and runs the GET for the given task type and returns the parsed response; an
        // unknown type returns null.
        if (taskType == REQUEST_USER_INFO) {
            String url = ApiUrls.getUserInfoUrl();

            ApiRequester requester = new ApiRequester();
            PraiseInfoResponse result = requester.get(url, new PraiseInfoResponse(), -1L);
            return result;
        } else if (taskType == REQUEST_CLASS_INFO || taskType == REQUEST_CLASS_REFRESH) {
            String url = ApiUrls.getStudentExtUrl();

            ApiRequester requester = new ApiRequester();
            ExtInfo result = requester.get(url, new ExtInfo(), -1L);
            return result;
        }
        return null;
    }

    @Override
    public void onGet(int taskType, int httpType, ApiResult apiResult) {
        super.onGet(taskType, httpType, apiResult);
        if (taskType == REQUEST_USER_INFO) {
            PraiseInfoResponse result = (PraiseInfoResponse) apiResult;
            // The three counters take yoCount, praiseCount and recommendCount in that order, shown
            // as decimal text.
            scoreView.setText("" + result.yoCount);
            levelView.setText("" + result.praiseCount);
            rankView.setText("" + result.recommendCount);

            nameView.setText(result.student.userName);
            // When a local user is stored, after this step it holds the server's school, or the
            // placeholder text when that is empty, and it is saved at once.
            UserItem userItem = CommonUtils.getCurrentUser();
            if (TextUtils.isEmpty(result.student.school)) {
                // For example, an empty school shows the placeholder name, a space, then the grade
                // name for the student's age.
                schoolView.setText("神秘学校 " + SubjectUtils.getGradeName(result.student.age));
                if (userItem != null) {
                    userItem.school = "神秘学校";
                }
            } else {
                schoolView.setText(result.student.school + " " + SubjectUtils.getGradeName(result.student.age));
                if (userItem != null) {
                    userItem.school = result.student.school;
                }
            }
            if (userItem != null) {
                saveUserInfo(userItem);
            }
        } else if (taskType == REQUEST_CLASS_INFO) {
            ExtInfo result = (ExtInfo) apiResult;
            // Both class steps show the result and then start the next step: the refresh step
            // leads to class info, which leads to user info.
            showClassInfo(result);

            loadData(REQUEST_USER_INFO, 2);
        } else if (taskType == REQUEST_CLASS_REFRESH) {
            ExtInfo result = (ExtInfo) apiResult;
            showClassInfo(result);

            loadData(REQUEST_CLASS_INFO, 2);
        }
    }

    @Override
    public void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setSlideable(false);
        setTitleStyle(1);
    }

    @Override
    public void onFail(int taskType, int reqeustType, ApiResult apiResult) {
        if (taskType == REQUEST_CLASS_REFRESH) {
            loadData(REQUEST_CLASS_INFO, 2);
        } else if (taskType == REQUEST_CLASS_INFO) {
            loadData(REQUEST_USER_INFO, 2);
        } else if (taskType == REQUEST_USER_INFO) {

        }
    }

    @Override
    public void onPreAction(int taskType, int reqeustType) {
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        // The preference defaults to true, so the guide shows until isFirstRun is stored as false.
        if (AppPreferences.getBoolean("isFirstRun", true)) {
            guideView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null result hides the entry; otherwise it is cached, and the entry shows only when the
     * item has a non-empty url. The text label and its background show only when the item text is
     * non-empty.
     */
    public void showClassInfo(ExtInfo extInfo) {
        if (extInfo == null) {
            classInfoView.setVisibility(View.GONE);
        } else {
            classInfoCache = extInfo;
            ExtItem extItem = extInfo.extItem;
            if (extItem != null && !TextUtils.isEmpty(extItem.url)) {
                classInfoView.setVisibility(View.VISIBLE);
                classInfoText.setText(extItem.title);
                classInfoText.setText(extItem.text);
                if (!TextUtils.isEmpty(extItem.text)) {
                    classInfoText.setVisibility(View.VISIBLE);
                    classInfoText.setBackgroundResource(R.drawable.blockade_exchange_ceng_bg);
                } else {
                    classInfoText.setVisibility(View.GONE);
                }
            } else {
                classInfoView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.layout_profile_fragment, null);

        settingsView = view.findViewById(R.id.profile_info_layout);
        profileBackground = view.findViewById(R.id.user_grade_layout);
        avatarView = (ImageView) view.findViewById(R.id.avatar);
        nameView = (TextView) view.findViewById(R.id.nick);
        schoolView = (TextView) view.findViewById(R.id.school);
        scoreView = (TextView) view.findViewById(R.id.scoreEntry);
        levelView = (TextView) view.findViewById(R.id.levelEntry);
        rankView = (TextView) view.findViewById(R.id.rankEntry);
        redDotView = view.findViewById(R.id.redDot);
        helpEntryView = view.findViewById(R.id.profile_faq);
        guideView = view.findViewById(R.id.guide_layout);

        // One listener serves every clickable entry on the page.
        settingsView.setOnClickListener(clickListener);
        helpEntryView.setOnClickListener(clickListener);
        profileBackground.setOnClickListener(clickListener);

        // Filled from local data before the network chain starts at the end of this method.
        refreshUserHeader();

        messageEntryView = view.findViewById(R.id.profile_invite);
        favoriteEntryView = view.findViewById(R.id.profile_coin_mall);
        classInfoView = view.findViewById(R.id.profile_activity);
        feedbackEntryView = view.findViewById(R.id.profile_class_info);

        classInfoText = (TextView) view.findViewById(R.id.classInfoText);

        messageEntryView.setOnClickListener(clickListener);
        favoriteEntryView.setOnClickListener(clickListener);
        classInfoView.setOnClickListener(clickListener);
        feedbackEntryView.setOnClickListener(clickListener);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cyvorio.rc.action_userinfochange");
        intentFilter.addAction("com.cyvorio.rc.action_classinfochange");
        // Unregistered in onDestroyViewImpl, pairing with this registration during view creation.
        BroadcastUtils.registerLocalReceiver(userInfoReceiver, intentFilter);

        // Starts the request chain; onGet and onFail start the following steps.
        loadData(REQUEST_CLASS_REFRESH, 2);

        return view;
    }

    /**
     * Guarded against calls before the view exists; hiding uses INVISIBLE, so the dot keeps its
     * layout space.
     */
    public void setRedDotVisible(boolean visible) {
        if (redDotView != null) {
            redDotView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();

        BroadcastUtils.unregisterLocalReceiver(userInfoReceiver);
    }
}
