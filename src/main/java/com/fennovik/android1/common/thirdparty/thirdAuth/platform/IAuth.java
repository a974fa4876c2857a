/*
 * Common contract: start login, consume the callback intent, report platform code.
 */
package com.fennovik.android1.common.thirdparty.thirdAuth.platform;

import android.content.Intent;

// 第三方授权接口
public interface IAuth {
    void handleIntent(Intent intent);

    void login();

    int getPlatform();
}
