package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * What the match detail pages read from the backend stand-in: a match's detail (and the answer to
 * an unknown match, the mistake the host page shows), the odds of a match by type and one
 * company's changes, the same-odds history a page at a time, the user's own odds companies, and
 * the per-match answers of the tabs.
 */
public class ScoreDetailRoutesTest {
    private static BackendServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static JsonObject call(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("deviceId", "test-device");
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
            return JsonParser.parseString(bytes.toString(StandardCharsets.UTF_8.name())).getAsJsonObject();
        }
    }

    private static JsonObject get(String path) throws Exception {
        return call("GET", path, null);
    }

    @Test
    public void aMatchDetailIsTheScheduleMatchWithItsDetailFields() throws Exception {
        JsonObject answer = get("/-score/v5/match/match?id=9001");
        assertEquals(200, answer.get("code").getAsInt());
        JsonObject match = answer.getAsJsonObject("data");
        assertEquals(9001, match.get("matchId").getAsInt());
        assertEquals(1, match.get("sportId").getAsInt());
        assertEquals(match.get("status"), match.get("matchStatus"));
        assertTrue(match.get("matchTime").getAsLong() > 0);
    }

    @Test
    public void anUnknownMatchIsAnsweredWithItsCode() throws Exception {
        JsonObject answer = get("/-score/v5/match/match?id=1");
        assertEquals(100200, answer.get("code").getAsInt());
        assertEquals("比赛不存在", answer.get("msg").getAsString());
    }

    @Test
    public void oddsByTypeAndOneCompanysChanges() throws Exception {
        JsonObject odds = get("/-score/v5?matchId=9001").getAsJsonObject("data");
        assertTrue(odds.size() > 0);
        String type = odds.keySet().iterator().next();
        JsonObject row = odds.getAsJsonArray(type).get(0).getAsJsonObject();
        JsonArray log = get("/-score/v5?matchId=9001&typeId=" + Integer.parseInt(type)
                + "&bookId=" + row.get("bookId").getAsString()).getAsJsonArray("data");
        assertEquals(2, log.size());
        assertEquals(row.get("value0ForType1"), log.get(1).getAsJsonObject().get("valueForType1"));
        assertEquals(0, get("/-score/v5?matchId=1").getAsJsonObject("data").size());
    }

    @Test
    public void sameOddsHistoryComesAPageAtATime() throws Exception {
        JsonObject first = get("/-score/v10/historySameOdd?type=1&page=1&pageSize=2").getAsJsonObject("data");
        assertEquals(2, first.getAsJsonArray("list").size());
        int pages = first.get("totalPage").getAsInt();
        JsonObject last = get("/-score/v10/historySameOdd?type=1&page=" + pages + "&pageSize=2").getAsJsonObject("data");
        assertTrue(last.getAsJsonArray("list").size() >= 1);
        assertEquals(first.get("totalCount"), last.get("totalCount"));
    }

    @Test
    public void theUsersOddsCompaniesAreKeptAndReset() throws Exception {
        JsonArray defaults = get("/-score/query/user/book").getAsJsonArray("data");
        assertTrue(defaults.size() > 1);
        String firstId = defaults.get(0).getAsJsonObject().get("bookId").getAsString();
        JsonObject saved = call("POST", "/-score/update/user/book", "{\"list\":[{\"bookId\":\"" + firstId + "\"}]}");
        assertEquals(200, saved.get("code").getAsInt());
        assertEquals(1, get("/-score/query/user/book").getAsJsonArray("data").size());
        assertEquals(400, call("POST", "/-score/update/user/book", "{}").get("code").getAsInt());
        assertEquals(defaults.size(), call("POST", "/-score/reset/user/book", "").getAsJsonArray("data").size());
    }

    @Test
    public void tabsGetTheirMatchsAnswerAndNothingForAnother() throws Exception {
        assertTrue(!get("/-score/v8/queryMatchPhrase?matchId=9001").get("data").isJsonNull());
        assertTrue(!get("/-score/v1/tips/list/9003?matchId=9003").get("data").isJsonNull());
        assertTrue(get("/-score/v8/queryMatchPhrase?matchId=9004").get("data").isJsonNull());
    }
}
