/*
 * Contract for turning any Throwable into an RxException; RxExceptionHandler delegates to one.
 */
package com.fennovik.android1.rxjava.exception;

/**
 * 异常处理接口
 */
public interface IExceptionHandler {
    RxException convert(Throwable e);
}
