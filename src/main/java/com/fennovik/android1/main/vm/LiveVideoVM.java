package com.fennovik.android1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;

/**
 * Holds an api instance but issues no requests itself.
 */
public class LiveVideoVM extends BaseViewModel {

    LiveHttpApi api = new LiveHttpApi();

    public LiveVideoVM(@NonNull Application application) {
        super(application);
    }

}
