/*
 * A Selector whose clicks are filtered: tapping the child that is already selected does nothing,
 * tapping a child whose index is listed in canSelectItems shows a toast and stops there, and any
 * other tap goes on to Selector.onClick. The list starts empty, so every position is accepted
 * until setCanSelectItems supplies one.
 */
package com.fennovik.android1.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.widget.Selector;
import com.fennovik.android1.information.R;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MaterialPriceSelector extends Selector {

    private List<Integer> canSelectItems = new ArrayList<>();

    public MaterialPriceSelector(Context context) {
        this(context, null);
    }

    @Override
    public void onClick(View v) {
        // indexOfChild gives -1 when v is not a direct child, and -1 matches no listed position.
        int position = indexOfChild(v);
        View currentView = getChildAt(getCurrentSelected());
        if (currentView != null && v == currentView) {
            return;
        }
        if (canSelectItems != null && !canSelectItems.isEmpty()) {
            int loop;
            for (loop = 0; loop < canSelectItems.size(); loop++) {
                // The Integer entry is unboxed before comparing, so position 2 matches any entry
                // holding the value 2.
                if (position == canSelectItems.get(loop)) {
                    ToastUtils.show(AppUtils.getString(R.string.j_f));
                    return;
                }
            }
        }
        super.onClick(v);
    }

    /**
     * Keeps the given reference. Passing null or an empty list turns the filter off, because
     * onClick skips the check in both cases.
     */
    public void setCanSelectItems(List<Integer> canSelectItems) {
        this.canSelectItems = canSelectItems;
    }

    public MaterialPriceSelector(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialPriceSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
