package capture.utils;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for the private capture.utils.SchedulersUtils (not served): every name the app calls
 * gives the background (I/O) scheduler of RxJava.
 */
public final class SchedulersUtils {

    private SchedulersUtils() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler ioScheduler() {
        return io();
    }

    public static Scheduler a() {
        return io();
    }

    public static Scheduler background() {
        return io();
    }

    public static Scheduler backgroundScheduler() {
        return io();
    }

    public static Scheduler getBackgroundScheduler() {
        return io();
    }

    public static Scheduler getScheduler() {
        return io();
    }

    public static Scheduler defaultScheduler() {
        return io();
    }

    public static Scheduler workThread() {
        return io();
    }
}
