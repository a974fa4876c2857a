/*
 * RxJava error consumer that passes each throwable to Logan.g, together with the tag given at
 * construction and a fixed Chinese message.
 */
package com.fennovik.android1.rxjava.exception;

import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.functions.Consumer;

/**
 * 简单异常处理
 */
public final class SimpleThrowableAction implements Consumer<Throwable> {

    private String tag;

    public SimpleThrowableAction(String tag) {
        this.tag = tag;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Logan.g(tag, "订阅发生错误！", throwable);
    }
}
