package com.fennovik.android1.material.model.api;

import com.fennovik.android1.common.api.BaseHttpApi;

public class MaterialApi extends BaseHttpApi {

}
