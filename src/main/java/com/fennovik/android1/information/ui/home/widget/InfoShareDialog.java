/*
 * Shows a bottom sheet with a four-column grid of share entries and a cancel button. onCreate sets
 * the layout, then configures the window: closes on an outside tap, sits at the bottom, fills the
 * width and uses the dialog_bottom animation. Then initViews builds the entries, attaches the
 * adapter and binds the listeners. A tap on an entry's root view shows a toast chosen by the
 * entry's id, and cancel dismisses the dialog.
 */
package com.fennovik.android1.information.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.home.adapter.InfoShareAdapter;
import com.fennovik.android1.information.ui.home.bean.InfoShareBean;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class InfoShareDialog extends Dialog {
    private TextView cancelView;
    private Context context;
    private InfoShareAdapter shareAdapter;

    /**
     * Must run after initViews has assigned shareAdapter and cancelView, because both are
     * dereferenced here.
     */
    private void bindListeners() {
        shareAdapter.setOnItemChildClickListener((adapter, view, position) -> onShareItemChildClick(adapter, view, position));
        cancelView.setOnClickListener(this::onCancelClick);
    }

    private List<InfoShareBean> buildShareList() {
        List<InfoShareBean> data = new ArrayList<>();
        // Creates ids 1 to 5, which are the keys the click switch reads; id 5 has no case of its
        // own and falls to default.
        for (int i = 1; i <= 5; i++) {
            InfoShareBean share = new InfoShareBean();
            share.setId(i);
            data.add(share);
        }
        return data;
    }

    private void initViews() {
        RecyclerView recyclerView = findViewById(R.id.rv_share_item_info);
        cancelView = findViewById(R.id.tv_cancel_info_share);
        // With four columns, the fifth entry wraps onto a second row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        List<InfoShareBean> data = buildShareList();
        shareAdapter = new InfoShareAdapter(data);
        recyclerView.setAdapter(shareAdapter);
        bindListeners();
    }

    private void onShareItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // Only clicks on the entry's root view react; any other child click reported by the
        // adapter is ignored.
        if(id == R.id.ll_share_root_view){
            Object object = adapter.getItem(position);
            // The instanceof check also skips a null item, so an unexpected position does nothing.
            if(object instanceof InfoShareBean){
                InfoShareBean shareBean = (InfoShareBean)object;
                int shareId = shareBean.getId();
                switch (shareId){
                    case 1:
                        ToastUtils.show(context, AppUtils.getString(R.string.u_g), 0);
                        break;
                    case 2:
                        ToastUtils.show(context, AppUtils.getString(R.string.u_5), 0);
                        break;
                    case 3:
                        ToastUtils.show(context, AppUtils.getString(R.string.u_p), 0);
                        break;
                    case 4:
                        ToastUtils.show(context, AppUtils.getString(R.string.u_z), 0);
                        break;
                    default:
                        ToastUtils.show(context, AppUtils.getString(R.string.u_2), 0);
                        break;
                }
            }
        }
    }


    /**
     * Only stores the context. Views are looked up later in onCreate, which runs when the dialog
     * is first shown.
     */
    public InfoShareDialog(Context context) {
        super(context, R.style.common_dialog);
        this.context = context;
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_c);
        // Any exception in the window setup is printed and skips initViews, leaving the grid
        // without an adapter and cancel without a listener.
        try {
            //设置触摸dialog外围是否自动关闭dialog,默认为true
            this.setCanceledOnTouchOutside(true);
            Window window = getWindow();
            WindowManager.LayoutParams param = window.getAttributes();
            param.gravity = Gravity.BOTTOM;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(param);
            window.setWindowAnimations(R.style.dialog_bottom);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
