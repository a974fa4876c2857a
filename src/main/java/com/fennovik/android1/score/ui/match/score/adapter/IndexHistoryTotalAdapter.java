/*
 * Table adapter that summarises historical odds results. There is a header row whose seven columns
 * depend on indexType, and each data row shows a scope label ("同联赛" same league or "全部" all),
 * three outcome counts and three outcome rates. Data arrives only through update, which replaces
 * the list and refreshes the table. Until update is called, getCount is 0.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.widget.BaseTableAdapter;
import com.fennovik.android1.common.widget.MultTextView;
import com.fennovik.android1.common.widget.StyleString;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.IndexHistoryTotal;

import java.util.List;

public class IndexHistoryTotalAdapter extends BaseTableAdapter {
    private List<IndexHistoryTotal> list;
    private Context context;

    /**
     * Selects the header labels: 1 uses 赢/走/输, 2 uses 胜/平/负, and 3 and 9 both use 大/走/小. Any other
     * value sets no texts, so the header keeps whatever its view already held.
     */
    private int indexType;

    private int matchType;

    public IndexHistoryTotalAdapter(Context context, int matchType, int indexType) {
        this.context = context;
        this.matchType = matchType;
        this.indexType = indexType;
    }

    @Override
    public int getCount() {
        // A list that is still null gives zero rows, so no row is bound before update.
        return list == null ? 0 : list.size();
    }

    public List<IndexHistoryTotal> getData() {
        // Returns the stored list itself, not a copy.
        return list;
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        View v = null;
        // A supplied convertView is reused instead of inflating a new header.
        if (convertView == null) {
            v = LayoutInflater.from(context).inflate(R.layout.z_k0, parent, false);
        } else {
            v = convertView;
        }

        MultTextView mtv01 = (MultTextView) v.findViewById(R.id.mtv_text);


        if (indexType == 1) {
            // Only the first "公司" cell gets a fixed width of IndexStrategy.dp_90 and its own
            // colour and size. The six outcome cells keep StyleString defaults.
            StyleString head1 = new StyleString("公司")
                    .setWidth(IndexStrategy.dp_90).setTextColor(SkinCompatResources.c(context, R.color.skin_2c2a29_e6ffffff)).setTextSize(IndexStrategy.dp_11);


            StyleString head2 = new StyleString("赢");
            StyleString head3 = new StyleString("走");
            StyleString head4 = new StyleString("输");

            StyleString head5 = new StyleString("赢%");
            StyleString head6 = new StyleString("走%");
            StyleString head7 = new StyleString("输%");
            mtv01.setTexts(head1, head2, head3, head4, head5, head6, head7);
        }  else if (indexType == 2) {

            StyleString head1 = new StyleString("公司")
                    .setWidth(IndexStrategy.dp_90).setTextColor(SkinCompatResources.c(context, R.color.skin_2c2a29_e6ffffff)).setTextSize(IndexStrategy.dp_11);

            StyleString head2 = new StyleString("胜");
            StyleString head3 = new StyleString("平");
            StyleString head4 = new StyleString("负");

            StyleString head5 = new StyleString("胜" + "%");
            StyleString head6 = new StyleString("平" + "%");
            StyleString head7 = new StyleString("负" + "%");


            mtv01.setTexts(head1, head2, head3, head4, head5, head6, head7);
        } else if (indexType == 3) {
            StyleString head1 = new StyleString("公司")
                    .setWidth(IndexStrategy.dp_90).setTextColor(SkinCompatResources.c(context, R.color.skin_2c2a29_e6ffffff)).setTextSize(IndexStrategy.dp_11);
            StyleString head2 = new StyleString("大");
            StyleString head3 = new StyleString("走");
            StyleString head4 = new StyleString("小");

            StyleString head5 = new StyleString("大%");
            StyleString head6 = new StyleString("走%");
            StyleString head7 = new StyleString("小%");
            mtv01.setTexts(head1, head2, head3, head4, head5, head6, head7);
        }else if (indexType == 9) {

            StyleString head1 = new StyleString("公司")
                    .setWidth(IndexStrategy.dp_90).setTextColor(SkinCompatResources.c(context, R.color.skin_2c2a29_e6ffffff)).setTextSize(IndexStrategy.dp_11);
            StyleString head2 = new StyleString("大");
            StyleString head3 = new StyleString("走");
            StyleString head4 = new StyleString("小");

            StyleString head5 = new StyleString("大%");
            StyleString head6 = new StyleString("走%");
            StyleString head7 = new StyleString("小%");


            mtv01.setTexts(head1, head2, head3, head4, head5, head6, head7);
        }


        return v;
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // Holder pattern: views are looked up once, when a row is inflated, and kept in the tag
        // for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.z_m0, parent, false);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.multTextView1 = (MultTextView) convertView.findViewById(R.id.mult_tv_01);
            holder.multTextView2 = (MultTextView) convertView.findViewById(R.id.mult_tv_02);
            // The rates line uses a dimmer default colour than the counts line above it.
            holder.multTextView2.setDefTextColorResId(R.color.skin_afafaf_66ffffff);
            holder.ivBack = (ImageView) convertView.findViewById(R.id.iv_back);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Even rows use the base colour and odd rows the alternate colour. Both are always set,
        // because rows are recycled.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(SkinCompatResources.c(AppUtils.getContext(), R.color.skin_ffffff_05ffffff));
        } else {
            convertView.setBackgroundColor(SkinCompatResources.c(AppUtils.getContext(), R.color.skin_F6F7F9_0AFFFFFF));
        }


        IndexHistoryTotal data = (IndexHistoryTotal) getItem(position);

        if (data != null) {

            // Only the string "1" means same league. Any other value, including null, shows "全部"
            // (all).
            holder.textView.setText("1".equals(data.getIsSameLeague()) ? "同联赛" : "全部");

            // Counts and rates follow the same order as the header: first outcome, middle outcome,
            // last outcome.
            holder.multTextView1.setTexts(data.getWin(), data.getDraw(), data.getLose());
            holder.multTextView2.setTexts(data.getWRate(), data.getDrawRate(), data.getLoseRate());
        }

        return convertView;
    }

    static class ViewHolder {
        TextView textView;
        MultTextView multTextView1;
        MultTextView multTextView2;
        ImageView ivBack;
    }


    /**
     * The incoming list passes through DefaultV.orEmpty before it is stored, and
     * notifyDataSetChanged then rebuilds the header and all rows.
     */
    public void update(List<IndexHistoryTotal> list) {
        this.list = DefaultV.orEmpty(list);
        notifyDataSetChanged();
    }
}
