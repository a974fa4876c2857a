/*
 * Process-wide singleton that polls the chat-room conversation list every five seconds while at
 * least one observer is registered. It keeps the latest non-empty result in latestData and pushes
 * it to every registered LiveDataWrap. Observers register with a LifecycleOwner and are removed on
 * ON_DESTROY; the last removal stops polling. adaptRecyclerViewList flattens the grouped data into
 * one list with a header row before each group, and goChatRoom passes a room status check to
 * MaterialApi.
 */
package com.fennovik.android1.material.model.vm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import capture.utils.SchedulersUtils;

import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.material.model.api.MaterialApi;
import com.fennovik.android1.material.model.entity.TopicChatConversation;
import com.fennovik.android1.material.model.entity.TopicChatConversationWrap;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class TopicChatConversationManager {

    private static TopicChatConversationManager instance;

    /**
     * 抽象成LiveData，一个接口管理多个observer
     */
    private CopyOnWriteArrayList<LiveDataWrap<List<TopicChatConversationWrap>>> observerList = new CopyOnWriteArrayList<>();
    /**
     * Cleared and refilled in place on each non-empty fetch. Observers receive this same list
     * object, so a later fetch changes what they already hold.
     */
    private ArrayList<TopicChatConversationWrap> latestData = new ArrayList<>();
    private MaterialApi materialApi = new MaterialApi();
    /**
     * Polling subscription: null until the first registration, and disposed by closeInterval.
     */
    private Disposable disposable;

    private String LOG_TAG = "TopicChatConversationManager";

    private TopicChatConversationManager() {

    }

    /**
     * Iterating a CopyOnWriteArrayList works on a snapshot, so registrations and removals from the
     * main thread during a dispatch from the io poll do not throw.
     */
    private void disPatchData(boolean hasData) {
        if (observerList != null && observerList.size() > 0) {
            for (LiveDataWrap<List<TopicChatConversationWrap>> observerItem : observerList) {
                if (hasData) {
                    observerItem.postSuccess(latestData);
                } else {
                    // With no data, every observer gets an error with code Integer.MIN_VALUE.
                    observerItem.setError(Integer.MIN_VALUE, "暂无数据");
                }
            }
        }
    }


    private void getDataList() {
        materialApi.getChatRoomConversationList(new ApiCallback<List<TopicChatConversationWrap>>() {
            @Override
            public void onFailed(int type, String msg) {
                disPatchData(false);

            }

            @Override
            public void onSuccess(List<TopicChatConversationWrap> data) {
                // A null or empty success leaves latestData alone and dispatches nothing, so
                // observers keep the previous list; only onFailed sends the error.
                if (data != null && data.size() > 0) {
                    latestData.clear();
                    latestData.addAll(data);
                    disPatchData(true);
                }
            }
        });
    }


    /**
     * Double-checked locking; creating the instance also starts one fetch before any observer
     * exists, so latestData may already be filled when the first screen registers.
     */
    public static TopicChatConversationManager getInstance() {
        if (instance == null) {
            synchronized (TopicChatConversationManager.class) {
                if (instance == null) {
                    instance = new TopicChatConversationManager();
                    instance.getDataList();
                }
            }
        }
        return instance;
    }


    /**
     * Starts only when no live subscription exists, so repeated registrations do not stack timers.
     * The first tick comes after five seconds, then one every five seconds, each calling
     * getDataList on an io scheduler. Errors are passed to an empty consumer.
     */
    private void startInterval() {
        if (disposable == null || disposable.isDisposed()) {
            disposable = Observable.interval(5, 5, TimeUnit.SECONDS)
                    .subscribeOn(SchedulersUtils.io())
                    .observeOn(SchedulersUtils.io())
                    .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        getDataList();
                                    }
                                },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            }
                    );
        }
    }


    /**
     * dispose leaves disposable non-null, but startInterval also checks isDisposed, so a later
     * registration restarts polling.
     */
    public void closeInterval() {
        if (disposable != null) {
            disposable.dispose();
        }
    }


    public Observable<String> goChatRoom(TopicChatConversation data) {
        return materialApi.checkTopicChatRoomStatus(data);
    }

    /**
     * 将二级数组，转换成一级数组，在前一个位置塞一个一级层级的数据，用于顶级表题头
     */
    public List<TopicChatConversation> adaptRecyclerViewList(List<TopicChatConversationWrap> dataList) {
        // Groups [G1 with r1, r2] and [G2 with r3] become [header G1, r1, r2, header G2, r3]. Each
        // header copies only the group's name and id and has view type 1.
        List<TopicChatConversation> resultList = new ArrayList<>();
        for (TopicChatConversationWrap item : dataList) {
            TopicChatConversation dataItem = new TopicChatConversation();
            dataItem.name = item.name;
            dataItem.id = item.id;
            dataItem.setItemViewType(1);
            resultList.add(dataItem);
            resultList.addAll(item.chatRooms);
        }

        return resultList;
    }


    public void registerDataObserver(LifecycleOwner activity, LiveDataWrap<List<TopicChatConversationWrap>> observer) {
        if (observer != null) {
            observerList.add(observer);
            // Polling starts (or keeps running) as soon as an observer is added.
            startInterval();
        }
        // Cached data is delivered at once with setValue, so a new screen does not wait for the
        // next five-second tick.
        if (latestData != null && latestData.size() > 0) {
            LiveDataResult<List<TopicChatConversationWrap>> result = new LiveDataResult<>();
            result.setData(latestData);
            observer.setValue(result);
        }

        // Removal is tied to ON_DESTROY of the given owner, so observers are dropped without the
        // caller calling unRegisterDataObserver.
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                unRegisterDataObserver(observer);
            }
        });
    }

    public void unRegisterDataObserver(LiveDataWrap<List<TopicChatConversationWrap>> observer) {
        if (observer != null) {
            observerList.remove(observer);
            // When the last observer leaves, polling stops while latestData is kept for the next
            // registration.
            if (observerList.size() == 0) {
                closeInterval();
            }
        }
    }
}
