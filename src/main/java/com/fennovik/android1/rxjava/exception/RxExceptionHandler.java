/*
 * Turns a throwable into an RxException: it uses the static handler when one is set, otherwise it
 * wraps the throwable with code -1.
 */
package com.fennovik.android1.rxjava.exception;

/**
 * 异常处理
 */
public final class RxExceptionHandler {

    private static IExceptionHandler handler;

    public static RxException handle(Throwable e){
        if (handler != null) {
            return handler.convert(e);
        }

        return new RxException(e, -1);
    }


}
