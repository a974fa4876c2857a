/*
 * Service that posts a TimeToRefreshScoreDataEvent on LiveEventBus every 60 seconds, starting 60
 * seconds after creation, while the app is in the foreground. The Timer is created in
 * initService() and cancelled in onDestroy() before BaseService's restart logic runs.
 */
package com.fennovik.android1.common.service;

import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.event.TimeToRefreshScoreDataEvent;
import com.fennovik.android1.common.api.StatisticsHttpApi;
import com.fennovik.android1.common.baseapp.AppContext;

import java.util.Timer;
import java.util.TimerTask;

public class TimeToRefreshService extends BaseService {
    private Timer timer;
    private StatisticsHttpApi statisticsApi = new StatisticsHttpApi();
    private int refreshCount = 0;
    private TimerTask refreshTask = new TimerTask() {
        @Override
        public void run() {
            try {
                int theTime = refreshCount % 2;

            } catch (Exception e) {
                e.printStackTrace();
            }
            //更新时时比分数据，如果正在前台
            if (AppContext.isFront()) {
                LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class)
                        .post(new TimeToRefreshScoreDataEvent());
            }
            refreshCount++;
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void initService() {
        if (timer == null) {
            timer = new Timer();
        }
        // A TimerTask can be scheduled only once; initService runs once per instance from
        // BaseService.onCreate, and each instance has its own refreshTask.
        timer.schedule(refreshTask, 60000, 60000);
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public String getChannelId() {
        return CHANNEL_ID;
    }

    @Override
    public String getServerName() {
        return "TimeToRefreshService";
    }
}
