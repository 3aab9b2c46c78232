package leagueapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static leagueapi.Store.s;

/** A team's admin tools: rosters, scorekeeping, league cup interest, messages, match reports, ratings. */
final class TeamApi {

    private TeamApi() {
    }

    static void register(Map<String, Function<LeagueServer.Req, Object>> r, Store st) {
        r.put("/editteam/GetTeamRosters", q -> roster(st, q));
        r.put("/editteam/GetTeamRosterForScoreKeeping", q -> roster(st, q));
        r.put("/editteam/getTeamProfile", q -> editProfile(st, q));
        r.put("/editteam/addTeamRoster", q -> saveRoster(st, q, false));
        r.put("/editteam/updateTeamRoster", q -> saveRoster(st, q, true));
        r.put("/editteam/deleteTeamRoster", q -> {
            st.user(q);
            Map<String, Object> p = Store.find(st.rosters, "pid", q.get("pid"));
            if (p == null || !s(p, "teamnumb").equals(q.get("Teamnumb"))) {
                return Api.fail("Roster entry not found");
            }
            st.rosters.remove(p);
            return Api.ok("message", "Roster entry deleted");
        });
        r.put("/editteam/uploadTeamImage", q -> {
            st.user(q);
            Map<String, Object> t = st.team(q.get("team_number"));
            if (t == null || !q.files.containsKey("image_data")) {
                return Api.fail(t == null ? "Team not found" : "No image received");
            }
            t.put("img", "team" + s(t, "teamnumb") + "-" + st.newId() + ".png");
            st.uploads.put("teams/" + s(t, "img"), q.files.get("image_data"));
            return Api.ok("message", "Team picture uploaded");
        });
        r.put("/editteam/getVerifiedMyTeams", q -> {
            Map<String, Object> u = st.user(q);
            List<Object> out = new ArrayList<>();
            for (String tn : Store.teamsOf(u)) {
                Map<String, Object> m = st.teamJson(st.team(tn));
                m.put("approval", managerOf(st, u, tn) ? "y" : "n");
                out.add(m);
            }
            return Api.ok("result", out);
        });
        r.put("/leaguecupsurvey/interestedInLeagueCup", q -> {
            st.user(q);
            Map<String, Object> t = st.team(q.get("teamnumb"));
            if (t == null) {
                return Api.fail("Team not found");
            }
            t.put("interested_in_lc", q.get("interested").equalsIgnoreCase("Yes") ? "Yes" : "No");
            return Api.ok("message", "Thanks, your answer was saved");
        });
        r.put("/teamadmin/sendComments", q -> {
            Map<String, Object> u = st.user(q);
            if (st.team(q.get("teamnumb")) == null || q.get("comment").trim().isEmpty()) {
                return Api.fail("A team and a comment are required");
            }
            st.comments.add(LeagueServer.obj("userid", s(u, "id"), "teamnumb", q.get("teamnumb"),
                    "comment", q.get("comment"), "created_date", LocalDateTime.now().format(Store.STAMP)));
            return Api.ok("message", "Comment sent to the league");
        });
        r.put("/teamadmin/sendPushNotification", q -> {
            Map<String, Object> u = st.user(q);
            if (st.team(q.get("teamnumb")) == null || q.get("message").trim().isEmpty()) {
                return Api.fail("A team and a message are required");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", st.newId());
            m.put("teamnumb", q.get("teamnumb"));
            m.put("message", q.get("message"));
            m.put("created_date", LocalDateTime.now().format(Store.STAMP));
            m.put("sendername", s(u, "first_name") + " " + s(u, "last_name"));
            m.put("is_club_official", s(u, "user_role_id").equals("5") ? "y" : "n");
            m.put("send_to_team_manager", q.get("send_to_team_manager"));
            m.put("send_to_coaches", q.get("send_to_coaches"));
            m.put("send_to_parents_and_players", q.get("send_to_parents_and_players"));
            st.teamMessages.add(m);
            return Api.ok("message", "Message sent to the team");
        });
        r.put("/matchreport/getList", q -> {
            st.user(q);
            List<Map<String, Object>> played = new ArrayList<>();
            for (Map<String, Object> g : st.gamesOfTeams(List.of(q.get("teamnumb")))) {
                if (Store.played(g)) {
                    played.add(g);
                }
            }
            return played.isEmpty() ? Api.fail("No played games yet", "result", new ArrayList<>())
                    : Api.ok("result", st.byDate(played, Store.DMY, "date_shedule"));
        });
        r.put("/matchreport/sendMatchReport", q -> {
            Map<String, Object> u = st.user(q);
            Map<String, Object> g = st.game(q.get("game_number"));
            if (g == null || !q.get("email").contains("@")) {
                return Api.fail(g == null ? "Game not found" : "A valid email is required");
            }
            st.matchReports.add(LeagueServer.obj("userid", s(u, "id"), "game_number", q.get("game_number"),
                    "email", q.get("email"), "created_date", LocalDateTime.now().format(Store.STAMP)));
            return Api.ok("message", "Match report of game " + q.get("game_number") + " sent to " + q.get("email"));
        });
        r.put("/api/TeamfollowersList", q -> {
            st.user(q);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : st.users) {
                if (Store.teamsOf(u).contains(q.get("team_number"))) {
                    out.add(LeagueServer.obj("id", s(u, "id"), "first_name", s(u, "first_name"),
                            "last_name", s(u, "last_name"), "email_id", s(u, "email_id")));
                }
            }
            return Api.ok("message", out.isEmpty() ? "No followers yet" : "", "follower_list", out);
        });
        r.put("/api/InterimTeamManagerSave", q -> {
            st.user(q);
            Map<String, Object> t = st.team(q.get("team_number"));
            Map<String, Object> m = st.userById(q.get("appuser_teammanager"));
            if (t == null || m == null) {
                return Api.fail(t == null ? "Team not found" : "User not found");
            }
            t.put("interim_manager", s(m, "id"));
            m.put("scorekeeper", "y");
            return Api.ok("message", s(m, "first_name") + " " + s(m, "last_name") + " is now the interim team manager");
        });
        r.put("/api/v2/getAllScoreKeepingV3", q -> {
            st.user(q);
            List<Map<String, Object>> games = new ArrayList<>(st.gamesOfTeams(List.of(q.get("teamnumb"))));
            games.sort((a, b) -> st.start(a).compareTo(st.start(b)));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : games) {
                out.add(st.gameJson(g));
            }
            return Api.list(out);
        });
        r.put("/api/v2/saveScorekeeper", q -> saveScore(st, q));
        r.put("/ratings/gameList", q -> {
            Map<String, Object> u = st.user(q);
            List<Map<String, Object>> games = new ArrayList<>(st.gamesOfTeams(Store.teamsOf(u)));
            games.sort((a, b) -> st.start(b).compareTo(st.start(a)));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : games) {
                if (Store.played(g)) {
                    out.add(st.gameJson(g));
                }
            }
            return Api.list(out);
        });
        r.put("/ratings/getSettings", q -> ratingSettings(st, q));
        r.put("/ratings/saveRating", q -> saveRating(st, q));
    }

    /** Whether the user runs the team: its manager by email or interim manager. */
    private static boolean managerOf(Store st, Map<String, Object> u, String teamnumb) {
        Map<String, Object> t = st.team(teamnumb);
        return s(t, "manageremail").equalsIgnoreCase(s(u, "email_id")) || s(t, "coachemail").equalsIgnoreCase(s(u, "email_id"))
                || s(t, "interim_manager").equals(s(u, "id"));
    }

    private static Map<String, Object> roster(Store st, LeagueServer.Req q) {
        st.caller(q);
        String tn = q.get("teamnumb");
        if (st.team(tn) == null) {
            return Api.fail("Team not found", "result", new ArrayList<>());
        }
        boolean scorekeeping = q.get("is_scorekeeping").equalsIgnoreCase("y") || q.get("is_scorekeeping").equals("1")
                || q.get("is_scorekeeping").equalsIgnoreCase("true") || q.get("is_scorekeeping").equalsIgnoreCase("yes");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : st.rosterOf(tn)) {
            if (!scorekeeping || !s(p, "number").equals("-1")) {
                out.add(st.playerJson(p));
            }
        }
        return Api.ok("image_url", st.url("images/players/"), "dummyImg", st.url("images/players/dummy.png"), "result", out);
    }

    private static Map<String, Object> editProfile(Store st, LeagueServer.Req q) {
        st.caller(q);
        Map<String, Object> t = st.team(q.get("teamnumb"));
        if (t == null) {
            return Api.fail("Team not found");
        }
        Map<String, Object> m = st.teamJson(t);
        m.put("club", s(st.club(s(t, "clubnumb")), "clubname"));
        m.put("coach", s(t, "coach"));
        m.put("coachemail", s(t, "coachemail"));
        m.put("coachphone", s(t, "coachphone"));
        m.put("img", s(t, "img").isEmpty() ? "invalidImage" : st.url("images/teams/" + s(t, "img")));
        m.put("league_cup_survey", "y".equals(s(st.settings, "leagueCupSurvey")) ? "Active" : "Inactive");
        m.put("interested_in_lc", s(t, "interested_in_lc"));
        m.put("what_is_league_cup", st.url("docs/what-is-league-cup.txt"));
        List<Object> rosters = new ArrayList<>();
        Map<String, Object> manager = LeagueServer.obj("name", s(t, "manager"), "pid", "", "number", "-1",
                "phone", s(t, "managerphone"), "email", s(t, "manageremail"), "manager_lastname", "");
        for (Map<String, Object> p : st.rosterOf(s(t, "teamnumb"))) {
            if (s(p, "number").equals("-1")) {
                manager = LeagueServer.obj("name", s(p, "firstName"), "pid", s(p, "pid"), "number", "-1",
                        "phone", s(p, "phone"), "email", s(p, "email"), "manager_lastname", s(p, "lastName"));
            } else {
                rosters.add(st.playerJson(p));
            }
        }
        m.put("rosters", rosters);
        m.put("manager_details", manager);
        return Api.ok("result", m);
    }

    private static Map<String, Object> saveRoster(Store st, LeagueServer.Req q, boolean update) {
        st.user(q);
        String tn = q.get("teamnumb");
        if (st.team(tn) == null) {
            return Api.fail("Team not found");
        }
        if (q.get("firstName").trim().isEmpty()) {
            return Api.fail("First name is required");
        }
        Map<String, Object> p;
        if (update) {
            p = Store.find(st.rosters, "pid", q.get("pid"));
            if (p == null || !s(p, "teamnumb").equals(tn)) {
                return Api.fail("Roster entry not found");
            }
        } else {
            p = new LinkedHashMap<>();
            p.put("pid", st.newId());
            p.put("teamnumb", tn);
            st.rosters.add(p);
        }
        for (String k : new String[]{"number", "firstName", "lastName", "dob", "id", "jersey", "phone", "email"}) {
            p.put(k, q.get(k));
        }
        p.put("modifiedDate", LocalDateTime.now().format(Store.STAMP));
        return Api.ok("message", update ? "Roster entry updated" : "Roster entry added", "pid", s(p, "pid"));
    }

    /** Sets a game's result once; a second try answers gamescored "y" with the score already entered. */
    private static Map<String, Object> saveScore(Store st, LeagueServer.Req q) {
        Map<String, Object> u = st.user(q);
        Map<String, Object> g = st.game(q.get("game_number"));
        if (g == null) {
            return Api.fail("Game not found", "gamescored", "n", "score", new ArrayList<>());
        }
        if (Store.played(g)) {
            return Api.fail("The score for this game has already been entered", "gamescored", "y",
                    "score", List.of(LeagueServer.obj("Hteam_goals", s(g, "homegoals"), "Ateam_goals", s(g, "awaygoals"),
                            "refs", s(g, "refs"), "penalties", s(g, "penalties"))));
        }
        String hg = q.get("Hteam_goals").trim(), ag = q.get("Ateam_goals").trim();
        if (!hg.matches("\\d+") || !ag.matches("\\d+")) {
            return Api.fail("Both scores are required", "gamescored", "n", "score", new ArrayList<>());
        }
        g.put("homegoals", hg);
        g.put("awaygoals", ag);
        g.put("refs", q.get("ref"));
        g.put("penalties", q.get("penalties"));
        g.put("event_type", q.get("EventType"));
        g.put("scored_by", s(u, "id"));
        List<Object> cards = new ArrayList<>();
        if (!q.get("players_card").trim().isEmpty()) {
            try {
                JsonArray arr = new Gson().fromJson(q.get("players_card"), JsonArray.class);
                for (JsonElement e : arr) {
                    JsonObject o = e.getAsJsonObject();
                    cards.add(LeagueServer.obj("tpid", str(o, "tpid"), "card", str(o, "card"),
                            "team_number", str(o, "team_number"), "game_number", str(o, "game_number")));
                }
            } catch (RuntimeException e) {
                return Api.fail("players_card is not a JSON list", "gamescored", "n", "score", new ArrayList<>());
            }
        }
        g.put("cards", cards);
        return Api.ok("message", "Score saved", "gamescored", "y");
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> ratingSettings(Store st, LeagueServer.Req q) {
        Map<String, Object> u = st.user(q);
        Map<String, Object> g = st.game(q.get("gamenumb"));
        if (g == null) {
            return Api.fail("Game not found");
        }
        String opposite = Store.teamsOf(u).contains(s(g, "home")) ? s(g, "away") : s(g, "home");
        if (!q.get("homenumber").isEmpty() && Store.teamsOf(u).contains(q.get("awaynumber"))) {
            opposite = q.get("homenumber");
        }
        Map<String, Object> rs = st.ratingSetup;
        Map<String, Object> ref = Store.find(st.referees, "ref_id", s(g, "ref"));
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("team_questions", questions(st, (List<Map<String, Object>>) rs.get("team_questions"), "team"));
        res.put("referee_questions", questions(st, (List<Map<String, Object>>) rs.get("referee_questions"), "referee"));
        res.put("team_rating_label", s(rs, "team_rating_label"));
        res.put("referee_rating_label", s(rs, "referee_rating_label"));
        res.put("help_url", st.url(s(rs, "help_path")));
        res.put("referee", LeagueServer.obj("ref_id", s(ref, "ref_id"), "first_name", s(ref, "first_name"),
                "image", st.url("images/referees/" + s(ref, "image"))));
        res.put("oposite_team", LeagueServer.obj("teamnumb", opposite, "teamname", s(st.team(opposite), "teamname"),
                "image", st.url("images/clubs/" + s(st.team(opposite), "clubnumb") + ".jpg")));
        return Api.ok("result", res);
    }

    private static List<Object> questions(Store st, List<Map<String, Object>> list, String type) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : list) {
            out.add(LeagueServer.obj("id", s(m, "id"), "type", type, "question", s(m, "question"),
                    "year", s(st.season, "year"), "created_date", st.loadStamp, "modified_date", st.loadStamp));
        }
        return out;
    }

    /** Stores a team and/or referee rating of a game, once per user, game and subject. */
    private static Map<String, Object> saveRating(Store st, LeagueServer.Req q) {
        Map<String, Object> u = st.user(q);
        if (st.game(q.get("gamenumb")) == null) {
            return Api.fail("Game not found");
        }
        int saved = 0;
        for (String field : new String[]{"team_rating", "referee_rating"}) {
            if (q.get(field).trim().isEmpty()) {
                continue;
            }
            JsonObject o;
            try {
                o = new Gson().fromJson(q.get(field), JsonObject.class);
            } catch (RuntimeException e) {
                return Api.fail(field + " is not JSON");
            }
            double sum = 0;
            int n = 0;
            if (o.has("ratings") && o.get("ratings").isJsonArray()) {
                for (JsonElement e : o.getAsJsonArray("ratings")) {
                    JsonObject r = e.getAsJsonObject();
                    if (r.has("rating")) {
                        sum += r.get("rating").getAsDouble();
                        n++;
                    }
                }
            }
            String subject = field.equals("team_rating") ? "teamnumb" : "ref_id";
            String id = str(o, subject);
            for (Map<String, Object> prev : st.savedRatings) {
                if (s(prev, "userid").equals(s(u, "id")) && s(prev, "gamenumb").equals(q.get("gamenumb"))
                        && s(prev, subject).equals(id) && !id.isEmpty()) {
                    return Api.fail("You have already rated this game");
                }
            }
            Map<String, Object> m = LeagueServer.obj("userid", s(u, "id"), "gamenumb", q.get("gamenumb"), subject, id,
                    "ratings", o.toString(), "average", n == 0 ? 0.0 : sum / n);
            st.savedRatings.add(m);
            saved++;
        }
        return saved == 0 ? Api.fail("No rating received") : Api.ok("message", "Thanks for your rating");
    }
}
