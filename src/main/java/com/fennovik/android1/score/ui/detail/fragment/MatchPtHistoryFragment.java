/*
 * Shows a paged list of PtMatchBean records for one sport type and opens a bottom dialog with a
 * record's data when its row is tapped. PtRecordVM exposes refreshData and loadMoreData LiveData,
 * and bindEvent observes both. handleRefreshResult replaces the list, while handleLoadMoreResult
 * appends to it. The sport type comes from the arguments written by newInstance and is handed to
 * the VM in initVM. A login-success event on LiveEventBus triggers a new refresh.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.api.data.PtMatchBean;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseRcvFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.xpopup.XPopup;
import com.fennovik.android1.common.widget.xpopup.core.BasePopupView;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.detail.dialog.MatchPtResultBottomDialog;
import com.fennovik.android1.score.ui.detail.vm.PtRecordVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事详情支持历史记录界面
 * @description 赛事详情支持历史记录界面
 */
public class MatchPtHistoryFragment extends BaseRcvFragment {

    /**
     * Binds one PtMatchBean per row. convert chooses the status text, score text, colours and
     * result icon from matchStatus, then fills in the league, team names and logos.
     */
    class PtRecordAdapter extends BaseQuickAdapter<PtMatchBean, BaseViewHolder> {

        /**
         * These fields are overwritten on every convert call and hold only the views and icon of
         * the row bound most recently. They carry nothing from one row to the next.
         */
        private TextView scoreView;
        private TextView statusView;
        private int resultIconRes;

        public PtRecordAdapter(@Nullable List<PtMatchBean> data) {
            super(R.layout.z_pv, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PtMatchBean bean, int i) {
            helper.setText(R.id.tv_time, bean.matchTime);
            // Every row gets the same detail label: StringChartEncrypt.DETAIL_PREFIX followed by
            // fixed text.
            helper.setText(R.id.tv_detail, StringChartEncrypt.DETAIL_PREFIX + "详情");

            statusView = (TextView) helper.getView(R.id.tv_state);
            scoreView = (TextView) helper.getView(R.id.tv_score);

            // Statuses 1 to 4 set their own text, colours and icon. Any other value clears the
            // status text and shows a neutral score, colours and icon.
            switch (bean.matchStatus) {
                case 1:
                    statusView.setText("未开始");
                    statusView.setTextColor(SkinCompatResources.c(helper.itemView.getContext(), R.color.skin_9ba7bd_66ffffff));
                    scoreView.setText("VS");
                    scoreView.setTextColor(SkinCompatResources.c(helper.itemView.getContext(), R.color.skin_9ba7bd_66ffffff));
                    resultIconRes = R.drawable.z_0f;
                    break;
                case 2:
                    statusView.setText("进行中");
                    statusView.setTextColor(SkinCompatResources.c(helper.itemView.getContext(), R.color.color_ff4343));
                    // The score text is built as home + " - " + away, so scores of 2 and 1 give "2
                    // - 1".
                    scoreView.setText(bean.homeTeamScore + " - " + bean.awayTeamScore);
                    scoreView.setTextColor(SkinCompatResources.c(helper.itemView.getContext(), R.color.color_ff4343));
                    resultIconRes = R.drawable.z_0f;
                    break;
                case 3:
                    statusView.setText("已结束");
                    statusView.setTextColor(SkinCompatResources.c(helper.itemView.getContext(), R.color.skin_9ba7bd_66ffffff));
                    scoreView.setText(bean.homeTeamScore + " - " + bean.awayTeamScore);
                    scoreView.setTextColor(SkinCompatResources.c(helper.itemView.getContext(), R.color.skin_20242D_e5FFFFFF));
                    // Only status 3 chooses its icon by adTotalP: true gives z_0n and false gives
                    // z_0c. Every other branch uses z_0f.
                    resultIconRes = bean.adTotalP ? R.drawable.z_0n : R.drawable.z_0c;
                    break;
                case 4:
                    statusView.setText("已取消");
                    statusView.setTextColor(SkinCompatResources.c(helper.itemView.getContext(), R.color.skin_9ba7bd_66ffffff));
                    scoreView.setText("VS");
                    scoreView.setTextColor(SkinCompatResources.c(helper.itemView.getContext(), R.color.skin_9ba7bd_66ffffff));
                    resultIconRes = R.drawable.z_0f;
                    break;
                default:
                    statusView.setText("");
                    statusView.setTextColor(SkinCompatResources.c(helper.itemView.getContext(), R.color.skin_9ba7bd_66ffffff));
                    scoreView.setText("VS");
                    scoreView.setTextColor(SkinCompatResources.c(helper.itemView.getContext(), R.color.skin_9ba7bd_66ffffff));
                    resultIconRes = R.drawable.z_0f;
                    break;
            }

            helper.setText(R.id.tv_league_name, bean.leagueName);
            helper.setText(R.id.tv_host_team_name, bean.homeTeamName);
            helper.setText(R.id.tv_away_team_name, bean.awayTeamName);
            // Logos are loaded by URL on every bind, so a recycled row shows the logos of its new
            // match.
            ImgLoadUtil.loadImage(helper.itemView.getContext(), bean.homeTeamLogo, (ImageView) helper.getView(R.id.iv_host_logo));
            ImgLoadUtil.loadImage(helper.itemView.getContext(), bean.awayTeamLogo, (ImageView) helper.getView(R.id.iv_away_logo));
            // Every switch branch, including default, sets resultIconRes, so a row never shows the
            // icon left over from the previous bind.
            helper.setImageResource(R.id.iv_pt_result, resultIconRes);
        }


    }


