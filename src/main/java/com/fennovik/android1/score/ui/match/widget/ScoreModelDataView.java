/*
 * Renders a three-by-three grid of odds text for one match row and flags live changes by color.
 * bind picks source items from the match's adO bean according to the score mode and whether the
 * match is playing or waiting. Each format helper turns one item into a three-cell row, using
 * empty strings for missing data, and setScoreText writes each cell. The static matchCache is
 * shared by every instance and keyed by match id. It holds the odds from the previous bind, so the
 * next bind of the same match can compare old values against new ones.
 */
package com.fennovik.android1.score.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fennovik.android1.baselib.data.match.MatchOdsBean;
import com.fennovik.android1.baselib.data.match.MatchOdsItemBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.utils.Constants;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class ScoreModelDataView extends LinearLayout {

    /**
     * Cells are named by row (top, middle, bottom) and column 1 to 3. bind fills each row from one
     * three-element array, with index 0 going to column 1.
     */
    private TextView topText1,topText2,topText3;
    private TextView middleText1,middleText2,middleText3;
    private TextView bottomText1,bottomText2,bottomText3;
    /**
     * Odds of the match most recently bound, set at the start of bind. getDX130 and getDX92 read
     * this field rather than an argument, so they depend on bind having assigned it first.
     */
    private MatchOdsBean matchOds;
    /**
     * Static, so it outlives any single view and is shared across rows. bind reads the entry
     * before overwriting it with the current odds. A null adO is stored as well, so the next
     * comparison for that match sees empty old values and flashes no color.
     */
    static Map<Integer, MatchOdsBean> matchCache = new HashMap<>();

    public ScoreModelDataView(Context context) {
        super(context);
        initViews(context);
    }

    public ScoreModelDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ScoreModelDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Row of current values: the outer cells come from valueForType1 and valueForType2, and the
     * middle cell is ovalueNum formatted by formatFloat. A null item yields three empty strings,
     * which setScoreText shows without any color change.
     */
    private String[] formatNumRow(MatchOdsItemBean itemBean){
        String [] str = {"","",""};
        if(null != itemBean){
            str[0] = nullToEmpty(itemBean.valueForType1);
            str[1] = formatFloat(itemBean.ovalueNum);
            str[2] = nullToEmpty(itemBean.valueForType2);
        }
        return str;
    }

    /**
     * Opening-value variant of formatNumRow. It uses the same layout but reads the value0 fields,
     * and the middle cell is the ovalue0 string as is rather than a formatted number.
     */
    private String[] formatValue0Row(MatchOdsItemBean itemBean){
        String [] str = {"","",""};
        if(null != itemBean){
            str[0] = nullToEmpty(itemBean.value0ForType1);
            str[1] = nullToEmpty(itemBean.ovalue0);
            str[2] = nullToEmpty(itemBean.value0ForType2);
        }
        return str;
    }

    /**
     * Same row as formatNumRow, but taken from the _9 item of a whole odds bean; null at either
     * level gives empty cells.
     */
    private String[] formatBean9Row(MatchOdsBean itemBean){
        String [] str = {"","",""};
        if(null != itemBean){
            MatchOdsItemBean beanItem = itemBean._9;
            if(null != beanItem){
                str[0] = nullToEmpty(beanItem.valueForType1);
                str[1] =formatFloat(beanItem.ovalueNum);
                str[2] = nullToEmpty(beanItem.valueForType2);
            }
        }
        return str;
    }
    /**
     * The pattern "0.##" keeps at most two decimals and drops trailing zeros: 2.50 becomes "2.5",
     * 3.0 becomes "3" and 0.75 stays "0.75". Any exception from formatting is printed and turned
     * into an empty string.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("0.##");
    public static String formatFloat(float value){
        try {
            return decimalFormat.format(value);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Takes the _130 item from the matchOds field and lays it out the same way as formatNumRow.
     */
    private String[] getDX130(){
        String [] str = {"","",""};
        if(null != matchOds){
            MatchOdsItemBean beanItem = matchOds._130;
            if(null != beanItem){
                str[0] = nullToEmpty(beanItem.valueForType1);
                str[1] = formatFloat(beanItem.ovalueNum);
                str[2] = nullToEmpty(beanItem.valueForType2);
            }
        }
        return str;
    }

    /**
     * Opening-value row of the _9 item from matchOds, with the middle cell formatted from
     * ovalue0Num.
     */
    private String[] getDX92(){
        String [] str = {"","",""};
        if(null != matchOds){
            MatchOdsItemBean beanItem = matchOds._9;
            if(null != beanItem){
                str[0] = nullToEmpty(beanItem.value0ForType1);
                str[1] = formatFloat(beanItem.ovalue0Num);
                str[2] = nullToEmpty(beanItem.value0ForType2);
            }
        }
        return str;
    }

    /**
     * Three-way row with the valueForTypeX string in the middle; all three cells are passed
     * through as strings without formatting.
     */
    private String[] formatRowX(MatchOdsItemBean itemBean){
        String [] str = {"","",""};
        if(null != itemBean){
            str[0] = nullToEmpty(itemBean.valueForType1);
            str[1] = nullToEmpty(itemBean.valueForTypeX);
            str[2] = nullToEmpty(itemBean.valueForType2);
        }
        return str;
    }

    /**
     * Opening-value counterpart of formatRowX, read from the value0 fields.
     */
    private String[] formatValue0RowX(MatchOdsItemBean itemBean){
        String [] str = {"","",""};
        if(null != itemBean){
            str[0] = nullToEmpty(itemBean.value0ForType1);
            str[1] = nullToEmpty(itemBean.value0ForTypeX);
            str[2] = nullToEmpty(itemBean.value0ForType2);
        }
        return str;
    }

    /**
     * Row whose middle cell is the ovalueSlash string, shown unchanged.
     */
    private String[] formatSlashRow(MatchOdsItemBean itemBean){
        String [] str = {"","",""};
        if(null != itemBean){
            str[0] = nullToEmpty(itemBean.valueForType1);
            str[1] = nullToEmpty(itemBean.ovalueSlash);
            str[2] = nullToEmpty(itemBean.valueForType2);
        }
        return str;
    }

    /**
     * Opening-value counterpart of formatSlashRow, with ovalue0Slash in the middle.
     */
    private String[] formatValue0SlashRow(MatchOdsItemBean itemBean){
        String [] str = {"","",""};
        if(null != itemBean){
            str[0] = nullToEmpty(itemBean.value0ForType1);
            str[1] = nullToEmpty(itemBean.ovalue0Slash);
            str[2] = nullToEmpty(itemBean.value0ForType2);
        }
        return str;
    }

    /**
     * Every row helper routes its string fields through here, so the TextViews never receive null.
     */
    public static String nullToEmpty(String str){
        if(null == str){
            return "";
        }else {
            return str;
        }
    }
    /**
     * Inflates the layout into this view and caches the nine cells. All three constructors call
     * it, so the fields are set before bind can run.
     */
    private void initViews(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_score_model_data, this);
        this.topText1 = (TextView) findViewById(R.id.tvTop01);
        this.topText2 = (TextView) findViewById(R.id.tvTop02);
        this.topText3 = (TextView) findViewById(R.id.tvTop03);
        this.middleText1 = (TextView) findViewById(R.id.tvMiddle01);
        this.middleText2 = (TextView) findViewById(R.id.tvMiddle02);
        this.middleText3 = (TextView) findViewById(R.id.tvMiddle03);
        this.bottomText1 = (TextView) findViewById(R.id.tvBottom01);
        this.bottomText2 = (TextView) findViewById(R.id.tvBottom02);
        this.bottomText3 = (TextView) findViewById(R.id.tvBottom03);
    }

    /**
     * Mode 1 fills all three rows. Mode 2 fills only the middle row and blanks the others. Any
     * other mode leaves the cells untouched but still updates the cache. Only mode 1 with a
     * playing or waiting match compares against cached odds and colors the changes; every other
     * path sets text directly. The bean must be non-null because it is dereferenced at once.
     */
    public void bind(MatchScheduleListItemBean matchScheduleListItemBean, int viewType){
        matchOds = matchScheduleListItemBean.adO;
        //取缓存赔率数据
        MatchOdsBean cacheOdsBean = matchCache.get(matchScheduleListItemBean.getMatchId());
        //根据设置绑定赔率
        if(Constants.ScoreSetConstant.Companion.getScoreMode() == 1){
            //滚球盘
            if(matchScheduleListItemBean.isPlaying() || matchScheduleListItemBean.isWaiting()){
                // Each row in this branch prefers one item and falls back to another when it is
                // null: _128 then _2 for the top row, _121 then _1 for the middle, and _122 then
                // _3 for the bottom. The cached bean is resolved by the same chain, so old and new
                // cells come from matching items.
                MatchOdsItemBean itemBean = null;
                if(null != matchOds){
                    itemBean  = matchOds._128;
                    if(null == itemBean){
                        itemBean = matchOds._2;
                    }
                }
                String[] row1 = formatRowX(itemBean);
                MatchOdsItemBean oldBean = null;
                if(null != cacheOdsBean){
                    oldBean  = cacheOdsBean._128;
                    if(null == oldBean){
                        oldBean = cacheOdsBean._2;
                    }
                }
                String[] oldRow1 = formatRowX(oldBean);
                // Cells are compared position by position, so the old and new rows must be built
                // by the same format helper.
                setScoreText(topText1, oldRow1[0],row1[0]);
                setScoreText(topText2, oldRow1[1],row1[1]);
                setScoreText(topText3, oldRow1[2],row1[2]);

                MatchOdsItemBean itemBean1 = null;
                if(null != matchOds){
                    itemBean1  = matchOds._121;
                    if(null == itemBean1){
                        itemBean1 = matchOds._1;
                    }
                }
                String[] row2 = formatSlashRow(itemBean1);
                MatchOdsItemBean oldBean2 = null;
                if(null != cacheOdsBean){
                    oldBean2  = cacheOdsBean._121;
                    if(null == oldBean2){
                        oldBean2 = cacheOdsBean._1;
                    }
                }
                String[] oldRow2 = formatSlashRow(oldBean2);
                setScoreText(middleText1, oldRow2[0],row2[0]);
                setScoreText(middleText2, oldRow2[1],row2[1]);
                setScoreText(middleText3, oldRow2[2],row2[2]);

                MatchOdsItemBean itemBean2 = null;
                if(null != matchOds){
                    itemBean2  = matchOds._122;
                    if(null == itemBean2){
                        itemBean2 = matchOds._3;
                    }
                }
                String[] row3 = formatNumRow(itemBean2);
                MatchOdsItemBean oldBean3 = null;
                if(null != cacheOdsBean){
                    oldBean3  = cacheOdsBean._122;
                    if(null == oldBean3){
                        oldBean3 = cacheOdsBean._3;
                    }
                }
                String[] oldRow3 = formatNumRow(oldBean3);
                setScoreText(bottomText1, oldRow3[0],row3[0]);
                setScoreText(bottomText2, oldRow3[1],row3[1]);
                setScoreText(bottomText3, oldRow3[2],row3[2]);
            }
            else {//非滚球盘
                // When the match is not playing or waiting, rows come from the opening values of
                // _2, _1 and _3 with no color flash. A null matchOds leaves all nine cells empty.
                String[] row1 = formatValue0RowX(matchOds == null ? null :  matchOds._2);
                topText1.setText(row1[0]);
                topText2.setText(row1[1]);
                topText3.setText(row1[2]);

                String[] row2 = formatValue0SlashRow(matchOds == null ? null :  matchOds._1);
                middleText1.setText(row2[0]);
                middleText2.setText(row2[1]);
                middleText3.setText(row2[2]);

                String[] row3 = formatValue0Row(matchOds == null ? null :   matchOds._3);
                bottomText1.setText(row3[0]);
                bottomText2.setText(row3[1]);
                bottomText3.setText(row3[2]);
            }
        }
        else if(Constants.ScoreSetConstant.Companion.getScoreMode() == 2){
            // Only the middle row carries data in mode 2; while playing or waiting it comes from
            // _130.
            if(matchScheduleListItemBean.isPlaying() || matchScheduleListItemBean.isWaiting()) {
                topText1.setText("");
                topText2.setText("");
                topText3.setText("");

                String[] row2 = getDX130();
                middleText1.setText(row2[0]);
                middleText2.setText(row2[1]);
                middleText3.setText(row2[2]);


                bottomText1.setText("");
                bottomText2.setText("");
                bottomText3.setText("");
            }
            else {//非滚球盘
                topText1.setText("");
                topText2.setText("");
                topText3.setText("");

                // Otherwise the middle row comes from the current values of the _9 item.
                String[] row2 = formatBean9Row(matchOds);
                middleText1.setText(row2[0]);
                middleText2.setText(row2[1]);
                middleText3.setText(row2[2]);


                bottomText1.setText("");
                bottomText2.setText("");
                bottomText3.setText("");
            }
        }
        // Stored after the rows are drawn, so the get at the top of bind still saw the previous
        // odds. Putting first would make every comparison see identical values.
        matchCache.put(matchScheduleListItemBean.getMatchId() ,matchOds);
    }

    /**
     * Always writes the new value, then flashes a color only when the old value is non-empty and
     * differs. Both strings must parse as floats. A parse failure, such as an empty new value, is
     * caught and logged after the text is already set. Example: old "1.85" to new "1.90" turns the
     * text red, "2.0" to "1.8" turns it green, and the color reverts after 5000 ms.
     */
    void setScoreText(final TextView tvScore, final String oldScore, final String newScore){
        String oldValue = oldScore;
        String newValue = newScore;
        if(null == newValue){
            newValue = "";
        }
        if(null == oldValue){
            oldValue = "";
        }
        tvScore.setText(newValue);

        if(!TextUtils.isEmpty(oldValue) && !oldValue.equals(newValue)){
            try {
                Float oldScoreCount = Float.parseFloat(oldValue);
                Float newScoreCount = Float.parseFloat(newValue);

                // The first flash stores the text's current color as the tag, and later flashes
                // reuse it. A second change within five seconds therefore still restores the
                // original color instead of green or red.
                Object atag = tvScore.getTag();

                if (atag == null) {
                    tvScore.setTag(tvScore.getCurrentTextColor());
                }

                final int color = (Integer) tvScore.getTag();

                //旧值大于新值显示绿色，否则显示红色，5秒后恢复原色
                if (oldScoreCount > newScoreCount) {
                    tvScore.setTextColor(Color.GREEN);
                } else {
                    tvScore.setTextColor(Color.RED);
                }

                // The no-argument Handler binds to the calling thread's looper, so bind must run
                // on a looper thread such as the main thread. Each flash schedules its own
                // restore, and overlapping restores all apply the same saved color.
                new Handler().postDelayed(() -> setTextColorSafe(tvScore, color), 5000);
            }catch (Exception e){
                Log.d("ScoreModeDataView", e.getMessage());
            }
        }
    }

    private static void setTextColorSafe(TextView tv, int color) {
        tv.setTextColor(color);
    }
}
