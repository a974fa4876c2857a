/*
 * Reuses the parent anchor row binding and changes only the enter button's label: a type of "1"
 * shows "去看看", and any other type shows "进入".
 */
package com.fennovik.android1.main.anchor.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.fennovik.android1.main.R;

import java.util.List;

public class AnchorReservationSelectAdapter extends AnchorSelectAdapter {
    public AnchorReservationSelectAdapter(@Nullable List<AnchorInfo2> data, String type) {
        super(data, type);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorInfo2 item, int position) {
        // The parent binds first, so the label set here overrides whatever it wrote.
        super.convert(helper, item, position);
        if ("1".equals(type)) {
            helper.setText(R.id.tv_enter, "去看看");
        } else {
            helper.setText(R.id.tv_enter, "进入");
        }

    }
}
