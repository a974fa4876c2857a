package com.fennovik.android1.common.dialog;

public class LoadingDialog {
}
