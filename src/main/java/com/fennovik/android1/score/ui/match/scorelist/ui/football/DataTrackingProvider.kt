/*
 * Keeps six streak filter groups as JSON under the key "dataTrcking" through SpUtil and Gson, and
 * uses them to pick teams. getSaveData returns the stored list. When nothing is stored, it builds
 * a default list and stores it. getSelectedTeams reads that list on every call and collects teams
 * from the matching categories of a TeamDataTracking, for each open group and each selected range.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.football

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fennovik.android1.baselib.api.data.DataTrackingBean
import com.fennovik.android1.baselib.api.data.DataTrackingFilterBean
import com.fennovik.android1.baselib.api.data.TeamDataTracking
import com.fennovik.android1.common.utils.SpUtil

object DataTrackingProvider {
    /**
     *  保存数据到Sp中
     */
    fun saveData(data: List<DataTrackingBean>) {
        // Overwrites the whole stored list, so callers save every group at once.
        SpUtil.putString("dataTrcking", Gson().toJson(data))
    }

    /**
     *  获取筛选数据
     */
    fun getSaveData(): List<DataTrackingBean>? {
        val json = SpUtil.getString("dataTrcking", null)
        return if (!json.isNullOrEmpty()) {
            val type = object : TypeToken<List<DataTrackingBean>>() {}.type
            Gson().fromJson(json, type)
        } else {
            val list = mutableListOf<DataTrackingBean>()
            // The range 0..5 is inclusive, giving six groups with filterType 1 to 6. Each group is
            // open and has all three ranges "3-4", "5-6" and "7+" selected.
            for (i in 0..5) {
                val dataTrackingBean = DataTrackingBean()
                dataTrackingBean.filterTitle = getFilterTitle(i+1)
                dataTrackingBean.filterType = i+1
                dataTrackingBean.isOpen = true
                dataTrackingBean.addItem(DataTrackingFilterBean(true,"3-4"))
                dataTrackingBean.addItem(DataTrackingFilterBean(true,"5-6"))
                dataTrackingBean.addItem(DataTrackingFilterBean(true,"7+"))
                list.add(dataTrackingBean)
            }
            // Stored at once, so later reads take the parsing path and return the same defaults.
            saveData(list)
            list
        }
    }

    /**
     * Maps 1 to 6 to fixed titles. Any other value keeps the first title.
     */
    fun getFilterTitle(i : Int) : String?{
        var title = "连续胜"
        when(i){
            1 -> title = "连续胜"
            2 -> title = "连续负"
            3 -> title = "连续大"
            4 -> title = "连续小"
            5 -> title = "连续赢"
            6 -> title = "连续输"
        }
        return title
    }

    /**
     * 获取选中的球队
     */
    fun getSelectedTeams(data: TeamDataTracking): ArrayList<TeamDataTracking.TeamDataTrackingV3> {
        val teams = ArrayList<TeamDataTracking.TeamDataTrackingV3>()
        // Group i of the stored list is matched by position, not by filterType, to win, loss, big,
        // small, adWinB and adLoseB in that order. The list must therefore hold at least six
        // groups in this order.
        val saveData = getSaveData()
        if (saveData != null) {
            //连胜
            if (saveData[0].isOpen) {
                data.win?.let {
                    addMatchingTeams(teams,it, saveData[0])
                }
            }
            //连负
            if (saveData[1].isOpen) {
                data.loss?.let {
                    addMatchingTeams(teams,it, saveData[1])
                }
            }
            //连大
            if (saveData[2].isOpen) {
                data.big?.let {
                    addMatchingTeams(teams,it, saveData[2])
                }
            }
            //连小
            if (saveData[3].isOpen) {
                data.small?.let {
                    addMatchingTeams(teams,it, saveData[3])

                }
            }
            //连赢
            if (saveData[4].isOpen) {
                data.adWinB?.let {
                    addMatchingTeams(teams,it, saveData[4])
                }
            }
            //连输
            if (saveData[5].isOpen) {
                data.adLoseB?.let {
                    addMatchingTeams(teams,it, saveData[5])
                }
            }
        }
        return teams
    }

    /**
     * 将筛选的球队加入集合
     */
    fun addMatchingTeams(
        list: ArrayList<TeamDataTracking.TeamDataTrackingV3>,
        team2: TeamDataTracking.TeamDataTrackingV2,
        dataTrackingBean: DataTrackingBean
    ) {
        // Range items 0, 1 and 2 select teams1, teams2 and teams3; in the seeded order those items
        // are labelled 3-4, 5-6 and 7+. Teams are appended without removing duplicates, so a team
        // listed under two open groups appears twice.
        if (dataTrackingBean.filterList?.get(0)?.isSelect == true) {
            list.addAll(team2.teams1)
        }
        if (dataTrackingBean.filterList?.get(1)?.isSelect == true) {
            list.addAll(team2.teams2)
        }
        if (dataTrackingBean.filterList?.get(2)?.isSelect == true) {
            list.addAll(team2.teams3)
        }
    }
}
