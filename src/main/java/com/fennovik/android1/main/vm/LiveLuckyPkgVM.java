/*
 * Adds only a private LiveHttpApi field to BaseViewModel and passes the Application to its
 * constructor.
 */
package com.fennovik.android1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;

public class LiveLuckyPkgVM extends BaseViewModel {
  private LiveHttpApi httpApi=new LiveHttpApi();
    public LiveLuckyPkgVM(@NonNull Application application) {
        super(application);
    }
}
