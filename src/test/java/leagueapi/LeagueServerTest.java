package leagueapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanratro.csl.network.MultipartUtility;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The league API replacement's rules, driven over HTTP the way the app sends its calls (through
 * MultipartUtility). Each test registers its own user, so the tests hold whatever state other tests
 * left in the running server.
 */
public class LeagueServerTest {

    private static final String SERVER = System.getProperty("csl.server", "http://localhost:8765/");
    private static int users;

    @BeforeClass
    public static void startServer() {
        LeagueServer.start();
    }

    private static JsonObject post(String path, String... fields) throws IOException {
        MultipartUtility m = new MultipartUtility(SERVER + path);
        for (int i = 0; i + 1 < fields.length; i += 2) {
            m.addFormField(fields[i], fields[i + 1]);
        }
        return JsonParser.parseString(m.finish()).getAsJsonObject();
    }

    private static String email() {
        return "test" + System.nanoTime() + "-" + (++users) + "@csl.test";
    }

    private static JsonObject register(String email, String password) throws IOException {
        return post("api/EmailRegistration", "user_email", email, "password", password, "first_name", "Test",
                "last_name", "User", "phone_no", "951-555-0000", "zip_code", "92501", "user_role_id", "2",
                "season", "fall", "mac", "", "device_type", "android");
    }

    /** Registers a user and answers its token. */
    private static String newUser() throws IOException {
        String email = email();
        register(email, "secret1");
        return post("api/login", "user_email", email, "password", "secret1", "register_type", "email")
                .get("accesstoken").getAsString();
    }

    @Test
    public void loginChecksThePassword() throws IOException {
        String email = email();
        register(email, "secret1");
        JsonObject right = post("api/login", "season", "fall", "user_email", email, "password", "secret1",
                "register_type", "email", "device_type", "android");
        assertEquals("success", right.get("status").getAsString());
        assertFalse(right.get("accesstoken").getAsString().isEmpty());
        assertEquals(email, right.getAsJsonArray("result").get(0).getAsJsonObject().get("email_id").getAsString());

        JsonObject wrong = post("api/login", "season", "fall", "user_email", email, "password", "secret2",
                "register_type", "email", "device_type", "android");
        assertEquals("failed", wrong.get("status").getAsString());
        assertFalse(wrong.has("accesstoken"));
    }

    @Test
    public void aRegisteredEmailCannotRegisterAgain() throws IOException {
        String email = email();
        assertEquals("success", register(email, "secret1").get("status").getAsString());
        JsonObject again = register(email, "other");
        assertEquals("failed", again.get("status").getAsString());
        assertEquals("userExist", again.get("message").getAsString());
        assertEquals("userExist", post("api/CheckEmail", "user_email", email).get("message").getAsString());
    }

    @Test
    public void aSavedScoreChangesTheStandings() throws IOException {
        String token = newUser();
        String[] division = {"verifytoken", token, "season", "fall", "age", "10", "bracket", "P", "gender", "G"};
        JsonObject game = null;
        for (JsonElement day : post("api/v2/GetSchedule", division).getAsJsonArray("result")) {
            for (JsonElement g : day.getAsJsonObject().getAsJsonArray("date_shedule")) {
                if (g.getAsJsonObject().get("playedstatus").getAsString().equals("n")) {
                    game = g.getAsJsonObject();
                }
            }
        }
        assertNotNull("an unplayed game in the division", game);
        String home = game.get("homenumber").getAsString();
        int before = points(post("api/v2/GetStanding", division), home);

        JsonObject saved = post("api/v2/saveScorekeeper", "userid", "", "verifytoken", token, "Hteam_goals", "3",
                "Ateam_goals", "0", "ref", "", "game_number", game.get("number").getAsString(), "EventType", "",
                "penalties", "", "players_card", "[]", "season", "fall");
        assertEquals("success", saved.get("status").getAsString());
        assertEquals(before + 3, points(post("api/v2/GetStanding", division), home));

        JsonObject again = post("api/v2/saveScorekeeper", "verifytoken", token, "Hteam_goals", "0",
                "Ateam_goals", "1", "game_number", game.get("number").getAsString(), "season", "fall");
        assertEquals("y", again.get("gamescored").getAsString());
    }

    private static int points(JsonObject standings, String teamnumb) {
        for (JsonElement row : standings.getAsJsonArray("result")) {
            if (row.getAsJsonObject().get("teamnumb").getAsString().equals(teamnumb)) {
                return row.getAsJsonObject().get("points").getAsInt();
            }
        }
        throw new AssertionError("team " + teamnumb + " not in the standings");
    }

    @Test
    public void aVoteIsCountedOncePerUser() throws IOException {
        String token = newUser();
        assertEquals("success", post("api/VotePollItem", "season", "fall", "verifytoken", token, "userid", "",
                "pollitemsid", "11").get("status").getAsString());
        assertEquals("failed", post("api/VotePollItem", "season", "fall", "verifytoken", token, "userid", "",
                "pollitemsid", "12").get("status").getAsString());

        JsonArray items = post("api/PublishedPolls", "verifytoken", token, "season", "fall")
                .getAsJsonArray("result").get(0).getAsJsonObject().getAsJsonArray("pollitems");
        assertEquals("y", items.get(0).getAsJsonObject().get("vote_status").getAsString());
        assertEquals("n", items.get(1).getAsJsonObject().get("vote_status").getAsString());
    }

    @Test
    public void aDeletedFeedItemStaysHiddenForThatUser() throws IOException {
        String mine = newUser();
        String other = newUser();
        assertEquals("success", post("api/DeleteFeed", "verifytoken", mine, "userid", "", "season", "fall",
                "feed_type", "news_and_ads", "feed_id", "1").get("status").getAsString());

        assertFalse(ids(post("feed/GetNewsAndAds", "verifytoken", mine, "season", "fall")).contains("\"1\""));
        assertTrue(ids(post("feed/GetNewsAndAds", "verifytoken", other, "season", "fall")).contains("\"1\""));
    }

    private static String ids(JsonObject feed) {
        JsonArray out = new JsonArray();
        for (JsonElement e : feed.getAsJsonArray("result")) {
            out.add(e.getAsJsonObject().get("id"));
        }
        return out.toString();
    }
}
