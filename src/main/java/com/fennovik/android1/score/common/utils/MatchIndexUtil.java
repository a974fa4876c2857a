package com.fennovik.android1.score.common.utils;

import android.text.TextUtils;

import com.fennovik.android1.score.data.MatchIndex;

/**
 * Odds type ids and display values. An odds kind has a full-time id (1 handicap, 2 win/draw/loss,
 * 3 over/under, 9 corners), a half-time id (13, 12, 14, 26) and another full-time id some lists use
 * (121, 128, 122, 130).
 */
public class MatchIndexUtil {

    private static final int[][] IDS = {{1, 13, 121}, {2, 12, 128}, {3, 14, 122}, {9, 26, 130}};

    private static int[] idsOf(int type) {
        for (int[] ids : IDS) {
            for (int id : ids) {
                if (id == type) {
                    return ids;
                }
            }
        }
        return new int[]{type, type, type};
    }

    /**
     * The odds type id of a kind, full time or half time; the query form (apiKey) lists the other
     * full-time id too, for example "1,121".
     */
    public static String buildOdsType(int type, boolean half, boolean apiKey) {
        int[] ids = idsOf(type);
        if (half) {
            return String.valueOf(ids[1]);
        }
        return apiKey ? ids[0] + "," + ids[2] : String.valueOf(ids[0]);
    }

    /** Whether the odds type (or one of a comma-separated list) is of the given kind. */
    public static boolean isTypeOf(String odsType, int type) {
        if (TextUtils.isEmpty(odsType)) {
            return false;
        }
        int base = idsOf(type)[0];
        for (String id : odsType.split(",")) {
            try {
                if (idsOf(Integer.parseInt(id.trim()))[0] == base) {
                    return true;
                }
            } catch (NumberFormatException e) {
                // 非数字的类型不属于任何一种
            }
        }
        return false;
    }

    /** The full-time id of the kind the odds type belongs to, as the odds caches key it. */
    public static String getTypeKey(String typeId) {
        try {
            return String.valueOf(idsOf(Integer.parseInt(typeId))[0]);
        } catch (NumberFormatException e) {
            return typeId;
        }
    }

    /** Whether an odds change of this type id was made before the match (not in play, not half). */
    public static boolean shouldShowIcon(int typeId) {
        return idsOf(typeId)[0] == typeId;
    }

    /** Missing odds values shown as "-", so rows can be compared and drawn. */
    public static void formatIndex(MatchIndex index) {
        index.setValueForType1(formatValue(index.getValueForType1()));
        index.setValueForTypeX(formatValue(index.getValueForTypeX()));
        index.setValueForType2(formatValue(index.getValueForType2()));
    }

    public static String formatValue(String value) {
        return TextUtils.isEmpty(value) ? "-" : value;
    }
}
