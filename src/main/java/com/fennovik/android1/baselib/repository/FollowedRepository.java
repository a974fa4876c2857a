package com.fennovik.android1.baselib.repository;

public class FollowedRepository {

}
