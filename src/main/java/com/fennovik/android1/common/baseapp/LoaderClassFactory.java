/*
 * Declares ten no-argument methods, each returning a String chosen by the implementer; there are
 * no defaults here, so every implementer must supply all ten.
 */
package com.fennovik.android1.common.baseapp;

public interface LoaderClassFactory {

    /**
     * 加载主页
     */
    String loadMainActivity();
    String loadFootballMatchActivity();
    String loadBasketballMatchActivity();
    String loadTennisballMatchActivity();
    String loadBaseballMatchActivity();
    String loadLolDetailActivity();
    String loadDotaDetailActivity();
    String loadKogDetailActivity();
    String loadCsDetailActivity();
    String loadPCLiveActivity();

}
