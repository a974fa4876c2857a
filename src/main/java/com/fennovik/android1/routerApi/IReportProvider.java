/*
 * ARouter service contract for reporting page views from an Activity and keyed events with a
 * numeric report type.
 */
package com.fennovik.android1.routerApi;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IReportProvider extends IProvider {
    void reportPage(Activity activity);

    /**
     * 上报事件
     */
    void reportEvent(String eventKey, int reportType);

    void onDestroy();
}
