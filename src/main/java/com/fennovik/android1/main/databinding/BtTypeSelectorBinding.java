package com.fennovik.android1.main.databinding;

public class BtTypeSelectorBinding {
}
