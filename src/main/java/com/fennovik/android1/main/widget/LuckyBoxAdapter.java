/*
 * Binds each LuckyBox into a grid cell made of one image and one label, choosing text, colours,
 * background and image scale from the box's open status. Status "1" shows the box's content,
 * status "2" shows an open-prompt label, and any other status shows either a mm:ss countdown for
 * the box flagged as next or a waiting label. The box flagged as last gets its own artwork in the
 * latter two cases. Because cells are recycled, each branch sets scale, text colour and background
 * itself instead of relying on what the layout started with.
 */
package com.fennovik.android1.main.widget;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.entity.LuckyBox;
import com.fennovik.android1.baselib.utils.DateUtil;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.main.R;

import java.util.List;

public class LuckyBoxAdapter extends BaseQuickAdapter<LuckyBox, BaseViewHolder> {

    public LuckyBoxAdapter(@Nullable List<LuckyBox> data) {
        // Every cell inflates R.layout.y_e, which must contain the iv_box and tv_box views looked
        // up in convert.
        super(R.layout.y_e, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyBox item, int p) {
        // A null entry returns early, leaving the recycled cell showing whatever it was last bound
        // to.
        if (item == null) {
            return;
        }

        ImageView iv = helper.getView(R.id.iv_box);
        TextView tv = helper.getView(R.id.tv_box);
        String openStatus = item.getOpenStatus();
        if ("1".equals(openStatus)) {
            String type = item.getType();
            // Types "2" and "3" show the box's own name and remote image at normal scale; any
            // other type shows its price followed by a fixed suffix over the bundled z_vr
            // drawable, enlarged 1.5 times.
            if ("2".equals(type) || "3".equals(type)) {
                tv.setText(item.getName());
                ImgLoadUtil.loadImage(mContext, item.getImgUrl(), iv);
                iv.setScaleX(1f);
                iv.setScaleY(1f);
            } else {
                iv.setScaleY(1.5f);
                iv.setScaleX(1.5f);
                tv.setText(item.getPrice()+"球票");
                iv.setImageResource(R.drawable.z_vr);
            }
            // Truncation applies to whichever text was just set: a six-character name such as
            // "ABCDEF" becomes "ABCD...", while text of four or fewer characters is left whole.
            String txt = tv.getText().toString();
            if (!TextUtils.isEmpty(txt) && txt.length() > 4) {
                tv.setText(txt.substring(0, 4) + "...");
            }
            tv.setTextColor(Color.parseColor("#343434"));
            tv.setBackgroundColor(Color.TRANSPARENT);
        } else if ("2".equals(openStatus)) {
            tv.setText("开宝箱");
            tv.setTextColor(Color.parseColor("#ffffff"));
            tv.setBackgroundResource(R.drawable.d_m);
            iv.setScaleX(1.5f);
            iv.setScaleY(1.5f);
            // Only this branch loads its drawable through ImgLoadUtil; the last box uses z_vy
            // instead of z_vj.
            if (item.isLast()) {
                ImgLoadUtil.loadResourceImage(mContext, R.drawable.z_vy, iv);
            } else {
                ImgLoadUtil.loadResourceImage(mContext, R.drawable.z_vj, iv);
            }
        } else {
            iv.setScaleX(1f);
            iv.setScaleY(1f);
            if (item.isNext()) {
                // openTime is parsed to a long and shown as minutes and seconds;
                // LuckyBoxDialog.refreshCountdown rewrites this same label with the same format on
                // each tick.
                tv.setText(DateUtil.format(StringParser.toLong(item.getOpenTime()), "mm:ss"));
                tv.setTextColor(Color.parseColor("#ffffff"));
                tv.setBackgroundResource(R.drawable.d_5);
                if (item.isLast()) {
                    iv.setImageResource(R.drawable.z_vx);
                } else {
                    iv.setImageResource(R.drawable.z_vn);
                }
            } else {
                // Both sub-branches set the same label, colour and background and differ only in
                // the image.
                if (item.isLast()) {
                    tv.setText("再等一下");
                    tv.setTextColor(0xffb6bccb);
                    tv.setBackgroundResource(R.drawable.g_3);
                    iv.setImageResource(R.drawable.z_vu);
                } else {
                    tv.setText("再等一下");
                    tv.setTextColor(0xffb6bccb);
                    tv.setBackgroundResource(R.drawable.g_3);
                    iv.setImageResource(R.drawable.z_vm);
                }
            }
        }
    }
}
