/*
 * Callback interface reporting a clicked best post together with its position.
 */
package com.fennovik.android1.information.widget

import com.fennovik.android1.information.ui.community.CommunityBestPost

interface BestItemChildClickListener {
  fun onItemChildClick(item: CommunityBestPost, onItemPosition: Int)
}
