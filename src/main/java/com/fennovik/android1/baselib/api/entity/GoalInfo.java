package com.fennovik.android1.baselib.api.entity;


public class GoalInfo {
}
