/*
 * Fixes ResponseListBean's element type to MicroVideo for the video list requests.
 */
package com.fennovik.android1.micro_video.bean;

import com.fennovik.android1.common.data.bean.ResponseListBean;

public class MicroVideoResponse extends ResponseListBean<MicroVideo> {
}
