package leagueapi;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static leagueapi.Store.s;

/**
 * The news feed (base feed/) and the news and offers lists (base api/). Game items follow the
 * caller's teams (every team for a caller who follows none); items the caller deleted stay hidden
 * (game rows are deleted by game number, as FeedAdapter sends them).
 */
final class FeedApi {

    private FeedApi() {
    }

    static void register(Map<String, Function<LeagueServer.Req, Object>> r, Store st) {
        r.put("/feed/GetUrgent", q -> {
            st.caller(q);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : st.urgent) {
                out.add(LeagueServer.obj("id", s(m, "id"), "post_time", st.postTime(m), "feed_text", s(m, "feed_text")));
            }
            return Api.list(out);
        });
        r.put("/feed/GetScores", q -> {
            Map<String, Object> u = st.caller(q);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : games(st, u)) {
                if (Store.played(g) && !st.hiddenFor(u, "result", s(g, "number"))) {
                    out.add(0, st.gameJson(g));
                }
            }
            return Api.list(out);
        });
        r.put("/feed/GetGameReminders", q -> {
            Map<String, Object> u = st.caller(q);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : games(st, u)) {
                LocalDate d = st.start(g).toLocalDate();
                if (!Store.played(g) && !d.isBefore(st.today) && !d.isAfter(st.today.plusDays(7))
                        && !st.hiddenFor(u, "reminder", s(g, "number"))) {
                    Map<String, Object> m = st.gameJson(g);
                    m.remove("homegoals");
                    m.remove("awaygoals");
                    m.remove("Hteam_goals");
                    m.remove("Ateam_goals");
                    m.put("scheuleTime", m.get("gamestarttime"));
                    out.add(m);
                }
            }
            return Api.list(out);
        });
        r.put("/feed/ScheduleChangeFeed", q -> {
            Map<String, Object> u = st.caller(q);
            List<Map<String, Object>> mine = games(st, u);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : st.scheduleChanges) {
                Map<String, Object> g = st.game(s(c, "game"));
                if (g == null || !mine.contains(g) || st.hiddenFor(u, "schedule", s(c, "id"))) {
                    continue;
                }
                Map<String, Object> gj = st.gameJson(g);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", s(c, "id"));
                m.put("newdatetime", gj.get("gamestarttime"));
                m.put("startdatetime", st.postTime(c));
                m.put("message", s(c, "message"));
                for (String k : new String[]{"number", "year", "field", "field_number", "street", "zip", "city",
                        "hometeam", "awayteam", "homenumber", "awaynumber", "filename", "status"}) {
                    m.put(k, gj.get(k));
                }
                out.add(m);
            }
            return Api.list(out);
        });
        r.put("/feed/getMessages", q -> {
            Map<String, Object> u = st.caller(q);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : st.teamMessages) {
                String t = s(m, "teamnumb");
                if ((!t.isEmpty() && !Store.teamsOf(u).contains(t)) || st.hiddenFor(u, "team_messages", s(m, "id"))) {
                    continue;
                }
                Map<String, Object> team = st.team(t);
                Map<String, Object> d = st.division(s(team, "division"));
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("id", s(m, "id"));
                o.put("message", s(m, "message"));
                o.put("created_date", m.containsKey("created_date") ? s(m, "created_date") : st.postTime(m));
                o.put("teamname", team == null ? "All teams" : s(team, "teamname"));
                o.put("bracketname", s(d, "bracket"));
                o.put("gender", s(d, "gender"));
                o.put("year", s(d, "year"));
                o.put("clubnumb", s(team, "clubnumb"));
                o.put("club", s(st.club(s(team, "clubnumb")), "clubname"));
                o.put("is_club_official", s(m, "is_club_official"));
                o.put("sendername", s(m, "sendername"));
                out.add(0, o);
            }
            return Api.list(out);
        });
        r.put("/feed/GetTournamentMessages", q -> {
            Map<String, Object> u = st.caller(q);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : st.tournamentMessages) {
                if (st.hiddenFor(u, "tournament_messages", s(m, "id"))) {
                    continue;
                }
                Map<String, Object> t = Store.find(st.tournaments, "id", s(m, "tournament"));
                out.add(LeagueServer.obj("id", s(m, "id"), "pushMessage", s(m, "pushMessage"),
                        "created_date", st.postTime(m), "name", s(t, "name"), "logo", s(t, "logo"),
                        "director_name", s(t, "director_name"), "url", s(t, "url")));
            }
            return Api.list(out);
        });
        r.put("/feed/GetNewsAndAds", q -> posts(st, q, st.newsAndAds, "news_and_ads"));
        r.put("/feed/GetNewsFeed", q -> {
            Map<String, Object> u = st.caller(q);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : st.newsFeed) {
                if (!st.hiddenFor(u, "news_feed", s(m, "id"))) {
                    out.add(LeagueServer.obj("id", s(m, "id"), "title", s(m, "title"), "message", s(m, "message")));
                }
            }
            if (out.isEmpty()) {
                return Api.fail("No Results");
            }
            return Api.ok("result", LeagueServer.obj("news_feed", out));
        });
        r.put("/api/GetNews", q -> posts(st, q, st.news, "news"));
        r.put("/api/GetOffers", q -> posts(st, q, st.offers, "offer"));
    }

    private static List<Map<String, Object>> games(Store st, Map<String, Object> u) {
        List<String> teams = Store.teamsOf(u);
        return teams.isEmpty() ? st.games : st.gamesOfTeams(teams);
    }

    private static Map<String, Object> posts(Store st, LeagueServer.Req q, List<Map<String, Object>> list, String type) {
        Map<String, Object> u = st.caller(q);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : list) {
            if (st.hiddenFor(u, type, s(m, "id"))) {
                continue;
            }
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", s(m, "id"));
            o.put("title", s(m, "title"));
            o.put("post_time", st.postTime(m));
            o.put("feed_text", s(m, "feed_text"));
            o.put("feed_image", s(m, "feed_image"));
            o.put("feed_url", s(m, "feed_url").isEmpty() ? "" : st.url(s(m, "feed_url")));
            o.put("feed_type", type);
            o.put("status", "y");
            o.put("year", s(st.season, "year"));
            o.put("ending_time", st.day(m, "day").plusDays(30).atTime(9, 0).format(Store.STAMP));
            out.add(0, o);
        }
        return Api.list(out);
    }
}
