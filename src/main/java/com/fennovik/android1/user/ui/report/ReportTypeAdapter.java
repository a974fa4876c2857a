/*
 * Renders report catalog items as selectable rows. Each item's status flag picks the row
 * background, and clearSelection resets every flag so the whole list redraws as unselected.
 */
package com.fennovik.android1.user.ui.report;

import android.os.Build;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.CatalogListBean;

import java.util.List;

public class ReportTypeAdapter extends BaseQuickAdapter<CatalogListBean.CatalogListItemBean, BaseViewHolder> {

    public ReportTypeAdapter() {
        super(R.layout.z_0r);
    }

    /**
     * Sets the status flag to false on every item in the adapter's own list. It then calls
     * notifyDataSetChanged so convert runs again for each visible row and shows the unselected
     * background.
     */
    public void clearSelection() {
        List<CatalogListBean.CatalogListItemBean> data = getData();
        for (int i = 0; i < data.size(); i++)
            data.get(i).setStatus(false);
        notifyDataSetChanged();
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, CatalogListBean.CatalogListItemBean item, int position) {
        LinearLayout llContent = helper.getView(R.id.llContent);
        TextView tvReportType = helper.getView(R.id.tvReportType);
        // Items whose status is true get one background drawable and all others get the second
        // one. The catalog name is bound in both cases.
        if (item.isStatus()) {
            llContent.setBackgroundResource(R.drawable.t_uw);
            tvReportType.setTextColor(AppUtils.getColor(R.color.skin_B6BFCE_66FFFFFF));
        } else {
            llContent.setBackgroundResource(R.drawable.t_ub);
            tvReportType.setTextColor(AppUtils.getColor(R.color.skin_B6BFCE_66FFFFFF));
        }
        tvReportType.setText(item.getCatalogName());
    }


}
