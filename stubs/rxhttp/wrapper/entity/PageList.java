package rxhttp.wrapper.entity;

import java.util.List;

/** Stand-in for the page entity of the app's RxHttp fork (not served): data {"list":[..],"pages":n}. */
public class PageList<T> {

    private List<T> list;
    private int pages;

    public List<T> a() {
        return list;
    }

    /** The number of pages. */
    public int c() {
        return pages;
    }
}
