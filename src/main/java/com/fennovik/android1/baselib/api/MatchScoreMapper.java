/*
 * An RxJava function that turns search schedule items into HotMatchScoreBean rows, marks each
 * row's match as followed or not from the local database, and sorts the rows by ascending match
 * time. The follow lookup is keyed by user id when a user is logged in and by device id otherwise.
 * The calling thread blocks for up to three seconds waiting for that lookup. Any exception gives a
 * null result.
 */
package com.fennovik.android1.baselib.api;

import android.text.TextUtils;
import android.util.Log;

import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.data.match.SearchScheduleListItemBean;
import com.fennovik.android1.baselib.entity.FollowedEntity;
import com.fennovik.android1.baselib.entity.MatchListItemEntity;
import com.fennovik.android1.baselib.repository.FollowedRepository;
import com.fennovik.android1.baselib.repository.MatchListItemRepository;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.score.data.HotMatchScoreBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class MatchScoreMapper implements Function<List<SearchScheduleListItemBean>, Object> {
    @Override
    public List<HotMatchScoreBean> apply(@NonNull List<SearchScheduleListItemBean> beans) {
        try{
            List<HotMatchScoreBean> list=new ArrayList<>();
            ArrayList<Integer> matchIds=new ArrayList<>();
            if(beans!=null) {
                for (SearchScheduleListItemBean bean : beans) {
                    list.add(new HotMatchScoreBean(bean));
                    matchIds.add(Integer.valueOf(bean.matchId));
                }
                // Nothing waits on this load; when its callback fires, bindMatchEntity gets the
                // beans with the loaded map, or with null on error.
                MatchListItemRepository.loadItemsByIds(matchIds, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchListItemEntity>>() {
                    @Override
                    public void onSuccess(HashMap<Integer, MatchListItemEntity> data) {
                        MatchHttpApi.bindMatchEntity(beans,data);
                    }

                    @Override
                    public void onError(Exception e) {
                        MatchHttpApi.bindMatchEntity(beans,null);
                    }
                });
            }

            // When beans is null, matchIds stays empty but the follow lookup below still runs.
            String uid=null,deviceId=null;
            if(LoginManager.getUserInfo()!=null){
                uid=BaseHttpApi.getUidStr();
            }else {
                deviceId = BaseHttpApi.getDeviceId();
            }
            // The one-element array lets the anonymous callbacks hand the map back, since they can
            // only capture effectively final locals.
            final HashMap<Integer,FollowedEntity>[] followedWholeList=new HashMap[]{null};
            CountDownLatch countDownLatch=new CountDownLatch(1);
            // A logged-in user whose uid string is empty falls through to the device-id branch
            // with deviceId still null.
            if(!TextUtils.isEmpty(uid)){
                FollowedRepository.loadFollowedByUid(matchIds, uid, new DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>>() {
                    @Override
                    public void onSuccess(HashMap<Integer, FollowedEntity> data) {
                        followedWholeList[0] = data;
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onError(Exception e) {
                        countDownLatch.countDown();
                    }
                });
            }else {
                FollowedRepository.loadFollowedByDeviceId(matchIds, deviceId, new DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>>() {
                    @Override
                    public void onSuccess(HashMap<Integer, FollowedEntity> data) {
                        followedWholeList[0] = data;
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onError(Exception e) {
                        countDownLatch.countDown();
                    }
                });
            }
            // Each callback counts down once on success or error. On timeout the await result is
            // ignored and the map may still be null, in which case every match is marked not
            // followed.
            countDownLatch.await(3, TimeUnit.SECONDS);
            for (HotMatchScoreBean hotMatchScoreBean : list) {
                if(hotMatchScoreBean.match!=null){
                    // Example: a match whose id is a key in the loaded map gets focus 1, while a
                    // missing id or a null map gives 0.
                    FollowedEntity followedEntity = followedWholeList[0] == null ? null : followedWholeList[0].get(hotMatchScoreBean.match.matchId);
                    if(null==followedEntity) {
                        hotMatchScoreBean.match.focus = 0;
                    }else
                        hotMatchScoreBean.match.focus=1;
                }
            }
        /*从小到大排序*/
            Collections.sort(list, new Comparator<HotMatchScoreBean>() {
                @Override
                public int compare(HotMatchScoreBean o1, HotMatchScoreBean o2) {
                    // Earlier match times sort first.
                    return (int) (o1.getMatchTime() - o2.getMatchTime());
                }
            });

            return list;
        }catch (Exception e){
            Log.d("MatchScoreMapper","e:"+e.toString());
        }
       // Reached only after an exception, so callers receive null rather than a partial list.
       return null;
    }
}
