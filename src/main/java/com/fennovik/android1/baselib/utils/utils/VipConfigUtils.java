package com.fennovik.android1.baselib.utils.utils;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.utils.AppUtils;

/**
 * The noble (VIP) levels 1 to 7 of the live rooms: their names and badges; other values mean no
 * nobility.
 */
public class VipConfigUtils {

    private static final int[] ICONS = {R.drawable.base_noble_1, R.drawable.base_noble_2, R.drawable.base_noble_3,
            R.drawable.base_noble_4, R.drawable.base_noble_5, R.drawable.base_noble_6, R.drawable.base_noble_7};

    /** The noble level of the value, 0 for none. */
    public static int getNobleLevel(int level) {
        return level >= 1 && level <= ICONS.length ? level : 0;
    }

    public static int f(int level) {
        return getNobleLevel(level);
    }

    /** The level's name, "" for none. */
    public static String getNobleName(int level) {
        int noble = getNobleLevel(level);
        return noble == 0 ? "" : AppUtils.getContext().getResources().getStringArray(R.array.base_noble_names)[noble - 1];
    }

    public static String getLevelName(int level) {
        return getNobleName(level);
    }

    /** The level's badge, 0 for none. */
    public static int getIconRes(int level) {
        int noble = getNobleLevel(level);
        return noble == 0 ? 0 : ICONS[noble - 1];
    }
}
