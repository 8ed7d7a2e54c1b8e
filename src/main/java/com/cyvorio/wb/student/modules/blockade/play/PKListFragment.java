/*
 * Shows the PK opponents for one hurdle and starts a match against the one the student picks.
 * onViewCreatedImpl sets up the grid and requests id 12 with loadType 1. The onGet for id 12 fills
 * the title, speed icon and grid, and each time the fragment is shown again it reloads with
 * loadType 2, which steps through pages using pageIndex. An id 11 request checks permission for a
 * chosen candidate, and its onGet builds the argument bundle and opens MainPlayFragment. An id 10
 * request uses a power card and passes the new count to the updater looked up in onCreateImpl.
 * hurdleId must be set in onCreateViewImpl before any request builds its URL.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.bean.ShareItem;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.Hurdle;
import com.cyvorio.wb.student.base.bean.PowerCardResponse;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.blockade.adapter.SchoolAdapter;
import com.cyvorio.wb.student.modules.blockade.adapter.SchoolSelectListener;
import com.cyvorio.wb.student.modules.blockade.control.PowerCardUpdater;
import com.cyvorio.wb.student.modules.blockade.control.SyncController;
import com.cyvorio.wb.student.modules.blockade.model.BlockadeChallengeInfo;
import com.cyvorio.wb.student.modules.blockade.model.CodeResult;
import com.cyvorio.wb.student.modules.blockade.model.RankListResult;
import com.cyvorio.wb.student.modules.blockade.rank.PKRankFragment;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.widgets.AccuracGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选的pk列表
 */
public class PKListFragment extends BaseUIFragment {
    private TextView titleView;
    private AccuracGridView gridView;
    private SchoolAdapter adapter;
    private RankListResult rankResult;
    private Hurdle hurdle;
    private String hurdleId;
    private String hurdleName;
    private PowerCardUpdater powerCardUpdater;
    private SyncController syncController;
    private View listContainer;
    private View emptyView;
    private View listFooter;
    private View hintView;
    private View speedIcon;
    /**
     * Post-incremented by every id 12 request whose loadType is not 1, so the first reload asks
     * for page 1 and leaves it at 2, the next asks for page 2, and so on.
     */
    private int pageIndex = 1;
    /**
     * Copied from selfRank.speeding: 1 is speed mode and shows the speed icon, while any other
     * value is logged as normal mode; the value also chooses the start event logged for id 11.
     */
    private int mode;

    /**
     * Handed to the adapter in onViewCreatedImpl, so taps on grid items reach this fragment
     * through PKListItemCallback.
     */
    private SchoolSelectListener schoolSelectListener = new PKListItemCallback(this);

    /**
     * Static entry that lets other classes in the package open the private tired dialog.
     */
    static void showTiredDialog(PKListFragment fragment) {
        fragment.showTiredDialog();
    }

    /**
     * 10: use a power card, 11: check the pk permission, 12: load the pk candidates
     */
    @Override
    public ApiResult onProcess(int id, int loadType, Object... params) {
        // Stays null for any id other than 10, 11 or 12.
        ApiResult result = null;
        if (id == 10) {
            String url = ApiUrls.getUseOnePowerCardUrl();
            PowerCardResponse temp = new PowerCardResponse();
            ApiRequester requester = new ApiRequester();
            // The empty PowerCardResponse serves as the result template, and the returned object
            // is cast back to that type.
            PowerCardResponse response = (PowerCardResponse) requester.post(url, temp);
            result = response;
            // The new card count goes to the shared updater only on success. The updater is null
            // when the activity offers no "com.cyvorio.card" service.
            if (response.isAvailable()) {
                if (powerCardUpdater != null) {
                    powerCardUpdater.setPowerCard(response.powerCard);
                }
                if (syncController != null) {
                }
            }
        } else if (id == 11) {
            // params[0] goes into the permission URL next to hurdleId; onGet for id 11 also reads
            // params[1] as the candidate and params[2] as its position, so this request is
            // expected to carry three params.
            String url = ApiUrls.getCheckPkAuthUrl(hurdleId, (String) params[0]);
            CodeResult temp = new CodeResult();
            ApiRequester requester = new ApiRequester();
            result = (CodeResult) requester.get(url, temp, -1);
        } else if (id == 12) {
            String url = null;
            // loadType 1, the first load, uses the hurdle-only URL; any other type uses the paged
            // URL, e.g. the first re-show requests page 1 and moves pageIndex to 2.
            if (loadType == 1) {
                url = ApiUrls.getChallengeCandidatesByHurdleUrl("" + hurdleId);
            } else {
                url = ApiUrls.getChallengeCandidatesUrl("" + hurdleId, (pageIndex++) + "");
            }
            result = new ApiRequester().get(url, new RankListResult(), -1);
        }
        return result;
    }


