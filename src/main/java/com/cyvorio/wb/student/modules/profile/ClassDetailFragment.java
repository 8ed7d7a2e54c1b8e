/*
 * Shows one class group, identified by the "classId" argument, and lets the student leave it. Two
 * request ids share the framework's load cycle: 1 fetches the class details and binds them to the
 * views, and 2 posts the exit and deletes the class from the local HomeClassTable. The load
 * started in onCreateViewImpl feeds classInfo and studentItems. The member list and both chat
 * buttons depend on those fields, so they do nothing useful until the fetch succeeds. Outcomes are
 * reported by toasts; a successful exit broadcasts the class change and closes the page.
 */
package com.cyvorio.wb.student.modules.profile;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.log.Logger;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.base.image.DefaultImageOptions;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.ClassDetailResult;
import com.cyvorio.wb.student.base.bean.StudentItemInfo;
import com.cyvorio.wb.student.base.db.model.ClassInfo;
import com.cyvorio.wb.student.base.db.model.TaskStatus;
import com.cyvorio.wb.student.base.database.HomeClassTable;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.message.EMChatFragment;
import com.cyvorio.wb.student.modules.common2.AppBroadcaster;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.common2.SubjectUtils;
import com.cyvorio.wb.student.widgets.RoundedBitmapDisplayer;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班级详情页面
 */
public class ClassDetailFragment extends BaseUIFragment {
    private ImageView avatar;
    private TextView nameText;
    private TextView teacherText;
    private TextView schoolText;
    private TextView studentCountText;
    private TextView noteText;
    private TextView createTimeText;
    private TextView gradeText;
    private LinearLayout avatarContainer;

    /**
     * Taken from the arguments in onCreateImpl. It is the only input of request 1.
     */
    String classId;

    /**
     * Null until request 1 succeeds. Both chat openers check it, so taps before then are ignored.
     */
    private ClassInfo classInfo;
    /**
     * Set from the same response as classInfo and passed unchanged to the member list page. It is
     * still null if the fetch has not succeeded.
     */
    private ArrayList studentItems;
    private Dialog dialog;
    View.OnClickListener clickListener = new ClassDetailClickListener(this);


