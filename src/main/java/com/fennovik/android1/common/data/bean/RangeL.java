/*
 * A pair of long bounds, x then y. LiveVideo.Range uses them as kbps tiers, such as 501 to 1000.
 */
package com.fennovik.android1.common.data.bean;

public class RangeL {
    public long x;
    public long y;

    public RangeL(long x, long y) {
        this.x = x;
        this.y = y;
    }
}
