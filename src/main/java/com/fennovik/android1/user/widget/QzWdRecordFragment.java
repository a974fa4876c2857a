/*
 * Shows a refreshable list of records that RechargeVM.loadWithdraw delivers, narrowed by an
 * optional year and month chosen in a wheel dialog. initView builds the views and adapter, and
 * bindEvent relies on them to wire refresh, retry, the copy action and the withdrawList observer.
 * initData and every later trigger call loadWithdraw with the current filterYear and filterMonth.
 * All results come back through the observer, which refills the adapter and switches the
 * placeholder between the list, the empty page and the error page. Confirming a month in the
 * dialog updates the label and the filter fields, then requests the records again.
 */
package com.fennovik.android1.user.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.baselib.widget.wheel.DateTimeWheelDialog;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.adapter.RechargeQzListAdapter;
import com.fennovik.android1.user.data.WdListBean;
import com.fennovik.android1.user.ui.presenter.RechargeVM;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class QzWdRecordFragment extends BaseRefreshFragment {
    private RechargeVM viewModel;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RechargeQzListAdapter adapter;
    private TextView dateTextView;

    // 日期筛选条件，0 表示未选择
    private int filterYear = 0;
    /**
     * Holds a 1-based month (1 to 12), as stored by filterByDate; showDatePicker subtracts one
     * before passing it to Calendar.
     */
    private int filterMonth = 0;


    @Override
    public void initVM() {
        viewModel = getViewModel(RechargeVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return this.placeholderView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_ej;
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_spend);
        setEnableRefresh(true);
        setEnableLoadMore(true);
        initRefreshLayout();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_spend);
        // Starts with an empty list, which the observer later clears and refills in place.
        adapter = new RechargeQzListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        placeholderView = (PlaceholderView) findViewById(R.id.placeholder);

        dateTextView = (TextView) findViewById(R.id.tv_select_date);
        dateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();//弹出年月选择窗口
            }
        });



    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {
        // Both callbacks pass the current filterYear and filterMonth, so paging and refresh stay
        // within the chosen month; B passes false and D passes true as the first argument.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void B(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadWithdraw(false,filterYear,filterMonth);
            }

            @Override
            public void D(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadWithdraw(true,filterYear,filterMonth);
                QzWdRecordFragment.this.refreshLayout.F(true);
            }
        });

        // Retry shows the loader and empties the list before requesting again, so old rows are not
        // kept when the reply arrives.
        placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showPageLoading();
                clearData();
                viewModel.loadWithdraw(true,filterYear,filterMonth);

            }
        });

        // Runs for every result: it first hides the loader and calls p() and l() on the layout,
        // then branches on null, success and error code.
        viewModel.withdrawList.observe(this, new Observer<LiveDataResult<List<WdListBean.QzRecordsBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<WdListBean.QzRecordsBean>> data) {
                hidePageLoading();
                refreshLayout.p();
                refreshLayout.l();
                // A null result is handled like an empty one: the empty placeholder is shown and F
                // receives false.
                if (data == null) {
                    showPageEmpty("暂无相关记录");
                    refreshLayout.F(false);
                    return;
                } else {
                    if (data.isSuccessed()) {
                        if (data.getData() != null) {
                            if (adapter.getData() == null) {
                                adapter.setNewData(data.getData());
                            } else {
                                // Existing rows are cleared and the new rows copied into the same
                                // list, so after a successful non-null result the adapter holds
                                // exactly that result's rows.
                                clearData();
                                adapter.getData().addAll(data.getData());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            showPageEmpty("暂无相关记录");
                        }
                        // F receives true only when the adapter now holds at least one row; a
                        // successful but empty list passes false without showing the empty
                        // placeholder.
                        refreshLayout.F(adapter.getData() != null && !adapter.getData().isEmpty());
                    } else {
                        // For code 101 the empty placeholder appears only when the list holds no
                        // rows; rows already shown stay visible.
                        if (data.getErrorCode() == 101) {
                            if (adapter.getData() != null && adapter.getData().isEmpty()) {
                                showPageEmpty("暂无相关记录");
                            }
                            refreshLayout.F(false);
                        } else if (data.getErrorCode() == 102) {
                            // For code 102 only o() is called; the page state and rows are left as
                            // they are.
                            refreshLayout.o();
                        } else {
                            // Any other error code shows the error page with the result's message.
                            showPageError(data.getErrorMsg());
                            refreshLayout.F(false);
                        }
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the copy view react; the tapped row is cast to QzRecordsBean and
                // its order number goes to the clipboard as plain text.
                if (view.getId() == R.id.tv_copy) {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", ((WdListBean.QzRecordsBean) adapter.getItem(position)).getOrderNo());
// 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showShort(BaseCommonConstant.Y2);
                }
            }
        });
    }

    /**
     * First load: shows the loader, empties the list and requests with the filters, which are
     * still 0 unless a month was picked.
     */
    @Override
    protected void initData() {
        showPageLoading();
        clearData();
        viewModel.loadWithdraw(true,filterYear,filterMonth);
    }

    /**
     * Empties the adapter's list in place without notifying the adapter, so the rows on screen
     * change only when the adapter is next notified.
     */
    private void clearData() {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.getData().clear();
        }
    }


    /***
     * 选择日期
     */
    private void showDatePicker() {
        //先定义日历
        Calendar calendar = Calendar.getInstance();
        //再定义现在的年、月
        int yy = calendar.get(Calendar.YEAR);//年
        // Calendar months are 0-based, so mm can be used as is when preselecting at the end of
        // this method.
        int mm = calendar.get(Calendar.MONTH);//月
        Date selectDate = calendar.getTime();//获取日期

        // Built first as the earliest selectable moment, January 1 of ten years before the current
        // year at 00:00, then reused below for the preselected date.
        Calendar calend = Calendar.getInstance();
        calend.set(Calendar.YEAR, yy - 10); //设置年
        calend.set(Calendar.MONTH, 0);
        calend.set(Calendar.DATE, 1); //设置一个月的哪一天
        calend.set(Calendar.HOUR_OF_DAY, 0);
        calend.set(Calendar.MINUTE, 0);

        Date startDate = calend.getTime();//获取日期

        DateTimeWheelDialog wheelDialog = new DateTimeWheelDialog(getActivity());
        wheelDialog.setItemVerticalSpace((int) getResources().getDimension(R.dimen.dp_30));
        wheelDialog.show();
        wheelDialog.setTitle("选择时间");

        wheelDialog.configShowUI(1);
        // Both buttons dismiss the dialog themselves before returning false.
        wheelDialog.setCancelButton("取消", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View view, @NonNull Date date) {
                if (wheelDialog != null) {
                    wheelDialog.dismiss();
                }
                return false;
            }
        });
        wheelDialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View view, @NonNull Date date) {
                if (wheelDialog != null) {
                    wheelDialog.dismiss();
                }
                // Both months are converted to 1-based before comparing; picking the fifth month
                // of the current year, when the current month is another one, shows "5月", while a
                // month of an earlier year shows year and month.
                Calendar newCalendar1 = Calendar.getInstance();
                int nowYear = newCalendar1.get(Calendar.YEAR);//获取当前时间的年
                int nowMonth = newCalendar1.get(Calendar.MONTH) + 1;
                newCalendar1.setTime(date);
                int selectYear = newCalendar1.get(Calendar.YEAR);//获取选择的时间的年
                int selectMonth = newCalendar1.get(Calendar.MONTH) + 1;
                if (nowMonth == selectMonth && nowYear == selectYear) {
                    dateTextView.setText("本月");
                } else if (nowYear == selectYear) {
                    dateTextView.setText(selectMonth + "月");
                } else {
                    dateTextView.setText(selectYear + "年" + selectMonth + "月");
                }
                // The filter is stored in the 1-based form computed above.
                filterByDate(selectYear,selectMonth);
                return false;
            }
        });
        wheelDialog.setDateArea(startDate, selectDate, true); //可选范围：十年前一月一日至今

        // Preselects the active filter, or the current year and month when none is set; for
        // example, filterMonth 3 becomes Calendar month 2, the third month.
        if (filterYear > 0) {
            calend.set(Calendar.YEAR, filterYear);
        } else {
            calend.set(Calendar.YEAR, yy); //设置显示时间为现在的时间
        }

        if (filterMonth > 0) {
            calend.set(Calendar.MONTH, filterMonth - 1);
        } else {
            calend.set(Calendar.MONTH, mm);
        }
        calend.set(Calendar.DAY_OF_MONTH, 1);
        calend.set(Calendar.HOUR_OF_DAY, 0);
        calend.set(Calendar.MINUTE, 0);

        wheelDialog.updateSelectedDate(calend.getTime());
        wheelDialog.show();
    }

    /**
     * Stores the new filter, swaps in an empty list so old rows vanish at once, and requests the
     * records with true as the first argument.
     */
    public void filterByDate(int year,int month) {
        filterMonth = month;
        filterYear = year;
        showPageLoading();
        adapter.setNewData(new ArrayList<>());
        viewModel.loadWithdraw(true,filterYear, filterMonth);
    }

    /**
     * Any activity result carrying this request code reloads with the current filters; nothing
     * happens while viewModel is still unset.
     */
    public static int recordRequestCode = 1000;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == recordRequestCode) {
            if (viewModel != null) {
                viewModel.loadWithdraw(true,filterYear,filterMonth);
            }
        }
    }
}
