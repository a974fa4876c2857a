/*
 * Lists community ban records. Each row shows the ban time, reformatted from yyyy-MM-dd HH:mm:ss
 * to yyyy-MM-dd HH:mm, and the ban length in days followed by the suffix 天.
 */
package com.fennovik.android1.information.ui.community.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.community.data.CommunityBlockBean;

import java.util.List;

public class CommunityBlockHistoryAdapter extends BaseQuickAdapter<CommunityBlockBean, BaseViewHolder> {

    public CommunityBlockHistoryAdapter(@Nullable List<CommunityBlockBean> data) {
        super(R.layout.z_8p, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityBlockBean item, int position) {
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvDuration = helper.getView(R.id.tvDuration);
        try {
            // Parsing and reformatting drop the seconds, so a value with seconds is shown only to
            // the minute.
            tvTime.setText(TimeUtil.formatDate(TimeUtil.parseDate("yyyy-MM-dd HH:mm:ss",item.getBannedTime()),"yyyy-MM-dd HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
            tvTime.setText(item.getBannedTime());
        }

        tvDuration.setText(item.getDayNum() + "天");
    }
}
