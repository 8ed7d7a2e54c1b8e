/*
 * Shows the player's coin balance above a two-page pager: one page for coins got from friends and
 * one for commission from friends. onCreateImpl looks up the sync service and subscribes
 * coinChangeListener, and onDestroyImpl removes it. onViewCreatedImpl builds the title, tab views
 * and pager, then writes the balance held by the service. Listener objects built with this
 * fragment handle balance updates, page changes, tab clicks and the mall icon.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cyvorio.wb.student.modules.base.SimplePagerAdapter;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.FragmentAnimation;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.blockade.control.SyncController;
import com.cyvorio.wb.student.modules.blockade.control.SyncListener;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

import java.util.ArrayList;
import java.util.List;

public class MyCoinFragment extends BaseUIFragment {

    TextView coinCountView;

    private View tabOneView;
    private View tabTwoView;
    ViewPager viewPager;

    /**
     * 金币余额本地监听
     */
    SyncListener coinChangeListener = new MyCoinBalanceListener(this);
    SyncController manualService;

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        return View.inflate(getActivity(), R.layout.fragment_my_coin, null);
    }

    private void initViews(View contentView) {
        // Only the title bar and header are touched here; the cast assumes the page helper is a
        // BlockadePageHelper.
        initTitleAndPager();

        coinCountView = (TextView) contentView.findViewById(R.id.my_coin_count);

        tabTwoView = contentView.findViewById(R.id.my_coin_get_commission);
        tabOneView = contentView.findViewById(R.id.my_coin_get_coins);
        // Both tab views share one click listener, and selectTab uses the same pair: tabOneView is
        // index 0 and tabTwoView is index 1.
        tabTwoView.setOnClickListener(tabClickListener);
        tabOneView.setOnClickListener(tabClickListener);

        viewPager = (ViewPager) contentView.findViewById(R.id.my_coin_view_pager);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // With only two pages, a limit of 2 keeps every page alive, so neither is torn down when
        // swiping.
        viewPager.setOffscreenPageLimit(2);
        SimplePagerAdapter pagerAdapter = new SimplePagerAdapter(getChildFragmentManager());
        List fragments = new ArrayList<>();
        // Both pages receive this fragment's own arguments and no animation, and attach hands each
        // of them the activity and this host.
        ContributesFromFriendsFragment commissionFrag = (ContributesFromFriendsFragment) ContributesFromFriendsFragment.newFragment(getActivity(), ContributesFromFriendsFragment.class, getArguments(), FragmentAnimation.ANIM_NONE);
        commissionFrag.attach(getActivity(), this);
        GetCoinFromFriendsFragment getCoinFrag = (GetCoinFromFriendsFragment) GetCoinFromFriendsFragment.newFragment(getActivity(), GetCoinFromFriendsFragment.class, getArguments(), FragmentAnimation.ANIM_NONE);
        getCoinFrag.attach(getActivity(), this);
        // Insertion order fixes page indexes: 0 is getCoinFrag and 1 is commissionFrag, matching
        // selectTab, where 0 selects the get-coins tab and 1 the commission tab.
        fragments.add(getCoinFrag);
        fragments.add(commissionFrag);
        pagerAdapter.setPages(fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Tab 0 is selected explicitly so the highlighted tab matches the first page from the
        // start.
        selectTab(0);
        // Prefixing an empty string turns the numeric coin into text, so 120 becomes "120";
        // passing an int to setText would be read as a string resource id.
        coinCountView.setText(""+manualService.getSyncData().coin);
    }

    private void initTitleAndPager() {
        setTitleStyle(0);
        getTitleBar().setTitle("我的金币");
        // 跳转到商城页面
        ((BlockadePageHelper)getUIFragmentHelper()).getHeaderWidget().setMoreIconAction(
                R.drawable.wb_rcmod_coin_mall_icon, new MyCoinMallClickListener(this));
    }

    @Override
    public void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setTitleBarVisible(true);
        // The service is set here, before onViewCreatedImpl, so initViews can read its sync data.
        manualService = (SyncController) getActivity().getSystemService("com.cyvorio.wb_manual");
        // Pairs with the removal in onDestroyImpl, so the listener does not outlive this page.
        manualService.getSyncDispatcher().addListener(coinChangeListener);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        initData();
        initListeners();
        initViews(view);
    }

    private void initData() {

    }

    private ViewPager.OnPageChangeListener pageChangeListener = new MyCoinPageChangeListener(this);

    private View.OnClickListener tabClickListener = new MyCoinTabClickListener(this);

    private void initListeners() {

    }

    /**
     * Any index other than 0 or 1 leaves both tabs as they were.
     */
    void selectTab(int index) {
        switch (index) {
            case 0:
                tabOneView.setSelected(true);
                tabTwoView.setSelected(false);
                break;
            case 1:
                tabTwoView.setSelected(true);
                tabOneView.setSelected(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // The null checks cover a destroy that happens before onCreateImpl has set the service.
        if (manualService != null && coinChangeListener != null) {
            manualService.getSyncDispatcher().removeListener(coinChangeListener);
        }
    }
}
