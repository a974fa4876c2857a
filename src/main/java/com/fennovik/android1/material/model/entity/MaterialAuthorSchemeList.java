package com.fennovik.android1.material.model.entity;

import com.fennovik.android1.common.data.bean.ResponseListBean;

/**
 * A page of an author's other materials.
 */
public class MaterialAuthorSchemeList extends ResponseListBean<MaterialData> {
}
