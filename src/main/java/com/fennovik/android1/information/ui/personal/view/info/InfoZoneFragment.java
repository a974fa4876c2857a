/*
 * Shows a user's information zone as swipeable tabs whose labels carry item counts. It reads the
 * user's data from the arguments and builds two lists from the same own-profile check: the titles
 * and the child pages. The owner of the profile gets five tabs and any other viewer gets three, in
 * matching order. Each child page receives this fragment's hashCode and its tab position. A child
 * posts a Count on an event key ending in that hashCode, and the observer rewrites the matching
 * title in place.
 */
package com.fennovik.android1.information.ui.personal.view.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.SubStringUtil;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.PersonalInfo;
import com.fennovik.android1.micro_video.bean.Count;

import java.util.Arrays;
import java.util.List;

/**
 * 用于承载咨询信息 tab 的 Fragment。
 * <p>
 * 根据 PersonalInfo 提供的文章、评论、视频、收藏和足迹的数量，创建对应的 Fragment 列表以及 Tab 标题。
 * 同时通过 LiveEventBus 监听子 Fragment 发来的总数统计，动态刷新 Tab 名称。
 */
public class InfoZoneFragment extends BaseFragment
{

    /**
     * Set by initVM from the "personalInfo" argument, or an empty PersonalInfo when none is given;
     * createTitles and createFragments read it and assume initVM has run.
     */
    private PersonalInfo personalInfo;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Tab labels indexed by tab position; the Count observer rewrites entries in place, so
     * positions must line up with the child pages.
     */
    private List<String> titles;

    private CommonFragmentStateAdapter adapter;

    /**
     * Arrays.asList returns a fixed-size list backed by the array: set works, as the Count
     * observer needs, but add or remove would throw UnsupportedOperationException.
     */
    private <T> List<T> toList(T... arg)
    {
        return Arrays.asList(arg);
    }


    /**
     * 判断指定 userId 是否与当前登录用户一致。
     *
     * @param userId 欲比较的用户 ID
     * @return true 表示为当前用户
     */
    private boolean isCurrentUser(String userId)
    {
        // An empty id, or a logged-out uid of 0, never counts as the current user; otherwise the
        // decimal string is compared, so uid 42 matches "42" but not "042".
        if (TextUtils.isEmpty(userId))
        {
            return false;
        }
        long uid = LoginManager.getUid2();
        if (uid == 0)
        {
            return false;
        }
        return String.valueOf(uid).equals(userId);
    }

