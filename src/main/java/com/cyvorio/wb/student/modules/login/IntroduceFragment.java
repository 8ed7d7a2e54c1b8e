/*
 * Shows the intro carousel: three guide images in an auto-scrolling pager, a row of dots marking
 * the current image, a title pair that changes with it, and login and register buttons. Pager
 * positions are reduced modulo the image count, so a start position far from zero still maps onto
 * image indexes 0 to 2. A LOGIN_SUCCESS broadcast receiver is registered in onCreateImpl and
 * released in onDestroyImpl. Auto-scroll starts when the view is created and is toggled by
 * user-visibility hints, and button clicks go to IntroduceClickListener.
 */
package com.cyvorio.wb.student.modules.login;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.widgets.AutoScrollViewPager;
import com.cyvorio.wb.student.widgets.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class IntroduceFragment extends BaseUIFragment {

	private AutoScrollViewPager viewPager;
	
	/**
	 * Drawable resource ids, boxed as Integer in a raw list. Its size sets the dot count and the
	 * modulus used in onPageSelected.
	 */
	ArrayList imageIds;
	
	AtomicInteger pageCounter = new AtomicInteger(0);
	
	private LinearLayout dotsLayout;
	
	private TextView titleView;
	
	private TextView subtitleView;
	
	/**
	 * Set by the host through setListener and not read within this class.
	 */
	IntroduceButtonListener listener;
	
	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		setSlideable(false);
		setAnimationType(1);
		// The receiver is registered here, before any view exists, and released in onDestroyImpl.
		IntentFilter filter = new IntentFilter();
		filter.addAction("LOGIN_SUCCESS");
		BroadcastUtils.registerReceiver(loginReceiver, filter);
	}
	
	public void setListener(IntroduceButtonListener listener) {
		this.listener = listener;
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity outright instead of popping this fragment. The event is
		// consumed even when no activity is attached.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if(getActivity() != null) {
				getActivity().finish();
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.layout_introduce_pager, null);
		viewPager = (AutoScrollViewPager) view.findViewById(R.id.pager);
		imageIds = new ArrayList();
		imageIds.add(R.drawable.bg_guide1);
		imageIds.add(R.drawable.bg_guide2);
		imageIds.add(R.drawable.bg_guide3);
		// The adapter receives the same list, so its images and imageIds stay in step.
		viewPager.setAdapter(new ImagePagerAdapter(getActivity(), imageIds));
		viewPager.setOnPageChangeListener(pageListener);
		viewPager.setPageTransformer(true, new IntroducePageTransformer(this));
		view.findViewById(R.id.introduce_login_btn).setOnClickListener(clickListener);
		view.findViewById(R.id.introduce_register_btn).setOnClickListener(clickListener);
		dotsLayout = (LinearLayout)view.findViewById(R.id.dots);
		subtitleView = (TextView)view.findViewById(R.id.subtitle);
		titleView = (TextView)view.findViewById(R.id.introduce_title);
		// The initial text matches index 0, which is where the start position below lands.
		titleView.setText("闯关PK");
		subtitleView.setText("通关每个知识点");
		addDots(imageIds.size());
		// Sets the scroll interval and starts auto-scroll; setUserVisibleHint later stops or
		// restarts it.
		viewPager.setInterval(2000);
		viewPager.startAutoScroll();
		// Integer.MAX_VALUE/2 is 1073741823, and 1073741823 % 3 is 0, so the start item is
		// 1073741823 itself, which maps to the first image.
		viewPager.setCurrentItem(Integer.MAX_VALUE/2 - Integer.MAX_VALUE/2%imageIds.size());
		return view;
	}
	
	private void addDots(int count) {
		// Every dot starts at 4 dp, with half its width as margin on each side, i.e. 2 dp left and
		// right.
		int size = 4;
		int widthPixels = UIUtils.dipToPx(size);
		for (int i = 0; i < count; i++) {
			View dotView = new View(getActivity());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthPixels, widthPixels);
			params.leftMargin = widthPixels / 2;
			params.rightMargin = widthPixels / 2;
			dotView.setBackgroundResource(R.drawable.bg_point_small_normal);
			dotsLayout.addView(dotView, params);
		}
	}
	
	/**
	 * Rebuilds layout params for every dot. The selected one grows to 8 dp with quarter-width
	 * margins (2 dp each), and the rest return to 4 dp with half-width margins (also 2 dp), so
	 * spacing stays equal as the selection moves.
	 */
	void updateDots(int index) {
		for (int i = 0; i < dotsLayout.getChildCount(); i++) {
			View dotView = dotsLayout.getChildAt(i);
			int size = 8;
			int widthPixels = UIUtils.dipToPx(size);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthPixels, widthPixels);
			params.leftMargin = widthPixels / 4;
			params.rightMargin = widthPixels / 4;
			if (i == index) {
				dotView.setLayoutParams(params);
				dotView.setBackgroundResource(R.drawable.bg_point_small_light);
			} else {
				size = 4;
				widthPixels = UIUtils.dipToPx(size);
				params = new LinearLayout.LayoutParams(widthPixels, widthPixels);
				params.leftMargin = widthPixels / 2;
				params.rightMargin = widthPixels / 2;
				dotView.setLayoutParams(params);
				dotView.setBackgroundResource(R.drawable.bg_point_small_normal);
			}
			// The title switch sits inside the loop, so it runs once per dot with the same result.
			// An index other than 0, 1 or 2 leaves the text unchanged.
			switch(index) {
			case 0:
				titleView.setText("闯关PK");
				subtitleView.setText("通关每个知识点");
				break;
			case 1:
				titleView.setText("金币任务");
				subtitleView.setText("快乐学习把钱赚");
				break;
			case 2:
				titleView.setText("错题重做");
				subtitleView.setText("重要题目刷三遍");
				break;
			}
		}
	}
	
	private OnPageChangeListener pageListener = new OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int position) {
			// Maps the raw pager position back to an image index, e.g. 1073741825 % 3 = 2.
			int index = position%imageIds.size();
			updateDots(index);
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
			
		}
	};
	
	private View.OnClickListener clickListener = new IntroduceClickListener(this);
	
	@Override
	public void onDestroyImpl() {
		super.onDestroyImpl();
		BroadcastUtils.unregisterReceiver(loginReceiver);
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Pauses auto-scroll when the fragment is hidden and resumes it when it is shown.
		if(isVisibleToUser) {
			viewPager.startAutoScroll();
		} else {
			viewPager.stopAutoScroll();
		}
	}
	
	private BroadcastReceiver loginReceiver = new IntroduceReceiver(this);
}
