package leagueapi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The league API replacement's data: the seed file (leagueapi/seed.json) loaded at start, and
 * everything the calls change afterwards, all in memory. Game and post dates in the seed are day
 * offsets from the day the server starts, so there are always played and future games.
 */
final class Store {

    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Thrown by a call whose verifytoken is not a live token. */
    static final class BadToken extends RuntimeException {
    }

    final String base;
    final LocalDate today = LocalDate.now();
    final String loadStamp = LocalDateTime.now().format(STAMP);

    Map<String, Object> season, settings, flash, leaguecup, ratingSetup;
    final List<Map<String, Object>> divisions, clubs, teams, fields, referees, games, rosters, users, polls,
            galleries, resources, tournaments, news, offers, newsAndAds, urgent, newsFeed, teamMessages,
            tournamentMessages, scheduleChanges;

    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Set<String>> hidden = new HashMap<>();
    final Map<String, Map<String, List<String>>> votes = new HashMap<>();
    final List<Map<String, Object>> comments = new ArrayList<>();
    final List<Map<String, Object>> matchReports = new ArrayList<>();
    final List<Map<String, Object>> savedRatings = new ArrayList<>();
    final Map<String, Map<String, String>> notificationSettings = new HashMap<>();
    /** Uploaded pictures by their address under images/ (teams/…, profile/…). */
    final Map<String, byte[]> uploads = new HashMap<>();
    int nextId = 5000;

    @SuppressWarnings("unchecked")
    Store(String base) {
        this.base = base;
        Map<String, Object> seed;
        try (InputStream in = Store.class.getResourceAsStream("/leagueapi/seed.json")) {
            seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() { }.getType());
        } catch (Exception e) {
            throw new IllegalStateException("leagueapi/seed.json not readable", e);
        }
        season = (Map<String, Object>) seed.get("season");
        settings = (Map<String, Object>) seed.get("settings");
        flash = (Map<String, Object>) seed.get("flash");
        flash.put("scrollSpeed", ((Number) flash.get("scrollSpeed")).intValue());
        leaguecup = (Map<String, Object>) seed.get("leaguecup");
        ratingSetup = (Map<String, Object>) seed.get("ratings");
        divisions = list(seed, "divisions");
        clubs = list(seed, "clubs");
        teams = list(seed, "teams");
        fields = list(seed, "fields");
        referees = list(seed, "referees");
        games = list(seed, "games");
        rosters = list(seed, "rosters");
        users = list(seed, "users");
        polls = list(seed, "polls");
        galleries = list(seed, "galleries");
        resources = list(seed, "resources");
        tournaments = list(seed, "tournaments");
        news = list(seed, "news");
        offers = list(seed, "offers");
        newsAndAds = list(seed, "newsAndAds");
        urgent = list(seed, "urgent");
        newsFeed = list(seed, "newsFeed");
        teamMessages = list(seed, "teamMessages");
        tournamentMessages = list(seed, "tournamentMessages");
        scheduleChanges = list(seed, "scheduleChanges");
        for (Map<String, Object> u : users) {
            u.put("teams", new ArrayList<>((List<String>) u.get("teams")));
        }
        for (Map<String, Object> g : games) {
            g.put("start", startOf(g));
        }
        for (Map<String, Object> r : (List<Map<String, Object>>) leaguecup.get("rounds")) {
            for (Map<String, Object> g : (List<Map<String, Object>>) r.get("games")) {
                g.put("start", startOf(g));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> seed, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        Object v = seed.get(key);
        if (v != null) {
            for (Object o : (List<Object>) v) {
                out.add(new LinkedHashMap<>((Map<String, Object>) o));
            }
        }
        return out;
    }

    private LocalDateTime startOf(Map<String, Object> g) {
        return LocalDateTime.of(day(g, "day"), LocalTime.parse(s(g, "time")));
    }

    /** The date of a seed item's day offset. */
    LocalDate day(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return today.plusDays(v == null ? 0 : ((Number) v).longValue());
    }

    /** A seed item's day offset as a post time "yyyy-MM-dd HH:mm:ss". */
    String postTime(Map<String, Object> m) {
        return day(m, "day").atTime(9, 0).format(STAMP);
    }

    /** A value as text: "" for null, whole numbers without ".0". */
    static String s(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        if (v == null) {
            return "";
        }
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return String.valueOf(v);
    }

    static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> m : list) {
            if (s(m, key).equals(value)) {
                return m;
            }
        }
        return null;
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    String url(String path) {
        return base + path;
    }

    // ---- users and tokens ----

    Map<String, Object> userById(String id) {
        return find(users, "id", id);
    }

