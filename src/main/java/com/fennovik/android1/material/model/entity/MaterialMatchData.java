package com.fennovik.android1.material.model.entity;

import com.fennovik.android1.common.data.bean.ResponseListBean;
import com.fennovik.android1.material.entity.MaterialMatch;

/**
 * 比赛列表数据
 */

public class MaterialMatchData extends ResponseListBean<MaterialMatch> {
}