    /**
     * 创建 Fragment 实例并携带个人资料数据。
     *
     * @param personalInfo 包含 userId、各类数量统计等信息的 PersonalInfo
     * @return 配置好的 InfoZoneFragment
     */
    public static InfoZoneFragment newInstance(PersonalInfo personalInfo)
    {
        InfoZoneFragment fragment = new InfoZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("personalInfo", personalInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 创建 Tab 对应的 Fragment 列表。
     * <p>
     * 本人会看到发表、评论、视频、收藏、足迹五个 Tab，
     * 其他用户仅展示发表、评论、视频三个 Tab。
     *
     * @return Fragment 集合
     */
    protected List<Fragment> createFragments()
    {
        // Each child gets its tab position (0 to 4) and this fragment's hashCode, so the Count it
        // posts reaches this observer and names the title to update. The second publish page
        // passes type 100 for the video tab, and the first passes -1.
        if (isCurrentUser(personalInfo.getId()))
        {
            return toList(
                    InfoZonePublishFragment.newInstance(personalInfo.getId(),-1,0,hashCode()),
                    InfoZoneCommentFragment.newInstance(personalInfo.getId(),personalInfo.getNickname(),personalInfo.getHeadImgUrl(),1,hashCode()),
                    InfoZonePublishFragment.newInstance(personalInfo.getId(), 100,2,hashCode()),
                    InfoZoneCollectionFragment.newInstance(personalInfo.getId(),false,3,hashCode()),
                    InfoZoneFootprintFragment.newInstance(personalInfo.getId(),4,hashCode())
            );
        }
        return toList(
                InfoZonePublishFragment.newInstance(personalInfo.getId(),-1,0,hashCode()),
                InfoZoneCommentFragment.newInstance(personalInfo.getId(), personalInfo.getNickname(), personalInfo.getHeadImgUrl(),1, hashCode()),
                InfoZonePublishFragment.newInstance(personalInfo.getId(), 100,2,hashCode())
        );
    }

    /**
     * 根据用户信息生成 Tab 标题。
     *
     * @return 标题列表，附带数量统计
     */
    protected List<String> createTitles()
    {
        // Must take the same branch and order as createFragments; initView only builds the pager
        // when both lists have equal sizes (5 and 5, or 3 and 3).
        if (isCurrentUser(personalInfo.getId()))
        {
            return toList("发表(" + personalInfo.getArticleCount() + ")",
                    "评论(" + personalInfo.getNewsCommentCount() + ")",
                    "视频(" + personalInfo.getVideoCount() + ")",
                    "收藏(" + personalInfo.getNewsFavoriteCount() + ")",
                    "足迹(" + personalInfo.getNewsFootprintCount() + ")");
        }
        return toList("发表(" + personalInfo.getArticleCount() + ")",
                "评论(" + personalInfo.getNewsCommentCount() + ")",
                "视频(" + personalInfo.getVideoCount() + ")");
    }


    protected boolean isNotEmpty(List<?> list)
    {
        return list != null && !list.isEmpty();
    }

    /**
     * 绑定 LiveEventBus 事件。
     * <p>
     * 子 Fragment 可通过 {@link Count} 通知当前 Tab 的数量更新，InfoZoneFragment 会动态刷新对应 Tab 标题。
     */
    @Override
    protected void bindEvent()
    {
        //接收子viewPager的数量变化
        LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + this.hashCode(), Count.class).observe(this, new Observer<Count>()
        {
            // The key built above ends in this.hashCode(), the same value handed to every child as
            // parentHashCode, so only this instance's children update these tabs.
            @Override
            public void onChanged(Count count)
            {
                // Any exception, such as a Count type of 3 or 4 on another user's three-tab
                // profile, is printed and leaves the titles unchanged.
                try
                {
                    if (count != null)
                    {
                        // Example: type 1 with count 5 takes "评论(0)", finds "(" at position 2, and
                        // stores the SubStringUtil result for that position followed by "(5)".
                        String title = titles.get(count.getType()); //"评论(0)"
                        if (title.contains("("))
                        {
                            String left;
                            int index = title.indexOf("(");
                            left = SubStringUtil.substring(title, index);
                            String newTitle = left + "(" + count.getCount() + ")";
                            titles.set(count.getType(), newTitle);
                        } else
                        {
                            // A title without "(" just gets the count appended in parentheses.
                            String newTitle = title + "(" + count.getCount() + ")";
                            titles.set(count.getType(), newTitle);
                        }
                    }
                    tabLayout.k();
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置根布局资源。
     *
     * @return 布局 id
     */
    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_info_zone;
    }

    /**
     * 初始化 ViewModel，从参数中取出 PersonalInfo。
     */
    @Override
    protected void initVM()
    {
        // Missing arguments give an empty Bundle, and a missing entry gives an empty PersonalInfo,
        // so personalInfo is non-null once this returns.
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        personalInfo = (PersonalInfo) bundle.getSerializable("personalInfo");
        if (personalInfo == null)
        {
            personalInfo = new PersonalInfo();
        }
    }

    /**
     * 绑定 Tab 布局控件。
     */
    @Override
    protected void initView()
    {
        tabLayout = findView(R.id.xTab);
        viewPager = findView(R.id.viewPager);
        tabLayout.setSnapOnTabClick(true);

        if (personalInfo == null)
        {
            showPageEmpty(AppUtils.getString(R.string.no_data));
            return;
        }
        this.titles = createTitles();

        List<Fragment> fragments = createFragments();
        // The adapter is created only when both lists are non-empty and equal in size; otherwise
        // the pager stays without an adapter and adapter remains null.
        if (isNotEmpty(titles) && isNotEmpty(fragments) && titles.size() == fragments.size())
        {
            tabLayout.setGradientIndicatorDrawable(R.drawable.tab_indicator_gradient);
            adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments, titles);
            viewPager.setAdapter(adapter);
            // An offscreen limit equal to the page count keeps every created child page attached
            // while swiping between tabs.
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setCurrentItem(0);
            viewPager.setOffscreenPageLimit(adapter.getCount());
            tabLayout.t(viewPager, titles);
        }
    }

    /**
     * 在父 Fragment 可见性改变时，同步分发给当前展示的子 Fragment。
     *
     * @param isVisibleToUser 是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // adapter is null until initView builds the pager, so calls that arrive earlier are not
        // forwarded.
        if (adapter != null && viewPager != null)
        {
            int mCurrentPosition = viewPager.getCurrentItem();
            // Forwards only for a position inside 0 to getCount() - 1, so an empty or out-of-range
            // pager position is skipped.
            if (adapter.getCount() > mCurrentPosition && mCurrentPosition > -1)
            {
                Fragment mCurrentFragmentBean = adapter.getItem(mCurrentPosition);
                if (mCurrentFragmentBean != null)
                {
                    mCurrentFragmentBean.setUserVisibleHint(isVisibleToUser);
                }
            }
        }
    }

    /**
     * 启用父 Fragment 懒加载，具体数据由子 Fragment 处理。
     *
     * @return true 表示使用懒加载
     */
    @Override
    public boolean enableLazyData()
    {
        return true;
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void processClick(View view)
    {

    }
}
