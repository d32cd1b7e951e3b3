// Part of the backend stand-in (see BackendServer): the endpoints of settings, profile, feedback, help, notification switches and the app update check.
package backend;

import java.io.ByteArrayInputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Logout, account cancellation, user info, file upload, feedback, help list and read count, notification switches, app status. */
final class SettingsHandlers {
    private static final String APP = "dxs-api/app/";
    private static final String CES = "ces-web/user/api/app/v1_3/";

    private SettingsHandlers() {
    }

    static void register(final BackendServer server) {
        server.register(APP + "v2_12/logout", c -> {
            BackendState.User user = c.state.userOfToken(c.token());
            if (user != null) {
                c.state.endSessionsOf(user);
            }
            return Reply.ok(null);
        });
        server.register(APP + "v1/user/logoff", c -> {
            c.state.removeUser(c.user());
            return Reply.ok(null);
        });
        server.register(APP + "v1_4/modifyUserInfo", c -> {
            BackendState.User user = c.user();
            String nickname = c.optParam("nickname");
            String picture = c.optParam("picture");
            if (nickname == null && picture == null) {
                throw new ApiError(1101, "没有要修改的信息");
            }
            if (nickname != null) {
                if (nickname.trim().length() < 2 || nickname.trim().length() > 10) {
                    throw new ApiError(1102, "昵称长度需为2-10个字符");
                }
                user.nickname = nickname.trim();
            }
            if (picture != null) {
                user.picture = picture;
            }
            return Reply.ok(null);
        });
        server.register("dxs-api/api/fileUpload", c -> {
            String userId = c.user().id;
            byte[] file = c.part("upfile");
            int n = c.state.settings.addUpload(userId);
            String path = "files/upload-" + n + ".jpg";
            // 上传的文件从这个地址取回 (头像等)
            String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(file));
            server.register(path, get -> Reply.file(file, type == null ? "application/octet-stream" : type));
            return Reply.ok(host(c) + path);
        });
        server.register(CES + "feedBack/save", c -> {
            SettingsState.Feedback f = new SettingsState.Feedback();
            f.userId = c.user().id;
            f.content = c.param("content");
            f.img = c.optParam("img");
            c.state.settings.addFeedback(f);
            return Reply.ok(null, "提交成功");
        });
        server.register(CES + "appHelp/list", c -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (SettingsState.HelpGroup g : c.state.settings.helpGroups()) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (SettingsState.HelpItem item : g.appHelpList) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", item.id);
                    m.put("title", item.title);
                    m.put("url", host(c) + item.url);
                    items.add(m);
                }
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("id", g.id);
                group.put("name", g.name);
                group.put("appHelpList", items);
                groups.add(group);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", groups);
            return Reply.ok(data);
        });
        server.register(CES + "appHelp/updateAmount", c -> {
            long id;
            try {
                id = Long.parseLong(c.param("id"));
            } catch (NumberFormatException e) {
                throw new ApiError(1201, "问题不存在");
            }
            if (!c.state.settings.countRead(id)) {
                throw new ApiError(1201, "问题不存在");
            }
            return Reply.ok(null);
        });
        server.register(APP + "v2_10/switch/list", c -> {
            c.user();
            return Reply.ok(c.state.settings.switches());
        });
        server.register(APP + "v2_10/switch/change", c -> {
            c.user();
            SettingsState.Switch s;
            int status;
            try {
                s = c.state.settings.switchOf(Integer.parseInt(c.param("type")));
                status = Integer.parseInt(c.param("status"));
            } catch (NumberFormatException e) {
                throw new ApiError(1301, "参数错误");
            }
            if (s == null || (status != 0 && status != 1)) {
                throw new ApiError(1301, "参数错误");
            }
            if (!s.enable) {
                throw new ApiError(1302, "该通知不可修改");
            }
            s.status = status;
            return Reply.ok(null);
        });
        // 升级检查: 应用发来自己的版本号, 有更新的版本时 isUpdated 为 true
        server.register("appupdate/legacy/appstatus", c -> {
            int version;
            try {
                version = Integer.parseInt(c.param("version"));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "version");
            }
            SettingsState.Version v = c.state.settings.latestVersion();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("currentVersion", v.currentVersion);
            info.put("versionname", v.versionname);
            info.put("md5", v.md5);
            info.put("forceupdate", v.forceupdate);
            info.put("appHttpsUrl", v.appHttpsUrl);
            info.put("changeLog", v.changeLog);
            info.put("appurl", v.appurl);
            info.put("isUpdated", v.currentVersion > version);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("versioninfo", info);
            return Reply.bare(body);
        });
    }

    /** https://host:port/ of this server as the app called it. */
    static String host(Call c) {
        String host = c.headers.getFirst("Host");
        return "https://" + (host == null ? "localhost" : host) + "/";
    }
}
