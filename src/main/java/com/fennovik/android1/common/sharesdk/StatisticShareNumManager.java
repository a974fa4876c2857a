/*
 * Reports shares to the server through one shared instance: reportShare posts the url and summary
 * to the report path and ignores the answer.
 */
package com.fennovik.android1.common.sharesdk;

import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;

import rxhttp.RxHttp;

/**
 * Counts shares: each successful share of a video is reported to the server.
 */
public class StatisticShareNumManager {

    /**
     * The full address is the base url, then url_qiu, then this path.
     */
    private static final String SHARE_REPORT_URL = StringChartEncrypt.url_qiu + "-support/v1/share/report";
    private static final StatisticShareNumManager INSTANCE = new StatisticShareNumManager();

    public static StatisticShareNumManager getInstance() {
        return INSTANCE;
    }

    public void reportShare(String url, String summary) {
        // The response is dropped and errors are only printed, so a failed report is neither
        // retried nor passed to the caller.
        new BaseHttpApi().getApi(RxHttp.w(BaseHttpApi.getBaseUrl() + SHARE_REPORT_URL))
                .a("url", url)
                .a("summary", summary)
                .q(String.class)
                .subscribe(response -> {
                }, Throwable::printStackTrace);
    }
}
