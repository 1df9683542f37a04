// Stand-in for the app's backend (the sign-in task service that SignTaskPresenter calls): its
// server can't be had here. A small HTTP server on 127.0.0.1 keeps each user's state in memory,
// keyed by the "token" header (signed slots of today, red bags opened, task counts, balance and
// coins, answer and questionnaire tries, newcomer expiry), and computes every answer from that
// state and the data file sign-task-data.json beside this file (or the file named by the system
// property "signtask.data"). A request without a token sees a new user's sign-in and task state
// and may neither change it nor read an account. It also stands in for the ad networks' reward
// check: a bill opened for an ad counts as watched when the client asks for its result.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

public class SignTaskServer {
    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, User> users = new HashMap<>();
    private int nextBillId = 1000;
    private int nextTransId = 1;

    /** Serves at the port given, or at the manifest's QTS_NEW_HOST port 18080, until stopped. */
    public static void main(String[] args) throws IOException {
        System.out.println("Serving at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 18080).url());
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one). */
    public static SignTaskServer start(int port) throws IOException {
        return new SignTaskServer(port);
    }

    private SignTaskServer(int port) throws IOException {
        File file = new File(System.getProperty("signtask.data", "stubs/backend/sign-task-data.json"));
        try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base address to set as CommonApplication.newHost (QTS_NEW_HOST). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** A refused request: HTTP 400 (401 without login) with {"msg": ...}. */
    private static class Refused extends Exception {
        final int status;

        Refused(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private class User {
        final int id;
        LocalDate day;
        BigDecimal money;
        int coins;
        int signed;
        int bagsOpened;
        BigDecimal bagToday = BigDecimal.ZERO;
        BigDecimal bagNext = BigDecimal.ZERO;
        Map<Integer, Integer> taskDone = new HashMap<>();
        int answerTries;
        int questionnaireTries;
        long newcomerExpireAt;
        Integer signBill;
        Integer bagBill;
        Map<String, Integer> videoRewards = new HashMap<>();

        User(int id) {
            this.id = id;
            JsonObject fresh = data.getAsJsonObject("newUser");
            money = fresh.get("money").getAsBigDecimal();
            coins = fresh.get("coins").getAsInt();
            newcomerExpireAt = System.currentTimeMillis() + fresh.get("newcomerSeconds").getAsLong() * 1000;
            newDay(LocalDate.now());
        }

        /** Today's counts start over; the red bags opened yesterday go into today's first slot. */
        void newDay(LocalDate today) {
            JsonObject fresh = data.getAsJsonObject("newUser");
            day = today;
            signed = 0;
            bagsOpened = 0;
            bagToday = bagNext;
            bagNext = BigDecimal.ZERO;
            taskDone.clear();
            answerTries = fresh.get("answerTries").getAsInt();
            questionnaireTries = fresh.get("questionnaireTries").getAsInt();
            signBill = null;
            bagBill = null;
        }

        JsonArray slots() {
            return data.getAsJsonArray("signSlots");
        }

        boolean signComplete() {
            return signed >= slots().size();
        }

        BigDecimal slotAmount(int i) {
            return slots().get(i).getAsJsonObject().get("signAmount").getAsBigDecimal();
        }

        BigDecimal slotBag(int i) {
            return i == 0 ? bagToday : BigDecimal.ZERO;
        }

        void signNextSlot() {
            money = money.add(slotAmount(signed)).add(slotBag(signed));
            signed++;
            signBill = null;
        }

        JsonObject redBag() {
            JsonObject r = new JsonObject();
            r.addProperty("signCompleteNumToday", signed);
            r.addProperty("signComplete", signComplete());
            JsonArray list = new JsonArray();
            for (int i = 0; i < slots().size(); i++) {
                JsonObject slot = slots().get(i).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("type", 0);
                item.add("title", slot.get("title"));
                item.addProperty("signStatus", i < signed ? 1 : 0);
                item.add("adSource", slot.get("adSource"));
                item.addProperty("signAmount", slotAmount(i));
                item.addProperty("bagAmount", slotBag(i));
                item.addProperty("allAmount", slotAmount(i).add(slotBag(i)));
                list.add(item);
            }
            r.add("signListToday", list);
            BigDecimal nextAmount = data.get("nextDaySignAmount").getAsBigDecimal();
            JsonObject next = new JsonObject();
            next.addProperty("signStatus", 0);
            next.addProperty("signAmount", nextAmount);
            next.addProperty("bagAmount", bagNext);
            next.addProperty("allAmount", nextAmount.add(bagNext));
            r.add("signNext", next);
            JsonObject task = new JsonObject();
            task.addProperty("finishCount", bagsOpened);
            task.addProperty("count", bagAmounts().size());
            r.add("task", task);
            return r;
        }

        JsonArray bagAmounts() {
            return data.getAsJsonObject("redBags").getAsJsonArray("amounts");
        }

        JsonObject coinInfo() {
            JsonObject withdraw = data.getAsJsonObject("withdraw");
            JsonObject info = new JsonObject();
            info.addProperty("withdrawaled", false);
            info.addProperty("lessCoin", Math.max(0, withdraw.get("coins").getAsInt() - coins));
            info.add("amount", withdraw.get("amount"));
            return info;
        }

        /** 0 to do, 1 ready (reward to collect or more to do), 2 done; page tasks stay 0. */
        int coinStatus(JsonObject task) {
            int type = task.get("type").getAsInt();
            boolean done = taskDone.getOrDefault(type, 0) >= task.get("totalCnt").getAsInt();
            if (type == 2 || type == 3 || type == 6 || type == 9) {
                return 0;
            }
            if (type == 4 && !signComplete()) {
                return 0;
            }
            return done ? 2 : 1;
        }
    }

    private JsonObject task(int type) {
        for (JsonElement t : data.getAsJsonArray("tasks")) {
            if (t.getAsJsonObject().get("type").getAsInt() == type) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        try {
            Map<String, String> params = params(exchange);
            String token = exchange.getRequestHeaders().getFirst("token");
            body = answer(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(), params, token);
        } catch (Refused e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("msg", e.getMessage());
            body = error;
        }
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object answer(String call, Map<String, String> params, String token) throws Refused {
        boolean loggedIn = token != null && !token.isEmpty();
        User user;
        if (loggedIn) {
            user = users.computeIfAbsent(token, t -> new User(users.size() + 1));
        } else {
            user = new User(0);
        }
        if (!user.day.equals(LocalDate.now())) {
            user.newDay(LocalDate.now());
        }
        if ((!call.startsWith("GET ") || call.equals("GET /user/account")) && !loggedIn) {
            throw new Refused(401, "请先登录");
        }
        switch (call) {
            case "GET /user/account": {
                JsonObject account = new JsonObject();
                account.addProperty("money", user.money.setScale(2, RoundingMode.HALF_UP).toPlainString());
                account.addProperty("coinCount", user.coins);
                return account;
            }
            case "GET /sign/redBag":
                return user.redBag();
            case "GET /sign/popDetail":
                if (user.signBill != null) {
                    user.signNextSlot();
                }
                return user.redBag();
            case "POST /sign/bill": {
                if (user.signComplete()) {
                    throw new Refused(400, "今日签到已完成");
                }
                user.signBill = nextBillId++;
                JsonObject bill = new JsonObject();
                bill.addProperty("billId", user.signBill);
                bill.addProperty("signNum", String.valueOf(user.signed + 1));
                bill.addProperty("signDate", user.day.toString());
                return bill;
            }
            case "POST /redBag/bill": {
                if (!user.signComplete() || user.bagsOpened >= user.bagAmounts().size()) {
                    throw new Refused(400, "暂无可拆的福袋");
                }
                user.bagBill = nextBillId++;
                JsonObject bill = new JsonObject();
                bill.addProperty("billId", String.valueOf(user.bagBill));
                bill.add("adSource", data.getAsJsonObject("redBags").get("adSource"));
                return bill;
            }
            case "POST /ad/complete": {
                boolean signType = Boolean.parseBoolean(params.get("signType"));
                Integer bill = signType ? user.signBill : user.bagBill;
                if (bill == null || !String.valueOf(bill).equals(params.get("billId"))) {
                    throw new Refused(400, "账单无效");
                }
                if (signType) {
                    user.signNextSlot();
                }
                return new JsonObject();
            }
            case "POST /redBag/open": {
                if (user.bagBill == null) {
                    throw new Refused(400, "请先观看视频");
                }
                BigDecimal amount = user.bagAmounts().get(user.bagsOpened).getAsBigDecimal();
                user.bagsOpened++;
                user.bagNext = user.bagNext.add(amount);
                user.bagBill = null;
                JsonObject opened = new JsonObject();
                opened.addProperty("amount", amount.toPlainString());
                opened.add("detail", user.redBag());
                return opened;
            }
            case "GET /task/list": {
                JsonArray list = new JsonArray();
                for (JsonElement t : data.getAsJsonArray("tasks")) {
                    JsonObject task = t.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.add("type", task.get("type"));
                    item.add("title", task.get("title"));
                    item.addProperty("coinStatus", user.coinStatus(task));
                    item.add("coinAmount", task.get("coinAmount"));
                    item.addProperty("finishCnt", user.taskDone.getOrDefault(task.get("type").getAsInt(), 0));
                    item.add("totalCnt", task.get("totalCnt"));
                    list.add(item);
                }
                JsonObject tasks = new JsonObject();
                tasks.add("coinInfo", user.coinInfo());
                tasks.add("taskList", list);
                return tasks;
            }
            case "POST /task/finish": {
                int type = Integer.parseInt(params.getOrDefault("taskType", "0"));
                JsonObject task = task(type);
                if (task == null || user.coinStatus(task) != 1) {
                    throw new Refused(400, "任务不可领取");
                }
                int coinAmount = task.get("coinAmount").getAsInt();
                int multiple = task.get("videoMultiple").getAsInt();
                user.taskDone.merge(type, 1, Integer::sum);
                user.coins += coinAmount;
                String transId = "T" + nextTransId++;
                user.videoRewards.put(transId, coinAmount * multiple);
                JsonObject video = new JsonObject();
                video.addProperty("transId", transId);
                video.addProperty("uid", user.id);
                video.addProperty("mediaExtra", "");
                JsonObject result = new JsonObject();
                result.addProperty("coinAmount", coinAmount);
                result.add("coinInfo", user.coinInfo());
                result.addProperty("money", coinAmount * multiple);
                result.addProperty("coinAdRewardMultiple", multiple);
                result.addProperty("hasIncentive", false);
                result.addProperty("adSource", 1);
                result.add("video", video);
                return result;
            }
            case "POST /video/reward": {
                Integer reward = user.videoRewards.remove(params.getOrDefault("transId", ""));
                if (reward == null) {
                    throw new Refused(400, "奖励已领取");
                }
                user.coins += reward;
                JsonObject got = new JsonObject();
                got.addProperty("coinAmount", reward);
                return got;
            }
            case "POST /answer/next":
                if (user.answerTries == 0) {
                    return false;
                }
                user.answerTries--;
                return true;
            case "POST /questionnaire/next":
                if (user.questionnaireTries == 0) {
                    return false;
                }
                user.questionnaireTries--;
                return true;
            case "GET /newer/config": {
                JsonObject newer = new JsonObject();
                newer.addProperty("expireTime", Math.max(0, (user.newcomerExpireAt - System.currentTimeMillis()) / 1000));
                newer.add("targetMoney", data.getAsJsonObject("newUser").get("newcomerTargetMoney"));
                return newer;
            }
            case "GET /resource/list":
                return data.getAsJsonArray("banner".equals(params.get("type")) ? "banners" : "configArea");
            case "GET /gromore/config": {
                JsonObject config = new JsonObject();
                config.add("adConfigVO", data.get("groMore"));
                return config;
            }
            default:
                throw new Refused(404, "no such call: " + call);
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        byte[] form = exchange.getRequestBody().readAllBytes();
        for (String pairs : new String[]{query, new String(form, StandardCharsets.UTF_8)}) {
            if (pairs == null || pairs.isEmpty()) {
                continue;
            }
            for (String pair : pairs.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
