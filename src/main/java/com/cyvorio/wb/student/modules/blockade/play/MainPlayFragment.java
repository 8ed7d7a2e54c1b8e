/*
 * Hosts one play session and shows the child page that matches the scene read from the arguments:
 * 1 friend PK, 2 hurdle run, 3 star stealing, 4 activity PK. After the view exists,
 * loadDefaultData starts the load, and onProcess picks a question-list request by scene. onGet
 * casts the result to HurdleDetailResult and passes it to the matching show method. Each show
 * method copies the original arguments, adds the fetched questions and scene fields, creates the
 * child fragment, records it in currentFragment for key routing, binds a callback to this host,
 * and commits it into the FrameLayout. A PlayFinishEvent closes the page; EventBus registration
 * lasts from view creation to destroy.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.FragmentAnimation;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.error.ErrorManager;
import com.solsabex.framework.log.Logger;
import com.solsabex.framework.network.NetworkManager;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.blockade.model.HurdleDetailResult;
import com.cyvorio.wb.student.modules.blockade.model.Question;
import com.cyvorio.wb.student.modules.blockade.control.RoundResultProvider;
import com.cyvorio.wb.student.modules.blockade.control.SyncController;
import com.cyvorio.wb.student.modules.blockade.listener.BlockadeListener;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.event.PlayFinishEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闯关的主页面, 根据场景加载不同的关卡展示页面
 *      好友PK
 *      关卡闯关
 *      偷星
 *      活动PK
 */
public class MainPlayFragment extends BaseUIFragment {

    // arguments 的 key
    public static String KEY_HURDLE_ID = "bundle_args_hurdle_id";
    /**
     * Both keys differ from the literal bundle_args_hurdleId that fills hurdleId, so hurdleIdArg
     * and hurdleId are read from separate bundle entries.
     */
    public static String KEY_HURDLE_NAME_NEXT = "bundle_args_hurdle_name_next";

    /**
     * 页面场景 （1：好友PK 2：关卡闯关 3：偷星 4：活动PK）
     */
    int scene = 0;

    /**
     * 关卡ID
     */
    String hurdleId;
    /**
     * 关卡名称
     */
    String hurdleName;

    /**
     * PK的学员ID
     */
    String pkStudentId;
    /**
     * PK是否好友
     */
    int pkIsFriend;
    /**
     * PK的学员姓名
     */
    String pkStudentName;
    /**
     * PK的 获得积分
     */
    int pkAddIntegral;
    /**
     * PK的 该课排名
     */
    String pkRank;
    /**
     * PK的 我的本课积分
     */
    int myScore;
    /**
     * PK的 对手本课积分
     */
    int otherScore;
    /**
     * PK的头像
     */
    String otherHeadPhoto;
    /**
     * 关卡ID参数
     */
    private String hurdleIdArg;
    /**
     * 下一关名称
     */
    private String hurdleNameNextArg;
    /**
     * 偷星的返回动作
     */
    private int stealAction;
    /**
     * 活动PK的类型
     */
    private int activityPkType;

    private boolean isFinished = false;


    /**
     * 加载arguments里面的参数
     */
    private void loadArguments() {
        // Missing keys fall back to Bundle defaults, 0 for ints and null for strings, so an absent
        // scene yields 0 and no play page is ever shown; getArguments must be non-null or every
        // line here throws.
        scene = getArguments().getInt("bundle_args_scene");
        hurdleId = getArguments().getString("bundle_args_hurdleId");
        hurdleName = getArguments().getString("bundle_args_hurdleName");
        pkStudentId = getArguments().getString("bundle_args_pk_studentId");
        pkIsFriend = getArguments().getInt("bundle_args_pk_isFriend");
        pkStudentName = getArguments().getString("bundle_args_pk_student_name");
        pkAddIntegral = getArguments().getInt("bundle_args_pk_addIntegral");
        pkRank = getArguments().getString("bundle_args_pk_rank");
        myScore = getArguments().getInt("bundle_args_my_score", 0);
        otherScore = getArguments().getInt("bundle_args_other_score", 0);
        otherHeadPhoto = getArguments().getString("bundle_args_pk_other_headPhoto");
        hurdleIdArg = getArguments().getString(KEY_HURDLE_ID);
        hurdleNameNextArg = getArguments().getString(KEY_HURDLE_NAME_NEXT);
        stealAction = getArguments().getInt("bundle_args_steal_action");
        activityPkType = getArguments().getInt("bundle_args_activity_pk_type");

    }

