/*
 * Base for hot-match row handlers. It keeps the context that subclasses use, and ItemType pairs a
 * view type number with its layout resource.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;

import androidx.annotation.LayoutRes;

public abstract class HotMatchDataHandler {

    protected Context context;

    public HotMatchDataHandler(Context context) {
        this.context = context;
    }

    static public class ItemType {
        public int type;
        public @LayoutRes
        int layoutRes;

        public ItemType(int type, int layoutRes) {
            this.type = type;
            this.layoutRes = layoutRes;
        }
    }
}
