/*
 * Tells DiffUtil how the adapter's current rows relate to a fresh list of HotMatchScoreBean. A row
 * counts as the same item when its match id is equal. Its content counts as unchanged only when a
 * fixed set of match fields all match. A null list counts as empty, and a position outside a list
 * makes both checks return false. Each old entry at a compared position is cast to
 * HotMatchScoreBean, and its match is read directly.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.hotmatch;

import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.score.data.HotMatchScoreBean;

import java.util.List;

public class HotMatchDiffCallback  extends DiffUtil.Callback{

    /**
     * The adapter's existing rows, typed as MultiItemEntity but read here as HotMatchScoreBean.
     */
    private List<MultiItemEntity> oldItems;
    private List<HotMatchScoreBean> newItems;

    public HotMatchDiffCallback(List<MultiItemEntity> oldItems, List<HotMatchScoreBean> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        if(oldItems == null){
            return 0;
        }
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        if(newItems == null){
            return 0;
        }
        return newItems.size();
    }

    /**
     * Identity is the match id alone. With equal ids and differing contents, DiffUtil reports a
     * change rather than a removal plus an insertion.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        HotMatchScoreBean oldData = null;
        HotMatchScoreBean newData = null;

        if(oldItemPosition < getOldListSize()){
            oldData = (HotMatchScoreBean) oldItems.get(oldItemPosition);
        }

        if(newItemPosition < getNewListSize()){
            newData = newItems.get(newItemPosition);
        }

        if(oldData != null && newData != null){
            if(oldData.match.matchId == newData.match.matchId){
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * Returns false at the first differing field, checked in this order: time played, start time,
     * focus, hot/tips/live flags, animation URL, game scores, normal scores, then corners. Any
     * field outside this list can change without the row being reported as changed.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

        HotMatchScoreBean oldData = null;
        HotMatchScoreBean newData = null;

        if(oldItemPosition < getOldListSize()){
            oldData = (HotMatchScoreBean) oldItems.get(oldItemPosition);
        }

        if(newItemPosition < getNewListSize()){
            newData = newItems.get(newItemPosition);
        }

        if(oldData != null && newData != null){
            if(oldData.match.timePlayed != newData.match.timePlayed){
                return false;
            }else if(oldData.match.matchTime != newData.match.matchTime){
                return false;
            }else if(oldData.match.focus != newData.match.focus){
                return false;
            }else if(oldData.match.getHasHot() != newData.match.getHasHot()){
                return false;
            }else if(oldData.match.getHasTips() != newData.match.getHasTips()){
                return false;
            }else if(oldData.match.getHasLive() != newData.match.getHasLive()){
                return false;
            }else if(oldData.match.getAnimUrl() != newData.match.getAnimUrl()){
                return false;
            }else if(oldData.match.hostGameScore != newData.match.hostGameScore){
                return false;
            }else if(oldData.match.guestGameScore != newData.match.guestGameScore){
                return false;
            }else if(oldData.match.homeTeamNormalScore != newData.match.homeTeamNormalScore){
                return false;
            }else if(oldData.match.awayTeamNormalScore != newData.match.awayTeamNormalScore){
                return false;
            }else if(oldData.match.hostCorner != newData.match.hostCorner){
                return false;
            }else if(oldData.match.guestCorner != newData.match.guestCorner){
                return false;
            }else{
                return true;
            }
        }else{
            return false;
        }
    }
}
