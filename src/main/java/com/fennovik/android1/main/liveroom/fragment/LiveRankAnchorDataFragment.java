/*
 * Shows one anchor ranking: the first three entries fill a podium of fixed views and the remaining
 * entries go to a RecyclerView. The loadType taken from the arguments is passed to
 * AnchorRankRechargeVM.loadRankList by initData, by pull-to-refresh and by the error-page retry.
 * Results come back through rankResult, observed in bindEvent, and onRankResult splits them into
 * topRankList and restRankList. FollowState events rewrite the fansType of the matching entry and
 * rebind its podium slot or adapter row. bindEvent and initData rely on the views and adapter
 * created in initView and on the view model from initVM.
 */
package com.fennovik.android1.main.liveroom.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.fennovik.android1.baselib.utils.DateUtil;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.ResourceConfigApi;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.data.bean.FollowState;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.ButtonUtils;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.common.widget.AnchorRankAttentionView;
import com.fennovik.android1.config.zone.ZoneConfig;
import com.fennovik.android1.launcher.LiveLauncher;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.liveroom.activity.LiveDetailsHelper;
import com.fennovik.android1.main.ui.adapter.AnchorBaseRankAdapter;
import com.fennovik.android1.main.vm.AnchorRankRechargeVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveRankAnchorDataFragment extends BaseRefreshFragment {
    private AnchorRankRechargeVM rechargeViewModel;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout refreshTimeLayout;
    private TextView refreshTimeText;
    private TextView rankName1;
    private TextView rankEx1;
    private ImageView rankHeader1;
    private ImageView rankLevel1;
    private AnchorRankAttentionView attention1;
    private TextView rankName2;
    private TextView rankEx2;
    private ImageView rankHeader2;
    private ImageView rankLevel2;
    private AnchorRankAttentionView attention2;
    private TextView rankName3;
    private TextView rankEx3;
    private ImageView rankHeader3;
    private ImageView rankLevel3;
    private AnchorRankAttentionView attention3;
    private AnchorBaseRankAdapter adapter;

    /**
     * topRankList holds the podium entries and is refilled by onRankResult; the empty and error
     * states clear it, so the podium click handlers then find nothing. restRankList is the list
     * handed to the adapter as its data.
     */
    private List<AnchorRankBean> topRankList = new ArrayList<>();
    private List<AnchorRankBean> restRankList = new ArrayList<>();

    /**
     * 0 hides the countdown row, 2 shows a countdown to week end and 3 shows the
     * formatCountdownToDayEnd countdown; the value stays 0 when no argument was supplied.
     */
    private int loadType;

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    /**
     * The value is stored under the "loadType" key, which getIntentData reads back.
     */
    public static LiveRankAnchorDataFragment newInstance(int loadType) {
        Bundle args = new Bundle();
        args.putInt("loadType", loadType);
        LiveRankAnchorDataFragment fragment = new LiveRankAnchorDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            loadType = getArguments().getInt("loadType", 0);
        }
    }
    @Override
    protected void bindEvent() {
        // Each podium slot opens the homepage of the entry at its index; the isEmpty check skips
        // the click after the empty or error state has cleared topRankList.
        findViewById(R.id.ll_live_fans_top_1_layout).setOnClickListener(view -> {
            if (!topRankList.isEmpty() && topRankList.get(0) != null) {
                openPersonalHomepage(topRankList.get(0));
            }
        });
        findViewById(R.id.ll_live_fans_top_2_layout).setOnClickListener(view -> {
            if (!topRankList.isEmpty() && topRankList.get(1) != null) {
                openPersonalHomepage(topRankList.get(1));
            }
        });
        findViewById(R.id.ll_live_fans_top_3_layout).setOnClickListener(view -> {
            if (!topRankList.isEmpty() && topRankList.get(2) != null) {
                openPersonalHomepage(topRankList.get(2));
            }
        });
        // Row positions index restRankList directly, because that same list is given to the
        // adapter through setNewData.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (restRankList.get(position) != null) {
                    openPersonalHomepage(restRankList.get(position));
                }
            }
        });
        // Only taps on the follow button (attention_rank) inside a row reach the follow or
        // enter-room logic.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (R.id.attention_rank == view.getId()) {
                    if (!restRankList.isEmpty() && restRankList.get(position) != null) {
                        onRankAttentionClick(restRankList.get(position));
                    }
                }
            }
        });
        // The observer is tied to this fragment, and null states are ignored.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                if (followState != null) {
                    onFollowStateChanged(followState);
                }
            }
        });
        // Retry reruns initData, so the loading state shows again before the reload.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        // Every load result, from the first load, a refresh or a retry, is handled by
        // onRankResult.
        rechargeViewModel.rankResult.observe(this, LiveRankAnchorDataFragment.this::onRankResult);
        // The fast-double-click guard keyed on the view id drops repeated taps; an empty podium
        // passes null, which onRankAttentionClick ignores once the user is logged in.
        attention1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) return;
                onRankAttentionClick(topRankList.isEmpty() ? null : topRankList.get(0));
            }
        });
        attention2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) return;
                onRankAttentionClick(topRankList.isEmpty() ? null : topRankList.get(1));
            }
        });
        attention3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) return;
                onRankAttentionClick(topRankList.isEmpty() ? null : topRankList.get(2));
            }
        });
        // A pull-to-refresh reloads without showing page loading; onRankResult ends the refresh
        // animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                rechargeViewModel.loadRankList(loadType);
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.k_h;
    }

    @Override
    protected void initData() {
        showPageLoading();
        rechargeViewModel.loadRankList(loadType);
        // Type 0 makes the countdown row INVISIBLE, so it still keeps its space in the layout.
        refreshTimeLayout.setVisibility(loadType == 0 ? View.INVISIBLE : View.VISIBLE);
        // Types other than 2 and 3 leave the text empty.
        String text = "";
        if (loadType == 2) {
            text = "距榜单刷新还有" + formatCountdownToWeekEnd(ResourceConfigApi.getServerTimeOffset()) + "！";
        } else if (loadType == 3) {
            text = "距榜单刷新还有" + formatCountdownToDayEnd(ResourceConfigApi.getServerTimeOffset()) + "！";
        }
        refreshTimeText.setText(text);
    }

    @Override
    public void initVM() {
        rechargeViewModel = getViewModel(AnchorRankRechargeVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.smartRefreshLayout);
        initRefreshLayout();
        placeholderView = findView(R.id.placeholder);
        refreshTimeLayout = findViewById(R.id.llRefreshTime);
        refreshTimeText = findViewById(R.id.tvRefreshTime);

        rankName1 = findViewById(R.id.tv_rank_name_01);
        rankEx1 = findViewById(R.id.tv_rank_ex_01);
        rankHeader1 = findViewById(R.id.iv_rank_header_01);
        rankLevel1 = findViewById(R.id.iv_rank_level_01);
        attention1 = findViewById(R.id.follow_attention_01);

        rankName2 = findViewById(R.id.tv_rank_name_02);
        rankEx2 = findViewById(R.id.tv_rank_ex_02);
        rankHeader2 = findViewById(R.id.iv_rank_header_02);
        rankLevel2 = findViewById(R.id.iv_rank_level_02);
        attention2 = findViewById(R.id.follow_attention_02);

        rankName3 = findViewById(R.id.tv_rank_name_03);
        rankEx3 = findViewById(R.id.tv_rank_ex_03);
        rankHeader3 = findViewById(R.id.iv_rank_header_03);
        rankLevel3 = findViewById(R.id.iv_rank_level_03);
        attention3 = findViewById(R.id.follow_attention_03);

        RecyclerView recyclerView = findView(R.id.recycler_anchor_rank);
        adapter = new AnchorBaseRankAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Takes the end of the month containing serverTime from DateUtil.getMonthEnd and divides the
     * millisecond gap by 1000, dropping any remainder, before formatting it as days and hours. For
     * example, a gap of 90,000,500 ms becomes 90,000 seconds. Any exception keeps the default
     * "0天0小时".
     */
    public static String formatCountdownToDayEnd(long serverTime) {
        String countdown = "0天0小时";
        try {
            Date date = new Date();
            date.setTime(serverTime);
            Date endDate = DateUtil.getMonthEnd(date);
            countdown = DateUtil.formatSecondsToDayHour((endDate.getTime() - serverTime) / 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countdown;
    }

    /**
     * Works the same way as formatCountdownToDayEnd but measures to DateUtil.getWeekEnd of
     * serverTime.
     */
    public static String formatCountdownToWeekEnd(long serverTime) {
        String countdown = "0天0小时";
        try {
            Date date = new Date();
            date.setTime(serverTime);
            Date endDate = DateUtil.getWeekEnd(date);
            countdown = DateUtil.formatSecondsToDayHour((endDate.getTime() - serverTime) / 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countdown;
    }

    /**
     * userId stays "" for a null bean, and nothing opens unless ZoneConfig.isZoneEnabled() is
     * true; the route also receives a type extra of 4.
     */
    private void openPersonalHomepage(AnchorRankBean bean) {
        String userId = "";
        if (bean != null) {
            userId = bean.getUserId();
        }
        if (!ZoneConfig.isZoneEnabled()) {
            return;
        }
        ARouter.getInstance().build("/USER/PersonalHomepageActivity").withString("userId", userId).withInt("type", 4).navigation();
    }

    /**
     * The placeholder beans carry anchorId "-100", which the bind methods treat as a vacant slot.
     * Clearing topRankList stops podium clicks; adapter rows were already removed by
     * setNewData(null) in onRankResult.
     */
    private void showEmptyRank() {
        topRankList.clear();
        bindTopOneRank(new AnchorRankBean("虚位以待", "-100"));
        bindTopTwoRank(new AnchorRankBean("虚位以待", "-100"));
        bindTopThreeRank(new AnchorRankBean("虚位以待", "-100"));
        showPageEmpty("暂无数据");
    }

    /**
     * Matches showEmptyRank but shows the error page, whose retry listener calls initData.
     */
    private void showErrorRank() {
        topRankList.clear();
        bindTopOneRank(new AnchorRankBean("虚位以待", "-100"));
        bindTopTwoRank(new AnchorRankBean("虚位以待", "-100"));
        bindTopThreeRank(new AnchorRankBean("虚位以待", "-100"));
        showPageError("网络出了小差，连接失败~");
    }

    /**
     * Refresh and loading are finished and the adapter is emptied before any branch, so stale rows
     * never stay up. A failure goes to the error state, and success with null data goes to the
     * empty state.
     */
    private void onRankResult(LiveDataResult result) {
        refreshLayout.finishRefresh();
        hidePageLoading();
        adapter.setNewData(null);
        if (result.isSuccessed()) {
            if (result.getData() != null) {
                List<AnchorRankBean> rankBeans = (List<AnchorRankBean>) result.getData();
                // the first three are shown on the podium, the rest in the list
                topRankList.clear();
                // addAll copies the element references out of the subList views, so both lists
                // stand apart from rankBeans. For 10 entries, indices 0–2 go to the podium and 3–9
                // become 7 adapter rows.
                topRankList.addAll(rankBeans.subList(0, 3));
                restRankList.clear();
                restRankList.addAll(rankBeans.subList(3, rankBeans.size()));
                bindTopOneRank(topRankList.get(0));
                bindTopTwoRank(topRankList.get(1));
                bindTopThreeRank(topRankList.get(2));
                // The adapter shares restRankList, so the setFansType calls in
                // onFollowStateChanged show up once a notify is issued.
                adapter.setNewData(restRankList);
            } else {
                showEmptyRank();
            }
        } else {
            showErrorRank();
        }
    }

    /**
     * The login check runs first, so even a null bean opens login for a logged-out user. After
     * that come the null check and a skip while a follow for that userId is still in progress.
     * isShow "1" enters the live room by anchorId; otherwise a follow is sent only when fansType
     * is not "1", so an entry that is already followed does nothing.
     */
    protected void onRankAttentionClick(AnchorRankBean bean) {
        if (!LoginManager.isLoggedIn()) {
            LiveDetailsHelper.openLogin(getActivity());
        } else {
            if (bean == null) {
                return;
            }
            if (rechargeViewModel.isFollowInProgress(bean.getUserId())) {
                return;
            } else if (bean.getIsShow().equals("1")) {
                LiveParams liveParams = new LiveParams();
                liveParams.setAnchorId(bean.getAnchorId());
                LiveLauncher.enterLiveRoom(getActivity(), liveParams);
            } else if (!bean.getFansType().equals("1")) {
                rechargeViewModel.followAnchor(bean.getUserId());
            }
        }
    }

    /**
     * Searches the podium first by userId, sets fansType to "1" or "0" and rebinds the slot at
     * that index. The rest list is searched only when the podium has no match, and each search
     * stops at its first match.
     */
    private void onFollowStateChanged(FollowState followState) {
        boolean isExists = false;
        for (int i = 0; i < topRankList.size(); i++) {
            if (topRankList.get(i).getUserId().equals(followState.getUserId())) {
                isExists = true;
                topRankList.get(i).setFansType(followState.isFollow() ? "1" : "0");
                if (i == 0) {
                    bindTopOneRank(topRankList.get(i));
                } else if (i == 1) {
                    bindTopTwoRank(topRankList.get(i));
                } else if (i == 2) {
                    bindTopThreeRank(topRankList.get(i));
                }
                break;
            }
        }
        if (!isExists) {
            for (int i = 0; i < restRankList.size(); i++) {
                if (restRankList.get(i).getUserId().equals(followState.getUserId())) {
                    restRankList.get(i).setFansType(followState.isFollow() ? "1" : "0");
                    // notifyItemChanged(i) is used when the adapter holds at least i+1 items;
                    // otherwise the whole list is redrawn.
                    if (adapter.getData().size() > i) {
                        adapter.notifyItemChanged(i);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Sets the top and bottom margins to 9 and 10 dp for a real entry and 3 and 5 dp for a vacant
     * one. The view's params must be LinearLayout.LayoutParams for the cast to succeed.
     */
    private void applyItemMargins(View view, boolean hasSpacing) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(0, DisplayUtil.dp2px(hasSpacing ? 9.0F : 3.0F), 0, DisplayUtil.dp2px(hasSpacing ? 10.0F : 5.0F));
        view.setLayoutParams(layoutParams);
    }

    /**
     * Sets the top margin of the name to 2 dp for a real entry and 11 dp for a vacant one, with
     * all other margins at zero.
     */
    private void applyNameMargins(TextView view, boolean hasSpacing) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(0, DisplayUtil.dp2px(hasSpacing ? 2.0F : 11.0F), 0, 0);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Fills podium slot 1. The follow view state is 0 when isShow is "1", 1 when fansType is "1"
     * and 2 otherwise.
     */
    private void bindTopOneRank(AnchorRankBean data) {
        if (data == null) {
            return;
        }
        rankName1.setText(data.getNickname());
        // "-100" marks a vacant placeholder entry
        boolean isNotEmpty = !data.getAnchorId().equals("-100");
        attention1.setVisibility(isNotEmpty ? View.VISIBLE : View.INVISIBLE);
        // On a vacant slot the level icon is GONE, while the follow view is only INVISIBLE and
        // keeps its space.
        rankLevel1.setVisibility(isNotEmpty ? View.VISIBLE : View.GONE);
        rankEx1.setText(isNotEmpty ? "人气" + StringUtils.formatNumber(data.getExperience()) : "");
        applyNameMargins(rankName1, isNotEmpty);
        applyItemMargins(attention1, isNotEmpty);
        // The e_er drawable is passed as the placeholder while the head image loads.
        ImgLoadUtil.loadImageWithPlaceholder(mContext, data.getHeadImageUrl(), rankHeader1, R.drawable.e_er);
        ImgLoadUtil.loadImage(mContext, data.getLevelLogo(), rankLevel1);
        if (data.getIsShow().equals("1")) {
            attention1.setAttentionIsTop(0);
        } else {
            attention1.setAttentionIsTop(!data.getFansType().equals("1") ? 2 : 1);
        }
    }

    /**
     * Fills podium slot 2 with the same rules as slot 1, using the second set of views.
     */
    private void bindTopTwoRank(AnchorRankBean data) {
        if (data == null) {
            return;
        }
        rankName2.setText(data.getNickname());
        boolean isNotEmpty = !data.getAnchorId().equals("-100");
        attention2.setVisibility(isNotEmpty ? View.VISIBLE : View.INVISIBLE);
        rankLevel2.setVisibility(isNotEmpty ? View.VISIBLE : View.GONE);
        rankEx2.setText(isNotEmpty ? "人气" + StringUtils.formatNumber(data.getExperience()) : "");
        applyNameMargins(rankName2, isNotEmpty);
        applyItemMargins(attention2, isNotEmpty);
        ImgLoadUtil.loadImageWithPlaceholder(mContext, data.getHeadImageUrl(), rankHeader2, R.drawable.e_er);
        ImgLoadUtil.loadImage(mContext, data.getLevelLogo(), rankLevel2);
        if (data.getIsShow().equals("1")) {
            attention2.setAttentionIsTop(0);
        } else {
            attention2.setAttentionIsTop(!data.getFansType().equals("1") ? 2 : 1);
        }
    }

    /**
     * Fills podium slot 3 with the same rules, except that the popularity text here has a space
     * after its prefix.
     */
    private void bindTopThreeRank(AnchorRankBean data) {
        if (data == null) {
            return;
        }
        rankName3.setText(data.getNickname());
        boolean isNotEmpty = !data.getAnchorId().equals("-100");
        attention3.setVisibility(isNotEmpty ? View.VISIBLE : View.INVISIBLE);
        rankLevel3.setVisibility(isNotEmpty ? View.VISIBLE : View.GONE);
        rankEx3.setText(isNotEmpty ? "人气 " + StringUtils.formatNumber(data.getExperience()) : "");
        applyNameMargins(rankName3, isNotEmpty);
        applyItemMargins(attention3, isNotEmpty);
        ImgLoadUtil.loadImageWithPlaceholder(mContext, data.getHeadImageUrl(), rankHeader3, R.drawable.e_er);
        ImgLoadUtil.loadImage(mContext, data.getLevelLogo(), rankLevel3);
        if (data.getIsShow().equals("1")) {
            attention3.setAttentionIsTop(0);
        } else {
            attention3.setAttentionIsTop(!data.getFansType().equals("1") ? 2 : 1);
        }
    }

}
