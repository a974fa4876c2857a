package com.fennovik.android1.material.model.entity;

import com.fennovik.android1.common.data.bean.ResponseListBean;

/**
 * A page of the purchases of a material.
 */
public class MaterialBuyList extends ResponseListBean<MaterialBuy> {
}
