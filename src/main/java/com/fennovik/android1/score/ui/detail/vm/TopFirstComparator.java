/*
 * Orders books so that top entries come first, with the most recent topTime first among them.
 * After those come the other entries, default ones first and then by ascending sortNum.
 */
package com.fennovik.android1.score.ui.detail.vm;

import com.fennovik.android1.baselib.api.entity.CusDataBean;

import java.util.Comparator;

class TopFirstComparator implements Comparator<CusDataBean> {

    @Override
    public int compare(CusDataBean o1, CusDataBean o2) {
        if (o1.isTop() && !o2.isTop()) {
            return -1;
        } else if (!o1.isTop() && o2.isTop()) {
            return 1;
        } else if (!o1.isTop() && !o2.isTop()) {
            // 默认盘
            if (o1.getIsDefault() == 1 && o2.getIsDefault() == 0) {
                return -1;
            } else if (o1.getIsDefault() == 0 && o2.getIsDefault() == 1) {
                return 1;
            }
            // order
            if (o1.getSortNum() < o2.getSortNum()) {
                return -1;
            } else if (o1.getSortNum() > o2.getSortNum()) {
                return 1;
            }
        } else if (o1.isTop() && o2.isTop()) {
            // A larger topTime sorts earlier, so with topTime 200 and 100, the entry with 200
            // comes first.
            if (o1.getTopTime() < o2.getTopTime()) {
                return 1;
            } else if (o1.getTopTime() > o2.getTopTime()) {
                return -1;
            }
        }
        return 0;
    }
}
