package com.fennovik.android1.common.update;

import com.fennovik.android1.common.api.BaseHttpApi;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * HTTP calls of this area; paths are relative to BaseHttpApi.getBaseUrl().
 */
public class UpdateApi extends BaseHttpApi {



}
