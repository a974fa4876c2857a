package com.fennovik.android1.common.api;

import io.reactivex.functions.Consumer;

/**
 * Rx error consumer. The implementations shown wrap the Throwable in ErrorInfo and pass it to
 * handleError.
 */
public interface OnError extends Consumer<Throwable> {

    @Override
    void accept(Throwable error) throws Exception;

    void handleError(ErrorInfo errorInfo) throws Exception;

}
