/*
 * Loads betting records in pages of five over a window of days ending today, and cancels orders.
 * refreshRecords resets to page 1, records the page count and publishes to recordData.
 * loadNextPage requests the next page into moreRecordData while pageNum is below that count.
 * pageNum and totalPages are shared by both loaders, so a successful refresh has to come first.
 * Each loaded record that has a match is marked "1" if its match time is still ahead and "2"
 * otherwise.
 */
package com.fennovik.android1.main.vm;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.data.entity.BtingInfo;
import com.fennovik.android1.baselib.data.live.data.entity.Match;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rxhttp.wrapper.entity.PageList;

public class GsRecordVM extends BaseViewModel {
    private final LiveHttpApi api = new LiveHttpApi();

    public LiveDataWrap<PageList<BtingInfo>> recordData = new LiveDataWrap<>();
    public LiveDataWrap<PageList<BtingInfo>> moreRecordData = new LiveDataWrap<>();

    public LiveDataWrap<String> cancelResult = new LiveDataWrap<>();

    /**
     * dateFormat builds the day-only request bounds, and dateTimeFormat parses match times that
     * include seconds.
     */
    private final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private final SimpleDateFormat dateTimeFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * The shared calendar is reset with setTime before each use, so day offsets from earlier calls
     * do not add up.
     */
    private final Calendar calendar = Calendar.getInstance();
    private int pageNum = 1;
    private final String pageSize = "5";
    /**
     * totalPages stays 0 until a refresh succeeds, so loadNextPage returns false before that.
     */
    private int totalPages = 0;

    public GsRecordVM(@NonNull Application application) {
        super(application);
    }

    public void cancelOrder(String orderId) {
        api.cancelBting(orderId, new LifecycleCallback<Object>(getOwner()) {
            @Override
            public void onSuccess(Object data) {
                // Success carries an empty string, so observers only tell success from error.
                cancelResult.setSuccess("");
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                cancelResult.setError(code, errorMsg);
            }
        });
    }

    public boolean loadNextPage(int range, String matchStatus) {
        // For example, with totalPages 3 and pageNum 1, page 2 is requested. Once pageNum reaches
        // 3, the method returns false and sends nothing. pageNum advances before the request, so
        // successive calls ask for successive pages.
        if (totalPages > pageNum) {
            pageNum++;
        } else {
            return false;
        }
        String endTime = dateFormat.format(new Date());
        calendar.setTime(new Date());
        // range counts days back from today: a range of 7 sets the start 7 days earlier, and both
        // bounds are formatted as yyyy-MM-dd.
        calendar.add(Calendar.DATE, -range);
        Date startDate = calendar.getTime();
        String startTime = dateFormat.format(startDate);
        Map map = new HashMap<>();
        map.put("endTime", endTime);
        map.put("startTime", startTime);
        map.put(StringChartEncrypt.st + "Status", matchStatus);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", pageSize);
        // requestedPage captures this request's page, so onFailed rolls pageNum back only if no
        // later call has moved it on.
        final int requestedPage = pageNum;
        api.getBtingList(map, new LifecycleCallback<PageList<BtingInfo>>(getOwner()) {
            @Override
            public void onSuccess(PageList<BtingInfo> data) {
                Date now = new Date();
                for (BtingInfo btingInfo : data.a()) {
                    try {
                        if (btingInfo.getMatch() != null) {
                            Match match = btingInfo.getMatch();
                            // A match time that fails to parse throws, is logged, and leaves that
                            // record's status as received, and the loop moves on to the next
                            // record.
                            Date matchDate = dateTimeFormat.parse(match.getMatchTime());
                            // The match time is compared with the device time when the response
                            // arrives. A match timed exactly now counts as started, because
                            // before() returns false.
                            if (now.before(matchDate)) {
                                btingInfo.setMatchStatus("1"); // 没开始
                            } else {
                                btingInfo.setMatchStatus("2"); // 已开始
                            }
                        }
                    } catch (Exception e) {
                        Log.e("GsRecordVM", "onSuccess: ", e);
                    }
                }
                moreRecordData.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // For example, if page 2 fails while pageNum is still 2, pageNum drops back to 1
                // and the next call retries page 2.
                if (pageNum == requestedPage) {
                    pageNum--;
                }
                recordData.setError(code, errorMsg);
            }
        });
        // true only means a request was sent, not that it succeeded.
        return true;
    }

    public void refreshRecords(int range, String matchStatus) {
        // totalPages changes only on success, so a failed refresh keeps the old count while
        // pageNum is back at 1.
        pageNum = 1;
        String endTime = dateFormat.format(new Date());
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, -range);
        Date startDate = calendar.getTime();
        String startTime = dateFormat.format(startDate);
        Map map = new HashMap<>();
        map.put("endTime", endTime);
        map.put("startTime", startTime);
        map.put(StringChartEncrypt.st + "Status", matchStatus);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", pageSize);

        api.getBtingList(map, new LifecycleCallback<PageList<BtingInfo>>(getOwner()) {
            @Override
            public void onSuccess(PageList<BtingInfo> data) {
                // The page count stored here is the limit that loadNextPage compares pageNum
                // against.
                totalPages = data.c();
                Date now = new Date();
                for (BtingInfo btingInfo : data.a()) {
                    try {
                        if (btingInfo.getMatch() != null) {
                            Match match = btingInfo.getMatch();
                            Date matchDate = dateTimeFormat.parse(match.getMatchTime());
                            if (now.before(matchDate)) {
                                btingInfo.setMatchStatus("1"); // 没开始
                            } else {
                                btingInfo.setMatchStatus("2"); // 已开始
                            }
                        }
                    } catch (Exception e) {
                        Log.e("GsRecordVM", "onSuccess: ", e);
                    }
                }
                recordData.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                recordData.setError(code, errorMsg);
            }
        });
    }
}
