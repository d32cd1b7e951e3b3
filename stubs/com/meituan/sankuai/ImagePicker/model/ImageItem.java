// Stand-in for the image picker SDK's picked-image model (model.ImageItem), which the tree lacks.
package com.meituan.sankuai.ImagePicker.model;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private String uri;
    private String clipUri;
    private String url;
    private String mimeType;
    private long size;
    private int width;
    private int height;
    private String base64;
    private transient Bitmap bitmap;

    public ImageItem() {
    }

    public ImageItem(Uri uri) {
        setUri(uri);
    }

    public Uri getUri() {
        return uri == null ? null : Uri.parse(uri);
    }

    public void setUri(Uri uri) {
        this.uri = uri == null ? null : uri.toString();
    }

    public Uri getClipUri() {
        return clipUri == null ? null : Uri.parse(clipUri);
    }

    public void setClipUri(Uri clipUri) {
        this.clipUri = clipUri == null ? null : clipUri.toString();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageItem)) return false;
        ImageItem other = (ImageItem) o;
        return uri != null ? uri.equals(other.uri) : other.uri == null && url != null && url.equals(other.url);
    }

    @Override
    public int hashCode() {
        return uri != null ? uri.hashCode() : (url != null ? url.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ImageItem{uri=" + uri + ", clipUri=" + clipUri + ", mimeType=" + mimeType + ", size=" + size + "}";
    }
}
