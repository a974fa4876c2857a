package com.fennovik.android1.main.anchor.widget;

public class AnchorReservationSelectDialog {
}
