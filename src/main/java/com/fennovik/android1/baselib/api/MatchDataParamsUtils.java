/*
 * Supplies the column header labels for ten kinds of match data table, keyed by the TYPE constants
 * 1 to 10. A static block builds each list once at class load, and getTitles looks one up by type.
 * Every list except TYPE_TEN begins with the match column "赛"; the rest of each list holds range
 * buckets, odds stages or per-match figures, with lengths from 4 to 10 entries.
 */
package com.fennovik.android1.baselib.api;

import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.widget.StyleString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchDataParamsUtils {
    /**
     * The map keys are read from these fields when the static block runs, so assigning new values
     * later does not change which type finds which list.
     */
    public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;
    public static int TYPE_THREE = 3;
    public static int TYPE_FOUR = 4;
    public static int TYPE_FIVE = 5;
    public static int TYPE_SIX = 6;
    public static int TYPE_SEVEN = 7;
    public static int TYPE_EIGHT = 8;
    public static int TYPE_NINE = 9;
    public static int TYPE_TEN = 10;
    private static Map<Integer, List<StyleString>> titlesByType = new HashMap<>();
    static {

        List<StyleString>strings= new ArrayList<>();
        strings.add(new StyleString("赛"));
        strings.add(new StyleString("首赔"));
        strings.add(new StyleString("次赔"));
        strings.add(new StyleString("末赔"));
        strings.add(new StyleString("爆冷率"));
        titlesByType.put(TYPE_ONE,strings);

        // The second and third labels of TYPE_TWO come from StringChartEncrypt constants rather
        // than literals.
        strings = new java.util.ArrayList<>();
        strings.add(new StyleString("赛"));
        strings.add(new StyleString(StringChartEncrypt.sh_pan));
        strings.add(new StyleString(StringChartEncrypt.x_pan));
        strings.add(new StyleString("主赢"));
        strings.add(new StyleString("主输"));
        strings.add(new StyleString("走"));
        titlesByType.put(TYPE_TWO,strings);

        strings = new java.util.ArrayList<>();
        strings.add(new StyleString("赛"));
        strings.add(new StyleString("大"));
        strings.add(new StyleString("小"));
        strings.add(new StyleString("≤2"));
        strings.add(new StyleString("≥3"));
        titlesByType.put(TYPE_THREE,strings);

        strings = new java.util.ArrayList<>();
        strings.add(new StyleString("赛"));
        // Only the second entries of TYPE_FOUR and TYPE_FIVE pass an extra int to StyleString; all
        // other labels use the single-argument constructor.
        strings.add(new StyleString("场均", 0xFF333333));
        // Goal-count buckets run from 0 to 6 and then 7+, so a four-goal match falls in the 4球
        // column.
        strings.add(new StyleString("0球"));
        strings.add(new StyleString("1球"));
        strings.add(new StyleString("2球"));
        strings.add(new StyleString("3球"));
        strings.add(new StyleString("4球"));
        strings.add(new StyleString("5球"));
        strings.add(new StyleString("6球"));
        strings.add(new StyleString("7+"));
        titlesByType.put(TYPE_FOUR,strings);

        strings = new java.util.ArrayList<>();
        strings.add(new StyleString("赛"));
        strings.add(new StyleString( "总", 0xFF333333));
        // Minute bands cover 0 to 90 in steps of fifteen; there is no band past 90.
        strings.add(new StyleString( "0-15"));
        strings.add(new StyleString("16-30"));
        strings.add(new StyleString("31-45"));
        strings.add(new StyleString("46-60"));
        strings.add(new StyleString("61-75"));
        strings.add(new StyleString("76-90"));
        titlesByType.put(TYPE_FIVE,strings);

        strings = new java.util.ArrayList<>();
        strings.add(new StyleString( "赛"));
        strings.add(new StyleString( "角球"));
        strings.add(new StyleString( "场均"));
        strings.add(new StyleString( "罚牌"));
        strings.add(new StyleString( "场均"));
        titlesByType.put(TYPE_SIX,strings);

        strings = new java.util.ArrayList<>();
        strings.add(new StyleString( "赛"));
        strings.add(new StyleString( "赢盘"));
        strings.add(new StyleString( "输盘"));
        strings.add(new StyleString( "大"));
        strings.add(new StyleString( "小"));
        titlesByType.put(TYPE_SEVEN,strings);

        // TYPE_EIGHT has only three placeholder "-" columns after the match column.
        strings = new java.util.ArrayList<>();
        strings.add(new StyleString( "赛"));
        strings.add(new StyleString("-"));
        strings.add(new StyleString("-"));
        strings.add(new StyleString("-"));
        titlesByType.put(TYPE_EIGHT,strings);

        strings = new java.util.ArrayList<>();
        strings.add(new StyleString( "赛"));
        // Six bands from ≤5 to ≥26, each inner band five wide; for example, 12 falls in 11-15.
        strings.add(new StyleString( "≤5"));
        strings.add(new StyleString( "6-10"));
        strings.add(new StyleString( "11-15"));
        strings.add(new StyleString( "16-20"));
        strings.add(new StyleString( "21-25"));
        strings.add(new StyleString( "≥26"));
        titlesByType.put(TYPE_NINE,strings);

        // TYPE_TEN has no match column: it starts with the per-match average, then four periods
        // and overtime.
        strings = new java.util.ArrayList<>();
        strings.add(new StyleString( "场均"));
        strings.add(new StyleString( "1节"));
        strings.add(new StyleString( "2节"));
        strings.add(new StyleString( "3节"));
        strings.add(new StyleString( "4节"));
        strings.add(new StyleString( "加时"));
        titlesByType.put(TYPE_TEN,strings);
    }

    /**
     * An unknown type finds nothing in the map; DefaultV.nonNullList then handles that null
     * instead of passing it on.
     */
    public static List<StyleString> getTitles(int type){
        return DefaultV.nonNullList(titlesByType.get(type));
    }

}
