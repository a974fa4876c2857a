/*
 * Shows a pull-to-refresh list of CommonBannerInfo entries loaded through ActiveCenterVM. A tap
 * opens the entry's link in WebActivity, with the user's login details appended as query
 * parameters. initView finds the views and builds the adapter over the banners list, and initData
 * starts the first load. bindEvent observes the view model's bannerList, so every result from the
 * first load, a pull-to-refresh or an error retry goes through handleResult. bindEvent
 * dereferences viewModel and adapter, so initVM and initView must run before it.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.baselib.web.WebActivity;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.account.activity.vm.ActiveCenterVM;
import com.fennovik.android1.user.ui.account.adapter.ActiveCenterRcvAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class ActiveCenterListActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ActiveCenterVM viewModel;
    private ActiveCenterRcvAdapter adapter;
    /**
     * handleResult refills this list in place and the item click handler reads it by row position,
     * so its order is taken to match the rows on screen.
     */
    private List<CommonBannerInfo> banners = new ArrayList<>();

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ActiveCenterRcvAdapter(getContext(), banners);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Pull-to-refresh entry point; the new data does not come back here but arrives later through
     * bannerList and handleResult.
     */
    private void reloadData(RefreshLayout layout) {
        showPageLoading();
        viewModel.loadActiveList();
    }


    /**
     * A non-empty success replaces the list contents and redraws. An empty success shows the empty
     * page but leaves the old entries in banners, so after a load of 3 entries a refresh returning
     * 0 still keeps those 3 for the click handler. A failure shows the error page with the
     * returned message.
     */
    private void handleResult(LiveDataResult result) {
        refreshLayout.p();
        hidePageLoading();
        if (result.isSuccessed()) {
            List<CommonBannerInfo> data = (List<CommonBannerInfo>) result.getData();
            if (!data.isEmpty()) {
                banners.clear();
                banners.addAll(data);
                refreshAdapter();
            } else {
                showPageEmpty("暂无活动");
            }
        } else {
            String msg = result.getErrorMsg();
            showPageError(msg);
        }
    }

    /**
     * Does nothing while adapter is still null, that is before initRecyclerView has run.
     */
    private void refreshAdapter() {
        RecyclerView.Adapter<?> temp = this.adapter;
        if (temp != null) {
            temp.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_bm;
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadActiveList();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(ActiveCenterVM.class);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_account_refresh_layout);
        refreshLayout.F(false);
        recyclerView = (RecyclerView) findView(R.id.rcv_account_container);
        // The header comes from an overridable factory and is installed only when the factory
        // returns non-null.
        RefreshHeader header = createRefreshHeader();
        if (header != null) {
            refreshLayout.R(header);
        }
        initRecyclerView();
    }

    /**
     * Subclasses may override this; returning null leaves the refresh layout without a header
     * installed by this class.
     */
    protected RefreshHeader createRefreshHeader() {
        return new ClassicsHeader(this);
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View titleBar, int action, String action_str) {
                // Both action codes 1 and 2 close the page; any other code is ignored.
                if (action == 2 || action == 1) {
                    finish();
                }
            }
        });
        refreshLayout.N(layout -> reloadData(layout));
        viewModel.bannerList.observe(this, result -> handleResult(result));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception thrown while building or opening the link, including one from an
                // out-of-range position, is printed and the tap has no other effect.
                try {
                    if (banners.isEmpty()) {
                        return;
                    }
                    CommonBannerInfo banner = banners.get(position);
                    if (banner == null) {
                        return;
                    }
                    String link = banner.getLink();
                    Uri uri = Uri.parse(link);
                    Uri.Builder builder = uri.buildUpon();
                    // appendQueryParameter adds to whatever query the link already has. A link
                    // carrying a=1 therefore opens with a=1 followed by token, phone, areaNo and
                    // client_type=android, each value encoded by Uri.Builder.
                    builder.appendQueryParameter("token", LoginManager.getToken());
                    builder.appendQueryParameter("phone", LoginManager.getPhoneNum());
                    builder.appendQueryParameter("areaNo", LoginManager.getAreaCode());
                    builder.appendQueryParameter("client_type", "android");
                    Uri newUri = builder.build();
                    WebActivity.start(mContext, newUri.toString(), "", true, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry repeats the initial path: show the loading page and ask the view model to
                // load again.
                initData();
            }
        });
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.q0(this)
                .i0(R.color.transparent)
                .Q(getNavigationBarColor())
                .k0(false)
                .H();
    }
}
