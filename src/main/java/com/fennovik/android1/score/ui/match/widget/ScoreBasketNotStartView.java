/*
 * Renders the pregame odds row of a basketball list item. bindContent passes the item to
 * updateOdds, which returns early unless the basketball-odds config, a non-null item and the
 * match-hot switch all allow it. It then picks the odds entries through findOdsItem and writes
 * them into the layout's text views. A BasketBallOdsManager, created for the call when the caller
 * passes null, supplies trend colours, flashes the two main labels and records the new values per
 * match id. The listener field is swapped on each bind, so only the latest detach listener from
 * this field stays attached.
 */
package com.fennovik.android1.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.match.MatchOdsBean;
import com.fennovik.android1.baselib.data.match.MatchOdsItemBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.config.BaseConfig;
import com.fennovik.android1.config.ConfigId;
import com.fennovik.android1.config.match.MatchConfig;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.scorelist.ui.basketball.BasketBallOdsManager;
import com.fennovik.android1.score.utils.YPanTransformation;
import com.scorenet.sncomponent.loglib.Logan;

public class ScoreBasketNotStartView extends ScoreBasketHostStartView {
    /**
     * Holds the detach listener added by the last updateOdds call so the next call can remove it
     * before adding its own; without the removal, listeners from earlier binds would pile up on a
     * recycled view.
     */
    private OnAttachStateChangeListener oddsDetachListener;

    /**
     * Each oddsType 1, 2 or 3 has a preferred getter (_121, _128, _122) and a fallback (_1, _2,
     * _3). With status 2 only the preferred getter is used, so a missing entry gives null; any
     * other status lets the fallback fill in. A null ods or an unknown type gives null.
     */
    private MatchOdsItemBean findOdsItem(MatchOdsBean ods, int oddsType, int status) {
        if (ods == null) {
            return null;
        }
        if (oddsType == 1) {
            if (status == 2) {
                return ods.get_121();
            }
            return ods.get_121() != null ? ods.get_121() : ods.get_1();
        }
        if (oddsType == 2) {
            if (status == 2) {
                return ods.get_128();
            }
            return ods.get_128() != null ? ods.get_128() : ods.get_2();
        }
        if (oddsType == 3) {
            if (status == 2) {
                return ods.get_122();
            }
            return ods.get_122() != null ? ods.get_122() : ods.get_3();
        }
        return null;
    }

