package rxhttp.wrapper.parse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.exception.ResponseException;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * Stand-in for the response parser of the app's RxHttp fork (not served). Reads
 * {"code":..,"msg":..,"data":..}: code 200 gives data as T (the type argument of the subclass, e.g.
 * {@code new ResponseParser<Bean>() {}}); any other code throws ResponseException(code, msg).
 * String data that is no JSON string comes as its JSON text; missing data comes as an empty value.
 */
public class ResponseParser<T> implements Parser<T> {

    private final Type type;

    protected ResponseParser() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public ResponseParser(Type type) {
        this.type = type;
    }

    @Override
    public T parse(String body) throws Exception {
        return data(body, type);
    }

    static <T> T data(String body, Type type) throws ResponseException {
        JsonObject object = JsonParser.parseString(body).getAsJsonObject();
        int code = object.get("code").getAsInt();
        if (code != 200) {
            JsonElement msg = object.get("msg");
            throw new ResponseException(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString());
        }
        JsonElement data = object.get("data");
        Object value;
        if (type == String.class) {
            value = data == null || data.isJsonNull() ? "" : data.isJsonPrimitive() ? data.getAsString() : data.toString();
        } else if (data == null || data.isJsonNull()) {
            Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
            value = raw == List.class ? new ArrayList<>() : GsonUtil.GSON.fromJson(new JsonObject(), type);
        } else {
            value = GsonUtil.GSON.fromJson(data, type);
        }
        @SuppressWarnings("unchecked") T t = (T) value;
        return t;
    }
}
