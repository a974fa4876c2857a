/*
 * Binds Anchor items to rows that show a rounded head image with a placeholder drawable, plus the
 * nickname. Tapping a row starts that anchor's live screen through LiveLauncher, passing the
 * anchor id as a string and a fixed flag.
 */
package com.fennovik.android1.main.home.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapternew.base.BaseQuickAdapter
import com.chad.library.adapternew.base.viewholder.BaseViewHolder
import com.fennovik.android1.anchor.Anchor
import com.fennovik.android1.common.utils.CommondUtil
import com.fennovik.android1.common.utils.ImgLoadUtil
import com.fennovik.android1.launcher.LiveLauncher
import com.fennovik.android1.launcher.entity.LiveParams
import com.fennovik.android1.main.R

class OnlineAnchorAdapter:
  BaseQuickAdapter<Anchor, BaseViewHolder>(R.layout.y_u)
 {

  private fun openLive(item: Anchor, view: View) {
    LiveLauncher.startLive(y(), LiveParams().apply {
      anchorId=item.anchorId.toString()
      flag= 131072
    })
  }
   override fun r(holder: BaseViewHolder, item: Anchor) {
     val headView = holder.getView<ImageView>(R.id.iv_head)
     ImgLoadUtil.loadRoundedImage(y(), item.headImageUrl, headView, R.drawable.e_er, CommondUtil.dpToPx(32), false)
     holder.setText(R.id.tv_name,item.nickname)
     // The click listener is replaced on every bind, so a recycled row opens the anchor it
     // currently shows.
     holder.itemView.setOnClickListener {
       openLive(item,it)
     }

   }
}
