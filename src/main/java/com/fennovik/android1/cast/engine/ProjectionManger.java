package com.fennovik.android1.cast.engine;

/**
 * Casting of the live rooms and videos to a TV. The main screen releases it when it closes; the
 * cast engine itself (devices, connecting, playing) is the rest part's and is not here yet, so
 * nothing is ever being cast and release has nothing to end.
 */
public class ProjectionManger {

    private static final ProjectionManger INSTANCE = new ProjectionManger();

    public static ProjectionManger getInstance() {
        return INSTANCE;
    }

    /** Ends any casting and forgets the devices and listeners. */
    public void release() {
    }
}
