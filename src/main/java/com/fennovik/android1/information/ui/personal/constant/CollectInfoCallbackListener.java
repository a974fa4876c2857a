/*
 * Callback contract for reporting the outcome of a collect request.
 */
package com.fennovik.android1.information.ui.personal.constant;

import rxhttp.wrapper.entity.Response;

public interface CollectInfoCallbackListener {

    void onCollectSuccess(Response response);

    void onCollectFailure(String errorMessage);
}
