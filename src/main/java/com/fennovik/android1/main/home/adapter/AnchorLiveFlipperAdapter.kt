/*
 * Banner adapter for hot match items. Each page shows one anchor photo, picked from the item's
 * anchor list by countIndex, plus a "host vs guest" line and the league name, with texts longer
 * than five characters cut to five plus an ellipsis. onCreateHolder inflates the page and
 * BannerViewHolder caches its views. onBindView fills those views and writes the chosen anchor
 * back to item.currentAnchor. Tapping the photo launches that anchor's live view through
 * openAnchorLive.
 */
package com.fennovik.android1.main.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennovik.android1.anchor.Anchor
import com.fennovik.android1.anchor.AnchorHotInfoItem
import com.fennovik.android1.common.utils.ImgLoadUtil
import com.fennovik.android1.common.widget.STCircleImageView
import com.fennovik.android1.launcher.LiveLauncher
import com.fennovik.android1.launcher.entity.LiveParams
import com.fennovik.android1.main.R
import com.youth.banner.adapter.BannerAdapter
import rxhttp.wrapper.utils.LogUtil

class AnchorLiveFlipperAdapter(datas:List<AnchorHotInfoItem>):
  BannerAdapter<AnchorHotInfoItem, AnchorLiveFlipperAdapter.BannerViewHolder>(datas) {
  private fun openAnchorLive(anchorList: List<Anchor>, index: Int, view: View) {
    // The anchor id is passed as a string, together with a fixed flag value.
    LiveLauncher.startLive(view.context, LiveParams().apply {
      anchorId=anchorList[index].anchorId.toString()
      flag= 131072
    })
  }

  override fun onBindView(holder: BannerViewHolder?, item: AnchorHotInfoItem?, position: Int, pageSize: Int) {
    if(holder==null|| item==null){
      return
    }
    // When anchorList is null, neither branch runs, and the photo view keeps whatever the holder
    // last showed.
    item.anchorList?.let {anchorList ->
      if (anchorList.isNotEmpty()) {
        // Rotate through the anchors by countIndex, clamped to the list bounds
        var index = (item.countIndex % anchorList.size).toInt()
        // Kotlin's % keeps the sign of the dividend, so a countIndex of -4 with 3 anchors gives
        // -1, which is reset to 0 here. A countIndex of 7 with 3 anchors gives 1.
        if (index < 0) {
          index = 0
        }
        if (index > anchorList.size - 1) {
          index = anchorList.size - 1
        }

        LogUtil.b(
          "======onBindView" +
            "===index=$index" +
            "==countIndex=${item.countIndex}" +
            "==size=${anchorList.size}" +
            "==postion=$position"
        )
        ImgLoadUtil.loadDefaultImage(holder.photoView.context, anchorList[index].headImageUrl, holder.photoView)

        item.currentAnchor=anchorList[index]
        // The listener captures this bind's list and index, so a tap opens the anchor currently
        // shown.
        holder.photoView.setOnClickListener {
            openAnchorLive(anchorList,index,it)
        }
      } else {
        holder.photoView.setImageResource(R.drawable.e_er)
        // The listener is cleared so a recycled holder cannot open the anchor from an earlier
        // bind.
        holder.photoView.setOnClickListener(null)
      }
    }
    // The item itself is shortened, so "Manchester" is stored as "Manch...". Binding again yields
    // the same text, because the first five characters are unchanged.
    if (item.hostTeamName != null && item.hostTeamName!!.length > 5) {
      item.hostTeamName = item.hostTeamName!!.substring(0, 5) + "..."
    }
    if (item.guestTeamName != null && item.guestTeamName!!.length > 5) {
      item.guestTeamName = item.guestTeamName!!.substring(0, 5) + "..."
    }
    holder.contentView.text =
      item.hostTeamName + " vs " + item.guestTeamName
    // A null league name becomes empty. Unlike the team names, only the displayed text is
    // shortened.
    val leagueName = "" + (item.leagueName ?: "")
    if (leagueName.length > 5) {
      holder.teamNameView.text =
        leagueName.substring(0, 5) + "..."
    } else {
      holder.teamNameView.text =
        leagueName
    }
  }

  override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
    val inflater = LayoutInflater.from(parent?.context)
    // attachToRoot is false because the banner's RecyclerView attaches the page view itself.
    val view = inflater.inflate(R.layout.k_m, parent, false)
    return BannerViewHolder(view)
  }
  class BannerViewHolder(convertView: View) :
    RecyclerView.ViewHolder(convertView) {
    /**
     * Each view is looked up once per holder, and the !! throws if the layout lacks the id.
     */
    val teamNameView: TextView = convertView.findViewById<TextView>(R.id.tv_team_name)!!
    val photoView: STCircleImageView = convertView.findViewById<STCircleImageView>(R.id.iv_photo)!!

    val contentView: TextView = convertView.findViewById<TextView>(R.id.tv_content)!!
    private val containerView: RelativeLayout = convertView.findViewById<RelativeLayout>(R.id.rl_container)!!
  }
}
