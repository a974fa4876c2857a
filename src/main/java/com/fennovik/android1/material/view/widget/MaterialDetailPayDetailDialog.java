/*
 * Shows one list of MaterialBuy rows. setData replaces the rows and picks the currency unit that
 * every row's price is printed with, and the close text dismisses the dialog.
 */
package com.fennovik.android1.material.view.widget;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.entity.MaterialBuy;

import java.util.List;

/**
 * For the author: who bought his material, what each paid and when.
 */
public class MaterialDetailPayDetailDialog extends Dialog {

    private final BuyAdapter adapter = new BuyAdapter();
    /**
     * Stays at 球钻 until setData picks a unit.
     */
    private String unit = "球钻";

    public MaterialDetailPayDetailDialog(Context context) {
        super(context, R.style.widget_dialog);
        setContentView(R.layout.dialog_material_pay_detail);
        RecyclerView list = findViewById(R.id.rv_pay_detail);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        findViewById(R.id.tv_pay_detail_close).setOnClickListener(v -> dismiss());
    }

    public void setData(List<MaterialBuy> buys, String payType) {
        // payType "1" selects 球票, and any other value, null included, selects 球钻. The unit is set
        // before setNewData, so the rebound rows already use it; for example, price 20 with
        // payType "1" shows 20球票.
        unit = "1".equals(payType) ? "球票" : "球钻";
        adapter.setNewData(buys);
    }

    /**
     * An inner class rather than a static one, so convert reads the dialog's current unit each
     * time it binds a row.
     */
    private class BuyAdapter extends BaseQuickAdapter<MaterialBuy, BaseViewHolder> {
        BuyAdapter() {
            super(R.layout.item_material_pay_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, MaterialBuy item, int position) {
            helper.setText(R.id.tv_buyer_name, item.getNickname())
                    .setText(R.id.tv_buyer_price, item.getPrice() + unit)
                    .setText(R.id.tv_buyer_time, TimeUtil.formatTime(item.getCreatedDate()));
        }
    }
}
