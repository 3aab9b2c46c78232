/*
 * Maps league API paths to handlers that read request fields, work on one shared in-memory Store
 * and return Api.ok or Api.fail maps. Login and registration issue tokens, and settings and season
 * checks read the calling user. Polls, votes, feed hiding and notification switches keep per-user
 * state in the store's maps. A user added by registration is what login later matches, by email
 * and password or by social id.
 */
package leagueapi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static leagueapi.Store.s;

/** Accounts, sessions, settings, seasons, polls, feed hiding and notification settings (base api/). */
final class AccountApi {

    private AccountApi() {
    }

    static void register(Map<String, Function<LeagueServer.Req, Object>> r, Store st) {
        r.put("/api/login", q -> login(st, q));
        r.put("/api/EmailRegistration", q -> registration(st, q, "email"));
        r.put("/api/FacebookRegistration", q -> registration(st, q, "facebook"));
        r.put("/api/AppleIdRegistration", q -> registration(st, q, "appleLogin"));
        r.put("/api/CheckEmail", q -> st.userByEmail(q.get("user_email")) == null
                ? Api.ok("message", "userNotExist") : Api.fail("userExist"));
        r.put("/api/getSettings", q -> settings(st, q));
        r.put("/api/GetSettings", q -> settings(st, q));
        r.put("/api/Logout", q -> {
            st.tokens.remove(q.get("verifytoken"));
            return Api.ok("message", "Logged out");
        });
        r.put("/api/ForgetPasswordMobile", q -> st.userByEmail(q.get("user_email")) == null
                ? Api.fail("This email is not registered with us.")
                : Api.ok("message", "Password reset instructions were sent to " + q.get("user_email").trim()));
        r.put("/api/ChangePassword", q -> changePassword(st, q));
        r.put("/api/AccountDetailUpdate", q -> updateAccount(st, q));
        r.put("/profile/GetUserProfile", q -> Api.ok("result", List.of(st.userRecord(st.user(q)))));
        r.put("/api/SeasonCheck", q -> seasonCheck(st, q));
        r.put("/api/ChangeSeason", q -> {
            Map<String, Object> u = st.user(q);
            String season = q.get("new_season").toLowerCase();
            if (!season.equals("fall") && !season.equals("spring")) {
                return Api.fail("Unknown season");
            }
            u.put("season", season);
            return Api.ok("season", season, "message", "Season changed to " + season);
        });
        r.put("/api/PublishedPolls", q -> polls(st, q));
        r.put("/api/VotePollItem", q -> vote(st, q));
        r.put("/api/NewVoteCheck", q -> {
            Map<String, Object> u = st.userOrId(q);
            return Api.ok("message", unvoted(st, u) ? "on" : "off", "pollCount", String.valueOf(st.polls.size()));
        });
        r.put("/api/DeleteFeed", q -> {
            Map<String, Object> u = st.user(q);
            if (q.get("feed_type").isEmpty() || q.get("feed_id").isEmpty()) {
                return Api.fail("feed_type and feed_id are required");
            }
            st.hide(u, q.get("feed_type"), q.get("feed_id"));
            return Api.ok("message", "Feed deleted");
        });
        r.put("/notifications/", q -> notification(st, q));
    }

    private static Map<String, Object> login(Store st, LeagueServer.Req q) {
        String type = q.get("register_type");
        Map<String, Object> u;
        if (type.isEmpty() || type.equalsIgnoreCase("email")) {
            u = st.userByEmail(q.get("user_email"));
            if (u != null && !s(u, "register_type").equalsIgnoreCase("email")) {
                return Api.fail("This email is registered through " + s(u, "register_type")
                        + ". Please log in with " + s(u, "register_type") + ".", "OtherRegType", s(u, "register_type"));
            }
            if (u == null || !s(u, "password").equals(q.get("password"))) {
                return Api.fail("Invalid username or password");
            }
        } else {
            u = Store.find(st.users, "social_id", q.get("access_token"));
            if (u == null || q.get("access_token").isEmpty()) {
                return Api.fail("User not registered");
            }
            if (!s(u, "register_type").equalsIgnoreCase(type)) {
                return Api.fail("This account is registered through " + s(u, "register_type") + ".",
                        "OtherRegType", s(u, "register_type"));
            }
        }
        return Api.ok("message", "Login successful", "accesstoken", st.issueToken(u), "season", seasonOf(st, u),
                "result", List.of(st.userRecord(u)));
    }

