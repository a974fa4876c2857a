/*
 * Public-field record of one listed event: names, city, logo, prize pool, follow flag, and times
 * as strings.
 */
package com.fennovik.android1.baselib.data;

public class MatchDataItem {

    public String cityName;
    public String cnName;
    public String endTime;
    public String id;
    public int isFollow;
    public String logoUrl;
    public String pricePool;
    public String startTime;
}
