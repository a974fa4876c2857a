package com.fennovik.android1.common.sharesdk;

public class TopicDetailShareDialog {
}
