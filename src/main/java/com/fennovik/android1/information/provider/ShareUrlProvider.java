package com.fennovik.android1.information.provider;


public class ShareUrlProvider {
}