    static String seasonOf(Store st, Map<String, Object> u) {
        return u != null && !s(u, "season").isEmpty() ? s(u, "season") : s(st.season, "name");
    }

    private static Map<String, Object> registration(Store st, LeagueServer.Req q, String type) {
        String email = (type.equals("email") ? q.get("user_email") : q.get("email")).trim();
        if (email.isEmpty() || (type.equals("email") && q.get("password").isEmpty())) {
            return Api.fail("Email and password are required");
        }
        if (st.userByEmail(email) != null || (!type.equals("email")
                && Store.find(st.users, "social_id", q.get("access_token")) != null)) {
            return Api.fail(type.equals("email") ? "userExist" : "alreadyExists");
        }
        if (q.get("user_role_id").equals("4") && Store.find(st.teams, "mac", q.get("mac")) == null) {
            return Api.fail("This access code does not belong to any team");
        }
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", st.newId());
        u.put("email_id", email);
        u.put("password", q.get("password"));
        for (String k : new String[]{"first_name", "last_name", "phone_no", "zip_code", "user_role_id", "mac"}) {
            u.put(k, q.get(k));
        }
        u.put("register_type", type);
        u.put("social_id", q.get("access_token"));
        u.put("image", "");
        u.put("scorekeeper", "n");
        u.put("teams", new ArrayList<String>());
        st.users.add(u);
        return Api.ok("message", "Registration successful", "season_id", s(st.season, "name"),
                "accesstoken", st.issueToken(u), "result", List.of(st.userRecord(u)));
    }

    private static Map<String, Object> settings(Store st, LeagueServer.Req q) {
        Map<String, Object> u = st.caller(q);
        Map<String, Object> set = st.settings;
        @SuppressWarnings("unchecked")
        Map<String, Object> award = (Map<String, Object>) set.get("award");
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("status", s(award, "status"));
        a.put("award_title", s(award, "award_title"));
        a.put("award_url", st.url(s(award, "award_path")));
        return Api.ok("message", unvoted(st, u) ? "on" : "off",
                "scorekeeper", u == null ? "n" : s(u, "scorekeeper"),
                "pollCount", String.valueOf(st.polls.size()),
                "cslstore", s(set, "cslstore"), "leagueCupMenu", s(set, "leagueCupMenu"),
                "leagueCupSurvey", s(set, "leagueCupSurvey"), "tournament", s(set, "tournament"),
                "role", u == null ? "" : s(u, "user_role_id"),
                "result", List.of(a), "rules", set.get("rules"));
    }

    private static Map<String, Object> changePassword(Store st, LeagueServer.Req q) {
        Map<String, Object> u = st.user(q);
        if (!s(u, "password").equals(q.get("old_password"))) {
            return Api.fail("Old password is incorrect");
        }
        if (q.get("new_password").isEmpty()) {
            return Api.fail("New password is required");
        }
        u.put("password", q.get("new_password"));
        return Api.ok("message", "Password changed");
    }

    private static Map<String, Object> updateAccount(Store st, LeagueServer.Req q) {
        Map<String, Object> u = st.user(q);
        String email = q.get("user_email").trim();
        Map<String, Object> other = email.isEmpty() ? null : st.userByEmail(email);
        if (other != null && other != u) {
            return Api.fail("This email is used by another account");
        }
        if (!email.isEmpty()) {
            u.put("email_id", email);
        }
        for (String k : new String[]{"first_name", "last_name", "phone_no", "zip_code", "user_role_id", "mac"}) {
            if (q.fields.containsKey(k)) {
                u.put(k, q.get(k));
            }
        }
        if (q.files.containsKey("fileUpload")) {
            u.put("image", "user" + s(u, "id") + "-" + st.newId() + ".png");
            st.uploads.put("profile/" + s(u, "image"), q.files.get("fileUpload"));
        }
        return Api.ok("message", "Profile updated", "result", List.of(st.userRecord(u)));
    }

    private static Map<String, Object> seasonCheck(Store st, LeagueServer.Req q) {
        String season = seasonOf(st, st.caller(q));
        boolean changed = !q.get("current_season").equalsIgnoreCase(season);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("season_changed", changed);
        data.put("season_id", season);
        data.put("message", changed ? "The season is now " + season : "");
        return Api.ok("data", data);
    }

