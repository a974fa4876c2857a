/*
 * Lists lucky red envelope entries, each showing a shortened nickname, an amount divided by 100
 * with a unit suffix, and a countdown from LuckyPkgVM.formatCountdown.
 */
package com.fennovik.android1.main.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.entity.LuckyPkg;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.utils.SubStringUtil;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.vm.LuckyPkgVM;

import java.util.List;

/**
 * 幸运红包列表适配器
 */
public class LuckyPkgListAdapter extends BaseQuickAdapter<LuckyPkg, BaseViewHolder> {

    public LuckyPkgListAdapter(@Nullable List<LuckyPkg> data) {
        super(R.layout.l_f, data);
    }

    /**
     * 处理昵称展示（超过4个字符显示省略号）
     */
    private String truncateNickname(String nickname) {
        // Null or empty nicknames give "", and names of four characters or fewer come back
        // unchanged. Longer names go through SubStringUtil.subString with a limit of 4 and get
        // "..." appended.
        if (TextUtils.isEmpty(nickname)) return "";
        if (nickname.length() > 4) {
            return SubStringUtil.subString(nickname, 4) + "...";
        }
        return nickname;
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyPkg item, int position) {
        // The amount is parsed as a double, divided by 100 and cast to long, which drops the
        // fraction: "12345" becomes 123.45 and shows as 123 followed by "球钻".
        helper.setText(R.id.item_lucky_item_name, truncateNickname(item.getNickname()))
                .setText(R.id.item_lucky_item_money,  (long)(StringParser.parseDouble(item.getAmount()) / 100.0) + "球钻")
                .setText(R.id.item_lucky_item_time, LuckyPkgVM.formatCountdown(item.getDuration()));
    }

}
