package com.fennovik.android1.user.data;

import com.fennovik.android1.common.api.BaseHttpApi;

public class UserHttpApi extends BaseHttpApi {

}
