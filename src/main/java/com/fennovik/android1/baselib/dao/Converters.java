package com.fennovik.android1.baselib.dao;

import com.google.gson.Gson;

public class Converters {

    private static final Gson gson = new Gson();

}