    /**
     * Each guard returns before any view is touched, so a disabled config or a null item leaves
     * the labels with whatever an earlier bind wrote.
     */
    private void updateOdds(MatchScheduleListItemBean data, int soData, BasketBallOdsManager ods) {
        if (!BaseConfig.isEnabled(ConfigId.basketballOdds())) {
            return;
        }
        if (data == null) {
            return;
        }
        if (!MatchConfig.isMatchHotEnabled()) {
            return;
        }
        // A manager made here lives only for this call and the detach listener, so trend colours
        // start with no earlier values stored in it.
        if (ods == null) {
            ods = new BasketBallOdsManager();
        }
        TextView odsType3Up = findViewById(R.id.odsType3Up);
        TextView odsType3Down = findViewById(R.id.odsType3Down);
        TextView odsType3ValueUp = findViewById(R.id.odsType3ValueUp);
        TextView odsType3ValueDown = findViewById(R.id.odsType3ValueDown);
        TextView odsType1Up = findViewById(R.id.odsType1Up);
        TextView odsType1Down = findViewById(R.id.odsType1Down);
        TextView odsType1VauleUp = findViewById(R.id.odsType1VauleUp);
        TextView odsType1VauleDown = findViewById(R.id.odsType1VauleDown);

        TextView tvOddUp = findViewById(R.id.tvOddUp);
        TextView tvOddDown = findViewById(R.id.tvOddDown);
        // Copy needed because ods is reassigned above and is therefore not effectively final, so
        // the anonymous listener cannot capture it directly.
        BasketBallOdsManager listenerManager = ods;
        removeOnAttachStateChangeListener(oddsDetachListener);
        oddsDetachListener = new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Logan.log("0xmatchhPush", "onViewAttachedToWindow");
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Logan.log("0xmatchhPush", "onViewDetachedFromWindow");
                if (listenerManager != null) {
                    listenerManager.resetTextColor(tvOddUp);
                    listenerManager.resetTextColor(tvOddDown);
                }
            }
        };
        addOnAttachStateChangeListener(oddsDetachListener);

        // Stay empty unless the line-1 entry supplies a value or is inactive; empty strings then
        // flow into the format, trend and update calls below.
        String oddUpText = "";
        String oddDownText = "";
        // With soData 2 the eight detail cells are cleared first, so cells the branch below does
        // not set never show values from an earlier item.
        if (soData == 2) {
            odsType3Up.setText("");
            odsType3Down.setText("");
            odsType3ValueUp.setText("");
            odsType3ValueDown.setText("");
            odsType1Up.setText("");
            odsType1Down.setText("");
            odsType1VauleUp.setText("");
            odsType1VauleDown.setText("");
        }
        int status = data.getStatus();
        MatchOdsItemBean odsType1 = findOdsItem(data.getOds(), 1, status);
        if (odsType1 != null) {
            // An active value of "0" marks the entry closed: both labels get "封", which later
            // turns them black instead of color_fe9100.
            if (!"0".equals(odsType1.getActive())) {
                // False only when soData is 1 and status is 2, 3 or 4; every other case fills the
                // detail cells (only for status 1 with soData 2) and returns without touching
                // tvOddUp or tvOddDown. Example: status 1, soData 1 enters, skips the inner branch
                // and returns with nothing written.
                if ((status != 2 && status != 3 && status != 4) || soData != 1) {
                    if (status == 1 && soData == 2) {
                        // isUpSide decides which row gets the formatted line; the other row is
                        // blanked.
                        if (YPanTransformation.isUpSide(odsType1.getOvalue())) {
                            odsType1Up.setText(YPanTransformation.format(odsType1.getOvalue()));
                            odsType1Down.setText("");
                        } else {
                            odsType1Up.setText("");
                            odsType1Down.setText(YPanTransformation.format(odsType1.getOvalue()));
                        }
                        odsType1VauleUp.setText(odsType1.getValueForType1());
                        odsType1VauleDown.setText(odsType1.getValueForType2());
                        MatchOdsItemBean odsType3 = findOdsItem(data.getOds(), 3, status);
                        if (odsType3 != null) {
                            // The line-3 entry puts its ovalue after "大" in the upper cell and
                            // after "小" in the lower, each with its own value text.
                            odsType3Up.setText("大" + odsType3.getOvalue());
                            odsType3Down.setText("小" + odsType3.getOvalue());
                            odsType3ValueUp.setText(odsType3.getValueForType1());
                            odsType3ValueDown.setText(odsType3.getValueForType2());
                        }
                    }
                    return;
                }
                // Reached only for soData 1 with status 2, 3 or 4: status 2 takes getOvalue,
                // statuses 3 and 4 take the ovalue0Slash field, and isUpSide picks the up or down
                // text.
                if (YPanTransformation.isUpSide(odsType1.getOvalue())) {
                    oddUpText = status == 2 ? odsType1.getOvalue() : odsType1.ovalue0Slash;
                } else {
                    oddDownText = status == 2 ? odsType1.getOvalue() : odsType1.ovalue0Slash;
                }
            } else {
                oddUpText = oddDownText = "封";
            }
        }
        // Colours, text, flashes, log and the stored update all sit behind this check, so without
        // both labels the manager records nothing for this match.
        if (tvOddUp != null && tvOddDown != null) {
            if ("封".equals(oddUpText)) {
                tvOddUp.setTextColor(AppUtils.getColor(R.color.black));
            } else {
                tvOddUp.setTextColor(AppUtils.getColor(R.color.color_fe9100));
            }
            if ("封".equals(oddDownText)) {
                tvOddDown.setTextColor(AppUtils.getColor(R.color.black));
            } else {
                tvOddDown.setTextColor(AppUtils.getColor(R.color.color_fe9100));
            }
            tvOddUp.setText(YPanTransformation.format(oddUpText));
            tvOddDown.setText(YPanTransformation.format(oddDownText));
            // The match id, type 1 and the up/down values with a fixed "0" middle go in; indices 0
            // and 2 drive the flashes and index 1 appears only in the log. The colours are
            // computed before ods.updateOdds stores the new values.
            int[] colors = ods.computeTrendColors(data.getMatchId(), 1, oddUpText, "0", oddDownText);
            ods.flashTextColor(tvOddUp, colors[0]);
            ods.flashTextColor(tvOddDown, colors[2]);
            Logan.log("0xmatchhPush", "/gName=" + DefaultV.orDefault(data.getGuestTeamName()) + "/hName=" + DefaultV.orDefault(data.getHostTeamName()) + "/color1=" + colors[0] + "/color2=" + colors[1] + "/color3=" + colors[2]);
            ods.updateOdds(data.getMatchId(), 1, oddUpText, "0", oddDownText);
        }
    }

    @Override
    int getLayoutId() {
        return R.layout.z_2j;
    }

    /**
     * holder and itemPosition are not used; all work goes through updateOdds.
     */
    @Override
    public void bindContent(MatchScheduleListItemBean data, BaseViewHolder holder, int itemPosition, int soData, BasketBallOdsManager ods) {
        updateOdds(data, soData, ods);
    }

    public ScoreBasketNotStartView(Context context) {
        super(context);
    }

    public ScoreBasketNotStartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreBasketNotStartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
