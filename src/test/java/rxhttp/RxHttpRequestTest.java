package rxhttp;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.TestObserver;
import rxhttp.wrapper.entity.ErrorInfo;

/** A relative URL goes to the app's server; code 200 gives the data, another code an error and the code listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxHttpRequestTest {

    static class Bean {
        String path;
    }

    @Test
    public void relativeRequestGivesDataOrTheServersCode() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String json = exchange.getRequestURI().getQuery() != null
                    ? "{\"code\":200,\"msg\":\"ok\",\"data\":{\"path\":\"" + exchange.getRequestURI() + "\"}}"
                    : "{\"code\":9527,\"msg\":\"expired\"}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            RxHttp.B(() -> "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            List<String> told = new ArrayList<>();
            RxHttp.E((code, msg) -> told.add(code + " " + msg));

            assertEquals("/-score/v4/list?id=7", RxHttp.u("-score/v4/list").a("id", 7).q(Bean.class).blockingFirst().path);

            TestObserver<Bean> failed = RxHttp.u("-score/v4/list").q(Bean.class).test();
            failed.awaitTerminalEvent();
            ErrorInfo error = new ErrorInfo(failed.errors().get(0));
            assertEquals(9527, error.a());
            assertEquals("expired", error.b());
            assertEquals("[9527 expired]", told.toString());
        } finally {
            server.stop(0);
        }
    }
}
