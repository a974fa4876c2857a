/*
 * Holds state for the publish-success screen: it reads the material id passed in the launching
 * Intent and stores one boolean flag set by the caller.
 */
package com.fennovik.android1.material.model.vm;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.base.BaseViewModel;

public class PublishMtlSuccessVM extends BaseViewModel {


    /**
     * Only stored and returned here through the setter and getter below.
     */
    private boolean ifNotSendFinish;

    public PublishMtlSuccessVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取页面入参
     */
    public String getMtlId(Intent intent){
        // A null intent gives an empty string, but an intent without the MTL_ID extra gives null
        // from getStringExtra.
        if(null!=intent){
            return  intent.getStringExtra("MTL_ID");
        }
        return "";
    }

    public boolean isIfNotSendFinish() {
        return ifNotSendFinish;
    }

    public void setIfNotSendFinish(boolean ifNotSendFinish) {
        this.ifNotSendFinish = ifNotSendFinish;
    }
}
