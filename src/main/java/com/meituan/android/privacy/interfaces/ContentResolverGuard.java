/*
 * Wraps ContentResolver queries, inserts, updates, deletes, provider calls, file and stream opens,
 * change notification and observer registration. A single type-level tag lists six storage,
 * contacts and calendar keys under partOf rather than allOf. Several names differ from the
 * platform's, such as queryWithBundle, insertContent and openOutputStreamMode, while query, call
 * and the typed asset opens remain overloaded. The six query, insert, update and delete methods
 * carry @SuppressLint("MissingPermission"), which silences the lint warning about a missing
 * platform permission on those calls.
 */
package com.meituan.android.privacy.interfaces;

import android.annotation.SuppressLint;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

@PrivacyPermission(partOf = {
        "Storage.write",
        "Storage.read",
        "Contacts.write",
        "Contacts.read",
        "Calendar.write",
        "Calendar.read"
})
public interface ContentResolverGuard {

    // Plain five-argument query; the next overload adds only a nullable CancellationSignal.
    @SuppressLint("MissingPermission")
    @Nullable
    Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                 @Nullable String[] selectionArgs, @Nullable String sortOrder);

    @SuppressLint("MissingPermission")
    @Nullable
    Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                 @Nullable String[] selectionArgs, @Nullable String sortOrder, @Nullable CancellationSignal cancellationSignal);


    // Bundle form of query: there is no separate selection, selection arguments or sort order
    // parameter, only the nullable extras.
    @SuppressLint("MissingPermission")
    @Nullable
    Cursor queryWithBundle(@NonNull Uri uri, @Nullable String[] projection, @Nullable Bundle extras, @Nullable CancellationSignal cancellationSignal);

    @SuppressLint("MissingPermission")
    @Nullable
    Uri insertContent(@NonNull Uri uri, @Nullable ContentValues values);

    // In the platform API the returned int is the number of rows affected, here and for
    // deleteContent.
    @SuppressLint("MissingPermission")
    int updateContent(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String where,
                      @Nullable String[] selectionArgs);

    @SuppressLint("MissingPermission")
    int deleteContent(@NonNull Uri uri, @Nullable String where, @Nullable String[] selectionArgs);

    // getType, getStreamTypes, the call overloads and every method below carry no SuppressLint
    // marker.
    @Nullable
    String getType(@NonNull Uri uri);

    // The two call overloads differ only in the first argument: a Uri here, a bare authority
    // String in the next.
    @Nullable
    Bundle call(@NonNull Uri uri, @NonNull String method, @Nullable String arg, @Nullable Bundle extras);

    @Nullable
    Bundle call(@NonNull String authority, @NonNull String method, @Nullable String arg, @Nullable Bundle extras);

    // Takes a nullable CancellationSignal; openFileDescriptorMode further down takes the same Uri
    // and mode without one.
    @Nullable
    ParcelFileDescriptor openFileDescriptor(@NonNull Uri uri, @NonNull String mode, @Nullable CancellationSignal cancellationSignal)
            throws FileNotFoundException;

    @Nullable
    OutputStream openOutputStream(@NonNull Uri uri) throws FileNotFoundException;

    // Both notify methods take int flags; only notifyChange also takes a nullable observer.
    void notifyUriChangeFlags(@NonNull Uri uri, int flags);

    // The observer is nullable here and in the descendants variant. The recursive
    // variant takes recursive before the observer and requires the observer to be non-null.
    void registerContentObserver(@NonNull Uri uri, @Nullable ContentObserver observer);

    void notifyChange(@NonNull Uri uri, @Nullable ContentObserver observer, int flags);

    void registerContentObserverForDescendants(@NonNull Uri uri, @Nullable ContentObserver observer, boolean notifyForDescendants);

    void registerContentObserverRecursive(@NonNull Uri uri, boolean recursive, @NonNull ContentObserver observer);

    // In the platform API this yields the MIME types matching the filter, or null when there are
    // none.
    @Nullable
    String[] getStreamTypes(@NonNull Uri url, @NonNull String mimeTypeFilter);

    // Unregistration takes only the observer, which must be non-null.
    void unregisterContentObserver(@NonNull ContentObserver observer);

    // Two provider-client acquirers, by Uri here and by authority String next; both may return
    // null.
    @Nullable
    ContentProviderClient acquireUnstableProviderClient(@NonNull Uri uri);

    @Nullable
    ContentProviderClient acquireProviderClientByAuthority(@NonNull String name);

    // These two typed opens take opts and differ only by the CancellationSignal; opts may be
    // null in both.
    @Nullable
    AssetFileDescriptor openTypedAssetFile(@NonNull Uri uri, @NonNull String mimeTypeFilter, @Nullable Bundle opts) throws FileNotFoundException;

    @Nullable
    AssetFileDescriptor openTypedAssetFileWithSignal(@NonNull Uri uri, @NonNull String mimeTypeFilter, @Nullable Bundle opts, @Nullable CancellationSignal cancellationSignal) throws FileNotFoundException;

    // Signal form without opts; counting the two-argument form below, four typed-open variants
    // exist.
    @Nullable
    AssetFileDescriptor openTypedAssetFileWithSignal(@NonNull Uri url, @NonNull String mimeTypeFilter, @Nullable CancellationSignal signal)
            throws FileNotFoundException;

    @Nullable
    AssetFileDescriptor openTypedAssetFile(@NonNull Uri url, @NonNull String mimeTypeFilter) throws FileNotFoundException;

    // Like every open method in this interface, it declares FileNotFoundException and may return
    // null.
    @Nullable
    InputStream openInputStream(@NonNull Uri uri) throws FileNotFoundException;

    // Mode-string form of openOutputStream; openFileDescriptorMode likewise takes a mode and no
    // CancellationSignal.
    @Nullable
    OutputStream openOutputStreamMode(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException;

    @Nullable
    ParcelFileDescriptor openFileDescriptorMode(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException;

}
