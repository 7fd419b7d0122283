/*
 * STAND-IN for the app's backend (part of BackendServer; NOT the real server): in-memory data and the
 * endpoints of network/BelnenoService.java and BelnenoLoginService.java, written from the app's callers
 * and models, with the JSON keys its Gson reads.
 */
package backend;

import static backend.BackendServer.GSON;

import backend.BackendServer.HttpError;
import backend.BackendServer.Raw;
import backend.BackendServer.Req;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.stream.*;

import javax.imageio.ImageIO;

final class Api {

  // DATA (SEEDED, THEN IN MEMORY) =======================================

  static final class Seed { Map<String, String> appVersion; List<Company> companies; List<User> users; List<InterestDef> interests; List<FollowUp> stressFollowups; List<SeedGoal> goals; List<SeedLog> logs; }

  /** A goal begun daysAgo local days ago (a goal lasts 28 days), and a log made at noon daysAgo days ago. */
  static final class SeedGoal { long userId; String type; int daysAgo; double targetWeight; }

  /** url: a path served here (e.g. a meal's photo). */
  static final class SeedLog { long userId; String kind, url; int daysAgo, value; }

  static final class Company { long id; String name, soldToParty, type; boolean hasCashIncentive; }

  static final class User {
    long id, companyId;
    String email, password, firstName, lastName, gender, avatarUrl, birthDate, verifiedAt, timeZone, countryCode;
    int height, employeeId;
    boolean isStaff, isAdmin, allowIncentives;
    Set<Integer> interests = new TreeSet<>();
  }

  static final class InterestDef { int id; String name, color; }

  static final class FollowUp { int id, stressLevel; String message, actionButtonText, actionUrl, cancelButtonText; }

  static final class Goal { int id; long userId, start, end; String path; ZoneId zone; double target; boolean cancelled; }

  /** A water, activity, weight, stress, sleep or meal log. */
  static final class Log { int id, value, followupId; long userId, at; String kind, url; boolean flag; }

  static final class Group { long id, companyId, ownerId; String name, description, privacyLevel, pictureUrl; Set<Long> members = new LinkedHashSet<>(); }

  static final class Message { long id, whereId, userId, at; String where, body; }

  static final class Event {
    int id;
    long ownerId, start, end, incentive;
    String title, description, location, timeZone, pictureUrl;
    Set<Long> groups = new LinkedHashSet<>(), invited = new LinkedHashSet<>();
    Map<Long, String> rsvp = new HashMap<>(), checkIn = new HashMap<>();
  }

  static final class Challenge {
    long id, ownerId, companyId, start, end;
    String type, name, description, pictureUrl;
    ZoneId zone;
    boolean completed;
    Set<Long> groups = new LinkedHashSet<>(), participants = new LinkedHashSet<>();
  }

  static final class Award { long id, challengeId; int rank, incentive; Long userId; }

  static final class Photo { long id, challengeId, userId, at; String url; }

  static final class Step { int id, amount; long userId, at; LocalDate day; String source; }

  static final class Wearable { int id; long userId; String type; boolean active; }

