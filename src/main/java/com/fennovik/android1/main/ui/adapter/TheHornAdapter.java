/*
 * Binds TheHornItem entries to item_the_horn rows showing a review state label, the item's content
 * and its creation time. The type string is parsed to an int to choose the label and its colour.
 * The time is reformatted for display only when it parses.
 */
package com.fennovik.android1.main.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.itemdata.TheHornItem;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.main.R;

import java.util.Date;
import java.util.List;

public class TheHornAdapter extends BaseQuickAdapter<TheHornItem, BaseViewHolder> {


    public TheHornAdapter(@Nullable List<TheHornItem> data) {
        super(R.layout.item_the_horn, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TheHornItem item, int position) {
        // A null item returns before any view is touched, so the holder keeps what it showed
        // before.
        if (item == null) {
            return;
        }

        TextView tvHornType = helper.getView(R.id.tv_horn_type);
        TextView tvHornTitle = helper.getView(R.id.tv_horn_title);
        TextView tvHornDate = helper.getView(R.id.tv_horn_date);

        // Type 1 shows 通过 and type 2 shows 拒绝. Any other value, including input that does not
        // parse to 1 or 2, falls to the default 审核中 label.
        switch (StringParser.toInt(item.getType())) {
            case 1:
                tvHornType.setText("通过");
                tvHornType.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.color_77c48f));
                break;
            case 2:
                tvHornType.setText("拒绝");
                tvHornType.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.color_e43232));
                  break;
            default:
                tvHornType.setText("审核中");
                tvHornType.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.color_FEAE2B));
                 break;
        }
        tvHornTitle.setText(item.getContent());
        // The raw string is the fallback: it is shown unchanged when it does not parse as
        // yyyy-MM-dd HH:mm:ss or when the reformat comes back empty. Otherwise only the date
        // separators change, from dashes to slashes.
        String date = item.getCreatedDate();
        Date createDate = TimeUtil.parseDate(date, "yyyy-MM-dd HH:mm:ss");
        if (createDate != null) {
            String format =  TimeUtil.formatDate(createDate, "yyyy/MM/dd HH:mm:ss");
            if (!TextUtils.isEmpty(format)) {
                date = format;
            }
        }
        tvHornDate.setText(date);
    }

}
