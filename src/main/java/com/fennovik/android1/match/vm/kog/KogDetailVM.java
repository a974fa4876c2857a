/*
 * Loads two kinds of match detail data and publishes each through its own LiveDataWrap:
 * head-to-head and recent-match history for a match's two teams, and the tournament schedule. Each
 * load builds a request, transforms the response on the io scheduler, then delivers on the Android
 * main thread either the built list or, through a small OnError handler class, the error code and
 * message. The history transform inserts header rows before each block and reformats dates. The
 * schedule transform sorts the rows, builds their titles, flags the match's teams and stripes the
 * rows by group.
 */
package com.fennovik.android1.match.vm.kog;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.match.constant.ListItemType;
import com.fennovik.android1.match.constant.MatchHttpConstant;
import com.fennovik.android1.match.model.kog.KogData;
import com.fennovik.android1.match.model.kog.KogDataRes;
import com.fennovik.android1.match.model.kog.KogLeague;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rxhttp.RxHttp;

public class KogDetailVM extends BaseViewModel {
    public KogDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 历史交手和近期比赛数据
     */
    public LiveDataWrap<List<KogData>> dataLive = new LiveDataWrap<>();

    private void postData(List<KogData> data) {
        dataLive.setSuccess(data);
    }

    private void postDataError(ErrorInfo e) {
        dataLive.setError(e.getErrorCode(),e.getErrorMsg());
    }

    /**
     * Static bridge so KogDataErrorHandler can reach the private postDataError; it dereferences
     * vm, so the handler must be built with a non-null view model.
     */
    public static void onDataError(KogDetailVM vm, ErrorInfo e) {
        vm.postDataError(e);
    }

