/*
 * Builds its whole content in code: a RecyclerView with a vertical LinearLayoutManager and a
 * BaseQuickAdapter that writes each anchor's nickname into Android's built-in simple_list_item_1
 * row. The click listener is fixed at construction, and setData swaps the list the adapter shows.
 */
package com.fennovik.android1.main.anchor.widget;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.anchor.entity.AnchorInfo2;

import java.util.ArrayList;
import java.util.List;

/** Picks one of the anchors showing a reserved match; a tap on a row goes to the listener given. */
public class AnchorReservationSelectDialog extends Dialog {

    private final BaseQuickAdapter<AnchorInfo2, BaseViewHolder> adapter;

    public AnchorReservationSelectDialog(Context context, BaseQuickAdapter.OnItemClickListener listener) {
        super(context);
        // The adapter starts with an empty ArrayList, so the dialog shows no rows until setData is
        // called.
        adapter = new BaseQuickAdapter<AnchorInfo2, BaseViewHolder>(android.R.layout.simple_list_item_1, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, AnchorInfo2 item, int position) {
                helper.setText(android.R.id.text1, item.getNickname());
            }
        };
        adapter.setOnItemClickListener(listener);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        setContentView(list);
    }

    /** The anchors to pick from. */
    public void setData(List<AnchorInfo2> anchors) {
        adapter.setNewData(anchors);
    }
}
