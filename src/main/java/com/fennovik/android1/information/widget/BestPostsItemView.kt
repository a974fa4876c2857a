/*
 * Shows community best posts in a paged banner. setData cuts the list into pages of eight, and a
 * BestBannerHolder renders each page as a two-column grid of CommunityBestPostAdapter items. Child
 * clicks in that grid go to the BestItemChildClickListener stored in mListener, which is set
 * through setOnItemClickListener. The layout is inflated and the banner view is looked up in init,
 * before any setData call.
 */
package com.fennovik.android1.information.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.zalsabex.supportappcompat.widget.SkinCompatFrameLayout
import com.fennovik.android1.baselib.utils.ListUtil
import com.fennovik.android1.information.R
import com.fennovik.android1.information.ui.community.CommunityBestPost
import com.fennovik.android1.information.ui.community.adapter.CommunityBestPostAdapter
import com.pingerx.banner.BannerView
import com.pingerx.banner.holder.BannerHolderCreator
import com.pingerx.banner.holder.BaseBannerHolder

class BestPostsItemView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : SkinCompatFrameLayout(context, attrs, defStyle) {
  var bannerViewBest: BannerView<List<CommunityBestPost>>? = null
  var mListener: BestItemChildClickListener? = null
  val onePageSize = 8
  init {
    initView()
  }

  fun setData(list: List<CommunityBestPost>) {
      // When bannerViewBest is null, setData does nothing. Otherwise it passes the pages and a
      // creator for new holders.
      bannerViewBest?.v(
        splitIntoPages(list),
       object : BannerHolderCreator<List<CommunityBestPost>, BaseBannerHolder<List<CommunityBestPost>>>{
         // Each holder copies mListener when it is constructed, so a holder built before
         // setOnItemClickListener keeps the old (possibly null) listener.
         override fun a(): BaseBannerHolder<List<CommunityBestPost>> {
           return BestBannerHolder(mListener)
         }

       }
      )
  }



  fun initView() {
    LayoutInflater.from(context).inflate(R.layout.z_hm, this, true)
    bannerViewBest = findViewById<BannerView<List<CommunityBestPost>>>(R.id.bannerViewBest)
  }

  class BestBannerHolder constructor(private var itemClickListener: BestItemChildClickListener?): BaseBannerHolder<List<CommunityBestPost>> {
    override fun a(view: View, i: Int, bean: List<CommunityBestPost>) {
    }



    override fun c(): Int {
      return R.layout.d_c
    }

    override fun b(itemView: View, listBean: List<CommunityBestPost>) {
      // The !! throws if the page layout has no recyclerView id.
      val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)!!
      recyclerView.layoutManager = GridLayoutManager(itemView.context,2)
      // A fresh adapter is built for every bind, holding only this page's posts.
      val adapter = CommunityBestPostAdapter(listBean)
      recyclerView.adapter = adapter
      adapter.setOnItemChildClickListener { adapter1, view, i ->
        notifyItemClick(listBean,adapter1,view,i)
      }
    }

    private fun notifyItemClick(
      listBean: List<CommunityBestPost>,
      adapter: BaseQuickAdapter<*, *>,
      view: View,
      i: Int
    ) {
      // The index comes from the page's adapter, so it is relative to the page: the tenth post
      // overall arrives as index 1 of the second page.
      itemClickListener?.onItemChildClick(listBean[i],i)
    }

  }

  // Splits the list into pages of at most onePageSize items each
  fun splitIntoPages(list: List<CommunityBestPost>): List<List<CommunityBestPost>> {
    val pages = mutableListOf<List<CommunityBestPost>>()
    if (ListUtil.isEmpty(list)) {
      return listOf()
    }
    // Ceiling division: 20 posts give 20 / 8 + 1 = 3 pages, and 16 posts give exactly 2.
    val pageCount = if (list.size % onePageSize == 0) list.size / onePageSize else list.size / onePageSize + 1
    for (i in 0 until pageCount) {
      val page = mutableListOf<CommunityBestPost>()
      for (j in 0 until onePageSize) {
        page.apply {
          // This bound check leaves the last page with only the remaining posts, so 20 posts give
          // pages of 8, 8 and 4.
          if(i*onePageSize+j<list.size){
            add(list[i*onePageSize+j])
          }
        }
      }
      pages.add(page)
    }
    return pages
  }

  fun setOnItemClickListener(listener: BestItemChildClickListener) {
    mListener = listener
  }

}