    /**
     * Only sportType is stored, and getIntentData reads it back under the same key.
     */
    public static MatchPtHistoryFragment newInstance(int sportType) {
        Bundle args = new Bundle();
        args.putInt("sportType", sportType);

        MatchPtHistoryFragment fragment = new MatchPtHistoryFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private PtRecordVM viewModel;

    private PlaceholderView placeholderView;
    private int sportType;
    private MatchPtResultBottomDialog resultDialog;
    private BasePopupView popupView;

    @Override
    protected void bindEvent() {
        super.bindEvent();

        // Refresh and load-more results arrive on separate LiveData, so each handler knows whether
        // to replace the list or append to it.
        viewModel.refreshData.observe(this, liveDataResult -> handleRefreshResult(liveDataResult));
        viewModel.loadMoreData.observe(this, liveDataResult -> handleLoadMoreResult(liveDataResult));
        //订阅登录成功事件
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // Any login success reloads from the first page and discards what is shown. The
                // UserInfo payload is not used.
                viewModel.refresh();
            }
        });
    }

    private void handleLoadMoreResult(LiveDataResult result) {
        // The loader is hidden and l() and p() are called before the result is checked, so these
        // steps run even when the result is null.
        hidePageLoading();
        getRefreshView().l();
        getRefreshView().p();

        if (result == null) return;

        if (result.isSuccessed()) {
            // If the adapter has no list yet, the page becomes its list. Otherwise the page is
            // appended to the existing list in place and the whole adapter is redrawn.
            if (listAdapter.getData() == null) {
                listAdapter.setNewData((List<PtMatchBean>) result.getData());
            } else {
                listAdapter.getData().addAll((List<PtMatchBean>) result.getData());
                listAdapter.notifyDataSetChanged();
            }
        } else {
            // Only a failure with error code Integer.MAX_VALUE calls o(). Any other failure leaves
            // the list unchanged and shows no error page.
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                getRefreshView().o();
            }
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // getArguments is not null-checked. newInstance always sets arguments, so the fragment
        // relies on being created through it.
        sportType = getArguments().getInt("sportType");
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(PtRecordVM.class);
        // The VM receives sportType here, so getIntentData must already have run, or the VM gets
        // 0.
        viewModel.setSportId(sportType);
    }

    @Override
    protected void initView() {
        super.initView();
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Assigns the base-class listAdapter field as well as returning the adapter, because both
        // result handlers read listAdapter.
        return listAdapter = new PtRecordAdapter(new ArrayList<>());
    }

    @Override
    protected void refresh() {
        viewModel.refresh();
    }

    @Override
    protected void loadMoreData() {
        viewModel.loadMore();
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The PtMatchBean at the tapped position is what fills the shared result dialog.
        PtMatchBean bean = (PtMatchBean) adapter.getItem(position);
        showResultDialog(bean);
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private void handleRefreshResult(LiveDataResult result) {
        hidePageLoading();
        getRefreshView().l();
        getRefreshView().p();
        // Unlike the load-more path, a refresh also calls C() before the result is handled.
        getRefreshView().C();

        if (result == null) return;

        if (result.isSuccessed()) {
            // When the adapter already holds a list, data is that same list, so it is cleared and
            // then refilled in place instead of being replaced.
            List<PtMatchBean> data = listAdapter.getData();
            if (data != null) {
                listAdapter.getData().clear();
                listAdapter.notifyDataSetChanged();
            } else {
                data = new ArrayList<>();
            }

            data.addAll((List<PtMatchBean>) result.getData());
            // An empty first page shows the no-data placeholder. F is called with whether any rows
            // exist.
            if (!data.isEmpty()) {
                listAdapter.notifyDataSetChanged();
            } else {
                showPageEmpty("暂无数据");
            }

            getRefreshView().F(!data.isEmpty());
        } else {
            // On failure the list is emptied and F gets false. Error code Integer.MIN_VALUE shows
            // the no-data placeholder, and any other code shows the connection-failure message.
            listAdapter.setNewData(new ArrayList<>());
            getRefreshView().F(false);

            if (result.getErrorCode() == Integer.MIN_VALUE) {
                showPageEmpty("暂无数据");
            } else {
                showPageError("网络出小差，连接失败～");
            }
        }

    }

    private void showResultDialog(PtMatchBean bean) {
        // The dialog and its popup are built on the first tap and then reused, so later taps only
        // rebind the data.
        if (popupView == null) {
            resultDialog = new MatchPtResultBottomDialog(getContext());
            popupView = new XPopup.Builder(getContext())
                    .ownBackground(true)
                    .asCustom(resultDialog);
        }

        resultDialog.setViewByData(bean);

        // A popup that is already visible is not shown again, but setViewByData above has still
        // replaced its contents.
        if (!popupView.isShowing()) {
            popupView.show();
        }
    }
}
