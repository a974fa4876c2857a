/*
 * Shows the signed-in user's reserved matches in a list grouped under sticky date headers, loading
 * pages through MyReservationVM and rendering them with MyReservationRcvAdapter. initView builds
 * the anchor-picker dialog and the header decoration. bindEvent routes the view model's refresh
 * and load-more results into handlers that format each match date and mark each match as reserved.
 * Tapping a row opens either the match page or an anchor's live room. Tapping the reservation
 * button on a reserved, status "1" row cancels the reservation after confirmation; on success the
 * row is removed, the view model's total count drops and the new state is posted on LiveEventBus.
 */
package com.fennovik.android1.main.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.fennovik.android1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.fennovik.android1.baselib.repository.UserResourceRepository;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.base.BaseRcvFragment;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.dialog.CommonDialog;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.common.widget.sticky.PowerfulStickyDecoration;
import com.fennovik.android1.common.widget.sticky.listener.PowerGroupListener;
import com.fennovik.android1.launcher.LiveLauncher;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.anchor.widget.AnchorReservationSelectDialog;
import com.fennovik.android1.main.ui.adapter.MyReservationRcvAdapter;
import com.fennovik.android1.main.vm.MyReservationVM;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约
 */

public class MyReservationRcvFragment extends BaseRcvFragment {
    public static MyReservationRcvFragment newInstance() {
        return new MyReservationRcvFragment();
    }

    /**
     * Created in initView and dismissed in onDestroyView; tapping one of its items launches that
     * anchor's live room.
     */
    private AnchorReservationSelectDialog reservationSelectDialog;
    private MyReservationVM viewModel;
    //adapter
    private MyReservationRcvAdapter reservationAdapter = new MyReservationRcvAdapter(new ArrayList<>());

