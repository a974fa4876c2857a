package com.fennovik.android1.common.widget.textview;

/** Whether an ExpandableTextView shows its whole text (expanded) or only its first lines. */
public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