    Map<String, Object> userByEmail(String email) {
        for (Map<String, Object> u : users) {
            if (s(u, "email_id").equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    String issueToken(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(user, "id"));
        return token;
    }

    /** The caller of a request: null for no token, BadToken for a token that is not live. */
    Map<String, Object> caller(LeagueServer.Req req) {
        String token = req.get("verifytoken");
        if (token.isEmpty()) {
            return null;
        }
        String id = tokens.get(token);
        if (id == null) {
            throw new BadToken();
        }
        return userById(id);
    }

    /** The caller, who must be logged in. */
    Map<String, Object> user(LeagueServer.Req req) {
        Map<String, Object> u = caller(req);
        if (u == null) {
            throw new BadToken();
        }
        return u;
    }

    /** The caller from the token, else the userid field (calls that send no token). */
    Map<String, Object> userOrId(LeagueServer.Req req) {
        Map<String, Object> u = caller(req);
        return u != null ? u : userById(req.get("userid"));
    }

    @SuppressWarnings("unchecked")
    static List<String> teamsOf(Map<String, Object> user) {
        return user == null ? Collections.emptyList() : (List<String>) user.get("teams");
    }

    /** The user record as login, registration and profile calls return it. */
    Map<String, Object> userRecord(Map<String, Object> u) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : new String[]{"id", "first_name", "last_name", "email_id", "phone_no", "zip_code",
                "register_type", "mac", "user_role_id", "image", "scorekeeper"}) {
            r.put(k, s(u, k));
        }
        return r;
    }

    boolean hiddenFor(Map<String, Object> user, String type, String id) {
        return user != null && hidden.getOrDefault(s(user, "id"), Collections.emptySet()).contains(type + ":" + id);
    }

    void hide(Map<String, Object> user, String type, String id) {
        hidden.computeIfAbsent(s(user, "id"), k -> new HashSet<>()).add(type + ":" + id);
    }

    // ---- league ----

    Map<String, Object> team(String teamnumb) {
        return find(teams, "teamnumb", teamnumb);
    }

    Map<String, Object> club(String clubnumb) {
        return find(clubs, "clubnumb", clubnumb);
    }

    Map<String, Object> field(String number) {
        return find(fields, "field_number", number);
    }

    Map<String, Object> division(String id) {
        return find(divisions, "id", id);
    }

    Map<String, Object> divisionOfTeam(String teamnumb) {
        return division(s(team(teamnumb), "division"));
    }

    Map<String, Object> game(String number) {
        return find(games, "number", number);
    }

    static String gender(String g) {
        String x = g.trim().toUpperCase();
        return x.startsWith("G") || x.startsWith("F") ? "G" : x.startsWith("B") || x.startsWith("M") ? "B" : x;
    }

    private static String digits(String v) {
        String d = v.replaceAll("[^0-9]", "").replaceFirst("^0+", "");
        return d;
    }

    /** Whether a division answers the age (age, title, birth year), bracket and gender a screen sends. */
    static boolean matches(Map<String, Object> d, String age, String bracket, String gender) {
        if (!gender.isEmpty() && !s(d, "gender").equals(gender(gender))) {
            return false;
        }
        if (!age.isEmpty()) {
            String a = digits(age);
            if (!a.equals(digits(s(d, "age"))) && !a.equals(s(d, "year"))) {
                return false;
            }
        }
        if (!bracket.isEmpty()) {
            boolean ok = false;
            for (String k : new String[]{"id", "code", "bracketcode", "bracket", "filecode"}) {
                ok |= s(d, k).equalsIgnoreCase(bracket.trim());
            }
            return ok;
        }
        return true;
    }

    static boolean played(Map<String, Object> g) {
        return !s(g, "homegoals").isEmpty();
    }

    LocalDateTime start(Map<String, Object> g) {
        return (LocalDateTime) g.get("start");
    }

