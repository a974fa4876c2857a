/*
 * Shows per-map team statistics as a list of expandable cards in a RecyclerView. Each MapData node
 * is a title row (view type 1) and each MapDataChild node is a content row (view type 2). The
 * adapter chooses the type by node class, and two providers bind those types. setDataList marks
 * every top-level MapData as collapsed before handing the list to the adapter. A click on either
 * row type passes its position to the same call, u().n0.
 */
package com.fennovik.android1.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.BaseNodeAdapter;
import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.chad.library.adapternew.base.provider.BaseNodeProvider;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.fennovik.android1.base.utils.TextTinter;
import com.fennovik.android1.baselib.data.CompetetionDataBean;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.RateProgress;
import com.fennovik.android1.match.R;
import com.fennovik.android1.utils.DpUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 地图数据
 */
public class CompetetionTeamDataMapHeadLayout extends LinearLayout {

    private TextView title;

    private RecyclerView recyclerView;
    /**
     * Created in initViews, which every constructor calls, so it exists before setDataList can
     * run.
     */
    private CompetetionTeamMapAdapter adapter;

    public CompetetionTeamDataMapHeadLayout(Context context) {
        super(context);
        initViews();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CompetetionTeamMapAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Every element must be a MapData, or the cast throws ClassCastException. A null or empty list
     * skips the reset but is still passed to adapter.S unchanged.
     */
    public void setDataList(List<BaseNode> datas) {
        if (null != datas && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                ((CompetetionDataBean.MapData) (datas.get(i))).setExpanded(false);
            }
        }
        adapter.S(datas);
    }

    /**
     * The layout must be inflated before the lookups, and recyclerView must be found before
     * initRecyclerView uses it.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.j_j, this, true);
        recyclerView = findViewById(R.id.rcy_view);
        title = findViewById(R.id.tv_title);
        title.setText("地图数据");

        initRecyclerView();
    }

    public CompetetionTeamDataMapHeadLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CompetetionTeamDataMapHeadLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public static class CompetetionTeamMapAdapter extends BaseNodeAdapter {

        public CompetetionTeamMapAdapter() {
            // Both providers are registered here; their h() values 1 and 2 must match the numbers
            // h0 returns.
            k0(new TittleProvider());
            k0(new ContentProvider());
        }

        /**
         * Chooses the view type by class: MapData gives 1 and MapDataChild gives 2, the same
         * numbers the providers return from h(). Any other node gives -1, which neither provider
         * declares.
         */
        @Override
        protected int h0(@NotNull List<? extends BaseNode> list, int i) {
            BaseNode baseNode = list.get(i);
            if (baseNode instanceof CompetetionDataBean.MapData) {
                return 1;
            } else if (baseNode instanceof CompetetionDataBean.MapDataChild) {
                return 2;
            }
            return -1;
        }


        /**
         * Binds MapData title rows into R.layout.n_r, showing the map image, win rate, name, use
         * count and a strip of recent results.
         */
        static class TittleProvider extends BaseNodeProvider {
            @Override
            public int h() {
                return 1;
            }

            @Override
            public void a(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
                CompetetionDataBean.MapData item = (CompetetionDataBean.MapData) baseNode;
                ImageView popImage = baseViewHolder.getView(R.id.iv_mag_bg);
                ImgLoadUtil.loadRoundedImage(g(), item.mapLogo, popImage, 0, 12, false);
                // The rate is shown with a % sign appended, so 55 shows as 55%.
                baseViewHolder.setText(R.id.tv_map_wt, "地图" + StringChartEncrypt.sl + "：" + item.adMapWR + "%");
                TextView mapName = baseViewHolder.getView(R.id.tv_map_name);
                mapName.setText(item.mapName);
                baseViewHolder.setText(R.id.tv_map_use_time, String.format("使用次数：%d", item.mapUseCount));
                ViewGroup recentLayout = baseViewHolder.getView(R.id.ll_recent_record);
                fillRecentRecords(recentLayout, item.recentRecords);
            }

