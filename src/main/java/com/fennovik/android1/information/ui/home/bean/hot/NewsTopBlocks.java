package com.fennovik.android1.information.ui.home.bean.hot;

import com.fennovik.android1.information.data.InfoNews;

/**
 * A news item pinned above the hot list.
 */
public class NewsTopBlocks extends InfoNews {
}
