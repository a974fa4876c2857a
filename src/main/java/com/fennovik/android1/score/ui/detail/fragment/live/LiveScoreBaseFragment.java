/*
 * Shared base for the live-score match pages. It reads matchId, anchorId and screenWidth from the
 * fragment arguments and then calls the subclass's loadData to request match details. When a
 * result arrives, the subclass stores it in matchItem and calls setupTabs. setupTabs lets
 * buildTabs fill tabTitles and tabFragments, then binds those lists to the ViewPager and the
 * sliding tab layout. setupTabs needs viewPager and tabLayout, which initView assigns. The
 * placeholder view shows the loading and error states, and its retry button calls loadData again.
 */
package com.fennovik.android1.score.ui.detail.fragment.live;

import android.os.BaseBundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.MatchItemBean;
import com.fennovik.android1.score.ui.detail.vm.LiveScoreBaseVM;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveScoreBaseFragment extends BaseFragment {

    /**
     * Holds the string from the arguments until setupTabs replaces it with the loaded match's id.
     */
    protected String matchId;
    protected String anchorId;
    protected int screenWidth;

    /** 比赛详情 */
    protected MatchItemBean matchItem = null;
    /**
     * Copied from matchItem in setupTabs before buildTabs runs, so subclasses can choose tabs by
     * it; it stays 0 until a match has been loaded.
     */
    protected int status = 0;
    /** Tab */
    protected List<String> tabTitles = new ArrayList<>();
    /** Fragment */
    protected List<Fragment> tabFragments = new ArrayList<>();

    /** ViewModel */
    protected LiveScoreBaseVM viewModel;
    private PlaceholderView placeholderView;
    private SlidingTabLayout tabLayout;
    protected ViewPager viewPager;

    /** 比赛ID转为整数，解析失败返回0 */
    protected int getMatchIdAsInt() {
        // Falls back to 0 when matchId is null or not a number, because parseInt throws
        // NumberFormatException for both; for example "1234" gives 1234 and "abc" gives 0.
        int mId = 0;
        try{
            mId = Integer.parseInt(matchId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return mId;
    }

    protected boolean isStatusOne() {
        return (1 == status);
    }

    /** 错误情况统一展示 */
    protected void handleResponse(int code, String msg){
        hidePageLoading();
        // Codes 200 and 100200 put the server's message on the error page; every other code shows
        // it with an empty message.
        if (code == 200 || code == 100200) {
            showPageError(msg);
        } else {
            showPageError("");
        }
    }

    protected abstract void buildTabs();

    protected abstract void loadData();

    /** 构建Tab */
    protected void setupTabs() {
        // Status is refreshed before buildTabs so that status-dependent tabs see the current match
        // state.
        if (matchItem != null) {
            status = matchItem.getMatchStatus();
        }
        // 添加Tabs
        buildTabs();
        // 直接把Fragment添加到Adapter中
        CommonFragmentStateAdapter pagerAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), tabFragments);
        viewPager.setAdapter(pagerAdapter);
        // 设置至缓存页数
        viewPager.setOffscreenPageLimit(tabFragments.size() - 1);
        // Bar宽度等于屏幕宽度的1/n
        if (screenWidth <= 0) {
            screenWidth = DisplayUtil.getScreenWidth(getContext());
        }

        try {
            // Splits the width evenly, e.g. 1080 px over 3 tabs gives 360 px per tab; with no
            // tabs, float division yields Infinity instead of throwing.
            float width = screenWidth * 1.0f / tabTitles.size();
            tabLayout.setTabWidth(width);
            // ViewPager绑定
            tabLayout.t(viewPager, tabTitles);
            // Tab震动反馈
            VibratorManager.INSTANCE.attachFeedback(tabLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        if (matchItem != null) {
            // Done after the tabs are built, so retries through loadData use the loaded match's
            // id.
            matchId = "" + matchItem.getMatchId();
        }
        // The loading state is cleared only once the tabs exist.
        hidePageLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_um;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Without arguments, the fields keep null and 0, and getMatchIdAsInt then returns 0.
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            matchId = bundle.getString("matchId");
            anchorId = bundle.getString("anchorId");
            screenWidth = bundle.getInt("screenWidth");
        }
        loadData();
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(LiveScoreBaseVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        tabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);
        tabLayout.setSnapOnTabClick(true);
        viewPager = (ViewPager) findView(R.id.viewPager);
        // Initial limit only; setupTabs replaces it once the tab count is known.
        viewPager.setOffscreenPageLimit(2);
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows loading again and repeats the request; a successful answer rebuilds the
                // tabs through the subclass observer.
                showPageLoading();
                loadData();
            }
        });
    }

    @Override
    protected void processClick(View view) {

    }

}