    @Override
    public void onStateChanged(boolean show) {
        super.onStateChanged(show);
        // Reloads only when the fragment becomes visible and a hurdle id is known; hiding it
        // triggers nothing.
        if (show && !TextUtils.isEmpty(hurdleId)) {
            loadData(12, 2);

        }
    }

    @Override
    public void onPreAction(int id, int loadType) {
        // The permission check skips the base class's pre-request handling; every other id still
        // runs it.
        if (id == 11) {

        } else {
            super.onPreAction(id, loadType);
        }
    }

    /**
     * Candidate of the latest permission check, set in onGet for id 11 and read to build the match
     * arguments.
     */
    BlockadeChallengeInfo challengeInfo;

    @Override
    public void onGet(int id, int loadType, ApiResult data, Object... params) {
        super.onGet(id, loadType, data, params);

        if (id == 12) {
            this.rankResult = (RankListResult) data;

            // selfRank may be missing; the title and mode then keep their previous values.
            if (this.rankResult.selfRank != null) {
                titleView.setText(rankResult.selfRank.title);
                mode = rankResult.selfRank.speeding;
                if (mode == 1) {
                    speedIcon.setVisibility(View.VISIBLE);

                    EventLogger.logEvent("pk_list_speed", null);
                } else {
                    speedIcon.setVisibility(View.GONE);
                    EventLogger.logEvent("pk_list_normal", null);
                }
            }

            List<BlockadeChallengeInfo> dataList = null;
            dataList = rankResult.candidates;
            // A null or empty list hides the list, footer and hint and shows the empty view; a
            // non-empty list leaves hintView as it was.
            if (dataList != null && dataList.size() > 0) {
                emptyView.setVisibility(View.GONE);
                listFooter.setVisibility(View.VISIBLE);
                listContainer.setVisibility(View.VISIBLE);
                adapter.setItems(dataList);
            } else {
                listContainer.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                hintView.setVisibility(View.GONE);
                listFooter.setVisibility(View.GONE);
            }

            // Only the first four positions are checked, each logging its own event when that
            // candidate is a friend; e.g. a two-item list with a friend at index 1 logs only the
            // second-position event.
            if (dataList != null) {
                if (dataList.size() > 0 && dataList.get(0).isFriend == 1) {
                    EventLogger.logEvent("pk_list_first_friend", null);
                }
                if (dataList.size() > 1 && dataList.get(1).isFriend == 1) {
                    EventLogger.logEvent("pk_list_second_friend", null);
                }
                if (dataList.size() > 2 && dataList.get(2).isFriend == 1) {
                    EventLogger.logEvent("pk_list_third_friend", null);
                }
                if (dataList.size() > 3 && dataList.get(3).isFriend == 1) {
                    EventLogger.logEvent("pk_list_fourth_friend", null);
                }
            }
        } else if (id == 11) {
            EventLogger.logEvent("b_PK", null);
            // params[2] is turned into text and parsed as an int, so a non-numeric value throws;
            // positions outside 0 to 3 log no position event.
            challengeInfo = (BlockadeChallengeInfo) params[1];
            if (mode == 1) {
                EventLogger.logEvent("pk_start_speed", null);
            } else {
                EventLogger.logEvent("pk_start_normal", null);
            }
            switch (Integer.parseInt(params[2].toString())) {
                case 0:
                    EventLogger.logEvent("pk_first", null);
                    if (challengeInfo.isFriend == 1) {
                        EventLogger.logEvent("pk_first_friend", null);
                    }
                    break;
                case 1:
                    EventLogger.logEvent("pk_second", null);
                    if (challengeInfo.isFriend == 1) {
                        EventLogger.logEvent("pk_second_friend", null);
                    }
                    break;
                case 2:
                    EventLogger.logEvent("pk_third", null);
                    if (challengeInfo.isFriend == 1) {
                        EventLogger.logEvent("pk_third_friend", null);
                    }
                    break;
                case 3:
                    EventLogger.logEvent("pk_fourth", null);
                    if (challengeInfo.isFriend == 1) {
                        EventLogger.logEvent("pk_fourth_friend", null);
                    }
                    break;
            }

            // Scene 1 plus the hurdle and opponent fields make up the arguments of the
            // MainPlayFragment opened below.
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_args_scene", 1);
            bundle.putString("bundle_args_hurdleId", hurdleId);
            bundle.putString("bundle_args_hurdleName", hurdleName);
            bundle.putString("bundle_args_pk_studentId", challengeInfo.studentID);
            bundle.putInt("bundle_args_pk_isFriend", challengeInfo.isFriend);
            bundle.putString("bundle_args_pk_student_name", challengeInfo.userName);
            bundle.putInt("bundle_args_pk_addIntegral", challengeInfo.awardScore);
            bundle.putString("bundle_args_pk_rank", challengeInfo.rank);
            // Scores arrive as strings and are parsed with Integer.parseInt, so a non-numeric
            // score throws NumberFormatException.
            bundle.putInt("bundle_args_other_score", Integer.parseInt(challengeInfo.score));
            // Reads rankResult from an earlier id 12 load; my_score is only added when selfRank
            // exists.
            if (rankResult.selfRank != null) {
                bundle.putInt("bundle_args_my_score", Integer.parseInt(rankResult.selfRank.score));
            }
            bundle.putString("bundle_args_pk_other_headPhoto", challengeInfo.headPhoto);
            bundle.putString("bundle_args_pk_other_userName", challengeInfo.userName);
            final MainPlayFragment fragment = (MainPlayFragment) BaseUIFragment.newFragment(getActivity(), MainPlayFragment.class, bundle);
            // Swipe events of the match screen are routed back to this fragment through
            // PKListSwipeListener.
            fragment.setSlideListener(new PKListSwipeListener(this));
            showFragment(fragment);
        } else if (id == 10) {
            // A used power card is shown as an image faded out by the page helper; the cast
            // requires the fragment helper to be a BlockadePageHelper.
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageResource(R.drawable.bg_blockade_power_used);
            ((BlockadePageHelper) getUIFragmentHelper()).showWithFadeOut(imageView);

        }
    }

