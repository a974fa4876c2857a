package com.fennovik.android1.common.widget.xpopup.util;

public class XPopupUtils {
}
