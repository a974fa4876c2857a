/*
 * Job that, whenever the scheduler runs it, starts PsMsService through BaseService and at once
 * reports itself as finished.
 */
package com.fennovik.android.xmsport.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.fennovik.android1.common.service.BaseService;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ScheduleService extends JobService {
    private static final String TAG = ScheduleService.class.getSimpleName();

    @Override
    public boolean onStartJob(JobParameters params) {
        BaseService.startService(getApplicationContext(), PsMsService.class);
        Log.d(TAG,"ScheduleService启动了PushMessageService");
        // jobFinished with false asks for no reschedule, and returning false says no work goes on
        // in the background.
        jobFinished(params, false);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
