/*
 * Opens a downloaded bundle zip, reads its "bundle.json" entry as a JSON array of resource
 * descriptions, and pairs every other entry with that array by reading the entry name as an array
 * index. Each parsed description gets the given scope and group and a fallback timestamp, then
 * becomes a ServiceConfig. The listener's shouldKeep decides whether onEntry gets an open stream
 * to that entry. onFinish receives the configs of all parsed entries, kept or dropped. The zip is
 * closed only after onFinish returns, which also closes any entry streams opened from it, so entry
 * data must be consumed before then.
 */
package com.dianping.titans.service;

import android.util.Log;

import com.sankuai.meituan.android.knb.KnbFacade;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;

final class OffBundleZipParser {
    private static final String logTag = "knb_obpr";

    /**
     * For each parsed entry, shouldKeep is called and onEntry follows only when it returns true;
     * onFinish is called once at the end and is never reached if parsing throws.
     */
    interface OffBundleListener {
        boolean shouldKeep(NetResult.OffBundleResInfo info);

        void onEntry(NetResult.OffBundleResInfo info, InputStream stream);

        void onFinish(List<ServiceConfig> configs);
    }

    /**
     * Reads bundle.json from the zip and reports the resource info of every other entry to the listener.
     */
    static void unpackBundles(final String scope, final String group, final File handledPkg, final OffBundleListener listener) throws Exception {
        ZipFile zip = null;
        InputStream infoStream = null;
        try {
            // One time is taken before parsing and shared by every entry that has no stamp of its
            // own.
            long stamp = System.currentTimeMillis();
            zip = new ZipFile(handledPkg);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            if(entries == null) {
                throw new RuntimeException("no entry");
            }
            List<ZipEntry> tempEntries = new ArrayList<>();
            ZipEntry temp = null;
            while(entries.hasMoreElements()) {
                temp = entries.nextElement();
                if("bundle.json".equals(temp.getName())) {
                    infoStream = zip.getInputStream(temp);
                } else {
                    tempEntries.add(temp);
                }

            }
            if(infoStream == null) {
                throw new RuntimeException("no info");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream(OffBundleStorage.bufferSize);
            // copyStream closes infoStream and out; closing a ByteArrayOutputStream has no effect,
            // so toByteArray still works.
            OffBundleStorage.copyStream(infoStream, out);
            byte[] bytes = out.toByteArray();
            // The JSON bytes are decoded with the platform default charset.
            JSONArray offPkgInfos = new JSONArray(new String(bytes));
            if(KnbFacade.isDebuggable()) {
                Log.e(logTag, "info: " + offPkgInfos);
            }
            List<ServiceConfig> configs = new ArrayList<>(offPkgInfos.length());
            for(ZipEntry entry : tempEntries) {
                String id = entry.getName();
                // A name that is not a decimal number, such as a folder entry, makes parseInt
                // throw and ends the whole unpack before onFinish; entry "3" reads element 3 of
                // the array.
                String tempInfo = offPkgInfos.optString(Integer.parseInt(id));
                NetResult.OffBundleResInfo resInfo = CommonUtils2.fromJson(tempInfo, NetResult.OffBundleResInfo.class);
                if(resInfo == null) {
                    continue;
                }
                // A stamp of 0 is treated as unset.
                if(resInfo.stamp == 0) {
                    resInfo.stamp = stamp;
                }
                resInfo.scope = scope;
                resInfo.group = group;
                ServiceConfig config = resInfo.asServiceConfig();
                // The config is added before shouldKeep, so dropped entries still appear in the
                // list passed to onFinish.
                configs.add(config);
                if(listener.shouldKeep(resInfo)) {
                    listener.onEntry(resInfo, zip.getInputStream(entry));
                } else {
                    if(KnbFacade.isDebuggable()) {
                        Log.e(logTag, "dropped: " + id);
                    }
                }
            }
            listener.onFinish(configs);
        } finally {
            // Errors from close are swallowed so they cannot replace an exception thrown by the
            // body.
            if(zip != null) {
                try {
                    zip.close();
                } catch(Throwable ignore) {
                }
            }
        }
    }
}
