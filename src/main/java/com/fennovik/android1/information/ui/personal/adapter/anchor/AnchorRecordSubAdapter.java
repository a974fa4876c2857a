/*
 * Draws one record card: start time, title, thumbnail with a placeholder, browse and barrage
 * counts, and total duration. Text fields from the bean are parsed and reformatted before display,
 * and bad or empty times fall back to zeros.
 */
package com.fennovik.android1.information.ui.personal.adapter.anchor;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.anchor.AnchorRecordBean;
import com.fennovik.android1.baselib.utils.DateUtil;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.NumberFormat;
import com.fennovik.android1.information.R;

import java.util.List;

public class AnchorRecordSubAdapter extends BaseQuickAdapter<AnchorRecordBean, BaseViewHolder> {
    private Context context;

    public AnchorRecordSubAdapter(Context context, List<AnchorRecordBean> data) {
        super(R.layout.z_q0, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, AnchorRecordBean item, int position) {
        // A null item leaves the recycled row showing whatever it was bound to before.
        if (item == null) {
            return;
        }
        holder.setText(R.id.tv_time, formatOpenTime(item.getOpenDate()));
        holder.setText(R.id.tv_title, item.getLiveTitle());
        ImageView ivThumb = holder.getView(R.id.iv_thumb);
        ImgLoadUtil.loadImageWithPlaceholder(context, item.getRecordImg(), ivThumb, R.mipmap.liebiao_bg);
        // Both counts arrive as strings, are parsed to int, and are then shortened by formatWan.
        holder.setText(R.id.tv_browser, NumberFormat.formatWan(StringParser.parseInt(item.getBrowseNum())));
        holder.setText(R.id.tv_danmu, NumberFormat.formatWan(StringParser.parseInt(item.getBarrageCount())));
        holder.setText(R.id.tv_duration, formatDuration(item.getTotalTime()));
    }


    /**
     * The total time is read as milliseconds and split into hours, minutes and seconds, and any
     * leftover milliseconds are dropped. For example, 3725000 ms gives h=1, leaves 125000, then
     * m=2, leaves 5000, then s=5, so the result is "01:02:05". Hours are not wrapped at 24, so 100
     * or more hours gives three digits.
     */
    private String formatDuration(String totalTime) {
        long l = StringParser.parseLong(totalTime);
        long h = l / (1000 * 60 * 60);
        l = l - 1000 * 60 * 60 * h;
        long m = l / (1000 * 60);
        l = l - 1000 * 60 * m;
        long s = l / 1000;
        StringBuilder builder = new StringBuilder();
        builder.append((h < 10 ? "0" : "") + h);
        builder.append(":");
        builder.append((m < 10 ? "0" : "") + m);
        builder.append(":");
        builder.append((s < 10 ? "0" : "") + s);
        return builder.toString();
    }


    /**
     * Reduces a value in "yyyy-MM-dd HH:mm:ss" form to its HH:mm part. It returns "00:00" when the
     * input is empty, when parsing yields 0, or when formatting yields an empty string.
     */
    private String formatOpenTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "00:00";
        }
        long t = DateUtil.parseToMillis(time, "yyyy-MM-dd HH:mm:ss");
        if (t == 0) {
            return "00:00";
        }
        String format = DateUtil.formatMillis(t, "HH:mm");
        if (TextUtils.isEmpty(format)) {
            return "00:00";
        }
        return format;
    }
}
