/*
 * Shows tabbed lists in a ViewPager bound to a SlidingTabLayout: the user's reservations and, when
 * showType is 2, the anchors the user follows. getIntentData must set showType before initView
 * runs, because initView uses it to decide whether the second tab exists. The back arrow and the
 * back key both set RESULT_OK before finishing, so the caller is told the page closed.
 */
package com.fennovik.android1.main.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.common.base.BaseFragmentStateAdapter;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.statusbar.StatusBarUtils;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.ui.fragment.MyAttentionRcvFragment;
import com.fennovik.android1.main.ui.fragment.MyReservationRcvFragment;
import com.fennovik.android1.manager.VibratorManager;

import java.util.ArrayList;

@Route(path = "/LIVE/MyAnchorListActivity")
public class MyAnchorListActivity extends BaseRefreshActivity {
	private ArrayList<String> titles = new ArrayList<>();
	private ArrayList<Fragment> fragments = new ArrayList<>();
	/**
	 * Defaults to 2, so both tabs appear when no "showType" extra is given.
	 */
	private int showType = 2;

	/**
	 * Only a Fragment owner launches the page, and the result goes back to that fragment. A null
	 * owner or any other LifecycleOwner does nothing. No "showType" extra is added, so pages
	 * opened here always show both tabs.
	 */
	public static void start(LifecycleOwner mOwner, int requestCode) {
		if (mOwner == null) {
			return;
		}
		Intent intent = null;
		if (mOwner instanceof Fragment) {
			FragmentActivity mActivity = ((Fragment) mOwner).getActivity();
			intent = new Intent(mActivity, MyAnchorListActivity.class);
			Fragment mFragment = (Fragment) mOwner;

			mFragment.startActivityForResult(intent, requestCode);
		}
	}


	private void onBackClick(View v) {
		finishWithResult();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_anchor_list;
	}

	@Override
	protected void initView() {
		View statusView = findView(R.id.statusView);
		int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
		ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
		layoutParams.height = statusBarHeight;
		statusView.setLayoutParams(layoutParams);

		findViewById(R.id.ivBack).setOnClickListener(this::onBackClick);
		SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
		ViewPager viewPager = findViewById(R.id.viewpager);
		titles.add("我的预约");
		fragments.add(MyReservationRcvFragment.newInstance());
		// showType 2 adds the followed-anchors tab. Any other value keeps the single reservations
		// tab and calls setTextBold(0) on the tab layout.
		if (showType == 2) {
			titles.add("我关注的主播");
			fragments.add(MyAttentionRcvFragment.newInstance());
		} else {
			tabLayout.setTextBold(0);
		}
		// titles and fragments are paired by index, so they must be added in the same order and
		// stay the same length.
		viewPager.setAdapter(new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments));
		tabLayout.t(viewPager, titles);
		tabLayout.setCurrentTab(0);

		VibratorManager.INSTANCE.attachFeedback(tabLayout);
	}

	@Override
	protected void initImmersionBar() {
		ImmersionBar.q0(this).i0(R.color.transparent).Q(getNavigationBarColor()).k0(true).H();
	}

	@Override
	protected void getIntentData() {
		super.getIntentData();
		if (getIntent() != null) {
			// A missing extra keeps the default of 2.
			showType = getIntent().getIntExtra("showType", 2);
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void bindEvent() {

	}

	@Override
	protected void processClick(View view) {

	}

	private void finishWithResult() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onBackPressed() {
		// The back key reports RESULT_OK the same way the back arrow does.
		finishWithResult();
		super.onBackPressed();
	}
}
