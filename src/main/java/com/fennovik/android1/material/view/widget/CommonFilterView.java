/*
 * Renders a filter panel over a translucent backdrop with two three-column grids of selectable
 * filter chips and a two-tab ordering selector, and reports through a dismiss callback whether the
 * user confirmed. Each grid keeps a pending index that taps move and a confirmed index that only
 * the confirm button commits. getCurrentSelect reads the confirmed state, while reset hides the
 * panel and rolls the pending chip and tab choices back to the confirmed ones. The constructors
 * build the views and adapters before attaching listeners. setBasket swaps the play chip labels
 * while keeping the confirmed index.
 */
package com.fennovik.android1.material.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.utils.ScreenUtils;
import com.fennovik.android1.common.widget.TabAdapter;
import com.fennovik.android1.common.widget.TabSelector;
import com.fennovik.android1.information.R;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.material.model.entity.MaterialFilter;
import com.fennovik.android1.material.model.entity.SelectorFilter;
import com.fennovik.android1.material.view.ui.adapter.MaterialFilterAdapter;
import com.fennovik.android1.material.view.ui.adapter.MaterialSimpleAdapter;
import com.fennovik.android1.material.widget.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CommonFilterView extends FrameLayout {

    /**
     * Receives false from a tap on this view itself and true from the confirm button; with no
     * listener set, confirm commits nothing.
     */
    protected OnDismissListener dismissListener;

    protected int screenWidth;
    protected float dp1Px;
    private ViewGroup contentView;
    private RecyclerView playRecycler;
    private MaterialFilterAdapter playAdapter;
    private TabSelector<String> tabSelector;
    private RecyclerView payRecycler;
    private MaterialFilterAdapter payAdapter;
    private Button confirmButton;

    /**
     * Both play indexes start at 0, matching the first chip, which buildPlayFilters creates
     * already selected.
     */
    private int playPos;//用于记录点位置
    private int confirmedPlayPos;//用于记录点确定位置

    /**
     * The pay indexes mirror the play pair for the second grid and also start at 0, the
     * pre-selected first entry of getPayData.
     */
    private int payPos;
    private int confirmedPayPos;
    /**
     * Tab index committed on confirm; getCurrentSelect reports it shifted by one.
     */
    private int orderPos;

    /**
     * Only feeds buildPlayFilters; changing it has no effect on the list until setBasket rebuilds
     * it.
     */
    private boolean basket = false;

    /**
     * initView must run before bindListeners, because bindListeners dereferences confirmButton and
     * both adapters, which initView creates.
     */
    public CommonFilterView(@NonNull Context context) {
        super(context);
        initView(context);
        bindListeners();
    }

    public CommonFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        bindListeners();
    }

    public CommonFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        bindListeners();
    }

    /**
     * Builds five entries with ids "", "0", "1", "2", "3" in that order; only index 0 starts
     * selected and lastSelected, matching the initial payPos of 0.
     */
    private static List<MaterialFilter> getPayData() {
        ArrayList<MaterialFilter> objects = new ArrayList<>();

        MaterialFilter filterAll = new MaterialFilter(AppUtils.getString(R.string.n_j));
        filterAll.setSelected(true);
        filterAll.setLastSelected(true);
        filterAll.setLeagueId("");
        MaterialFilter filterMorning = new MaterialFilter(AppUtils.getString(R.string.n_r));
        filterMorning.setLeagueId("0");
        MaterialFilter filterAfternoon = new MaterialFilter(AppUtils.getString(R.string.a_r));
        filterAfternoon.setLeagueId("1");
        MaterialFilter filterNight = new MaterialFilter(AppUtils.getString(R.string.n_m));
        filterNight.setLeagueId("2");
        MaterialFilter filterLaterNight = new MaterialFilter(AppUtils.getString(R.string.n_g));
        filterLaterNight.setLeagueId("3");

        objects.add(filterAll);
        objects.add(filterMorning);
        objects.add(filterAfternoon);
        objects.add(filterNight);
        objects.add(filterLaterNight);

        return objects;
    }

    /**
     * Builds six entries whose ids by position are "", "5", "2", "1", "3", "4". The bet flag
     * changes only the first label, and basket changes only the labels at index 3 and 4, so a
     * stored index points at the same id whichever flags are passed.
     */
    public static List<MaterialFilter> buildPlayFilters(boolean bet, boolean basket) {
        ArrayList<MaterialFilter> objects = new ArrayList<>();

        MaterialFilter filterAll = new MaterialFilter(bet ?
                StringChartEncrypt.info_all_play_type : AppUtils.getString(R.string.n_j));
        filterAll.setSelected(true);
        filterAll.setLastSelected(true);
        filterAll.setLeagueId("");

        MaterialFilter filterJingCai = new MaterialFilter(StringChartEncrypt.getJCai());
        filterJingCai.setLeagueId("5");
        MaterialFilter filterBifen = new MaterialFilter(StringChartEncrypt.o_z);
        filterBifen.setLeagueId("2");
        MaterialFilter filterRandF = new MaterialFilter(basket ? StringChartEncrypt.rang_f : StringChartEncrypt.rang_q);
        filterRandF.setLeagueId("1");
        MaterialFilter filterRQ = new MaterialFilter(basket ? "总分" : StringChartEncrypt.da_x);
        filterRQ.setLeagueId("3");
        MaterialFilter filter21C = new MaterialFilter(StringChartEncrypt.chuan_2_1);
        filter21C.setLeagueId("4");

        objects.add(filterAll);
        objects.add(filterJingCai);
        objects.add(filterBifen);
        objects.add(filterRandF);
        objects.add(filterRQ);
        objects.add(filter21C);

        return objects;
    }

    /**
     * Uses the confirmed indexes, so unconfirmed taps are not reported. A null item yields an
     * empty type, and orderBy is orderPos plus one, so tab 0 gives 1 and tab 1 gives 2.
     */
    public SelectorFilter getCurrentSelect() {
        SelectorFilter selectorFilter = new SelectorFilter();
        MaterialFilter item = playAdapter.getItem(confirmedPlayPos);
        selectorFilter.setPlayType(item != null ? item.getLeagueId() : "");
        MaterialFilter item1 = payAdapter.getItem(confirmedPayPos);
        selectorFilter.setPayType(item1 != null ? item1.getLeagueId() : "");
        selectorFilter.setOrderBy(orderPos + 1);
        return selectorFilter;
    }

    protected void bindListeners() {
        // Reports a dismissal without confirmation and leaves the pending indexes as they are;
        // reset() is what rolls them back.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(false);
                }
            }
        });

        // Commits the pending play and pay indexes and reads the current tab only inside the
        // listener check, then reports confirm as true.
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                if (dismissListener != null) {
                    confirmedPlayPos = playPos;
                    confirmedPayPos = payPos;
                    orderPos = tabSelector.getCurrentSelected();
                    dismissListener.onDismiss(true);
                }
            }
        });

        playAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    VibratorManager.INSTANCE.vibrate();
                    List<MaterialFilter> datas = playAdapter.getData();
                    MaterialFilter filter = datas.get(position);
                    // Tapping the chip that is already pending does nothing, so exactly one chip
                    // stays selected. Otherwise the old chip is cleared after a bounds check and
                    // the unselected new one is toggled on. For example, with playPos 0, tapping 2
                    // clears chip 0, selects chip 2 and sets playPos to 2.
                    if (position != playPos) {
                        if (playPos >= 0 && playPos < datas.size()) {
                            MaterialFilter filter2 = datas.get(playPos);
                            if (filter2 != null) {
                                filter2.setSelected(false);
                            }
                        }
                        filter.setSelected(!filter.isSelected());
                        playAdapter.notifyDataSetChanged();
                        playPos = position;

                    }
                } catch (Exception ex) {
                    // Any failure from the tap handling, such as a position outside the data, is
                    // printed and the selection is left as it was.
                    ex.printStackTrace();
                }
            }
        });

        payAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    VibratorManager.INSTANCE.vibrate();
                    List<MaterialFilter> datas = payAdapter.getData();
                    MaterialFilter filter = datas.get(position);
                    // Same single-selection rule as the play grid, applied to payPos and the pay
                    // adapter.
                    if (position != payPos) {
                        if (payPos >= 0 && payPos < datas.size()) {
                            MaterialFilter filter2 = datas.get(payPos);
                            if (filter2 != null) {
                                filter2.setSelected(false);
                            }
                        }
                        filter.setSelected(!filter.isSelected());
                        payAdapter.notifyDataSetChanged();
                        payPos = position;

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    /**
     * Hides the panel and, only where a pending index differs from the confirmed one, rewrites
     * every flag so just the confirmed index is selected. For example, confirmed 1 and pending 4
     * leaves only index 1 selected, with playPos back at 1.
     */
    public void reset() {
        setVisibility(GONE);
        if (playAdapter != null) {
            if (confirmedPlayPos != playPos) {
                playPos = confirmedPlayPos;
                List<MaterialFilter> datas = playAdapter.getData();
                if (datas != null) {
                    for (int i = 0; i < datas.size(); i++) {
                        MaterialFilter filter2 = datas.get(i);
                        if (filter2 != null) {
                            filter2.setSelected(confirmedPlayPos == i);
                        }
                    }
                    playAdapter.notifyDataSetChanged();
                }
            }
        }
        if (payAdapter != null) {
            if (confirmedPayPos != payPos) {
                payPos = confirmedPayPos;
                List<MaterialFilter> datas = payAdapter.getData();
                if (datas != null) {
                    for (int i = 0; i < datas.size(); i++) {
                        MaterialFilter filter2 = datas.get(i);
                        if (filter2 != null) {
                            filter2.setSelected(confirmedPayPos == i);
                        }
                    }
                    payAdapter.notifyDataSetChanged();
                }
            }
        }

        if (tabSelector != null) {
            // Moves the tab selector back to the last confirmed order, discarding a tab chosen
            // without confirming.
            tabSelector.setSelectItemNoAction(orderPos);
        }
    }

    protected void initView(Context context) {
        // ARGB with alpha 0x66 over black, a dark translucent backdrop behind the content.
        this.setBackgroundColor(Color.parseColor("#66000000"));
        screenWidth = ScreenUtils.getScreenWidth(context);
        dp1Px = getResources().getDimension(R.dimen.dp_1);
        // Inflated without attaching and then added as the only child, so the findViewById calls
        // below search inside it.
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.z_cp, this, false);
        addView(contentView);
        tabSelector = findViewById(R.id.layout_selector);
        playRecycler = findViewById(R.id.play_recycleView);
        confirmButton = findViewById(R.id.bt_kt);
        payRecycler = findViewById(R.id.pay_recycleView);
        TextView tvPlay = findViewById(R.id.tv_play);
        tvPlay.setText(StringChartEncrypt.play);

        int colSpace = (int) (12.0F * dp1Px);
        // maxWidth is 264 + 16 + 55 = 335 dp. At 1080 px wide with 3 px per dp, that gives 1005
        // px, an inset of (1080 − 1005) / 2 = 37 px per side and a column gap of 36 px.
        float maxWidth = 264 * dp1Px + 16.0F * dp1Px + dp1Px * 55.0F;
        int colInset = (int) ((screenWidth - maxWidth) / 2);
        playRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        playAdapter = new MaterialFilterAdapter(R.layout.z_qu);
        playRecycler.setAdapter(playAdapter);
        playRecycler.addItemDecoration(new GridSpaceItemDecoration(3, colSpace, colInset));

        // basket is still false here, so the list is built with the non-basket labels until
        // setBasket is called.
        playAdapter.setNewData(buildPlayFilters(false, basket));

        payRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        payAdapter = new MaterialFilterAdapter(R.layout.z_qu);
        payRecycler.setAdapter(payAdapter);
        payRecycler.addItemDecoration(new GridSpaceItemDecoration(3, colSpace, colInset));

        payAdapter.setNewData(getPayData());
        // The tab texts are given in order, and tab 0 is selected at start, matching orderPos 0.
        TabAdapter<String> adapter = new MaterialSimpleAdapter();
        List<String> textList = new ArrayList<>();
        textList.add("按" + StringChartEncrypt.sl);
        textList.add(AppUtils.getString(R.string.n_7));
        adapter.setData(textList);
        tabSelector.setAdapter(adapter);
        tabSelector.setSelectItem(0);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Resetting playPos to the confirmed index also drops any pending, unconfirmed play tap.
     */
    public void setBasket(boolean basket) {
        this.basket = basket;
        // Replaces the list with a fresh one that keeps the confirmed item selected, as the ids are
        // the same for both sports.
        List<MaterialFilter> filters = buildPlayFilters(false, this.basket);
        playPos = confirmedPlayPos;
        for (int i = 0; i < filters.size(); i++) {
            filters.get(i).setSelected(i == confirmedPlayPos);
        }
        playAdapter.setNewData(filters);
    }

    public void setListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Receives true only after the confirm button commits the selection.
     */
    public interface OnDismissListener {
        void onDismiss(boolean confirm);
    }
}
