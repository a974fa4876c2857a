/*
 * Loads a match lineup and publishes it through playerLive. On the io scheduler, a non-null
 * response is normalized into exactly five entries, one for each position from 1 to 5, with an
 * empty placeholder for each position missing from the response. Each entry's home and away player
 * lists are then sorted by status and player id and cut to two players. Results go to playerLive
 * on the main thread, and errors reach it through LolPlayerErrorHandler.
 */
package com.fennovik.android1.match.vm.lol;

import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.match.constant.MatchHttpConstant;
import com.fennovik.android1.match.model.lol.LolPlayer;
import com.fennovik.android1.match.model.lol.LolPlayerRes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rxhttp.RxHttp;

public class LolDetailVM extends BaseViewModel {
    public LolDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 阵容数据
     */
    public LiveDataWrap<List<LolPlayerRes>> playerLive = new LiveDataWrap<>();

    private void postPlayers(List<LolPlayerRes> data) {
        playerLive.setSuccess(data);
    }

    private void postPlayerError(ErrorInfo e) {
        playerLive.setError(e.getErrorCode(),e.getErrorMsg());
    }

    /**
     * Static bridge so LolPlayerErrorHandler can reach the private postPlayerError on the given
     * view model.
     */
    public static void onPlayerError(LolDetailVM vm, ErrorInfo e) {
        vm.postPlayerError(e);
    }

    /**
     * The three ids are sent as request parameters exactly as given.
     */
    public void loadPlayers(String matchId, String hostId, String awayId) {

        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(MatchHttpConstant.LOL_PLAYER_LIST)))
                .a("awayId", awayId)
                .a("matchId", matchId)
                .a("hostId", hostId)
                .r(LolPlayerRes.class)
                .map(new Function<List<LolPlayerRes>, List<LolPlayerRes>>() {
                    @Override
                    public List<LolPlayerRes> apply(List<LolPlayerRes> lolPlayerRes) {
                        // A null response gives an empty list, not five placeholders.
                        if (lolPlayerRes == null){
                            return new ArrayList<>();
                        }
                        List<LolPlayerRes> listData = new ArrayList<>();
                        // For each position from 1 to 5, the first item with that position is
                        // taken. Later duplicates and items with any other position are dropped,
                        // so positions [2,2,7] give placeholder 1, the first 2, then placeholders
                        // 3, 4 and 5.
                        for (int i = 1; i <= 5; i++) {
                            boolean bFlag = false;
                            for (LolPlayerRes item : lolPlayerRes) {
                                if (item.getPosition() == i){
                                    listData.add(item);
                                    bFlag = true;
                                    break;
                                }
                            }
                            if (!bFlag){
                                //该位置无数据时补一个空位置
                                LolPlayerRes bean = new LolPlayerRes();
                                bean.setPosition(i);
                                // The placeholder's lists are empty, so the sorting pass below
                                // skips it.
                                bean.setHome(new ArrayList<>());
                                bean.setAway(new ArrayList<>());

                                listData.add(bean);
                            }
                        }

                        for( LolPlayerRes ibean : listData) {
                            final List<LolPlayer> hometmp  =(ibean.getHome());
                            final List<LolPlayer> awaytmp = (ibean.getAway());
                            if (hometmp != null && !hometmp.isEmpty()){
                                //判断成员时需要根据状态正序，状态一样根据玩家ID排序
                                Collections.sort(hometmp, new Comparator<LolPlayer>() {
                                    @Override
                                    public int compare(LolPlayer o1, LolPlayer o2) {
                                        if (o1.getStatus()<o2.getStatus()){
                                            return -1;
                                        }else if (o1.getStatus()>o2.getStatus()){
                                            return +1;
                                        }else{
                                            return Long.compare(o1.getPlayerId(),o2.getPlayerId());
                                        }
                                    }
                                });
                                //主队，裁剪前两个元素
                                if (hometmp.size()>2){
                                    // Clearing the subList view removes elements from index 2
                                    // onward in the list itself. The list held by the response
                                    // item is shortened in place and keeps the two players that
                                    // sort first.
                                    hometmp.subList(2,hometmp.size()).clear();
                                }
                            }

                            if (awaytmp != null && !awaytmp.isEmpty()){
                                // Uses the same status-then-id order and two-player cut as the
                                // home list.
                                Collections.sort(awaytmp, new Comparator<LolPlayer>() {
                                    @Override
                                    public int compare(LolPlayer o1, LolPlayer o2) {
                                        if (o1.getStatus()<o2.getStatus()){
                                            return -1;
                                        }else if (o1.getStatus()>o2.getStatus()){
                                            return +1;
                                        }else{
                                            return Long.compare(o1.getPlayerId(),o2.getPlayerId());
                                        }
                                    }
                                });
                                //客队，裁剪前两个元素
                               if (awaytmp.size()>2){
                                   awaytmp.subList(2,awaytmp.size()).clear();
                               }
                            }
                        }

                        return listData;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::postPlayers, new LolPlayerErrorHandler(this))
        );
    }


}
