/*
 * Shows a profile's community activity as four tabs (posts, replies, favourites, footprints), each
 * a child fragment in a ViewPager. getIntentData reads the PersonalInfo from the arguments and
 * falls back to an empty one, so createTitles can dereference it. initView builds the titles and
 * fragments in matching order. Each child gets this fragment's hashCode, and bindEvent listens on
 * an event-bus key built from that same hashCode, which lets children push new counts into the tab
 * titles. Visibility hints go to the selected child page.
 */
package com.fennovik.android1.information.ui.personal.view.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.SubStringUtil;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.PersonalInfo;
import com.fennovik.android1.information.data.ZoneParams;
import com.fennovik.android1.micro_video.bean.Count;

import java.util.Arrays;
import java.util.List;

public class CommunityZoneFragment extends BaseRefreshFragment {

    /**
     * Stores the info under "personalInfo", the key getIntentData reads back.
     */
    public static CommunityZoneFragment newInstance(PersonalInfo personalInfo) {
        CommunityZoneFragment fragment = new CommunityZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("personalInfo", personalInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Null info, an empty id or a non-numeric id all give -1, e.g. "42" gives 42 and "abc" gives
     * -1.
     */
    private int getUserId() {
        if (null == personalInfo) {
            return -1;
        }
        if (TextUtils.isEmpty(personalInfo.getId())) {
            return -1;
        }
        try {
            // A value beyond int range, e.g. "3000000000", also throws NumberFormatException and
            // so yields -1.
            int id = Integer.valueOf(personalInfo.getId());
            return id;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Each title is label plus "(count)", e.g. a post count of 5 gives "发帖(5)". The order must
     * match createFragments, because a Count's type is used as the index into this list. The list
     * from Arrays.asList is fixed-size but supports set, which is all bindEvent needs.
     */
    protected List<String> createTitles() {
        return asList(
                "发帖(" + personalInfo.getPostCount() + ")",
                "回帖(" + personalInfo.getCommentCount() + ")",
                "收藏(" + personalInfo.getFavoriteCount() + ")",
                "足迹(" + personalInfo.getFootprintCount() + ")"
        );
    }

    /**
     * The user id goes in as a string, so an unknown id becomes "-1". The index matches the title
     * position. The parent hashCode matches the event key in bindEvent.
     */
    private List<Fragment> createFragments() {
        return asList(
                //我的发帖
                PersonalPostReleaseFragment.newInstance(new ZoneParams().setUserId(getUserId() + "").setIndex(0)
                        .setParentHashCode(hashCode())),

                //我的回帖
                PersonalPostReplyFragment.newInstance(new ZoneParams().setUserId(getUserId() + "").setIndex(1)
                        .setParentHashCode(hashCode())),

                //我的收藏
                PersonalPostCollectionFragment.newInstance(new ZoneParams().setUserId(getUserId() + "").setIndex(2)
                        .setParentHashCode(hashCode())),

                //我的足迹
                PersonalPostHistoryFragment.newInstance(new ZoneParams().setUserId(getUserId() + "").setIndex(3)
                        .setParentHashCode(hashCode())));
    }

    private SlidingTabLayout tabLayout;//导航栏

    private ViewPager viewPager;//内容区【 ViewPager + Fragment 】

    private CommonFragmentStateAdapter pagerAdapter;

    private List<String> titles;

    private PersonalInfo personalInfo;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        personalInfo = (PersonalInfo) bundle.getSerializable("personalInfo");
        if (null == personalInfo) {
            personalInfo = new PersonalInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_76;
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.xTab);
        viewPager = findView(R.id.viewPager);
        tabLayout.setSnapOnTabClick(true);
        setupViewPager();
    }

    /**
     * Before initView the adapter and pager are null, so nothing is forwarded. The range check
     * keeps getItem within the adapter's pages.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (null != pagerAdapter && null != viewPager) {
            int index = viewPager.getCurrentItem();
            if (pagerAdapter.getCount() > index && index > -1) {
                Fragment fragment = pagerAdapter.getItem(index);
                if (null != fragment) {
                    fragment.setUserVisibleHint(isVisibleToUser);
                }
            }
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
        // Adding hashCode to the key keeps separate instances of this fragment from receiving each
        // other's counts.
        LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + hashCode(), Count.class).observe(this, new Observer<Count>() {

            @Override
            public void onChanged(Count count) {
                try {
                    if (null != count) {
                        // The count's type is the tab index. A type outside 0–3 throws here and is
                        // caught below.
                        String title = titles.get(count.getType());
                        if (title.contains("(")) {
                            // Titles from createTitles always contain "(", so they take this
                            // branch: the part up to the first "(" goes through SubStringUtil and
                            // the new count is appended.
                            title = SubStringUtil.subString(title, title.indexOf("(")) + "(" + count.getCount() + ")";
                        } else {
                            title = title + "(" + count.getCount() + ")";
                        }
                        titles.set(count.getType(), title);
                    }
                    // The tab titles are re-applied even when the count is null.
                    tabLayout.setTitles(titles);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setupViewPager() {
        titles = createTitles();//tab标题数据
        List<Fragment> fragments = createFragments();//每个tab里的数据内容
        // The adapter is created only when both lists are non-empty and equal in size. Otherwise
        // pagerAdapter stays null, which setUserVisibleHint checks for.
        if (isNotEmpty(titles) && isNotEmpty(fragments) && titles.size() == fragments.size()) {
            //初始化适配器
            pagerAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(),
                    fragments);
            viewPager.setAdapter(pagerAdapter);//viewPager绑定适配器
            // A limit equal to the page count keeps all four child fragments alive while the user
            // switches tabs.
            viewPager.setOffscreenPageLimit(fragments.size());//设置预加载页面个数
            viewPager.setCurrentItem(0);

            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
            tabLayout.t(viewPager, titles);//tab_layout和viewPager建立关联
            tabLayout.setGradientIndicatorDrawable(R.drawable.b_7);
        }
    }

    private boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * Wraps the varargs in a fixed-size list backed by the array.
     */
    private <T> List<T> asList(T... t) {
        return Arrays.asList(t);
    }

}
