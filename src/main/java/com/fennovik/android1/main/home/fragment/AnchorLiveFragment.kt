/*
 * Shows a tournament's live anchors. The first anchor of each refresh plays in a top video card,
 * the rest fill a two-column grid, and an optional slide-up bottom panel lists hot or followed
 * teams with a flipping banner. Data comes from AnchorLiveVM: refresh, loadMore and
 * fetchAnchorLives results arrive on LiveData observers registered in bindEvent, which update
 * anchorList (shared with AnchorsAdapter), currentAnchor and the team lists. bindAnchorInfo picks
 * a stream URL for currentAnchor, and playVideo either starts it or, for a blocked league, shows a
 * web animation mask instead. One DanmukuVideoView is created in initView and is re-attached,
 * paused and released across onResume, onPause and onDestroyView, with videoAttachable and
 * isLoading deciding whether it restarts.
 */
package com.fennovik.android1.main.home.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.RelativeGuide
import com.dueeeke.videocontroller.HotAnchorVideoController
import com.dueeeke.videocontroller.component.match.MatchErrorView
import com.dueeeke.videocontroller.component.match.MatchPrepareView
import com.dueeeke.videoplayer.videoview.DanmukuVideoView
import com.github.zalsabex.support.content.res.SkinCompatResources
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fennovik.android1.anchor.AnchorHotInfoItem
import com.fennovik.android1.anchor.AnchorInfo
import com.fennovik.android1.anchor.ChildAnchor
import com.fennovik.android1.base.event.TimeToRefreshScoreDataEvent
import com.fennovik.android1.baselib.data.UserInfo
import com.fennovik.android1.baselib.repository.UserResourceRepository
import com.fennovik.android1.baselib.utils.AppUtils
import com.fennovik.android1.baselib.utils.StringParser
import com.fennovik.android1.baselib.utils.ViewUtils
import com.fennovik.android1.baselib.widget.placeholder.HomePlaceholderView
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView
import com.fennovik.android1.common.api.DomainCacheManager
import com.fennovik.android1.common.base.BaseRefreshFragment
import com.fennovik.android1.common.livedata.LiveDataResult
import com.fennovik.android1.common.manager.BaseLiveVideoManager
import com.fennovik.android1.common.manager.LiveVideoManager
import com.fennovik.android1.common.manager.LoginManager
import com.fennovik.android1.common.manager.VirtualLiveVideoManager
import com.fennovik.android1.common.utils.CommondUtil
import com.fennovik.android1.common.utils.ImgLoadUtil
import com.fennovik.android1.common.utils.NumberFormat
import com.fennovik.android1.common.webview.LiveWebview
import com.fennovik.android1.launcher.LiveLauncher
import com.fennovik.android1.launcher.entity.LiveParams
import com.fennovik.android1.main.R
import com.fennovik.android1.main.anchor.adapter.AnchorsAdapter
import com.fennovik.android1.main.home.adapter.AnchorLiveFlipperAdapter
import com.fennovik.android1.main.home.adapter.FlipperBanner
import com.fennovik.android1.main.home.adapter.HotTeamAdapter
import com.fennovik.android1.main.home.vm.AnchorLiveVM
import com.fennovik.android1.main.widget.expand.ExpandableRecyclerView
import com.fennovik.android1.main.widget.viewdrag.SlidingUpPanelLayout
import com.fennovik.android1.manager.EcupSkinManager
import com.fennovik.android1.manager.VibratorManager
import com.fennovik.android1.skin.SkinUpdateManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.superplayer.SuperPlayerGlobalConfig
import com.youth.banner.listener.OnPageChangeListener

/**
 * viewModel is set only in initVM, and every fetch and observer below goes through ?., so while it
 * is null those calls and registrations do nothing.
 */
class AnchorLiveFragment : BaseRefreshFragment() {

    private val anchorLiveRv by lazy { findView<RecyclerView>(R.id.anchor_live_rv) }


    /**
     * Created once per view in initVideoPlayer; onResume, playVideo and onDestroyView release and
     * re-attach this same instance rather than creating a new one.
     */
    private var playerView: DanmukuVideoView? = null
    /**
     * Shown as a mask over playerView in place of the stream when hasAnimation is true, loaded
     * with currentAnchor.animUrl.
     */
    private var webView: LiveWebview? = null
    /**
     * Taken off the player while the animation mask is shown and put back for normal streams.
     */
    private var videoController: HotAnchorVideoController? = null


