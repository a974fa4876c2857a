/*
 * Shows a list of LuckyBox entries as a four-column grid in a full-width, bottom-anchored,
 * undimmed dialog. Data and the click listener may be supplied before or after the dialog is first
 * shown: until onCreate builds the adapter they wait in fields, and afterwards they go straight to
 * the adapter. Callers open it with showBoxes and can then call refreshCountdown per tick to
 * rewrite one cell's countdown text without rebinding the whole list. Most steps print and swallow
 * exceptions instead of passing them to the caller.
 */
package com.fennovik.android1.main.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.data.live.data.entity.LuckyBox;
import com.fennovik.android1.baselib.utils.DateUtil;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.main.R;

import java.util.ArrayList;
import java.util.List;

public class LuckyBoxDialog extends Dialog {
    private Context context;
    private RecyclerView recyclerView;
    private LuckyBoxAdapter adapter;
    /**
     * Holds the list only until the adapter exists; after that setBoxes hands new lists to the
     * adapter and this field is not updated.
     */
    private List<LuckyBox> boxes;
    private BaseQuickAdapter.OnItemClickListener itemClickListener;

    public LuckyBoxDialog(@NonNull Activity context) {
        super(context, R.style.common_dialog);
        this.context = context;
    }

    /**
     * Runs from onCreate after setContentView, so the rv_share_item_info view must be present in
     * layout v_y.
     */
    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_share_item_info);
        final GridLayoutManager lm = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(lm);
        // Keeps the adapter from being built on a null list when no data was set before the first
        // show.
        if (boxes == null) {
            boxes = new ArrayList<>();
        }
        adapter = new LuckyBoxAdapter(boxes);
        if (itemClickListener != null) {
            adapter.setOnItemClickListener(itemClickListener);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * setBoxes runs before show, so on a first call the list is stored in the field and picked up
     * when show triggers onCreate.
     */
    public void showBoxes(List<LuckyBox> boxes) {
        setBoxes(boxes);
        show();
    }

    /**
     * Position p indexes the adapter data; if no view is found for p nothing changes, and an
     * out-of-range p throws and is printed instead of reaching the caller.
     */
    public void refreshCountdown(int p) {
        try {
            if (adapter != null) {
                TextView tv = (TextView) adapter.getViewByPosition(recyclerView, p, R.id.tv_box);
                if (tv != null) {
                    tv.setText(DateUtil.format(StringParser.toLong(adapter.getData().get(p).getOpenTime()), "mm:ss"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBoxes(List<LuckyBox> boxes) {
        try {
            if (boxes == null) {
                boxes = new ArrayList<>();
            }
            // Before onCreate the adapter is null, so the list is kept for initRecyclerView.
            if (adapter == null) {
                this.boxes = boxes;
            } else {
                adapter.setNewData(boxes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v_y);

        try {
            setCanceledOnTouchOutside(true);
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Anchors the dialog to the bottom at full width with no dimming behind it;
            // dialog_bottom supplies its window animations.
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.dimAmount = 0;
            window.setAttributes(layoutParams);

            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.dialog_bottom);

            initRecyclerView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works in either order relative to showing: the listener is kept for initRecyclerView and
     * also applied at once if the adapter already exists.
     */
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        if (adapter != null) {
            adapter.setOnItemClickListener(itemClickListener);
        }
    }
}
