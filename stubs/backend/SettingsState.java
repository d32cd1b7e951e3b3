// Part of the backend stand-in (see BackendServer): settings-screen data (app version, help FAQ, notification switches, feedback, uploads), loaded from backend/settings.json.
package backend;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** What the settings, profile, feedback and help screens read and change on the server. */
public final class SettingsState {

    public static class Version {
        public int currentVersion;
        public String versionname;
        public int forceupdate;
        public String changeLog;
        public String appurl;
        public String appHttpsUrl;
        public String md5;
    }

    public static class HelpItem {
        public long id;
        public String title;
        public String url;
        public int readCount;
    }

    public static class HelpGroup {
        public long id;
        public String name;
        public List<HelpItem> appHelpList = new ArrayList<>();
    }

    public static class Switch {
        public int type;
        public int status;
        public String title;
        public String content;
        public boolean enable;
    }

    public static class Feedback {
        public String userId;
        public String content;
        public String img;
    }

    static class Data {
        Version latestVersion;
        List<HelpGroup> helpGroups = new ArrayList<>();
        List<Switch> notificationSwitches = new ArrayList<>();
    }

    private final Data data;
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final List<String> uploads = new ArrayList<>();

    private SettingsState(Data data) {
        this.data = data;
    }

    static SettingsState load() {
        try (InputStream in = SettingsState.class.getResourceAsStream("/backend/settings.json")) {
            if (in == null) {
                throw new IllegalStateException("backend/settings.json is not on the class path");
            }
            return new SettingsState(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The version the update check offers. */
    public synchronized Version latestVersion() {
        return data.latestVersion;
    }

    /** Publishes a new app version (version code and name). */
    public synchronized void publishVersion(int versionCode, String versionName, String changeLog) {
        data.latestVersion.currentVersion = versionCode;
        data.latestVersion.versionname = versionName;
        data.latestVersion.changeLog = changeLog;
    }

    public synchronized List<HelpGroup> helpGroups() {
        return data.helpGroups;
    }

    /** Counts one read of a help question; false when there is no such question. */
    public synchronized boolean countRead(long id) {
        for (HelpGroup g : data.helpGroups) {
            for (HelpItem item : g.appHelpList) {
                if (item.id == id) {
                    item.readCount++;
                    return true;
                }
            }
        }
        return false;
    }

    public synchronized int readCount(long id) {
        for (HelpGroup g : data.helpGroups) {
            for (HelpItem item : g.appHelpList) {
                if (item.id == id) {
                    return item.readCount;
                }
            }
        }
        return -1;
    }

    public synchronized List<Switch> switches() {
        return data.notificationSwitches;
    }

    public synchronized Switch switchOf(int type) {
        for (Switch s : data.notificationSwitches) {
            if (s.type == type) {
                return s;
            }
        }
        return null;
    }

    public synchronized void addFeedback(Feedback f) {
        feedbacks.add(f);
    }

    public synchronized List<Feedback> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** Counts an upload by this user and gives it a number. */
    public synchronized int addUpload(String userId) {
        uploads.add(userId);
        return uploads.size();
    }
}
