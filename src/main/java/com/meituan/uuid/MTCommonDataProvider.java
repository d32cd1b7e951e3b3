/*
 * Serves a stored UUID to other apps through a content provider whose authority is the host
 * package name plus ".UUIDprovider". onCreate registers its paths on the shared static matcher,
 * and buildUri builds matching URIs for any package. query answers reads with a one-column "uuid"
 * cursor, and update writes to the self or all-package store. The delegate path tries its sources
 * in a fixed order and saves the first hit through UuidSaver before returning it. Those sources
 * are the delegate store, stored values of other packages, their providers, this app's self store,
 * then UuidStore.requestUuid.
 */
package com.meituan.uuid;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import java.util.Iterator;
import java.util.List;

/**
 * 用于暴露UUid
 */
public class MTCommonDataProvider extends ContentProvider {
    /**
     * Appended to the host package name to form the authority, so each app that hosts this
     * provider answers on its own authority, e.g. com.example.app.UUIDprovider.
     */
    private static final String authority = ".UUIDprovider";
    /**
     * Static and empty until onCreate fills it for this package; before that every match returns
     * NO_MATCH (-1).
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private static final int UUID_INDEX = 0;
    private static final int UUID_QUERY = 1;
    private static final int UUID_SAVE = 2;
    private static final int UUID_SAVE_SELF = 3;
    private static final int UUID_SAVE_ALL = 4;
    private static final int UUID_REGISTER = 5;
    private static final int UUID_NEW = 6;
    private static final int UUID_DELEGATE = 10;

    public static final Uri buildUri(String appPackageName, int usage) {
        String path;
        switch(usage) {
            case UUID_INDEX:
                path = "/uuid";
                break;
            case UUID_QUERY:
                path = "/query";
                break;
            case UUID_SAVE:
                path = "/save";
                break;
            case UUID_SAVE_SELF:
                path = "/saveself";
                break;
            case UUID_SAVE_ALL:
                path = "/saveall";
                break;
            case UUID_NEW:
                path = "/uuid_new";
                break;
            case UUID_DELEGATE:
                path = "/delegate";
                break;
            // Any other usage, UUID_REGISTER included, maps to /query.
            default: path = "/query";
        }

        return Uri.parse("content://" + appPackageName + MTCommonDataProvider.authority + path);
    }

    @Override
    public boolean onCreate() {

        String packageName = getContext().getPackageName();
        try {
            uriMatcher.addURI(packageName + authority, "uuid_new", UUID_NEW);
            uriMatcher.addURI(packageName + authority, "uuid", UUID_INDEX);
            uriMatcher.addURI(packageName + authority, "query", UUID_QUERY);
            uriMatcher.addURI(packageName + authority, "save", UUID_SAVE);
            uriMatcher.addURI(packageName + authority, "saveself", UUID_SAVE_SELF);
            uriMatcher.addURI(packageName + authority, "saveall", UUID_SAVE_ALL);
            uriMatcher.addURI(packageName + authority, "register", UUID_REGISTER);
            uriMatcher.addURI(packageName + authority, "delegate", UUID_DELEGATE);
        } catch (Exception e) {
            // Returning false reports that the provider failed to start.
            return false;
        }

        return true;
    }

    /**
     * Returns a one-row cursor from buildCursor, or null when the path is unmatched, has no read
     * handler, or yields no UUID. Synchronized, so concurrent queries run the delegate chain one
     * at a time.
     */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Context context = UuidUtils.toApplicationContext(this.getContext());

        int uriMatch;
        try {
            uriMatch = uriMatcher.match(uri);
        } catch (Exception e) {
            // A matcher failure is treated like an unknown path.
            return null;
        }

