/*
 * Gson model of the update server's reply: an outer object holding a versioninfo object. That
 * object carries the server's version number, version name, two download URLs, a checksum, a
 * change log and two flags. UpdateChecker reads it through getVersionInfo and stores the version,
 * name and HTTPS URL. Both classes implement Serializable, so instances can be written with Java
 * serialization.
 */
package cn.quavedex.dxs.update.checker;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateInfo implements Serializable {

    /**
     * Null when the reply has no "versioninfo" key; UpdateChecker then clears the stored server
     * version.
     */
    @SerializedName("versioninfo")
    private VersionInfo versionInfo;

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    /**
     * Several JSON keys differ in case or wording from the field names, so the SerializedName
     * values, not the field names, must match what the server sends.
     */
    public class VersionInfo implements Serializable {
        @SerializedName("currentVersion")
        private int currentVersion;
        @SerializedName("versionname")
        private String versionName;
        @SerializedName("md5")
        private String md5;
        /**
         * Kept as the raw int from the reply; isForced turns it into a flag.
         */
        @SerializedName("forceupdate")
        private int forced;
        @SerializedName("appHttpsUrl")
        private String appHttpsUrl;
        @SerializedName("changeLog")
        private String changeLog;
        /**
         * Separate from appHttpsUrl; UpdateChecker saves only the HTTPS one.
         */
        @SerializedName("appurl")
        private String apkUrl;
        @SerializedName("isUpdated")
        private boolean updated;

        public String getApkUrl() {
            return apkUrl;
        }

        public String getAppHttpsUrl() {
            return appHttpsUrl;
        }

        public String getChangeLog() {
            return changeLog;
        }

        public int getCurrentVersion() {
            return currentVersion;
        }

        public String getMd5() {
            return md5;
        }

        public String getVersionName() {
            return versionName;
        }

        /**
         * Any positive value counts as forced: 1 gives true, while 0 or a missing key (int default
         * 0) gives false.
         */
        public boolean isForced() {
            return forced > 0;
        }

        public boolean isUpdated() {
            return updated;
        }

        public void setApkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
        }

        public void setAppHttpsUrl(String appHttpsUrl) {
            this.appHttpsUrl = appHttpsUrl;
        }

        public void setChangeLog(String changeLog) {
            this.changeLog = changeLog;
        }

        public void setCurrentVersion(int currentVersion) {
            this.currentVersion = currentVersion;
        }

        public void setForced(int forced) {
            this.forced = forced;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setUpdated(boolean updated) {
            this.updated = updated;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }
}
