// Part of the backend stand-in (see BackendServer): the message center's list and the time of the latest message.
package backend;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Message list (v2_10: a page of size messages before startTime for sort 1 / after it for sort 0,
 * newest first), the latest message's start time (v1_1, with the user's nickname), the push token report and
 * the server's clock (v2_7 getCurrentTime).
 * Data: key appMessages of data.json; a message's startTime is the server's start minus its ageMinutes.
 */
public final class MessageHandlers {
    private static final String CES = "ces-web/user/api/app/";

    private static final Map<BackendServer, State> STATES = new WeakHashMap<>();

    private MessageHandlers() {
    }

    public static class AppMessage {
        public int id;
        /** Receiver's user id; "*" for every user. */
        public String userId;
        public String title;
        public String subtitle;
        public String messageTag;
        public long ageMinutes;
        public long startTime;
        public String url;
        public String templet;
        public int status;
    }

    public static class State {
        public List<AppMessage> appMessages = new ArrayList<>();
        /** Push token and device id last reported by each user. */
        public Map<String, String> pushTokens = new LinkedHashMap<>();
        public Map<String, String> pushDevices = new LinkedHashMap<>();

        /** A new message for the user ("*": everyone), sent now; its id is the next free one. */
        public synchronized AppMessage add(String userId, String title, String subtitle, String url) {
            AppMessage m = new AppMessage();
            int max = 0;
            for (AppMessage o : appMessages) {
                max = Math.max(max, o.id);
            }
            m.id = max + 1;
            m.userId = userId;
            m.title = title;
            m.subtitle = subtitle;
            m.url = url;
            m.templet = "0";
            m.startTime = Math.max(System.currentTimeMillis(), latest("*".equals(userId) ? null : userId) + 1);
            appMessages.add(m);
            return m;
        }

        /** The newest messages of the user first. */
        synchronized List<AppMessage> of(String userId) {
            List<AppMessage> mine = new ArrayList<>();
            for (AppMessage m : appMessages) {
                if ("*".equals(m.userId) || m.userId.equals(userId)) {
                    mine.add(m);
                }
            }
            mine.sort((a, b) -> a.startTime != b.startTime ? Long.compare(b.startTime, a.startTime) : Integer.compare(b.id, a.id));
            return mine;
        }

        synchronized long latest(String userId) {
            long t = 0;
            for (AppMessage m : appMessages) {
                if (userId == null || "*".equals(m.userId) || m.userId.equals(userId)) {
                    t = Math.max(t, m.startTime);
                }
            }
            return t;
        }
    }

    /** This server's message state (for the start command and tests). */
    public static synchronized State state(BackendServer server) {
        return STATES.get(server);
    }

    static State load() throws Exception {
        try (InputStream in = MessageHandlers.class.getResourceAsStream("/backend/data.json")) {
            State s = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), State.class);
            long now = System.currentTimeMillis();
            for (AppMessage m : s.appMessages) {
                m.startTime = now - m.ageMinutes * 60_000L;
            }
            return s;
        }
    }

    static void register(final BackendServer server) throws Exception {
        final State st = load();
        synchronized (MessageHandlers.class) {
            STATES.put(server, st);
        }

        // 消息列表: sort 1 取 startTime 之前(更早)的, sort 0 取之后(更新)的; startTime 为 0 时从最新的取; 都按时间倒序
        server.register(CES + "v2_10/appMessage/list", c -> {
            BackendState.User user = c.user();
            long startTime = longParam(c, "startTime");
            int size = (int) longParam(c, "size");
            int sort = (int) longParam(c, "sort");
            if (size <= 0) {
                throw new ApiError(100, "分页参数错误");
            }
            List<AppMessage> mine = st.of(user.id);
            List<Map<String, Object>> list = new ArrayList<>();
            if (sort == 0 && startTime > 0) {
                // 比 startTime 新的里面离它最近的 size 条
                List<AppMessage> newer = new ArrayList<>();
                for (AppMessage m : mine) {
                    if (m.startTime > startTime) {
                        newer.add(m);
                    }
                }
                mine = newer.subList(Math.max(0, newer.size() - size), newer.size());
            }
            for (AppMessage m : mine) {
                if (list.size() >= size) {
                    break;
                }
                if (startTime > 0 && sort != 0 && m.startTime >= startTime) {
                    continue;
                }
                list.add(json(m));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            data.put("total", String.valueOf(st.of(user.id).size()));
            return Reply.ok(data);
        });

        // 上报推送 token (推送通道发消息时用)
        server.register("dxs-api/app/v2_12/push/setToken", c -> {
            BackendState.User user = c.user();
            String token = c.param("pushToken");
            synchronized (st) {
                st.pushTokens.put(user.id, token);
                st.pushDevices.put(user.id, c.optParam("deviceId"));
            }
            return Reply.ok(null);
        });

        // 服务器时间 (收款语音播报按它丢掉过期的消息)
        server.register("dxs-api/app/v2_7/getCurrentTime", c -> Reply.ok(System.currentTimeMillis()));

        // 最后一条消息的时间(首页消息图标的未读提示)
        server.register(CES + "v1_1/appMessage/getLastStartTime", c -> {
            BackendState.User user = c.user();
            long latest = st.latest(user.id);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("start_time", latest > 0 ? String.valueOf(latest) : "");
            data.put("nickName", user.nickname);
            return Reply.ok(data);
        });
    }

    private static Map<String, Object> json(AppMessage m) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", m.id);
        o.put("title", m.title);
        o.put("subtitle", m.subtitle);
        o.put("messageTag", m.messageTag);
        o.put("startTime", String.valueOf(m.startTime));
        o.put("url", m.url);
        o.put("templet", m.templet);
        o.put("status", m.status);
        return o;
    }

    private static long longParam(Call c, String name) throws ApiError {
        try {
            return Long.parseLong(c.param(name).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(100, "参数 " + name + " 格式错误");
        }
    }
}
