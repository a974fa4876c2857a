package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
 * The data the score lists read from the backend stand-in: the day's football matches in three
 * groups (with the match that has no league or home name, the harmless mistake the rows check
 * for), a filter narrowing them to chosen leagues, and the follow state each list marks.
 */
public class ScoreListsRoutesTest {
    private static BackendServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static JsonObject call(String method, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if ("POST".equals(method)) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(new byte[0]);
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
            JsonObject answer = JsonParser.parseString(bytes.toString(StandardCharsets.UTF_8.name())).getAsJsonObject();
            assertEquals(200, answer.get("code").getAsInt());
            return answer;
        }
    }

    private static int count(JsonObject data) {
        return data.getAsJsonObject("going").getAsJsonArray("matches").size()
                + data.getAsJsonObject("uncoming").getAsJsonArray("matches").size()
                + data.getAsJsonObject("finished").getAsJsonArray("matches").size();
    }

    @Test
    public void theDaysMatchesComeInThreeGroups() throws Exception {
        JsonObject data = call("GET", "-score/v10/queryAllByStatus?sportType=1").getAsJsonObject("data");
        assertTrue(count(data) >= 3);
        assertTrue(data.getAsJsonObject("going").get("count").getAsInt() > 0);
        boolean nameless = false;
        for (JsonElement m : data.getAsJsonObject("uncoming").getAsJsonArray("matches")) {
            nameless |= m.getAsJsonObject().get("hostTeamName").getAsString().isEmpty();
        }
        assertTrue("the match with no home name is served", nameless);
    }

    @Test
    public void aLeagueFilterNarrowsTheLists() throws Exception {
        JsonObject all = call("GET", "-score/v10/queryAllByStatus?sportType=1").getAsJsonObject("data");
        JsonObject one = call("GET", "-score/v10/queryAllByStatus?sportType=1&leagueIds=101").getAsJsonObject("data");
        assertTrue(count(one) > 0);
        assertTrue(count(one) < count(all));
    }

    @Test
    public void aFollowedMatchIsMarkedAndListed() throws Exception {
        call("POST", "-score/user/match/followed/add?userId=u1&matchId=9001");
        JsonArray followed = call("GET", "-score/v9/match/att?userId=u1&sportType=1").getAsJsonArray("data");
        assertEquals(1, followed.size());
        assertEquals(1, followed.get(0).getAsJsonObject().get("focus").getAsInt());
        call("POST", "-score/user/match/followed/cancel?userId=u1&matchId=9001");
        assertEquals(0, call("GET", "-score/v9/match/att?userId=u1&sportType=1").getAsJsonArray("data").size());
    }
}
