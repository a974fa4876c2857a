/*
 * Hosts five match-list pages for one game type and an optional league, with a sliding tab bar
 * over a ViewPager and a count badge on the last tab. newInstance stores matchType and leagueId,
 * getIntentData reads them, and initView uses them to show or hide the settings button and to
 * build the pages in setupViewPager. The badge is created in setupViewPager and recounted from
 * MatchListManager, both at setup and on each collection-change event; logout only hides it. The
 * selected page is kept in currentPage, reported to TagIndexManager, and restored in onResume
 * along with the globally selected game tab.
 */
package com.fennovik.android1.match.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.data.MatchItem;
import com.fennovik.android1.baselib.entity.LogoutEvent;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.api.bean.ScoreLeagueTabBean;
import com.fennovik.android1.manager.MatchListManager;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseESportsFragment;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.score.utils.EsportsTabUtil;
import com.fennovik.android1.utils.TagIndexManager;

import java.util.ArrayList;
import java.util.List;

public class MatchHomeSubESportsFragment extends BaseESportsFragment {

    /**
     * This is null until setupViewPager runs, which is why updateBadge checks for it first.
     */
    private MsgView msgView;
    /**
     * The listener is kept so that, if it is set before the pager exists, setupViewPager can still
     * attach it.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * {@link MatchEnum}
     */
    private int matchType = 0;
    /**
     * The value -1 means no league is chosen, and it decides whether the settings button is
     * visible.
     */
    private int leagueId = -1;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;


    /**
     * The order of these titles must match the order of the pages built in setupViewPager, because
     * the selected position indexes this array.
     */
    private String[] tabTitles = {"完整", "进行中", "赛程", "赛果", "关注"};
    /**
     * This stays at the last selected position so that onResume can restore that page.
     */
    int currentPage = 0;

