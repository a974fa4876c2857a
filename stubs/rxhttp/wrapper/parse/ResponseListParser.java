package rxhttp.wrapper.parse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;

/**
 * Stand-in for the list response parser of the app's RxHttp fork (not served): like
 * ResponseParser, with data read as a List of the subclass's type argument.
 */
public class ResponseListParser<T> implements Parser<List<T>> {

    private final Type type;

    protected ResponseListParser() {
        Type element = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        type = ParameterizedTypeImpl.a(List.class, element);
    }

    public ResponseListParser(Class<T> element) {
        type = ParameterizedTypeImpl.a(List.class, element);
    }

    @Override
    public List<T> parse(String body) throws Exception {
        return ResponseParser.data(body, type);
    }
}
