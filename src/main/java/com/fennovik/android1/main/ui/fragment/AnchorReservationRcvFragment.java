/*
 * Shows an anchor's upcoming scheduled matches as a list grouped under sticky date headers, and
 * lets a logged-in viewer book one. initView reads AnchorZoneParams from the "params" argument,
 * passes the anchor id to AnchorReservationVM, and sets up the placeholder, footer, select dialog
 * and date decoration. bindEvent then connects bus events and the view model's refreshData to
 * onAppointmentResult, which fills the adapter. A tap on the reservation button goes through
 * onReserveClick to toggleAppointment, which calls the view model and broadcasts the new state.
 * The parent hash code in zoneParams keys the refresh-start, refresh-end and load-more events
 * shared with a parent container; bindEvent and postRefreshEnd both read zoneParams, so it must be
 * set before either runs.
 */
package com.fennovik.android1.main.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.event.TimeToRefreshScoreDataEvent;
import com.fennovik.android1.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorAppointment;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.widget.AppointmentDialog;
import com.fennovik.android1.common.base.BaseRcvFragment;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.smartrefresh.CustomClassicsFooter;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.common.widget.sticky.PowerfulStickyDecoration;
import com.fennovik.android1.common.widget.sticky.listener.PowerGroupListener;
import com.fennovik.android1.information.data.AnchorZoneParams;
import com.fennovik.android1.launcher.LiveLauncher;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.anchor.widget.AnchorReservationSelectDialog;
import com.fennovik.android1.main.ui.adapter.AnchorReservationAdapter;
import com.fennovik.android1.main.vm.AnchorReservationVM;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.skin.SkinUpdateManager;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主播预告界面
 */
@Route
public class AnchorReservationRcvFragment extends BaseRcvFragment {
    private AnchorReservationVM viewModel;
    /**
     * Created with an empty list so getAdapter never returns null; the sticky decoration and
     * updateEmptyBackground read this adapter's data directly.
     */
    private AnchorReservationAdapter adapter = new AnchorReservationAdapter(new ArrayList<>());
    /**
     * Set in initView from the "params" argument, or to a fresh default when that argument is
     * absent or of another type; its parent hash code suffixes the bus keys and its index is the
     * payload posted to the parent.
     */
    private AnchorZoneParams zoneParams;
    /**
     * Owner id of the shown anchor zone, compared with the logged-in uid to stop users booking
     * their own broadcast.
     */
    private String userId;
    /**
     * Built in initView; its item click opens a live room, and onDestroyView dismisses it.
     */
    private AnchorReservationSelectDialog selectDialog;

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void refreshList() {
        // The result arrives later through refreshData, which bindEvent routes to
        // onAppointmentResult.
        viewModel.refresh();
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // Only the reservation button reacts. When its label equals the fixed text compared here,
        // the tap is ignored before any vibration.
        if (id == R.id.tvReservation) {
            if ("\u672a\u5f00\u8d5b".equals(((TextView) view).getText().toString())) {
                return;
            }
            VibratorManager.INSTANCE.vibrate();
            AnchorAppointment anchorAppointment = (AnchorAppointment) adapter.getData().get(position);
            // Only rows not yet booked go further, so from this path toggleAppointment always
            // starts with isAppointed false; tapping a booked row just vibrates.
            if (!anchorAppointment.isUserIsAppointment()) {
                onReserveClick(view, position);
            }
        }
    }

