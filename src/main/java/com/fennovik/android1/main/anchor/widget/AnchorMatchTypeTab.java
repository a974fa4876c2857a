/*
 * Sport selector with up to four fixed tab slots, filled in order from the sports enabled in
 * AnchorSortConfig. The constructor inflates the layout, collects the enabled sports into three
 * parallel lists, shows one slot per entry and selects the first slot. A slot click highlights
 * that slot and sends its tab name to the registered listener. Slot n always reads index n-1 of
 * the lists, so the lists and tabCount must stay the same length.
 */
package com.fennovik.android1.main.anchor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennovik.android1.config.anchor.AnchorSortConfig;
import com.fennovik.android1.main.R;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.utils.LogUtil;

public class AnchorMatchTypeTab extends FrameLayout {
    /**
     * Parallel lists indexed by slot minus one; for example, with only football and tennis
     * enabled, index 1 holds tennis.
     */
    private List<String> tabNames = new ArrayList<>();
    private List<Integer> selectedIcons = new ArrayList<>();
    private List<Integer> unselectedIcons = new ArrayList<>();
    private FrameLayout rootLayout;
    private ConstraintLayout tab1Layout;
    private ImageView tab1Background;
    private ImageView tab1Icon;
    private TextView tab1Name;

    private ConstraintLayout tab2Layout;
    private ImageView tab2Background;
    private ImageView tab2Icon;
    private TextView tab2Name;

    private ConstraintLayout tab3Layout;
    private ImageView tab3Background;
    private ImageView tab3Icon;
    private TextView tab3Name;

    private ConstraintLayout tab4Layout;
    private ImageView tab4Background;
    private ImageView tab4Icon;
    private TextView tab4Name;

    /**
     * Number of enabled sports, between 0 and 4; it decides how many slots are shown and guarded.
     */
    private int tabCount = 0;
    private OnMatchTabSelectedListener selectedListener;

    public AnchorMatchTypeTab(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AnchorMatchTypeTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AnchorMatchTypeTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Attaches the layout to this view, so the ids below are looked up in its children.
        LayoutInflater.from(context).inflate(R.layout.anchor_match_type_tab, this, true);
        rootLayout=(FrameLayout)findViewById(R.id.ll_root);
        tab1Layout = (ConstraintLayout) findViewById(R.id.cl1);
        tab2Layout = (ConstraintLayout) findViewById(R.id.cl2);
        tab3Layout = (ConstraintLayout) findViewById(R.id.cl3);
        tab4Layout = (ConstraintLayout) findViewById(R.id.cl4);

        tab1Name = (TextView) findViewById(R.id.tvName1);
        tab2Name = (TextView) findViewById(R.id.tvName2);
        tab3Name = (TextView) findViewById(R.id.tvName3);
        tab4Name = (TextView) findViewById(R.id.tvName4);

        tab1Background = (ImageView) findViewById(R.id.iv_bg1);
        tab2Background = (ImageView) findViewById(R.id.iv_bg2);
        tab3Background = (ImageView) findViewById(R.id.iv_bg3);
        tab4Background = (ImageView) findViewById(R.id.iv_bg4);

        tab1Icon = (ImageView) findViewById(R.id.iv_icon1);
        tab2Icon = (ImageView) findViewById(R.id.iv_icon2);
        tab3Icon = (ImageView) findViewById(R.id.iv_icon3);
        tab4Icon = (ImageView) findViewById(R.id.iv_icon4);

        // The order of these checks sets the slot order; a disabled sport leaves no gap, so later
        // sports move up.
        if (AnchorSortConfig.isSortFlagC()) {
            tabCount++;
            tabNames.add("足球");
            selectedIcons.add(R.drawable.ic_match_tab_football);
            unselectedIcons.add(R.drawable.ic_match_tab_football_checked);
        }
        if (AnchorSortConfig.isSortFlagD()) {
            tabCount++;
            tabNames.add("篮球");
            selectedIcons.add(R.drawable.ic_match_tab_basketball);
            unselectedIcons.add(R.drawable.ic_match_tab_basketball_checked);
        }
        if (AnchorSortConfig.isSortFlagE()) {
            tabCount++;
            tabNames.add("网球");
            selectedIcons.add(R.drawable.ic_match_tab_tennis);
            unselectedIcons.add(R.drawable.ic_match_tab_tennis_checked);
        }
        if (AnchorSortConfig.isSortFlagF()) {
            tabCount++;
            tabNames.add("棒球");
            selectedIcons.add(R.drawable.ic_match_tab_baseball);
            unselectedIcons.add(R.drawable.ic_match_tab_baseball_checked);
        }

        // Two or three tabs get the bg_match_type_tab background; other counts keep the layout's
        // own background.
        if (tabCount == 2) {
            rootLayout.setBackgroundResource(R.drawable.bg_match_type_tab);
        } else if (tabCount == 3) {
            rootLayout.setBackgroundResource(R.drawable.bg_match_type_tab);
        }

        updateTabs();

        tab1Layout.setOnClickListener(v -> onTab1Click(v));
        tab2Layout.setOnClickListener(v -> onTab2Click(v));
        tab3Layout.setOnClickListener(v -> onTab3Click(v));
        tab4Layout.setOnClickListener(v -> onTab4Click(v));
        // The container's own listener takes clicks that miss every tab; the first slot is then
        // selected by default.
        setOnClickListener(v -> onRootClick(v));
        //默认选择第一个
        setViewState(1);
    }

