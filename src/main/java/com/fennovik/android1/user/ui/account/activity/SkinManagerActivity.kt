/*
 * Shows the skin list held by SkinUpdateManager and applies the skin the user taps. initData shows
 * a loading page and asks the view model to reload the list. bindEvent observes the manager's
 * skin-list live data. It drops the night variants, marks the current skin as selected and gives
 * the rest to the adapter. A tap moves the selection flag, and applySkin then takes the day or
 * night variant of the tapped skin from that same live data, following the manager's skin mode.
 */
package com.fennovik.android1.user.ui.account.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView
import com.fennovik.android1.common.base.SystemBarActivity
import com.fennovik.android1.common.widget.CommonTitleBar
import com.fennovik.android1.skin.SkinInfo
import com.fennovik.android1.skin.SkinModeType
import com.fennovik.android1.skin.SkinUpdateManager
import com.fennovik.android1.user.R
import com.fennovik.android1.user.ui.account.activity.vm.SkinManagerVm
import com.fennovik.android1.user.ui.account.adapter.SkinListAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

class SkinManagerActivity : SystemBarActivity() {

    private val viewModel: SkinManagerVm by lazy { getViewModel(SkinManagerVm::class.java) }
    val adapter: SkinListAdapter by lazy { SkinListAdapter() }

    private var titleBar: CommonTitleBar? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_skin_manager
    }

    override fun getCommonTitleBar(): CommonTitleBar {
        // titleBar is set only in initView, so this throws if it is called before initView runs.
        return titleBar!!
    }

    override fun getPlaceholderView(): PlaceholderView {
        return findViewById<PlaceholderView>(R.id.placeholder)!!
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        titleBar = findView(R.id.commonTitleBar)
        titleBar?.setListener { _, action, _ -> onTitleBarAction(action) }

        findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)!!.N { onRefresh(it) }

        val rvSkinManager = findViewById<RecyclerView>(R.id.rvSkinManager)!!
        rvSkinManager.layoutManager = LinearLayoutManager(this)
        rvSkinManager.adapter = adapter

        // At most one listed item stays selected: every flag is cleared, the tapped item's flag is
        // set, and the whole list is redrawn because two rows change.
        adapter.setOnItemClickListener { adapter, _, position ->
            val skinInfo = (adapter.data[position] as? SkinInfo)
            // Clicking the skin that is already selected does nothing
            if (skinInfo != null && skinInfo.isSelected) return@setOnItemClickListener

            adapter.data.forEach { any ->
                (any as? SkinInfo)?.apply { isSelected = false }
            }

            skinInfo?.isSelected = true
            skinInfo?.also { applySkin(it) }

            adapter.notifyDataSetChanged()
        }
    }

    override fun bindEvent() {
        // Runs on each emission, success or not, so the loading page is hidden before the result
        // is read.
        SkinUpdateManager.getInstance().getSkinListLiveData().observe(this) {
            findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)!!.p()
            hidePageLoading()

            if (it?.isSuccessed == true) {
                val list = mutableListOf<SkinInfo>()
                // This fixed name is used when the manager has no current skin. Stripping the
                // night marker from the current name lets a night skin mark its day twin as
                // selected: a current "Blue" plus marker becomes "Blue".
                var selectedSkinName = "高贵-典雅蓝"
                SkinUpdateManager.getInstance().skinInfo?.also { skinInfo ->
                    selectedSkinName = skinInfo.showName.replace("黑夜".toRegex(), "")
                }
                for (skinInfo in it.data) {
                    if (skinInfo.showName == null) continue
                    // Selection is a substring test, so every entry whose name contains the base
                    // name is flagged, including longer names that merely contain it.
                    skinInfo.isSelected = skinInfo.showName.contains(selectedSkinName)
                    // Night variants are not listed; they are picked by the skin mode
                    if (skinInfo.showName.contains("黑夜")) continue
                    list.add(skinInfo)
                }
                adapter.setNewData(list)
            } else {
                // Any result that is not a success lands here, and its error message is shown on
                // the page.
                showPageError(it!!.errorMsg)
            }
        }
    }

    override fun initData() {
        showPageLoading()
        viewModel.refreshSkinList()
    }

    private fun onTitleBarAction(action: Int) {
        when (action) {
            // Action 2 closes the screen; all other actions are ignored.
            2 -> {
                finish()
            }
        }
    }

    /**
     * Reloads through the view model; the new list reaches the screen through the observer in
     * bindEvent.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.refreshSkinList()
    }

    private fun applySkin(skinInfo: SkinInfo) {
        SkinUpdateManager.getInstance().prepareSkinChange()
        var newSkinInfo: SkinInfo? = null

        // SYSTEM follows the device's night setting; any other mode passes null to updateSkin.
        when (SkinUpdateManager.getInstance().getSkinModeType()) {
            SkinModeType.NIGHT -> newSkinInfo = findNightSkin(skinInfo)
            SkinModeType.DAY -> newSkinInfo = findDaySkin(skinInfo)
            SkinModeType.SYSTEM -> newSkinInfo =
                if (SkinUpdateManager.getInstance().isSystemNightMode(getContext())) findNightSkin(skinInfo) else findDaySkin(skinInfo)
            else -> newSkinInfo = null
        }

        SkinUpdateManager.getInstance().updateSkin(newSkinInfo, true)
    }

    /** Finds the night variant of the given skin, or the default night skin. */
    private fun findNightSkin(skinInfo: SkinInfo): SkinInfo? {
        // Reads the full list from the manager, because the adapter holds only day entries. The
        // first entry whose name contains both the base name and the night marker wins; for
        // example, tapping "Blue" picks "Blue" plus the marker. Without such an entry, the
        // manager's default night skin is used.
        val skinList = SkinUpdateManager.getInstance().getSkinListLiveData().getData() as List<SkinInfo>?
        val skinName = skinInfo.showName.replace("黑夜".toRegex(), "")
        skinList?.forEach {
            if (it.showName != null && it.showName.contains(skinName) && it.showName.contains("黑夜")) {
                return it
            }
        }
        return SkinUpdateManager.getInstance().getDefaultNightSkin()
    }

    /** Finds the day variant of the given skin, or the default day skin. */
    private fun findDaySkin(skinInfo: SkinInfo): SkinInfo? {
        // Mirrors findNightSkin but skips names that carry the night marker. The first day entry
        // containing the base name wins, which can be an earlier entry rather than the tapped one.
        val skinList = SkinUpdateManager.getInstance().getSkinListLiveData().getData() as List<SkinInfo>?
        val skinName = skinInfo.showName.replace("黑夜".toRegex(), "")
        skinList?.forEach {
            if (it.showName != null && it.showName.contains(skinName) && !it.showName.contains("黑夜")) {
                return it
            }
        }
        return SkinUpdateManager.getInstance().getDefaultDaySkin()
    }

    companion object {

        /**
         * Opens the screen with no extras; the page loads its own data in initData.
         */
        fun start(context: Context) {
            val intent = Intent(context, SkinManagerActivity::class.java)
            context.startActivity(intent)
        }
    }
}
