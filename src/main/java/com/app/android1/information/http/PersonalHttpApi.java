package com.app.android1.information.http;

import com.fennovik.android1.common.api.BaseHttpApi;

public class PersonalHttpApi extends BaseHttpApi {

}
