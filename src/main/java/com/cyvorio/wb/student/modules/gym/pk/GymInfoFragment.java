/*
 * Lists every gym task held by GymService in a ListView scrolled to the task at the "position"
 * argument, and closes via the bottom button. The adapter is given this fragment. showInfoDialog
 * is package-visible and shows one task's icon, name and description in a dialog, with at most one
 * such dialog shown at a time.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.GymTaskInfo;
import com.cyvorio.wb.student.modules.gym.widget.GymDialogBuilder;
import com.cyvorio.wb.student.modules.gym.GymLevelHelper;
import com.cyvorio.wb.student.modules.gym.service.GymService;

public class GymInfoFragment extends BaseUIFragment {

    private ListView listView;

    private GymService gymService;

    private int position;

    int openPosition;

    /**
     * The dialog currently or last shown by showInfoDialog; it is kept so the next call can
     * dismiss it.
     */
    private  Dialog infoDialog;

    /**
     * Package-visible; 4 by default and lowered to 3 in onViewCreatedImpl when the screen is
     * narrower than 720 pixels.
     */
    int maxVisibleItems = 4;

    @Override
    public void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        gymService = (GymService) getSystemService("com.knownbox.wb.student_gym_service");
        position = getArguments().getInt("position");
        openPosition = getArguments().getInt("openPosition");
    }

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        return View.inflate(getActivity(), R.layout.fragment_gym_info, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        listView = (ListView) view.findViewById(R.id.gym_info_listview);
        final GymInfoAdapter infoAdapter = new GymInfoAdapter(this, getActivity());
        infoAdapter.setItems(gymService.getTaskList());
        listView.setAdapter(infoAdapter);
        // Scrolls the list so that the task at the "position" argument is the selected row.
        listView.setSelection(position);
        view.findViewById(R.id.gym_bottom_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (UIUtils.getScreenWidth(getActivity()) < 720) {
            maxVisibleItems = 3;
        }
    }

    /**
     * Dismisses any dialog still showing before building a new one, so repeated calls never stack
     * dialogs. The button has a null listener and just closes the dialog.
     */
    void showInfoDialog(GymTaskInfo taskBean) {
        if (infoDialog !=null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }
        infoDialog = new GymDialogBuilder().init(getActivity()).setIcon(GymLevelHelper.getTaskIcon(taskBean.type)).setTitle(taskBean.name).setMessage(taskBean.description).setButton(getString(R.string.i_know), null).create();
        infoDialog.show();
    }
}
