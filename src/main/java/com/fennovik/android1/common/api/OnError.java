package com.fennovik.android1.common.api;

import io.reactivex.functions.Consumer;

/**
 * Rx error consumer: wraps the Throwable in ErrorInfo and passes it to handleError.
 */
public interface OnError extends Consumer<Throwable> {

    @Override
    default void accept(Throwable error) throws Exception {
        handleError(new ErrorInfo(error));
    }

    void handleError(ErrorInfo errorInfo) throws Exception;

}