    /**
     * Hides every slot and shows only the first tabCount; the try block catches a list shorter
     * than tabCount.
     */
    private void updateTabs() {
        tab1Layout.setVisibility(GONE);
        tab2Layout.setVisibility(GONE);
        tab3Layout.setVisibility(GONE);
        tab4Layout.setVisibility(GONE);
        try {
            if (tabCount >= 1) {
                tab1Layout.setVisibility(VISIBLE);
                tab1Name.setText(tabNames.get(0));
                tab1Icon.setImageResource(selectedIcons.get(0));
            }

            if (tabCount >= 2) {
                tab2Layout.setVisibility(VISIBLE);
                tab2Name.setText(tabNames.get(1));
                tab2Icon.setImageResource(selectedIcons.get(1));
            }

            if (tabCount >= 3) {
                tab3Layout.setVisibility(VISIBLE);
                tab3Name.setText(tabNames.get(2));
                tab3Icon.setImageResource(selectedIcons.get(2));
            }
            if (tabCount >= 4) {
                tab4Layout.setVisibility(VISIBLE);
                tab4Name.setText(tabNames.get(3));
                tab4Icon.setImageResource(selectedIcons.get(3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Each slot handler highlights first and then sends the name; a missing list entry is caught,
     * so the listener is not called.
     */
    private void onTab1Click(View v) {
        setViewState(1);
        if (selectedListener != null) {
            try {
                selectedListener.onTabSelected(tabNames.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onTab2Click(View v) {
        setViewState(2);
        if (selectedListener != null) {
            try {
                selectedListener.onTabSelected(tabNames.get(1));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void onTab3Click(View v) {
        setViewState(3);
        if (selectedListener != null) {
            try {
                selectedListener.onTabSelected(tabNames.get(2));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void onTab4Click(View v) {
        setViewState(4);
        if (selectedListener != null) {
            try {
                selectedListener.onTabSelected(tabNames.get(3));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Only logs, so clicks on the container stop here.
     */
    private static void onRootClick(View v) {
        LogUtil.b("拦截事件");
    }

    /**
     * 选中的Tab设置高亮，　没选中的　设置正常
     *
     * @param selectedId 选中的Tab序号，从1开始
     */
    private void setViewState(int selectedId) {
        // Resets every slot, then highlights one: names are hidden (GONE) while backgrounds are
        // only made INVISIBLE, so their space is kept.
        try {
            tab1Name.setVisibility(GONE);
            tab2Name.setVisibility(GONE);
            tab3Name.setVisibility(GONE);
            tab4Name.setVisibility(GONE);

            tab1Background.setVisibility(INVISIBLE);
            tab2Background.setVisibility(INVISIBLE);
            tab3Background.setVisibility(INVISIBLE);
            tab4Background.setVisibility(INVISIBLE);

            // Unchosen visible slots get their entry from selectedIcons.
            if (tabCount >= 1) {
                tab1Icon.setImageResource(selectedIcons.get(0));
            }

            if (tabCount >= 2) {
                tab2Icon.setImageResource(selectedIcons.get(1));
            }

            if (tabCount >= 3) {
                tab3Icon.setImageResource(selectedIcons.get(2));
            }
            if (tabCount >= 4) {
                tab4Icon.setImageResource(selectedIcons.get(3));
            }

            // The chosen slot shows its background and name and takes its entry from
            // unselectedIcons; with no tabs, get(0) throws and is caught, leaving every slot
            // reset.
            if (selectedId == 1) {
                tab1Background.setVisibility(VISIBLE);
                tab1Name.setVisibility(VISIBLE);
                tab1Icon.setImageResource(unselectedIcons.get(0));
            } else if (selectedId == 2) {
                tab2Background.setVisibility(VISIBLE);
                tab2Name.setVisibility(VISIBLE);
                tab2Icon.setImageResource(unselectedIcons.get(1));
            } else if (selectedId == 3) {
                tab3Background.setVisibility(VISIBLE);
                tab3Name.setVisibility(VISIBLE);
                tab3Icon.setImageResource(unselectedIcons.get(2));
            } else if (selectedId == 4) {
                tab4Background.setVisibility(VISIBLE);
                tab4Name.setVisibility(VISIBLE);
                tab4Icon.setImageResource(unselectedIcons.get(3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns tabCount, the number of slots shown.
     */
    public int getNum() {
        return tabCount;
    }

    public void setOnMatchTabSelectedListener(OnMatchTabSelectedListener listener) {
        this.selectedListener = listener;
    }

    public interface OnMatchTabSelectedListener {
        void onTabSelected(String tabName);
    }
}
