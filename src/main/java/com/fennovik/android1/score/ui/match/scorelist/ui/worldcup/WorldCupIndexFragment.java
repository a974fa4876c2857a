/*
 * Shows one league's scores as five fixed tabs, whose fragments are chosen by the bean's sport
 * type and scoped to the bean's league id. The bean arrives through the arguments, getIntentData
 * restores it, and it drives the score type, tab contents, badge filtering and the followed count.
 * loadFollowedCount queries the followed list on an io thread, then updates the badge on the main
 * thread. Attention count events change the badge only when both sport type and league id match
 * this page.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.worldcup;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.fennovik.android1.baselib.api.data.WorldCupBean;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.repository.FollowedRepository;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.score.common.event.AttentionCountEvent;
import com.fennovik.android1.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.baseball.AllBaseballFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.baseball.CollectionBaseballFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.baseball.GoingBaseballFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.baseball.OtherBaseballFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.basketball.AllBasketballFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.basketball.CollectionBasketballFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.basketball.GoingBasketballFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.basketball.OtherBasketballFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.football.AllFootballFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.football.CollectionFootballFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.football.GoingFootballFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.football.OtherFootballFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.tennis.AllTennisFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.tennis.CollectionTennisFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.tennis.GoingTennisFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.tennis.OtherTennisFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有比分第二层级，比分种类
 */

public class WorldCupIndexFragment extends BaseIndexFragment {
    /**
     * Every method here dereferences this bean, so it must be set before tabs, score type, badge
     * events or the followed count are used. It is written to both the arguments and the field, so
     * getIntentData reads it back when the fragment is recreated.
     */
    private WorldCupBean worldCupBean;

    /**
     * The bean is stored as a Serializable, so it survives fragment recreation through the
     * arguments.
     */
    public static WorldCupIndexFragment newInstance(WorldCupBean worldCupBean) {
        WorldCupIndexFragment fragment = new WorldCupIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("world_cup_bean", worldCupBean);
        fragment.setArguments(bundle);
        // Set directly so the fragment is usable before getIntentData runs.
        fragment.worldCupBean = worldCupBean;
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Overwrites the field from the bundle, giving null if the key is absent.
            worldCupBean = (WorldCupBean) bundle.getSerializable("world_cup_bean");
        }
    }
    @Override
    public void onAttentionCountChanged(AttentionCountEvent event) {
        // Counts for other sports or other leagues are ignored, so this page's badge reflects only
        // its own league.
        if (event.sportType == getScoreType()&&event.leagueId==worldCupBean.getLeagueId()) {
            updateBadgeCount(event.count);
        }
    }
    @Override
    protected List<BaseRefreshFragment> createTabFragments() {
        List<BaseRefreshFragment> fragments=new ArrayList<>();

        // Score types 1, 2, 5 and 3 select football, basketball, tennis and baseball fragments;
        // any other type yields no fragments.
        if (getScoreType()==1){
            // Positions 0 to 4 follow the five titles in order, with the collection fragment last.
            fragments.add(AllFootballFragment.newInstanceWithLeague(0, worldCupBean.getLeagueId(), null));
            fragments.add(GoingFootballFragment.newInstanceForLeague(1, worldCupBean.getLeagueId(), null));
            fragments.add(OtherFootballFragment.newInstance(2,worldCupBean.getLeagueId(), null));
            fragments.add(OtherFootballFragment.newInstance(3,worldCupBean.getLeagueId(), null));
            fragments.add(CollectionFootballFragment.newInstanceWithLeague(4,worldCupBean.getLeagueId(), null));
        }else if (getScoreType()==2){
            fragments.add(AllBasketballFragment.newInstanceWithLeague(0, worldCupBean.getLeagueId(), null));
            fragments.add(GoingBasketballFragment.newInstanceWithLeague(1,worldCupBean.getLeagueId(), null));
            fragments.add(OtherBasketballFragment.newInstanceWithLeague(2,worldCupBean.getLeagueId(), null));
            fragments.add(OtherBasketballFragment.newInstanceWithLeague(3,worldCupBean.getLeagueId(), null));
            fragments.add(CollectionBasketballFragment.newInstanceWithLeague(4,worldCupBean.getLeagueId(), null));
        }else if (getScoreType()==5){
            fragments.add(AllTennisFragment.newLeagueInstance(0, worldCupBean.getLeagueId(), null));
            fragments.add(GoingTennisFragment.newLeagueInstance(1,worldCupBean.getLeagueId(), null));
            fragments.add(OtherTennisFragment.newInstance(2,worldCupBean.getLeagueId(), null));
            fragments.add(OtherTennisFragment.newInstance(3,worldCupBean.getLeagueId(), null));
            fragments.add(CollectionTennisFragment.newLeagueInstance(4,worldCupBean.getLeagueId(), null));
        }else if (getScoreType()==3){
            fragments.add(AllBaseballFragment.newInstance(0, worldCupBean.getLeagueId(), null));
            fragments.add(GoingBaseballFragment.newInstance(1,worldCupBean.getLeagueId(), null));
            fragments.add(OtherBaseballFragment.newInstance(2,worldCupBean.getLeagueId(), null));
            fragments.add(OtherBaseballFragment.newInstance(3,worldCupBean.getLeagueId(), null));
            fragments.add(CollectionBaseballFragment.newInstanceWithLeague(4,worldCupBean.getLeagueId(), null));
        }
        return fragments;
    }

    @Override
    protected int getScoreType() {
        // The sport type code decides both the tab set and event filtering; a tennis bean gives 5,
        // matching TennisIndexFragment.
        return worldCupBean.getSportType();
    }

    @Override protected List<String> createTabTitles() {
        List<String> titles=new ArrayList<>();
        // The titles are fixed and do not depend on config switches or sport type.
        titles.add("完整");
        titles.add("进行中");
        titles.add("赛程");
        titles.add("赛果");
        titles.add("收藏");
        return titles;
    }

    @Override protected int getLayoutId() {
        // Uses its own layout instead of the base one.
        return com.fennovik.android1.score.R.layout.fragment_world_cup_index;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void loadFollowedCount(){
        // The emitted value is unused; it only starts the chain so the repository lookup runs on
        // the io scheduler.
        Observable.just("").subscribeOn(Schedulers.io()).map(new Function<String, List<String>>() {
            @Override
            public List<String> apply(@NonNull String s) {
                // Only one id is filled: the user id when logged in, the device id otherwise, and
                // the other stays empty.
                String userId = "";
                String deviceId = "";
                UserInfo userInfo = LoginManager.getUserInfo();
                if (userInfo != null) {
                    userId = BaseHttpApi.loadUserId();
                } else {
                    deviceId = BaseHttpApi.getDeviceId();
                }
                // The league id is passed as a string to scope the followed list to this league.
                return FollowedRepository.getFollowedList(userId, deviceId,getScoreType(),String.valueOf(worldCupBean.getLeagueId()));
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> matchinfoBeen) throws Exception {
                // A null list counts as zero, so the badge is cleared rather than left stale.
                int count=matchinfoBeen==null?0:matchinfoBeen.size();
                updateBadgeCount(count);
            }
        });
    }

    @Override
    protected boolean isSettingsVisible() {
        // Settings stay hidden on league pages, whereas TennisIndexFragment follows its config
        // switch.
        return false;
    }
}