            /**
             * Rebuilds the strip on every bind; removing the old views first stops a recycled
             * holder from keeping icons from an earlier item. Null or empty records leave the
             * strip empty, with no title. Otherwise a title comes first, then one icon per
             * comma-separated entry. An entry that parses to 0 draws e_bg and any other value
             * draws e_bm, so "0,1,0" gives the title and three icons, with e_bg first and last.
             */
            private void fillRecentRecords(ViewGroup container, String recentRecords) {
                container.removeAllViews();
                if (TextUtils.isEmpty(recentRecords) || recentRecords.length() <= 0) {
                    return;
                }
                container.setBackgroundResource(R.drawable.x_r);
                container.addView(createRecentTitle());
                if (recentRecords.contains(",")) {
                    String recentArray[] = recentRecords.split(",");
                    for (int num = 0; num < recentArray.length; num++) {
                        boolean isWin = StringParser.toInt(recentArray[num]) == 0 ? true : false;
                        ImageView icon = createStatusIcon(isWin);
                        container.addView(icon);
                    }
                } else {
                    boolean isWin = StringParser.toInt(recentRecords) == 0 ? true : false;
                    ImageView icon = createStatusIcon(isWin);
                    container.addView(icon);
                }
            }

            /**
             * Each icon wraps its content and sits 5dp to the right of the view before it.
             */
            private ImageView createStatusIcon(boolean isWin) {
                ImageView icon = new ImageView(g());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DpUtil.dp2px(5);
                icon.setImageResource(isWin ? R.drawable.e_bg : R.drawable.e_bm);
                icon.setLayoutParams(params);
                return icon;
            }

            /**
             * A small 10sp grey label placed ahead of the result icons.
             */
            private TextView createRecentTitle() {
                TextView title = new TextView(g());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                title.setTextColor(Color.parseColor("#bbbbbb"));
                title.setText("近期战绩");
                title.setLayoutParams(params);
                return title;
            }

            @Override
            public int i() {
                return R.layout.n_r;
            }

            /**
             * Passes the clicked position i to u().n0, the same call the content provider makes.
             */
            @Override
            public void m(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, BaseNode baseNode, int i) {
                u().n0(i);
            }
        }


        /**
         * Binds MapDataChild content rows into R.layout.n_m: three labelled values, a ct/t split
         * bar and its coloured caption.
         */
        static class ContentProvider extends BaseNodeProvider {
            @Override
            public int h() {
                return 2;
            }

            @Override
            public void a(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
                CompetetionDataBean.MapDataChild child = (CompetetionDataBean.MapDataChild) baseNode;
                // Each line pairs a grey label with a dark value, each part tinted separately
                // through buildColoredText.
                baseViewHolder.setText(R.id.tv_avg_round, buildColoredText("场均回合:",
                        Color.parseColor("#a9a7bc"), child.pround, Color.parseColor("#222222")));
                baseViewHolder.setText(R.id.tv_r1_gun_rate, buildColoredText("手枪局" + StringChartEncrypt.sl + ":",
                        Color.parseColor("#a9a7bc"), child.pistolWR + "%", Color.parseColor("#222222")));
                baseViewHolder.setText(R.id.tv_win_five_round, buildColoredText("先胜五轮:",
                        Color.parseColor("#a9a7bc"), child.win5Rate + "%", Color.parseColor("#222222")));
                RateProgress rateProgress = baseViewHolder.getView(R.id.rp_rate);
                // When both rates are 0, both bar colours are the same light grey, so the bar
                // shows no split.
                if (child.ctRate == 0 && child.trate == 0) {
                    rateProgress.setColors(0xFFF6F7F9, 0xFFF6F7F9);
                } else {
                    rateProgress.setColors(0xFFFAC865, 0xFF4185FF);
                }
                // The progress is the ct share of ctRate plus trate, scaled by 100. The colours
                // are chosen first, so the all-zero case draws in grey.
                rateProgress.setRatePress(child.ctRate / (child.ctRate + child.trate) * 100);
                int ctColor = Color.parseColor("#4185ff");
                int trColor = Color.parseColor("#fac865");
                int grayColor = Color.parseColor("#a9a7bc");
                // Gives ctRate in blue, a grey slash and trate in yellow, so 60 and 40 read
                // 60%/40%.
                SpannableStringBuilder tip = buildColoredText(child.ctRate + "%", ctColor, "/", grayColor)
                        .append(TextTinter.tint(child.trate + "%", trColor));
                baseViewHolder.setText(R.id.tv_rate_tip, tip);
            }


            /**
             * Creates a new builder on each call with the tinted prefix followed by the tinted
             * suffix. The builder is returned mutable, so callers can keep appending to it, as the
             * tip above does.
             */
            private SpannableStringBuilder buildColoredText(String prefix, int prefixColor, String suffix, int suffixColor) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(TextTinter.tint(prefix, prefixColor))
                        .append(TextTinter.tint(suffix, suffixColor));
                return builder;
            }

            @Override
            public int i() {
                return R.layout.n_m;
            }

            @Override
            public void m(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, BaseNode baseNode, int i) {
                u().n0(i);
            }
        }
    }
}
