/*
 * Holds one odds row whose fields Gson fills from the @SerializedName keys, and shapes it for
 * display. Many string getters turn empty or null into "" or "-", getBookName masks the last
 * character, and the ForEurope getters add one to the 1 and 2 values unless the type id is 2 or
 * 128. getTypeId4Query remaps paired type ids for queries. doJiChange and doChuChange compare this
 * row with a newer one and store home, away and draw trends that the get...OdsChange getters
 * return. An instance also acts as a createTime Comparator whose direction follows its own isSort,
 * and as a picker and list item.
 */
package com.fennovik.android1.score.data;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.widget.picker.wheel.IWheelEntity;
import com.fennovik.android1.common.utils.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Comparator;

/**
 * The public display fields (isSelected, the flashing flags, startTime, stepNum, isLock) have no
 * accessors, and no method in this class reads or writes them.
 */
public class MatchIndex implements Serializable, Comparator<MatchIndex>, IWheelEntity, MultiItemEntity {

    /**
     * Flags returned by isMinBookId, isMaxBookId and isAvgBookId; nothing here derives them from
     * the odds values.
     */
    @SerializedName("isMinBookId")
    private boolean isMinBookId;
    @SerializedName("isMaxBookId")
    private boolean isMaxBookId;
    @SerializedName("isAvgBookId")
    private boolean isAvgBookId;

    @SerializedName("bookId")
    private String bookId;  //博彩id，公司id
    @SerializedName("bookName")
    private String bookName;
    @SerializedName("oddTime")
    private String oddTime;  //赔率更新时间
    @SerializedName("ovalue")
    public String ovalue;//欧赔
    @SerializedName("ovalue0")
    private String ovalue0;
    @SerializedName("ovalueSlash")
    private String ovalueSlash;//斜杠
    @SerializedName("ovalue0Slash")
    private String ovalue0Slash;//斜杠
    @SerializedName("ovalueNum")
    private String ovalueNum;//数字
    @SerializedName("ovalue0Num")
    private String ovalue0Num;//数字

    private String retrunRate;//返回率
    private String retrunRate0;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("typeId")
    private String typeId;//盘口id（让球）
    /**
     * Fields with 0 in the name are what doChuChange compares; the others are what doJiChange
     * compares. Both sets stay strings and are parsed only when compared or in the ForEurope
     * getters.
     */
    @SerializedName("value0ForType1")
    public String value0ForType1;
    @SerializedName("value0ForType2")
    public String value0ForType2;
    @SerializedName("value0ForTypeX")
    public String value0ForTypeX;
    @SerializedName("valueForType1")
    public String valueForType1;
    @SerializedName("valueForType2")
    public String valueForType2;
    @SerializedName("valueForTypeX")
    public String valueForTypeX;

    private String value2;
    @SerializedName("oddType")
    private String oddType;
    private boolean majorFlag;
    @SerializedName("showIcon")
    private boolean showIcon = false;
    @SerializedName("fisertJS")
    private boolean fisertJS = false;
    @SerializedName("vsScore")
    private String vsScore;

    @SerializedName("isSort")
    private boolean isSort;

    @SerializedName("createTime")
    private String createTime;
    public boolean isSelected;

    public boolean flashing1 = false;//用于闪烁控制
    public boolean flashing2 = false;//用于闪烁控制
    public boolean flashing3 = false;//用于闪烁控制
    public long startTime = 0;
    public int stepNum = 0;

    /**
     * Each holds the sign of Double.compare(previous, new): negative when the new value is higher,
     * positive when lower, zero when equal, and 0 until a comparison succeeds.
     */
    private int homeOdsChange = 0; //记录主的赔率变化趋势
    private int awayOdsChange = 0; //记录客的赔率变化趋势
    private int drawOdsChange = 0; //记录平局变化赔率趋势

    /**
     * Starts true for each new instance; nothing in this class changes it.
     */
    public boolean isLock = true;

