package com.fennovik.android1.common.widget.shinebutton;

public class ShineButton {
}
