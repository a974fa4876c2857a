/*
 * Chooses one league-scoped score list fragment for a WorldCupBean. It selects by sport type for
 * regular sports and by sub type for e-sports. It returns null for a null bean or a regular sport
 * type outside the four handled.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.worldcup;

import com.fennovik.android1.baselib.api.data.WorldCupBean;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.match.ui.fragment.MatchListESportsFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.baseball.AllBaseballFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.basketball.BasketballLeagueFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.football.AllFootballFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.tennis.AllTennisFragment;
import com.fennovik.android1.score.utils.Constants;

public class WorldCupFragmentFactory {

    /**
     * 创建联赛页面
     */
    public static BaseFragment createFragment(WorldCupBean worldCupBean){
        // Callers must handle a null result.
        if (worldCupBean==null) return null;
        if (!worldCupBean.isESports()){
            if ((worldCupBean.getSportType() == Constants.SportType.FOOTBALL)){//足球
                // Each sport branch passes index 0, the bean's league id and no id string.
                return AllFootballFragment.newInstanceWithLeague(0,worldCupBean.getLeagueId(),null);
            }else if ((worldCupBean.getSportType() == Constants.SportType.BASKETBALL)){//篮球
                return BasketballLeagueFragment.newInstanceWithLeague(0, worldCupBean.getLeagueId(), null);
            }else if ((worldCupBean.getSportType() == Constants.SportType.TENNIS)){//网球
                return AllTennisFragment.newLeagueInstance(0, worldCupBean.getLeagueId(), null);
            }else  if ((worldCupBean.getSportType() == Constants.SportType.BASEBALL)){//棒球
                return AllBaseballFragment.newInstance(0, worldCupBean.getLeagueId(), null);
            }
        }else {
            // CS is the starting value, so a sub type matching none of the four codes ends up as
            // CS.
            MatchEnum subType=MatchEnum.CS;
            if (worldCupBean.getSubType()==subType.code){
                subType=MatchEnum.CS;
            }else if (worldCupBean.getSubType()==MatchEnum.LOL.code){
                subType=MatchEnum.LOL;
            }else if (worldCupBean.getSubType()==MatchEnum.KOG.code){
                subType=MatchEnum.KOG;
            }else if (worldCupBean.getSubType()==MatchEnum.DOTA.code){
                subType=MatchEnum.DOTA;
            }
            // The e-sports path always returns a fragment, never null.
            return MatchListESportsFragment.newInstanceByMatchType(subType.code, 0, worldCupBean.getLeagueId());
        }
        // Reached only for a non-e-sports bean whose sport type matches none of the four branches.
        return null;
    }

}
