package com.fennovik.android1.information.data;

/**
 * An event posted on the bus: the sender's code and a message.
 */
public class EventData<T> {
    private final int code;
    private final T msg;

    public EventData(int code, T msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public T getMsg() {
        return msg;
    }
}
