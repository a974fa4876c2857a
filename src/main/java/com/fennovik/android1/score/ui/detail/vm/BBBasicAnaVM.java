/*
 * Concrete form of IBBBasicAnaVM that adds only the Application constructor.
 */
package com.fennovik.android1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

public class BBBasicAnaVM extends IBBBasicAnaVM {

    public BBBasicAnaVM(@NonNull Application application) {
        super(application);
    }

}
