/*
 * Forwards content provider operations to the ContentResolver of the given context: queries,
 * inserts, updates, deletes, stream and descriptor opens, provider calls and observer management.
 * The resolver is fetched once, and when the context is null it stays null, so every method
 * returns null or zero, or does nothing. Guard method names differ from the framework ones in
 * places, and several map onto one framework method with different fixed arguments. The
 * constructor's requester argument is not stored.
 */
package com.meituan.android.privacy.interfaces.def;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.meituan.android.privacy.interfaces.ContentResolverGuard;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @see com.meituan.android.privacy.interfaces.ContentResolverGuard
 */
public class ContentResolverDefault implements ContentResolverGuard {

    /**
     * Null only when the constructor received a null context; every null check below exists for
     * that case.
     */
    private ContentResolver contentResolver;

    public ContentResolverDefault(Context context, String requester) {
        // Unlike the clipboard and Bluetooth defaults there is no try/catch, so an exception from
        // getContentResolver reaches the constructor's caller.
        if (context == null) return;
        contentResolver = context.getContentResolver();
    }

    @Nullable
    @Override
    public String[] getStreamTypes(@NonNull Uri url, @NonNull String mimeTypeFilter) {
        return contentResolver == null ? null : contentResolver.getStreamTypes(url, mimeTypeFilter);
    }

    @Nullable
    @Override
    public AssetFileDescriptor openTypedAssetFile(@NonNull Uri url, @NonNull String mimeTypeFilter) throws FileNotFoundException {
        // Passes null opts, giving the two-argument form of openTypedAssetFile with no provider
        // options.
        return contentResolver == null ? null : contentResolver.openTypedAssetFileDescriptor(url, mimeTypeFilter, null);
    }

    @Nullable
    @Override
    public InputStream openInputStream(@NonNull Uri uri) throws FileNotFoundException {
        // Without a resolver this returns null rather than throwing FileNotFoundException, so
        // callers must handle both outcomes.
        return contentResolver == null ? null : contentResolver.openInputStream(uri);
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri url) {
        return contentResolver == null ? null : contentResolver.getType(url);
    }

    @Override
    public void unregisterContentObserver(@NonNull ContentObserver observer) {
        if (contentResolver != null) contentResolver.unregisterContentObserver(observer);
    }


    @Nullable
    @Override
    public Cursor query(@NonNull Uri url, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // The five-argument query cannot be cancelled; the overload below accepts a
        // CancellationSignal.
        return contentResolver == null ? null : contentResolver.query(url, projection, selection, selectionArgs, sortOrder);
    }

    @Nullable
    @Override
    public AssetFileDescriptor openTypedAssetFileWithSignal(@NonNull Uri uri, @NonNull String mimeTypeFilter, @Nullable CancellationSignal signal) throws FileNotFoundException {
        return contentResolver == null ? null : contentResolver.openTypedAssetFileDescriptor(uri, mimeTypeFilter, null, signal);
    }

    @Nullable
    @Override
    public OutputStream openOutputStreamMode(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        // mode is passed to the provider unchanged, while the one-argument openOutputStream below
        // uses the framework's default mode.
        return contentResolver == null ? null : contentResolver.openOutputStream(uri, mode);
    }

    @Nullable
    @Override
    public ParcelFileDescriptor openFileDescriptorMode(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        // The returned descriptor is owned by the caller, who must close it.
        return contentResolver == null ? null : contentResolver.openFileDescriptor(uri, mode);
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder, @Nullable CancellationSignal signal) {
        return contentResolver == null ? null : contentResolver.query(uri, projection, selection, selectionArgs, sortOrder, signal);
    }

