/*
 * Keeps at most capacity elements in first-in, first-out order. Adding to a full queue drops the
 * oldest element, poll takes from the head, and flush hands every held element to the optional
 * listener before emptying the queue.
 */
package com.fennovik.android1.base;

import java.util.LinkedList;

/**
 * limit_queue
 */
public class LimitQueue<E> {

    private LinkedList<E> items;
    public int capacity;

    public interface OnPollListener<E> {
        void onPoll(E e);
    }

    private OnPollListener<E> pollListener = null;

    public LimitQueue(int capacity) {
        this.capacity = capacity;
        items = new LinkedList<>();
    }

    public void flush() {
        for (E item : items) {
            if (pollListener != null) {
                pollListener.onPoll(item);
            }
        }
        items.clear();
    }

    /**
     * 放入队列
     * @param e 对象
     */
    public void add(E e) {
        // Only one element is evicted per call. With capacity 3 holding a, b, c, adding d leaves
        // b, c, d, and the evicted a never reaches the listener.
        if (items.size() >= capacity) {
            items.removeFirst();
        }
        items.addLast(e);
    }

    /**
     * 获取队列大小
     * @return 大小
     */
    public int size() {
        return items.size();
    }

    /**
     * 取出队列
     * @return 对象
     */
    public E poll() {
        if (items.isEmpty()) {
            return null;
        }
        return items.removeFirst();
    }

    public LimitQueue(int capacity, OnPollListener<E> onPollListenerl) {

        this(capacity);

        pollListener = onPollListenerl;
    }
}
