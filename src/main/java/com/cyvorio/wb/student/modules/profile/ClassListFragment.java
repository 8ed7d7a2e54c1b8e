/*
 * Lists the user's class groups from the local HomeClassTable and refreshes that table from the
 * server. Request 10 posts an exit for objects[0] and deletes the class locally on success. Any
 * other request id fetches the full list and replaces the table's rows. A content observer on the
 * table's notify URI and a chat-service notice listener keep the page in step. Both are added when
 * the fragment or its view is created and removed in onDestroyImpl.
 */
package com.cyvorio.wb.student.modules.profile;

import android.database.ContentObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.ClassListResponse;
import com.cyvorio.wb.student.base.db.model.ClassInfo;
import com.cyvorio.wb.student.base.database.HomeClassTable;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.message.service.chat.MessageService;
import com.cyvorio.wb.student.modules.message.service.chat.NoticeListener;
import com.cyvorio.wb.student.modules.profile.adapter.GroupItemAdapter;
import com.cyvorio.wb.student.modules.common2.AppBroadcaster;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班群列表
 */
public class ClassListFragment extends BaseUIFragment {
    private MessageService chatService;

    private ListView classListView;
    private LinearLayout emptyView;

    /**
     * Registered on the table's notify URI in onCreateViewImpl and unregistered in onDestroyImpl.
     * Table writes made in onProcess reach the page through this observer rather than through
     * onGet.
     */
    private ContentObserver classObserver = new GroupListObserver(this, null);
    private AdapterView.OnItemClickListener itemClickListener = new ClassItemClickListener(this);
    private AdapterView.OnItemLongClickListener itemLongClickListener = new GroupLongClickListener(this);
    /**
     * Added to the chat service's dispatcher in onCreateImpl and removed in onDestroyImpl. The two
     * calls must stay paired so the service does not keep a reference to a destroyed fragment.
     */
    private NoticeListener chatServiceListener = new ClassRefreshListener(this);
    GroupItemAdapter classAdapter;


    @Override
    public ApiResult onProcess(int requestId, int resultType, Object... objects) {
        ApiResult instance = null;
        // Only id 10 means exit; every other id, including the 2 passed by loadDefaultData, takes
        // the list-refresh branch.
        if (requestId == 10) {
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
            // The local row is deleted only after the server accepts the exit, and it is matched
            // by class id alone.
            if (instance.isAvailable()) {
                HomeClassTable manager = (HomeClassTable) ServiceManager.getInstance().getService(HomeClassTable.class);
                ClassInfo classInfo = new ClassInfo();
                classInfo.classId = (String) objects[0];
                manager.deleteClass(classInfo);
            }
        } else {
            String url = ApiUrls.getClassListUrl();
            ClassListResponse classList = (ClassListResponse) new ApiRequester().get(url, new ClassListResponse(),
                    -1);
            instance = classList;
            HomeClassTable manager = (HomeClassTable) ServiceManager.getInstance().getService(HomeClassTable.class);
            // replaceAll runs only on an available response, so a failed fetch keeps the
            // previously cached rows on screen.
            if (classList.isAvailable()) {
                manager.replaceAll(classList.classList);
            }
        }
        return instance;
    }

    @Override
    public void onGet(int requestId, int resultType, ApiResult instance) {
        super.onGet(requestId, resultType, instance);
        // The list refresh has nothing to do here, because the table write already happened in
        // onProcess. Only the exit result needs a broadcast and a toast.
        if (requestId == 10) {
            AppBroadcaster.sendClassInfoChange();
            Toast.makeText(getActivity(), "成功退出班群", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decides visibility from the whole local table, not from the adapter. For example, zero rows
     * hide the list and show the join prompt.
     */
    void updateEmptyState() {
        HomeClassTable manager = (HomeClassTable) ServiceManager.getInstance().getService(HomeClassTable.class);
        if (manager.queryAll().size() == 0) {
            classListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            classListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        // Looked up from the application context under a custom name. Later calls dereference it,
        // so the service must exist.
        chatService = (MessageService) BaseApp.getAppContext().getSystemService("com.cyvorio.wb.student_emchatservice");
        chatService.getDispatcher().addNoticeListener(chatServiceListener);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("班群列表");
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setMoreIconAction(R.drawable.bg_header_join_class_selector,
                new JoinClassClickListener(this));

        View view = View.inflate(getActivity(), R.layout.fragment_class_list, null);
        emptyView = (LinearLayout) view.findViewById(R.id.class_empty_container);
        view.findViewById(R.id.class_list_become_vip).setOnClickListener(
                new JoinClassSimpleClickListener(this));

        view.findViewById(R.id.class_dynamic).setOnClickListener(new ClassGroupInfoClickListener(this));
        classListView = (ListView) view.findViewById(R.id.student_class_list_view);
        classAdapter = new GroupItemAdapter(getActivity());
        classListView.setAdapter(classAdapter);
        classListView.setOnItemClickListener(itemClickListener);
        classListView.setOnItemLongClickListener(itemLongClickListener);

        BaseApp.getAppContext().getContentResolver().registerContentObserver(
                HomeClassTable.getNotifyUri("HOME_CLASS_TABLE"), false, classObserver);

        // 更新最新数据
        loadDefaultData(2);

        return view;
    }

    @Override
    public void onFail(int requestId, int errorCode, ApiResult instance) {
        super.onFail(requestId, errorCode, instance);
        // Only exit failures are reported. A failed list refresh stays silent and leaves the
        // cached data.
        if (requestId == 10) {
            Toast.makeText(getActivity(), "退出班群失败", Toast.LENGTH_SHORT).show();
            // A failed exit resets the shared "exit_group_event" flag to false.
            AppPreferences.putBoolean("exit_group_event", false);
        }
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        BaseApp.getAppContext().getContentResolver().unregisterContentObserver(classObserver);
        chatService.getDispatcher().removeNoticeListener(chatServiceListener);
    }
}
