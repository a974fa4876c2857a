/*
 * Wraps a list of ColorList entries; the nested ColorList type declares no fields.
 */
package com.fennovik.android1.baselib.data.match;

import java.util.List;

public class ChatTxtColor {
    private List<ChatTxtColor.ColorList> list;

    public List<ChatTxtColor.ColorList> getList() {
        return list;
    }

    public static class ColorList {


    }
}
