package com.fennovik.android1.information.ui.personal.adapter.info;


public class InfoZoneFootprintAdapter extends InfoZoneCollectionAdapter {
}
