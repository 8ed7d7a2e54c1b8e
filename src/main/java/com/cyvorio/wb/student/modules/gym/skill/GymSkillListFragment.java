/*
 * Shows the player's skills and items in two grids, with the level and experience text taken from
 * the fragment arguments. After the view is built, the grids get adapters and click listeners, and
 * a selection task is posted 200 ms later. Request id 1 fetches the skill list in onProcess, and
 * onGet hands the result to handleSkillResult. That method fills the skill grid from the first
 * skill group only and the item grid from the item list. It may also pick a default skill for the
 * guide first. Tapping a skill leads to showSkillDialog, which keeps at most one dialog open.
 */
package com.cyvorio.wb.student.modules.gym.skill;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.utils.UIUtils;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.SkillGroup;
import com.cyvorio.wb.student.base.bean.SkillItem;
import com.cyvorio.wb.student.base.bean.SkillListResult;
import com.cyvorio.wb.student.base.net.api.GymApiUrls;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.gym.widget.GymDialogBuilder;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.gym.service.GymService;
import com.cyvorio.wb.student.widgets.AccuracGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 技能列表
 */
public class GymSkillListFragment extends BaseUIFragment {

    private AccuracGridView skillGridView;
    private AccuracGridView itemGridView;
    private TextView levelView;
    private TextView skillNameView;
    SkillAdapter skillAdapter;
    private ItemAdapter itemAdapter;
    Dialog skillDialog;
    private String level;
    private String experienceScore;
    private String nextRankExperience;
    /**
     * selectDefaultSkill adds one to this for each unlocked skill and never resets it, so three
     * unlocked skills take it from -1 to 2.
     */
    int selectedIndex = -1;


