/*
 * Hosts the community tabs in a ViewPager with a sliding tab strip, plus a collect button. Pages
 * are added according to IndexCommunityConfig, so zero, one or two tabs may exist. The titles and
 * fragments lists are filled together in the same order. Selecting a page reloads that page's
 * data.
 */
package com.fennovik.android1.information.ui.community.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.config.index.IndexCommunityConfig;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.manager.VibratorManager;

import java.util.ArrayList;

public class CommunityHomeFragment extends BaseRefreshFragment {

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private CommonFragmentStateAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    private RelativeLayout collectLayout;

    @Override
    protected void bindEvent() {
        // collectLayout is found only in initViews, so initView must have run before this binds
        // the click.
        bindClickListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_ex;
    }

    @Override
    public void initView() {
        initViews();
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }


    @Override
    protected void processClick(View view) {

    }

    private void bindClickListeners(){
        collectLayout.setOnClickListener(view -> onCollectClick(view));
    }


    private void initViews() {
        //绑定xml中的ViewPager
        tabLayout = findView(R.id.xtablayout_info);
        viewPager = findView(R.id.viewPager_info);
        setupViewPager();

        collectLayout = findView(R.id.rl_right_collect);
    }

    private void setupViewPager() {
        // Each enabled flag adds a title and its fragment together, so index i of both lists
        // refers to the same page.
        if (IndexCommunityConfig.isCommunityTopicEnabled()) {
            this.titles.add("热门");
            this.fragments.add(CommunityHotFragmentNew.newInstance());
        }
        if (IndexCommunityConfig.isCommunityPostEnabled()) {
            this.titles.add("关注");
            this.fragments.add(CommunityFollowFragment.newInstance());
        }

        pagerAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so every tab fragment stays alive after it is first
        // created.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.t(viewPager, titles);
        // 添加页面切换监听器
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The bounds check skips positions beyond the fragment list. Only the two known
                // page types are told to load data.
                if(position< fragments.size()){
                    Fragment f = fragments.get(position);
                    if(f instanceof CommunityHotFragmentNew){
                        ((CommunityHotFragmentNew) f).initData();
                    }else if(f instanceof CommunityFollowFragment){
                        ((CommunityFollowFragment) f).initData();
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        VibratorManager.INSTANCE.attachFeedback(tabLayout);
    }

    private void onCollectClick(View view) {
        try{
            // Any exception from navigation is only printed, so a failed open leaves the user on
            // this page.
            NavigateToDetailUtil.navigateToCollect(getContext(), 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
