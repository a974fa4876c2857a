/*
 * Binds basketball list rows by item type: types 0 and 3 are title rows, 2 is a not-started match,
 * 1 is a started match and 4 is a hot match, each with its own layout registered in the
 * constructor. Full binds go through the three-argument convert, which checks each row's class and
 * leaves rows of the wrong class unbound. Partial binds with payloads refresh only the grade of
 * type 1 rows. The mode, the odds flag and the one shared odds manager are passed to every match
 * view.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.basketball;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.utils.ListUtil;
import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.common.widget.ShapeBuilder;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.utils.Utils;
import com.fennovik.android1.score.data.MatchScheduleScoreBean;
import com.fennovik.android1.score.data.MatchScoreRootBean;
import com.fennovik.android1.score.data.MatchTimeBean;
import com.fennovik.android1.score.ui.match.widget.ScoreBasketHadStartView;
import com.fennovik.android1.score.ui.match.widget.ScoreBasketHotItemView;
import com.fennovik.android1.score.ui.match.widget.ScoreBasketNotStartView;
import com.fennovik.android1.score.ui.match.widget.ScoreBasketTopHotView;
import com.fennovik.android1.score.ui.match.widget.ScoreBasketTopView;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.List;

/**
 * 篮球赛事列表
 */
public class ScoreBasketballAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * When true, setLeagueFlag hides the flag; this applies only to types 1 and 2, because hot
     * rows never call setLeagueFlag.
     */
    private boolean leagueHidden;

    /**
     * Passed unchanged to every match view bind.
     */
    private int mode;
    /**
     * Read at bind time; setShowOdds does not notify, so only rows bound afterwards use a new
     * value.
     */
    private boolean showOdds;
    /**
     * Radius of the flag's right corners, converted from 8.5dp in the constructor.
     */
    private float cornerRadius = 0;

    /**
     * Matched case-insensitively against each payload's toString in the payload convert.
     */
    public static String changeTimePayload = "ChangeTime";

    /**
     * One manager is shared by the not-started, started and hot views of every row.
     */
    private BasketBallOdsManager oddsManager = new BasketBallOdsManager();

    public ScoreBasketballAdapter(int mode, List<MultiItemEntity> data) {
        super(data);
        this.mode = mode;
        // The item type numbers must match getItemType on the entities; the same numbers select
        // the cases in convert.
        addItemType(1, R.layout.z_jy);
        addItemType(4, R.layout.z_jx);
        addItemType(2, R.layout.z_jn);
        addItemType(0, R.layout.z_33);//title
        addItemType(3, R.layout.s_4);
        cornerRadius = ViewUtils.Companion.dp2px(8.5f);
    }

    /** Rows of one league's page show no league flag. */
    public void setLeagueHidden(boolean leagueHidden) {
        this.leagueHidden = leagueHidden;
    }

    /**
     * Only the right corners are rounded. The fill is the league colour parsed by
     * Utils.parseColor, which takes grey_99 as the fallback.
     */
    private void setLeagueFlag(BaseViewHolder holder, MatchScheduleScoreBean bean) {
        holder.getView(R.id.hisfrMatchLeagueFlag).setVisibility(leagueHidden ? View.GONE : View.VISIBLE);
        new ShapeBuilder()
                .setShape(0)
                .setTopLeftRadius(0f)
                .setBottomLeftRadius(0f)
                .setTopRightRadius(cornerRadius)
                .setBottomRightRadius(cornerRadius)
                .setSolidColor(Utils.parseColor(bean.match.getLeagueColor(), ContextCompat.getColor(mContext, R.color.grey_99)))
                .into(holder.getView(R.id.hisfrMatchLeagueFlag));
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int pos) {
        // A row whose class does not match its type returns early and keeps whatever the recycled
        // holder last showed.
        int itemType = item.getItemType();
        switch (itemType) {
            case 0:
                if (!(item instanceof MatchScoreRootBean)) {
                    return;
                }
                helper.setText(R.id.vicTitleTv, ((MatchScoreRootBean) item).getValue());
                break;
            case 2:
                //未开赛
                if (!(item instanceof MatchScheduleScoreBean)) {
                    return;
                }
                // Registers the root view so the adapter's child-click listener receives taps on
                // this row.
                helper.addOnClickListener(R.id.adapterRoot);
                MatchScheduleScoreBean matchBbScheduleScoreBean1 = (MatchScheduleScoreBean) item;
                //绑定赛事隊伍信息和狀態
                ScoreBasketTopView sbasketTopView = helper.getView(R.id.sbasketTopView);
                // The last argument is 2 for not-started rows and 1 for started and hot rows.
                sbasketTopView.bind(matchBbScheduleScoreBean1.match, helper, mode, showOdds, 2);
                ScoreBasketNotStartView scoreBasketNotStartView = helper.getView(R.id.sbasketNotStartView);
                scoreBasketNotStartView.bind(matchBbScheduleScoreBean1.match, helper, mode, 2, oddsManager);
                setLeagueFlag(helper, matchBbScheduleScoreBean1);
                break;
            case 1:
                //开赛的
                if (!(item instanceof MatchScheduleScoreBean)) {
                    return;
                }
                helper.addOnClickListener(R.id.adapterRoot);
                MatchScheduleScoreBean matchBbScheduleScoreBean2 = (MatchScheduleScoreBean) item;
                //绑定赛事隊伍信息和狀態
                ScoreBasketTopView topView2 = helper.getView(R.id.sbasketTopView);
                topView2.bind(matchBbScheduleScoreBean2.match, helper, mode, showOdds, 1);
                ScoreBasketHadStartView scoreBasketHadStartView = helper.getView(R.id.sBasketHasView);
                //绑定赛况信息
                scoreBasketHadStartView.bind(matchBbScheduleScoreBean2.match, helper, mode, 1, oddsManager);
                setLeagueFlag(helper, matchBbScheduleScoreBean2);
                break;
            case 4:
                if (!(item instanceof MatchScheduleScoreBean)) {
                    return;
                }
                helper.addOnClickListener(R.id.adapterRoot);
                // Hot rows use their own top and content views and get no league flag.
                MatchScheduleScoreBean matchScheduleScoreBean4 = (MatchScheduleScoreBean) item;
                ScoreBasketTopHotView scoreBasketTopNotStartView4 = helper.getView(R.id.sbasketTopView);
                scoreBasketTopNotStartView4.bind(matchScheduleScoreBean4.match, helper, mode, showOdds, 1);
                ScoreBasketHotItemView scoreBasketOverContentView4 = helper.getView(R.id.sfHasStartView);
                scoreBasketOverContentView4.bind(matchScheduleScoreBean4.match, helper, mode, 1, oddsManager);
                break;
            case 3:
                if (!(item instanceof MatchTimeBean)) {
                    return;
                }
                // Type 3 reuses the title text id but takes its text from MatchTimeBean.
                helper.setText(R.id.vicTitleTv, ((MatchTimeBean) item).getValue());
                break;
        }
    }

    @Override
    public void convert(BaseViewHolder holder, MultiItemEntity item, int position, List<Object> payloads) {
        // Empty or null payloads do nothing in this method.
        if (ListUtil.isEmpty(payloads)) {
            return;
        }
        Logan.log("======>>>> 篮球局部刷新 payload  " + payloads);
        int itemType = item.getItemType();
        switch (itemType) {
            // Only type 1 rows react; each matching ChangeTime payload rebinds just the top view's
            // grade, and other payloads are ignored.
            case 1:
                if (!(item instanceof MatchScheduleScoreBean)) {
                    return;
                }
                for (Object payload : payloads) {
                    if (changeTimePayload.equalsIgnoreCase(payload.toString())) {
                        MatchScheduleScoreBean matchScheduleScoreBean = (MatchScheduleScoreBean) item;
                        ScoreBasketTopView scoreNotStartView = holder.getView(R.id.sbasketTopView);
                        scoreNotStartView.bindGrade(matchScheduleScoreBean.match, 1);
                    }
                }
                break;
        }
    }

    public void setShowOdds(boolean showOdds) {
        // Does not refresh the list; the caller must notify the adapter for visible rows to
        // change.
        this.showOdds = showOdds;
    }

}
