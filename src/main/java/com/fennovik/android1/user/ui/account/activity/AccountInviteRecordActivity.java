/*
 * Lists an invite's visitor records page by page, and shows at the top the visitor count and award
 * total that start passed in. Requests go through InviteRecordVM.loadRecords. Every result,
 * whether from the first load, a pull refresh or a load-more, lands in the one records observer,
 * which tells them apart using the shared page and loadingMore fields. A refresh resets page to 1
 * and replaces the list. A load-more advances page before its request and appends, and it steps
 * page back if the result carries no data.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.HomePlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.VisitorRecord;
import com.fennovik.android1.user.ui.account.activity.vm.InviteRecordVM;
import com.fennovik.android1.user.ui.account.adapter.VisitorRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AccountInviteRecordActivity extends BaseRefreshActivity {


    private TextView tvVisit;
    private TextView tvAward;

    private RecyclerView recycler;

    private CommonTitleBar titleBar;
    private HomePlaceholderView placeholder;
    private SmartRefreshLayout refreshLayout;


    private VisitorRecordAdapter visitorAdapter;

    private InviteRecordVM viewModel;
    private boolean recordsLoaded;
    private int page = 1;
    /**
     * Set true by loadMore and false only by a refresh, so it is false for the first load. The
     * observer reads it to choose between appending and replacing.
     */
    boolean loadingMore;

    private void refreshRecords() {
        loadingMore = false;
        // The second argument is false here and true for the first load and for load-more.
        viewModel.loadRecords(page, false);
    }

    /**
     * All three values travel as string extras; initData reads visit and award.
     */
    public static void start(Context context, String uid, String visit, String award) {
        Intent intent = new Intent();
        intent.setClass(context, AccountInviteRecordActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("visit", visit);
        intent.putExtra("award", award);

        context.startActivity(intent);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        loadMore();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        page=1;
        refreshRecords();
    }

    @Override
    public HomePlaceholderView getPlaceholderView() {
        return placeholder;
    }

    public void loadMore() {
        page++;
        loadingMore = true;
        viewModel.loadRecords(page, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_4j;
    }

    @Override
    protected void initData() {

        String visit = getIntent().getStringExtra("visit");
        String award = getIntent().getStringExtra("award");

        tvVisit.setText(visit);
        // The award text is parsed with StringUtils.toInt and divided by 100 with integer
        // division, so "1299" shows as 12.
        tvAward.setText(""+ StringUtils.toInt(award)/100);

        // The request is sent before the observer is attached. A newly attached LiveData observer
        // still receives the latest value, so a result that arrives first is not lost.
        viewModel.loadRecords(page, true);
        viewModel.records.observe(this, new Observer<LiveDataResult<VisitorRecord>>() {
            @Override
            public void onChanged(final LiveDataResult<VisitorRecord> result) {
                if (result.getData() == null){
                    if (loadingMore) {
                        // Undoes the advance made in loadMore, so the next load-more asks for the
                        // same page again.
                        page--;
                    }
                    getRefreshLayout().p();
                    getRefreshLayout().l();
                }else {
                    hidePageLoading();
                    getRefreshLayout().p();

                    List<VisitorRecord.RecordsBean> infos = result.getData().getRecords();
                    if (page == 1) {
                        // An empty first page shows the empty placeholder and returns before the
                        // paging and list updates below.
                        if (infos==null || infos.size()==0){
                            showPageEmpty(AppUtils.getResString(R.string.z_qh));
                            return;
                        }else {

                            getRefreshLayout().F(true);

                        }
                    }else {
                        getRefreshLayout().F(true);
                    }

                    // No further pages once the current page is the last one
                    if (page >= Integer.parseInt(result.getData().getPages())) {
                        // getPages is a string parsed on each result. With pages "3", page 3 takes
                        // this branch and page 2 takes the other.
                        getRefreshLayout().o();
                    } else {
                        getRefreshLayout().l();
                    }

                    // The first load and refreshes clear the adapter before adding, so they
                    // replace the list. Load-more skips this step and appends.
                    if (!loadingMore) {
                        visitorAdapter.getData().clear();
                        visitorAdapter.notifyDataSetChanged();
                    }

                    if (infos!=null){
                        visitorAdapter.addData(infos);
                        recordsLoaded = true;
                    }
                }

            }
        });

    }

    @Override
    public void initVM() {
        viewModel = getViewModel(InviteRecordVM.class);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void processClick(final View view) {

    }

    @Override
    protected void initView() {
        placeholder = findViewById(R.id.placeholder);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);

        titleBar = findViewById(R.id.commonTitleBar);
        TextView tvTitle = titleBar.getCenterTextView();
        tvTitle.setText(AppUtils.getResString(R.string.z_qp));
        tvTitle.setTextColor(Color.parseColor("#555555"));
        titleBar.getLeftImageButton().setColorFilter(Color.parseColor("#1e1e1e"));

        tvVisit=findViewById(R.id.tv_visit);
        tvAward=findViewById(R.id.award);

        recycler = findViewById(R.id.recycler);
        // The adapter starts empty and the records observer fills it.
        visitorAdapter = new VisitorRecordAdapter(new ArrayList<VisitorRecord.RecordsBean>());
        recycler.setAdapter(visitorAdapter);
        initRefresh();
        recycler.setLayoutManager(new LinearLayoutManager(this));


        getRefreshLayout().F(true);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Actions 1 and 2 close the screen; others are ignored.
                if (action == 2 || action == 1) {
                    finish();
                }
            }
        });
    }


}
