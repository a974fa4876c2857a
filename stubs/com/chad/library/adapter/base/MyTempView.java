// Stand-in for the BaseRecyclerViewAdapterHelper fork's MyTempView: the empty, zero-height row
// that BaseQuickAdapter2 / BaseMultiItemQuickAdapter2 show for an item they have no layout for.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class MyTempView extends View {

    public MyTempView(Context context) {
        super(context);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }
}
