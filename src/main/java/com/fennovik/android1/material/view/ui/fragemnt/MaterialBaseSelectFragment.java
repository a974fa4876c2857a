/*
 * Base class for refreshable material fragments, requiring a public loadData method.
 */
package com.fennovik.android1.material.view.ui.fragemnt;

import com.fennovik.android1.common.base.BaseRefreshFragment;

public abstract class MaterialBaseSelectFragment extends BaseRefreshFragment{
    /**
     * 加载数据
     */
    public abstract void loadData();
}
