/*
 * Forwards IM user online-status codes to the message service, holding the client and the service
 * only through weak references so that this listener keeps neither of them alive.
 */
package com.fennovik.android.xmsport.imp;

import com.fennovik.android.xmsport.service.IMMessageService;
import com.fennovik.android1.common.im.ThirdImClient;
import com.fennovik.android1.common.im.iminterface.IIMUserOnlineStatus;
import com.scorenet.sncomponent.loglib.Logan;

import java.lang.ref.WeakReference;

public class IIMUserOnlineStatusRyStatus implements IIMUserOnlineStatus {

    WeakReference<ThirdImClient> mThirdImClient;
    WeakReference<IMMessageService> imMessageService;

    public IIMUserOnlineStatusRyStatus(ThirdImClient client, IMMessageService service) {

        mThirdImClient = new WeakReference<>(client);
        imMessageService = new WeakReference<>(service);
    }

    @Override
    public void onimlineStatus(int status) {
        // If either object has been garbage-collected, the status code is dropped without being
        // logged.
        if (mThirdImClient != null && mThirdImClient.get() != null) {
            if (imMessageService != null && imMessageService.get() != null) {
                // The service handles the status only for these two client types, but the code is
                // logged for every client type while both objects are still present.
                if (mThirdImClient.get().getType() == ThirdImClient.RongYunIM || mThirdImClient.get().getType() == ThirdImClient.JUGGLEIM) {
                    imMessageService.get().handleRongYunStatus(status);
                }
                Logan.log("IMMessageService",  "user online status code:" + status);
            }
        }
    }
}
