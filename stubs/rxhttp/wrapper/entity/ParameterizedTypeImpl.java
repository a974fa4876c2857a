package rxhttp.wrapper.entity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Stand-in for the generic type helper of the app's RxHttp fork (not served):
 * a(Response.class, List.class, Bean.class) is Response&lt;List&lt;Bean&gt;&gt;.
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Type raw;
    private final Type argument;

    private ParameterizedTypeImpl(Type raw, Type argument) {
        this.raw = raw;
        this.argument = argument;
    }

    public static ParameterizedType a(Type raw, Type... arguments) {
        Type type = arguments[arguments.length - 1];
        for (int i = arguments.length - 2; i >= 0; i--) {
            type = new ParameterizedTypeImpl(arguments[i], type);
        }
        return new ParameterizedTypeImpl(raw, type);
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{argument};
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        // Null even for a member-class raw type, where a ParameterizedType normally gives the
        // enclosing type.
        return null;
    }
}