    // ---- polls ----

    private static boolean voted(Store st, Map<String, Object> u, String pollId) {
        return u != null && st.votes.getOrDefault(pollId, Map.of()).containsKey(s(u, "id"));
    }

    private static boolean unvoted(Store st, Map<String, Object> u) {
        for (Map<String, Object> p : st.polls) {
            if (!voted(st, u, s(p, "id"))) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> polls(Store st, LeagueServer.Req q) {
        Map<String, Object> u = st.userOrId(q);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : st.polls) {
            List<String> mine = u == null ? List.of()
                    : st.votes.getOrDefault(s(p, "id"), Map.of()).getOrDefault(s(u, "id"), List.of());
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> it : (List<Map<String, Object>>) p.get("items")) {
                Map<String, Object> i = new LinkedHashMap<>();
                i.put("id", s(it, "id"));
                i.put("textpolls", s(it, "textpolls"));
                i.put("imagespolls", s(it, "imagespolls").isEmpty() ? "" : st.url("images/polls/" + s(it, "imagespolls")));
                i.put("vote_status", mine.contains(s(it, "id")) ? "y" : "n");
                i.put("posted_date", st.postTime(p));
                i.put("mainpollid", s(p, "id"));
                i.put("votes", String.valueOf(count(st, s(p, "id"), s(it, "id"))));
                items.add(i);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"id", "poll_title", "poll_text", "poll_answer", "poll_type"}) {
                m.put(k, s(p, k));
            }
            m.put("pollitems", items);
            out.add(m);
        }
        return Api.ok("result", out);
    }

    private static int count(Store st, String pollId, String itemId) {
        int n = 0;
        for (List<String> v : st.votes.getOrDefault(pollId, Map.of()).values()) {
            n += v.contains(itemId) ? 1 : 0;
        }
        return n;
    }

    /** Counts the user's chosen items once: a user who already voted in a poll is refused. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> vote(Store st, LeagueServer.Req q) {
        Map<String, Object> u = st.user(q);
        List<String> ids = new ArrayList<>();
        for (String id : q.get("pollitemsid").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        Map<String, Object> poll = null;
        for (Map<String, Object> p : st.polls) {
            for (Map<String, Object> it : (List<Map<String, Object>>) p.get("items")) {
                if (!ids.isEmpty() && s(it, "id").equals(ids.get(0))) {
                    poll = p;
                }
            }
        }
        if (poll == null) {
            return Api.fail("Unknown poll item");
        }
        List<String> items = new ArrayList<>();
        for (Map<String, Object> it : (List<Map<String, Object>>) poll.get("items")) {
            items.add(s(it, "id"));
        }
        if (!items.containsAll(ids) || ids.size() > Math.max(1, Integer.parseInt(s(poll, "poll_answer")))) {
            return Api.fail("Invalid choice");
        }
        Map<String, List<String>> pv = st.votes.computeIfAbsent(s(poll, "id"), k -> new LinkedHashMap<>());
        if (pv.containsKey(s(u, "id"))) {
            return Api.fail("You have already voted in this poll");
        }
        pv.put(s(u, "id"), new ArrayList<>(ids));
        return Api.ok("message", "Thanks for voting");
    }

    private static final List<String> NOTIFICATION_KEYS = List.of("urgent_news", "bracket_results",
            "game_reminders", "team_news", "schedule_changes", "league_news", "special_offers");

    /** Stores one notification switch (or all of them); allnotify is "y" while every type is on; a type never set is off. */
    private static Map<String, Object> notification(Store st, LeagueServer.Req q) {
        Map<String, Object> u = st.user(q);
        Map<String, String> set = st.notificationSettings.computeIfAbsent(s(u, "id"), k -> new LinkedHashMap<>());
        String on = Arrays.asList("y", "yes", "on", "1", "true").contains(q.get("enable").toLowerCase()) ? "y" : "n";
        if (q.get("update_all").equalsIgnoreCase("y")) {
            for (String k : NOTIFICATION_KEYS) {
                set.put(k, on);
            }
        } else {
            set.put(q.get("notification_key"), on);
        }
        boolean all = true;
        for (String k : NOTIFICATION_KEYS) {
            all &= "y".equals(set.get(k));
        }
        return Api.ok("message", "Notification settings saved", "allnotify", all ? "y" : "n");
    }
}
