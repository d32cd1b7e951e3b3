/*
 * Declares the network operations the library calls through one interface. Most methods take an
 * already-encoded byte[] body and return the server reply as a String, while uploadOfflineLog
 * returns nothing and the get… download methods return an InputStream, given a URL plus a target
 * path or file name. Failures surface as IOException, except sendRequestWithNoIP, which may throw
 * any Exception.
 */
package com.meituan.mars.android.libmain.provider;

import android.content.SharedPreferences;
import android.location.Location;

import java.io.IOException;
import java.io.InputStream;

public interface NetworkRequester {

    String sendGearsWithPlain(byte[] requestData, String url, String cacheFileName) throws IOException;

    String sendGearsWithGzipped(byte[] requestData, String url, String cacheFileName) throws IOException;

    String uploadNaviInfo(byte[] requestData, SharedPreferences prefs) throws IOException;

    String reportCollectorRecord(byte[] requestData) throws IOException;

    String sendAlogRecord(byte[] requestData) throws IOException;

    String reportException(byte[] requestData) throws IOException;

    void uploadOfflineLog(byte[] requestData) throws IOException;

    InputStream getMegrezJarFile(String md5, String url, String filepath) throws IOException;

    InputStream getOfflineData(String updatetime, int gpsMode, String url, String filepath, SharedPreferences prefs) throws IOException;

    InputStream getOfflineUserData(String cityId, int version, String url, String fileName, SharedPreferences prefs) throws IOException;

    String getConfigKeyValues(String updateTime, String unionid, String appkey, String version, String osversion, String channel, String updateUrl) throws IOException;

    String doGeoAddressRequest(Location location, int method) throws IOException;

    String sendRequestWithNoIP(String url, boolean useHttps, int dnsCacheSeconds) throws Exception;
}
