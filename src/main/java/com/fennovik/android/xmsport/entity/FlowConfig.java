/*
 * Public fields filled from the flow-config response; MainHttpApi.getFlowConfig copies each one
 * into SpUtil.
 */
package com.fennovik.android.xmsport.entity;

public class FlowConfig {

    //	当前节流配置开关（true：开启节流   false：非节流）
    public boolean clientLiveSourceBandwidthReportOpen;
    //   节流上报间隔（分钟）
    public int     clientLiveSourceBandwidthReportNaturalMinutes;
    //主播粉丝数开关(1.后台显示, 其它为不显示)
    public int     anchorFansCountShow = 0;

}