    @Override
    public void initVM() {
        // Must run before bindEvent and any loading, since those read viewModel.
        viewModel = getViewModel(MyReservationVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_reservation;
    }

    @Override
    protected void initView() {
        super.initView();
        // init dialog
        reservationSelectDialog = new AnchorReservationSelectDialog(getActivity(), new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (reservationSelectDialog != null) {
                        reservationSelectDialog.dismiss();
                    }
                    AnchorInfo2 info2 = (AnchorInfo2) adapter.getData().get(position);
                    if (info2 != null && !TextUtils.isEmpty(info2.getAnchorId())){

                        if ("1".equals(info2.getRoomStatus())) {
                            LiveLauncher.launch(getActivity(), new LiveParams(info2.getAnchorId()));
                        } else {
                            LiveLauncher.launch(getActivity(), new LiveParams(info2.getAnchorId(), "主播"));
                        }
                    }else {
                        showToastMsgShort("网络出了小差，连接失败~");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Adjacent rows whose getGroupName values are equal share one header; the name is the
        // yyyy-MM-dd date set by the result handlers, and it is an empty string if the lookup
        // throws.
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder
                .init(new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        String time = "";
                        try {
                            MatchInfo info = reservationAdapter.getData().get(position);
                             time = info.getMatchDate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return time;
                    }

                    @Override
                    public View getGroupView(int position) {
                        // The inflated root is cast to TextView, so the header layout's root must
                        // stay a TextView; otherwise the cast throws, is caught, and the header
                        // stays blank.
                        View view = getLayoutInflater().inflate(R.layout.item_reservation_date_header, null, false);
                        try {
                            MatchInfo info = reservationAdapter.getData().get(position);
                            String time = info.getMatchDate();
                            ((TextView) view).setText(time);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return view;
                    }
                })
                .setGroupHeight(DensityUtil.dp2px(getContext(), 20.0F))
                .setGroupBackground(SkinCompatResources.getInstance().getColor(R.color.skin_eef1f7_transparent))
                .setCacheEnable(false)
                .build();
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Refresh results replace the list while load-more results are appended to it, so the two
        // streams go to separate handlers.
        viewModel.refreshData.observe(this, result -> handleRefreshResult(result));
        viewModel.loadMoreData.observe(this, result -> handleLoadMoreResult(result));
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return reservationAdapter;
    }

    @Override
    protected void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            if (adapter instanceof MyReservationRcvAdapter) {
                // The row is cast to MatchInfo, and any failure in the lookup or launch is caught
                // and only printed.
                MatchInfo matchInfo = (MatchInfo) adapter.getData().get(position);
                String anchorId = resolveAnchorId(matchInfo);
                // Opens the match page unless the match has status "2" and a usable anchor id. In
                // that case it opens the anchor's live room.
                if (!"2".equals(matchInfo.getStatus()) || TextUtils.isEmpty(anchorId) || StringParser.parseInt(anchorId) == 0) {
                    RouterIntent.openMatchWithTab(getActivity(), StringParser.parseInt(matchInfo.getMatchId()), StringParser.parseInt(matchInfo.getSportType()), "直播");
                } else {
                    LiveLauncher.launch(getActivity(), new LiveParams(anchorId));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the match's own anchor id when it is non-empty and parses to a non-zero number;
     * otherwise asks the view model to pick one from the anchors list, and returns "" when that
     * list is null or empty. For example, anchorId "0" with anchors [A, B] returns
     * viewModel.pickTopAnchorId([A, B]).
     */
    private String resolveAnchorId(MatchInfo matchInfo) {
        String anchorId = matchInfo.getAnchorId();
        if (!TextUtils.isEmpty(anchorId) && (StringParser.parseInt(anchorId) != 0)) {
            return anchorId;
        }
        if (matchInfo.getAnchors() != null && !matchInfo.getAnchors().isEmpty()) {
            List<AnchorInfo2> list = matchInfo.getAnchors();
            return viewModel.pickTopAnchorId(list);
        }
        return "";
    }


    /**
     * 加载初始数据
     */
    @Override
    protected void loadInitialData() {
        // 查看登录状态，如果当前是未登录状态，则不请求数据
        if (LoginManager.getUserInfo() != null) {
            viewModel.refresh();
        } else {
            // Without a user the page leaves its loading state and shows a sign-in prompt, so no
            // request is made.
            hidePageLoading();
            showPageEmpty("想知道预约的比赛，请先登录");
        }
    }

    @Override
    protected void loadMoreData() {
        // Appended pages arrive through loadMoreData and handleLoadMoreResult.
        viewModel.loadMore();
    }

    @Override
    protected void onListItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (R.id.tvReservation == id) {
            // 预约
            MatchInfo matchInfo = (MatchInfo) adapter.getData().get(position);
            // Only a reserved match with status "1" opens the cancel dialog; any other button tap
            // is forwarded to the row's item-click listener, so it behaves like tapping the row.
            if ("1".equals(matchInfo.getStatus()) && matchInfo.isUserIsAppointment()) {
                // 取消预约
                showCancelAppointmentDialog(view, position);
            } else {
                if (adapter.getOnItemClickListener() != null) {
                    adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                }
            }
        } else if (R.id.layoutAnchors == id) {
            try {
                MatchInfo matchInfo = (MatchInfo) adapter.getData().get(position);
                // A toast is shown when there is no dialog or no anchors; otherwise the dialog
                // lists the match's anchors. A null anchors list throws here and is caught silently.
                if (matchInfo != null && (reservationSelectDialog == null || matchInfo.getAnchors().isEmpty())) {
                    if ("3".equals(matchInfo.getStatus())) {
                        showToastMsgShort("该比赛已结束");
                    } else {
                        showToastMsgShort("暂无主播开播");
                    }
                } else if (matchInfo != null) {
                    // The one dialog is reused across matches; setData swaps in this match's
                    // anchors before it is shown.
                    reservationSelectDialog.setData(matchInfo.getAnchors());
                    reservationSelectDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示取消预约的对话框
     */
    private void showCancelAppointmentDialog(final View view, final int position) {
        final CommonDialog dialog = new CommonDialog(getActivity(), "", "确定取消预约本场比赛？");
        dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                    // The dialog is dismissed first, then the toggle runs with the view and
                    // position captured when the dialog was opened.
                    toggleAppointment(view, position);
                }
            }
        });
        dialog.show();
        dialog.setSureText("确认");
    }

    private void toggleAppointment(final View view, final int position) {
        // The match is read by position from the adapter at confirm time.
        final MatchInfo matchInfo = reservationAdapter.getData().get(position);
        // The button stays disabled until one of the two callbacks re-enables it, which blocks
        // repeated taps while the request is pending.
        view.setEnabled(false);
        // Captured before the request, so both callbacks report against the state the request
        // changed, even after setUserIsAppointment flips it.
        final boolean isAppointed = matchInfo.isUserIsAppointment();
        viewModel.updateAttention(isAppointed,
                matchInfo.getMatchId(), new LifecycleCallback<String>(this) {
                    @Override
                    public void onSuccess(String result) {
                        // 变更状态，发送通知
                        if (isAppointed) {
                            // 已预约，则取消预约
                            UserResourceRepository.removeBookMatchId(StringParser.parseInt(matchInfo.getMatchId()));
                        } else {
                            // 未预约，则添加预约
                            UserResourceRepository.addBookMatchId(StringParser.parseInt(matchInfo.getMatchId()));
                        }
                        view.setEnabled(true);
                        showToastMsgShort(isAppointed ? "取消成功" : "预约成功");
                        matchInfo.setUserIsAppointment(!isAppointed);
                        // 通知预约状态变化
                        Intent intent = new Intent();
                        intent.putExtra("key_appointment_match_id", matchInfo.getMatchId());
                        intent.putExtra("key_appointment_match_state", matchInfo.isUserIsAppointment());
                        // Listeners on this key receive the match id and the new reservation
                        // state.
                        LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(intent);

                        // The row is removed whichever way the state changed, and the total drops
                        // by one; when it reaches zero, for example from 1 to 0, the empty page
                        // replaces the list.
                        reservationAdapter.getData().remove(matchInfo);
                        reservationAdapter.notifyDataSetChanged();
                        viewModel.setTotalCount(viewModel.getTotalCount() - 1);
                        if (viewModel.getTotalCount() < 1) {
                            showPageEmpty("暂无预约的比赛，赶紧去预约吧~");
                        } else {
                            checkTotalCount();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        view.setEnabled(true);
                        // A server message takes precedence over the built-in failure text.
                        showToastMsgShort(TextUtils.isEmpty(errorMsg) ? (isAppointed ? "取消失败" : "预约失败") : errorMsg);
                    }
                });
    }

    private void handleRefreshResult(LiveDataResult dataResult) {
        // finishRefresh runs before the null check, so the refresh indicator stops even when the
        // result is null.
        finishRefresh();
        if (dataResult == null) {
            return;
        }
        if (dataResult.isSuccessed()) {
            List<MatchInfo> matchInfos = (List<MatchInfo>) dataResult.getData();
            // 空数据
            if (matchInfos != null && matchInfos.size() > 0) {
                // 将日期转化为对应的字符串
                for (int i = 0, size = matchInfos.size(); i < size; i++) {
                    MatchInfo info = matchInfos.get(i);
                    // The match time string is parsed as a long and formatted as yyyy-MM-dd; that
                    // date is the sticky header's group key.
                    info.setMatchDate(TimeUtil.formatTime(StringParser.parseLong(info.getMatchTime()), "yyyy-MM-dd"));
                    // 抛出的数据都是预约的状态
                    info.setUserIsAppointment(true);

                    // Matches missing from the local booked set are added to it and announced on
                    // the same event key used by toggleAppointment, so the local set and listeners
                    // agree with the returned list.
                    if (!UserResourceRepository.isMatchBooked(StringParser.parseInt(info.getMatchId()))) {
                        UserResourceRepository.addBookMatchId(StringParser.parseInt(info.getMatchId()));
                        Intent intent = new Intent();
                        intent.putExtra("key_appointment_match_id", info.getMatchId());
                        intent.putExtra("key_appointment_match_state", info.isUserIsAppointment());
                        LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(intent);
                    }

                }
                // setNewData replaces the whole list, and paging is then turned on for further
                // pages.
                reservationAdapter.setNewData(matchInfos);

                setLoadMoreEnabled(true);
            } else {
                showPageEmpty("暂无预约的比赛，赶紧去预约吧~");
                setLoadMoreEnabled(false);
            }
            // 获取当前的比赛数量
            checkTotalCount();
        } else {
            // 失败之后，判断是否无数据
            if (dataResult.getErrorCode() == Integer.MIN_VALUE) {
                reservationAdapter.setNewData(new ArrayList<MatchInfo>());
                setLoadMoreEnabled(false);
                showPageEmpty("暂无预约的比赛，赶紧去预约吧~");
            } else {
                // 是否有网络
                if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                    // 有网络
                    reservationAdapter.setNewData(new ArrayList<MatchInfo>());
                    setLoadMoreEnabled(false);
                    showPageEmpty("暂无预约的比赛，赶紧去预约吧~");
                } else {
                    // 无网络
                    showPageError(dataResult.getErrorMsg());
                }
            }
        }
    }

    private void handleLoadMoreResult(LiveDataResult dataResult) {
        finishRefresh();
        if (dataResult == null) {
            return;
        }
        if (dataResult.isSuccessed()) {
            // 空数据
            List<MatchInfo> matchInfos = (List<MatchInfo>) dataResult.getData();
            if (matchInfos != null && matchInfos.size() > 0) {
                // 将日期转化为对应的字符串
                for (int i = 0, size = matchInfos.size(); i < size; i++) {
                    MatchInfo info = matchInfos.get(i);
                    // 设置是否已经预约了
                    info.setMatchDate(TimeUtil.formatTime(StringParser.parseLong(info.getMatchTime()), "yyyy-MM-dd"));
                    // Every loaded row is marked reserved, but unlike refresh, the local booked
                    // set is not updated and no event is posted.
                    info.setUserIsAppointment(true);
                }
                // A null data list is replaced with the page; otherwise the page is appended in
                // place and the whole list is redrawn.
                if (reservationAdapter.getData() == null) {
                    reservationAdapter.replaceData(matchInfos);
                } else {
                    reservationAdapter.getData().addAll(matchInfos);
                    reservationAdapter.notifyDataSetChanged();
                }
            }
            // 获取当前的比赛数量
            checkTotalCount();
        } else {
            // 数据已全部加载
            if (dataResult.getErrorCode() == Integer.MAX_VALUE) {
                getRefreshLayout().o();
            }
        }
    }

    private void checkTotalCount() {
        viewModel.getTotalCount();
    }

    @Override
    public void onDestroyView() {
        // Dismissing the dialog before the view is torn down keeps it from outliving the
        // fragment's view.
        if (reservationSelectDialog != null) {
            reservationSelectDialog.dismiss();
        }
        super.onDestroyView();
    }


}
