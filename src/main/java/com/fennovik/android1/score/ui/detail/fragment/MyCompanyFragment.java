/*
 * Shows a list of CusDataBean entries loaded through CompanyVM, in which the user can drag items
 * to reorder them, remove them, or reset the list with loadTopBooks. Every load result, whether
 * from the first load, a retry or a reset, arrives through the single bookListResult observer,
 * which fills the adapter and refreshes the count text. Item removal is also reported to the host
 * CompanyActivity's list controller, while addItem and removeItem let outside callers change this
 * list. On leaving, isChecked asks the view model whether the order changed and, if it did, offers
 * to commit it through commitResult. bindEvent relies on the view model from initVM and the
 * adapter from initView already being set.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.utils.TextTinter;
import com.fennovik.android1.baselib.api.entity.CusDataBean;
import com.fennovik.android1.baselib.api.entity.RefreshIndexListEvent;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.drag.ItemDragHelperCallback;
import com.fennovik.android1.baselib.widget.drag.OnDragAdapterListener;
import com.fennovik.android1.baselib.widget.placeholder.HomePlaceholderView;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.baserx.OnRxMainListener;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.widget.dialog.ChoiceDialog;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.detail.activity.CompanyActivity;
import com.fennovik.android1.score.ui.detail.adapter.MyCompanyAdapter;
import com.fennovik.android1.score.ui.detail.vm.CompanyVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCompanyFragment extends BaseRefreshFragment implements ICompanyController {

    private SmartRefreshLayout refreshLayout;
    private HomePlaceholderView placeholderView;
    private CompanyVM viewModel;
    private RecyclerView recyclerView;
    private MyCompanyAdapter adapter;
    private ItemTouchHelper itemTouchHelper;

    private TextView countView;
    private TextView resetView;

    /**
     * Preference key for a once-only flag: the hint toast is shown on the first non-empty load,
     * and never again after the flag is stored.
     */
    private static String companySwitchIndexKey = "company_switch_index";

    /**
     * Set in initData once the first load is requested, not when data arrives. Until then
     * isChecked returns false, getData returns null, and addItem and removeItem do nothing.
     */
    private boolean dataReady;

    /**
     * Created lazily and reused by isChecked, then dismissed in onDestroy.
     */
    private ChoiceDialog choiceDialog;

    public static MyCompanyFragment newInstance() {
        MyCompanyFragment fragment = new MyCompanyFragment();
        return fragment;
    }


    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(v -> retryLoad(v));

        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset result comes back through the bookListResult observer, which hides
                // this dialog loading.
                showDialogLoading();
                viewModel.loadTopBooks();
            }
        });

        viewModel.bookListResult.observe(this, new Observer<LiveDataResult<List<CusDataBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CusDataBean>> listLiveDataResult) {
                // Both indicators are hidden because the result may come from the page-level
                // initial load or from the dialog-level reset.
                hideDialogLoading();
                hidePageLoading();
                if(listLiveDataResult.isSuccessed()) {
                    List<CusDataBean> data = listLiveDataResult.getData();
                    // A null or empty result shows the empty page and clears the adapter, so no
                    // stale rows stay visible.
                    if(null == data || data.isEmpty()) {
                        showPageEmpty(AppUtils.getString(R.string.c_n));
                        adapter.setNewData(new ArrayList<CusDataBean>());
                    } else {
                        adapter.setNewData(data);
                        // Only the first successful non-empty load shows the toast, because the
                        // flag is stored before the toast appears.
                        if(! SpUtil.getBoolean(companySwitchIndexKey)) {
                            SpUtil.putBoolean(companySwitchIndexKey, true);
                            showToast(AppUtils.getString(R.string.z_em));
                        }
                    }
                    // A Boolean true tag posts a refresh event so that subscribers to this key
                    // reload their index list. A missing or non-Boolean tag posts nothing.
                    Object tag = listLiveDataResult.getTag();
                    if(tag != null && tag instanceof Boolean) {
                        boolean isRefresh = (Boolean) tag;
                        if(isRefresh) {
                            LiveEventBus.get("KEY_INDEX_REFRESH_INDEX_LIST", RefreshIndexListEvent.class).post(new RefreshIndexListEvent());
                        }
                    }
                } else {
                    showPageError(listLiveDataResult.getErrorMsg());
                    adapter.setNewData(new ArrayList<CusDataBean>());
                }
                // Runs after every result, success or failure, so the controller's state and the
                // count match the new list.
                getController().clearData();
                updateCountText();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view != null) {
                    switch (view.getId()) {
                        case R.id.iv_remove:
                            // The item is read before adapter.remove, because removing first would
                            // shift later positions. The controller is told before the row
                            // disappears.
                            CusDataBean item = (CusDataBean)adapter.getItem(position);
                            getController().removeItem(item);
                            MyCompanyFragment.this.adapter.remove(position);
                            updateCountText();
                            break;
                    }
                }
            }
        });

        viewModel.commitResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> stringLiveDataResult) {
                hideDialogLoading();
                hidePageLoading();
                // On success the host activity is finished and the refresh event is posted. On
                // failure the screen stays open so the user can try again.
                if(stringLiveDataResult.isSuccessed()) {
                    showToastMsgLong(AppUtils.getString(R.string.x_y));
                    getActivity().finish();
                    LiveEventBus.get("KEY_INDEX_REFRESH_INDEX_LIST", RefreshIndexListEvent.class).post(new RefreshIndexListEvent());
                } else {
                    showToastMsgLong(stringLiveDataResult.getErrorMsg());
                }
            }
        });
    }

    private void retryLoad(View v) {
        showPageLoading();
        viewModel.loadBooks();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_kx;
    }

    /**
     * Returns true when it has shown the confirm dialog and will handle leaving itself, and false
     * when the caller may proceed. Example: the list is loaded and one row is dragged, so
     * isOrderChanged is true, the dialog shows and the method returns true. The listener is
     * replaced on every call.
     */
    @Override
    public boolean isChecked() {
        if(!dataReady) {
            return false;
        }
        if(viewModel.isOrderChanged(adapter.getData())) {
            if(null == choiceDialog) {
                choiceDialog = new ChoiceDialog(getActivity(), AppUtils.getString(R.string.z_e5));
            }
            choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                @Override
                public void sure() {
                    // Sure commits the current adapter order, and the commitResult observer
                    // finishes the activity on success. If the call throws, the activity is
                    // finished directly so the user is not stuck.
                    try {
                        viewModel.commitBookOrder(adapter.getData());
                        choiceDialog.dismiss();
                    } catch (Exception e) {
                        if(getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }

                @Override
                public void cancel() {
                    // Cancel leaves without saving the new order.
                    try {
                        choiceDialog.dismiss();
                        getActivity().finish();
                    } catch (Exception e) {
                    }
                }
            });
            choiceDialog.show();
            return true;
        }
        return false;
    }

    @Override
    public List<CusDataBean> getData() {
        // Returns null before initData has run or while the adapter is not yet built.
        if(dataReady && adapter != null) {
            return adapter.getData();
        } else {
            return null;
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadBooks();
        dataReady = true;
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(CompanyVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        countView = (TextView) findView(R.id.tv_count);
        resetView = (TextView) findView(R.id.tv_reset);
        initRefreshLayout();
        refreshLayout.F(false);
        refreshLayout.J(false);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        placeholderView = (HomePlaceholderView) findView(R.id.placeholder);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //拖动安装
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter = new MyCompanyAdapter();
        //长按拖动
        adapter.setDragAdapterListener(new OnDragAdapterListener() {
            @Override
            public void onLongPress(BaseViewHolder holder, int position) {
                if(itemTouchHelper != null && holder != null) {
                    itemTouchHelper.startDrag(holder);
                }
            }
            @Override
            public void onPress(BaseViewHolder holder, int position) {

            }

        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void processClick(View view) {
    }

    /**
     * Builds the label text, then the count tinted with a fixed color, then a constant suffix. A
     * null list counts as 0. For example, 5 items give the label followed by a tinted "5".
     */
    private void updateCountText() {
        List<CusDataBean> data = adapter.getData();
        int count = data != null ? data.size() : 0;

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(AppUtils.getString(R.string.z_eg))
                .append(TextTinter.tint("" + count, 0xFFE3AC72))
                .append(StringChartEncrypt.score_30_company);

        countView.setText(builder);
    }

    /**
     * Passes the bean to copyBeanAsync and appends the bean that comes back on the main thread,
     * stamped with the current time. The result is dropped if the adapter is gone or the activity
     * is finishing.
     */
    @Override
    public void addItem(CusDataBean bean) {
        if(!dataReady) {
            return;
        }
        if(bean != null) {
            viewModel.copyBeanAsync(bean, new OnRxMainListener<CusDataBean>() {
                @Override
                public void onMainThread(@NonNull CusDataBean cusDataBean) {
                    if(cusDataBean != null && adapter != null && getActivity() != null && ! getActivity().isFinishing()) {
                        cusDataBean.setAddTime(System.currentTimeMillis());
                        adapter.addData(cusDataBean);
                        updateCountText();
                    }
                }
            });
        }
    }

    /**
     * Looks up the row by book id; -1 means not found and nothing changes. Unlike the remove
     * button, this path does not notify the controller.
     */
    @Override
    public void removeItem(CusDataBean bean) {
        if(!dataReady) {
            return;
        }
        if(bean != null) {
            int index = viewModel.indexOfBookId(bean.getBookId(), adapter.getData());
            if(index > -1) {
                adapter.remove(index);
                updateCountText();
            }
        }
    }

    @Override
    public void clearData() {

    }

    /**
     * Uses the host's controller when hosted in CompanyActivity. Otherwise it returns a new
     * DefaultCompanyController on each call, so callers never receive null.
     */
    private ICompanyController getController() {
        if(getActivity() != null && getActivity() instanceof CompanyActivity) {
            return ((CompanyActivity) getActivity()).getCompanyListController();
        } else {
            return new DefaultCompanyController();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Keeps the dialog from staying attached after the fragment is destroyed.
        if(choiceDialog != null) {
            choiceDialog.dismiss();
        }
    }
}
