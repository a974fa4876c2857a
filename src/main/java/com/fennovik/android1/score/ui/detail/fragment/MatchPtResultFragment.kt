/*
 * Shows one match's PT analysis in a refreshable fragment: the sport type and match item come from
 * the arguments, and the match is fetched through PtMatchVM. The fragment uses lazy loading, and
 * initData starts loadMatch. Two observers, matchDetail and matchInfo, feed responses into
 * bindResult, which fills five PtTextView rows and the analysis text. bindResult also stores the
 * bean in ptResult, which later decides whether the empty page is shown. The first onResume
 * requests the text result once, and a login event or the retry button reloads the match.
 */
package com.fennovik.android1.score.ui.detail.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fennovik.android1.baselib.api.data.PtMatchBean
import com.fennovik.android1.baselib.data.UserInfo
import com.fennovik.android1.baselib.utils.AppUtils
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt
import com.fennovik.android1.common.base.BaseRefreshFragment
import com.fennovik.android1.common.livedata.LiveDataObserver
import com.fennovik.android1.manager.RouteManager
import com.fennovik.android1.score.R
import com.fennovik.android1.score.data.MatchItemBean
import com.fennovik.android1.score.ui.detail.vm.PtMatchVM
import com.fennovik.android1.score.ui.detail.widget.PtTextView
import com.fennovik.android1.score.utils.Constants
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class MatchPtResultFragment : BaseRefreshFragment() {
    private var refreshLayout: SmartRefreshLayout? = null
    private var memberLevelView: TextView? = null
    private var resultView: TextView? = null
    private var titleView: TextView? = null
    private var placeholderView: PlaceholderView? = null
    private var cornerView: PtTextView? = null
    private var handicapView: PtTextView? = null
    private var firstInfoView: PtTextView? = null
    private var scoreView: PtTextView? = null
    private var totalView: PtTextView? = null
    /**
     * Filled only from the arguments; while it is null, matchId is null and every load call below
     * is skipped.
     */
    private var matchItem: MatchItemBean? = null
    val matchId: Int?
        get() = matchItem?.matchId

    /**
     * Created on first access; initVM touches it first and registers this fragment as its owner.
     */
    val ptMatchVM: PtMatchVM by lazy {
        getViewModel(PtMatchVM::class.java)
    }

    /**
     * Last bean that bindResult accepted; it stays null until a non-null bean arrives, and
     * isResultMissing reads it.
     */
    private var ptResult: PtMatchBean? = null
    private var sportType = 1
    /**
     * Cleared on the first onResume so loadText runs once per fragment instance.
     */
    private var needsLoad = true

    override fun getLayoutId(): Int = R.layout.z_k7

    /**
     * Valid only after initView has assigned the view; before that the !! throws.
     */
    override fun getPlaceholderView(): PlaceholderView = placeholderView!!

    override fun requireRefreshLayout(): SmartRefreshLayout = refreshLayout!!

    override fun enableLazyData(): Boolean = true

    override fun initVM() {
        super.initVM()
        ptMatchVM.setOwner(this)
    }

    override fun initView() {
        refreshLayout = findView(R.id.smartRefreshLayoutPt) as SmartRefreshLayout?
        memberLevelView = findView(R.id.to_member_level) as TextView?
        resultView = findView(R.id.tvPtResult) as TextView?
        titleView = findView(R.id.tv_title_name) as TextView?
        placeholderView = findView(R.id.placeholder) as PlaceholderView?
        cornerView = findView(R.id.ptvFour) as PtTextView?
        handicapView = findView(R.id.ptvThree) as PtTextView?
        firstInfoView = findView(R.id.ptvOne) as PtTextView?
        scoreView = findView(R.id.ptvTwo) as PtTextView?
        totalView = findView(R.id.ptvFive) as PtTextView?
        initRefresh()
        // Keys must match those written by newInstance; if the sportType key is missing,
        // Bundle.getInt yields 0.
        arguments?.let {
            sportType = it.getInt("sportType")
            matchItem = it.getParcelable("matchItem")
        }
        refreshLayout?.F(false)
        titleView?.text = StringChartEncrypt.yc02
        (findView(R.id.tv_title_name2) as TextView).text = StringChartEncrypt.yc03
        (findView(R.id.title_ai) as TextView).text = StringChartEncrypt.yc1
        findViewById<View>(R.id.rl_mengban)
        // The error page's retry button goes through onRetryClick, which shows loading and calls
        // loadMatch again.
        placeholderView?.setPageErrorRetryListener(View.OnClickListener {
            onRetryClick(it)
        })
    }

    override fun lazyLoad() {
        initData()
    }

    override fun bindEvent() {
        // Both callbacks hide the loading page first, so a failed or finished load never leaves
        // the spinner up.
        ptMatchVM.matchDetail.observe(this, object : LiveDataObserver<PtMatchBean?>() {
            override fun onError(code: Int, message: String?) {
                hidePageLoading()
                refreshLayout?.p()
                // 133000 shows the overlay instead of the error page
                if (code == 133000) {
                    (findViewById(R.id.rl_mengban) as RelativeLayout).visibility = View.VISIBLE
                } else {
                    (findViewById(R.id.rl_mengban) as RelativeLayout).visibility = View.GONE
                    showPageError(message)
                }
            }

            // A null bean is ignored by bindResult, so the empty page appears only when no earlier
            // bean was bound; for example, a null after valid data keeps the old rows on screen.
            override fun onSuccess(bean: PtMatchBean?) {
                hidePageLoading()
                (findViewById(R.id.rl_mengban) as RelativeLayout).visibility = View.GONE
                refreshLayout?.p()
                bindResult(bean)
                if (isResultMissing()) showPageEmpty()
            }
        })
        // Binds the same rows as matchDetail but leaves the loading page and the overlay alone; on
        // an error, the empty page is shown only if nothing has been bound yet.
        ptMatchVM.matchInfo.observe(this, object : LiveDataObserver<PtMatchBean?>() {
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                refreshLayout?.p()
                if (isResultMissing()) showPageEmpty()
            }

            @SuppressLint("SetTextI18n")
            override fun onSuccess(bean: PtMatchBean?) {
                refreshLayout?.p()
                bindResult(bean)
                if (isResultMissing()) showPageEmpty()
            }
        })
        // The string content is not used: any success posts false on KEY_MATCH_AI_STATUS.
        ptMatchVM.textResult.observe(this, object : LiveDataObserver<String?>() {
            override fun onSuccess(bean: String?) {
                LiveEventBus.get("KEY_MATCH_AI_STATUS", Boolean::class.java).post(false)
            }
        })
        memberLevelView?.setOnClickListener {
            onMemberLevelClick(it)
        }
        // After a login, the match is fetched again with the loading page shown, so the results
        // are reloaded for the new user.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo::class.java).observe(this, object :
            Observer<UserInfo?> {
            override fun onChanged(u: UserInfo?) {
                matchId?.let {
                    showPageLoading()
                    ptMatchVM.loadMatch(it.toString())
                }
            }
        })
    }

    /**
     * With no matchId, neither the loading page nor a request is started.
     */
    override fun initData() {
        matchId?.let {
            showPageLoading()
            ptMatchVM.loadMatch(it.toString())
        }
    }

    override fun onResume() {
        super.onResume()

        if (needsLoad) {
            needsLoad = false
            // The flag is cleared even when matchId is null, so a later resume will not retry
            // loadText.
            matchId?.let { ptMatchVM.loadText(it.toString()) }
        }
    }

    private fun isResultMissing(): Boolean = ptResult == null

    /**
     * The clicked view is not used; the member screen opens with ischangeDailyTask set to true.
     */
    private fun onMemberLevelClick(view: View?) {
        val bundle = Bundle()
        bundle.putBoolean("ischangeDailyTask", true)
        RouteManager.navigate(activity, bundle, "/USER/MyMemberActivity")
    }

    private fun onRetryClick(view: View?) {
        matchId?.let {
            showPageLoading()
            ptMatchVM.loadMatch(it.toString())
        }
    }

    /**
     * Returns before any state changes on null, so ptResult and the rows keep their previous
     * values.
     */
    private fun bindResult(bean: PtMatchBean?) {
        val result = bean ?: return
        // The toast appears only when times holds a count, for example "3"; an empty value or "-1"
        // shows nothing.
        if (!TextUtils.isEmpty(result.times) && !TextUtils.equals("-1", result.times)) {
            val result1 = String.format(
                "本月可查看AI" + StringChartEncrypt.pt + "次数还剩 %s 次",
                result.times,
            )
            showToastMsgLong(result1)
        }

        // Stored before the rows are filled, so isResultMissing is false after any non-null bean.
        this.ptResult = result

        // The last argument is the row index, running from 0 to 4 across the five rows; the label
        // resource depends on whether the sport is football.
        firstInfoView?.setData(result, getString(
            if (sportType == Constants.SportType.FOOTBALL) R.string.z_eb else R.string.z_e0
        ), "", 0)

        // For scores 2 and 1 the row text is "2 - 1".
        val scoreValue = "${result.homeTeamScore} - ${result.awayTeamScore}"
        scoreView?.setData(result, getString(R.string.z_7e), scoreValue, 1)

        // A sportType of exactly 1 picks rang_q; any other value picks rang_f.
        val handicapString = if (sportType == 1) StringChartEncrypt.rang_q else StringChartEncrypt.rang_f
        handicapView?.setData(result, handicapString, result.adHText.toString(), 2)

        val cornerValue = "${result.homeTeamCorner} - ${result.awayTeamCorner}"
        cornerView?.setData(
            result, getString(R.string.z_77),
            cornerValue,
            3
        )

        // The corners row is filled for every sport but is shown only for football.
        cornerView?.visibility = if (sportType == Constants.SportType.FOOTBALL) View.VISIBLE else View.GONE


        // The home and away scores are combined with + and the result is passed through
        // formatScore for the total row.
        val score = formatScore((result.homeTeamScore + result.awayTeamScore).toString())
        totalView?.setData(result, getString(
            if (sportType == Constants.SportType.FOOTBALL) R.string.z_78 else R.string.z_76
        ), score, 4)

        resultView?.text = result.analysis
    }

    /**
     * Football inserts the value into z_7h and every other sport into z_7q, with the value
     * substituted by String.format.
     */
    fun formatScore(score: String): String = if (sportType
        == Constants.SportType.FOOTBALL
    ) String.format(
        AppUtils.getString(R.string.z_7h),
        score
    ) else String.format(
        AppUtils.getString(R.string.z_7q),
        score
    )

    companion object {
        // Puts the match item and sport type into the arguments, which the framework restores when
        // the fragment is recreated; initView reads them back under the same keys.
        fun newInstance(bean: MatchItemBean?, sportType: Int): MatchPtResultFragment? {
            val fragment = MatchPtResultFragment()
            val bundle = Bundle()
            bundle.putParcelable("matchItem", bean)
            bundle.putInt("sportType", sportType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