  private static final Map<String, String> GOAL_TYPES = Map.of("weight-loss-goals", "WeightLossGoal",
      "stress-reduction-goals", "StressReductionGoal", "eat-move-sleep-goals", "EatMoveSleepGoal");
  /** The water card's glasses (levels 1, 2, 3 = 4, 8, 16 oz) in the 4-oz units it draws. */
  private static final Map<Integer, Integer> WATER_UNITS = Map.of(1, 1, 2, 2, 3, 4);
  private static final DateTimeFormatter JAVA_DATE = DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);

  private final BackendServer mServer;
  private final Seed mSeed;
  private final Map<Long, User> mUsers = new LinkedHashMap<>();
  private final Map<Long, Company> mCompanies = new HashMap<>();
  private final Map<String, Long> mAccessTokens = new HashMap<>(), mRefreshTokens = new HashMap<>();
  /** Device ids by user and Android id, and the push registration id of each. */
  private final Map<String, Integer> mDevices = new HashMap<>();
  private final Map<Integer, String> mPushIds = new HashMap<>();
  private final List<Goal> mGoals = new ArrayList<>();
  private final List<Log> mLogs = new ArrayList<>();
  private final Map<Long, Group> mGroups = new LinkedHashMap<>();
  private final List<Message> mMessages = new ArrayList<>();
  private final Map<Long, Event> mEvents = new LinkedHashMap<>();
  private final Map<Long, Challenge> mChallenges = new LinkedHashMap<>();
  private final List<Award> mAwards = new ArrayList<>();
  private final List<Photo> mPhotos = new ArrayList<>();
  private final List<Step> mSteps = new ArrayList<>();
  private final List<Wearable> mWearables = new ArrayList<>();
  private final Random mRandom = new Random();
  private int mSeq = 100;

  Api(BackendServer server) throws IOException {
    mServer = server;
    try (InputStream in = Api.class.getResourceAsStream("/seed.json")) {
      mSeed = GSON.fromJson(in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
          : Files.readString(Path.of("stubs/backend/seed.json")), Seed.class);
    }
    mSeed.users.forEach(u -> mUsers.put(u.id, u));
    mSeed.companies.forEach(c -> mCompanies.put(c.id, c));
    for (InterestDef i : mSeed.interests) mServer.mImages.put(iconPath(i), icon(i.color));
    ZonedDateTime today = ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS);
    if (mSeed.goals != null) mSeed.goals.forEach(s -> addGoal(s.userId, s.type, today.minusDays(s.daysAgo), s.targetWeight));
    if (mSeed.logs != null) for (SeedLog s : mSeed.logs) {
      Log l = new Log();
      l.id = next();
      l.userId = s.userId;
      l.kind = s.kind;
      l.value = s.value;
      l.url = s.url == null ? null : mServer.getUrl() + s.url;
      l.at = ms(today.minusDays(s.daysAgo).plusHours(12));
      mLogs.add(l);
    }
    register();
  }

  // ENDPOINTS ===========================================================

  /** A BelnenoService route: under /api/v3, for a signed-in caller. */
  private void on(String method, String path, BackendServer.Handler handler) {
    mServer.route(method, "/api/v3" + path, true, handler);
  }

  /** For the Void calls: answers 204 No Content. */
  private static Object none(Object ignored) {
    return null;
  }

  private void register() {
    // BelnenoLoginService (at the bare endpoint) and the page FitbitView opens
    mServer.route("POST", "/oauth/token", false, this::token);
    mServer.route("POST", "/api/v3/password_reset", false, this::resetPassword);
    mServer.route("GET", "/api/mobile/current-version", false, r -> mSeed.appVersion);
    mServer.route("GET", "/auth/fitbit", false, this::fitbit);

    // Users
    on("GET", "/users/current", r -> profile(r.me));
    on("PATCH", "/users/{userId}", r -> profile(updateUser(r)));
    mServer.route("PUT", "/api/users/{userId}", true, r -> none(updateUser(r)));
    mServer.route("PUT", "/api/users/current/password", true, this::changePassword);
    on("POST", "/users/{userId}/android-device", r -> {
      int id = mDevices.computeIfAbsent(pathUser(r).id + "/" + r.need("deviceId"), key -> next());
      mPushIds.put(id, r.p("registrationId"));
      return map("id", id);
    });
    on("GET", "/users", this::members);

    // Goals and logs
    on("GET", "/users/current/latest-goal", r -> latestGoal(r.me.id) == null ? map() : latestJson(latestGoal(r.me.id)));
    on("GET", "/users/{userId}/{goalType}/{goalId}/best-week", this::bestWeek);
    on("GET", "/users/{userId}/weight-loss-goals/{goalId}", r -> goalJson(goal(r, "weight-loss-goals"), false));
    for (String type : GOAL_TYPES.keySet()) {
      on("POST", "/users/{userId}/" + type, r -> createGoal(r, type));
      on("DELETE", "/users/{userId}/" + type + "/{goalId}", r -> {
        Goal g = goal(r, type);
        g.cancelled = true;
        return goalJson(g, false);
      });
    }
    on("POST", "/users/{userId}/waters", r -> {
      int level = r.num("level", 0);
      return map("id", log(r, "waters", WATER_UNITS.getOrDefault(level, level)).id, "level", level);
    });
    on("POST", "/users/{userId}/activities", r -> map("id", log(r, "activities", r.num("intensity", 0)).id, "intensity", r.num("intensity", 0)));
    on("POST", "/users/{userId}/weights", r -> map("id", log(r, "weights", r.num("pounds", 0)).id, "pounds", r.num("pounds", 0)));
    on("POST", "/users/{userId}/sleeps", r -> {
      Log l = log(r, "sleeps", 0);
      l.flag = r.bool("well_rested");
      return map("id", l.id, "wellRested", l.flag, "well_rested", l.flag);
    });
    on("POST", "/users/{userId}/meals", r -> {
      Log l = log(r, "meals", 0);
      l.flag = r.bool("healthy");
      l.url = r.p("photoUrl");
      return map("id", l.id, "healthy", l.flag, "photo_url", l.url);
    });
    on("POST", "/users/{userId}/stresses", r -> {
      Log l = log(r, "stresses", r.num("level", 0));
      l.flag = r.bool("followupPerformed");
      // The seed's follow-up for that level, if any (0 = none)
      l.followupId = mSeed.stressFollowups.stream().filter(f -> f.stressLevel == l.value).mapToInt(f -> f.id).findFirst().orElse(0);
      return stressJson(l);
    });
    on("PATCH", "/users/{userId}/stresses/{id}", r -> {
      long userId = pathUser(r).id, id = r.id("id");
      Log l = found(mLogs.stream().filter(x -> x.id == id && x.userId == userId && x.kind.equals("stresses")).findFirst(), "id");
      l.value = r.num("level", l.value);
      l.flag = r.bool("followupPerformed");
      l.followupId = r.num("stressFollowupId", l.followupId);
      return stressJson(l);
    });
    on("GET", "/stress_followup", r -> found(mSeed.stressFollowups.stream().filter(f -> f.id == r.num("id", 0)).findFirst(), "id"));
    for (String kind : List.of("waters", "activities", "weights", "stresses", "sleeps", "meals")) {
      on("GET", "/users/{userId}/" + kind + "/day", r -> byDay(r, kind));
    }

    // Groups
    on("GET", "/groups", this::groups);
    on("POST", "/groups", r -> {
      Group g = new Group();
      g.id = next();
      g.ownerId = user(r.lng("ownerId", r.me.id)).id;
      g.companyId = r.lng("companyId", r.me.companyId);
      g.name = r.need("name");
      g.members.add(g.ownerId);
      mGroups.put(g.id, g);
      return groupJson(editGroup(g, r), r.me);
    });
    on("PATCH", "/groups/{groupId}", r -> groupJson(editGroup(group(r.id("groupId")), r), r.me));
    on("POST", "/groups/{groupId}/users", r -> none(group(r.id("groupId")).members.add(user(r.lng("userId", r.me.id)).id)));
    on("DELETE", "/groups/{groupId}/users/{userId}", r -> none(group(r.id("groupId")).members.remove(r.id("userId"))));

    // Challenges, photos and awards
    on("GET", "/challenges", this::challenges);
    on("GET", "/challenges/{id}", r -> challengeJson(challenge(r.id("id")), r.me));
    for (String type : List.of("photo", "steps")) {
      on("POST", "/" + type + "-challenges", r -> createChallenge(r, type));
      on("PATCH", "/" + type + "-challenges/{challengeId}", r -> challengeJson(editChallenge(challenge(r.id("challengeId")), r, false), r.me));
    }
    on("DELETE", "/challenges/{challengeId}", r -> {
      Challenge c = mChallenges.remove(challenge(r.id("challengeId")).id);
      mAwards.removeIf(a -> a.challengeId == c.id);
      return none(mPhotos.removeIf(p -> p.challengeId == c.id));
    });
    on("POST", "/challenges/{challengeId}/participations", r -> none(challenge(r.id("challengeId")).participants.add(user(r.lng("userId", r.me.id)).id)));
    on("DELETE", "/challenges/{challengeId}/participations/{userId}", r -> none(challenge(r.id("challengeId")).participants.remove(r.id("userId"))));
    on("POST", "/challenges/{challengeId}/invitations", r -> {
      Challenge c = challenge(r.id("challengeId"));
      r.all("groupIds[]").forEach(id -> c.groups.add(group(parseId(id)).id));
      return null;
    });
    on("GET", "/steps-challenges/{id}/leaderboard", r -> {
      List<long[]> board = leaderboard(challenge(r.id("id")));
      return map("results", r.page(IntStream.range(0, board.size()).boxed().toList(), "per_page", 25).stream()
          .map(i -> map("rank", i + 1, "total", board.get(i)[1], "user", profile(user(board.get(i)[0])))).toList());
    });
    on("PATCH", "/photo-challenges/{challengeId}/complete", r -> {
      Challenge c = challenge(r.id("challengeId"));
      c.completed = true;
      return challengeJson(c, r.me);
    });
    on("POST", "/photo-challenges/{challengeId}/photos", r -> {
      Photo p = new Photo();
      p.id = next();
      p.challengeId = challenge(r.id("challengeId")).id;
      p.userId = user(r.lng("userId", r.me.id)).id;
      p.url = r.need("photoUrl");
      p.at = now();
      mPhotos.add(p);
      return photoJson(p);
    });
    on("GET", "/photo-challenges/{challengeId}/photos", r -> map("photos", r.page(photos(r), "per_page", 25).stream().map(this::photoJson).toList()));
    on("GET", "/photo-challenges/{challengeId}/photos/random", r -> {
      // Preferably from users who have no award of this challenge yet
      Set<Long> winners = mAwards.stream().filter(a -> a.challengeId == r.id("challengeId") && a.userId != null).map(a -> a.userId).collect(Collectors.toSet());
      List<Photo> all = photos(r), left = all.stream().filter(p -> !winners.contains(p.userId)).toList(), pool = left.isEmpty() ? all : left;
      if (pool.isEmpty()) throw notFound("photos");
      return photoJson(pool.get(mRandom.nextInt(pool.size())));
    });
    on("DELETE", "/photo-challenges/{challengeId}/photos/{photoId}", r -> none(mPhotos.remove(photo(r, r.id("photoId"), "photoId"))));
    on("GET", "/challenges/{challengeId}/awards", r -> map("awards", awardsOf(challenge(r.id("challengeId")).id).stream().map(a -> awardJson(a, r.me)).toList()));
    on("GET", "/challenges/{challengeId}/awards/{awardId}", r -> awardJson(award(r), r.me));
    on("PATCH", "/challenges/{challengeId}/awards/{awardId}", r -> {
      Award a = award(r);
      a.incentive = r.num("incentive", a.incentive);
      return awardJson(a, r.me);
    });
    on("PATCH", "/challenges/{challengeId}/awards/{awardId}/give", r -> {
      Award a = award(r);
      a.userId = photo(r, r.lng("resultId", -1), "resultId").userId;
      return awardJson(a, r.me);
    });

    // Events
    on("GET", "/events", this::events);
    on("GET", "/events/{id}", r -> eventJson(event(r.id("id")), r.me));
    on("POST", "/events", r -> {
      Event e = new Event();
      e.id = next();
      e.ownerId = r.me.id;
      mEvents.put((long) e.id, editEvent(e, r, true));
      return eventJson(e, r.me);
    });
    on("PATCH", "/events/{id}", r -> eventJson(editEvent(event(r.id("id")), r, false), r.me));
    on("DELETE", "/events/{id}", r -> none(mEvents.remove((long) event(r.id("id")).id)));
    on("POST", "/events/{id}/send-invitation", r -> {
      Event e = event(r.id("id"));
      for (String id : r.all("groupIds[]")) {
        Group g = group(parseId(id));
        e.groups.add(g.id);
        e.invited.addAll(g.members);
      }
      return eventJson(e, r.me);
    });
    on("PATCH", "/events/{id}/rsvp", r -> none(event(r.id("id")).rsvp.put(r.me.id, r.bool("accepted") ? "accepted" : "rejected")));
    on("PATCH", "/events/{id}/check-in", r -> none(event(r.id("id")).checkIn.put(r.me.id, r.bool("attended") ? "present" : "absent")));

    // Messages on the walls of groups, events and challenges
    for (String where : List.of("groups", "events", "challenges")) {
      on("GET", "/" + where + "/{id}/messages", r -> {
        long id = wall(where, r.id("id"));
        List<Message> list = mMessages.stream().filter(m -> m.where.equals(where) && m.whereId == id)
            .sorted(Comparator.comparingLong((Message m) -> m.id).reversed()).toList();
        return map("messages", r.page(list, "per_page", 25).stream().map(m -> messageJson(m, r.me)).toList());
      });
      on("POST", "/" + where + "/{id}/messages", r -> {
        Message m = new Message();
        m.id = next();
        m.where = where;
        m.whereId = wall(where, r.id("id"));
        m.userId = user(r.lng("user_id", r.me.id)).id;
        m.body = r.need("body");
        m.at = now();
        mMessages.add(m);
        return messageJson(m, r.me);
      });
    }
    on("GET", "/messages/{id}", r -> messageJson(message(r), r.me));
    on("DELETE", "/messages/{id}", r -> none(mMessages.remove(message(r))));

    // Interests, steps, wearables, bank
    on("GET", "/users/{userId}/interests", r -> map("interests", mSeed.interests.stream().map(i -> interestJson(i, pathUser(r))).toList()));
    on("GET", "/users/{userId}/interests/{interestId}", r -> interestJson(interest(r.id("interestId")), pathUser(r)));
    on("POST", "/users/{userId}/interests", r -> {
      InterestDef i = interest(r.lng("id", -1));
      pathUser(r).interests.add(i.id);
      return interestJson(i, pathUser(r));
    });
    on("DELETE", "/users/{userId}/interests/{interestId}", r -> none(pathUser(r).interests.remove(interest(r.id("interestId")).id)));
    on("POST", "/users/{userId}/steps", this::logSteps);
    on("GET", "/users/{userId}/steps/day", this::steps);
    on("GET", "/users/{userId}/wearables", r -> map("wearables", wearables(r).map(Api::wearableJson).toList()));
    on("POST", "/users/{userId}/wearables", r -> wearableJson(connect(pathUser(r), r.need("wearableType"))));
    on("GET", "/users/{userId}/wearables/{id}", r -> wearableJson(wearable(r)));
    on("DELETE", "/users/{userId}/wearables/{id}", r -> none(mWearables.remove(wearable(r))));
    on("GET", "/users/{userId}/wearables/active", r -> wearables(r).filter(w -> w.active).findFirst().map(Api::wearableJson).orElse(map("active", false)));
    // A user's bank account id is the user's id (see profile)
    on("GET", "/banks/{id}/balance", r -> map("balance", points(user(r.id("id")))));
  }

  // AUTH AND USERS ======================================================

  User userForToken(String header) {
    User u = header != null && header.startsWith("Bearer ") ? mUsers.get(mAccessTokens.get(header.substring(7))) : null;
    if (u == null) throw new HttpError(401, "authorization", "is missing or invalid");
    return u;
  }

  /** Password and refresh-token grants; bad credentials answer 401, which LoginFragment reads. */
  private Object token(Req r) {
    String grant = r.p("grant_type"), email = r.p("username"), password = r.p("password");
    User u;
    if ("password".equals(grant)) {
      u = mUsers.values().stream().filter(x -> x.email.equalsIgnoreCase(email) && x.password.equals(password)).findFirst().orElse(null);
      if (u == null) throw new HttpError(401, "password", "email or password is invalid");
    } else if ("refresh_token".equals(grant)) {
      Long id = mRefreshTokens.remove(String.valueOf(r.p("refresh_token")));
      if (id == null) throw new HttpError(401, "refreshToken", "is invalid");
      u = user(id);
    } else {
      throw new HttpError(400, "grantType", "is not supported");
    }
    String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
    mAccessTokens.put(access, u.id);
    mRefreshTokens.put(refresh, u.id);
    return map("access_token", access, "token_type", "bearer", "refresh_token", refresh, "expires_in", 1_728_000, "created_at", now() / 1000);
  }

  private Object resetPassword(Req r) {
    String email = r.need("email");
    User u = found(mUsers.values().stream().filter(x -> x.email.equalsIgnoreCase(email)).findFirst(), "email");
    System.out.println("[backend stand-in] password reset requested for " + u.email + " (no mail is sent)");
    return null;
  }

  private Object changePassword(Req r) {
    if (!r.me.password.equals(r.p("old_password"))) throw new HttpError(422, "oldPassword", "is incorrect");
    String password = r.need("new_password");
    if (!password.equals(r.p("password_confirmation"))) throw new HttpError(422, "passwordConfirmation", "doesn't match the password");
    r.me.password = password;
    return map();
  }

  private User updateUser(Req r) {
    User u = pathUser(r);
    u.firstName = or(r.p("firstName"), u.firstName);
    u.lastName = or(r.p("lastName"), u.lastName);
    u.email = or(r.p("email"), u.email);
    u.gender = or(r.p("gender"), u.gender);
    u.avatarUrl = or(r.p("avatarUrl"), u.avatarUrl);
    u.height = r.num("height", u.height);
    if (r.p("birthDate") != null) u.birthDate = iso(ms(date(r.p("birthDate"), "birthDate")));
    return u;
  }

  /** Users of a company, in or not in a group, with an e-mail containing the text sent. */
  private Object members(Req r) {
    Long company = r.lng("companyId"), in = r.lng("groupId"), out = r.lng("notGroupId");
    String email = r.p("email");
    Set<Long> inside = in == null ? null : group(in).members, outside = out == null ? null : group(out).members;
    List<User> users = mUsers.values().stream().filter(u -> (company == null || u.companyId == company)
        && (inside == null || inside.contains(u.id)) && (outside == null || !outside.contains(u.id))
        && (email == null || u.email.toLowerCase().contains(email.toLowerCase()))).toList();
    return map("users", r.page(users, "per_page", 25).stream().map(this::profile).toList());
  }

  private Map<String, Object> profile(User u) {
    Goal goal = latestGoal(u.id);
    return map("id", u.id, "firstName", u.firstName, "lastName", u.lastName, "email", u.email, "avatarUrl", u.avatarUrl,
        "name", u.firstName + " " + u.lastName, "isStaff", u.isStaff, "gender", u.gender, "height", u.height,
        "birthDate", u.birthDate, "verifiedAt", u.verifiedAt, "timeZone", u.timeZone, "countryCode", u.countryCode,
        "employeeId", u.employeeId, "bankAccountId", String.valueOf(u.id), "company", companyJson(u.companyId, u),
        "currentGoal", goal == null ? null : latestJson(goal));
  }

  /** V3Company; isAdmin and allowIncentives are the given user's flags. */
  private Map<String, Object> companyJson(long id, User u) {
    Company c = mCompanies.get(id);
    if (c == null) return map("id", id);
    return map("id", c.id, "name", c.name, "isAdmin", u != null && u.isAdmin, "allowIncentives", u != null && u.allowIncentives,
        "soldToParty", c.soldToParty, "hasCashIncentive", c.hasCashIncentive, "type", c.type);
  }

  /** Points earned: incentives of events checked in to, and of awards won. */
  private long points(User u) {
    return mEvents.values().stream().filter(e -> "present".equals(e.checkIn.get(u.id))).mapToLong(e -> e.incentive).sum()
        + mAwards.stream().filter(a -> Objects.equals(winner(a), u.id)).mapToLong(a -> a.incentive).sum();
  }

  // GOALS AND LOGS ======================================================

  private Goal latestGoal(long userId) {
    Goal last = null;
    for (Goal g : mGoals) {
      if (g.userId == userId) last = g;
    }
    return last;
  }

  private Goal goal(Req r, String path) {
    long userId = pathUser(r).id, id = r.id("goalId");
    return found(mGoals.stream().filter(g -> g.id == id && g.userId == userId && g.path.equals(path)).findFirst(), "goalId");
  }

  /** 28 local days from the start day; without endDate (logWeightLossGoal) it sets the running goal's target. */
  private Object createGoal(Req r, String path) {
    User u = pathUser(r);
    Goal g = latestGoal(u.id);
    if (r.p("endDate") == null && g != null && g.path.equals(path) && !g.cancelled && now() <= g.end) {
      g.target = r.dbl("targetWeight");
      return goalJson(g, false);
    }
    return goalJson(addGoal(u.id, path, date(r.need("startDate"), "startDate").truncatedTo(ChronoUnit.DAYS), r.dbl("targetWeight")), false);
  }

  private Goal addGoal(long userId, String path, ZonedDateTime start, double target) {
    Goal g = new Goal();
    g.id = next();
    g.userId = userId;
    g.path = path;
    g.zone = start.getZone();
    g.target = target;
    g.start = ms(start);
    g.end = ms(start.plusDays(28).minusSeconds(1));
    mGoals.add(g);
    return g;
  }

  private Map<String, Object> goalJson(Goal g, boolean latest) {
    Map<String, Object> m = map("id", g.id, "startDate", iso(g.start), "endDate", iso(g.end), "targetWeight", g.target, "isCancelled", g.cancelled);
    if (latest) m.put("expired", now() > g.end);
    return m;
  }

  private Map<String, Object> latestJson(Goal g) {
    return map("id", g.id, "type", GOAL_TYPES.get(g.path), "href", "/api/v3/users/" + g.userId + "/" + g.path + "/" + g.id, "goal", goalJson(g, true));
  }

  /** Of the goal's four weeks, the one with the most days logged (per kind of log); the earlier on ties. */
  private Object bestWeek(Req r) {
    Goal g = goal(r, r.vars.get("goalType"));
    ZonedDateTime start = Instant.ofEpochMilli(g.start).atZone(g.zone);
    int best = 1;
    long bestScore = -1;
    for (int week = 1; week <= 4; week++) {
      long from = ms(start.plusDays(7L * (week - 1))), to = ms(start.plusDays(7L * week));
      long score = mLogs.stream().filter(l -> l.userId == g.userId && l.at >= from && l.at < to).map(l -> l.kind + day(l.at, g.zone)).distinct().count();
      if (score > bestScore) {
        best = week;
        bestScore = score;
      }
    }
    ZonedDateTime from = start.plusDays(7L * (best - 1));
    return map("startDate", iso(ms(from)), "endDate", iso(ms(from.plusDays(7).minusSeconds(1))), "weekNumber", best);
  }

  private Log log(Req r, String kind, int value) {
    Log l = new Log();
    l.id = next();
    l.userId = pathUser(r).id;
    l.kind = kind;
    l.value = value;
    l.at = now();
    mLogs.add(l);
    return l;
  }

  private static Map<String, Object> stressJson(Log l) {
    return map("id", l.id, "level", l.value, "followupPerformed", l.flag, "stressFollowupId", l.followupId);
  }

  /** One kind of log per day of [startDate, endDate] in the zone sent: water adds up, the others take the last log. */
  private Object byDay(Req r, String kind) {
    User u = pathUser(r);
    ZonedDateTime from = date(r.need("startDate"), "startDate"), to = date(r.need("endDate"), "endDate");
    TreeMap<LocalDate, List<Log>> byDay = new TreeMap<>();
    for (Log l : mLogs) {
      if (l.userId == u.id && l.kind.equals(kind) && l.at >= ms(from) && l.at <= ms(to)) {
        byDay.computeIfAbsent(day(l.at, from.getZone()), d -> new ArrayList<>()).add(l);
      }
    }
    List<Map<String, Object>> days = new ArrayList<>();
    byDay.forEach((date, logs) -> {
      Log last = logs.get(logs.size() - 1);
      Map<String, Object> d = map("date", iso(ms(date.atStartOfDay(from.getZone()))), "dayNumber", ChronoUnit.DAYS.between(from.toLocalDate(), date));
      switch (kind) {
        case "waters" -> d.put("level", logs.stream().mapToInt(l -> l.value).sum());
        case "activities" -> d.put("intensity", last.value);
        case "weights" -> d.put("pounds", last.value);
        case "stresses" -> d.put("level", last.value);
        case "sleeps" -> d.put("wellRested", last.flag);
        default -> d.put("meals", logs.stream().map(l -> map("id", l.id, "healthy", l.flag, "photoUrl", l.url)).toList());
      }
      days.add(d);
    });
    IntSummaryStatistics pounds = byDay.values().stream().mapToInt(l -> l.get(l.size() - 1).value).summaryStatistics();
    int[] window = switch (kind) {
      case "waters" -> new int[] {0, 16};
      case "activities" -> new int[] {0, 3};
      case "stresses" -> new int[] {1, 5};
      case "weights" -> byDay.isEmpty() ? new int[] {0, 0} : new int[] {pounds.getMin(), pounds.getMax()};
      default -> new int[] {0, 1};
    };
    return map("windowMin", window[0], "windowMax", window[1], "days", r.page(days, "perPage", 30));
  }

  // GROUPS AND MESSAGES =================================================

  private Group group(long id) {
    return found(Optional.ofNullable(mGroups.get(id)), "groupId");
  }

  private boolean inGroups(Set<Long> groups, long userId) {
    return groups.stream().anyMatch(g -> mGroups.containsKey(g) && mGroups.get(g).members.contains(userId));
  }

  /** The caller's company's groups, filtered; invitable = the caller's own (all for an admin). */
  private Object groups(Req r) {
    Long joined = r.lng("joined_by"), notJoined = r.lng("not_joined_by");
    String name = r.p("name");
    boolean invitable = r.bool("invitable");
    List<Group> list = mGroups.values().stream().filter(g -> g.companyId == r.me.companyId
        && (joined == null || g.members.contains(joined)) && (notJoined == null || !g.members.contains(notJoined))
        && (name == null || g.name.toLowerCase().contains(name.toLowerCase()))
        && (!invitable || g.ownerId == r.me.id || r.me.isAdmin)).toList();
    return map("groups", r.page(list, "per_page", 25).stream().map(g -> groupJson(g, r.me)).toList(), "current_user_id", r.me.id);
  }

  /** The fields sent; a new owner also becomes a member. */
  private Group editGroup(Group g, Req r) {
    g.name = or(r.p("name"), g.name);
    g.description = or(r.p("description"), g.description);
    g.privacyLevel = or(r.p("privacyLevel"), or(g.privacyLevel, "public_group"));
    g.pictureUrl = or(r.p("pictureUrl"), g.pictureUrl);
    if (r.lng("ownerId") != null) g.members.add(g.ownerId = user(r.lng("ownerId")).id);
    return g;
  }

  private Map<String, Object> groupJson(Group g, User me) {
    return map("id", g.id, "name", g.name, "description", g.description, "memberCount", g.members.size(), "privacyLevel", g.privacyLevel,
        "owner", profile(user(g.ownerId)), "is_joined", g.members.contains(me.id), "pictureUrl", g.pictureUrl,
        "company", companyJson(g.companyId, null));
  }

  private long wall(String where, long id) {
    return switch (where) {
      case "groups" -> group(id).id;
      case "events" -> event(id).id;
      default -> challenge(id).id;
    };
  }

  private Message message(Req r) {
    long id = r.id("id");
    return found(mMessages.stream().filter(m -> m.id == id).findFirst(), "id");
  }

  private Map<String, Object> messageJson(Message m, User me) {
    Group g = m.where.equals("groups") ? mGroups.get(m.whereId) : null;
    return map("id", String.valueOf(m.id), "body", m.body, "createdAt", iso(m.at), "user", profile(user(m.userId)),
        "group", g == null ? null : groupJson(g, me));
  }

  // EVENTS ==============================================================

  private Event event(long id) {
    return found(Optional.ofNullable(mEvents.get(id)), "id");
  }

  /** Form (startTime/endTime) or JSON EventParam (startDate/endDate); RSVP until the start, check-in until the end. */
  private Event editEvent(Event e, Req r, boolean create) {
    e.title = create ? r.need("title") : or(r.p("title"), e.title);
    e.description = or(r.p("description"), e.description);
    e.location = or(r.p("location"), e.location);
    e.timeZone = or(r.p("timeZone"), e.timeZone);
    e.pictureUrl = or(r.p("pictureUrl"), e.pictureUrl);
    e.incentive = r.lng("incentive", e.incentive);
    String start = or(r.p("startTime"), r.p("startDate")), end = or(r.p("endTime"), r.p("endDate"));
    if (create && (start == null || end == null)) throw new HttpError(422, start == null ? "startTime" : "endTime", "can't be blank");
    if (start != null) e.start = ms(date(start, "startTime"));
    if (end != null) e.end = ms(date(end, "endTime"));
    return e;
  }

  /** current = not ended, past = ended; by invited group, else the caller's own or invited ones. */
  private Object events(Req r) {
    Long groupId = r.lng("groupId");
    String filter = r.p("filter");
    List<Event> list = mEvents.values().stream().filter(e -> (groupId != null ? e.groups.contains(groupId)
            : e.ownerId == r.me.id || e.invited.contains(r.me.id) || inGroups(e.groups, r.me.id))
            && (filter == null || filter.equals("past") == (e.end < now())))
        .sorted(Comparator.comparingLong((Event e) -> e.end).reversed()).toList();
    return map("events", r.page(list, "per_page", 25).stream().map(e -> eventJson(e, r.me)).toList(), "filter_type", filter);
  }

  private Map<String, Object> eventJson(Event e, User me) {
    return map("id", e.id, "title", e.title, "description", e.description, "location", e.location,
        "startTime", iso(e.start), "endTime", iso(e.end), "rsvpBy", iso(e.start), "checkInBy", iso(e.end),
        "timeZone", e.timeZone, "pictureUrl", e.pictureUrl, "incentive", e.incentive, "owner", profile(user(e.ownerId)),
        "currentUser", map("rsvpStatus", e.rsvp.getOrDefault(me.id, "noReply"), "checkInStatus", e.checkIn.getOrDefault(me.id, "noReply")),
        "stats", map("invited", e.invited.size(), "accepted", count(e.rsvp, "accepted"), "declined", count(e.rsvp, "rejected"),
            "checkedIn", count(e.checkIn, "present")));
  }

  private static long count(Map<Long, String> statuses, String status) {
    return statuses.values().stream().filter(status::equals).count();
  }

  // CHALLENGES ==========================================================

  private Challenge challenge(long id) {
    return found(Optional.ofNullable(mChallenges.get(id)), "challengeId");
  }

  private boolean ended(Challenge c) {
    return LocalDate.now(c.zone).isAfter(day(c.end, c.zone));
  }

  private Object createChallenge(Req r, String type) {
    Challenge c = new Challenge();
    c.id = next();
    c.type = type;
    c.ownerId = user(r.lng("ownerId", r.me.id)).id;
    c.companyId = r.lng("companyId", r.me.companyId);
    mChallenges.put(c.id, editChallenge(c, r, true));
    // Prize slots for ranks 1 to 3; the next screen sets their incentives
    for (int rank = 1; rank <= 3; rank++) {
      Award a = new Award();
      a.id = next();
      a.challengeId = c.id;
      a.rank = rank;
      mAwards.add(a);
    }
    return challengeJson(c, r.me);
  }

  private Challenge editChallenge(Challenge c, Req r, boolean create) {
    c.name = create ? r.need("name") : or(r.p("name"), c.name);
    c.description = or(r.p("description"), c.description);
    c.pictureUrl = or(r.p("pictureUrl"), c.pictureUrl);
    if (create || r.p("startOn") != null) {
      ZonedDateTime start = date(r.need("startOn"), "startOn");
      c.start = ms(start);
      c.zone = start.getZone();
    }
    if (create || r.p("endOn") != null) c.end = ms(date(r.need("endOn"), "endOn"));
    return c;
  }

  /** current = not ended (upcoming too), past = ended; by invited group, else own, joined or invited ones. */
  private Object challenges(Req r) {
    Long groupId = r.lng("groupId");
    long company = r.lng("companyId", r.me.companyId);
    String filter = r.p("filter");
    List<Challenge> list = mChallenges.values().stream().filter(c -> c.companyId == company
            && (groupId != null ? c.groups.contains(groupId)
            : c.ownerId == r.me.id || c.participants.contains(r.me.id) || inGroups(c.groups, r.me.id))
            && (filter == null || filter.equals("past") == ended(c)))
        .sorted(Comparator.comparingLong((Challenge c) -> c.start)).toList();
    return map("challenges", r.page(list, "per_page", 25).stream().map(c -> challengeJson(c, r.me)).toList(), "filter_type", filter);
  }

  private Map<String, Object> challengeJson(Challenge c, User me) {
    LocalDate today = LocalDate.now(c.zone), first = day(c.start, c.zone), last = day(c.end, c.zone);
    int rank = 0;
    long steps = 0;
    if (c.type.equals("steps")) {
      List<long[]> board = leaderboard(c);
      for (int i = 0; i < board.size(); i++) {
        if (board.get(i)[0] == me.id) {
          rank = i + 1;
          steps = board.get(i)[1];
        }
      }
    } else {
      rank = awardsOf(c.id).stream().filter(a -> Objects.equals(winner(a), me.id)).mapToInt(a -> a.rank).min().orElse(0);
    }
    return map("id", c.id, "type", c.type, "name", c.name, "description", c.description, "pictureUrl", c.pictureUrl,
        "startOn", iso(c.start), "endOn", iso(c.end), "owner", profile(user(c.ownerId)), "company", map("id", c.companyId),
        "allowEdit", c.ownerId == me.id || me.isAdmin, "allowParticipation", !ended(c), "totalParticipating", c.participants.size(),
        "totalInvited", c.groups.stream().filter(mGroups::containsKey).flatMap(g -> mGroups.get(g).members.stream()).distinct().count(),
        "daysRemaining", Math.max(0, ChronoUnit.DAYS.between(today, last)), "startsInDays", Math.max(0, ChronoUnit.DAYS.between(today, first)),
        // A photo challenge waits for its owner to pick the winners (then /complete)
        "isCalculating", c.type.equals("photo") && ended(c) && !c.completed,
        "currentUser", map("participationStatus", c.participants.contains(me.id), "totalSteps", steps, "rank", rank,
            "totalTickets", mPhotos.stream().filter(p -> p.challengeId == c.id && p.userId == me.id).count()));
  }

  /** {userId, steps} of each participant, steps summed over the challenge's days, most first. */
  private List<long[]> leaderboard(Challenge c) {
    LocalDate first = day(c.start, c.zone), last = day(c.end, c.zone);
    return c.participants.stream().map(id -> new long[] {id, mSteps.stream()
            .filter(s -> s.userId == id && !s.day.isBefore(first) && !s.day.isAfter(last)).mapToLong(s -> s.amount).sum()})
        .sorted(Comparator.comparingLong((long[] e) -> -e[1]).thenComparingLong(e -> e[0])).toList();
  }

  /** The challenge's photos, newest first. */
  private List<Photo> photos(Req r) {
    long id = challenge(r.id("challengeId")).id;
    return mPhotos.stream().filter(p -> p.challengeId == id).sorted(Comparator.comparingLong((Photo p) -> p.id).reversed()).toList();
  }

  private Photo photo(Req r, long id, String field) {
    return found(photos(r).stream().filter(p -> p.id == id).findFirst(), field);
  }

  private Map<String, Object> photoJson(Photo p) {
    return map("id", p.id, "user_id", p.userId, "photoUrl", p.url, "createdAt", iso(p.at), "challengeId", p.challengeId, "user", profile(user(p.userId)));
  }

  private List<Award> awardsOf(long challengeId) {
    return mAwards.stream().filter(a -> a.challengeId == challengeId).sorted(Comparator.comparingInt(a -> a.rank)).toList();
  }

  private Award award(Req r) {
    long id = r.id("awardId");
    return found(awardsOf(challenge(r.id("challengeId")).id).stream().filter(a -> a.id == id).findFirst(), "awardId");
  }

  /** A photo award's winner is given; a steps award goes to that rank of the ended challenge's leaderboard. */
  private Long winner(Award a) {
    if (a.userId != null) return a.userId;
    Challenge c = mChallenges.get(a.challengeId);
    if (c == null || !c.type.equals("steps") || !ended(c)) return null;
    List<long[]> board = leaderboard(c);
    return board.size() >= a.rank && board.get(a.rank - 1)[1] > 0 ? board.get(a.rank - 1)[0] : null;
  }

  private Map<String, Object> awardJson(Award a, User me) {
    Long winner = winner(a);
    return map("id", a.id, "rank", a.rank, "incentive", a.incentive, "user", winner == null ? null : profile(user(winner)),
        "challenge", challengeJson(mChallenges.get(a.challengeId), me));
  }

  // INTERESTS, STEPS, WEARABLES =========================================

  private InterestDef interest(long id) {
    return found(mSeed.interests.stream().filter(i -> i.id == id).findFirst(), "interestId");
  }

  private Map<String, Object> interestJson(InterestDef i, User u) {
    return map("id", i.id, "name", i.name, "imageUrl", mServer.getUrl() + iconPath(i), "selected", u.interests.contains(i.id));
  }

  private static String iconPath(InterestDef i) {
    return "/res/interests/" + i.name + ".png";
  }

  /** A plain placeholder icon: one solid circle in the interest's colour. */
  private static Raw icon(String color) throws IOException {
    BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    g.setColor(Color.decode(color));
    g.fillOval(0, 0, 96, 96);
    g.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(image, "png", out);
    return new Raw(200, "image/png", out.toByteArray());
  }

  /** One amount per user, local day and source: a day sent again replaces its amount. */
  private Object logSteps(Req r) {
    User u = pathUser(r);
    String source = or(r.p("source"), "googlefit");
    ZonedDateTime on = date(r.need("occurredOn"), "occurredOn");
    Step s = mSteps.stream().filter(x -> x.userId == u.id && x.day.equals(on.toLocalDate()) && x.source.equals(source)).findFirst().orElse(null);
    if (s == null) {
      s = new Step();
      s.id = next();
      s.userId = u.id;
      s.day = on.toLocalDate();
      s.source = source;
      mSteps.add(s);
    }
    s.amount = r.num("amount", 0);
    s.at = ms(on);
    return map("id", s.id, "amount", s.amount, "occurred_on", iso(s.at), "source", s.source);
  }

  private Object steps(Req r) {
    User u = pathUser(r);
    LocalDate from = date(r.need("startDate"), "startDate").toLocalDate(), to = date(r.need("endDate"), "endDate").toLocalDate();
    List<Map<String, Object>> days = new ArrayList<>();
    for (LocalDate d = from; !d.isAfter(to) && days.size() < 366; d = d.plusDays(1)) {
      LocalDate day = d;
      int n = days.size();
      days.add(map("date", iso(ms(day.atStartOfDay(ZoneId.systemDefault()))), "day_number", n, "week_number", n / 7 + 1,
          "amount", mSteps.stream().filter(s -> s.userId == u.id && s.day.equals(day)).mapToInt(s -> s.amount).sum()));
    }
    return map("days", days);
  }

  /** Adds a wearable and makes it the user's only active one. */
  private Wearable connect(User u, String type) {
    mWearables.stream().filter(w -> w.userId == u.id).forEach(w -> w.active = false);
    Wearable w = new Wearable();
    w.id = next();
    w.userId = u.id;
    w.type = type;
    w.active = true;
    mWearables.add(w);
    return w;
  }

  private Stream<Wearable> wearables(Req r) {
    long userId = pathUser(r).id;
    return mWearables.stream().filter(w -> w.userId == userId);
  }

  private Wearable wearable(Req r) {
    long id = r.id("id");
    return found(wearables(r).filter(w -> w.id == id).findFirst(), "id");
  }

  private static Map<String, Object> wearableJson(Wearable w) {
    return map("id", w.id, "userId", w.userId, "wearableType", w.type, "active", w.active);
  }

  /** Stands in for the Fitbit sign-in page: links a Fitbit to the user. */
  private Object fitbit(Req r) {
    User u = user(r.lng("userId"));
    connect(u, "fitbit");
    String page = "<html><body><h3>Fitbit connected</h3><p>Linked to " + u.email + " by the stand-in backend.</p></body></html>";
    return new Raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
  }

  // HELPERS =============================================================

  static Map<String, Object> map(Object... keysAndValues) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
    return m;
  }

  /** No milliseconds: the app's date pattern then fails and its Gson reads ISO-8601 (UTC), in any zone. */
  static String iso(long millis) {
    return Instant.ofEpochMilli(millis).truncatedTo(ChronoUnit.SECONDS).toString();
  }

  /**
   * A date as the app sends it: Date.toString(), in the device's zone, which it names (this
   * machine's zone when the offsets agree, as abbreviations are ambiguous), ISO-8601 or yyyy-MM-dd.
   */
  private static ZonedDateTime date(String text, String field) {
    ZoneId local = ZoneId.systemDefault();
    try {
      ZonedDateTime sent = ZonedDateTime.parse(text, JAVA_DATE);
      return sent.withZoneSameInstant(local.getRules().getOffset(sent.toInstant()).equals(sent.getOffset()) ? local : sent.getZone());
    } catch (DateTimeParseException notJavaDate) {
      try {
        return ZonedDateTime.parse(text, DateTimeFormatter.ISO_OFFSET_DATE_TIME).withZoneSameInstant(local);
      } catch (DateTimeParseException notIso) {
        try {
          return LocalDate.parse(text).atStartOfDay(local);
        } catch (DateTimeParseException e) {
          throw new HttpError(422, field, "is not a date: " + text);
        }
      }
    }
  }

  private static LocalDate day(long millis, ZoneId zone) {
    return Instant.ofEpochMilli(millis).atZone(zone).toLocalDate();
  }

  private static long ms(ZonedDateTime t) {
    return t.toInstant().toEpochMilli();
  }

  private static long now() {
    return System.currentTimeMillis();
  }

  private static String or(String value, String fallback) {
    return value != null ? value : fallback;
  }

  private int next() {
    return ++mSeq;
  }

  private User pathUser(Req r) {
    return user(r.id("userId"));
  }

  private User user(Long id) {
    return found(Optional.ofNullable(id == null ? null : mUsers.get(id)), "userId");
  }

  private static long parseId(String id) {
    try {
      return Long.parseLong(id);
    } catch (NumberFormatException e) {
      throw notFound("groupIds");
    }
  }

  private static <T> T found(Optional<T> value, String field) {
    return value.orElseThrow(() -> notFound(field));
  }

  private static HttpError notFound(String field) {
    return new HttpError(404, field, "not found");
  }
}