    /**
     * Compares this row's current 1, 2 and X values with those of newIndex and writes the three
     * trends; newIndex is not copied into this row. A null value in newIndex skips that side. A
     * null or unparsable value on this side throws inside the try and is ignored, so the earlier
     * trend stays. Example: this.valueForType1 "1.85" and newIndex's "1.90" give a negative
     * homeOdsChange.
     */
    public void doJiChange(MatchIndex newIndex) {

        if (newIndex.valueForType1 != null) {
            try {
                // The parsed floats are widened to double for Double.compare, so texts that parse
                // to the same float, such as "1.9" and "1.90", give 0.
                homeOdsChange = Double.compare(Float.parseFloat(this.valueForType1),
                        Float.parseFloat(newIndex.valueForType1));

            } catch (Exception e) {

            }
        }

        if (newIndex.valueForType2 != null) {
            try {
                awayOdsChange = Double.compare(Float.parseFloat(this.valueForType2),
                        Float.parseFloat(newIndex.valueForType2));

            } catch (Exception e) {

            }
        }

        if (newIndex.valueForTypeX != null) {
            try {
                drawOdsChange = Double.compare(Float.parseFloat(this.valueForTypeX),
                        Float.parseFloat(newIndex.valueForTypeX));

            } catch (Exception e) {

            }
        }
    }

    /**
     * Same steps as doJiChange on the 0-suffixed values. Both methods write the same three trend
     * fields, so for any side both could parse, the method called last decides the trend.
     */
    public void doChuChange(MatchIndex newIndex) {

        if (newIndex.value0ForType1 != null) {
            try {
                homeOdsChange = Double.compare(Float.parseFloat(this.value0ForType1),
                        Float.parseFloat(newIndex.value0ForType1));

            } catch (Exception e) {

            }
        }

        if (newIndex.value0ForType2 != null) {
            try {
                awayOdsChange = Double.compare(Float.parseFloat(this.value0ForType2),
                        Float.parseFloat(newIndex.value0ForType2));

            } catch (Exception e) {

            }
        }

        if (newIndex.value0ForTypeX != null) {
            try {
                drawOdsChange = Double.compare(Float.parseFloat(this.value0ForTypeX),
                        Float.parseFloat(newIndex.value0ForTypeX));

            } catch (Exception e) {

            }
        }
    }

    public int getAwayOdsChange() {
        return awayOdsChange;
    }

    /**
     * Null becomes an empty string here and in getCreateTime, getMatchId and getOddType, not "-"
     * as in the odds getters.
     */
    public String getBookId() {
        return bookId == null ? "" : bookId;
    }

