package rxhttp.wrapper.entity;

/**
 * Stand-in for the download progress of the app's RxHttp fork (not served): percent, bytes done
 * and total; the last one is finished and holds the result (the saved file's path).
 */
public class Progress<T> {

    private final int progress;
    private final long currentSize;
    private final long totalSize;
    private final T result;

    public Progress(int progress, long currentSize, long totalSize, T result) {
        this.progress = progress;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.result = result;
    }

    /** Whether the download is finished. */
    public boolean f() {
        return result != null;
    }

    public T d() {
        return result;
    }
}
