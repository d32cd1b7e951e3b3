// Stand-in for the photo kit's grid cell model (model.UIImageItem), which the tree lacks: one gallery image and its selection state.
package com.meituan.sankuai.cep.component.nativephotokit.model;

import android.net.Uri;

import com.meituan.sankuai.ImagePicker.model.ImageItem;

public class UIImageItem {
    private final ImageItem imageItem = new ImageItem();
    private long imageId;
    private int position;
    private boolean selected;

    public ImageItem getImageItem() {
        return imageItem;
    }

    public Uri getUri() {
        return imageItem.getUri();
    }

    public void setUri(Uri uri) {
        imageItem.setUri(uri);
    }

    public void setMimeType(String mimeType) {
        imageItem.setMimeType(mimeType);
    }

    public void setSize(long size) {
        imageItem.setSize(size);
    }

    public void setWidth(int width) {
        imageItem.setWidth(width);
    }

    public void setHeight(int height) {
        imageItem.setHeight(height);
    }

    public long getImageId() {
        return imageId;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