    @Override
    public void onFail(int id, int loadType, ApiResult data, Object... params) {
        super.onFail(id, loadType, data, params);

    }

    @Override
    public List<ShareItem> getMenuItems() {
        List<ShareItem> items = new ArrayList<ShareItem>();
        // A single menu item with id 0; onMenuItemClick does not check which item was clicked.
        items.add(new ShareItem(0, "排名"));
        return items;
    }

    @Override
    public void onMenuItemClick(ShareItem shareItem) {
        super.onMenuItemClick(shareItem);
        // The rank screen gets this fragment's arguments unchanged, so it sees the same hurdle
        // keys.
        PKRankFragment fragment = (PKRankFragment) Fragment.instantiate(getActivity(), PKRankFragment.class.getName(), getArguments());
        showFragment(fragment);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        // Both services are looked up by name from the activity; either may be null, which
        // onProcess checks before use.
        powerCardUpdater = (PowerCardUpdater) getActivity().getSystemService("com.cyvorio.card");
        syncController = (SyncController) getActivity().getSystemService("com.cyvorio.wb_manual");
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        // A serialized Hurdle takes precedence; without it the id and name come from the same
        // plain string keys that this class itself puts in the match bundle.
        hurdle = (Hurdle) getArguments().getSerializable("hurdle_info");
        if (hurdle != null) {
            hurdleId = hurdle.hurdleId;
            hurdleName = hurdle.hurdleName;
        } else {
            hurdleId = getArguments().getString("bundle_args_hurdleId");
            hurdleName = getArguments().getString("bundle_args_hurdleName");
        }

        getTitleBar().setTitle(hurdleName);
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setRightTextAction("排行榜", new PKRankClickListener(this));
        View view = View.inflate(getActivity(), R.layout.layout_pk_list, null);
        emptyView = view.findViewById(R.id.tv_empty_tips);
        listFooter = view.findViewById(R.id.tv_list_footer);
        hintView = view.findViewById(R.id.chb_blockade_demotion_notice);
        speedIcon = view.findViewById(R.id.iv_pk_title_speed);
        return view;
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        titleView = (TextView) view.findViewById(R.id.tv_pk_title);
        listContainer = view.findViewById(R.id.rl_list_container);
        // Clicks on the list container go to PKChangeClickListener.
        listContainer.setOnClickListener(new PKChangeClickListener(this));
        gridView = (AccuracGridView) view.findViewById(R.id.gv_school_rank);
        adapter = new SchoolAdapter(getActivity());
        adapter.setListener(schoolSelectListener);
        gridView.setAdapter(adapter);

        // First load of candidates, using the hurdle-only URL because loadType is 1.
        loadData(12, 1);
    }

    Dialog dialog;

    private void showTiredDialog() {

        // An open earlier dialog is dismissed first, so only one is on screen and the field always
        // holds the latest.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = DialogHelper.createDetailDialog(getActivity(), R.drawable.bg_blockade_pk_energy_deficiency,
                "体力不足,休息一下吧", "", "", "确定", new PKListDialogListener(this));
        dialog.show();
    }
}