    @Nullable
    @Override
    public ContentProviderClient acquireUnstableProviderClient(@NonNull Uri uri) {
        // The unstable client goes to the caller, who must close it; this wrapper keeps no
        // reference to it.
        return contentResolver == null ? null : contentResolver.acquireUnstableContentProviderClient(uri);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Nullable
    @Override
    public Cursor queryWithBundle(@NonNull Uri uri, @Nullable String[] projection, @Nullable Bundle queryArgs, @Nullable CancellationSignal cancellationSignal) {
        // The Bundle-based query requires Android O; there is only the annotation, with no runtime
        // level check.
        return contentResolver == null ? null : contentResolver.query(uri, projection, queryArgs, cancellationSignal);
    }

    @Nullable
    @Override
    public OutputStream openOutputStream(@NonNull Uri uri) throws FileNotFoundException {
        return contentResolver == null ? null : contentResolver.openOutputStream(uri);
    }

    @Nullable
    @Override
    public ParcelFileDescriptor openFileDescriptor(@NonNull Uri uri, @NonNull String mode, @Nullable CancellationSignal signal) throws FileNotFoundException {
        return contentResolver == null ? null : contentResolver.openFileDescriptor(uri, mode, signal);
    }

    @Nullable
    @Override
    public AssetFileDescriptor openTypedAssetFile(@NonNull Uri uri, @NonNull String mimeTypeFilter, @Nullable Bundle opts) throws FileNotFoundException {
        return contentResolver == null ? null : contentResolver.openTypedAssetFileDescriptor(uri, mimeTypeFilter, opts);
    }

    @Nullable
    @Override
    public AssetFileDescriptor openTypedAssetFileWithSignal(@NonNull Uri uri, @NonNull String mimeTypeFilter, @Nullable Bundle opts, @Nullable CancellationSignal signal) throws FileNotFoundException {
        return contentResolver == null ? null : contentResolver.openTypedAssetFileDescriptor(uri, mimeTypeFilter, opts, signal);
    }

    @Nullable
    @Override
    public Uri insertContent(@NonNull Uri url, @Nullable ContentValues values) {
        return contentResolver == null ? null : contentResolver.insert(url, values);
    }

    @Override
    public int deleteContent(@NonNull Uri url, @Nullable String where, @Nullable String[] selectionArgs) {
        // Zero with no resolver is the same value as a delete that matched no rows, so the two
        // cases look alike to callers.
        return contentResolver == null ? 0 : contentResolver.delete(url, where, selectionArgs);
    }

    @Override
    public int updateContent(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String where, @Nullable String[] selectionArgs) {
        return contentResolver == null ? 0 : contentResolver.update(uri, values, where, selectionArgs);
    }

    @Nullable
    @Override
    public Bundle call(@NonNull Uri uri, @NonNull String method, @Nullable String args, @Nullable Bundle extras) {
        return contentResolver == null ? null : contentResolver.call(uri, method, args, extras);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Nullable
    @Override
    public Bundle call(@NonNull String authority, @NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        // The authority overload of call needs Android Q and, like the other annotated methods
        // here, has no runtime level check.
        return contentResolver == null ? null : contentResolver.call(authority, method, arg, extras);
    }

    @Nullable
    @Override
    public ContentProviderClient acquireProviderClientByAuthority(@NonNull String authority) {
        // Acquires a stable client by authority; the caller must close it when done.
        return contentResolver == null ? null : contentResolver.acquireContentProviderClient(authority);
    }

    @Override
    public void registerContentObserverRecursive(@NonNull Uri uri, boolean notifyForDescendants, @NonNull ContentObserver observer) {
        // With notifyForDescendants true, changes to URIs below uri are delivered as well; with
        // false, only exact matches are.
        if (contentResolver != null) contentResolver.registerContentObserver(uri, notifyForDescendants, observer);
    }

    @Override
    public void registerContentObserver(@NonNull Uri uri, @Nullable ContentObserver observer) {
        // Fixes notifyForDescendants to false, so only changes to exactly this uri reach the
        // observer.
        if (contentResolver != null) contentResolver.registerContentObserver(uri, false, observer);
    }

    @Override
    public void registerContentObserverForDescendants(@NonNull Uri uri, @Nullable ContentObserver observer, boolean syncToNetwork) {
        // Fixes notifyForDescendants to true, so changes under uri at any depth are delivered.
        if (contentResolver != null) contentResolver.registerContentObserver(uri, true, observer);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void notifyChange(@NonNull Uri uri, @Nullable ContentObserver observer, int flags) {
        // The flag-based notifyChange needs Android N; notifyUriChangeFlags below checks the level
        // itself instead.
        if (contentResolver != null) contentResolver.notifyChange(uri, observer, flags);
    }

    @Override
    public void notifyUriChangeFlags(@NonNull Uri uri, int modeFlags) {
        if (contentResolver != null) {
            // On N and later the flags are passed through; on older releases they are dropped and
            // the two-argument notifyChange is used. Example: on API 23 any modeFlags value ends
            // as notifyChange(uri, null).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) contentResolver.notifyChange(uri, null, modeFlags);
            else contentResolver.notifyChange(uri, null);
        }
    }
}
