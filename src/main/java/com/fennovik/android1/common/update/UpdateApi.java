package com.fennovik.android1.common.update;

import com.fennovik.android1.common.api.BaseHttpApi;

public class UpdateApi extends BaseHttpApi {

}
