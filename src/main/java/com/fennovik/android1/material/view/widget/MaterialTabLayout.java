/*
 * A two-tab bar whose tabs report the type codes 55 and 66 to an onMaterialClickListener and
 * restyle themselves through skin-aware colours and drawables. A description icon and its text can
 * be shown or hidden together, and the icon can be given its own click handler. Tab 5 starts
 * highlighted.
 */
package com.fennovik.android1.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.information.R;

public class MaterialTabLayout extends RelativeLayout implements View.OnClickListener {

    private TextView tab5, tab6;

    public interface onMaterialClickListener {
        void onItemClick(View view, int type);
    }

    private onMaterialClickListener clickListener;
    private ImageView descIcon;
    private TextView descText;

    /**
     * Holds the constructor context used for inflating and for SkinCompatResources lookups.
     */
    private Context context;

    public MaterialTabLayout(Context context) {
        this(context, null);
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.w_b, this, true);

        tab5 = findViewById(R.id.tv_tab_5);
        tab5.setOnClickListener(this);

        tab6 = findViewById(R.id.tv_tab_6);
        tab6.setOnClickListener(this);

        descIcon = findViewById(R.id.iv_show_desc);
        descText = findViewById(R.id.tv_show_desc);

        updateTabState(55);
    }

    /**
     * Both tabs are first reset to the default colour with no background, then only the tab
     * matching type is highlighted. Any code other than 55 or 66 leaves both tabs plain.
     */
    private void updateTabState(int type) {
        tab5.setTextColor(SkinCompatResources.c(context, R.color.skin_9BA7BD_99FFFFFF));
        tab6.setTextColor(SkinCompatResources.c(context, R.color.skin_9BA7BD_99FFFFFF));

        tab5.setBackground(null);
        tab6.setBackground(null);
        if (type == 55) {
            tab5.setTextColor(SkinCompatResources.c(context, R.color.color_ffffff));
            tab5.setBackground(SkinCompatResources.g(context, R.drawable.q_j));
        } else if (type == 66) {
            tab6.setTextColor(SkinCompatResources.c(context, R.color.color_ffffff));
            tab6.setBackground(SkinCompatResources.g(context, R.drawable.q_j));
        }
    }

    public void setOnMaterialClickListener(onMaterialClickListener listener) {
        clickListener = listener;
    }

    /**
     * Only the icon gets the handler, not the text. The null check covers a layout without
     * iv_show_desc.
     */
    public void addDialogShowListener(View.OnClickListener listener) {
        if (descIcon != null) {
            descIcon.setOnClickListener(listener);
        }
    }

    /**
     * The icon and the text always share the same visibility.
     */
    public void setDescVisible(boolean visible) {
        descIcon.setVisibility(visible ? VISIBLE : GONE);
        descText.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        // The listener is called before the restyle and has no null check, so it must be set
        // before the first tap.
        if (id == R.id.tv_tab_5) {
            clickListener.onItemClick(v, 55);
            updateTabState(55);
        } else if (id == R.id.tv_tab_6) {
            clickListener.onItemClick(v, 66);
            updateTabState(66);
        }
    }

    public MaterialTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned before initView, which inflates and resolves colours with this field.
        this.context = context;
        initView();
    }
}
