/*
 * Stand-in for the app's reward server (the backend behind ApiClient), which can't be had here.
 * A small HTTP server on 127.0.0.1 with in-memory accounts. Every call is a form-encoded POST
 * answered with {"code","msg","data"} (code 0 = ok, 401 no session, 1001 refused by a rule,
 * 1002 bad parameter, 1003 limit reached); the session is the "token" header that the login calls
 * hand out. Gold is credited here, by the same rule the app shows: the base amount, doubled while
 * a double-gold period runs. Days roll over at local midnight of the server clock, which
 * POST /debug/clock {offsetSeconds} sets that many seconds off the real time (for next-day rules).
 * A call without a token is refused with 401 except the logins and the common calls. The /h5
 * pages are small HTML pages.
 * RewardServer.start(0) binds a free port; url() is the base URL to give the app.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class RewardServer {
    private static final int[] STORM = {600, 1000, 2000, 3000, 5000, 7000, 10000};
    private static final int[] SIGN = {666, 888, 1888, 2888, 3888, 5888, 8888};
    /** Newbie task points by type: 1 first withdrawal, 2 bind phone, 3 bind WeChat, 4 invite code. */
    private static final int[] NEWBIE = {0, 3000, 1000, 1000, 2000};
    private static final int VIDEO_POINT = 300, VIDEO_TOTAL = 5, VIDEO_COOLDOWN = 60;
    private static final int INVITE_POINT = 5000, INVITE_TOTAL = 10;
    private static final int SPORT_POINT = 200, SPORT_TOTAL = 3, SPORT_INTERVAL = 60;
    /** Bubble slots: randomType, point, h5Type; slots 0-1 come back after 60 s, 2-3 after 120 s. */
    private static final int[][] RANDOM_SLOTS = {{1, 188, 0}, {1, 88, 0}, {2, 288, 0}, {3, 0, 6}};
    private static final int STEP_LIMIT = 10000, STEP_MIN = 100;
    private static final int DRAWS_PER_DAY = 10, DRAW_COOLDOWN = 60;
    private static final double[] DRAW_WEIGHTS = {0.3, 0.3, 0.1, 0.15, 0.05, 0.05, 0.03, 0.02};
    private static final int[] DRAW_GOLD = {1000, 2000, 3000, 4000}, DRAW_FRAGMENTS = {1, 2, 5, 10};
    private static final int CARD_ROUNDS = 3, CARDS_PER_ROUND = 3, CARD_COOLDOWN = 300;
    private static final int[] CARD_TIERS = {100, 300, 600, 1000, 2000};
    private static final double[] CARD_WEIGHTS = {0.4, 0.3, 0.15, 0.1, 0.05};
    private static final int DOUBLE_SECONDS = 1800, DOUBLES_PER_DAY = 3;
    private static final String NEW_USER_MONEY = "0.3";
    private static final String[] MONEY_LIST = {"1", "5", "10", "20", "50"};
    private static final int PAYOUT_SECONDS = 10;

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private long clockOffset;
    /** When set, /common/serverStatus refuses, which takes the app's "server busy" path. */
    public volatile boolean busy;
    /** The remote clock-in switch that /config/app serves (off, as proposed). */
    public volatile boolean clockInSwitch;

    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, Account> devices = new HashMap<>();
    private final Map<String, Account> phones = new HashMap<>();
    private final Map<String, Account> openids = new HashMap<>();
    private final Map<String, Account> inviteCodes = new HashMap<>();
    private final Map<String, Long> smsSent = new HashMap<>();
    private int nextUserId = 10000001;
    private long nextRecordId = 1;

    private static final class Account {
        String userId, inviteCode, stepSalt;
        int valid, point, hasWithdraw, bindMobile, bindWechat, bindInviteCode;
        Account parent;
        final boolean[] newbieClaimed = new boolean[5];
        LocalDate day;
        long doubleEnd;
        int doublePoint, doublesToday;
        int stormCount;
        LocalDate stormLast;
        int signDays, signCredit;
        LocalDate signLast;
        boolean signDoubled;
        String signSecret = "";
        int videoToday, inviteToday, inviteUnclaimed;
        long videoReadyAt;
        final long[] sportStart = new long[6];
        final int[] sportDone = new int[6];
        final long[] randomClaimedAt = new long[RANDOM_SLOTS.length];
        int stepsReceived;
        int drawsToday, freeDraws, fragments;
        long drawReadyAt;
        Map<String, Object> drawPending;
        int cardRound, cardsLeft;
        long cardReadyAt;
        boolean cardsDone;
        Map<String, Object> cardPending;
        final Map<String, Integer> race = new HashMap<>();
        boolean newUserWithdrawn;
        final List<long[]> withdrawals = new ArrayList<>();
        final List<String> withdrawMoney = new ArrayList<>();
    }

    private static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private RewardServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static RewardServer start(int port) throws IOException {
        return new RewardServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---- transport ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath();
            if (uri.getScheme() == null && uri.getAuthority() != null) path = "/" + uri.getAuthority() + path;
            path = ("/" + path).replaceAll("/+", "/");
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            if (path.startsWith("/h5/")) {
                String page = page(path, p);
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? "not found" : page);
                return;
            }
            Object answer;
            synchronized (this) {
                try {
                    answer = dispatch(path, p, ex.getRequestHeaders());
                } catch (Refusal r) {
                    answer = envelope(r.code, r.getMessage(), null);
                }
            }
            if (answer == null) send(ex, 404, "text/plain", "not found");
            else send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer));
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return envelope(0, "", data);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static int num(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(Objects.requireNonNull(p.get(key)).trim());
        } catch (RuntimeException e) {
            throw new Refusal(1002, "参数错误");
        }
    }

    private static String text(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    // ---- clock ----

    private long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    private LocalDate today() {
        return Instant.ofEpochSecond(now()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    // ---- accounts ----

    private String randomString(int length, String alphabet) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    private Account newAccount(int valid) {
        Account a = new Account();
        a.userId = String.valueOf(nextUserId++);
        a.valid = valid;
        do {
            a.inviteCode = randomString(6, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
        } while (inviteCodes.containsKey(a.inviteCode));
        inviteCodes.put(a.inviteCode, a);
        a.stepSalt = randomString(16, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789");
        return a;
    }

    /**
     * A new logged-in account. A visitor becomes it, keeping its gold and tasks under a new user id,
     * and the device gets a fresh visitor next time.
     */
    private Account newLoggedIn(Account caller) {
        if (caller == null || caller.valid != 0) return newAccount(1);
        devices.values().remove(caller);
        caller.userId = String.valueOf(nextUserId++);
        caller.valid = 1;
        return caller;
    }

    private String issueToken(Account a) {
        String token = randomString(32, "0123456789abcdef");
        tokens.put(token, a);
        return token;
    }

    private static String money(int point) {
        return String.format(Locale.US, "%.2f", point / 10000.0);
    }

    private boolean doubleRunning(Account a) {
        return a.doubleEnd > now();
    }

    private Map<String, Object> user(Account a) {
        return map("userId", a.userId, "valid", a.valid, "point", a.point, "money", money(a.point),
                "startDoublePoint", doubleRunning(a) ? a.doublePoint : 0, "hasWithdraw", a.hasWithdraw,
                "bindMobile", a.bindMobile, "bindWechat", a.bindWechat, "bindInviteCode", a.bindInviteCode,
                "inviteCode", a.inviteCode, "nickname", "用户" + a.userId.substring(a.userId.length() - 4),
                "headimgurl", "", "stepSalt", a.stepSalt);
    }

    private Map<String, Object> login(Account a) {
        Map<String, Object> u = user(a);
        u.put("token", issueToken(a));
        return ok(u);
    }

    /** Credits base, doubled while a double-gold period runs; returns the amount credited. */
    private int credit(Account a, int base) {
        int amount = base * (doubleRunning(a) ? 2 : 1);
        a.point += amount;
        return amount;
    }

    private Map<String, Object> reward(Account a, int amount, Object... extra) {
        Map<String, Object> m = map(extra);
        m.put("receivePoint", amount);
        m.put("user", user(a));
        return ok(m);
    }

    /** Resets the per-day counters on the first call of a new day. */
    private void roll(Account a) {
        LocalDate today = today();
        if (today.equals(a.day)) return;
        a.day = today;
        a.doublesToday = 0;
        a.videoToday = 0;
        a.videoReadyAt = 0;
        a.inviteToday = 0;
        java.util.Arrays.fill(a.sportStart, 0);
        java.util.Arrays.fill(a.sportDone, 0);
        a.stepsReceived = 0;
        a.drawsToday = 0;
        a.freeDraws = 1;
        a.drawReadyAt = 0;
        a.cardRound = 1;
        a.cardsLeft = CARDS_PER_ROUND;
        a.cardReadyAt = 0;
        a.cardsDone = false;
        a.cardPending = null;
    }

    private int decryptSteps(Account a, String data) {
        int steps;
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(a.stepSalt.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            steps = Integer.parseInt(new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8).trim());
        } catch (Exception e) {
            throw new Refusal(1002, "步数数据无效");
        }
        if (steps < 0) throw new Refusal(1002, "步数数据无效");
        return steps;
    }

    private int pick(double[] weights) {
        double r = random.nextDouble(), sum = 0;
        for (int i = 0; i < weights.length; i++) {
            sum += weights[i];
            if (r < sum) return i;
        }
        return weights.length - 1;
    }

    private static void checkEcho(Map<String, Object> pending, Map<String, String> p, String... intKeys) {
        for (String k : intKeys) {
            if (num(p, k) != (int) pending.get(k)) throw new Refusal(1002, "参数错误");
        }
        double money;
        try {
            money = Double.parseDouble(text(p, "money"));
        } catch (NumberFormatException e) {
            throw new Refusal(1002, "参数错误");
        }
        if (Math.abs(money - Double.parseDouble((String) pending.get("money"))) > 0.005) throw new Refusal(1002, "参数错误");
    }

    // ---- calls ----

    private Object dispatch(String path, Map<String, String> p, Headers h) {
        String token = h.getFirst("token");
        Account caller = token == null ? null : tokens.get(token);
        switch (path) {
            case "/user/visitorLogin": {
                String device = text(p, "deviceId").isEmpty() ? Objects.toString(h.getFirst("deviceId"), "") : text(p, "deviceId");
                if (device.isEmpty()) throw new Refusal(1002, "参数错误");
                return login(devices.computeIfAbsent(device, d -> newAccount(0)));
            }
            case "/common/serverStatus":
                return busy ? envelope(1001, "服务器繁忙，请稍后再试", null) : ok(null);
            case "/common/serverTime":
                return ok(map("time", (int) now()));
            case "/common/report":
                return ok(null);
            case "/debug/clock":
                try {
                    clockOffset = Long.parseLong(text(p, "offsetSeconds"));
                } catch (NumberFormatException e) {
                    throw new Refusal(1002, "参数错误");
                }
                return ok(map("time", (int) now()));
            case "/config/app":
                return ok(map("dailyStepNumberLimit", STEP_LIMIT, "receiveStepMinNumber", STEP_MIN,
                        "randomReShowTime", 60000L, "randomOtherReShowTime", 120000L, "adSwitch", false,
                        "clockInSwitch", clockInSwitch, "newUserWithdrawSeconds", 600));
            case "/tools/gasPrice":
                return ok(gasPrices(text(p, "province")));
            case "/tools/exchangeRate":
                return ok(exchangeRates(text(p, "base").isEmpty() ? "CNY" : text(p, "base").toUpperCase(Locale.ROOT)));
            case "/tools/translate":
                if (text(p, "q").isEmpty()) throw new Refusal(1002, "请输入要翻译的内容");
                return ok(map("result", translate(text(p, "q"), text(p, "from"))));
            case "/user/sendCode": {
                String phone = text(p, "phone");
                if (!phone.matches("1\\d{10}")) throw new Refusal(1002, "请输入正确的手机号");
                Long last = smsSent.get(phone);
                if (last != null && now() - last < 60) throw new Refusal(1003, "验证码发送太频繁，请稍后再试");
                smsSent.put(phone, now());
                return ok(null);
            }
            case "/user/mobileLogin": {
                String phone = text(p, "phone");
                if (!phone.matches("1\\d{10}")) throw new Refusal(1002, "请输入正确的手机号");
                if (!"123456".equals(text(p, "code"))) throw new Refusal(1001, "验证码错误");
                Account target = phones.get(phone);
                if (target == null) {
                    target = caller != null && caller.valid == 1 && caller.bindMobile == 0 ? caller : newLoggedIn(caller);
                    target.bindMobile = 1;
                    phones.put(phone, target);
                }
                return login(target);
            }
            case "/user/wechatLogin": {
                String openid = text(p, "code");
                if (openid.isEmpty()) throw new Refusal(1002, "参数错误");
                Account owner = openids.get(openid);
                Account target;
                if (caller != null && caller.valid == 1 && caller.bindWechat == 0) {
                    if (owner != null) throw new Refusal(1001, "该微信已绑定其他账号");
                    target = caller;
                } else {
                    target = owner != null ? owner : newLoggedIn(caller);
                }
                target.bindWechat = 1;
                openids.put(openid, target);
                return login(target);
            }
            default:
                break;
        }
        if (caller == null) throw new Refusal(401, "登录已失效，请重新登录");
        Account a = caller;
        roll(a);
        switch (path) {
            case "/user/info":
                return ok(user(a));
            case "/user/logout":
                tokens.remove(token);
                return ok(null);
            case "/user/feedback":
                if (text(p, "content").isEmpty()) throw new Refusal(1002, "请输入反馈内容");
                return ok(null);
            case "/point/homeInfo":
                return ok(map("startDoublePoint", doubleRunning(a) ? a.doublePoint : 0,
                        "leftSeconds", (int) Math.max(0, a.doubleEnd - now()), "continuityNumber", storm(a)));
            case "/point/startDouble":
                if (!doubleRunning(a)) {
                    if (a.doublesToday >= DOUBLES_PER_DAY) throw new Refusal(1003, "今日次数已用完");
                    a.doublesToday++;
                    a.doubleEnd = now() + DOUBLE_SECONDS;
                    a.doublePoint = Math.max(a.point, 1);
                }
                return ok(map("startDoublePoint", a.doublePoint, "leftSeconds", (int) (a.doubleEnd - now()), "user", user(a)));
            case "/point/receiveStormPoint": {
                int index = num(p, "index"), current = storm(a);
                if (today().equals(a.stormLast)) throw new Refusal(1001, "今日已领取，明天再来");
                if (index != current) throw new Refusal(1001, "请按顺序领取");
                int amount = credit(a, STORM[index]);
                a.stormCount = current + 1;
                a.stormLast = today();
                return reward(a, amount, "continuityNumber", a.stormCount);
            }
            case "/point/earnGoldInfo":
                return ok(earnGold(a));
            case "/point/sign": {
                if (today().equals(a.signLast)) return reward(a, 0, "continuityDays", a.signDays);
                a.signDays = today().minusDays(1).equals(a.signLast) ? a.signDays % 7 + 1 : 1;
                a.signLast = today();
                a.signCredit = credit(a, SIGN[a.signDays - 1]);
                a.signDoubled = false;
                a.signSecret = randomString(16, "0123456789abcdef");
                return reward(a, a.signCredit, "continuityDays", a.signDays);
            }
            case "/point/doubleSign":
                if (!today().equals(a.signLast) || a.signDoubled || !a.signSecret.equals(text(p, "secret"))) {
                    throw new Refusal(1001, "无法翻倍领取");
                }
                a.signDoubled = true;
                a.point += a.signCredit;
                return reward(a, a.signCredit);
            case "/point/startSportPoint": {
                int type = sportType(p);
                if (a.sportStart[type] != 0 || a.sportDone[type] >= SPORT_TOTAL) throw new Refusal(1001, "暂不能开始");
                a.sportStart[type] = now();
                return ok(null);
            }
            case "/point/receiveSportPoint": {
                int type = sportType(p);
                if (a.sportStart[type] == 0 || now() < a.sportStart[type] + SPORT_INTERVAL - 2) {
                    throw new Refusal(1001, "时间未到");
                }
                a.sportStart[type] = 0;
                a.sportDone[type]++;
                return reward(a, credit(a, SPORT_POINT));
            }
            case "/point/receiveBindWechatPoint":
                return newbie(a, 3, a.bindWechat == 1);
            case "/point/receiveBindMobilePoint":
                return newbie(a, 2, a.bindMobile == 1);
            case "/point/receiveWithdrawPoint":
                return newbie(a, 1, a.hasWithdraw == 1);
            case "/point/receiveBindParentPoint": {
                String code = text(p, "inviteCode").toUpperCase(Locale.ROOT);
                if (a.bindInviteCode == 1) throw new Refusal(1001, "已填写过邀请码");
                if (code.equals(a.inviteCode)) throw new Refusal(1001, "不能填自己的邀请码");
                Account parent = inviteCodes.get(code);
                if (parent == null) throw new Refusal(1001, "邀请码不存在");
                a.parent = parent;
                a.bindInviteCode = 1;
                a.newbieClaimed[4] = true;
                return reward(a, credit(a, NEWBIE[4]));
            }
            case "/point/receiveVideoPoint":
                if (a.videoToday >= VIDEO_TOTAL || now() < a.videoReadyAt) throw new Refusal(1001, "暂不能领取");
                a.videoToday++;
                a.videoReadyAt = now() + VIDEO_COOLDOWN;
                return reward(a, credit(a, VIDEO_POINT));
            case "/point/receiveOtherWithdrawPoint":
                if (a.inviteUnclaimed == 0 || a.inviteToday >= INVITE_TOTAL) throw new Refusal(1001, "暂无可领取的奖励");
                a.inviteUnclaimed--;
                a.inviteToday++;
                return reward(a, credit(a, INVITE_POINT));
            case "/point/receiveStepPoint": {
                int exchange = num(p, "exchangeSteps");
                int steps = Math.min(decryptSteps(a, text(p, "stepData")), STEP_LIMIT);
                if (a.stepsReceived >= STEP_LIMIT) throw new Refusal(1003, "今日已达上限");
                if (exchange < STEP_MIN || a.stepsReceived + exchange > steps) throw new Refusal(1001, "步数不足");
                a.stepsReceived += exchange;
                return reward(a, credit(a, exchange / 2), "receivedSteps", a.stepsReceived);
            }
            case "/point/receiveRandomPoint": {
                int index = num(p, "index");
                if (index < 0 || index >= RANDOM_SLOTS.length) throw new Refusal(1002, "参数错误");
                long wait = index <= 1 ? 60 : 120;
                if (a.randomClaimedAt[index] != 0 && now() - a.randomClaimedAt[index] < wait) {
                    throw new Refusal(1001, "稍后再来");
                }
                a.randomClaimedAt[index] = now();
                int[] slot = RANDOM_SLOTS[index];
                int amount = slot[0] == 3 ? 0 : credit(a, slot[1]);
                return reward(a, amount, "point", slot[1], "h5Type", slot[2], "randomType", slot[0], "status", 1);
            }
            case "/lottery/info":
                return ok(map("todayLeftNumber", DRAWS_PER_DAY - a.drawsToday, "remainNumber", a.freeDraws,
                        "timeSlot", (int) Math.max(0, a.drawReadyAt - now()), "mobileFragment", a.fragments));
            case "/lottery/draw":
                return draw(a);
            case "/lottery/receive": {
                Map<String, Object> prize = a.drawPending;
                if (prize == null) throw new Refusal(1001, "奖励已领取");
                checkEcho(prize, p, "receivePoint", "point", "receiveMobileFragment");
                a.drawPending = null;
                a.point += (int) prize.get("receivePoint");
                a.fragments = Math.min(100, a.fragments + (int) prize.get("receiveMobileFragment"));
                return reward(a, (int) prize.get("receivePoint"), "mobileFragment", a.fragments);
            }
            case "/guagua/info":
                return ok(cards(a));
            case "/guagua/addCards":
                if (a.cardsLeft > 0 || a.cardReadyAt > now() || a.cardsDone || a.cardRound >= CARD_ROUNDS) {
                    throw new Refusal(1001, "暂不能领取刮刮卡");
                }
                a.cardRound++;
                a.cardsLeft = CARDS_PER_ROUND;
                return ok(cards(a));
            case "/guagua/prize":
                if (a.cardsLeft == 0 || a.cardsDone) throw new Refusal(1001, "暂无刮刮卡");
                if (a.cardPending == null) {
                    int tier = pick(CARD_WEIGHTS);
                    int amount = CARD_TIERS[tier] * (doubleRunning(a) ? 2 : 1);
                    a.cardPending = map("fishNum", tier, "receivePoint", amount, "point", a.point + amount,
                            "money", money(a.point + amount));
                }
                return ok(a.cardPending);
            case "/guagua/receive": {
                Map<String, Object> prize = a.cardPending;
                if (prize == null) throw new Refusal(1001, "奖励已领取");
                checkEcho(prize, p, "receivePoint", "point");
                a.cardPending = null;
                a.point += (int) prize.get("receivePoint");
                if (--a.cardsLeft == 0) {
                    if (a.cardRound < CARD_ROUNDS) a.cardReadyAt = now() + CARD_COOLDOWN;
                    else a.cardsDone = true;
                }
                return reward(a, (int) prize.get("receivePoint"));
            }
            case "/race/info": {
                int target = raceTarget(num(p, "stepNumber"));
                LocalDate today = today();
                return ok(map("todayStatus", Math.min(1, raceState(a, target, today)),
                        "tomorrowStatus", Math.min(1, raceState(a, target, today.plusDays(1))),
                        "yesterdayStatus", raceState(a, target, today.minusDays(1))));
            }
            case "/race/enroll": {
                int target = raceTarget(num(p, "stepNumber"));
                a.race.putIfAbsent(target + "@" + today().plusDays(1), 1);
                return ok(null);
            }
            case "/race/receive": {
                int target = raceTarget(num(p, "targetStepNumber"));
                int steps = decryptSteps(a, text(p, "stepData"));
                int state = raceState(a, target, today().minusDays(1));
                if (state == 2) throw new Refusal(1001, "奖励已领取");
                if (state != 1) throw new Refusal(1001, "昨日未报名");
                if (steps < target) throw new Refusal(1001, "步数未达标");
                a.race.put(target + "@" + today().minusDays(1), 2);
                return reward(a, credit(a, target == 1000 ? 5000 : target == 3000 ? 6000 : 7000));
            }
            case "/withdraw/info":
                return ok(map("moneyList", moneyList(a), "user", user(a)));
            case "/withdraw/pending":
                return ok(null);
            case "/withdraw/log": {
                int n = a.withdrawals.size();
                if (n == 0) return ok(null);
                long[] record = a.withdrawals.get(n - 1);
                return ok(map("id", record[0], "withdrawStatus", payoutStatus(record), "retryStatus", 0,
                        "withdrawMoney", a.withdrawMoney.get(n - 1)));
            }
            case "/withdraw/apply":
                return withdraw(a, text(p, "money"));
            default:
                return null;
        }
    }

    /** Storm days claimed in the running streak: back to 0 after a missed day or after a full week. */
    private int storm(Account a) {
        if (a.stormLast == null) return 0;
        if (today().equals(a.stormLast)) return a.stormCount;
        if (today().minusDays(1).equals(a.stormLast) && a.stormCount < STORM.length) return a.stormCount;
        return 0;
    }

    private Map<String, Object> newbie(Account a, int type, boolean done) {
        if (!done || a.newbieClaimed[type]) throw new Refusal(1001, a.newbieClaimed[type] ? "奖励已领取" : "任务未完成");
        a.newbieClaimed[type] = true;
        return reward(a, credit(a, NEWBIE[type]));
    }

    private static int sportType(Map<String, String> p) {
        int type = num(p, "type");
        if (type < 1 || type > 5) throw new Refusal(1002, "参数错误");
        return type;
    }

    private Map<String, Object> earnGold(Account a) {
        boolean signedToday = today().equals(a.signLast);
        boolean streak = signedToday || today().minusDays(1).equals(a.signLast) && a.signDays < 7;
        int[] conditions = {0, a.hasWithdraw, a.bindMobile, a.bindWechat, 0};
        List<Object> newbie = new ArrayList<>();
        for (int type = 1; type <= 4; type++) {
            newbie.add(map("type", type, "isComplete", a.newbieClaimed[type] ? -1 : conditions[type], "point", NEWBIE[type]));
        }
        List<Object> daily = new ArrayList<>();
        daily.add(map("type", 2, "point", VIDEO_POINT, "completeNumber", a.videoToday, "total", VIDEO_TOTAL,
                "timeSlot", (int) Math.max(0, a.videoReadyAt - now()), "access", 0));
        daily.add(map("type", 3, "point", INVITE_POINT, "completeNumber", a.inviteToday, "total", INVITE_TOTAL,
                "timeSlot", 0, "access", a.inviteUnclaimed > 0 ? 1 : 0));
        List<Object> sports = new ArrayList<>();
        for (int type = 1; type <= 5; type++) {
            long start = a.sportStart[type];
            long left = start == 0 ? 0 : start + SPORT_INTERVAL - now();
            sports.add(map("id", "sport" + type, "type", type, "point", SPORT_POINT, "completeNumber", a.sportDone[type],
                    "total", SPORT_TOTAL, "status", start == 0 ? 0 : left > 0 ? 1 : 2, "timeSlot", (int) Math.max(0, left),
                    "intervalSeconds", SPORT_INTERVAL));
        }
        return map("continuityDays", streak ? a.signDays : 0, "doubleSigned", signedToday && a.signDoubled ? 1 : 0,
                "doubleSignedSecret", signedToday ? a.signSecret : "", "newbieTaskList", newbie,
                "pointDailyTaskList", daily, "sportsClockInList", sports);
    }

    private Map<String, Object> draw(Account a) {
        if (a.drawsToday >= DRAWS_PER_DAY) throw new Refusal(1001, "次数已用完");
        if (a.drawReadyAt > now()) throw new Refusal(1001, "请稍后再抽");
        if (a.drawPending != null) {
            a.point += (int) a.drawPending.get("receivePoint");
            a.fragments = Math.min(100, a.fragments + (int) a.drawPending.get("receiveMobileFragment"));
        }
        int index = pick(DRAW_WEIGHTS);
        int gold = index % 2 == 0 ? DRAW_GOLD[index / 2] * (doubleRunning(a) ? 2 : 1) : 0;
        int fragments = index % 2 == 1 ? DRAW_FRAGMENTS[index / 2] : 0;
        a.drawsToday++;
        a.freeDraws = Math.max(0, a.freeDraws - 1);
        a.drawReadyAt = a.drawsToday > 3 ? now() + DRAW_COOLDOWN : 0;
        a.drawPending = map("receivePoint", gold, "point", a.point + gold, "money", money(a.point + gold),
                "receiveMobileFragment", fragments);
        Map<String, Object> result = map("index", index, "timeSlot", a.drawsToday > 3 ? DRAW_COOLDOWN : 0,
                "mobileFragment", Math.min(100, a.fragments + fragments));
        result.putAll(a.drawPending);
        return ok(result);
    }

    /** Scratch-card state; timeSlot is negative whenever no cooldown runs. */
    private Map<String, Object> cards(Account a) {
        long left = a.cardsLeft == 0 ? a.cardReadyAt - now() : 0;
        return map("remainNumber", a.cardsLeft, "todayComplete", a.cardsDone, "timeSlot", left > 0 ? (int) left : -1);
    }

    private static int raceTarget(int stepNumber) {
        if (stepNumber != 1000 && stepNumber != 3000 && stepNumber != 8000) throw new Refusal(1002, "参数错误");
        return stepNumber;
    }

    /** 0 not enrolled, 1 enrolled, 2 reward claimed. */
    private static int raceState(Account a, int target, LocalDate day) {
        return a.race.getOrDefault(target + "@" + day, 0);
    }

    private List<String> moneyList(Account a) {
        List<String> list = new ArrayList<>();
        if (a.hasWithdraw == 0 && !a.newUserWithdrawn) list.add(NEW_USER_MONEY);
        list.addAll(List.of(MONEY_LIST));
        return list;
    }

    /** 0 processing, 1 paid: a withdrawal is paid PAYOUT_SECONDS after it was made. */
    private int payoutStatus(long[] record) {
        return now() >= record[1] + PAYOUT_SECONDS ? 1 : 0;
    }

    private Map<String, Object> withdraw(Account a, String money) {
        if (a.bindWechat != 1) throw new Refusal(1001, "提现需要绑定微信");
        if (!moneyList(a).contains(money)) throw new Refusal(1002, "提现金额无效");
        for (long[] record : a.withdrawals) {
            if (payoutStatus(record) == 0) throw new Refusal(1001, "你有一笔提现正在受理中");
        }
        int cost = new BigDecimal(money).multiply(BigDecimal.valueOf(10000)).intValue();
        if (a.point < cost) throw new Refusal(1001, "金币不足");
        a.point -= cost;
        a.hasWithdraw = 1;
        if (NEW_USER_MONEY.equals(money)) a.newUserWithdrawn = true;
        long[] record = {nextRecordId++, now()};
        a.withdrawals.add(record);
        a.withdrawMoney.add(money);
        if (a.parent != null) a.parent.inviteUnclaimed++;
        return ok(map("record", map("id", record[0], "withdrawStatus", 0, "retryStatus", 0, "withdrawMoney", money),
                "user", user(a)));
    }

    // ---- tool data ----

    /** Pump prices: the national base prices shifted by a per-province amount of up to ±0.20 yuan. */
    private static List<Object> gasPrices(String province) {
        double shift = (Math.floorMod(province.hashCode(), 41) - 20) / 100.0;
        String[] names = {"92号汽油", "95号汽油", "98号汽油", "0号柴油"};
        double[] base = {7.50, 8.00, 8.90, 7.20};
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            list.add(map("name", names[i], "price", String.format(Locale.US, "%.2f", base[i] + shift)));
        }
        return list;
    }

    /** Units of each currency per one unit of base, from a table of units per yuan. */
    private static Map<String, Object> exchangeRates(String base) {
        Map<String, Double> perYuan = new LinkedHashMap<>();
        perYuan.put("CNY", 1.0);
        perYuan.put("USD", 0.1389);
        perYuan.put("EUR", 0.1282);
        perYuan.put("GBP", 0.1099);
        perYuan.put("JPY", 21.05);
        perYuan.put("HKD", 1.0856);
        perYuan.put("KRW", 190.6);
        Double baseRate = perYuan.get(base);
        if (baseRate == null) throw new Refusal(1002, "不支持的币种");
        Map<String, Object> rates = new LinkedHashMap<>();
        perYuan.forEach((code, rate) -> rates.put(code, Math.round(rate / baseRate * 10000) / 10000.0));
        return map("base", base, "rates", rates);
    }

    /** English and Chinese words and phrases; where several English words share a Chinese one, the first is its English. */
    private static final String[][] WORDS = {
            {"hello", "你好"}, {"world", "世界"}, {"thank you", "谢谢"}, {"thanks", "谢谢"}, {"good morning", "早上好"},
            {"good night", "晚安"}, {"goodbye", "再见"}, {"friend", "朋友"}, {"family", "家人"}, {"love", "爱"},
            {"i", "我"}, {"you", "你"}, {"he", "他"}, {"she", "她"}, {"we", "我们"}, {"they", "他们"}, {"is", "是"},
            {"am", "是"}, {"are", "是"}, {"not", "不"}, {"like", "喜欢"}, {"eat", "吃"}, {"drink", "喝"},
            {"water", "水"}, {"tea", "茶"}, {"rice", "米饭"}, {"apple", "苹果"}, {"walk", "走路"}, {"run", "跑步"},
            {"steps", "步数"}, {"today", "今天"}, {"tomorrow", "明天"}, {"yesterday", "昨天"}, {"weather", "天气"},
            {"money", "钱"}, {"gold", "金币"}, {"phone", "手机"}, {"happy", "快乐"}, {"health", "健康"},
            {"book", "书"}, {"good", "好"}, {"very", "很"}, {"big", "大"}, {"small", "小"}, {"home", "家"},
            {"school", "学校"}, {"work", "工作"}, {"time", "时间"}, {"day", "天"}, {"year", "年"}, {"dog", "狗"},
            {"cat", "猫"}, {"china", "中国"}, {"chinese", "中文"}, {"english", "英文"}, {"and", "和"}};

    /**
     * Word-for-word translation with WORDS, from English to Chinese or back ("from" zh); at each place the
     * longest known word or phrase is taken, and anything unknown is kept as it is.
     */
    private static String translate(String q, String from) {
        boolean fromZh = from.isEmpty() ? q.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN)
                : from.toLowerCase(Locale.ROOT).startsWith("zh");
        String source = fromZh ? q : q.toLowerCase(Locale.ROOT);
        List<String> out = new ArrayList<>();
        int i = 0;
        while (i < source.length()) {
            char c = source.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
                continue;
            }
            String[] best = null;
            for (String[] pair : WORDS) {
                String key = pair[fromZh ? 1 : 0];
                int end = i + key.length();
                if (!source.startsWith(key, i) || !fromZh && end < source.length() && Character.isLetter(source.charAt(end))) continue;
                if (best == null || key.length() > best[fromZh ? 1 : 0].length()) best = pair;
            }
            int end = i + 1;
            if (best != null) end = i + best[fromZh ? 1 : 0].length();
            else if (Character.isLetter(c) && !fromZh) while (end < source.length() && Character.isLetter(source.charAt(end))) end++;
            out.add(best != null ? best[fromZh ? 0 : 1] : q.substring(i, end));
            i = end;
        }
        StringBuilder sb = new StringBuilder();
        for (String word : out) {
            char first = word.charAt(0), last = sb.length() == 0 ? ' ' : sb.charAt(sb.length() - 1);
            boolean spaced = fromZh || first < 0x3000 && last < 0x3000 && Character.isLetterOrDigit(last);
            if (sb.length() > 0 && Character.isLetterOrDigit(first) && spaced) sb.append(' ');
            sb.append("i".equals(word) ? "I" : word);
        }
        return sb.toString();
    }

    // ---- web pages ----

    private static String page(String path, Map<String, String> p) {
        String title, body;
        switch (path) {
            case "/h5/agreement":
                title = "用户协议";
                body = "<p>欢迎使用本应用。使用本应用即表示您同意本协议。</p><p>渠道：" + esc(text(p, "channel")) + "</p>";
                break;
            case "/h5/privacy":
                title = "隐私政策";
                body = "<p>我们仅收集提供服务所需的信息（设备标识、步数），不会向第三方出售。</p><p>渠道："
                        + esc(text(p, "channel")) + "</p>";
                break;
            case "/h5/withdrawRule":
                title = "提现规则";
                body = "<p>10000金币可兑换1元。</p><p>提现需绑定微信；新人专享0.3元每个账号限一次。</p>"
                        + "<p>同一时间只能有一笔提现在受理中。</p>";
                break;
            case "/h5/lotteryRule":
                title = "抽奖规则";
                body = "<p>每天可抽奖" + DRAWS_PER_DAY + "次，第4次起每次抽奖后需等待" + DRAW_COOLDOWN + "秒。</p>"
                        + "<p>集满100个手机碎片可兑换手机。</p>";
                break;
            case "/h5/service":
                title = "联系客服";
                body = "<p>如有问题，请在“意见反馈”中留言，我们会尽快回复。</p>";
                break;
            case "/h5/download":
                title = "下载应用";
                body = "<p>走路赚金币，邀请好友一起来。</p>";
                break;
            case "/h5/tools/1":
                title = "天气";
                body = "<p>暂无天气数据。</p>";
                break;
            case "/h5/tools/4":
                title = "空气质量";
                body = "<p>暂无空气质量数据。</p>";
                break;
            default:
                return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
