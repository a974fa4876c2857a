package com.fennovik.android1.information.ui.profile.http;

import com.fennovik.android1.common.api.BaseHttpApi;

public class ProfileHttp extends BaseHttpApi {
}
