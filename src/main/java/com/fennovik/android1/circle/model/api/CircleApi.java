package com.fennovik.android1.circle.model.api;

import com.fennovik.android1.common.api.BaseHttpApi;

public class CircleApi extends BaseHttpApi {

}
