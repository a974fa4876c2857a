/*
 * Backs a list of bookmaker index rows. Each row shows a book name, its opening values and its
 * current values, with column texts and colours supplied by an IndexStrategy that the constructor
 * picks once from ptid. update replaces the data and marks each value that changed since the
 * previous list so it can flash for three seconds. It then re-applies the single selected row and
 * refreshes. Two selection positions are kept, one for the main-company view and one for the
 * all-companies view; isMainSelected, set by each update, decides which one a radio tap writes and
 * which one setindex marks.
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
import com.fennovik.android1.baselib.utils.ListUtil;
import com.fennovik.android1.common.widget.MultTextView;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.utils.MatchIndexUtil;
import com.fennovik.android1.score.data.MatchIndex;

import java.util.List;

public class EuropeanIndexAdpater extends IndexSubAdapter {

    private Context context;
    /**
     * Holds the current rows. It stays null until the first update with a non-null list, and
     * getCount reports 0 while it is null.
     */
    private List<MatchIndex> list;
    private IndexStrategy strategy;

    public EuropeanIndexAdpater(Context context, int ptid) {
        this.context = context;
        strategy = createStrategy(context, ptid);
    }

    /**
     * ptid 2 picks BBIndexStrategy and 3 or 5 picks TBIndexStrategy. Any other value, including 0
     * or a negative number, falls back to FBIndexStrategy.
     */
    private IndexStrategy createStrategy(Context context, int ptid) {
        IndexStrategy strategy = null;
        if (ptid == 2) {
            strategy = new BBIndexStrategy(context);
        } else if (ptid == 5 || ptid == 3) {
            strategy = new TBIndexStrategy(context);
        } else {
            strategy = new FBIndexStrategy(context);
        }
        return strategy;
    }

    /**
     * mainIndex and allIndex are row positions in list, not book ids, so after an update they
     * point at whatever row now sits at that position. Both start at the first row.
     */
    private int mainIndex = 0;   //默认主公司
    private int allIndex = 0;   //全部公司时的选中位置
    private boolean isMainSelected = true; //是否选中主公司

    /**
     * Leaves at most one row selected: it clears every flag, then marks the row at mainIndex or
     * allIndex, depending on isMainSelected. When getOrNull yields null for the stored position,
     * no row is marked.
     */
    private void setindex() {

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).isSelected = false;
            }
        }

        if (isMainSelected) {
            MatchIndex matchIndex = ListUtil.getOrNull(list, mainIndex);
            if (matchIndex != null) {
                matchIndex.isSelected = true;
            }
        } else {
            MatchIndex matchIndex = ListUtil.getOrNull(list, allIndex);
            if (matchIndex != null) {
                matchIndex.isSelected = true;
            }
        }
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public List<MatchIndex> getData() {
        return list;
    }

    @Override
    public View getHeadView(View convertView, ViewGroup viewGroup) {
        // convertView is reused when given, but the header texts are set again from the strategy
        // on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.z_kw, viewGroup, false);
        }
        ((MultTextView) convertView.findViewById(R.id.mtv_text)).setTexts(strategy.getHeadTitle());
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position is caught and gives null instead of throwing to the caller.
        try {
            return list != null ? list.get(position) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.z_g3, viewGroup, false);
            holder = new ViewHolder();
            holder.textView = convertView.findViewById(R.id.tv_name);
            holder.multTv1 = convertView.findViewById(R.id.mult_tv_01);
            holder.multTv2 = convertView.findViewById(R.id.mult_tv_02);
            holder.iv_radio = convertView.findViewById(R.id.iv_radio);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Odd and even rows get two alternating skin colours; the summary-row check below can
        // override this.
        if (i % 2 != 0) {
            convertView.setBackgroundColor(SkinCompatResources.c(AppUtils
                    .getContext(), R.color.skin_fbfbfb_OAFFFFFF));
        } else {
            convertView.setBackgroundColor(SkinCompatResources.c(AppUtils
                    .getContext(), R.color.skin_ffffff_05ffffff));
        }

        ImageView iv_back = convertView.findViewById(R.id.iv_back);
        // list is non-null here, because getCount returns 0 while it is null, so the list asks for
        // no rows.
        MatchIndex item = list.get(i);
        // Rows flagged as the minimum, maximum or average book get their own background, hide
        // iv_back and use the darker text colour. Other rows keep the alternating background, show
        // iv_back and use the lighter colour. Both branches set colours, so a recycled view never
        // keeps the previous row's look.
        if (item.isMinBookId() || item.isMaxBookId() || item.isAvgBookId()) {
            convertView.setBackgroundColor(SkinCompatResources.c(AppUtils.getContext(), R.color.skin_E1EFFE_20242D));
            iv_back.setVisibility(View.INVISIBLE);
            SkinCompatResources.v(holder.textView, R.style.skin_text_505B71_ccffffff, R.color.skin_505B71_ccffffff);
            holder.multTv1.setDefTextColorResId(R.color.skin_505B71_ccffffff);
        } else {
            iv_back.setVisibility(View.VISIBLE);
            SkinCompatResources.v(holder.textView, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_9BA7BD_66ffffff);
            holder.multTv1.setDefTextColorResId(R.color.skin_9BA7BD_66ffffff);
        }

        holder.textView.setText(item.getBookName());
        // multTv1 shows the opening triple and multTv2 the current triple. With the name, they
        // fill the seven columns of the FBIndexStrategy header in that order.
        holder.multTv1.setTexts(strategy.getChPValue(item));
        holder.multTv2.setTexts(strategy.getJiPanValue(item));

        // The listener is replaced on every bind so that it captures this row's position i. A tap
        // stores i in the slot for the current mode, re-marks the selection and redraws. For
        // example, tapping row 3 while isMainSelected is true sets mainIndex to 3 and leaves
        // allIndex alone.
        holder.iv_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMainSelected) {
                    mainIndex = i;
                } else {
                    allIndex = i;
                }
                setindex();
                notifyDataSetChanged();
            }
        });


        return convertView;
    }

    /**
     * Caches the per-row lookups; iv_back is not cached and is looked up on every bind.
     */
    static class ViewHolder {
        ImageView iv_radio;
        TextView textView;
        MultTextView multTv1;
        MultTextView multTv2;
    }

    @Override
    public void update(List<MatchIndex> list, boolean type, boolean isMainSelected) {
        this.isMainSelected = isMainSelected;
        if (list == null) {
            return;
        }

        // Change detection runs only when type is true and both the old and new lists have rows.
        // On the first load, or when type is false, new items keep their own flashing flags and
        // are not passed through formatIndex.
        if (type) {
            if (this.list != null && this.list.size() > 0 && list.size() > 0) {
                MatchIndex listItem;
                for (MatchIndex item : list) {
                    MatchIndexUtil.formatIndex(item);
                    listItem = null;
                    // Finds the previous row by book id with a linear scan, so one update costs
                    // old size times new size comparisons. If ids repeat, the first match wins.
                    for (MatchIndex item2 : this.list) {
                        if (item.getBookId().equals(item2.getBookId())) {
                            listItem = item2;
                            break;
                        }
                    }

                    if (listItem != null) {
                        // Each of the three values is compared as text. A difference sets that
                        // value's flashing flag and pushes startTime to three seconds from now,
                        // e.g. an update at 10,000 ms gives 13,000. The three flags share
                        // startTime, so the last changed value sets it.
                        boolean unchanged = item.getValueForTypeX().equals(listItem.getValueForTypeX());
                        if (!unchanged) {
                            item.flashing1 = true;
                            item.startTime = System.currentTimeMillis() + 3000;
                        } else {
                            item.flashing1 = false;
                        }

                        unchanged = item.getValueForType1().equals(listItem.getValueForType1());
                        if (!unchanged) {
                            item.flashing2 = true;
                            item.startTime = System.currentTimeMillis() + 3000;
                        } else {
                            item.flashing2 = false;
                        }

                        unchanged = item.getValueForType2().equals(listItem.getValueForType2());
                        if (!unchanged) {
                            item.flashing3 = true;
                            item.startTime = System.currentTimeMillis() + 3000;
                        } else {
                            item.flashing3 = false;
                        }
                    } else {
                        // A book missing from the previous list flashes every value that is not
                        // the placeholder "-".
                        if (!"-".equals(item.getValueForTypeX())) {
                            item.flashing1 = true;
                            item.startTime = System.currentTimeMillis() + 3000;
                        } else {
                            item.flashing1 = false;
                        }
                        if (!"-".equals(item.getValueForType1())) {
                            item.flashing2 = true;
                            item.startTime = System.currentTimeMillis() + 3000;
                        } else {
                            item.flashing2 = false;
                        }
                        if (!"-".equals(item.getValueForType2())) {
                            item.flashing3 = true;
                            item.startTime = System.currentTimeMillis() + 3000;
                        } else {
                            item.flashing3 = false;
                        }
                    }
                }
            }
        }

        // The old list is replaced only after the comparison, because the loop above reads
        // this.list as the previous state.
        this.list = list;
        setindex();
        notifyDataSetChanged();
    }

    @Override
    public void cancelAllTimers() {
        //没有需要取消的计时器
    }

}
