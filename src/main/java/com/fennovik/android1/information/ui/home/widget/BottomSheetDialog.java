/*
 * Shows a list of items in a dialog pinned to the bottom of the window, with a cancel entry below.
 * onCreate sets the window gravity, full width and animation, then initViews builds the list from
 * createItems, attaches the adapter and binds the click handlers. Tapping an item row passes its
 * ItemBean to the registered listener, and any child tap or the cancel view dismisses the dialog.
 * The views and adapter exist only once the dialog has been created, but the listener is read at
 * click time, so it can be set before or after showing.
 */
package com.fennovik.android1.information.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.information.R;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetDialog extends Dialog {

    private BottomSheetAdapter adapter;

    private Context context;

    private BottomSheetItemClickListener itemClickListener;

    public void setItemClickListener(BottomSheetItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private TextView cancelView;

    private void bindListeners() {
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    /**
     * Plain holder for one list entry: id is the position as text and title is the shown label.
     */
    public static class ItemBean {
        public String id;
        public String title;
    }

    /**
     * The loop bound of 1 yields exactly one item, with id "0" and a title taken from a string
     * resource.
     */
    public static List<ItemBean> createItems() {
        List<ItemBean> list = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            ItemBean item = new ItemBean();
            item.id = String.valueOf(i);
            if (i == 0) {
                item.title = AppUtils.getString(R.string.u_m);
            } else if (i == 1) {
                item.title = AppUtils.getString(R.string.s_y);
            }
            list.add(item);
        }
        return list;
    }

    private void initViews() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_share_item_info);
        cancelView = (TextView) findViewById(R.id.tv_cancel_info_share);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<ItemBean> list = createItems();
        adapter = new BottomSheetAdapter(list);
        recyclerView.setAdapter(adapter);
        bindListeners();
    }

    /**
     * A tap on the row root forwards the item only if it is an ItemBean and a listener is set;
     * dismiss runs for every child tap regardless.
     */
    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (view.getId() == R.id.ll_share_root_view) {
            Object o = baseQuickAdapter.getItem(position);
            if (o instanceof ItemBean) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick((ItemBean) o);
                }
            }
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public interface BottomSheetItemClickListener {
        void onItemClick(ItemBean itemBean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_h);
        // Exceptions from window setup or view binding are printed, not thrown, so the remaining
        // steps in the block are skipped and the dialog still appears.
        try {
            // Touching outside closes the sheet.
            setCanceledOnTouchOutside(true);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.dialog_bottom);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Uses the common dialog theme; the context is kept for the list's layout manager.
     */
    public BottomSheetDialog(Context context) {
        super(context, R.style.common_dialog);
        this.context = context;
    }

}