    /**
     * Replaces the last character with "*", so "ABC" becomes "AB*" and a one-character name
     * becomes "*". Names containing the aggregate labels 最高, 最低, 平局 or 平均 are kept whole. Null or
     * empty goes to DefaultV.orEmpty.
     */
    public String getBookName() {
        if (bookName != null && bookName.length() > 0) {
            if (bookName.contains("最高") || bookName.contains("最低") || bookName.contains("平局") || bookName.contains("平均")) {
                return bookName;
            } else {
                return bookName.substring(0, bookName.length() - 1) + "*";
            }
        } else {
            return DefaultV.orEmpty(bookName);
        }
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public int getDrawOdsChange() {
        return drawOdsChange;
    }

    public int getHomeOdsChange() {
        return homeOdsChange;
    }

    public String getMatchId() {
        return matchId == null ? "" : matchId;
    }

    /**
     * Returns null both when matchId is null and when it is not a plain int: "123" gives 123,
     * while "12a" or a value above Integer.MAX_VALUE gives null.
     */
    public Integer getMatchIdForInt() {
        if (matchId == null) {
            return null;
        }
        try {
            return Integer.parseInt(matchId);
        } catch (Exception e) {
            return null;
        }
    }

    public String getOddTime() {
        return StringUtils.nonNull(oddTime);
    }

    public String getOddType() {
        return oddType == null ? "" : oddType;
    }

    /**
     * Empty and null both show as "-"; the ovalue, retrunRate and plain value getters below follow
     * the same rule.
     */
    public String getOvalue() {
        return TextUtils.isEmpty(ovalue) ? "-" : ovalue;
    }

    public String getOvalue0() {
        return TextUtils.isEmpty(ovalue0) ? "-" : ovalue0;
    }

    public String getOvalue0Num() {
        return TextUtils.isEmpty(ovalue0Num) ? "-" : ovalue0Num;
    }

    public String getOvalue0Slash() {
        return TextUtils.isEmpty(ovalue0Slash) ? "-" : ovalue0Slash;
    }

    public String getOvalueNum() {
        return TextUtils.isEmpty(ovalueNum) ? "-" : ovalueNum;
    }

    public String getOvalueSlash() {
        return TextUtils.isEmpty(ovalueSlash) ? "-" : ovalueSlash;
    }

    public String getRetrunRate() {
        return TextUtils.isEmpty(retrunRate) ? "-" : retrunRate;
    }

    public String getRetrunRate0() {
        return TextUtils.isEmpty(retrunRate0) ? "-" : retrunRate0;
    }

    public String getTypeId() {
        return StringUtils.nonNull(typeId);
    }

    /**
     * Maps each pair of type ids to one id: "121" or "1" gives "13" with isAPIKey and "1" without,
     * and "122"/"3", "128"/"2", "130"/"9" likewise give "14"/"3", "12"/"2" and "26"/"9". Example:
     * typeId "128" with isAPIKey false gives "2".
     */
    public String getTypeId4Query(boolean isAPIKey) {
        if ("121".equals(typeId) || "1".equals(typeId)) {
            return isAPIKey ? "13" : "1";
        }

        if ("122".equals(typeId) || "3".equals(typeId)) {
            return isAPIKey ? "14" : "3";
        }

        if ("128".equals(typeId) || "2".equals(typeId)) {
            return isAPIKey ? "12" : "2";
        }

        if ("130".equals(typeId) || "9".equals(typeId)) {
            return isAPIKey ? "26" : "9";
        }

        // Any other id, including null, is returned unchanged; unlike getTypeId, no null check
        // applies here.
        return typeId;
    }

    public String getValue0ForType1() {
        return TextUtils.isEmpty(value0ForType1) ? "-" : value0ForType1;
    }

    /**
     * Adds one to value0ForType1 with BigDecimal unless typeId is "2" or "128", which return the
     * stored text. Example: "0.85" gives "1.85", and "0.850" gives "1.850" since BigDecimal keeps
     * the scale; text that is not a number comes back unchanged, and empty gives "-".
     */
    public String getValue0ForType1ForEurope() {
        if (TextUtils.isEmpty(value0ForType1)) {
            return "-";
        } else {
            if (TextUtils.equals(this.typeId, "2") || TextUtils.equals(this.typeId, "128")) {
                return value0ForType1;
            } else {
                try {
                    BigDecimal bg = new BigDecimal(value0ForType1);
                    bg = bg.add(BigDecimal.ONE);
                    return bg.toString();
                } catch (Exception e) {
                    return value0ForType1;
                }
            }
        }
    }

    public String getValue0ForType2() {
        return TextUtils.isEmpty(value0ForType2) ? "-" : value0ForType2;
    }

    /**
     * Same rule as getValue0ForType1ForEurope, applied to value0ForType2.
     */
    public String getValue0ForType2ForEurope() {
        if (TextUtils.isEmpty(value0ForType2)) {
            return "-";
        } else {
            if (TextUtils.equals(this.typeId, "2") || TextUtils.equals(this.typeId, "128")) {
                return value0ForType2;
            } else {
                try {
                    BigDecimal bg = new BigDecimal(value0ForType2);
                    bg = bg.add(BigDecimal.ONE);
                    return bg.toString();
                } catch (Exception e) {
                    return value0ForType2;
                }
            }
        }
    }

    /**
     * The X values have no ForEurope variant and are never shifted.
     */
    public String getValue0ForTypeX() {
        return TextUtils.isEmpty(value0ForTypeX) ? "-" : value0ForTypeX;
    }

    /**
     * Returns the raw field, so unlike the getters around it the result may be null.
     */
    public String getValue2() {
        return value2;
    }

    public String getValueForType1() {
        return TextUtils.isEmpty(valueForType1) ? "-" : valueForType1;
    }

    /**
     * Same rule, applied to the current valueForType1.
     */
    public String getValueForType1ForEurope() {
        if (TextUtils.isEmpty(valueForType1)) {
            return "-";
        } else {
            if (TextUtils.equals(this.typeId, "2") || TextUtils.equals(this.typeId, "128")) {
                return valueForType1;
            } else {
                try {
                    BigDecimal bg = new BigDecimal(valueForType1);
                    bg = bg.add(BigDecimal.ONE);
                    return bg.toString();
                } catch (Exception e) {
                    return valueForType1;
                }
            }
        }
    }

    public String getValueForType2() {
        return TextUtils.isEmpty(valueForType2) ? "-" : valueForType2;
    }

    /**
     * Same rule, applied to the current valueForType2.
     */
    public String getValueForType2ForEurope() {
        if (TextUtils.isEmpty(valueForType2)) {
            return "-";
        } else {
            if (TextUtils.equals(this.typeId, "2") || TextUtils.equals(this.typeId, "128")) {
                return valueForType2;
            } else {
                try {
                    BigDecimal bg = new BigDecimal(valueForType2);
                    bg = bg.add(BigDecimal.ONE);
                    return bg.toString();
                } catch (Exception e) {
                    return valueForType2;
                }
            }
        }
    }

    public String getValueForTypeX() {
        return TextUtils.isEmpty(valueForTypeX) ? "-" : valueForTypeX;
    }

    /**
     * Empty or null shows as "-" before DefaultV.orEmpty is applied.
     */
    public String getVsScore() {
        return TextUtils.isEmpty(vsScore) ? "-" : DefaultV.orEmpty(vsScore);
    }

    @Override
    public String getWheelText() {
        // The picker shows the masked name from getBookName, not the raw bookName.
        return getBookName();
    }

    public boolean isAvgBookId() {
        return isAvgBookId;
    }

    public boolean isFisertJS() {
        return fisertJS;
    }

    public boolean isMajorFlag() {
        return majorFlag;
    }

    public boolean isMaxBookId() {
        return isMaxBookId;
    }

    public boolean isMinBookId() {
        return isMinBookId;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public boolean isSort() {
        return isSort;
    }

    public void setAvgBookId(boolean avgBookId) {
        isAvgBookId = avgBookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFisertJS(boolean fisertJS) {
        this.fisertJS = fisertJS;
    }

    public void setMajorFlag(boolean majorFlag) {
        this.majorFlag = majorFlag;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMaxBookId(boolean maxBookId) {
        isMaxBookId = maxBookId;
    }

    public void setMinBookId(boolean minBookId) {
        isMinBookId = minBookId;
    }

    public void setOddTime(String odkdTime) {
        this.oddTime = odkdTime;
    }

    public void setOddType(String oddType) {
        this.oddType = oddType;
    }

    public void setOvalue(String ovalue) {
        this.ovalue = ovalue;
    }

    public void setOvalue0(String ovalue0) {
        this.ovalue0 = ovalue0;
    }

    public void setOvalue0Num(String ovalue0Num) {
        this.ovalue0Num = ovalue0Num;
    }

    public void setOvalue0Slash(String ovalue0Slash) {
        this.ovalue0Slash = ovalue0Slash;
    }

    public void setOvalueNum(String ovalueNum) {
        this.ovalueNum = ovalueNum;
    }

    public void setOvalueSlash(String ovalueSlash) {
        this.ovalueSlash = ovalueSlash;
    }

    public void setRetrunRate(String retrunRate) {
        this.retrunRate = retrunRate;
    }

    public void setRetrunRate0(String retrunRate0) {
        this.retrunRate0 = retrunRate0;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public void setSort(boolean sort) {
        isSort = sort;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setValue0ForType1(String value0ForType1) {
        this.value0ForType1 = value0ForType1;
    }

    public void setValue0ForType2(String value0ForType2) {
        this.value0ForType2 = value0ForType2;
    }

    public void setValue0ForTypeX(String value0ForTypeX) {
        this.value0ForTypeX = value0ForTypeX;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public void setValueForType1(String valueForType1) {
        this.valueForType1 = valueForType1;
    }

    public void setValueForType2(String valueForType2) {
        this.valueForType2 = valueForType2;
    }

    public void setValueForTypeX(String valueForTypeX) {
        this.valueForTypeX = valueForTypeX;
    }

    public void setVsScore(String vsScore) {
        this.vsScore = vsScore;
    }

    /**
     * Uses this instance's isSort, not that of o1 or o2, for every pair, so the comparator object
     * chosen for the sort fixes the direction. createTime strings are compared lexicographically,
     * ascending when isSort is true and descending otherwise; the raw fields are read, so both
     * must be non-null.
     */
    @Override
    public int compare(MatchIndex o1, MatchIndex o2) {
        if (isSort) {
            return o1.createTime.compareTo(o2.createTime);
        } else {
            return o2.createTime.compareTo(o1.createTime);
        }

    }

    /**
     * Every MatchIndex reports item type 0 to a multi-item adapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
