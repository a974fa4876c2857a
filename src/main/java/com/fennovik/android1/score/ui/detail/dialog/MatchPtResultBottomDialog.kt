/*
 * Bottom popup that shows a match result in five PtTextView rows plus an analysis text, with
 * labels and row visibility chosen by the match's sport. Callers fill it through setViewByData,
 * which takes sportType from the bean and then lets formatScore use it for the total-score row.
 */
package com.fennovik.android1.score.ui.detail.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fennovik.android1.baselib.api.data.PtMatchBean
import com.fennovik.android1.baselib.utils.AppUtils
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt
import com.fennovik.android1.common.widget.xpopup.BottomPopupView
import com.fennovik.android1.score.R
import com.fennovik.android1.score.data.MatchItemBean
import com.fennovik.android1.score.ui.detail.widget.PtTextView
import com.fennovik.android1.score.utils.Constants

/**
 * Bottom sheet with five result rows; views are bound in onContentCreated(), so setViewByData before that changes
 * nothing.
 */
class MatchPtResultBottomDialog(context: Context) : BottomPopupView(context) {
    var ptvOne: PtTextView? = null
    var ptvThree: PtTextView? = null
    var ptvTwo: PtTextView? = null
    var ptvFour: PtTextView? = null
    var ptvFive: PtTextView? = null
    var tvPtResult: TextView? = null

    var to_member_level: TextView? = null
    var matchId: Int? = null
    var matchItem: MatchItemBean? = null
    var sportType: Int = 1
    var tv_title_name: TextView? = null
    var placeholder: PlaceholderView? = null
    /**
     * Picks the football template when sportType is FOOTBALL and the other one otherwise;
     * setViewByData sets sportType just before calling this, so the result follows the bean's
     * sport.
     */
    fun formatScore(score: String): String {
        return if (sportType == Constants.SportType.FOOTBALL) {
            String.format(AppUtils.getString(R.string.z_7h), score)
        } else {
            String.format(AppUtils.getString(R.string.z_7q), score)
        }
    }
    fun setViewByData(e:PtMatchBean?){
        // A null bean returns early and leaves the rows and sportType as they were.
        if (e == null){
            return
        }

        sportType = e.sportId
        // The last argument is each row's index, 0 through 4, in row order One to Five.
        ptvOne?.setData(e, if (sportType == Constants.SportType.FOOTBALL) context.getString(R.string.z_eb) else context.getString(R.string.z_e0),  "",0)
        ptvTwo?.setData(e, context.getString(R.string.z_7e), e.homeTeamScore.toString() + " - " + e.awayTeamScore.toString(), 1)
        ptvThree?.setData(e, if(sportType == 1) StringChartEncrypt.rang_q else StringChartEncrypt.rang_f, "${e.adHText}", 2)
        ptvFour?.setData(e, context.getString(R.string.z_77), e.homeTeamCorner.toString() + " - " + e.awayTeamCorner.toString(), 3)
        // The corners row is shown only for football and is GONE otherwise, so it takes no space.
        ptvFour?.visibility = if (sportType == Constants.SportType.FOOTBALL) View.VISIBLE else View.GONE

        val homeTeamScore = e.homeTeamScore
        val awayTeamScore = e.awayTeamScore
        // The two scores are joined with + and the text of the result goes through formatScore, so
        // it lands in the sport-specific template.
        ptvFive?.setData(e, if (sportType == Constants.SportType.FOOTBALL) context.getString(R.string.z_78) else context.getString(R.string.z_76), formatScore((homeTeamScore + awayTeamScore).toString()),4)

        tvPtResult?.text = e.analysis
    }

    override fun onCreateContentView(inflater: LayoutInflater?, parent: ViewGroup?): View {
        // inflater!! throws if no inflater is given; parent only supplies layout params because
        // attachToRoot is false.
        val contentView: View = inflater!!.inflate(R.layout.z_xu, parent, false)
        return contentView
    }

    override fun onContentCreated(view: View) {
        super.onContentCreated(view)

        // Each field stays null until this point, and findViewById gives null for an id absent
        // from the layout, which the safe calls in setViewByData tolerate.
        to_member_level = view.findViewById(R.id.to_member_level)

        tvPtResult = view.findViewById(R.id.tvPtResult)
        tv_title_name = view.findViewById(R.id.tv_title_name)
        placeholder = view.findViewById(R.id.placeholder)
        ptvTwo = view.findViewById(R.id.ptvTwo)
        ptvFour = view.findViewById(R.id.ptvFour)
        ptvThree = view.findViewById(R.id.ptvThree)
        ptvOne = view.findViewById(R.id.ptvOne)
        ptvFive = view.findViewById(R.id.ptvFive)


        view.findViewById<TextView>(R.id.tv_title_name2)?.setText(StringChartEncrypt.yc03)
        tv_title_name?.setText(StringChartEncrypt.yc02)
    }
}
