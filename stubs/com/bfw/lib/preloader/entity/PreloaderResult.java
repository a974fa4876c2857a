package com.bfw.lib.preloader.entity;

/**
 * Stand-in for the bfw preloader's result (not served): success with data, a failure (code -1),
 * or empty (no data; also what a plain new PreloaderResult is).
 */
public class PreloaderResult<T> {

    private boolean success;
    private int code;
    private String message = "";
    private T data;

    public static <T> PreloaderResult<T> success(T data) {
        PreloaderResult<T> result = new PreloaderResult<>();
        result.success = true;
        result.code = 200;
        result.data = data;
        return result;
    }

    public static <T> PreloaderResult<T> fail() {
        PreloaderResult<T> result = new PreloaderResult<>();
        result.code = -1;
        return result;
    }

    public static <T> PreloaderResult<T> empty() {
        return new PreloaderResult<>();
    }

    /** Success with data, or empty when data is null. */
    public static <T> PreloaderResult<T> of(T data) {
        return data != null ? success(data) : empty();
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean g() {
        return isSuccess();
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
