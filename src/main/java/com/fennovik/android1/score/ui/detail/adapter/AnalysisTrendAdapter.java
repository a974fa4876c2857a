/*
 * Table adapter that shows one team's Asia and Dx trend statistics from a single Trend object. The
 * head view shows the team name, logo, a colored summary and column labels. The single body row
 * holds three MultTextView lines of win, draw and lost counts with a computed percentage, taken
 * from the All, Host and Guest getters in that order. Every view callback refreshes the context
 * field from its parent before buildColoredText or TextTinter read it.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovik.android1.base.utils.TextTinter;
import com.fennovik.android1.baselib.api.entity.Trend;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.BaseTableAdapter;
import com.fennovik.android1.common.widget.MultTextView;
import com.fennovik.android1.common.widget.StyleString;
import com.fennovik.android1.score.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class AnalysisTrendAdapter extends BaseTableAdapter {
    private Context context;
    private Trend trend;

    /**
     * Returns the first count as a share of the three-count total, to one decimal place in the
     * default locale: 3, 1 and 1 give 300 / 5 = 60.0%. A zero total, or any null or non-numeric
     * count, gives a dash.
     */
    private String calcPercent(String top, String middle, String bottom) {
        try{
            int t = Integer.valueOf(top);
            int m = Integer.valueOf(middle);
            int b = Integer.valueOf(bottom);
            int totalCount = t + m + b;
            return totalCount == 0 ? "-" : (String.format("%.1f", (float) t * 100 / totalCount) + "%");
        }catch (Exception e){
            e.printStackTrace();
        }
        return "-";
    }

    /**
     * 构建带颜色的文本
     */
    protected SpannableStringBuilder buildColoredText(String asilyNumber) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(asilyNumber)) {
            char[] chars = asilyNumber.toCharArray();

            // Each character is matched against single-character string resources. g_k or g_p get
            // color_fff16a854, g_y or g_5 get color_ffda5f54, and anything else is appended
            // untinted. Null or empty input returns an empty builder.
            for (char c : chars) {
                String text = String.valueOf(c);
                if (text.equals(AppUtils.getString(R.string.g_k)) || text.equals(AppUtils.getString(R.string.g_p))) {
                    builder.append(TextTinter.tintRes(context, text, R.color.color_fff16a854));
                } else if (text.equals(AppUtils.getString(R.string.g_y)) || text.equals(AppUtils.getString(R.string.g_5))) {
                    builder.append(TextTinter.tintRes(context, text, R.color.color_ffda5f54));
                } else {
                    builder.append(text);
                }
            }

        }
        return builder;
    }

    @Override
    public int getCount() {
        // With no trend the count is -1 rather than 0. Otherwise there is exactly one body row,
        // since all the statistics live in one Trend.
        return trend == null ? -1 : 1;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The empty view is inflated fresh on each call, and convertView is not reused.
        return inflater.inflate(R.layout.z_xv, parent, false);
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        context = parent.getContext();
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.z_k2, parent, false);
        }
        // Without a trend the header is left as inflated or as last bound, since convertView may
        // be a recycled view.
        if (trend != null) {
            ((TextView) convertView.findViewById(R.id.tv_team_name)).setText(trend.getCurrTeamName());
            ImgLoadUtil.loadMipmapImage(context, trend.getCurrTeamLogo(), ((ImageView) convertView.findViewById(R.id.iv_team_name)));
            ((TextView)convertView.findViewById(R.id.tv_detail))
                    .setText(buildColoredText(trend.getAsiaDesc() + " " + trend.getDxDesc()));
            MultTextView textView = convertView.findViewById(R.id.mult_tv_01);
            // Nine cells, matching the nine cells of each body line: a 25dp first label followed
            // by eight column labels.
            textView.setTexts(
                    new StyleString(AppUtils.getString(R.string.g_b)).setWidth(DensityUtil.dp2px(25)),
                        new StyleString(AppUtils.getString(R.string.g_y)),
                        new StyleString(AppUtils.getString(R.string.g_r)),
                        new StyleString(AppUtils.getString(R.string.g_k)),
                        new StyleString(AppUtils.getString(R.string.g_j)),
                        new StyleString(AppUtils.getString(R.string.g_5)),
                        new StyleString(AppUtils.getString(R.string.g_r)),
                        new StyleString(AppUtils.getString(R.string.g_p)),
                        new StyleString(AppUtils.getString(R.string.f_7)));
        }
        return convertView;
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }

    @Override
    public Object getItem(int item) {
        // Every position maps to the same Trend.
        return trend;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The trend getters below are called without a null check, so this relies on trend being
        // set whenever a body row is requested.
        context = parent.getContext();
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.z_rw, parent, false);
        }
        MultTextView textView1 = convertView.findViewById(R.id.mult_tv_01);
        // Each line holds a 25dp label, the Asia win, draw and lost counts with their percentage,
        // then the same four values for Dx. The three lines use the All, Host and Guest getters
        // respectively.
        textView1.setTexts(
                new StyleString(AppUtils.getString(R.string.g_b)).setWidth(DensityUtil.dp2px(25)),
                new StyleString(trend.getAsiaAllWin()),
                new StyleString(trend.getAsiaAllDraw()),
                new StyleString(trend.getAsiaAllLost()),
                new StyleString(calcPercent(trend.getAsiaAllWin(), trend.getAsiaAllDraw(),trend.getAsiaAllLost())),
                new StyleString(trend.getDxAllWin()),
                new StyleString(trend.getDxAllDraw()),
                new StyleString(trend.getDxAllLost()),
                new StyleString(calcPercent(trend.getDxAllWin(), trend.getDxAllDraw(), trend.getDxAllLost()))
        );
        MultTextView textView2 = convertView.findViewById(R.id.mult_tv_02);
        textView2.setTexts(
                new StyleString(AppUtils.getString(R.string.g_0)).setWidth(DensityUtil.dp2px(25)),
                new StyleString(trend.getAsiaHostWin()),
                new StyleString(trend.getAsiaHostDraw()),
                new StyleString(trend.getAsiaHostLost()),
                new StyleString(calcPercent(trend.getAsiaHostWin(), trend.getAsiaHostDraw(), trend.getAsiaHostLost())),
                new StyleString(trend.getDxHostWin()),
                new StyleString(trend.getDxHostDraw()),
                new StyleString(trend.getDxHostLost()),
                new StyleString(calcPercent(trend.getDxHostWin(), trend.getDxHostDraw(), trend.getDxHostLost()))
        );
        MultTextView textView3 = convertView.findViewById(R.id.mult_tv_03);
        textView3.setTexts(
                new StyleString(AppUtils.getString(R.string.f_e)).setWidth(DensityUtil.dp2px(25)),
                new StyleString(trend.getAsiaGuestWin()),
                new StyleString(trend.getAsiaGuestDraw()),
                new StyleString(trend.getAsiaGuestLost()),
                new StyleString(calcPercent(trend.getAsiaGuestWin(), trend.getAsiaGuestDraw(), trend.getAsiaGuestLost())),
                new StyleString(trend.getDxGuestWin()),
                new StyleString(trend.getDxGuestDraw()),
                new StyleString(trend.getDxGuestLost()),
                new StyleString(calcPercent(trend.getDxGuestWin(), trend.getDxGuestDraw(), trend.getDxGuestLost()))
        );
        return convertView;
    }
}
