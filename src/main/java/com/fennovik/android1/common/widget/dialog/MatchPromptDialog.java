package com.fennovik.android1.common.widget.dialog;

public class MatchPromptDialog {
}
