/*
 * Lists the companies loaded by CompanyVM and lets the user tick or untick each one, up to 30,
 * while keeping a controller in step. The controller is the hosting CompanyActivity's one when
 * there is such a host, and otherwise a fresh no-op DefaultCompanyController. The fragment is also
 * an ICompanyController, and its removeItem and clearData react to outside changes only after
 * initData has run once. Each loaded list is marked against the controller's current items before
 * it reaches the adapter.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.base.utils.TextTinter;
import com.fennovik.android1.baselib.api.entity.CusDataBean;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.HomePlaceholderView;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.detail.activity.CompanyActivity;
import com.fennovik.android1.score.ui.detail.adapter.CompanyAdapter;
import com.fennovik.android1.score.ui.detail.vm.CompanyVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CompanyListFragment extends BaseRefreshFragment implements ICompanyController {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HomePlaceholderView placeholderView;
    private TextView tipView;

    private CompanyAdapter companyAdapter;
    /**
     * Backing list handed to the adapter at creation; later loads swap in a new list through
     * setNewData.
     */
    private List<CusDataBean> companyList = new ArrayList<>();
    /**
     * Set once initData has started the first load; removeItem and clearData check it.
     */
    private boolean dataLoaded;

    private CompanyVM companyVM;

    public static CompanyListFragment newInstance() {
        CompanyListFragment fragment = new CompanyListFragment();

        return fragment;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        // Shows the page loader, which the indexListResult observer hides again.
        showPageLoading();
        companyVM.loadIndexList();
        dataLoaded = true;
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        tipView = (TextView) findView(R.id.tv_tip);
        refreshLayout.F(false);
        refreshLayout.J(false);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        placeholderView = (HomePlaceholderView) findView(R.id.placeholder);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        companyAdapter = new CompanyAdapter(companyList);
        recyclerView.setAdapter(companyAdapter);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The tip joins five parts, with the two highlighted strings tinted the same fixed color
        // on either side of a shared text constant.
        tipView.setText(ssb
                .append(AppUtils.getString(R.string.company_tip_prefix))
                .append(TextTinter.tint(AppUtils.getString(R.string.company_tip_highlight_first), 0xFFE3AC72))
                .append(StringChartEncrypt.score_zhu_liu_company)
                .append(TextTinter.tint(AppUtils.getString(R.string.company_tip_highlight_second), 0xFFE3AC72))
                .append(AppUtils.getString(R.string.company_tip_suffix)));
    }

    /**
     * Retry path for the placeholder's error page; unlike initData, it leaves dataLoaded as it is.
     */
    private void reloadData(View view) {
        showPageLoading();
        companyVM.loadIndexList();
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(view -> reloadData(view));
        companyVM.indexListResult.observe(this, new Observer<LiveDataResult<List<CusDataBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CusDataBean>> listLiveDataResult) {
                // Both loaders are hidden first, so no outcome leaves either one showing.
                hideDialogLoading();
                hidePageLoading();
                if (listLiveDataResult.isSuccessed()) {
                    List<CusDataBean> list = listLiveDataResult.getData();
                    if (list == null || list.isEmpty()) {
                        showPageEmpty(AppUtils.getString(R.string.no_data));
                    } else {
                        // Marks rows as selected by comparing them with the controller's items;
                        // with the default controller, that data is null.
                        companyVM.markSelected(resolveController().getData(), list);
                        companyAdapter.setNewData(list);
                    }
                } else {
                    showPageError(listLiveDataResult.getErrorMsg());
                }
            }
        });

        companyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the edit icon change the selection.
                if (view != null && view.getId() == R.id.iv_edit) {
                    CusDataBean t = (CusDataBean) adapter.getItem(position);
                    if (t != null) {
                        if (t.isSelected()) {
                            //取消选中
                            if (!t.isBan()) {
                                // Banned items stay selected; all other items are unticked,
                                // redrawn and removed from the controller.
                                t.setSelected(!t.isSelected());
                                adapter.notifyItemChanged(position);
                                resolveController().removeItem(t);
                            }

                        } else {
                            //选中
                            int selectedC = companyVM.countSelected(adapter.getData());
                            // The count covers only the loaded list, so with 30 already ticked,
                            // the next tap shows a toast and changes nothing.
                            if (selectedC >= 30) {
                                showToast(AppUtils.getString(R.string.company_select_limit));
                                return;
                            }
                            t.setSelected(!t.isSelected());
                            adapter.notifyItemChanged(position);
                            resolveController().addItem(t);
                        }
                    }
                }
            }
        });
    }


    /**
     * When the host is not a CompanyActivity, each call returns a new DefaultCompanyController, so
     * additions made there are dropped.
     */
    private ICompanyController resolveController() {
        if (getActivity() != null && getActivity() instanceof CompanyActivity) {
            return ((CompanyActivity) getActivity()).getMyCompanyController();
        } else {
            return new DefaultCompanyController();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_list;
    }

    @Override
    protected void initVM() {
        super.initVM();
        companyVM = getViewModel(CompanyVM.class);
    }

    /**
     * On its own controller side the fragment reports no check state, returns no data and ignores
     * additions.
     */
    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public List<CusDataBean> getData() {
        return null;
    }

    @Override
    public void addItem(CusDataBean bean) {

    }

    @Override
    public void removeItem(CusDataBean bean) {
        if (!dataLoaded) {
            return;
        }
        if (bean != null) {
            // Finds the row by book id rather than by object, so an item from another list still
            // matches its row here.
            int idx = companyVM.indexOfBookId(bean.getBookId(), companyAdapter.getData());
            if (idx > -1) {
                CusDataBean item = companyAdapter.getItem(idx);
                if (item != null) {
                    item.setSelected(false);
                    companyAdapter.notifyItemChanged(idx);
                }
            }

        }
    }

    @Override
    public void clearData() {
        // Before the first load there is nothing to reset. After it, clearing reloads the full
        // list, and markSelected then re-derives the ticks.
        if (!dataLoaded) {
            return;
        }
        showPageLoading();
        companyVM.loadIndexList();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
