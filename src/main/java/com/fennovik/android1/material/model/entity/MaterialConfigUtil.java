package com.fennovik.android1.material.model.entity;

import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.information.R;

/**
 * Names of the material play types (the ids of CommonFilterView.buildPlayFilters) and the icons of
 * the prophecy results (1 win, 2 half win, 3 loss, 4 half loss, 5 push, 7 loss).
 */
public class MaterialConfigUtil {

    public static String getPlayTypeStr(String playType) {
        if ("1".equals(playType)) {
            return StringChartEncrypt.rang_q;
        } else if ("3".equals(playType)) {
            return StringChartEncrypt.da_x;
        }
        return getCommonPlayTypeStr(playType);
    }

    public static String getBasketballPlayTypeStr(String playType) {
        if ("1".equals(playType)) {
            return StringChartEncrypt.rang_f;
        } else if ("3".equals(playType)) {
            return "总分";
        }
        return getCommonPlayTypeStr(playType);
    }

    private static String getCommonPlayTypeStr(String playType) {
        if ("2".equals(playType)) {
            return StringChartEncrypt.o_z;
        } else if ("4".equals(playType)) {
            return StringChartEncrypt.chuan_2_1;
        } else if ("5".equals(playType)) {
            return StringChartEncrypt.getJCai();
        }
        return "";
    }

    /**
     * 0 when the result has no icon (not settled, cancelled or unknown).
     */
    public static int getProphecyResultIcon(String prophecyResult) {
        if ("1".equals(prophecyResult) || "2".equals(prophecyResult)) {
            return R.drawable.z_eg;
        } else if ("3".equals(prophecyResult) || "4".equals(prophecyResult) || "7".equals(prophecyResult)) {
            return R.drawable.z_ep;
        } else if ("5".equals(prophecyResult)) {
            return R.drawable.z_e5;
        }
        return 0;
    }
}
