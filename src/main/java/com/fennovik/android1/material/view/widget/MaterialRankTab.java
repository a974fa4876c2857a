/*
 * A three-tab header over tv_continuous_red, tv_slv and tv_returns, which have the indexes 0, 1
 * and 2. A tap first reports the index to the Selector.OnItemClickListener, then stores it in
 * typeSelected and restyles the tabs: the chosen tab turns purple and bold, and the others turn
 * dark and normal. typeSelected starts at 0, but updateTabStyle is not called during construction,
 * so the first look comes from the layout. setOnItemClickListener must be called before the first
 * tap, because onClick calls the listener without a null check.
 */
package com.fennovik.android1.material.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.widget.Selector;
import com.fennovik.android1.information.R;

public class MaterialRankTab extends FrameLayout implements View.OnClickListener {

    TextView continuousRedTab;
    TextView slvTab;
    TextView returnsTab;

    /**
     * Index of the highlighted tab: 0 is continuous red, 1 is slv and 2 is returns. It is read
     * back through getTypeSelected.
     */
    private int typeSelected = 0;

    private Selector.OnItemClickListener itemClickListener;

    public MaterialRankTab(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * Each case sets the colour and typeface of all three tabs, so no earlier highlight survives.
     * A value outside 0–2 matches no case and leaves the styles as they are.
     */
    private void updateTabStyle() {
        switch (typeSelected) {
            case 0:
                continuousRedTab.setTextColor(Color.parseColor("#6F46F6"));
                returnsTab.setTextColor(Color.parseColor("#101217"));
                slvTab.setTextColor(Color.parseColor("#101217"));

                continuousRedTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                returnsTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                slvTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 1:
                returnsTab.setTextColor(Color.parseColor("#101217"));
                slvTab.setTextColor(Color.parseColor("#6F46F6"));
                continuousRedTab.setTextColor(Color.parseColor("#101217"));

                returnsTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                slvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                continuousRedTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 2:
                slvTab.setTextColor(Color.parseColor("#101217"));
                continuousRedTab.setTextColor(Color.parseColor("#101217"));
                returnsTab.setTextColor(Color.parseColor("#6F46F6"));

                slvTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                continuousRedTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                returnsTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
    }

    private void initView(Context context) {
        // Inflated with attach set to true, so the three TextViews become children of this frame
        // and findViewById can reach them.
        LayoutInflater.from(context).inflate(R.layout.z_cv, this, true);

        slvTab = findViewById(R.id.tv_slv);
        returnsTab = findViewById(R.id.tv_returns);
        continuousRedTab = findViewById(R.id.tv_continuous_red);

        // The slv label comes from StringChartEncrypt; the other two labels come from string
        // resources.
        slvTab.setText(StringChartEncrypt.sl);
        returnsTab.setText(AppUtils.getString(R.string.j_u));
        continuousRedTab.setText(AppUtils.getString(R.string.a_j));

        slvTab.setOnClickListener(this);
        returnsTab.setOnClickListener(this);
        continuousRedTab.setOnClickListener(this);
    }

    public int getTypeSelected() {
        return typeSelected;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The listener sees the new index before typeSelected changes, so a listener that calls
        // getTypeSelected still gets the previous tab.
        if (R.id.tv_continuous_red == id) {
            itemClickListener.onItemClick(0);
            typeSelected = 0;
            updateTabStyle();
        } else if (R.id.tv_slv == id) {
            itemClickListener.onItemClick(1);
            typeSelected = 1;
            updateTabStyle();
        } else if (R.id.tv_returns == id) {
            itemClickListener.onItemClick(2);
            typeSelected = 2;
            updateTabStyle();
        }
    }

    public void setOnItemClickListener(Selector.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public MaterialRankTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MaterialRankTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
