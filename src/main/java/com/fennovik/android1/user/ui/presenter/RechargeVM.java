/*
 * Loads paged recharge and withdrawal records and turns each response into a LiveDataResult posted
 * to rechargeList or withdrawList. Both loaders share one parameter map, one page counter and one
 * refreshing flag, so the page counter carries over between the two lists unless init is true.
 * Each callback clears refreshing when it finishes, whether the request succeeds or fails.
 */
package com.fennovik.android1.user.ui.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.user.data.UserHttpApi;
import com.fennovik.android1.user.data.WallRechargeData;
import com.fennovik.android1.user.data.WdListBean;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeVM extends BaseViewModel {
    public LiveDataWrap<List<WallRechargeData.RecordsBean>> rechargeList = new LiveDataWrap<>();
    public LiveDataWrap<List<WdListBean.QzRecordsBean>> withdrawList = new LiveDataWrap<>();
    /**
     * One map is reused for every request. applyPaging overwrites pageNum and pageSize on each
     * call, and loadRecharge and loadWithdraw clear it first.
     */
    private Map<String, String> params = new HashMap<>();
    private UserHttpApi userApi = new UserHttpApi();

    /**
     * Next page to request: reset to 1 by an init call and advanced by one after each non-empty
     * page.
     */
    private int pageNum = 1;
    private int pageSize = 15;

    private boolean hasNext = false;
    /**
     * True from an init call until its callback runs; it decides between codes 100 or 101 and code
     * 102.
     */
    private boolean refreshing = false;

    public RechargeVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Writes into the field map, which is the same map loadWithdraw passes in. Parts are not
     * zero-padded, so month 3 appears as "3". For the current month of the current year, endTime
     * stops at today; otherwise it is the month's last day.
     */
    private void fillTimeRange(Map<String, String> params, int year, int month) {
        TimeUtils timeUtils = TimeUtils.INSTANCE;
        int currentMonth = timeUtils.getMonth(new Date());

        String startTime = year + "-" + month + "-" + 1;
        this.params.put("startTime", startTime);
        // Month and year must both match; the same month number in another year takes the last-day
        // branch.
        if (currentMonth == month && Calendar.getInstance().get(Calendar.YEAR) == year) {
            String endTime = year + "-" + month + "-" + timeUtils.getDayOfMonth(new Date());
            this.params.put("endTime", endTime);
        } else {
            //该月的最后一天
            String endTime = timeUtils.getLastDayOfMonth(year, month);
            this.params.put("endTime", endTime);
        }
    }

    public void loadRecharge(boolean init) {
        params.clear();
        applyPaging(init);
        onScopeStart(userApi.getWallRecharge(params, new ApiCallback<WallRechargeData>() {
            @Override
            public void onSuccess(WallRechargeData data) {
                LiveDataResult<List<WallRechargeData.RecordsBean>> result = new LiveDataResult<>();
                if (data != null) {
                    WallRechargeData.WalletFlowVOIPageBean walletFlowVOIPage = data.getWalletFlowVOIPage();
                    if (walletFlowVOIPage != null && walletFlowVOIPage.getRecords() != null && !walletFlowVOIPage.getRecords().isEmpty()) {
                        // Example: on page 1 with getTotal of 3, hasNext becomes 1 < 3, which is
                        // true, and pageNum moves to 2 for the next call.
                        hasNext = pageNum < walletFlowVOIPage.getTotal();
                        pageNum++;
                        result.setData(walletFlowVOIPage.getRecords());
                        if (refreshing) {
                            // A page received during a refresh carries code 100 alongside its
                            // data; a load-more page sets no code here.
                            result.setErrorCode(100);
                        }
                    } else {
                        // An empty page still counts as a success but gets code 101 after a
                        // refresh or 102 on a load-more. pageNum is left unchanged.
                        result.setSuccessed(true);
                        if (refreshing) {
                            result.setError(101, "暂无数据");
                        } else {
                            result.setError(102, "暂无更多数据");
                        }
                    }
                } else {
                    result.setSuccessed(true);
                    if (refreshing) {
                        result.setError(101, "暂无数据");
                    } else {
                        result.setError(102, "暂无更多数据");
                    }
                }
                rechargeList.setValue(result);
                refreshing = false;
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<WallRechargeData.RecordsBean>> result = new LiveDataResult<>();
                // A failure leaves pageNum unchanged, so the next non-init call asks for the same
                // page again.
                result.setError(code, TextUtils.isEmpty(msg) ? "网络异常" : msg);
                rechargeList.setValue(result);
                refreshing = false;
            }
        }));
    }

    public void loadWithdraw(boolean init, int year, int month) {
        params.clear();
        applyPaging(init);
        // The time range is added only when both year and month are positive; otherwise the
        // request carries paging alone.
        if (year > 0 && month > 0) {
            fillTimeRange(params, year, month);
        }
        onScopeStart(userApi.getWdList(params, new ApiCallback<WdListBean>() {
            @Override
            public void onSuccess(WdListBean data) {
                LiveDataResult<List<WdListBean.QzRecordsBean>> result = new LiveDataResult<>();
                if (data != null) {
                    if (data.getRecords() != null && !data.getRecords().isEmpty()) {
                        // Unlike recharge, pageNum is first reset to the page the server reports
                        // and then advanced. Example: a reply for page 2 of 5 gives hasNext true
                        // and pageNum 3.
                        pageNum = data.getPageNum();
                        hasNext = pageNum < data.getTotalPage();
                        pageNum++;
                        result.setData(data.getRecords());
                        if (refreshing) {
                            result.setErrorCode(100);
                        }
                    } else {
                        result.setSuccessed(true);
                        if (refreshing) {
                            result.setError(101, "暂无数据");
                        } else {
                            result.setError(102, "暂无更多数据");
                        }
                    }
                } else {
                    result.setSuccessed(true);
                    if (refreshing) {
                        result.setError(101, "暂无数据");
                    } else {
                        result.setError(102, "暂无更多数据");
                    }
                }
                withdrawList.setValue(result);
                refreshing = false;
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<WdListBean.QzRecordsBean>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(msg) ? "网络异常" : msg);
                withdrawList.setValue(result);
                refreshing = false;
            }
        }));
    }

    /**
     * Example: applyPaging(true) sets pageNum to 1 and turns on refreshing, then writes pageNum
     * "1" and pageSize "15". applyPaging(false) writes the current pageNum and leaves refreshing
     * untouched.
     */
    public void applyPaging(boolean init) {
        if (init) {
            pageNum = 1;
            refreshing = true;
        }
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
    }
}