    /**
     * Does nothing for a null match, leaving dataLive untouched. Otherwise it requests history by
     * the host and away ids and builds a flat list of up to three blocks, each a HEADER row
     * followed by that block's match rows, in the fixed order head-to-head, host recent, away
     * recent. A block is skipped when its history, or its match list, is null or empty.
     */
    public void loadHistory(MatchInfo matchInfo){
        if (matchInfo == null){
            return;
        }
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(MatchHttpConstant.KOG_HISTORY)))
                .a("hostId", matchInfo.getHostId())
                .a("awayId", matchInfo.getAwayId())
                .q(KogDataRes.class)
                .map(new Function<KogDataRes, List<KogData>>() {
                    @Override
                    public List<KogData> apply(KogDataRes kogDataRes) {
                        List<KogData> listData = new ArrayList<>();
                        // A null response yields an empty list, which is still posted as success,
                        // not as an error.
                        if (kogDataRes == null){
                            return listData;
                        }
                        KogDataRes.History hostAwayHis = kogDataRes.getHostAwayHis();
                        KogDataRes.History hostHis = kogDataRes.getHostHis();
                        KogDataRes.History awayHis = kogDataRes.getAwayHis();
                        // Records whether the host recent block was added, because the away header
                        // then omits its title and sits under the host's heading.
                        boolean bHostData = false;//主队近期比赛
                        if (hostAwayHis != null && hostAwayHis.getHisData() != null && !hostAwayHis.getHisData().isEmpty()){
                            //主客交手
                            KogData data = new KogData();
                            data.setItemType(ListItemType.HEADER);
                            data.setTitle("历史交手记录");
                            // The head-to-head header uses the host team's name and logo with
                            // hostFlag true, plus that block's win, lose and avg counts and rate.
                            data.setTitleTeamName(matchInfo.getHostName());
                            data.setTitleTeamLogo(matchInfo.getHostLogo());
                            data.setWinCount(hostAwayHis.getWinCount());
                            data.setLoseCount(hostAwayHis.getLoseCount());
                            data.setAvgCount(hostAwayHis.getAvgCount());
                            data.setWRate(hostAwayHis.getWRate());
                            data.setHostFlag(true);
                            listData.add(data);
                            // Rows from the response are appended directly after their header, so
                            // each block reads header first, then its matches.
                            listData.addAll(hostAwayHis.getHisData());
                        }
                        if (hostHis != null && hostHis.getHisData() != null && !hostHis.getHisData().isEmpty()){
                            //主队近期比赛记录
                            KogData data = new KogData();
                            data.setItemType(ListItemType.HEADER);
                            data.setTitle("近期比赛记录");
                            data.setTitleTeamName(matchInfo.getHostName());
                            data.setTitleTeamLogo(matchInfo.getHostLogo());
                            data.setWinCount(hostHis.getWinCount());
                            data.setLoseCount(hostHis.getLoseCount());
                            data.setAvgCount(hostHis.getAvgCount());
                            data.setWRate(hostHis.getWRate());
                            data.setHostFlag(true);
                            listData.add(data);
                            listData.addAll(hostHis.getHisData());

                            bHostData = true;
                        }
                        if (awayHis != null && awayHis.getHisData() != null && !awayHis.getHisData().isEmpty()){
                            //客队近期比赛记录
                            KogData data = new KogData();
                            data.setItemType(ListItemType.HEADER);
                            // The title is set only when no host recent block precedes it. With
                            // both blocks present, the list reads: titled host header, host rows,
                            // untitled away header, away rows.
                            if (!bHostData){
                                data.setTitle("近期比赛记录");
                            }
                            data.setTitleTeamName(matchInfo.getAwayName());
                            data.setTitleTeamLogo(matchInfo.getAwayLogo());
                            data.setWinCount(awayHis.getWinCount());
                            data.setLoseCount(awayHis.getLoseCount());
                            data.setAvgCount(awayHis.getAvgCount());
                            data.setWRate(awayHis.getWRate());
                            data.setHostFlag(false);
                            listData.add(data);
                            listData.addAll(awayHis.getHisData());
                        }

                        //格式化时间
                        for (KogData kogData : listData) {
                            String time = kogData.getMatchTime();
                            if (!TextUtils.isEmpty(time)){
                                kogData.setMatchTime(TimeUtil.formatDate(time, "yyyy-MM-dd"));
                            }
                        }

                        return listData;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::postData, new KogDataErrorHandler(this))
        );
    }



    /**
     * 赛程数据
     */
    public LiveDataWrap<List<KogLeague>> leagueLive = new LiveDataWrap<>();

    private void postLeagues(List<KogLeague> data) {
        leagueLive.setSuccess(data);
    }

    private void postLeagueError(ErrorInfo e) {
        leagueLive.setError(e.getErrorCode(),e.getErrorMsg());
    }

    /**
     * Static bridge so KogLeagueErrorHandler can reach the private postLeagueError on the given
     * view model.
     */
    public static void onLeagueError(KogDetailVM vm, ErrorInfo e) {
        vm.postLeagueError(e);
    }

    /**
     * Null-safe id order: null sorts before any non-null value, and two nulls are equal. Otherwise
     * it uses String.compareTo, which is lexicographic, so "10" sorts before "9".
     */
    private static int compareIds(String a, String b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    /**
     * Picks the schedule endpoint from type. Each of the four known type strings maps to one
     * league URL, and url stays empty if none matches. Returns without effect for a null match,
     * and type must be non-null because equals is called on it. The request uses the match's
     * league id as tournamentId.
     */
    public void loadLeagues(MatchInfo matchInfo, String type) {
        if (matchInfo == null){
            return;
        }
        String url = "";
        if (type.equals("ES_League_Type_Dota2")){
            url = MatchHttpConstant.buildUrl(MatchHttpConstant.DOTA2_LEAGUE);
        }
        if (type.equals("ES_League_Type_Lol")){
            url = MatchHttpConstant.buildUrl(MatchHttpConstant.LOL_LEAGUE);
        }
        if (type.equals("ES_League_Type_CsGo")){
            url = MatchHttpConstant.buildUrl(MatchHttpConstant.CSGO_LEAGUE);
        }
        if (type.equals("ES_League_Type_Kog")){
            url = MatchHttpConstant.buildUrl(MatchHttpConstant.KOG_LEAGUE);
        }

        onScopeStart(getRxHttp(RxHttp.u(url))
                .a("tournamentId", matchInfo.getLeagueId())
                .r(KogLeague.class)
                .map(new Function<List<KogLeague>, List<KogLeague>>() {
                    @Override
                    public List<KogLeague> apply(List<KogLeague> kogLeagues) {
                        // A null list becomes an empty list posted as success.
                        if (kogLeagues == null) {
                            return new ArrayList<>();
                        }
                        //排序
                        Collections.sort(kogLeagues, new Comparator<KogLeague>() {
                            @Override
                            public int compare(KogLeague o1, KogLeague o2) {
                                if (o1 == null || o2 == null){
                                    return 0;
                                }
                                String stageId1 = o1.getStageId();
                                String stageId2 = o2.getStageId();
                                String groupId1 = o1.getGroupId();
                                String groupId2 = o2.getGroupId();
                                String partStageId1 = o1.getPartStageId();
                                String partStageId2 = o2.getPartStageId();
                                if (!StringUtils.isEqual(stageId1, stageId2)){
                                    return compareIds(stageId1, stageId2);
                                }else if (!StringUtils.isEqual(groupId1, groupId2)){
                                    return compareIds(groupId1, groupId2);
                                }else{
                                    return compareIds(partStageId1, partStageId2);
                                }
                            }
                        });

                        // Index of the first row of the current group; stripe parity is counted
                        // from it.
                        int start = 0;
                        for (int i = 0; i < kogLeagues.size(); i++) {
                            KogLeague item = kogLeagues.get(i);
                            String stageName = item.getStageName();
                            String groupName = item.getGroupName();
                            String partStageName = item.getPartStageName();
                            // The title joins whichever of the stage, group and part-stage names
                            // are non-empty with "-". For example, stage "A", an empty group and
                            // part "B" give "A-B"; all three empty give an empty title.
                            List<String> listName = new ArrayList<>();
                            if (!TextUtils.isEmpty(stageName)) {
                                listName.add(stageName);
                            }
                            if (!TextUtils.isEmpty(groupName)) {
                                listName.add(groupName);
                            }
                            if (!TextUtils.isEmpty(partStageName)) {
                                listName.add(partStageName);
                            }
                            //主标题
                            item.setTitle(TextUtils.join("-", listName));
                            // Only the first row of each group shows its title: row 0 always,
                            // later rows only when any of the three ids differs from the previous
                            // row.
                            if (i==0){
                                item.setShowTitle(true);
                                start = 0;
                            }else{
                                KogLeague preItem = kogLeagues.get(i - 1);
                                boolean bEqual = (
                                        StringUtils.isEqual(item.getStageId(), preItem.getStageId())
                                                && StringUtils.isEqual(item.getGroupId(), preItem.getGroupId())
                                                && StringUtils.isEqual(item.getPartStageId(), preItem.getPartStageId())
                                );
                                item.setShowTitle(!bEqual);
                                if (!bEqual){
                                    start = i;
                                }
                            }

                            // Rows for either of this match's teams are flagged as selected. The
                            // flag is only set to true here and is never cleared.
                            if (StringUtils.isEqual(item.getTeamId(), matchInfo.getHostId()) || StringUtils.isEqual(item.getTeamId(), matchInfo.getAwayId())){
                                item.setShowSelect(true);
                            }

                            // Stripes restart at each group, so a group's first row is always
                            // #F6F7F9. For example, groups of 3 and 2 rows give indexes 0,1,2 →
                            // F6,FF,F6, then indexes 3,4 with start 3 → F6,FF.
                            int num = (i - start) % 2;
                            if (num == 0){
                                //#F6F7F9
                                item.setItemColor(0xFFF6F7F9);
                            }else{
                                //#FFFFFF
                                item.setItemColor(0xFFFFFFFF);
                            }
                        }

                        // Returns the same list it received, now sorted in place and with every
                        // item updated.
                        return kogLeagues;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::postLeagues, new KogLeagueErrorHandler(this))
        );
    }


}
