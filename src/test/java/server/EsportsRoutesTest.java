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
import java.time.LocalDate;

/**
 * The e-sports data the stand-in serves: the day's schedule by game and league, the league
 * filter (with the entry that has no name, the harmless mistake the filter skips), one match's
 * info, and the head-to-head / recent pages of a team.
 */
public class EsportsRoutesTest {
    private static final String P = "-esport-score/app/v1/";
    private static BackendServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static JsonObject call(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (body != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
            return JsonParser.parseString(bytes.toString(StandardCharsets.UTF_8.name())).getAsJsonObject();
        }
    }

    private static int size(JsonObject groups) {
        return groups.getAsJsonArray("going").size() + groups.getAsJsonArray("uncoming").size()
                + groups.getAsJsonArray("finish").size();
    }

    @Test
    public void todaysScheduleByGameAndLeague() throws Exception {
        String today = LocalDate.now().toString();
        JsonObject all = call(P + "match/list?date=" + today, "{}").getAsJsonObject("data");
        assertEquals(4, size(all));
        JsonObject dota = call(P + "match/list?game=1&date=" + today, "{}").getAsJsonObject("data");
        assertEquals(2, size(dota));
        assertEquals(1, dota.getAsJsonArray("going").size());
        JsonObject going = dota.getAsJsonArray("going").get(0).getAsJsonObject();
        assertEquals("5003", going.get("matchId").getAsString());
        assertTrue(going.get("matchTime").getAsLong() > 0);
        assertTrue(going.get("hostName").getAsString().length() > 0);
        JsonObject lol = call(P + "match/list?date=" + today, "{\"leagueId\":[\"11\"]}").getAsJsonObject("data");
        assertEquals(1, size(lol));
    }

    @Test
    public void filterHoldsANamelessLeague() throws Exception {
        JsonArray leagues = call(P + "match/filter?game=2", null).getAsJsonArray("data");
        assertEquals(3, leagues.size());
        boolean nameless = false;
        for (JsonElement e : leagues) {
            nameless |= e.getAsJsonObject().get("leagueName").getAsString().isEmpty();
        }
        assertTrue(nameless);
    }

    @Test
    public void matchInfoAndUnknownMatch() throws Exception {
        JsonObject info = call("-score/score/match/info?matchId=5005", null);
        assertEquals(200, info.get("code").getAsInt());
        assertEquals(3, info.getAsJsonObject("data").get("matchType").getAsInt());
        assertEquals(1, info.getAsJsonObject("data").get("hasFollow").getAsInt());
        assertEquals(404, call("-score/score/match/info?matchId=1", null).get("code").getAsInt());
    }

    @Test
    public void teamPagesOfTheDataTab() throws Exception {
        JsonArray games = call(P + "dota2/history/battle?matchId=5003&teamId=201", null).getAsJsonArray("data");
        assertEquals(3, games.size());
        JsonArray recent = call(P + "dota2/recent/match?matchId=5003&teamId=201", null).getAsJsonArray("data");
        assertEquals("201", recent.get(0).getAsJsonObject().get("homeTeamId").getAsString());
        JsonObject cs = call(P + "csgo/history/battle?matchId=5005", null).getAsJsonObject("data");
        assertEquals(3, cs.getAsJsonArray("hostBattleList").size());
    }
}
