/*
 * Lists anchors for selection in a single layout. The action button's text is set from the
 * adapter's type string, and each row shows the anchor's avatar, nickname and system description.
 * Null items are skipped.
 */
package com.fennovik.android1.main.anchor.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.main.R;

import java.util.List;

public class AnchorSelectAdapter extends BaseQuickAdapter<AnchorInfo2, BaseViewHolder> {

    /**
     * Read on every bind. setType does not refresh the list, so a new type reaches a row only when
     * that row is rebound.
     */
    protected String type;

    public AnchorSelectAdapter(@Nullable List<AnchorInfo2> data, String type) {
        super(R.layout.k_w, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorInfo2 item, int i) {
        if (item == null) {
            return;
        }

        // Type "3" labels the button 回放. Any other value, including null, labels it 进入, because
        // the constant is the receiver of equals.
        if ("3".equals(type)) {
            helper.setText(R.id.tv_enter, "回放");
        } else {
            helper.setText(R.id.tv_enter, "进入");
        }

        ImgLoadUtil.loadDefaultImage(mContext, item.getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor));

        helper.setText(R.id.tv_name, item.getNickname());

        String desc = item.getSystemDesc();

        // A null or empty description is replaced with 暂无公告.
        if (TextUtils.isEmpty(desc)) {
            desc = "暂无公告";
        }

        helper.setText(R.id.tv_desc, desc);
    }

    public void setType(String type) {
        this.type = type;
    }
}
