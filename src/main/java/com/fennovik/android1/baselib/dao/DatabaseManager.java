package com.fennovik.android1.baselib.dao;

public class DatabaseManager {

}