    @Override
    public void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setSlideable(true);
        // getArguments() must not be null here; the three strings are shown as they are in
        // onCreateViewImpl.
        level = getArguments().getString("LEVEL");
        experienceScore = getArguments().getString("EXPERIENCE_SCORE");
        nextRankExperience = getArguments().getString("NEXT_RANK_EXPERIENCE_STORE");
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_gym_skill_list_view, null);
        skillGridView = (AccuracGridView) view.findViewById(R.id.gym_skill_grid);
        itemGridView = (AccuracGridView) view.findViewById(R.id.gym_item_grid);
        levelView = (TextView) view.findViewById(R.id.tv_level);
        skillNameView = (TextView) view.findViewById(R.id.tv_skill_name);
        TextView experienceView = (TextView) view.findViewById(R.id.experience_points);

        levelView.setText(level);
        // Displays current over next-rank experience, for example "120" and "300" give "120/300".
        experienceView.setText(experienceScore + "/" + nextRankExperience);

        return view;
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().showBackButton();
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitle(getActivity().getResources().getString(R.string.button_to_skill_list));
        skillAdapter = new SkillAdapter(getActivity());
        itemAdapter = new ItemAdapter(getActivity());
        skillGridView.setAdapter(skillAdapter);
        itemGridView.setAdapter(itemAdapter);

        skillGridView.setOnItemClickListener(new SkillItemClickListener(this));
        itemGridView.setOnItemClickListener(new ItemClickListener(this));

        // Runs 200 ms after the grids and adapters above are set up; the runnable gets this
        // fragment.
        TaskRunner.postDelayed(new DelayedSelectRunnable(this), 200L);
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Closes a dialog that is still showing so it does not stay open after its fragment is
        // destroyed.
        if (skillDialog != null && skillDialog.isShowing()) {
            skillDialog.dismiss();
        }
    }

    @Override
    public void onPreAction(int what, int tag) {
        super.onPreAction(what, tag);
    }

    @Override
    public ApiResult onProcess(int id, int type, Object... params) {
        ApiResult result = null;
        // Only id 1 is handled; any other id returns null.
        if (id == 1) {
            String url = GymApiUrls.getSkillListUrl();
            result = new ApiRequester().fetch(url, new SkillListResult());
        }

        return result;
    }

    @Override
    public void onGet(int id, int type, ApiResult result, Object... params) {
        super.onGet(id, type, result, params);

        if (id == 1) {
            // The cast relies on id 1 having been answered by the SkillListResult built in
            // onProcess.
            SkillListResult skillResult = (SkillListResult) result;
            handleSkillResult(skillResult);
        }
    }

    /**
     * A null result shows the "暂无技能" empty state, 85 dp offset. Otherwise only group 0 is read,
     * and a missing or empty item list leaves the item grid unchanged.
     */
    private void handleSkillResult(SkillListResult skillResult) {
        if (skillResult != null) {
            if (skillResult.skillGroups != null && skillResult.skillGroups.size() > 0) {
                if (skillResult.skillGroups != null && skillResult.skillGroups.get(0) != null) {
                    if (((SkillGroup) skillResult.skillGroups.get(0)).skillList != null) {
                        // Runs before setItems so the isSelected flags are already on the list
                        // when the adapter receives it.
                        if (SkillManager.getInstance().isGuideEnabled()) {
                            selectDefaultSkill(((SkillGroup) skillResult.skillGroups.get(0)).skillList);
                        }
                        skillAdapter.setItems(((SkillGroup) skillResult.skillGroups.get(0)).skillList);
                        // For example, title "Basics", finishedCount 3 and totalCount 8 give
                        // "Basics (3/8)".
                        String s = ((SkillGroup) skillResult.skillGroups.get(0)).title + " (" +
                                ((SkillGroup) skillResult.skillGroups.get(0)).finishedCount + "/" +
                                ((SkillGroup) skillResult.skillGroups.get(0)).totalCount + ")";
                        skillNameView.setText(s);
                    }
                }
            }
            if (skillResult.itemList != null && skillResult.itemList.size() > 0) {
                itemAdapter.setItems(skillResult.itemList);
            }

        } else {
            ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showErrorDetailWithOffset(R.drawable.icon_work_pic,
                    "暂无技能", null, null, null, UIUtils.dipToPx(getActivity(), 85.0F),
                    null);
        }
    }

    // 选中已解锁技能中的最后一个，不满足条件时关闭引导
    private void selectDefaultSkill(List list) {
        // Clears the selection on each unlocked item and counts them. Unlock states [1, 1, 0]
        // leave selectedIndex at 1, so item 1 is the one checked below.
        for (int i = 0; i < list.size(); i++) {
            if (((SkillItem) list.get(i)).unlockState == 1) {
                ((SkillItem) list.get(i)).isSelected = false;
                selectedIndex++;
            }
        }
        // Item selectedIndex is selected only when its state is "0" or "1". Otherwise, or when
        // nothing is unlocked, the guide is switched off both in SkillManager and in the gym
        // service's skill guide.
        if (selectedIndex > -1
                && (((SkillItem) list.get(selectedIndex)).state.equals("0")
                || ((SkillItem) list.get(selectedIndex)).state.equals("1"))) {
            ((SkillItem) list.get(selectedIndex)).isSelected = true;
        } else {
            SkillManager.getInstance().setGuideEnabled(false);
            ((GymService) getSystemService("com.knownbox.wb.student_gym_service")).getSkillGuide().setGuideEnabled(false);
        }
    }


    /**
     * Plays the button sound and logs the skill name under "gym_bt_skill_from_skill_list". It then
     * replaces any open dialog with one whose button listener gets this fragment, the skill and
     * selectIndex.
     */
    void showSkillDialog(SkillItem skill, int selectIndex) {
        ((BlockadePageHelper) getUIFragmentHelper()).playMusic("music/gym/gym_button.mp3", false);

        Map map = new HashMap<>();
        map.put("skill_name", skill.name);
        EventLogger.logEvent("gym_bt_skill_from_skill_list", map);

        // Dismisses the previous dialog so only one skill dialog is on screen and the field never
        // loses track of a visible one.
        if (skillDialog != null && skillDialog.isShowing()) {
            skillDialog.dismiss();
        }

        skillDialog = new GymDialogBuilder().init(getActivity()).setTitle(skill.name).setMessage(skill.description).setButton(getString(R.string.i_know), new SkillDialogListener(this, skill, selectIndex)).create();
        skillDialog.show();
    }

}
