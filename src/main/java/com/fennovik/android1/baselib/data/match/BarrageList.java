/*
 * Wraps the list of barrage props from a reply, read through getProps.
 */
package com.fennovik.android1.baselib.data.match;

import java.util.List;

public class BarrageList {
    private List<LivePackData> props;

    public List<LivePackData> getProps() {
        return props;
    }
}
