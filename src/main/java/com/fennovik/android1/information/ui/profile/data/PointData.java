package com.fennovik.android1.information.ui.profile.data;

import java.util.List;

/**
 * groupId	组Id
 * groupName	组名称
 * stat	赛季积分数据集合
 */

public class PointData {
    public int groupId;
    public String groupName;
    /**
     * Stays null rather than empty until assigned, so check before iterating.
     */
    public List<PointsBean> stat;
}
