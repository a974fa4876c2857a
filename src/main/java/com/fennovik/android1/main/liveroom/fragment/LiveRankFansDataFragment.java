/*
 * Shows one fan ranking page for a live anchor. The view model loads the list for the period in
 * loadType. onRankDataResult puts the first three entries into fixed podium views through the
 * bindXRank methods and gives the rest to a RecyclerView adapter. FollowState events are written
 * back into whichever list holds that user, and that entry is redrawn. Taps open a personal
 * homepage, and the attention buttons either open the entry's live room or ask the view model to
 * follow; weekly and monthly pages also show the time left until the period ends.
 */
package com.fennovik.android1.main.liveroom.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.fennovik.android1.main.liveroom.vm.AnchorRankFansVM;
import com.fennovik.android1.main.ui.adapter.FansBaseRankAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveRankFansDataFragment extends BaseRefreshFragment {
    private AnchorRankFansVM viewModel;
    private int loadType;//0 总榜, 2 周榜, 3 月榜

    //    月榜：从给定时间到所在周期结束的剩余时间
    public static String formatElapsedFromDayStart(long time) {
        // Takes the millisecond gap from the given instant to DateUtil.getMonthEnd of that instant
        // and passes it to DateUtil.formatDayHour as seconds, e.g. a gap of 90,000,000 ms becomes
        // 90,000 s. If anything in the try block throws, the preset text is returned.
        String timeString = "0天0小时";
        try {
            Date temp = new Date();
            temp.setTime(time);
            // time is reused: it enters as milliseconds and leaves as whole seconds, and the
            // integer division drops any remainder below one second.
            time = (DateUtil.getMonthEnd(temp).getTime() - time) / 1000;
            timeString = DateUtil.formatDayHour(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeString;
    }

    //    周榜：从给定时间到所在周结束的剩余时间
    public static String formatElapsedFromWeekStart(long dateTime) {
        // Same steps as the monthly version but measured against DateUtil.getWeekEnd; despite its
        // name, millisecond holds seconds after the division by 1000.
        String timeString = "0天0小时";
        try {
            Date preDate = new Date();
            preDate.setTime(dateTime);
            long weekEndDate = DateUtil.getWeekEnd(preDate).getTime();
            long millisecond = (weekEndDate - dateTime) / 1000;//间隔多少秒
            timeString = DateUtil.formatDayHour(millisecond);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeString;
    }

    /**
     * Holds the podium entries in rank order, so indices 0 to 2 match the first, second and third
     * podium views. It is emptied whenever placeholders are shown, which makes the podium click
     * handlers return early.
     */
    private List<AnchorRankBean> topRankList = new ArrayList<>();//前三名
    /**
     * This list is handed to the adapter by setNewData, so its indices are the adapter positions
     * used by the click listeners and by onFollowStateChanged.
     */
    private List<AnchorRankBean> listRankList = new ArrayList<>();//4至之后

    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;

    private FansBaseRankAdapter adapter;
    private LinearLayout refreshTimeLayout;
    private TextView refreshTimeText;

    private TextView rankName1;
    private TextView rankEx1;
    private ImageView rankHeader1;
    private AnchorRankAttentionView attention1;
    private TextView rankName2;
    private TextView rankEx2;
    private ImageView rankHeader2;
    private AnchorRankAttentionView attention2;
    private TextView rankName3;
    private TextView rankEx3;
    private ImageView rankHeader3;
    private AnchorRankAttentionView attention3;

    /**
     * Stores the period in the arguments; getIntentData reads it back into loadType.
     */
    public static LiveRankFansDataFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("loadType", type);
        LiveRankFansDataFragment fragment = new LiveRankFansDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Searches the podium entries first and, on a match, rebinds only that podium slot; otherwise
     * it searches the list entries and refreshes the matching row. Only the first match is
     * updated, and fansType becomes "1" when following and "0" otherwise.
     */
    private void onFollowStateChanged(FollowState event) {
        boolean isPost = false;
        for (int i = 0; i < topRankList.size(); i++) {
            if (topRankList.get(i).getUserId().equals(event.getUserId())) {
                topRankList.get(i).setFansType(event.isFollow() ? "1" : "0");
                isPost = true;
                if (i == 0) {
                    bindFirstRank(topRankList.get(i));
                } else if (i == 1) {
                    bindSecondRank(topRankList.get(i));
                } else if (i == 2) {
                    bindThirdRank(topRankList.get(i));
                }
                break;
            }
        }
        if (!isPost) {
            for (int i = 0; i < listRankList.size(); i++) {
                if (listRankList.get(i).getUserId().equals(event.getUserId())) {
                    listRankList.get(i).setFansType(event.isFollow() ? "1" : "0");
                    // The list index equals the adapter position because the adapter shows
                    // listRankList; if the adapter holds fewer rows than that index, the whole
                    // list is refreshed instead.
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
     * Fills the first podium slot, and a null entry leaves the views unchanged. An entry with
     * anchor id "-100", as in the placeholders built by showEmptyTopRanks and showErrorTopRanks,
     * gets an invisible but space-keeping attention view, no amount text and the other margin set.
     */
    private void bindFirstRank(AnchorRankBean rankBean) {
        if (rankBean == null) {
            return;
        }
        rankName1.setText(rankBean.getNickname());
        // isEmpty is true for a real entry, that is for any anchor id other than "-100".
        boolean isEmpty = !rankBean.getAnchorId().equals("-100");
        attention1.setVisibility(isEmpty ? View.VISIBLE : View.INVISIBLE);
        String rankStr = StringUtils.formatPrice(rankBean.getPrice());
        rankEx1.setText(isEmpty ? "壕气 " + StringUtils.formatAmount(rankStr) : "");
        updateNameMargin(rankName1, isEmpty);
        updateAttentionMargin(attention1, isEmpty);
        ImgLoadUtil.loadImageWithResPlaceholder(mContext, rankBean.getHeadImageUrl(), rankHeader1, R.drawable.ic_default_avatar);
        // The attention view gets state 0 when isShow is "1"; otherwise it gets 1 for fansType "1"
        // and 2 for any other value. onAttentionClick branches on the same two fields.
        if (rankBean.getIsShow().equals("1")) {
            attention1.setAttentionIsTop(0);
        } else {
            attention1.setAttentionIsTop(rankBean.getFansType().equals("1") ? 1 : 2);
        }
    }

    /**
     * Same binding as bindFirstRank, applied to the second podium slot's views.
     */
    private void bindSecondRank(AnchorRankBean rankBean) {
        if (rankBean == null) {
            return;
        }
        rankName2.setText(rankBean.getNickname());
        boolean isEmpty = !rankBean.getAnchorId().equals("-100");
        attention2.setVisibility(isEmpty ? View.VISIBLE : View.INVISIBLE);
        String rankStr = StringUtils.formatPrice(rankBean.getPrice());
        rankEx2.setText(isEmpty ? "壕气 " + StringUtils.formatAmount(rankStr) : "");
        updateNameMargin(rankName2, isEmpty);
        updateAttentionMargin(attention2, isEmpty);
        ImgLoadUtil.loadImageWithResPlaceholder(mContext, rankBean.getHeadImageUrl(), rankHeader2, R.drawable.ic_default_avatar);
        if (rankBean.getIsShow().equals("1")) {
            attention2.setAttentionIsTop(0);
        } else {
            attention2.setAttentionIsTop(rankBean.getFansType().equals("1") ? 1 : 2);
        }
    }

    /**
     * Same binding as bindFirstRank, applied to the third podium slot's views.
     */
    private void bindThirdRank(AnchorRankBean rankBean) {
        if (rankBean == null) {
            return;
        }
        rankName3.setText(rankBean.getNickname());
        boolean isEmpty = !rankBean.getAnchorId().equals("-100");
        attention3.setVisibility(isEmpty ? View.VISIBLE : View.INVISIBLE);
        String rankStr = StringUtils.formatPrice(rankBean.getPrice());
        rankEx3.setText(isEmpty ? "壕气 " + StringUtils.formatAmount(rankStr) : "");
        updateNameMargin(rankName3, isEmpty);
        updateAttentionMargin(attention3, isEmpty);
        ImgLoadUtil.loadImageWithResPlaceholder(mContext, rankBean.getHeadImageUrl(), rankHeader3, R.drawable.ic_default_avatar);
        if (rankBean.getIsShow().equals("1")) {
            attention3.setAttentionIsTop(0);
        } else {
            attention3.setAttentionIsTop(rankBean.getFansType().equals("1") ? 1 : 2);
        }
    }

    /**
     * Without a login it only opens the login screen. When logged in, it ignores a null entry and
     * the current user's own entry. If isShow is "1" it starts the entry's live room by anchor id;
     * otherwise it asks the view model to follow, unless fansType is already "1". The shown
     * fansType does not change here; it changes only when a FollowState event reaches
     * onFollowStateChanged.
     */
    protected void onAttentionClick(AnchorRankBean rankBean) {
        if (LoginManager.isLoggedIn()) {
            if (rankBean == null) {
                return;
            }
            if (viewModel.isCurrentUser(rankBean.getUserId())) {
                return;
            }
            if (rankBean.getIsShow().equals("1")) {
                LiveParams params = new LiveParams();
                params.setAnchorId(rankBean.getAnchorId());
                LiveLauncher.startLive(getActivity(), params);
            } else {
                if (rankBean.getFansType().equals("1")) return;
                viewModel.followAnchor(rankBean.getUserId());
            }
        } else {
            LiveDetailsHelper.openLogin(getActivity());
        }
    }

    /**
     * A null entry still navigates, with an empty user id; nothing happens at all when ZoneConfig
     * reports the zone disabled.
     */
    private void openPersonalHomepage(AnchorRankBean rankBean) {
        String userId = "";
        if (rankBean != null) {
            userId = rankBean.getUserId();
        }
        if (!ZoneConfig.isZoneEnabled()) return;
        ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                .withString("userId", userId)
                .withInt("type", 1)
                .navigation();
    }

    /**
     * Uses adapter, the attention views, placeholderView, refreshLayout and viewModel, which are
     * assigned in initView and initVM, so those must run before this method.
     */
    @Override
    protected void bindEvent() {
        findViewById(R.id.ll_live_fans_top_1_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty podium list means placeholders are showing, so the tap is ignored.
                if (topRankList.isEmpty()) return;
                if (topRankList.get(0) == null) return;
                openPersonalHomepage(topRankList.get(0));
            }
        });
        findViewById(R.id.ll_live_fans_top_2_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topRankList.isEmpty()) return;
                if (topRankList.get(1) == null) return;
                openPersonalHomepage(topRankList.get(1));
            }
        });
        findViewById(R.id.ll_live_fans_top_3_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topRankList.isEmpty()) return;
                if (topRankList.get(2) == null) return;
                openPersonalHomepage(topRankList.get(2));
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes listRankList directly, which matches the adapter rows because
                // the adapter shows that list.
                if (listRankList == null || listRankList.get(position) == null) return;
                openPersonalHomepage(listRankList.get(position));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (R.id.attention_rank == view.getId()) {
                    if (listRankList.isEmpty()) return;
                    AnchorRankBean item = listRankList.get(position);
                    onAttentionClick(item);
                }
            }
        });
        // Receives FollowState events registered against this fragment and applies the non-null
        // ones to the shown entries.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                if (followState != null) {
                    onFollowStateChanged(followState);
                }
            }
        });
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reruns the whole initial load, including the loading state and the
                // refresh-time text.
                initData();
            }
        });
        // Every load result arrives here, whether it comes from initData, a retry or a pull to
        // refresh.
        viewModel.rankLiveData.observe(this, (result) -> onRankDataResult(result));
        attention1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat taps that ButtonUtils judges too fast for this view id are dropped, so
                // one burst of taps sends at most one action.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                AnchorRankBean item = null;
                // While placeholders are showing the list is empty, so item stays null and
                // onAttentionClick returns without action for a logged-in user.
                if (!topRankList.isEmpty()) {
                    item = topRankList.get(0);
                }
                onAttentionClick(item);
            }
        });
        attention2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                AnchorRankBean item = null;
                if (!topRankList.isEmpty()) {
                    item = topRankList.get(1);
                }
                onAttentionClick(item);
            }
        });
        attention3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                AnchorRankBean item = null;
                if (!topRankList.isEmpty()) {
                    item = topRankList.get(2);
                }
                onAttentionClick(item);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull to refresh reloads the same period without showing the page loading state
                // or recomputing the refresh-time text.
                viewModel.loadRank(loadType);
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            // Missing arguments leave loadType at its default of 0, the total ranking.
            loadType = getArguments().getInt("loadType", 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_rank_fans_data;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(AnchorRankFansVM.class);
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
        attention1 = findViewById(R.id.follow_attention_01);
        rankName2 = findViewById(R.id.tv_rank_name_02);
        rankEx2 = findViewById(R.id.tv_rank_ex_02);
        rankHeader2 = findViewById(R.id.iv_rank_header_02);
        attention2 = findViewById(R.id.follow_attention_02);
        rankName3 = findViewById(R.id.tv_rank_name_03);
        rankEx3 = findViewById(R.id.tv_rank_ex_03);
        rankHeader3 = findViewById(R.id.iv_rank_header_03);
        attention3 = findViewById(R.id.follow_attention_03);
        RecyclerView recycler_anchor_rank = findView(R.id.recycler_anchor_rank);
        // The adapter starts empty and gets rows only in onRankDataResult.
        recycler_anchor_rank.setAdapter(adapter = new FansBaseRankAdapter(new ArrayList<AnchorRankBean>()));
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadRank(loadType);
        // INVISIBLE rather than GONE keeps the row's space on the total page, which has no
        // countdown.
        refreshTimeLayout.setVisibility(loadType == 0 ? View.INVISIBLE : View.VISIBLE);
        String refreshRemainTimeStr = "";
        switch (loadType) {
            // Unknown types fall through to case 0 and leave the text empty.
            default:
            case 0:
                break;
            case 2:
                // The value from ResourceConfigApi.getServerTimeOffset() is used as a millisecond
                // instant and turned into the time left until the week ends.
                refreshRemainTimeStr = "距榜单刷新还有" + formatElapsedFromWeekStart(ResourceConfigApi.getServerTimeOffset()) + "！";
                break;
            case 3:
                refreshRemainTimeStr = "距榜单刷新还有" + formatElapsedFromDayStart(ResourceConfigApi.getServerTimeOffset()) + "！";
                break;
        }
        refreshTimeText.setText(refreshRemainTimeStr);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Ends the refresh and loading indicators and clears the list before checking the outcome, so
     * an error or empty result leaves no stale rows. A success with data puts entries 0 to 2 on
     * the podium and the rest in the list; for example, 10 entries give 3 podium slots and 7 rows.
     * A success without data shows placeholders and the empty page, and a failure shows
     * placeholders and the error page.
     */
    private void onRankDataResult(LiveDataResult result) {
        refreshLayout.p();
        hidePageLoading();
        adapter.setNewData(null);
        if (result.isSuccessed()) {
            if (result.getData() != null) {
                List<AnchorRankBean> list = (List<AnchorRankBean>) result.getData();
                topRankList.clear();
                // addAll copies the sublist elements into the fields' own lists, so the fields do
                // not depend on the received list.
                topRankList.addAll(list.subList(0, 3));
                listRankList.clear();
                listRankList.addAll(list.subList(3, list.size()));
                bindFirstRank(topRankList.get(0));
                bindSecondRank(topRankList.get(1));
                bindThirdRank(topRankList.get(2));
                adapter.setNewData(listRankList);
            } else {
                showEmptyTopRanks();
            }
        } else {
            showErrorTopRanks();
        }
    }

    /**
     * The placeholder beans carry anchor id "-100", which makes the bind methods hide the
     * attention view and the amount.
     */
    private void showErrorTopRanks() {
        topRankList.clear();
        bindFirstRank(new AnchorRankBean("虚位以待", "-100"));
        bindSecondRank(new AnchorRankBean("虚位以待", "-100"));
        bindThirdRank(new AnchorRankBean("虚位以待", "-100"));
        showPageError("网络出了小差，连接失败~");
    }

    private void showEmptyTopRanks() {
        topRankList.clear();
        bindFirstRank(new AnchorRankBean("虚位以待", "-100"));
        bindSecondRank(new AnchorRankBean("虚位以待", "-100"));
        bindThirdRank(new AnchorRankBean("虚位以待", "-100"));
        showPageEmpty("暂无数据");
    }

    /**
     * zeroData receives the bind methods' isEmpty flag, so a real entry gets a 2dp top margin and
     * a placeholder gets 11dp. The cast requires the view's layout params to be
     * LinearLayout.LayoutParams.
     */
    private void updateNameMargin(TextView rankName, boolean zeroData) {
        ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) rankName.getLayoutParams();
        layoutParams.setMargins(0, DisplayUtil.dp2px(zeroData ? (float) 2 : (float) 11), 0, 0);
        rankName.setLayoutParams(layoutParams);
    }

    /**
     * A real entry gets 9dp above and 10dp below the attention view; a placeholder, whose
     * attention view is invisible, gets 3dp and 5dp.
     */
    private void updateAttentionMargin(View attentionView, boolean zeroData) {
        ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) attentionView.getLayoutParams();
        layoutParams.setMargins(0, DisplayUtil.dp2px(zeroData ? (float) 9 : (float) 3), 0, DisplayUtil.dp2px(zeroData ? (float) 10 : (float) 5));
        attentionView.setLayoutParams(layoutParams);
    }
}
