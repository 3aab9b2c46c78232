package leagueapi;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import static leagueapi.Store.s;

/** Divisions, standings, schedules, teams, clubs, venues, weather, galleries, tournaments, league cup. */
final class LeagueApi {

    private LeagueApi() {
    }

    static void register(Map<String, Function<LeagueServer.Req, Object>> r, Store st) {
        r.put("/api/v2/GetAllMyTeams", q -> myTeams(st, q));
        r.put("/api/v2/GetTeamsToAdd", q -> teamsToAdd(st, q));
        r.put("/api/v2/AddMyTeam", q -> follow(st, q, true));
        r.put("/api/v2/DeleteMyTeam", q -> follow(st, q, false));
        r.put("/api/v2/GetDivision", q -> divisions(st, q));
        r.put("/api/v2/GetStandingDivision", q -> divisions(st, q));
        r.put("/api/v2/GetStanding", q -> standing(st, q));
        r.put("/api/v2/GetSchedule", q -> schedule(st, q));
        r.put("/api/v2/GetTeamSchedule", q -> {
            st.caller(q);
            List<Map<String, Object>> games = st.gamesOfTeams(List.of(q.get("teamid")));
            return Api.ok("showon", st.showOn(games), "result", st.byDate(games, Store.DMY, "dategames"));
        });
        r.put("/api/v2/GetMyScheduleV3", q -> mySchedule(st, q));
        r.put("/api/v2/GetTeamProfile", q -> teamProfile(st, q));
        r.put("/api/v2/GetLocationV2", q -> {
            st.caller(q);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : st.fields) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (String k : new String[]{"id", "alpha", "fieldname", "field_number", "street", "city", "zip",
                        "Latitude", "Longitude", "status", "notes", "type", "isactive"}) {
                    m.put(k, s(f, k));
                }
                out.add(m);
            }
            return Api.ok("result", out);
        });
        r.put("/api/v2/GetClubDetails", q -> {
            st.caller(q);
            Map<String, Object> c = st.club(q.get("clubnumb"));
            if (c == null) {
                return Api.fail("Club not found");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"admin_name", "admin_email", "admin_phone", "president_name",
                    "president_email", "president_phone", "about_us"}) {
                m.put(k, s(c, k));
            }
            return Api.ok("result", m);
        });
        r.put("/api/v2/getClubSchedule", q -> {
            st.caller(q);
            List<Map<String, Object>> games = st.gamesOfTeams(teamsOfClub(st, q.get("clubnumb")));
            return Api.ok("showon", st.showOn(games), "result", st.byDate(games, Store.DMY, "date_shedule"));
        });
        r.put("/api/v2/getClubTeams", q -> {
            st.caller(q);
            List<Object> all = new ArrayList<>();
            for (String t : teamsOfClub(st, q.get("clubnumb"))) {
                all.add(st.teamJson(st.team(t)));
            }
            return Api.ok("result", page(all, q.get("index")));
        });
        r.put("/api/v2/GetTournaments", q -> {
            st.caller(q);
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> t : st.tournaments) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (String k : new String[]{"id", "name", "logo", "fee_from", "fee_up_to", "age_group", "location",
                        "short_blurb", "url"}) {
                    m.put(k, s(t, k));
                }
                m.put("start_date", st.day(t, "start").format(Store.YMD));
                m.put("end_date", st.day(t, "end").format(Store.YMD));
                m.put("year", s(st.season, "year"));
                all.add(m);
            }
            return Api.ok("result", page(all, q.get("index")));
        });
        r.put("/api/Getweather", q -> weather(st, q));
        r.put("/api/GetMainGallery", q -> {
            st.caller(q);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : st.galleries) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (String k : new String[]{"id", "gid", "type", "title", "description", "cover_image"}) {
                    m.put(k, s(g, k));
                }
                m.put("created_date", st.postTime(g));
                out.add(m);
            }
            return Api.ok("result", out);
        });
        r.put("/api/GetEachGallery", q -> gallery(st, q));
        r.put("/resources/listresources", q -> {
            st.caller(q);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> d : st.resources) {
                out.add(LeagueServer.obj("title", s(d, "title"), "content", s(d, "content"),
                        "document_url", st.url("docs/" + s(d, "document")),
                        "image", st.url("images/resources/" + s(d, "image"))));
            }
            return Api.ok("result", out);
        });
        r.put("/flashnews", q -> Api.ok("result", LeagueServer.obj("flashMessage", st.flash)));
        r.put("/clubs", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : st.clubs) {
                out.add(LeagueServer.obj("id", s(c, "id"), "clubnumb", s(c, "clubnumb"), "clubname", s(c, "clubname"),
                        "city", s(c, "city"), "url", s(c, "url"), "logo", s(c, "clubnumb") + ".jpg",
                        "created_at", st.loadStamp, "modified_at", st.loadStamp));
            }
            return Api.ok("result", out);
        });
        r.put("/leaguecup/GetScheduleDetails", q -> cupSchedule(st, q));
        r.put("/leaguecup/GetPoolDetails", q -> pools(st, q));
    }

    static List<String> teamsOfClub(Store st, String clubnumb) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> t : st.teams) {
            if (s(t, "clubnumb").equals(clubnumb)) {
                out.add(s(t, "teamnumb"));
            }
        }
        return out;
    }

    /** Ten items from the offset "index". */
    private static List<Object> page(List<Object> all, String index) {
        int from = index.matches("\\d+") ? Integer.parseInt(index) : 0;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
    }

    private static Map<String, Object> myTeams(Store st, LeagueServer.Req q) {
        Map<String, Object> u = st.user(q);
        List<Object> out = new ArrayList<>();
        for (String t : Store.teamsOf(u)) {
            if (st.team(t) != null) {
                out.add(st.teamJson(st.team(t)));
            }
        }
        return Api.ok("scorekeeper", s(u, "scorekeeper"), "result", out);
    }

    private static Map<String, Object> teamsToAdd(Store st, LeagueServer.Req q) {
        Map<String, Object> u = st.user(q);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : st.teams) {
            if (Store.matches(st.division(s(t, "division")), q.get("age"), q.get("bracket"), q.get("gender"))) {
                Map<String, Object> m = st.teamJson(t);
                m.put("choosen", Store.teamsOf(u).contains(s(t, "teamnumb")) ? "y" : "n");
                out.add(m);
            }
        }
        return Api.ok("result", out);
    }

    private static Map<String, Object> follow(Store st, LeagueServer.Req q, boolean add) {
        Map<String, Object> u = st.user(q);
        String t = q.get("teamnumb");
        if (st.team(t) == null) {
            return Api.fail("Team not found");
        }
        List<String> mine = Store.teamsOf(u);
        if (add) {
            if (mine.contains(t)) {
                return Api.fail("This team is already in My Teams");
            }
            if (!q.get("mac").isEmpty() && !q.get("mac").equals(s(st.team(t), "mac"))) {
                return Api.fail("Wrong access code for " + s(st.team(t), "teamname"));
            }
            mine.add(t);
            return Api.ok("message", s(st.team(t), "teamname") + " added to My Teams");
        }
        if (!mine.remove(t)) {
            return Api.fail("This team is not in My Teams");
        }
        return Api.ok("message", s(st.team(t), "teamname") + " removed from My Teams");
    }

    private static Map<String, Object> divisions(Store st, LeagueServer.Req q) {
        st.caller(q);
        Map<String, Object> res = new LinkedHashMap<>();
        for (String g : new String[]{"B", "G"}) {
            Map<String, Map<String, Object>> cats = new LinkedHashMap<>();
            for (Map<String, Object> d : st.divisions) {
                if (!s(d, "gender").equals(g)) {
                    continue;
                }
                Map<String, Object> cat = cats.computeIfAbsent(s(d, "title") + "|" + s(d, "year"), k -> {
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("title", s(d, "title"));
                    c.put("year", s(d, "year"));
                    c.put("brackets", new ArrayList<Object>());
                    return c;
                });
                Map<String, Object> b = new LinkedHashMap<>();
                for (String k : new String[]{"id", "gender", "age", "code", "bracketcode", "bracket", "year", "type", "filecode"}) {
                    b.put(k, s(d, k));
                }
                @SuppressWarnings("unchecked")
                List<Object> brackets = (List<Object>) cat.get("brackets");
                brackets.add(b);
            }
            res.put(g.equals("B") ? "Boys" : "Girls", new ArrayList<>(cats.values()));
        }
        return Api.ok("bdate", st.loadStamp, "gdate", st.loadStamp,
                "bupdates", q.get("bdate").equals(st.loadStamp) ? "n" : "y",
                "gupdates", q.get("gdate").equals(st.loadStamp) ? "n" : "y", "result", res);
    }

    private static Map<String, Object> firstDivision(Store st, String age, String bracket, String gender) {
        for (Map<String, Object> d : st.divisions) {
            if (Store.matches(d, age, bracket, gender)) {
                return d;
            }
        }
        return null;
    }

    private static Map<String, Object> standing(Store st, LeagueServer.Req q) {
        st.caller(q);
        Map<String, Object> d = firstDivision(st, q.get("age"), q.get("bracket"), q.get("gender"));
        return d == null ? Api.fail("No Results", "result", new ArrayList<>()) : Api.ok("result", st.standings(d));
    }

    private static Map<String, Object> schedule(Store st, LeagueServer.Req q) {
        st.caller(q);
        List<Map<String, Object>> games = new ArrayList<>();
        for (Map<String, Object> g : st.games) {
            if (Store.matches(st.division(s(g, "division")), q.get("age"), q.get("bracket"), q.get("gender"))) {
                games.add(g);
            }
        }
        return Api.ok("showon", st.showOn(games), "result", st.byDate(games, Store.DMY, "date_shedule"));
    }

    /** The user's teams' games, a page of game days after (or, with previous=Yes, before) mindate. */
    private static Map<String, Object> mySchedule(Store st, LeagueServer.Req q) {
        Map<String, Object> u = st.user(q);
        boolean previous = q.get("previous").equalsIgnoreCase("Yes");
        String min = q.get("mindate");
        LocalDate pivot = min.isEmpty() ? st.today : LocalDate.parse(min.substring(0, Math.min(10, min.length())));
        TreeMap<LocalDate, List<Map<String, Object>>> days = new TreeMap<>();
        for (Map<String, Object> g : st.gamesOfTeams(Store.teamsOf(u))) {
            LocalDate d = st.start(g).toLocalDate();
            boolean in = previous ? d.isBefore(pivot) : (min.isEmpty() ? !d.isBefore(pivot) : d.isAfter(pivot));
            if (in) {
                days.computeIfAbsent(d, k -> new ArrayList<>()).add(g);
            }
        }
        List<LocalDate> keys = new ArrayList<>(days.keySet());
        keys = previous ? keys.subList(Math.max(0, keys.size() - 5), keys.size()) : keys.subList(0, Math.min(5, keys.size()));
        List<Map<String, Object>> page = new ArrayList<>();
        for (LocalDate d : keys) {
            page.addAll(days.get(d));
        }
        if (page.isEmpty() && !previous && min.isEmpty()) {
            return Api.fail("No upcoming games", "result", new ArrayList<>());
        }
        return Api.ok("showon", st.showOn(page), "result", st.byDate(page, Store.YMD, "dategames"));
    }

    private static Map<String, Object> teamProfile(Store st, LeagueServer.Req q) {
        st.caller(q);
        Map<String, Object> t = st.team(q.get("teamid"));
        if (t == null) {
            return Api.fail("Team not found");
        }
        Map<String, Object> m = st.teamJson(t);
        Map<String, Object> c = st.club(s(t, "clubnumb"));
        for (String k : new String[]{"coach", "coachphone", "coachemail", "manager", "managerphone", "manageremail",
                "team_blurb"}) {
            m.put(k, s(t, k));
        }
        m.put("img", s(t, "img").isEmpty() ? "invalidImage" : st.url("images/teams/" + s(t, "img")));
        m.put("clubname", s(c, "clubname"));
        m.put("clublogo", s(c, "clubnumb") + ".jpg");
        m.put("clubsite", s(c, "url"));
        m.put("teamyear", s(st.season, "year"));
        double sum = 0;
        int n = 0;
        for (Map<String, Object> r : st.savedRatings) {
            if (s(r, "teamnumb").equals(s(t, "teamnumb"))) {
                sum += ((Number) r.get("average")).doubleValue();
                n++;
            }
        }
        float avg = n == 0 ? 0f : (float) (Math.round(sum / n * 10) / 10.0);
        m.put("avg_rating", avg);
        m.put("avg_rating_label", n == 0 ? "Not rated yet" : avg + " from " + n + (n == 1 ? " rating" : " ratings"));
        m.put("show_player_image", Boolean.TRUE.equals(t.get("show_player_image")));
        return Api.ok("result", m);
    }

    /** Weather worked out from the field's seed climate, its base temperature and the time of year. */
    private static Map<String, Object> weather(Store st, LeagueServer.Req q) {
        Map<String, Object> f = st.field(q.get("field_number"));
        if (f == null) {
            return Api.fail("Field not found");
        }
        double lat = Double.parseDouble(s(f, "Latitude"));
        int doy = st.today.getDayOfYear();
        double seasonal = 12 * Math.sin(2 * Math.PI * (doy - 105) / 365.0);
        long temp = Math.round(Double.parseDouble(s(f, "base_temp")) + seasonal - (lat - 34) * 2);
        int wind = Integer.parseInt(s(f, "wind")) + (doy % 4);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("locationName", s(f, "city"));
        m.put("climateInfo", s(f, "climate"));
        m.put("tempDegree", String.valueOf(temp)); // the app adds the unit sign
        m.put("windSpeed", wind + " mph");
        m.put("lowTemp", (temp - 9) + "°F");
        m.put("highTemp", (temp + 6) + "°F");
        m.put("code", s(f, "icon"));
        return Api.ok("message", "Weather for " + s(f, "fieldname"), "result", m);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> gallery(Store st, LeagueServer.Req q) {
        st.caller(q);
        Map<String, Object> g = Store.find(st.galleries, "gid", q.get("gid"));
        if (g == null) {
            return Api.fail("Album not found", "result", new ArrayList<>());
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> it : (List<Map<String, Object>>) g.get("media")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", s(it, "id"));
            m.put("gid", s(g, "gid"));
            m.put("title", s(it, "title"));
            m.put("subtitle", s(it, "subtitle"));
            m.put("mediaurl", s(it, "mediaurl"));
            m.put("type", s(g, "type"));
            if (s(g, "type").equals("V")) {
                m.put("mediathumbnail", s(it, "mediathumbnail"));
                m.put("cover_image", s(g, "cover_image"));
            }
            out.add(m);
        }
        return Api.ok("result", out);
    }

    // ---- league cup ----

    private static boolean cupDivision(Store st, String division, LeagueServer.Req q) {
        return Store.matches(st.division(division), q.get("age"), "", q.get("gender"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cupSchedule(Store st, LeagueServer.Req q) {
        st.caller(q);
        List<Object> rounds = new ArrayList<>();
        for (Map<String, Object> r : (List<Map<String, Object>>) st.leaguecup.get("rounds")) {
            TreeMap<LocalDate, List<Object>> days = new TreeMap<>();
            for (Map<String, Object> g : (List<Map<String, Object>>) r.get("games")) {
                if (!cupDivision(st, s(g, "division"), q)) {
                    continue;
                }
                Map<String, Object> full = st.gameJson(g);
                Map<String, Object> m = new LinkedHashMap<>();
                for (String k : new String[]{"number", "hometeam", "awayteam", "homegoals", "awaygoals", "gamestarttime",
                        "field", "street", "city", "zip", "field_number", "Latitude", "Longitude", "notes", "status",
                        "homenumber", "awaynumber"}) {
                    m.put(k, full.get(k));
                }
                days.computeIfAbsent(((LocalDateTime) g.get("start")).toLocalDate(), k -> new ArrayList<>()).add(m);
            }
            if (days.isEmpty()) {
                continue;
            }
            List<Object> sched = new ArrayList<>();
            for (Map.Entry<LocalDate, List<Object>> e : days.entrySet()) {
                sched.add(LeagueServer.obj("date", e.getKey().format(DateTimeFormatter.ISO_LOCAL_DATE), "schedules", e.getValue()));
            }
            rounds.add(LeagueServer.obj("round_name", s(r, "round_name"), "is_champion", r.get("is_champion"),
                    "round_schedules", sched));
        }
        return Api.ok("result", LeagueServer.obj("active_year", s(st.leaguecup, "active_year"), "rounds", rounds));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> pools(Store st, LeagueServer.Req q) {
        st.caller(q);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : (List<Map<String, Object>>) st.leaguecup.get("pools")) {
            if (!cupDivision(st, s(p, "division"), q)) {
                continue;
            }
            List<Object> teams = new ArrayList<>();
            for (String t : (List<String>) p.get("teams")) {
                teams.add(LeagueServer.obj("team_name", s(st.team(t), "teamname"), "team_numb", t,
                        "pool_id", s(p, "pool_id"), "pool_winner", t.equals(s(p, "winner"))));
            }
            out.add(LeagueServer.obj("pool_name", s(p, "pool_name"), "team_list", teams));
        }
        return Api.ok("result", LeagueServer.obj("pool_list", out,
                "lc_scorekeeper_name", s(st.leaguecup, "lc_scorekeeper_name"),
                "lc_scorekeeper_email", s(st.leaguecup, "lc_scorekeeper_email")));
    }
}