    private val slidingLayout by lazy { findView<SlidingUpPanelLayout>(R.id.sliding_layout) }
    private val bannerBg by lazy { findView<View>(R.id.banner_bg) }
    private val bottomContent1 by lazy { findView<ConstraintLayout>(R.id.bottom_content1) }
    private val bottomContent2 by lazy { findView<ConstraintLayout>(R.id.bottom_content2) }
    private val slidingView by lazy { findView<LinearLayout>(R.id.sliding_view) }
    private val flContent by lazy { findView<FrameLayout>(R.id.fl_cotent) }
    private val placeholder by lazy { findView<HomePlaceholderView>(R.id.placeholder) }
    private var viewModel: AnchorLiveVM? = null
    private val bgView by lazy { findView<View>(R.id.bg_view) }
    private val llLiveVideoContainer by lazy { findView<LinearLayout>(R.id.ll_live_video_container) }
    private val flLiveVideoContainer by lazy { findView<FrameLayout>(R.id.fl_live_video_container) }
    private val anchorCard by lazy { findView<CardView>(R.id.anchor_card) }
    private val tvBanner by lazy { findView<FlipperBanner>(R.id.tv_banner) }
    private val anchorRv by lazy { findView<ExpandableRecyclerView>(R.id.anchor_rv) }
    private val flEmpty by lazy { findView<FrameLayout>(R.id.fl_empty) }
    /**
     * The anchor in the top card, taken from index 0 of each successful non-empty refresh and
     * removed from the grid list; playVideo puts it back into anchorList when there is nothing to
     * play.
     */
    private var currentAnchor: AnchorInfo? = null
    /**
     * This is the same list instance the adapter holds, so every change here must be followed by
     * notifyDataSetChanged to keep the grid in step.
     */
    private val anchorList = mutableListOf<AnchorInfo>()
    /**
     * These are read once from the arguments written by createInstance, so the keys must match the
     * ones used there.
     */
    private val tournamentId by lazy { arguments?.getString("tournamentId") }//赛事id
    private val tabName by lazy { arguments?.getString("tabName") }
    /**
     * This is null only when the fragment has no arguments at all, and every !! on it below would
     * then throw; if only the key is missing, getBoolean yields false.
     */
    private val isShowBottom by lazy { arguments?.getBoolean("isShowBottom") }
    private val anchorAdapter by lazy { AnchorsAdapter(anchorList) }
    private var videoManager: BaseLiveVideoManager? = null
    /**
     * True when the current anchor's league is blocked; the player then shows the muted web
     * animation instead of the stream.
     */
    private var hasAnimation = false
    /**
     * Cleared by playVideo when there is nothing to play, so onResume neither re-attaches nor
     * restarts the player; set again by the next successful playVideo.
     */
    private var videoAttachable = true
    /**
     * True once the slide panel passes half open; it is re-posted on KEY_MAIN_TAB_SHADOW when this
     * fragment resumes or is shown again.
     */
    private var isPanelExpanded = false
    private val tvTeamName by lazy { findView<TextView>(R.id.tv_team_name) }
    private val tvNick by lazy { findView<TextView>(R.id.tv_nick) }
    private val tvFollowNum by lazy { findView<TextView>(R.id.tv_follow_num) }
    private val ivPhoto by lazy { findView<ImageView>(R.id.iv_photo) }


    private val teamAdapter by lazy { HotTeamAdapter() }
    private val hotInfoItems = mutableListOf<AnchorHotInfoItem>()
    private val userAppointedItems = mutableListOf<AnchorHotInfoItem>()
    /**
     * Stays true until the first refresh result arrives, and until then it blocks tab_select
     * refetches and the autostart in onResume.
     */
    private var isLoading = true
    /**
     * A value of 1 shows every hot team item; any other value (2 from the follow tabs) shows only
     * items the user has appointed.
     */
    private var tabType = 1
    private var guideShown = true

    /**
     * Builds LiveParams with the anchor id and a fixed flag and hands them to LiveLauncher; the
     * top card, the bottom content and grid item clicks all use it.
     */
    private fun openLiveRoom(anchorInfo: AnchorInfo) {
        val params = LiveParams()
        params.setAnchorId(anchorInfo.anchorId)
        params.setFlag(131072)
        LiveLauncher.launch(this, params)
    }


    /**
     * A View can have only one parent, so it is detached from any current ViewGroup first, because
     * addView would otherwise throw IllegalStateException. A null container or view is a no-op.
     */
    private fun attachView(container: ViewGroup?, view: View?) {
        if (container == null || view == null) {
            return
        }
        val parent = view.parent
        if (null != parent && parent is ViewGroup) {
            parent.removeView(view)
        }
        container.addView(view)
    }

