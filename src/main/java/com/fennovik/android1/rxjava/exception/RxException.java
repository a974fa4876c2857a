package com.fennovik.android1.rxjava.exception;

/**
 * An error of an Rx task with its code (-1 when none is known).
 */
public class RxException extends Exception {

    private final int code;

    public RxException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