    @Override
    protected Animation onCreateEnterAnimation() {
        return null;
    }

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        // Arguments are loaded while the view is built, ahead of onViewCreatedImpl where loading
        // starts, so scene and the ids are ready when onProcess and onGet read them.
        loadArguments();
        FrameLayout mainLayout = new FrameLayout(getActivity());
        // This id is the container every show method passes to replaceChildFragment, so the layout
        // must carry it for a child page to be placed.
        mainLayout.setId(R.id.main_play_content);
        mainLayout.setBackgroundColor(Color.TRANSPARENT);

        BlockadePageHelper pageHelper = (BlockadePageHelper) getUIFragmentHelper();
        // The cast assumes the page helper is a BlockadePageHelper and throws ClassCastException
        // otherwise; its loading view is hidden as soon as the host view exists.
        pageHelper.getLoadingView().hideLoading();
        return mainLayout;
    }

    RoundResultProvider integralService;
    SyncController manualService;
    @Override
    public void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setTitleBarVisible(false);
        setTitleStyle(1);
        setAnimationType(FragmentAnimation.BOTTOM_TO_TOP);
        // Services are looked up by custom names through the activity, and each cast assumes the
        // activity answers that name with the matching type.
        integralService = (RoundResultProvider) getActivity().getSystemService("com.cyvorio.wb_student_integral");
        restoreService = (BlockadeListener) getActivity().getSystemService("com.cyvorio.rc.service_questionRestore");
        manualService = (SyncController) getSystemService("com.cyvorio.wb_manual");
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        // Task 1 and the empty params are not used by onProcess, which chooses the request from
        // scene alone.
        loadDefaultData(1, new Object[0]);
        // Paired with unregister in onDestroyImpl; EventBus throws if the same subscriber is
        // registered twice, so this must run only once per create and destroy cycle.
        EventBus.getDefault().register(this);
    }

    @Override
    public ApiResult onProcess(int taskType, int task, Object... param) {
        ApiResult result = null;
        // Only scenes 1 to 4 issue a request, and each parses into a fresh HurdleDetailResult so
        // onGet can cast it; scenes 1 and 2 send hurdleId, scenes 1 and 3 send pkStudentId, and
        // scene 4 sends neither.
        switch (scene) {
            case 2://关卡闯关
                String HwUrl = ApiUrls.getHurdleQuestionListUrl(hurdleId);
                result = new ApiRequester().get(HwUrl, new HurdleDetailResult());
                break;
            case 1://好友PK
                String PkUrl = ApiUrls.getPkQuestionListUrl(hurdleId, pkStudentId);
                result = new ApiRequester().get(PkUrl, new HurdleDetailResult());
                break;
            case 3://偷星
                String StealUrl = ApiUrls.getStealQuestionListUrl(pkStudentId);
                result = new ApiRequester().get(StealUrl, new HurdleDetailResult());
                break;
            case 4: //活动PK
                String ActivityPKUrl = ApiUrls.getActivityPkQuestionUrl();
                JSONObject json = new JSONObject();
                try {
                    // The body has the form {"type": activityPkType}, for example type 2 gives
                    // {"type":2}; if put fails, the exception is only printed and an empty object
                    // {} is posted.
                    json.put("type", activityPkType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result = new ApiRequester().post(ActivityPKUrl, json.toString(), new HurdleDetailResult());
                break;
            default:
                // Any other scene, including the 0 left by missing arguments, defers to the base
                // implementation.
                result = super.onProcess(taskType, task, param);
                break;
        }
        return result;
    }



    @Override
    public void onPreAction(int action, int type) {
        super.onPreAction(action, type);
        // The loading view's background is made transparent to match the transparent host layout
        // beneath it.
        getLoadingView().setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onGet(int taskType, int task, ApiResult result, Object... param) {
        super.onGet(taskType, task, result, param);
        HurdleDetailResult dataSet = (HurdleDetailResult) result;
        // No case matches scene 0 or values above 4, so no child page is shown for them.
        switch (scene) {
            case 1: //好友PK
                showPlayPk(dataSet);
                break;
            case 2: //关卡闯关
                showPlayThrough(dataSet);
                break;
            case 3: //偷星
                showPlaySteal(dataSet);
                break;
            case 4: //活动PK
                showPlayPkActivity(dataSet);
                break;
        }
    }

    /**
     * 显示 活动PK
     * @param dataSet
     */
    private void showPlayPkActivity(HurdleDetailResult dataSet) {
        // Copying the original arguments keeps every incoming key; for activity PK the page name
        // is then overridden with the response title, not the argument.
        Bundle bundle = new Bundle(getArguments());
        bundle.putSerializable("bundle_args_homework_info", dataSet);
        bundle.putString("bundle_args_hurdleName", dataSet.title);
        bundle.putInt("bundle_args_activity_pk_type",activityPkType);

        StringBuffer st = new StringBuffer();
        // Joins each question's rightAnswer into one string and logs it under the child page's
        // name, for example answers A, C, B give "ACB"; an empty list logs an empty string and a
        // null list throws.
        for (int i = 0; i < dataSet.questions.size(); i++) {
            Question question = (Question) dataSet.questions.get(i);
            st.append(question.rightAnswer);
        }
        Logger.log("PlayPKActivityFragment", st.toString());
        PlayPKActivityFragment fragment = (PlayPKActivityFragment) BaseUIFragment.newFragment(getActivity(), PlayPKActivityFragment.class, bundle, FragmentAnimation.BOTTOM_TO_TOP);
        // currentFragment is set before the commit, so onKeyDown routes keys to the new child at
        // once.
        currentFragment = fragment;
        fragment.setCallback(new MainPlayHomeworkCallback(this));
        replaceChildFragment(R.id.main_play_content, fragment);
    }

    /**
     * 当前展示的子页面
     */
    BaseUIFragment currentFragment;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While loading, every key is consumed here; before any child exists keys go to the base
        // class, and after that the current child alone decides.
        if (isLoading()) {
            return true;
        } else if (currentFragment == null) {
            return super.onKeyDown(keyCode, event);
        }

        return currentFragment.onKeyDown(keyCode, event);
    }

    /**
     * 显示 关卡闯关
     *
     * @param dataSet
     */
    private void showPlayThrough(HurdleDetailResult dataSet) {
        // For the hurdle run the name comes from the arguments, and unlike the activity PK
        // callback this one also receives the fetched data.
        Bundle bundle = new Bundle(getArguments());
        bundle.putSerializable("bundle_args_homework_info", dataSet);
        bundle.putString("bundle_args_hurdleId", hurdleId);
        bundle.putString("bundle_args_hurdleName", hurdleName);

        StringBuffer st = new StringBuffer();
        for (int i = 0; i < dataSet.questions.size(); i++) {
            Question question = (Question) dataSet.questions.get(i);
            st.append(question.rightAnswer);
        }
        Logger.log("PlayThroughFragment", st.toString());
        PlayThroughFragment fragment = (PlayThroughFragment) BaseUIFragment.newFragment(getActivity(), PlayThroughFragment.class, bundle, FragmentAnimation.BOTTOM_TO_TOP);
        currentFragment = fragment;
        fragment.setCallback(new MainPlayThroughCallback(this, dataSet));
        replaceChildFragment(R.id.main_play_content, fragment);
    }


    /**
     * 显示 好友PK
     *
     * @param homeworkInfo
     */
    private void showPlayPk(HurdleDetailResult homeworkInfo) {
        // Re-putting values read from the same keys leaves present entries unchanged and turns
        // absent ones into explicit defaults, 0 for ints and null for strings.
        Bundle bundle = new Bundle(getArguments());
        bundle.putSerializable("bundle_args_homework_info", homeworkInfo);
        bundle.putString("bundle_args_hurdleId", hurdleId);
        bundle.putString("bundle_args_pk_studentId", pkStudentId);
        bundle.putInt("bundle_args_pk_isFriend", pkIsFriend);
        bundle.putString("bundle_args_pk_student_name", pkStudentName);
        bundle.putInt("bundle_args_my_score", myScore);
        bundle.putInt("bundle_args_other_score", otherScore);

        StringBuffer st = new StringBuffer();
        for (int i = 0; i < homeworkInfo.questions.size(); i++) {
            Question question = (Question) homeworkInfo.questions.get(i);
            st.append(question.rightAnswer);
        }
        Logger.log("PlayPKFragment", st.toString());
        PlayPKFragment fragment = (PlayPKFragment) PlayPKFragment.newFragment(getActivity(), PlayPKFragment.class, bundle, FragmentAnimation.BOTTOM_TO_TOP);

        currentFragment = fragment;
        fragment.setCallback(new MainPlayPkCallback(this));
        replaceChildFragment(R.id.main_play_content, fragment);
    }


    /**
     * 是否是class界面跳转过来的
     *
     * @return
     */
    boolean isFromClassPk() {
        // Calling equals on the constant means a missing bundle_args_from yields false instead of
        // throwing.
        return "params_from_classPk".equals(getArguments().getString("bundle_args_from"));
    }

    /**
     * Holds the last tired dialog so showTiredDialog can dismiss one that is still showing before
     * it creates another.
     */
    Dialog dialog;

    /**
     * 显示 偷星
     *
     * @param homeworkInfo
     */
    private void showPlaySteal(HurdleDetailResult homeworkInfo) {
        // Stealing passes pkStudentId and stealAction on to the child, and its callback also
        // receives the fetched data.
        Bundle bundle = new Bundle(getArguments());
        bundle.putSerializable("bundle_args_homework_info", homeworkInfo);
        bundle.putString("bundle_args_hurdleId", hurdleId);
        bundle.putString("bundle_args_pk_studentId", pkStudentId);
        bundle.putString("bundle_args_pk_student_name", pkStudentName);
        bundle.putInt("bundle_args_steal_action", stealAction);

        StringBuffer st = new StringBuffer();
        for (int i = 0; i < homeworkInfo.questions.size(); i++) {
            Question question = (Question) homeworkInfo.questions.get(i);
            st.append(question.rightAnswer);
        }
        Logger.log("PlayStealFragment", st.toString());
        PlayStealFragment fragment = (PlayStealFragment) PlayStealFragment.newFragment(getActivity(), PlayStealFragment.class, bundle, FragmentAnimation.BOTTOM_TO_TOP);
        currentFragment = fragment;
        fragment.setCallback(new MainPlayStealCallback(this, homeworkInfo));
        replaceChildFragment(R.id.main_play_content, fragment);
    }


    /**
     * 收到结束事件后关闭页面
     *
     * @param d
     */
    @Subscribe
    public void MainPlayFinishEvent(PlayFinishEvent d) {
        // Any PlayFinishEvent posted while this page is registered finishes this host page.
        finish();
    }

    /**
     * 替换子页面
     *
     * @param fragment
     */
    public void replaceChildFragment(int id, BaseUIFragment fragment) {
        // The child fragment manager keeps the play pages inside this host;
        // commitAllowingStateLoss stops a replace that arrives after state is saved, such as a
        // late network response, from throwing IllegalStateException, though that change may be
        // lost on restore.
        FragmentTransaction trans = getChildFragmentManager().beginTransaction();
        trans.replace(id, fragment);
        trans.commitAllowingStateLoss();
    }

    @Override
    public void onFail(int taskType, int task, ApiResult result, Object... param) {
        String message;
        // With no network, base failure handling runs, a no-network toast shows, and the page
        // stays. With a server error code, the mapped message shows and the page closes without
        // base handling. Any other failure, including a null result, runs base handling and shows
        // a generic toast.
        if (!NetworkManager.getInstance().getNetworkStatus().isAvailable()) {
            super.onFail(taskType, task, result, param);
            message = "暂无网络请稍后再试!";
            ToastUtils.showToast(getActivity(), message);
        } else if (result != null && !TextUtils.isEmpty(result.getErrorCode())) {
            message = ErrorManager.getInstance().getErrorMessage(result.getErrorCode(), result.getRawResult());
            ToastUtils.showToast(getActivity(), message);
            finish();
        } else {
            super.onFail(taskType, task, result, param);
            message = "获取数据失败!";
            ToastUtils.showToast(getActivity(), message);
        }
    }


    /**
     * 页面销毁
     */
    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Matches the register in onViewCreatedImpl, so events stop reaching this page after
        // destroy.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 体力不足时弹出提示
     */
    void showTiredDialog() {
        // Dismisses a dialog that is still showing, so at most one tired dialog is visible. The
        // new one gets empty strings for its detail and first button text, and its dismissal is
        // handled by MainPlayDialogDismissListener.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = DialogHelper.createDetailDialog(getActivity(),
                R.drawable.icon_dialog_error,
                "体力不足,休息一下吧", "",
                "", "确定", new MainPlayDialogDismissListener(this));
        dialog.show();
    }


    /**
     * 题目恢复服务
     */
    private BlockadeListener restoreService;

}
