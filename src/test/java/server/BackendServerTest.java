package server;

import static org.junit.Assert.assertEquals;

import com.fennovik.testing.BackendRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The stand-in's own rules: paths as the app builds them (base URL + "/x"), paging, a change seen by a later read. */
public class BackendServerTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private final OkHttpClient client = new OkHttpClient();

    private JsonObject call(String path, String jsonBody) throws Exception {
        Request.Builder request = new Request.Builder().url(System.getProperty("fennovik.server.url") + path);
        if (jsonBody != null) request.post(RequestBody.create(MediaType.get("application/json"), jsonBody));
        return JsonParser.parseString(client.newCall(request.build()).execute().body().string()).getAsJsonObject();
    }

    @Test
    public void pagesAndMarksNoticesRead() throws Exception {
        assertEquals(4, call("/v2.0/live/multi/group", null).getAsJsonArray("data").size());
        assertEquals(1, call("-sms/api/notice/bells/v1/list?pageno=2&pageSize=1", null)
                .getAsJsonObject("data").getAsJsonArray("list").size());
        call("-sms/api/notice/bells/v1/read", "[\"n1\"]");
        assertEquals(1, call("-sms/api/notice/bells/v1/unread/count", null).getAsJsonObject("data").get("unreadCount").getAsInt());
    }
}