    private void setupViewPager() {
        List<Fragment> listData = new ArrayList<>();
        // The second argument is the list kind for each tab, and it is not the tab index: the
        // second tab gets 2 and the third gets 1.
        listData.add(MatchListESportsFragment.newInstanceByMatchType(matchType, 0, leagueId));
        listData.add(MatchListESportsFragment.newInstanceByMatchType(matchType, 2, leagueId));
        listData.add(MatchListESportsFragment.newInstanceByMatchType(matchType, 1, leagueId));
        listData.add(MatchListESportsFragment.newInstanceByMatchType(matchType, 3, leagueId));
        listData.add(MatchListESportsFragment.newInstanceByMatchType(matchType, 4, leagueId));


        CommonFragmentStateAdapter vpStateAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), listData);

        viewPager.setAdapter(vpStateAdapter);
        // A limit of 5 keeps all pages alive, so switching tabs does not rebuild the lists.
        viewPager.setOffscreenPageLimit(listData.size());
        tabLayout.setViewPager(viewPager, tabTitles);
        tabLayout.setSnapOnTabClick(true);
        // This attaches a listener that was set before the pager existed.
        if (pageChangeListener != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;

                // This uses the same tag slot as onResume, but passes false.
                TagIndexManager.getInstance().updateTag(3, tabTitles[position], false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // setViewPager creates the tab views, so this lookup has to come after it.
        msgView = tabLayout.getMsgView(getBadgeTabIndex());

        // The badge text is 8sp.
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        msgView.setTextColor(SkinCompatResources.c(msgView.getContext(), R.color.color_skin_txt));
        msgView.setMinWidth((int) AppUtils.getDimension(R.dimen.dp_14));
        msgView.setGravity(Gravity.CENTER);
        msgView.setBackgroundColor(SkinCompatResources.c(msgView.getContext(), R.color.color_theme_text_color));
        msgView.setCornerRadius((int) AppUtils.getDimension(R.dimen.dp_7));
        msgView.setStrokeWidth(0);
        msgView.setPadding((int) AppUtils.getDimension(R.dimen.dp_2), (int) AppUtils.getDimension(R.dimen.dp_1), (int) AppUtils.getDimension(R.dimen.dp_2),
                (int) AppUtils
                        .getDimension(R.dimen.dp_1));
        tabLayout.setMsgMargin(getBadgeTabIndex(), (int) AppUtils.getDimension(R.dimen.dp_5), (int) AppUtils.getDimension(R.dimen.dp_3));
        // This shows the initial count now that the badge view exists.
        updateBadge();
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        matchType = bundle.getInt("matchType");
        // Without a bundle, both fields keep their defaults of 0 and -1, and a missing league key
        // also gives -1.
        leagueId = bundle.getInt("leagueId", -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_z;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initVM() {

    }

    @Override
    protected void bindViewEvents() {
        findViewById(R.id.tvSet).setOnClickListener(MatchHomeSubESportsFragment::onSettingClick);
    }


    public int getLeagueId() {
        return leagueId;
    }

    public String getCurrentTabTitle() {
        // An out-of-range page gives an empty title instead of throwing.
        if (tabTitles.length > currentPage) {
            return tabTitles[currentPage];
        }

        return "";
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.stl_match_sub_tab);
        viewPager = findView(R.id.vp_match_sub);

        // INVISIBLE hides the button but keeps its space, so the tab layout does not shift when a
        // league is set.
        if (getLeagueId() != -1) {
            findViewById(R.id.tvSet).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.tvSet).setVisibility(View.VISIBLE);
        }
        setupViewPager();
    }

    @Override
    protected void observeEvent() {
        // The key ends in matchType, so an instance with matchType 2 listens only on
        // MATCH_COLLECTION_NUM_CHANGE2. The Boolean payload is ignored and the count is always
        // recomputed.
        LiveEventBus.get("MATCH_COLLECTION_NUM_CHANGE" + matchType, Boolean.class).observe(this, this::onCollectionNumChanged);
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, this::onLogout);
    }

    private void onCollectionNumChanged(Boolean data) {
        updateBadge();
    }

    private void onLogout(LogoutEvent noticeEvent) {
        // Logout hides the badge without recounting, and the next collection event recounts it.
        msgView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The game shown is the chosen tab, which its lists (resumed after this) read for the game
        // and its leagues.
        EsportsTabUtil.INSTANCE.getSelectedTab().setValue(
                new ScoreLeagueTabBean(String.valueOf(matchType), MatchEnum.typeOfValue(matchType).desc, null));

        // The feedback is attached again on every resume.
        VibratorManager.INSTANCE.attachFeedback(tabLayout);
        // This uses the same tag slot as onPageSelected, but passes true.
        TagIndexManager.getInstance().updateTag(3, tabTitles[currentPage], true);
        // Restoring the page here brings back the tab that was last selected.
        viewPager.setCurrentItem(currentPage);
    }

    private static void onSettingClick(View v) {
        // The payload is an empty string.
        LiveEventBus.get("MATCH_NOTICE_CONFIG", String.class).post("");
    }


    /**
     * Before initView the listener is only stored. After that it is attached right away.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    private void updateBadge() {
        if (msgView == null) {
            return;
        }

        // The count comes from this fragment's game type only.
        List<MatchItem> matchItems = MatchListManager.getInstance().getCollectedMatches(matchType);
        int count = matchItems.size();
        // With 0 the badge is hidden, 7 shows "7", and 150 is capped to "99".
        if (count == 0) {
            msgView.setVisibility(View.INVISIBLE);
        } else if (count > 99) {
            msgView.setVisibility(View.VISIBLE);
            msgView.setText("99");
        } else {
            msgView.setVisibility(View.VISIBLE);
            msgView.setText(String.valueOf(matchItems.size()));
        }
    }


    /**
     * The enum is stored as its int code, and leagueId -1 means no league.
     */
    public static MatchHomeSubESportsFragment newInstance(MatchEnum type, int leagueId) {
        Bundle args = new Bundle();
        args.putInt("matchType", type.code);
        args.putInt("leagueId", leagueId);
        MatchHomeSubESportsFragment fragment = new MatchHomeSubESportsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // The badge sits on the last tab.
    private int getBadgeTabIndex() {
        // This index is the fifth title and the page built with list kind 4, and both getMsgView
        // and setMsgMargin use it.
        return 4;
    }

}
