/*
 * Binds each AnchorAppointment to a row of a reservation list: league name, kick-off time, both
 * team logos and names, and a reservation button. The button's label, enabled and selected state
 * are first set from whether the user has already booked or how close kick-off is, and then
 * overridden by the match status. Because rows are recycled, the button's colour and background
 * from the layout are cached on the view once and restored on every bind before any status
 * styling. Row margins depend on the skin and on the row's position.
 */
package com.fennovik.android1.main.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorAppointment;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.utils.SubStringUtil;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.main.R;
import com.fennovik.android1.skin.SkinUpdateManager;

import java.util.List;

public class AnchorReservationAdapter extends BaseQuickAdapter<AnchorAppointment, BaseViewHolder> {

    /**
     * The list goes to the base adapter, which inflates item_anchor_reservation for every row.
     */
    public AnchorReservationAdapter(List<AnchorAppointment> dataList) {
        super(R.layout.item_anchor_reservation,dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorAppointment item, int position) {
        TextView tvLeague = helper.getView(R.id.tvLeague);
        TextView tvDate = helper.getView(R.id.tvDate);
        TextView tvNotice = helper.getView(R.id.tvReservation);
        TextView tvNameA = helper.getView(R.id.tvNameA);
        ImageView levelViewA = helper.getView(R.id.ivLogoA);

        TextView tvNameB = helper.getView(R.id.tvNameB);
        ImageView levelViewB = helper.getView(R.id.ivLogoB);

        tvNameA.getPaint().setFakeBoldText(true);
        tvNameB.getPaint().setFakeBoldText(true);

        // In the base holder, setGone with false makes the view GONE, so layoutAnchors is hidden
        // on every bind.
        helper.setGone(R.id.layoutAnchors,false);
        // Registers the button with the adapter's child click callback, so the screen that owns
        // the adapter handles the booking tap.
        helper.addOnClickListener(R.id.tvReservation);
        tvLeague.setText(item.getTournamentName());

        // Keeps the layout's own text colour and background, so status rows can be set back.
        if (tvNotice.getTag(R.id.tvReservation) == null) {
            tvNotice.setTag(R.id.tvReservation, new Object[]{tvNotice.getTextColors(), tvNotice.getBackground()});
        }
        // Restoring on every bind undoes the grey background and white text that a status row may
        // have left on this recycled view.
        Object[] noticeDefaults = (Object[]) tvNotice.getTag(R.id.tvReservation);
        tvNotice.setTextColor((ColorStateList) noticeDefaults[0]);
        tvNotice.setBackground((Drawable) noticeDefaults[1]);

        // Cleared first so a recycled row does not keep the previous item's time when this item
        // has none.
        tvDate.setText("");
        if (!TextUtils.isEmpty(item.getMatchTime())) {
            // The epoch-millis time is formatted as HH:mm, and the raw matchTime string is passed
            // to DefaultV.ifEmpty as the alternative.
            tvDate.setText(DefaultV.ifEmpty(TimeUtil.formatTime(StringParser.parseLong(item.getMatchTime()), "HH:mm"), item.getMatchTime()));
            tvDate.setTextColor(0xff333333);
        }

        // The already-booked case is checked first, so it wins over the time check below.
        if (item.isUserIsAppointment()){
            tvNotice.setText("已预约");
            tvNotice.setEnabled(false);
            tvNotice.setSelected(true);
        }else if ((StringParser.parseLong(item.getMatchTime())- System.currentTimeMillis())/ 1000/60<=5){
            tvNotice.setText("未开赛");
            tvNotice.setEnabled(false);
            tvNotice.setSelected(true);
        }else {
            tvNotice.setText("预约");
            tvNotice.setEnabled(true);
            tvNotice.setSelected(false);
        }

        // The status checks run after the booking logic, so they overwrite its label, colours and
        // enabled state. Status "1" with codes 40 to 43 puts its own red label in tvDate and shows
        // a grey, disabled button.
        final String status = item.getStatus();
        if ("1".equals(status)) {
            String statusCode = item.getStatusCode();
            if ("40".equals(statusCode)) {
                tvDate.setTextColor(0xfff26161);
                tvDate.setText("取消");
                tvNotice.setText("预约");
                tvNotice.setTextColor(0xffffffff);
                tvNotice.setBackgroundResource(R.drawable.bg_reservation_disabled);
                tvNotice.setEnabled(false);
            } else if ("41".equals(statusCode)) {
                tvDate.setTextColor(0xfff26161);
                tvDate.setText("延期");
                tvNotice.setText("预约");
                tvNotice.setTextColor(0xffffffff);
                tvNotice.setBackgroundResource(R.drawable.bg_reservation_disabled);
                tvNotice.setEnabled(false);
            } else if ("42".equals(statusCode)) {
                tvDate.setTextColor(0xfff26161);
                tvDate.setText("推迟");
                tvNotice.setText("预约");
                tvNotice.setTextColor(0xffffffff);
                tvNotice.setBackgroundResource(R.drawable.bg_reservation_disabled);
                tvNotice.setEnabled(false);
            } else if ("43".equals(statusCode)) {
                tvDate.setTextColor(0xfff26161);
                tvDate.setText("中断");
                tvNotice.setText("预约");
                tvNotice.setTextColor(0xffffffff);
                tvNotice.setBackgroundResource(R.drawable.bg_reservation_disabled);
                tvNotice.setEnabled(false);
            }
        }
        // Status "4" is checked on its own, without looking at statusCode, and gets the same red
        // label and disabled button.
        if ("4".equals(status)) {
            tvDate.setTextColor(0xfff26161);
            tvDate.setText("取消");
            tvNotice.setText("预约");
            tvNotice.setTextColor(0xffffffff);
            tvNotice.setBackgroundResource(R.drawable.bg_reservation_disabled);
            tvNotice.setEnabled(false);
        }

        item.getSportId();
        ImgLoadUtil.loadMipmapImage(mContext, item.getHostTeamLogo(),levelViewA);
        // Both team names are limited to 7 through SubStringUtil.truncate so they fit beside the
        // logos.
        tvNameA.setText(SubStringUtil.truncate(item.getHostTeamName(),7));
        ImgLoadUtil.loadMipmapImage(mContext, item.getGuestTeamLogo(),levelViewB);
        tvNameB.setText(SubStringUtil.truncate(item.getGuestTeamName(),7));

        View itemView = helper.itemView;
        // The recycler's params object is changed in place and set back afterwards, so the new
        // margins take effect.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // This check runs last, so in the dark skin tvDate's colour is overridden even on the red
        // status labels. Every row then gets a 7dp top margin, while the light skin gives a 6dp
        // top margin only to the first row.
        if (SkinUpdateManager.getInstance().isDarkSkin()){
            tvDate.setTextColor(0xe6ffffff);
            layoutParams.setMargins(DisplayUtil.dip2px(7), DisplayUtil.dip2px(7),DisplayUtil.dip2px(7), 0);
        }else {
            if (position == 0)
                layoutParams.setMargins(DisplayUtil.dip2px(7), DisplayUtil.dip2px(6),DisplayUtil.dip2px(7), 0);
            else if (position == getItemCount() -1)
                layoutParams.setMargins(DisplayUtil.dip2px(7), DisplayUtil.dip2px(0),DisplayUtil.dip2px(7), 0);
            else
                layoutParams.setMargins(DisplayUtil.dip2px(7), DisplayUtil.dip2px(0),DisplayUtil.dip2px(7), 0);
        }
        itemView.setLayoutParams(layoutParams);
    }
}
