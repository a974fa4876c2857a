package rxhttp.wrapper.entity;

/** Stand-in for the response entity of the app's RxHttp fork (not served): {"code","msg","data"}. */
public class Response<T> {

    private int code;
    private String msg;
    private T data;

    public int a() {
        return code;
    }

    public T b() {
        return data;
    }

    public String c() {
        return msg;
    }
}