        switch(uriMatch) {
            // uuid, query and uuid_new fall through to one branch that only returns the value
            // UuidStore.readUuid already holds and never creates one.
            case UUID_INDEX:

            case UUID_QUERY:

            case UUID_NEW:
                String cachedUuid = UuidStore.readUuid(context);
                if (!TextUtils.isEmpty(cachedUuid)) {
                    return buildCursor(cachedUuid);
                }
                break;
            // register always calls UuidStore.requestUuid and keeps any non-empty result through
            // UuidSaver before returning it.
            case UUID_REGISTER:
                Pair<String, Long> pair = UuidStore.requestUuid(context, null, null);
                if (pair != null && !TextUtils.isEmpty(pair.first)) {
                    UuidSaver.getInstance().saveBasic(context, pair.first);
                    return buildCursor(pair.first);
                }
                break;
            // Each step below stops at the first value isValidUuid accepts, saves it with
            // saveBasic and returns it, so a later step runs only after every earlier one failed.
            case UUID_DELEGATE:
                String cachedUuid1 = UuidStore.readDelegateUuid(context);
                if (UuidStore.isValidUuid(cachedUuid1)) {
                    UuidSaver.getInstance().saveBasic(context, cachedUuid1);
                    return buildCursor(cachedUuid1);
                }
                // Next comes the per-package store for this app's own package name.
                String cachedUuidOther = UuidStore.readUuidOfPackage(this.getContext().getPackageName());
                if (UuidStore.isValidUuid(cachedUuidOther)) {
                    UuidSaver.getInstance().saveBasic(context, cachedUuidOther);
                    return buildCursor(cachedUuidOther);
                }

                // Candidates come from the scanner's config; this app's entry is removed so the
                // passes below skip it.
                List<String> packageList = PackageScanner.getPackageList(context, PackageScanner.getConfig(this.getContext()));
                String ownPackageName = context.getPackageName();
                packageList.remove(ownPackageName);
                // If no other package was found, the built-in default list is used instead, again
                // minus this app.
                if (packageList.size() == 0) {
                    packageList.addAll(PackageScanner.defaultPackages);
                    packageList.remove(ownPackageName);
                }

                // The first pass reads each candidate's locally stored value; only if every read
                // misses does the second pass query each package through
                // UuidStore.queryUuidOfPackage.
                Iterator packageIterator = packageList.iterator();

                String otherCache;
                while(packageIterator.hasNext()) {
                    String packageName = (String)packageIterator.next();
                    otherCache = UuidStore.readUuidOfPackage(packageName);
                    if (UuidStore.isValidUuid(otherCache)) {
                        UuidSaver.getInstance().saveBasic(context, otherCache);
                        return buildCursor(otherCache);
                    }
                }

                packageIterator = packageList.iterator();

                while(packageIterator.hasNext()) {
                    String packageName = (String)packageIterator.next();
                    otherCache = UuidStore.queryUuidOfPackage(context, packageName);
                    if (UuidStore.isValidUuid(otherCache)) {
                        UuidSaver.getInstance().saveBasic(context, otherCache);
                        return buildCursor(otherCache);
                    }
                }

                // Then this app's self store, read through readSelfUuid.
                String cachedUuidInSelf = UuidStore.readSelfUuid(context);
                if (UuidStore.isValidUuid(cachedUuidInSelf)) {
                    UuidSaver.getInstance().saveBasic(context, cachedUuidInSelf);
                    return buildCursor(cachedUuidInSelf);
                }

                // Then a fresh request, accepted only if valid.
                Pair<String, Long> pair1 = UuidStore.requestUuid(context, null, null);
                if (pair1 != null && UuidStore.isValidUuid(pair1.first)) {
                    UuidSaver.getInstance().saveBasic(context, pair1.first);
                    return buildCursor(pair1.first);
                }

                // If the first request gave nothing valid, a second request is made and any
                // non-empty result is accepted, even one isValidUuid would reject.
                Pair<String, Long> pair2 = UuidStore.requestUuid(context, null, null);
                if (pair2 != null && !TextUtils.isEmpty(pair2.first)) {
                    UuidSaver.getInstance().saveBasic(context, pair2.first);
                    return buildCursor(pair2.first);
                }
        }

        // Reached for unmatched URIs, for paths with no read handler such as save, and for
        // branches that found no value.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Inserts are ignored; writes go through update instead.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * For saveself and saveall, stores the "uuid" value when isValidUuid accepts it and
     * UuidStore.isTrustedCaller returns true for this provider. Returns 1 when saved and 0
     * otherwise. contentValues must be non-null on these two paths because getAsString is called
     * on it.
     */
    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        Context context = UuidUtils.toApplicationContext(this.getContext());

        switch(uriMatcher.match(uri)) {
            case UUID_SAVE_SELF:
                String requestedUuid = contentValues.getAsString("uuid");
                if (UuidStore.isValidUuid(requestedUuid) && UuidStore.isTrustedCaller(this)) {
                    UuidStore.saveSelfUuid(context, requestedUuid);
                    return 1;
                }
                break;
            case UUID_SAVE_ALL:
                String uuid = contentValues.getAsString("uuid");
                if (UuidStore.isValidUuid(uuid) && UuidStore.isTrustedCaller(this)) {
                    UuidStore.saveAllUuid(context, uuid);
                    return 1;
                }
                break;
        }

        return 0;
    }

    /**
     * Builds the one-row, one-column cursor that every successful query returns; clients read the
     * value from the column named "uuid".
     */
    static Cursor buildCursor(String uuid) {
        String[] cursorTitle = new String[]{"uuid"};
        MatrixCursor matrixCursor = new MatrixCursor(cursorTitle);
        matrixCursor.addRow(new Object[]{uuid});
        return matrixCursor;
    }
}
