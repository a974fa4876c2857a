/*
 * Shows a paged list of remittance records in a pull-to-refresh list, with two amounts from the
 * caller shown above it. start passes the amounts as extras; initView binds the views and adapter,
 * then initData shows the amounts and requests page 1. Pulling to refresh resets page to 1 and
 * reloads through refreshData, and pulling to load more advances page through loadNextPage; both
 * end in loadRecords, which shares the page and isLoadMore fields with them. A successful refresh
 * clears the old rows before adding the new ones and fetches the account again to update the
 * second amount.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.widget.placeholder.HomePlaceholderView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.InviteBean;
import com.fennovik.android1.user.data.RemittanceRecord;
import com.fennovik.android1.user.data.UserHttpApi;
import com.fennovik.android1.user.ui.account.adapter.WdRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WdRecordActivity extends BaseRefreshActivity {

    private CommonTitleBar titleBar;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private HomePlaceholderView placeholderView;

    private TextView totalCommissView;
    private TextView alreadyMoneyView;

    private WdRecordAdapter adapter;

    private UserHttpApi httpApi = new UserHttpApi();

    /**
     * Page number sent with the next request, starting at 1; loadNextPage advances it,
     * onPullRefresh resets it, and a failed load-more steps it back so the same page is asked for
     * again.
     */
    private int page = 1;
    /**
     * Number of records asked for in each request.
     */
    private int pageSize = 10;

    /**
     * True while a load-more request is pending; it is read only on failure, to decide whether
     * page must be stepped back.
     */
    boolean isLoadMore;
    private boolean hasData;

    /**
     * Clears the load-more flag before loading so that a failure does not step page back; callers
     * set page first, as onPullRefresh does.
     */
    protected void refreshData() {
        isLoadMore = false;
        loadRecords(false);
    }

    /**
     * Opens this screen for a result with request code 1100; the two amounts travel as int extras
     * under the keys that initData reads back.
     */
    public static void start(Activity activity, int totalCommiss,int alreadyMoney) {
        Intent intent = new Intent();
        intent.setClass(activity, WdRecordActivity.class);
        intent.putExtra("totalCommiss", totalCommiss);
        intent.putExtra("alreadyMoney", alreadyMoney);
        activity.startActivityForResult(intent, 1100);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onPullLoadMore() {
        super.onPullLoadMore();
        loadNextPage();
    }

    @Override
    protected void onPullRefresh() {
        super.onPullRefresh();
        // page must be reset before refreshData, because loadRecords sends whatever page holds at
        // call time.
        page = 1;
        refreshData();
    }

    @Override
    public HomePlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action values 1 and 2 both close the screen; any other action is ignored.
                if (action == 2 || action == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wd_record;
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 0, so its label then shows 0.
        int totalCommiss = getIntent().getIntExtra("totalCommiss", 0);
        int alreadyMoney = getIntent().getIntExtra("alreadyMoney", 0);
        // Integer division drops the remainder, so an extra of 12345 is shown as 123.
        totalCommissView.setText(totalCommiss/100 + "");
        alreadyMoneyView.setText(alreadyMoney/100 + "");
        // The first load passes refresh as true, so the adapter, still empty from initView, is not
        // cleared and the account is not fetched again.
        loadRecords(true);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        titleBar.getLeftImageButton().setColorFilter(Color.parseColor("#1e1e1e"));
        totalCommissView = findViewById(R.id.totalCommiss);
        alreadyMoneyView = findViewById(R.id.alreadyMoney);
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recycler);
        // The adapter starts with an empty list, which loadRecords appends to.
        adapter = new WdRecordAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        initRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getRefreshLayout().F(true);
        titleBar.setCenterTitle(StringChartEncrypt.tx + "记录");
        TextView tvTx = findViewById(R.id.tv_tx);
        tvTx.setText("已" + StringChartEncrypt.tx);
    }

    @Override
    public void initVM() {

    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * Requests one page using the current page and pageSize, then updates the refresh layout and
     * the adapter from the response. refresh is false only on the pull-to-refresh path; in that
     * case the old rows are cleared and the account is fetched again before the new page is added.
     */
    public void loadRecords(boolean refresh) {
        this.httpApi.getRemittanceRecord(pageSize, page, new LifecycleCallback<RemittanceRecord>(this) {
            @Override
            public void onSuccess(RemittanceRecord remittanceRecord) {
                // A null response only calls p and l on the refresh layout; the rows and page stay
                // as they were.
                if (remittanceRecord == null) {
                    getRefreshLayout().p();
                    getRefreshLayout().l();
                } else {
                    hidePageLoading();
                    getRefreshLayout().p();
                    List<RemittanceRecord.RecordsBean> records = remittanceRecord.getRecords();
                    // An empty first page shows the empty placeholder and returns early, so the
                    // rows are neither cleared nor refilled and the account is not fetched again.
                    if (page == 1) {
                        if (records == null || records.size() == 0) {
                            showPageEmpty("没有数据");
                            return;
                        } else {
                            getRefreshLayout().F(true);
                        }
                    } else {
                        getRefreshLayout().F(true);
                    }
                    // getPages is a string, parsed here to the total page count; with 3 pages,
                    // page 3 takes the o branch and page 2 takes the l branch.
                    if (page >= Integer.parseInt(remittanceRecord.getPages())) {
                        getRefreshLayout().o();
                    } else {
                        getRefreshLayout().l();
                    }

                    // Clearing here, after the response has arrived, keeps the old rows visible
                    // while the refresh request is in flight.
                    if (!refresh) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        httpApi.getAccount(new LifecycleCallback<InviteBean>(WdRecordActivity.this) {
                            @Override
                            public void onSuccess(InviteBean inviteBean) {
                                if (null != inviteBean) {
                                    try {
                                        // The second label is set from the account value divided
                                        // by 100, as in initData, and the undivided value is
                                        // posted on KEY_WD_ALREADYMONEY for other observers.
                                        alreadyMoneyView.setText(inviteBean.getAlreadyMoney() / 100 + "");
                                        LiveEventBus.get("KEY_WD_ALREADYMONEY", Integer.class).post(inviteBean.getAlreadyMoney());
                                    } catch (Exception e) {

                                    }
                                }

                            }

                            @Override
                            public void onFailed(int i, String s) {
                            }
                        });
                    }
                    // Records are appended, so a load-more page appears below the rows already
                    // shown.
                    if (records != null) {
                        adapter.addData(records);
                        hasData = true;
                    }

                }
            }

            @Override
            public void onFailed(int i, String s) {
                // Only a failed load-more steps page back: if page 3 fails, page returns to 2, and
                // the next pull asks for page 3 again.
                if (isLoadMore) {
                    page = page - 1;
                    isLoadMore = false;
                }
                getRefreshLayout().p();
                getRefreshLayout().l();
            }
        });
    }

    /**
     * page is advanced before the request is sent and is restored if the request fails.
     */
    public void loadNextPage() {
        page = page + 1;
        isLoadMore = true;
        // refresh is true here, so the rows already shown are kept and the new page is appended to
        // them.
        loadRecords(true);
    }
}
