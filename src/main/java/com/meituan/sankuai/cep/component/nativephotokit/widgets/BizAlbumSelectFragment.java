/*
 * Dialog that lists the device's image albums and reports the one the user picks. After the
 * activity is created it checks storage read permission; if the permission is missing, only the
 * NoPermissionListener is told and no query runs. Otherwise a CursorLoader asks MediaStore for one
 * row per bucket with an image count, and onLoadFinished either creates an AlbumAdapter or swaps
 * the new cursor into it. A row click passes the bucket id and display name to the
 * ItemSelectedListener and then closes the dialog through dismissDialog. The bucket passed as an
 * argument gets a check mark in the list.
 */
package com.meituan.sankuai.cep.component.nativephotokit.widgets;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.sankuai.ImagePicker.impls.ImageLoader;
import com.meituan.sankuai.cep.component.nativephotokit.R;

import java.io.File;
import java.util.Locale;

public class BizAlbumSelectFragment extends BaseDialogFragment implements AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Id of the album query; any other loader id seen in onLoaderReset is treated as a key into
     * holders.
     */
    private static final int ALBUM_LOADER_ID = -0x01;
    public static final String CURRENT_BUCKET_KEY = "current_bucket";
    /**
     * Holders keyed by loader id; onLoaderReset drops the entry for any loader other than the
     * album loader.
     */
    private SparseArray<AlbumItemHolder> holders = new SparseArray<>();
    private ItemSelectedListener itemSelectedListener;
    private NoPermissionListener noPermissionListener;
    /**
     * Bucket id to mark as selected; it is null when none was passed, and then no row matches.
     */
    private String currentBucket;
    private ListView listView;

    public BizAlbumSelectFragment() {
    }

    /**
     * A null or empty id leaves the fragment without arguments, so no bucket and no popup type are
     * read later.
     */
    public static BizAlbumSelectFragment newInstance(String bucketId) {
        BizAlbumSelectFragment fragment = new BizAlbumSelectFragment();
        if (!TextUtils.isEmpty(bucketId)) {
            Bundle args = new Bundle();
            args.putString(CURRENT_BUCKET_KEY, bucketId);
            fragment.setArguments(args);
        }

        return fragment;
    }

    /**
     * listView is assigned in onViewCreated, so this must not be called before that.
     */
    protected ListAdapter getListAdapter() {
        return this.listView.getAdapter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The permission check comes before initLoader, so when permission is denied the list
        // never gets an adapter.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (noPermissionListener != null)
                noPermissionListener.onNoPermission();
            return;
        }

        // initLoader reuses an existing loader with this id, so a recreated fragment receives the
        // existing cursor instead of starting a new query.
        getLoaderManager().initLoader(ALBUM_LOADER_ID, null, this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Same precedence as the dismiss listener (parent, target, activity), but here a missing
        // listener throws and attachment fails.
        if (getParentFragment() instanceof ItemSelectedListener) {
            this.itemSelectedListener = (ItemSelectedListener) getParentFragment();
        } else if (getTargetFragment() instanceof ItemSelectedListener) {
            this.itemSelectedListener = (ItemSelectedListener) getTargetFragment();
        } else if (activity instanceof ItemSelectedListener) {
            this.itemSelectedListener = (ItemSelectedListener) activity;
        } else {
            throw new IllegalStateException("Activity, parent fragment or target fragment must implement ItemSelectedListener.");
        }

        // Optional; if no candidate implements it, a missing permission produces no callback.
        if (getParentFragment() instanceof NoPermissionListener) {
            this.noPermissionListener = (NoPermissionListener) getParentFragment();
        } else if (getTargetFragment() instanceof NoPermissionListener) {
            this.noPermissionListener = (NoPermissionListener) getTargetFragment();
        } else if (activity instanceof NoPermissionListener) {
            this.noPermissionListener = (NoPermissionListener) activity;
        }

        if (getArguments() != null) {
            currentBucket = getArguments().getString(CURRENT_BUCKET_KEY);
        }

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> loader = null;
        // Only the album id creates a loader; any other id returns null.
        if (id == ALBUM_LOADER_ID) {
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendQueryParameter("distinct", "true").build();
            // Besides id, bucket and path, the projection computes each bucket's image count under
            // the _COUNT column name, which bindView reads back as text.
            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, " COUNT(" + MediaStore.Images.Media.BUCKET_ID + ") AS " + MediaStore.Images.Media._COUNT};
            // Keeps rows whose path sorts after '/0' and that are not GIFs. It then closes the
            // WHERE parenthesis to add GROUP BY bucket and a HAVING clause, relying on the query
            // builder to wrap the selection in parentheses. The result is one row per album, with
            // _ID and DATA taken from one image in that bucket.
            final String selection = MediaStore.Images.Media.DATA + " >'/0' " + " AND " + MediaStore.Images.Media.MIME_TYPE + " <> 'image/gif' " + ") GROUP BY " + MediaStore.Images.Media.BUCKET_ID + " HAVING (" + MediaStore.Images.Media._COUNT + " > 0 ";
            loader = new CursorLoader(getActivity(), baseUri, projection, selection, null, null);
        }
        return loader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view gets no layout params from a container.
        return inflater.inflate(R.layout.nativephoto_image_album_fragment, null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears only the selection listener; the permission listener and the inherited dismiss
        // listener stay set.
        this.itemSelectedListener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemSelectedListener != null) {
            // newView set the tag and bindView filled in bucketId; the name is read back from the
            // row's text, which holds the bucket display name.
            AlbumItemHolder holder = (AlbumItemHolder) view.getTag();
            itemSelectedListener.onItemSelected(holder.bucketId, holder.nameView.getText().toString());
        }

        // The dialog closes even when no selection listener is set.
        dismissDialog();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        int loaderId = loader.getId();
        // For the album loader the adapter lets go of its cursor, so the old data is not read
        // after the reset.
        if (loaderId == ALBUM_LOADER_ID) {
            if (getListAdapter() != null) {
                ((CursorAdapter) getListAdapter()).swapCursor(null);
            }
        } else {
            holders.remove(loaderId);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.listView = (ListView) view.findViewById(R.id.filter_list);
        this.listView.setOnItemClickListener(this);
        this.listView.setSmoothScrollbarEnabled(true);
        // The list height is 60% of the screen height in pixels (1920 gives 1152); if that metric
        // is 0 the list wraps its content.
        this.listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels > 0 ? (int) (getResources().getDisplayMetrics().heightPixels * 0.6) : ViewGroup.LayoutParams.WRAP_CONTENT));

        // Tapping the block_filter view closes the dialog without making a selection.
        view.findViewById(R.id.block_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }


    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null cursor leaves the list unchanged.
        if (loader != null && data != null) {
            int loaderId = loader.getId();
            if (loaderId == ALBUM_LOADER_ID) {
                try {
                    // The first result creates the adapter; later results swap the new cursor into
                    // the existing adapter.
                    if (getListAdapter() == null) {
                        CursorAdapter adapter = new AlbumAdapter(getActivity(), data);
                        this.listView.setAdapter(adapter);
                    } else {
                        ((AlbumAdapter) getListAdapter()).swapCursor(data);
                    }
                } catch (Exception ex) {
                    // Any exception while setting or swapping the adapter is swallowed, and the
                    // previous list stays on screen.
                    if (ex instanceof IllegalArgumentException) {
                        // ignored
                    }
                }
            }
        }
    }

    /**
     * Per-row view cache stored as the row view's tag; bucketId is rewritten each time the row is
     * bound to a cursor row.
     */
    private static final class AlbumItemHolder {
        String bucketId;
        ImageView coverView;
        TextView nameView;
        TextView countView;
    }

    private class AlbumAdapter extends CursorAdapter {
        public AlbumAdapter(Context context, Cursor c) {
            // With autoRequery set to false the adapter does not watch for content changes itself;
            // new data only arrives from the loader.
            super(context, c, false);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // Any failure while binding is swallowed, so a row can keep values from an earlier
            // binding.
            try {
                AlbumItemHolder holder = (AlbumItemHolder) view.getTag();
                holder.bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                holder.nameView.setText(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));

                // get image from path
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                // Loads the cover from the file path of the grouped row, showing the placeholder
                // drawable until the image arrives.
                ImageLoader.with(getActivity(), holder.coverView)
                        .load(Uri.fromFile(new File(path)).toString(), R.drawable.nativephoto_album_pic_place_holder);

                String imgCountStr = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._COUNT));
                // Shows the count in parentheses, for example "(42)".
                holder.countView.setText(String.format(Locale.getDefault(), "(%s)", imgCountStr));

                // When currentBucket is null, equals returns false, so no row shows the selected
                // mark.
                boolean matchCurrent = holder.bucketId.equals(currentBucket);
                view.findViewById(R.id.image_selected).setVisibility(matchCurrent ? View.VISIBLE : View.GONE);

            } catch (Throwable ignored) {

            }
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            // newView only inflates the row and caches its child views; bindView fills in all the
            // data.
            View ret = LayoutInflater.from(context).inflate(R.layout.nativephoto_listitem_image_album, null);
            AlbumItemHolder holder = new AlbumItemHolder();
            holder.coverView = (ImageView) ret.findViewById(R.id.bucket_cover);
            holder.nameView = (TextView) ret.findViewById(R.id.bucket_name);
            holder.countView = (TextView) ret.findViewById(R.id.image_count);
            ret.setTag(holder);
            return ret;
        }
    }

    /**
     * Implemented by the parent fragment, the target fragment or the activity; it receives the
     * bucket id and its display name.
     */
    public interface ItemSelectedListener {
        void onItemSelected(String bucketId, String bucketName);
    }

    /**
     * Called from onActivityCreated when storage read permission is not granted.
     */
    public interface NoPermissionListener {
        void onNoPermission();
    }
}
