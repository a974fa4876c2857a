package com.fennovik.android1.information.ui.community;

import com.fennovik.android1.common.api.BaseHttpApi;

public class CommunityHttpApi extends BaseHttpApi {

}
