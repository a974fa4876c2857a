package com.fennovik.android1.information.ui.personal.adapter.info;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.information.data.InfoNews;

public class InfoAuditAdapter extends BaseMultiItemQuickAdapter<InfoNews, BaseViewHolder> {
}