    /** A game with every key the schedule, feed and scorekeeping screens read (a superset of Game-A/B/C). */
    Map<String, Object> gameJson(Map<String, Object> g) {
        Map<String, Object> home = team(s(g, "home")), away = team(s(g, "away"));
        Map<String, Object> d = division(s(g, "division"));
        Map<String, Object> f = field(s(g, "field"));
        LocalDateTime st = start(g);
        boolean played = played(g);
        String hhmm = st.format(DateTimeFormatter.ofPattern("hh:mm"));
        String ampm = st.getHour() < 12 ? "AM" : "PM";
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", s(g, "id").isEmpty() ? s(g, "number") : s(g, "id"));
        r.put("number", s(g, "number"));
        r.put("gamenumber", s(g, "number"));
        String status = s(g, "status").isEmpty() ? s(f, "status") : s(g, "status");
        r.put("status", status.isEmpty() ? "open" : status);
        r.put("date", st.toLocalDate().format(YMD));
        r.put("time", st.toLocalTime().toString() + ":00");
        r.put("starttime", st.toLocalTime().toString());
        r.put("gamestarttime", st.format(STAMP));
        r.put("gamestartdate", st.format(STAMP));
        r.put("gameendtime", st.plusMinutes(75).format(STAMP));
        r.put("timeH", hhmm);
        r.put("GameStartformat", hhmm);
        r.put("sessiontype", ampm);
        r.put("daytype", ampm);
        r.put("is_goal_set", played ? "yes" : "no");
        r.put("playedstatus", played ? "y" : "n");
        r.put("hometeam", s(home, "teamname"));
        r.put("awayteam", s(away, "teamname"));
        r.put("homenumber", s(g, "home").isEmpty() ? "0" : s(g, "home"));
        r.put("awaynumber", s(g, "away").isEmpty() ? "0" : s(g, "away"));
        r.put("homeclub", s(home, "clubnumb"));
        r.put("awayclub", s(away, "clubnumb"));
        r.put("homegoals", s(g, "homegoals"));
        r.put("awaygoals", s(g, "awaygoals"));
        r.put("Hteam_goals", s(g, "homegoals"));
        r.put("Ateam_goals", s(g, "awaygoals"));
        r.put("type", s(d, "type"));
        r.put("field", s(f, "fieldname"));
        r.put("fieldname", s(f, "fieldname"));
        r.put("field_number", s(f, "field_number"));
        r.put("fieldnum", s(f, "field_number"));
        r.put("street", s(f, "street"));
        r.put("city", s(f, "city"));
        r.put("zip", s(f, "zip"));
        r.put("lat", s(f, "Latitude"));
        r.put("log", s(f, "Longitude"));
        r.put("Latitude", s(f, "Latitude"));
        r.put("Longitude", s(f, "Longitude"));
        r.put("notes", s(g, "notes"));
        r.put("year", s(d, "year"));
        r.put("yearOfBirth", s(d, "year"));
        r.put("gender", s(d, "gender"));
        r.put("genderDesc", "G".equals(s(d, "gender")) ? "Girls" : "Boys");
        r.put("age", s(d, "age"));
        r.put("age_group", s(d, "title"));
        r.put("bracket", s(d, "bracketcode"));
        r.put("game_bracket", s(d, "bracket"));
        r.put("DivisionName", s(d, "title") + " " + r.get("genderDesc") + " " + s(d, "bracket"));
        r.put("filename", s(d, "filecode"));
        r.put("filecode", s(d, "filecode"));
        r.put("isactive", "y");
        return r;
    }

    /** Games grouped by day, oldest first: [{date, <listKey>:[game…]}]. */
    List<Map<String, Object>> byDate(List<Map<String, Object>> list, DateTimeFormatter fmt, String listKey) {
        List<Map<String, Object>> sorted = new ArrayList<>(list);
        sorted.sort((a, b) -> start(a).compareTo(start(b)));
        Map<LocalDate, List<Object>> days = new LinkedHashMap<>();
        for (Map<String, Object> g : sorted) {
            days.computeIfAbsent(start(g).toLocalDate(), k -> new ArrayList<>()).add(gameJson(g));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<LocalDate, List<Object>> e : days.entrySet()) {
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("date", e.getKey().format(fmt));
            day.put(listKey, e.getValue());
            out.add(day);
        }
        return out;
    }

    /** The day a schedule opens on: the first game day from today, else the last game day. */
    String showOn(List<Map<String, Object>> list) {
        LocalDate best = null, last = null;
        for (Map<String, Object> g : list) {
            LocalDate d = start(g).toLocalDate();
            if (!d.isBefore(today) && (best == null || d.isBefore(best))) {
                best = d;
            }
            if (last == null || d.isAfter(last)) {
                last = d;
            }
        }
        LocalDate d = best != null ? best : last != null ? last : today;
        return d.format(DMY);
    }