    /**
     * Plays only when the fragment is resumed and url is non-empty. Otherwise it hides the card,
     * resets the player and returns currentAnchor to the front of the grid: after a refresh of [A,
     * B, C] the card took A and left [B, C], so a missing URL restores [A, B, C]. With no
     * currentAnchor, the method just returns.
     */
    private fun playVideo(url: String?, headers: Map<String, String>?) {
        if (isResumed && !url.isNullOrEmpty()) {
            anchorCard.visibility = View.VISIBLE
        } else {
            currentAnchor?.apply {
                videoAttachable = false //做一个标记为，为下一次重新加载做准备
                // 回复到播放器初始状态
                anchorCard.visibility = View.GONE
                playerView?.apply {
                    release()
                    removeMask()
                }
                anchorList.add(0, this)
                anchorAdapter.notifyDataSetChanged()
            }
            return
        }
        // Marking the player attachable before playback lets onResume re-attach and restart it
        // later.
        videoAttachable = true
        // The player is released before reuse, so an earlier stream or mask does not keep running
        // when the new source or animation is set.
        playerView?.release()
        playerView?.let {
            it.removeMask()
            attachView(flLiveVideoContainer, playerView)
            // Blocked leagues get the animation page as a mask, with no controller and no setUrl
            // call, so no stream is loaded for them.
            if (hasAnimation) {
                playerView?.setVideoController(null)
                webView?.setBackgroundColor(Color.BLACK)
                // An empty animUrl leaves the black WebView mask without a page.
                if (!TextUtils.isEmpty(currentAnchor?.animUrl)) {
                    webView?.loadPage(
                        currentAnchor?.animUrl
                    )
                }
                playerView?.addMask(webView)
            } else {
                playerView?.setVideoController(videoController)
                url?.let { url ->
                    playerView?.setUrl(url, headers)
                    playerView?.start()
                }
            }

        }
        // Muting applies whenever animation mode is on, whichever branch ran above.
        if (hasAnimation) {
            playerView?.setMute(true)
        }
    }

    /**
     * Both click handlers ignore the view and open the room of whatever anchor is in the top card
     * at click time; before the first successful refresh they do nothing.
     */
    private fun onBottomContentClick(v: View) {
        currentAnchor?.let { openLiveRoom(it) }
    }

    private fun onAnchorCardClick(v: View) {
        currentAnchor?.let { openLiveRoom(it) }
    }

    /**
     * With isShowBottom true, the panel peeks at 58dp under the ecup skin or 36dp otherwise, the
     * content gets a 36dp bottom padding, and the card moves down 16dp. With false, the panel, its
     * shadow and all offsets are zero.
     */
    override fun initView() {
        val params = anchorCard.layoutParams as ViewGroup.MarginLayoutParams
        if (isShowBottom == true) {
            slidingView.visibility = View.VISIBLE
            slidingLayout.setShadowHeight(CommondUtil.dpToPx(4))
            if (EcupSkinManager.getInstance().isEcupSkin()) {
                slidingLayout.panelHeight = CommondUtil.dpToPx(58)
            } else {
                slidingLayout.panelHeight = CommondUtil.dpToPx(36)
            }
            flContent.setPadding(0, 0, 0, CommondUtil.dpToPx(36))
            params.topMargin = CommondUtil.dpToPx(16)
        } else {
            slidingView.visibility = View.GONE
            slidingLayout.setShadowHeight(CommondUtil.dpToPx(0))
            slidingLayout.panelHeight = CommondUtil.dpToPx(0)
            flContent.setPadding(0, 0, 0, 0)
            params.topMargin = 0
        }
        // The modified params are assigned back so the new top margin is applied.
        anchorCard.layoutParams = params
        // Posted so the placeholder background and shadow are set after the panel's layout pass;
        // custom skins get no placeholder drawable.
        slidingLayout.post {
            if (!SkinUpdateManager.getInstance().isCustomSkin()) {
                placeholder.setBgDraw(resources.getDrawable(R.drawable.z_h4))
                slidingLayout.setShadowHeight(CommondUtil.dpToPx(0))
            } else {
                placeholder.setBgDraw(null)
                slidingLayout.setShadowHeight(0)
            }
        }
        // Refresh setup comes before pull-to-refresh is enabled, and the player is created here
        // before any refresh result can reach playVideo.
        initRefreshLayout()
        setRefreshEnabled(true)
        // 顶部视频区域
        initVideoPlayer()
        initTabViews()

        // Stable ids depend on AnchorsAdapter giving each item a fixed id; the grid uses two
        // columns.
        anchorAdapter.setHasStableIds(true)
        anchorLiveRv.layoutManager = GridLayoutManager(mContext, 2)
        anchorLiveRv.adapter = anchorAdapter
        anchorLiveRv.isFocusable = false
    }

    override fun loadOnResume() {
        super.loadOnResume()
    }


