package com.fennovik.android1.common.api;

/**
 * OnError 分发辅助类
 */
public final class OnErrorDispatcher {

    /**
     * 将对象作为异常交给 accept 处理
     *
     * @param onError 错误处理器
     * @param o       异常对象
     */
    public static void dispatchResult(OnError onError, Object o) throws Exception {
        // The cast throws ClassCastException unless o is a Throwable. A null o passes the cast and
        // reaches accept as null.
        onError.accept((Throwable) o);
    }

    /**
     * 分发错误处理
     *
     * @param onError   错误处理器
     * @param throwable 原始异常
     */
    public static void dispatchError(OnError onError, Throwable throwable) throws Exception {
        ErrorInfo errorInfo = new ErrorInfo(throwable);
        onError.handleError(errorInfo);
    }
}