    private void onReserveClick(View view, int position) {
        if (LoginManager.isLoggedIn()) {
            //检查是否可以预约(是否可以预约自己的直播)
            if (!TextUtils.isEmpty(userId) && userId.equals(LoginManager.getUid2() + "")) {
                ToastUtils.show("\u4e0d\u80fd\u9884\u7ea6\u81ea\u5df1\u7684\u76f4\u64ad\u54e6~");
            } else {
                toggleAppointment(view, position);
            }

        } else {
            // Guests get a confirm dialog instead; both buttons dismiss it, and only the confirm
            // button goes on to openLogin.
            AppointmentDialog dialog = new AppointmentDialog(getActivity());
            dialog.setSureOrCancelListener(new AppointmentDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    dialog.dismiss();
                }

                @Override
                public void sure() {
                    dialog.dismiss();
                    openLogin();
                }
            });
            dialog.show();
        }
    }

    /**
     * 登录注册
     */
    protected void openLogin() {
        ARouter.d()
                .a("/USER/LoginRegisterActivity")
                .D(getActivity(), 3000);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Every fragment instance posts its own hashCode after a successful booking. Other
        // instances see a different value and reload. The sender skips its own post because
        // toggleAppointment has already updated the row locally.
        LiveEventBus
                .get("KEY_LIVE_ANCHOR_APPOINT_MENT_CHANGED", Integer.class)
                .observe(this, new androidx.lifecycle.Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        if (AnchorReservationRcvFragment.this.hashCode() != integer) {
                            startRefresh();
                        }
                    }
                });
        // A parent container can ask all its child pages to reload; the parent hash code suffix
        // keeps pages of different parents apart.
        LiveEventBus
                .get("KEY_ANCHOR_REFRESH_START____" + zoneParams.getParentHashCode(), Integer.class)
                .observe(this, new androidx.lifecycle.Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        startRefresh();
                    }
                });
        // The periodic score tick only rebinds the existing rows and does not reload data.
        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).observe(this, this::onScoreDataRefresh);
        viewModel.refreshData.observe(this, this::onAppointmentResult);
        // All six observer callbacks lead to updateEmptyBackground, so setNewData,
        // notifyItemChanged and notifyDataSetChanged all recolor the list.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    updateEmptyBackground();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    super.onItemRangeChanged(positionStart, itemCount);
                    updateEmptyBackground();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    updateEmptyBackground();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                    updateEmptyBackground();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    super.onItemRangeRemoved(positionStart, itemCount);
                    updateEmptyBackground();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    super.onItemRangeChanged(positionStart, itemCount, payload);
                    updateEmptyBackground();
                }
            });
        }
    }

    private void onScoreDataRefresh(TimeToRefreshScoreDataEvent event) {
        if (adapter != null && !adapter.getData().isEmpty()) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The parent is told the refresh ended and the refresh indicator is stopped before any check,
     * so even a null result ends the loading state.
     */
    private void onAppointmentResult(LiveDataResult result) {
        postRefreshEnd();
        finishRefresh();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<AnchorAppointment> data = (List<AnchorAppointment>) result.getData();
            if (data != null && data.size() > 0) {
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    AnchorAppointment appointment = data.get(i);
                    // matchTime is turned into a timestamp and formatted as yyyy-MM-dd. This
                    // becomes the group key read by getGroupName, so two matches on the same day
                    // get equal matchDate values and share one sticky header.
                    appointment.setMatchDate(TimeUtil.formatTime(StringParser.toTimestamp(appointment.getMatchTime()), "yyyy-MM-dd"));
                }
                adapter.setNewData(data);
                setLoadMoreEnabled(true);
                getRefreshLayout().o();
            } else {
                // A successful but empty or null list shows the empty page without calling
                // setNewData, so rows from an earlier load stay in the adapter.
                showPageEmpty("\u6682\u65e0\u9884\u544a\n\u770b\u770b\u5176\u4ed6\u5185\u5bb9\u5427~");
            }
        } else {
            // On failure the list is always cleared. With a network connection, the failure is
            // shown as the empty page; only when offline does the error page show the server
            // message.
            if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                adapter.setNewData(new ArrayList<>());
                showPageEmpty("\u6682\u65e0\u9884\u544a\n\u770b\u770b\u5176\u4ed6\u5185\u5bb9\u5427~");
            } else {
                adapter.setNewData(new ArrayList<>());
                showPageError(result.getErrorMsg());
            }
        }
    }

    /**
     * The payload is this page's index in the parent, so the parent can tell which child finished.
     */
    private void postRefreshEnd() {
        LiveEventBus
                .get("KEY_ANCHOR_REFRESH_END____" + zoneParams.getParentHashCode(), Integer.class)
                .post(zoneParams.getIndex());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_reservation;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(AnchorReservationVM.class);
    }

    @Override
    protected void initView() {
        // The base initView runs first, so getPlaceholderView and the recyclerView and
        // refreshLayout fields used below are expected to be ready by then.
        super.initView();
        View view = getPlaceholderView();
        // If the placeholder layout lacks placeholderLayout, the resulting exception is caught,
        // and the rest of the setup still runs.
        try {
            if (!SkinUpdateManager.getInstance().isSkinEnabled()) {
                view.findViewById(R.id.placeholderLayout).setBackgroundColor(Color.WHITE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.setClickable(false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // With no arguments, zoneParams and userId stay null and the placeholder keeps its default
        // size.
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable params = bundle.getSerializable("params");
            if (params instanceof AnchorZoneParams) {
                zoneParams = (AnchorZoneParams) params;
            } else {
                zoneParams = new AnchorZoneParams();
            }
            String anchorId = zoneParams.getAnchorId();
            userId = zoneParams.getUserId();
            // An empty anchor id is not passed on, so the view model keeps whatever anchor id it
            // already had.
            if (!TextUtils.isEmpty(anchorId)) {
                viewModel.setAnchorId(anchorId);
            }
            // Hosted as "zone", the placeholder fills the page and pull-to-refresh stays on. Any
            // other host turns the header off, lets the placeholder wrap its content, and adds the
            // dp_40 dimension to its current top padding.
            if ("zone".equals(zoneParams.getFrom())) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                view.setLayoutParams(layoutParams);
            } else {
                //关闭下拉刷新
                setHeaderEnabled(false);
                //占位图高度自适应
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(layoutParams);
                final int y40 = (int) getResources().getDimension(R.dimen.dp_40);
                view.setPadding(
                        getPlaceholderView().getPaddingLeft(),
                        getPlaceholderView().getPaddingTop() + y40,
                        getPlaceholderView().getPaddingRight(),
                        getPlaceholderView().getPaddingBottom()
                );
            }
        }
        // The dialog's adapter holds AnchorInfo2 items. A null item or empty anchor id shows a
        // toast. Room status "1" opens the live room with default params; any other status opens
        // it with a tab name set. Any exception, such as a bad cast or index, is caught and
        // printed.
        selectDialog = new AnchorReservationSelectDialog(getActivity(), new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (selectDialog != null) {
                        selectDialog.dismiss();
                    }
                    AnchorInfo2 bean = (AnchorInfo2) adapter.getData().get(position);
                    if (bean == null || TextUtils.isEmpty(bean.getAnchorId())) {
                        showToastMsgShort("\u7f51\u7edc\u51fa\u4e86\u5c0f\u5dee\uff0c\u8fde\u63a5\u5931\u8d25~");
                    } else {
                        if ("1".equals(bean.getRoomStatus())) {
                            LiveLauncher.openLive(getActivity(), new LiveParams(bean.getAnchorId()));
                        } else {
                            LiveParams liveParams = new LiveParams(bean.getAnchorId());
                            liveParams.setTabName("\u4e3b\u64ad");
                            LiveLauncher.openLive(getActivity(), liveParams);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The footer must be a CustomClassicsFooter, or this cast throws; its text and colour are
        // used once no more data can load.
        CustomClassicsFooter refreshFooter = (CustomClassicsFooter) refreshLayout.getRefreshFooter();
        refreshFooter.setTextNothing("\u6211\u662f\u6709\u5e95\u7ebf\u7684\u4eba");
        refreshFooter.setTextNothingColor(0xFFD9D9D9);
        // Rows are grouped by the matchDate set in onAppointmentResult, with 20dp headers and no
        // divider.
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder
                .init(new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        try {
                            // If the position is out of range, the exception is caught and "" is
                            // returned as the group name.
                            AnchorAppointment anchorAppointment = adapter.getData().get(position);
                            return anchorAppointment.getMatchDate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return "";
                    }

                    @Override
                    public View getGroupView(int position) {
                        // The inflated layout's root is cast to TextView, so
                        // item_anchor_reservation_date must have a TextView as its root.
                        View tvContent = getLayoutInflater().inflate(R.layout.item_anchor_reservation_date, null, false);
                        try {
                            AnchorAppointment anchorAppointment = adapter.getData().get(position);
                            String date = anchorAppointment.getMatchDate();
                            TextView textView = (TextView) tvContent;
                            textView.setText(date);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return tvContent;
                    }
                })
                .setGroupHeight(DensityUtil.dp2px(getContext(), 20f))
                .setDivideHeight(0)
                .setCacheEnable(false)
                .build();
        recyclerView.addItemDecoration(decoration);
        if (!SkinUpdateManager.getInstance().isSkinEnabled()) {
            recyclerView.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    protected void loadMoreData() {
        // After asking for the next page, the same parent-keyed index is posted on the load-more
        // start key.
        viewModel.loadMore();
        LiveEventBus
                .get("KEY_ANCHOR_LOAD_MORE_START____" + zoneParams.getParentHashCode(), Integer.class)
                .post(zoneParams.getIndex());
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed while the fragment's views still exist, so it does not outlive
        // them.
        if (selectDialog != null) {
            selectDialog.dismiss();
        }
        super.onDestroyView();
    }

    private void toggleAppointment(View view, int position) {
        AnchorAppointment anchorAppointment = adapter.getData().get(position);
        // The button stays disabled until either callback runs, which blocks duplicate requests
        // from repeated taps.
        view.setEnabled(false);
        // The state is captured before the request, and the row's flag changes only on success, so
        // a failed request leaves the row as it was.
        final boolean isAppointed = anchorAppointment.isUserIsAppointment();
        viewModel.reserve(isAppointed, anchorAppointment.getMatchId(), new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String errorMsg) {
                view.setEnabled(true);
                if (TextUtils.isEmpty(errorMsg)) {
                    // An empty server message is replaced by a fixed text chosen by whether this
                    // was a cancel or a booking.
                    errorMsg = isAppointed ? "\u53d6\u6d88\u5931\u8d25" : "\u9884\u7ea6\u5931\u8d25";
                }
                showToastMsgShort(errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                view.setEnabled(true);
                showToastMsgShort(isAppointed ? "\u53d6\u6d88\u6210\u529f" : "\u9884\u7ea6\u6210\u529f");
                // The flag is flipped before notifyItemChanged, so the rebound row shows the new
                // state, and key_appointment_match_state below carries the new value.
                anchorAppointment.setUserIsAppointment(!isAppointed);
                adapter.notifyItemChanged(position);
                LiveEventBus
                        .get("KEY_LIVE_ANCHOR_APPOINT_MENT_CHANGED", Integer.class)
                        .post(AnchorReservationRcvFragment.this.hashCode());
                Intent intent = new Intent();
                intent.putExtra("key_appointment_match_id", anchorAppointment.getMatchId());
                intent.putExtra("key_appointment_match_state", anchorAppointment.isUserIsAppointment());
                LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(intent);
            }
        });
    }

    /**
     * Only unskinned themes are touched: rows give the 0xFFF8FAFF background, and an empty list
     * gives white to match the placeholder.
     */
    private void updateEmptyBackground() {
        if (adapter != null && recyclerView != null) {
            List data = adapter.getData();
            if (!SkinUpdateManager.getInstance().isSkinEnabled()) {
                //无皮肤加载默认空，判断是否为空
                if (data != null && data.size() > 0) {
                    recyclerView.setBackgroundColor(0xFFF8FAFF);
                } else {
                    recyclerView.setBackgroundColor(Color.WHITE);
                }
            }

        }
    }
}
