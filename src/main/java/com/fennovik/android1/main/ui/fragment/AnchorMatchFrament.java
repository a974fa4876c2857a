package com.fennovik.android1.main.ui.fragment;

public class AnchorMatchFrament {
}
