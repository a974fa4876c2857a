/*
 * Contract for a push integration: set it up with the application, post the registration ID, and
 * pass a bundle with a context to forwardBiz.
 */
package com.fennovik.android1.wrap;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public interface IPushProxy {
    public void init(Application application);

    void postJPRegistrationID();

    void forwardBiz(Context context, Bundle bundle);
}
