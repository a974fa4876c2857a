/*
 * Callback contract for reporting the outcome of a praise request.
 */
package com.fennovik.android1.information.ui.personal.constant;

import rxhttp.wrapper.entity.Response;

public interface PraiseCallbackListener {

    void onPraiseSuccess(Response response);

    void onPraiseFailure(String errorMessage);
}