    /**
     * Any dialog still showing is dismissed first, so repeated taps never stack two confirmation
     * dialogs.
     */
    void showExitDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = DialogHelper.createDetailDialog(getActivity(), -1, "确定退出该班群吗？", "退出班群之后，将不会再接收到来自这个班群的作业和群聊消息。确定退出吗？",
                "取消", "确定", new ExitGroupDialogListener(this));
        dialog.show();
    }

    /**
     * Fills every header view from one ClassInfo and remembers it for the chat actions. A null
     * student list shows a count of 0 and no avatars.
     */
    private void bindClassInfo(ClassInfo classInfo) {
        this.classInfo = classInfo;
        nameText.setText(classInfo.className);
        teacherText.setText(classInfo.teacherName);
        createTimeText.setText(SubjectUtils.formatCreateTime(classInfo.createTime));
        noteText.setText(classInfo.note);
        studentCountText.setText(String.valueOf(classInfo.students == null ? 0 : classInfo.students.size()));
        schoolText.setText(classInfo.schoolName);
        gradeText.setText(SubjectUtils.getGradeName(classInfo.grade));
        ImageLoader.getInstance().displayImage(classInfo.classImage, avatar, R.drawable.bg_grade_default, new RoundedBitmapDisplayer());

        {   // 显示前四个学生头像
            // One LayoutParams object is shared by every avatar item, giving each the same 14 dp
            // left margin.
            int margin = UIUtils.dip2px(14.0f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(margin, 0, 0, 0);
            if (classInfo.students != null && classInfo.students.size() > 0) {
                // Stops at four avatars. For example, with 10 students, indexes 0–3 are shown and
                // the full list is reached through showMemberList.
                for (int i = 0; i < classInfo.students.size() && i < 4; i++) {
                    View itemView = View.inflate(getActivity(), R.layout.layout_class_detail_student_item, null);
                    FrameLayout frameLayout = (FrameLayout) itemView
                            .findViewById(R.id.class_detail_student_item);
                    frameLayout.setLayoutParams(params);
                    ImageView avatarView = (ImageView) itemView.findViewById(R.id.avatar);
                    ImageLoader.getInstance().displayImage(((StudentItemInfo) classInfo.students.get(i)).headPhoto, avatarView,
                            R.drawable.avatar_default, new DefaultImageOptions());
                    avatarContainer.addView(frameLayout);
                }
            }
        }
    }

    void showMemberList() {
        Bundle args = new Bundle();
        // The key must match the one ClassStudentListFragment reads in onCreateImpl.
        args.putParcelableArrayList("mStudentItems", studentItems);
        showFragment((ClassStudentListFragment) Fragment.instantiate(getActivity(), ClassStudentListFragment.class.getName(), args));
    }

    void openGroupChat() {
        if (classInfo != null) {
            TaskStatus chatItem = new TaskStatus();
            chatItem.chatId = classInfo.groupId;
            // The chat title joins the grade name, a hyphen, the class name and the group suffix.
            // For a grade named G and class "3班", the title is "G-3班群".
            chatItem.name = SubjectUtils.getGradeName(classInfo.grade)
                    + "-" + classInfo.className + "群";
            chatItem.avatarUrl = classInfo.classImage;
            // The group chat and the teacher chat differ in chatId, title source and state (4
            // here, 1 for the teacher). Both carry the class grade in progress.
            chatItem.progress = classInfo.grade;
            chatItem.state = 4;

            Bundle args = new Bundle();
            args.putSerializable("chatItem", chatItem);
            showFragment((EMChatFragment) Fragment.instantiate(getActivity(), EMChatFragment.class.getName(), args));
        }
    }

    final void openTeacherChat() {
        if (classInfo != null) {
            TaskStatus chatItem = new TaskStatus();
            chatItem.chatId = classInfo.userId;
            chatItem.name = classInfo.schoolName;
            chatItem.avatarUrl = classInfo.headPhoto;
            chatItem.progress = classInfo.grade;
            chatItem.state = 1;

            Bundle args = new Bundle();
            args.putSerializable("chatItem", chatItem);
            showFragment((EMChatFragment) Fragment.instantiate(getActivity(), EMChatFragment.class.getName(), args));
        }
    }

    @Override
    public ApiResult onProcess(int requestId, int whichToCache, Object... objects) {
        ApiResult instance = null;
        if (requestId == 1) {
            String url = ApiUrls.getClassInfoUrl((String) objects[0]);
            // Request 1 only fetches and parses the data; binding happens later, in onGet.
            instance = new ApiRequester().get(url, new ClassDetailResult(), -1);
        } else if (requestId == 2) {
            String url = ApiUrls.getOutClassUrl();
            // If building the JSON fails, the post still goes out with this empty body.
            String param = "";
            try {
                JSONObject object = new JSONObject();
                object.put("class_id", objects[0]);
                param = object.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            instance = new ApiRequester().post(url, param, new ApiResult());
            // The local row is deleted only after the server accepts the exit. A ClassInfo holding
            // just the id is enough for deleteClass to match it.
            if (instance.isAvailable()) {
                HomeClassTable manager = (HomeClassTable) ServiceManager.getInstance().getService(HomeClassTable.class);
                ClassInfo classInfo = new ClassInfo();
                classInfo.classId = (String) objects[0];
                manager.deleteClass(classInfo);
            }
        }
        return instance;
    }

    @Override
    public void onPreAction(int requestId, int whichToCache) {
        super.onPreAction(requestId, whichToCache);
    }

    @Override
    public void onGet(int requestId, int resultType, ApiResult instance) {
        super.onGet(requestId, resultType, instance);
        if (requestId == 1) {
            // An unavailable result binds nothing and leaves the page showing its empty layout.
            if (instance.isAvailable()) {
                try {
                    ClassDetailResult result = (ClassDetailResult) instance;
                    // studentItems must be taken before bindClassInfo, so that the member list
                    // sees the same students as the avatars.
                    studentItems = (ArrayList) result.classInfo.students;
                    bindClassInfo(result.classInfo);
                } catch (ClassCastException e) {
                    Logger.error(e.getMessage());
                }
            }
        } else if (requestId == 2) {
            // Tells other screens that the class set has changed, then closes this page, since the
            // class no longer belongs to the user.
            AppBroadcaster.sendClassInfoChange();
            Toast.makeText(getActivity(), "成功退出班群", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        setAnimationType(1);
        // Requires arguments to exist. An empty or missing id shows a toast and finishes the page
        // before any request starts.
        classId = getArguments().getString("classId");
        if (TextUtils.isEmpty(classId)) {
            Toast.makeText(getActivity(), "班群不存在", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_class_detail, null);
        view.findViewById(R.id.class_detail_student_container).setOnClickListener(clickListener);
        view.findViewById(R.id.class_detail_teacher_chat_button).setOnClickListener(clickListener);
        view.findViewById(R.id.class_detail_class_chat_button).setOnClickListener(clickListener);
        view.findViewById(R.id.class_detail_close_button).setOnClickListener(clickListener);
        view.findViewById(R.id.class_detail_student_count_container).setOnClickListener(clickListener);
        avatar = (ImageView) view.findViewById(R.id.class_detail_avatar);
        avatarContainer = (LinearLayout) view.findViewById(R.id.class_detail_student_avatar_container);
        nameText = (TextView) view.findViewById(R.id.class_detail_class_name);
        teacherText = (TextView) view.findViewById(R.id.class_detail_teacher_name);
        schoolText = (TextView) view.findViewById(R.id.class_detail_school_name);
        studentCountText = (TextView) view.findViewById(R.id.class_detail_student_count);
        noteText = (TextView) view.findViewById(R.id.class_detail_class_note);
        createTimeText = (TextView) view.findViewById(R.id.class_detail_create_time);
        gradeText = (TextView) view.findViewById(R.id.class_detail_grade_name);

        // Request id 1 selects the detail fetch in onProcess, and classId becomes objects[0]
        // there.
        loadData(1, 2, classId);
        return view;
    }

    @Override
    public void onFail(int requestId, int errorCode, ApiResult instance) {
        super.onFail(requestId, errorCode, instance);
        if (requestId == 1) {
            Toast.makeText(getActivity(), "获取班群信息失败", Toast.LENGTH_SHORT).show();
        } else if (requestId == 2) {
            // A failed exit resets the shared "exit_group_event" flag to false.
            AppPreferences.putBoolean("exit_group_event", false);
            Toast.makeText(getActivity(), "退出班群失败", Toast.LENGTH_SHORT).show();
        }
    }
}