    override fun onResume() {
        super.onResume()
        // Fragments switched by show/hide get onHiddenChanged instead of onResume, so both paths
        // post the panel state to keep the main tab shadow in step.
        if (!this.isHidden()) {
            LiveEventBus.get("KEY_MAIN_TAB_SHADOW", Boolean::class.java)
                .post(isPanelExpanded)
        }

        // Render mode is 0 while resumed and 1 after onPause. The player is released before the
        // re-attach, so each resume starts it from a reset state.
        SuperPlayerGlobalConfig.getInstance().renderMode = 0
        playerView?.release()
        if (null != playerView && videoAttachable) {
            attachView(flLiveVideoContainer, playerView)
            if (hasAnimation) {
                playerView?.setVideoController(null)
            } else {
                playerView?.setVideoController(videoController)
                // Autostart waits for the first refresh result and for the player to be on screen;
                // before that, bindAnchorInfo starts playback through playVideo.
                if (ViewUtils.isVisibleOnScreen(playerView) && !isLoading) {
                    playerView?.start()
                }
            }
        }
        if (hasAnimation) {
            playerView?.setMute(true)
        }
        // Custom skins run without a panel shadow.
        if(SkinUpdateManager.getInstance().isCustomSkin()){
            if(slidingLayout.getShadowHeight() != 0){
                slidingLayout.setShadowHeight(0)
            }
        }else{
            if(slidingLayout.getShadowHeight() == 0){
                slidingLayout.setShadowHeight(CommondUtil.dpToPx(0))
            }
        }


    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            LiveEventBus.get("KEY_MAIN_TAB_SHADOW", Boolean::class.java)
                .post(isPanelExpanded)
        }
    }

    override fun onPause() {
        super.onPause()
        // The player is paused here, not released; onResume's release and re-attach then decide
        // whether playback restarts.
        SuperPlayerGlobalConfig.getInstance().renderMode = 1
        playerView?.pause()
    }

    /**
     * Tears down the banner, player and WebView before super.onDestroyView. The fields keep their
     * references, and a new view gets new instances only when initView runs initVideoPlayer again.
     */
    override fun onDestroyView() {
        tvBanner.stop()
        tvBanner.destroy()
        playerView?.removeMask()
        playerView?.release()
        webView?.destroy()
        super.onDestroyView()
    }

    /**
     * Triggered by the guide1_remove event. It shows the guide over the cos_cotent view under the
     * key anchor_guide2, and does nothing if the fragment is not resumed at that moment.
     */
    private fun enableGuide() {
        if (!isResumed) {
            return
        }
        guideShown = true
        NewbieGuide.b(this).d("anchor_guide2").b(true)
            .a(
                GuidePage.n()
                    .d(findView<View>(R.id.cos_cotent), RelativeGuide(R.layout.i_0, 48))
            ).g()
    }


    /**
     * The bus observers use this fragment as lifecycle owner; the view-model observers are skipped
     * entirely if initVM has not set viewModel before this runs.
     */
    override fun bindEvent() {
        val bg = findView<FrameLayout>(R.id.fl_banner_bg)
        val homePlaceholder = findView<HomePlaceholderView>(R.id.placeholder)
        bg.background = SkinCompatResources.g(context, R.drawable.r_4)
        // On a skin change, this reapplies the banner background and the placeholder drawable. It
        // also reapplies the panel height, but only when the panel is visible, which means
        // isShowBottom was true in initView.
        LiveEventBus.get("KEY_SKIN_CHANGE", String::class.java).observe(this) {
            bg.background = SkinCompatResources.g(context, R.drawable.r_4)
            if (!SkinUpdateManager.getInstance().isCustomSkin()) {
                homePlaceholder.setBgDraw(resources.getDrawable(R.drawable.z_h4))
            } else {
                homePlaceholder.setBgDraw(null)
            }
            if (slidingLayout.visibility == View.VISIBLE) {
                if (EcupSkinManager.getInstance().isEcupSkin()) {
                    slidingLayout.panelHeight = CommondUtil.dpToPx(58)
                } else {
                    slidingLayout.panelHeight = CommondUtil.dpToPx(36)
                }
            }
        }
        // Reacts only to its own tab name, only after the first load, and only when the bottom
        // panel is in use; it refreshes the team list, not the anchors.
        LiveEventBus.get("tab_select", String::class.java)
            .observe(this, Observer { tabName ->
                if (tabName == this.tabName && !isLoading) {
                    if (isShowBottom!!) {
                        viewModel?.fetchAnchorLives()
                    }
                }
            })
        LiveEventBus.get("guide1_remove", String::class.java).observe(this) {
            enableGuide()
        }
        //登陆成功
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo::class.java)
            .observe(this, Observer {
                if (isShowBottom!!) {
                    viewModel?.fetchAnchorLives()
                }
            })
        // Any posted value collapses the panel.
        LiveEventBus.get("key_slide_view_close", Int::class.java).observe(this, Observer {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        })
        //阴影可点击关闭
        slidingLayout.setFadeOnClickListener { v: View? ->
            /* 关闭弹窗 */slidingLayout.setPanelState(
            SlidingUpPanelLayout.PanelState.COLLAPSED
        )
        }
        //头部点击打开弹窗
        bannerBg.setOnClickListener { view: View? ->
            val it = slidingLayout.getPanelState()
            // Every state other than COLLAPSED, including dragging or anchored, collapses the
            // panel on click.
            if (it == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                /* 打开弹窗 */slidingLayout.setPanelState(
                SlidingUpPanelLayout.PanelState.EXPANDED
            )
            } else {
                /* 关闭弹窗 */slidingLayout.setPanelState(
                SlidingUpPanelLayout.PanelState.COLLAPSED
            )
            }
        }
        //slide 滑动事件监听
        slidingLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            //当slide的位置改变时，会调用此方法
            override fun onPanelSlide(panel: View?, slideOffset: Float) {
                // Half open is the switch point. At offset 0.3 the collapsed header shows and the
                // tab shadow is turned off; at 0.7 the expanded header shows and isPanelExpanded
                // becomes true. The true state reaches the shadow key only on resume or unhide.
                LiveEventBus.get("key_slide_up", Float::class.java).post(slideOffset)
                if (slideOffset < 0.5) {
                    /* Slide1 */
                    bottomContent1.visibility = View.VISIBLE
                    bottomContent2.visibility = View.INVISIBLE
                    LiveEventBus.get("KEY_MAIN_TAB_SHADOW", Boolean::class.java).post(false)
                    isPanelExpanded = false
                } else {
                    bottomContent1.visibility = View.GONE
                    bottomContent2.visibility = View.VISIBLE
                    isPanelExpanded = true
                }
            }

            //当Panel的状态发生变化时，会调用此方法
            override fun onPanelStateChanged(
                panel: View?,
                previousState: SlidingUpPanelLayout.PanelState?,
                newState: SlidingUpPanelLayout.PanelState?
            ) {
                /* 打开slide */
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    // Each expand swaps in the expanded background and rebinds the team list.
                    slidingView.background = SkinCompatResources.g(context, R.drawable.r_f)
                    teamAdapter.notifyDataSetChanged()
                }
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    slidingView.background = SkinCompatResources.g(context, R.drawable.f)
                }
            }

        })

        // 刷新
        viewModel?.refreshData?.observe(this, Observer {
            // Every result, success or not, hides the page loader, clears isLoading and finishes
            // the refresh layout.
            val lld = it as LiveDataResult<ArrayList<AnchorInfo>>
            hidePageLoading()
            isLoading = false
            getRefreshLayout().l()
            getRefreshLayout().p()
            if (lld.isSuccessed) {
                val anchors = lld.data as ArrayList<AnchorInfo>
                if (!anchors.isEmpty()) {
                    anchorLiveRv.visibility = View.VISIBLE
                    // Inside the sortData callback, the element at index 0 becomes the card anchor
                    // and is removed. The loop breaks after the first match, so [A, B, C] leaves
                    // [B, C] even if a later element equals A.
                    viewModel?.sortData(anchors) {
                        currentAnchor = anchors[0]
                        val anchorsIterator = anchors.iterator()
                        while (anchorsIterator.hasNext()) {
                            val anchor = anchorsIterator.next()
                            if (currentAnchor == anchor) {
                                //将首条干掉
                                anchorsIterator.remove()
                                break
                            }
                        }
                        //更新数据显示
                        anchorList.clear()
                        anchorList.addAll(anchors)
                        anchorAdapter.notifyDataSetChanged()
                        bindAnchorInfo()
                    }
                } else {
                    // 回复到播放器初始状态
                    anchorCard.visibility = View.GONE
                    anchorLiveRv.visibility = View.GONE
                    // The second argument is the retry button text. The retry listener compares
                    // against the same string to choose between going home and reloading, so both
                    // must stay identical.
                    showPageEmptyAndGoBackHomePage(
                        "暂无数据，其他内容也精彩！",
                        "返回首页"
                    )
                    // The empty image is chosen by this fragment's tab name.
                    getPlaceholderView().setEmptyImage(homePlaceholder.getEmptyImageByTab(tabName))
                }
            } else {
                // 回复到播放器初始状态
                anchorCard.visibility = View.GONE
                anchorLiveRv.visibility = View.GONE
                // On failure the previous grid content stays in anchorList but is hidden.
                showPageError(lld.errorMsg)
            }
        })

        viewModel?.loadMoreData?.observe(this, Observer {
            // On success the whole list is replaced by lld.data, and no element is taken out for
            // the card as refresh does.
            val lld = it as LiveDataResult<List<AnchorInfo>>
            hidePageLoading()
            getRefreshLayout().l()
            getRefreshLayout().p()
            // anchorList is replaced only on success. On failure the current grid data is kept.
            if (lld.isSuccessed) {
                anchorList.clear()
                anchorList.addAll(lld.data)
                viewModel?.sortData(anchorList) {
                    anchorAdapter.notifyDataSetChanged()
                }
            } else {
                // Only the Integer.MAX_VALUE error code triggers the extra refresh-layout call;
                // other failures just end loading as above.
                if (lld.errorCode == Integer.MAX_VALUE) {
                    getRefreshLayout().o()
                }
            }
        })

        // Null items are ignored, and only AnchorInfo items open a room.
        anchorAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            if (item is AnchorInfo) {
                openLiveRoom(item)
            }
        }
        bgView.setOnClickListener(this::onAnchorCardClick)
        llLiveVideoContainer.setOnClickListener(this::onBottomContentClick)
        // Periodic team refresh that runs only while resumed and with the bottom panel in use.
        LiveEventBus.get("KEY_REFRESH_RATE_300S", TimeToRefreshScoreDataEvent::class.java)
            .observe(this) { timeToRefreshScoreDataEvent ->
                if (isShowBottom!! && isResumed) {
                    viewModel?.fetchAnchorLives()
                }
            }

        // Each item gets two ChildAnchor rows, flagged true and false, built from its anchorList;
        // the cast requires childAnchors to be an ArrayList at runtime. Items with
        // userIsAppointment true also go into userAppointedItems, which is cleared first so only
        // the latest result counts.
        viewModel?.anchorLives?.observe(this) { result ->
            if (result.isSuccessed) {
                val list = result.data as List<AnchorHotInfoItem>
                userAppointedItems.clear()
                for (item in list) {
                    (item.childAnchors as ArrayList<ChildAnchor>).run {
                        add(ChildAnchor(true, item.anchorList))
                        add(ChildAnchor(false, item.anchorList))
                    }
                    if (item.userIsAppointment == true) {
                        userAppointedItems.add(item)
                    }
                }
                hotInfoItems.clear()
                hotInfoItems.addAll(list)
                // tabType picks the list for both the team adapter and the banner. The banner gets
                // a new adapter and is stopped and started, so it flips through the new data.
                if (tabType == 1) {
                    teamAdapter.setDatas(hotInfoItems)
                    updateEmptyState(hotInfoItems)
                    tvBanner.setAdapter(AnchorLiveFlipperAdapter(hotInfoItems))
                } else {
                    teamAdapter.setDatas(userAppointedItems)
                    updateEmptyState(userAppointedItems)
                    tvBanner.setAdapter(AnchorLiveFlipperAdapter(userAppointedItems))
                }
                tvBanner.stop()
                tvBanner.start()
            }
        }

        tvBanner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Increments countIndex of the selected item only for positions inside the real item
            // count, then redraws. Any exception from the cast or lookup is caught and the page
            // change carries on.
            override fun onPageSelected(position: Int) {
                try {
                    val inter = tvBanner.adapter as AnchorLiveFlipperAdapter
                    if (position <= inter.getRealCount() - 1 && position >= 0) {
                        (inter.getData(position) as AnchorHotInfoItem).countIndex++
                        tvBanner.adapter?.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        // Reloads the anchors while resumed, whatever isShowBottom is.
        LiveEventBus.get("KEY_REFRESH_RATE_180S", TimeToRefreshScoreDataEvent::class.java)
            .observe(this) { timeToRefreshScoreDataEvent ->
                if (isResumed) {
                    viewModel?.reload()
                }
            }
        // The clicked view must be a TextView. Text 返回首页 posts a switch to the 全部 tab; any other
        // text re-runs initData.
        homePlaceholder.setPageErrorRetryListener {
            if ("返回首页" == (it as TextView).text.toString()) {
                LiveEventBus.get("switch_tab_event", String::class.java).post("全部")
            } else {
                initData()
            }
        }
    }

    /**
     * Two sets of tab views (plain and with suffix 2) are kept in the same selected state by every
     * handler. tvAllType and tvAllType2 load hot teams and the two collect icons load followed
     * teams; both sets start on the hot tab, and the banner ignores swipes.
     */
    private fun initTabViews() {
        val tvAllType = findView<TextView>(R.id.tv_all)
        val tvAllType2 = findView<TextView>(R.id.tv_all2)
        val tvTypeName = findView<TextView>(R.id.tv_type_name)
        val tvTypeName2 = findView<TextView>(R.id.tv_type_name2)
        val typeEmpty = findView<TextView>(R.id.tv_empty)
        val ivTypeTab = findView<ImageView>(R.id.iv_collect)
        val ivTypeTab2 = findView<ImageView>(R.id.iv_collect2)
        tvAllType.setSelected(true)
        tvAllType2.setSelected(true)
        tvAllType.setOnClickListener {
            onHotTeamTabClick(
                tvTypeName,
                tvTypeName2,
                typeEmpty,
                tvAllType,
                ivTypeTab,
                tvAllType2,
                ivTypeTab2,
                it
            )
        }
        tvAllType2.setOnClickListener {
            onHotTypeTabClick(
                tvTypeName,
                tvTypeName2,
                typeEmpty,
                tvAllType,
                ivTypeTab,
                tvAllType2,
                ivTypeTab2,
                it
            )
        }
        ivTypeTab2.setOnClickListener {
            onFollowTabClick(
                tvTypeName,
                tvTypeName2,
                typeEmpty,
                tvAllType,
                ivTypeTab,
                tvAllType2,
                ivTypeTab2,
                it
            )
        }
        ivTypeTab.setOnClickListener {
            onFollowTypeTabClick(
                tvTypeName,
                tvTypeName2,
                typeEmpty,
                tvAllType,
                ivTypeTab,
                tvAllType2,
                ivTypeTab2,
                it
            )
        }
        tvBanner.setUserInputEnabled(false)
        anchorRv.layoutManager = LinearLayoutManager(mContext)
        anchorRv.adapter = teamAdapter
        VibratorManager.attachFeedback(tvAllType)
        VibratorManager.attachFeedback(tvAllType2)
        VibratorManager.attachFeedback(ivTypeTab)
        VibratorManager.attachFeedback(ivTypeTab2)
    }

    /**
     * Requests fresh team data and sets tabType to 1, which the anchorLives observer reads to
     * choose hotInfoItems; it also hides tvTypeName.
     */
    private fun onHotTeamTabClick(
        tvTypeName: TextView,
        tvTypeName2: TextView,
        typeEmpty: TextView,
        tvAllType: TextView,
        ivTypeTab: ImageView,
        tvAllType2: TextView,
        ivTypeTab2: ImageView,
        it: View
    ) {
        viewModel?.fetchAnchorLives()
        tabType = 1
        tvTypeName.text = "热门球队"
        tvTypeName.visibility = View.GONE
        tvTypeName2.text = "热门球队"
        typeEmpty.text = "暂无数据"
        tvAllType.isSelected = true
        ivTypeTab.isSelected = false
        tvAllType2.isSelected = true
        ivTypeTab2.isSelected = false
    }

    /**
     * Same steps as onHotTeamTabClick, reached from tvAllType2.
     */
    private fun onHotTypeTabClick(
        tvTypeName: TextView,
        tvTypeName2: TextView,
        typeEmpty: TextView,
        tvAllType: TextView,
        ivTypeTab: ImageView,
        tvAllType2: TextView,
        ivTypeTab2: ImageView,
        it: View
    ) {
        viewModel?.fetchAnchorLives()
        tabType = 1
        tvTypeName.text = "热门球队"
        tvTypeName.visibility = View.GONE
        tvTypeName2.text = "热门球队"
        typeEmpty.text = "暂无数据"
        tvAllType.isSelected = true
        ivTypeTab.isSelected = false
        tvAllType2.isSelected = true
        ivTypeTab2.isSelected = false
    }

    /**
     * A logged-out user is sent to the login page and tabType keeps its value. A logged-in user
     * gets tabType 2, so the observer shows only appointed items; tvTypeName keeps whatever
     * visibility it had.
     */
    private fun onFollowTabClick(
        tvTypeName: TextView,
        tvTypeName2: TextView,
        typeEmpty: TextView,
        tvAllType: TextView,
        ivTypeTab: ImageView,
        tvAllType2: TextView,
        ivTypeTab2: ImageView,
        it: View
    ) {
        if (viewModel?.isLogin == true) {
            viewModel?.fetchAnchorLives()
            tabType = 2
            tvTypeName.text = "我关注的球队"
            tvTypeName2.text = "我关注的球队"
            typeEmpty.text = "您还未预约或收藏赛事"
            tvAllType.isSelected = false
            ivTypeTab.isSelected = true
            tvAllType2.isSelected = false
            ivTypeTab2.isSelected = true
        } else {
            viewModel?.openLoginPage(mContext)
        }
    }

    /**
     * Same steps as onFollowTabClick, reached from ivTypeTab.
     */
    private fun onFollowTypeTabClick(
        tvTypeName: TextView,
        tvTypeName2: TextView,
        typeEmpty: TextView,
        tvAllType: TextView,
        ivTypeTab: ImageView,
        tvAllType2: TextView,
        ivTypeTab2: ImageView,
        it: View
    ) {
        if (viewModel?.isLogin == true) {
            viewModel?.fetchAnchorLives()
            tabType = 2
            tvTypeName.text = "我关注的球队"
            tvTypeName2.text = "我关注的球队"
            typeEmpty.text = "您还未预约或收藏赛事"
            tvAllType.isSelected = false
            ivTypeTab.isSelected = true
            tvAllType2.isSelected = false
            ivTypeTab2.isSelected = true
        } else {
            viewModel?.openLoginPage(mContext)
        }
    }

    /**
     * Shows the full-page loader, which the refresh observer hides; team data is fetched only when
     * the bottom panel is used. The placeholder's retry path also calls this.
     */
    override fun initData() {
        showPageLoading()
        viewModel?.refresh()
        if (isShowBottom!!) {
            viewModel?.fetchAnchorLives()
        }
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return findView(R.id.live_refresh)
    }

    override fun enableLazyData(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.v_r
    }

    override fun getPlaceholderView(): PlaceholderView {
        return findView(R.id.placeholder)
    }

    /**
     * Results arrive on the loadMoreData observer.
     */
    override fun onLoadMore() {
        super.onLoadMore()
        viewModel?.loadMore()
    }

    /**
     * Same requests as initData, without the page loader.
     */
    override fun onRefresh() {
        super.onRefresh()
        viewModel?.refresh()
        if (isShowBottom!!) {
            viewModel?.fetchAnchorLives()
        }
    }

    /**
     * tournamentId is a nullable String, so a missing argument reaches the view model as the text
     * null through toString.
     */
    override fun initVM() {
        super.initVM()
        viewModel = getViewModel(AnchorLiveVM::class.java)
        viewModel?.tournamentId = tournamentId.toString()
    }


    /**
     * 绑定主播信息数据
     */
    private fun bindAnchorInfo() {
        if (currentAnchor == null) return
        tvTeamName.setText(currentAnchor?.title)
        tvNick.setText(currentAnchor?.nickName)
        ImgLoadUtil.loadDefaultSizedImage(
            mContext,
            currentAnchor?.headImageUrl,
            ivPhoto,
            AppUtils.getDimension(R.dimen.dp_32).toInt(),
            AppUtils.getDimension(R.dimen.dp_32).toInt()
        )
        // anchorHot is parsed to a long and formatted by NumberFormat for the follow count.
        tvFollowNum.text =
            NumberFormat.formatWanLong(StringParser.parseLong(currentAnchor?.anchorHot))
        val playUrl = currentAnchor?.playAddr
        // Only an isRobot value of 1 counts as a robot; null or any other value takes the
        // real-stream path.
        val isRobot = if (1 == currentAnchor?.isRobot) {
            true
        } else {
            false
        }
        // String concatenation turns a null leagueId into the text null before the lookup; a
        // blocked league switches playVideo to the animation mask.
        hasAnimation = UserResourceRepository.isLeagueBlocked("" + currentAnchor?.leagueId)
        var url: String? = null
        // Robot anchors use VirtualLiveVideoManager's default resolution and send a Referer header
        // set to the cached domain; real anchors send no headers.
        if (isRobot) {
            videoManager = VirtualLiveVideoManager().apply {
                changeResolution(playUrl)
            }
            val header = HashMap<String, String>()
            header.put("Referer", DomainCacheManager.getInstance().domain)
            url = videoManager?.getDefaultResolution()
            playVideo(url, header)
        } else {
            videoManager = LiveVideoManager().apply {
                changeResolution(playUrl)
            }
            // Logged-out viewers try 高清 first and fall back to 原画质 when it is empty; logged-in
            // viewers go straight to 原画质. An empty or null URL makes playVideo hide the card and
            // return the anchor to the grid.
            if (!LoginManager.isLoggedIn()) {
                // 未登录的时候首选高清
                url = videoManager?.getResolutionUrl("高清")
                if (TextUtils.isEmpty(url)) {
                    url = videoManager?.getResolutionUrl("原画质")
                }
            }  else {
                url = videoManager?.getResolutionUrl("原画质")
            }
            playVideo(url, null)
        }
    }

    /**
     * 更新空的
     */
    private fun updateEmptyState(data: List<AnchorHotInfoItem>) {
        // Swaps between the team list and the empty frame; the tab handlers set the empty text.
        if (data.isEmpty()) {
            anchorRv.visibility = View.GONE
            flEmpty.visibility = View.VISIBLE
        } else {
            anchorRv.visibility = View.VISIBLE
            flEmpty.visibility = View.GONE
        }
    }

    /**
     * Builds the player, WebView and controller for this view. The controller has lock,
     * orientation, position changes and gestures off, cutout adaptation on, and prepare and error
     * views as components.
     */
    private fun initVideoPlayer() {
        playerView = DanmukuVideoView(mContext)
        webView = LiveWebview(mContext)
        videoController = HotAnchorVideoController(mContext)
        val prepareView = MatchPrepareView(mContext)
        val errorView = MatchErrorView(mContext)

        videoController?.run {
            showLock(false)
            setEnableOrientation(false)
            setAdaptCutout(true)
            setCanChangePosition(false)
            setGestureEnabled(false)
            addControlComponent(prepareView, errorView)
        }
        playerView!!.setVideoController(videoController)

        // This first attach uses fl_live_video_container, the same container that attachView uses
        // later.
        attachView(findView<ViewGroup>(R.id.fl_live_video_container), playerView)
    }

    /**
     * The three keys written here are the ones the lazy fields read; isShowBottom is always
     * written, which keeps the !! reads from throwing.
     */
    companion object {
        @JvmStatic
        fun createInstance(
            tournamentId: String,
            isShowBottom: Boolean,
            tabName: String?
        ): AnchorLiveFragment {
            return AnchorLiveFragment().apply {
                arguments = Bundle().apply {
                    putString("tournamentId", tournamentId)
                    putString("tabName", tabName)
                    putBoolean("isShowBottom", isShowBottom)
                }
            }
        }
    }
}