    List<Map<String, Object>> gamesOfTeams(List<String> teamnumbs) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : games) {
            if (teamnumbs.contains(s(g, "home")) || teamnumbs.contains(s(g, "away"))) {
                out.add(g);
            }
        }
        return out;
    }

    /** Standings of one division computed from its played games. */
    List<Map<String, Object>> standings(Map<String, Object> d) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, int[]> t = new LinkedHashMap<>();
        for (Map<String, Object> team : teams) {
            if (s(team, "division").equals(s(d, "id"))) {
                t.put(s(team, "teamnumb"), new int[6]); // wins, losses, ties, goals for, goals against, cards
            }
        }
        for (Map<String, Object> g : games) {
            if (!played(g) || !t.containsKey(s(g, "home")) || !t.containsKey(s(g, "away"))) {
                continue;
            }
            int hg = Integer.parseInt(s(g, "homegoals").trim()), ag = Integer.parseInt(s(g, "awaygoals").trim());
            int[] h = t.get(s(g, "home")), a = t.get(s(g, "away"));
            h[3] += hg; h[4] += ag; a[3] += ag; a[4] += hg;
            if (hg > ag) { h[0]++; a[1]++; } else if (hg < ag) { a[0]++; h[1]++; } else { h[2]++; a[2]++; }
            Object cards = g.get("cards");
            if (cards instanceof List) {
                for (Object c : (List<?>) cards) {
                    int[] side = t.get(String.valueOf(((Map<?, ?>) c).get("team_number")));
                    if (side != null) {
                        side[5]++;
                    }
                }
            }
        }
        List<Map.Entry<String, int[]>> order = new ArrayList<>(t.entrySet());
        order.sort((x, y) -> {
            int[] a = x.getValue(), b = y.getValue();
            int c = Integer.compare(b[0] * 3 + b[2], a[0] * 3 + a[2]);
            if (c == 0) c = Integer.compare(b[3] - b[4], a[3] - a[4]);
            if (c == 0) c = Integer.compare(b[3], a[3]);
            return c;
        });
        int place = 0;
        for (Map.Entry<String, int[]> e : order) {
            int[] v = e.getValue();
            Map<String, Object> team = team(e.getKey());
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", e.getKey());
            r.put("teamname", s(team, "teamname"));
            r.put("teamnumb", e.getKey());
            r.put("club", s(team, "clubnumb"));
            r.put("wins", String.valueOf(v[0]));
            r.put("losses", String.valueOf(v[1]));
            r.put("ties", String.valueOf(v[2]));
            r.put("points", String.valueOf(v[0] * 3 + v[2]));
            r.put("goalsf", String.valueOf(v[3]));
            r.put("goalsa", String.valueOf(v[4]));
            r.put("cards", String.valueOf(v[5]));
            r.put("place", String.valueOf(++place));
            r.put("filename", s(d, "filecode"));
            r.put("gender", s(d, "gender"));
            r.put("type", s(d, "type"));
            r.put("status", "y");
            r.put("year", s(d, "year"));
            rows.add(r);
        }
        return rows;
    }

    /** A team as the team lists return it. */
    Map<String, Object> teamJson(Map<String, Object> t) {
        Map<String, Object> d = division(s(t, "division"));
        Map<String, Object> c = club(s(t, "clubnumb"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", s(t, "teamnumb"));
        r.put("teamnumb", s(t, "teamnumb"));
        r.put("teamname", s(t, "teamname"));
        r.put("club", s(c, "clubname"));
        r.put("clubnumb", s(t, "clubnumb"));
        r.put("age", s(d, "age"));
        r.put("gender", s(d, "gender"));
        r.put("year", s(d, "year"));
        r.put("yearOfBirth", s(d, "year"));
        r.put("bracket", s(d, "bracketcode"));
        r.put("bracketname", s(d, "bracket"));
        r.put("bracketgroup", s(d, "title"));
        r.put("bracketcode", s(d, "code"));
        return r;
    }

    List<Map<String, Object>> rosterOf(String teamnumb) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : rosters) {
            if (s(p, "teamnumb").equals(teamnumb)) {
                out.add(p);
            }
        }
        return out;
    }

    /** A roster entry with every key the roster screens read. */
    Map<String, Object> playerJson(Map<String, Object> p) {
        Map<String, Object> r = new LinkedHashMap<>();
        String number = s(p, "number");
        String dob = s(p, "dob");
        r.put("id", s(p, "id")); // the player id typed in the roster dialog
        r.put("pid", s(p, "pid"));
        r.put("name", s(p, "firstName") + " " + s(p, "lastName"));
        r.put("firstName", s(p, "firstName"));
        r.put("lastName", s(p, "lastName"));
        r.put("number", number);
        r.put("jersey", s(p, "jersey"));
        r.put("status", "Active");
        r.put("year", dob.contains("-") ? dob.substring(dob.lastIndexOf('-') + 1) : "");
        r.put("isCoach", number.equals("98") ? "Y" : "N"); // Edit Team labels a "Y" row "Head Coach"
        r.put("player_image", "");
        r.put("dob", dob);
        r.put("phone", s(p, "phone"));
        r.put("email", s(p, "email"));
        r.put("modifiedDate", s(p, "modifiedDate").isEmpty() ? loadStamp : s(p, "modifiedDate"));
        r.put("sort", number.equals("98") ? "1" : number.equals("97") ? "2" : number.equals("-1") ? "3" : "4");
        r.put("teamnumb", s(p, "teamnumb"));
        return r;
    }
}
