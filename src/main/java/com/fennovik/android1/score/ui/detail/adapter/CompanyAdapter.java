/*
 * Fills one row per CusDataBean with its head letter, name, district and an optional
 * main-organization label, plus an edit icon whose selected state mirrors the bean. Taps on that
 * icon are registered as child clicks, so handling them is left to the adapter's child-click
 * listener.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.entity.CusDataBean;
import com.fennovik.android1.score.R;

import java.util.List;

public class CompanyAdapter extends BaseQuickAdapter<CusDataBean, BaseViewHolder> {
    public CompanyAdapter(@Nullable List<CusDataBean> data) {
        super(R.layout.z_m6,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CusDataBean helper, int position) {
        String mainOrg = helper.getMainOrg();
        String headLetter = helper.getHeadLetter();
        holder.setVisibleGone(R.id.tv_line,helper.isLast());
        holder.setText(R.id.tv_num, headLetter);
        holder.setText(R.id.tv_book, helper.getCnName());
        holder.setText(R.id.tv_nation, helper.getDistrict());
        holder.setText(R.id.tv_type, mainOrg);
        // An empty main organization hides the type label instead of showing blank text.
        holder.setVisible(R.id.tv_type, !TextUtils.isEmpty(mainOrg));
        ImageView editView = holder.getView(R.id.iv_edit);
        editView.setSelected(helper.isSelected());
        // Only the edit icon is registered for child clicks; the row itself gets no click handler
        // here.
        holder.addOnClickListener(R.id.iv_edit);
    }
}
