/*
 * Callback contract for reporting the outcome of a remove-collect request.
 */
package com.fennovik.android1.information.ui.personal.constant;

import rxhttp.wrapper.entity.Response;

public interface RemoveCollectInfoCallBackListener {
    void onRemoveSuccess(Response response);

    void onRemoveFailure(String errorMessage);
}
