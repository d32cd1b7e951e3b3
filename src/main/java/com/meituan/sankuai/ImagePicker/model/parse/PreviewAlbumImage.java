/*
 * Serializable state passed around for previewing album images: whether selection is enabled, the
 * selected images, the selection cap, the current album id and name, the position shown, GIF
 * inclusion and a size limit. All fields are public. The constructor sets every field except
 * changed.
 */
package com.meituan.sankuai.ImagePicker.model.parse;

import com.meituan.sankuai.ImagePicker.model.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;

public class PreviewAlbumImage implements Serializable {
    /**
     * Not set by the constructor, so it starts false until a caller assigns it.
     */
    public boolean changed;
    public boolean selectMode;
    public int mSelectLimitCount;
    public String mCurAlbumId;
    public String mCurAlbumName;
    public int position;
    public ArrayList<ImageItem> mSelectedImages;
    public boolean includeGif;
    public long limitSize;

    public PreviewAlbumImage(boolean selectMode, ArrayList<ImageItem> selectedImages, int selectLimitCount, String curAlbumId, String curAlbumName, int position, boolean includeGif, long limitSize) {
        this.selectMode = selectMode;
        mSelectedImages = selectedImages;
        mSelectLimitCount = selectLimitCount;
        mCurAlbumId = curAlbumId;
        mCurAlbumName = curAlbumName;
        this.position = position;
        this.includeGif = includeGif;
        this.limitSize = limitSize;
    }

    /**
     * limitSize and changed are left out of this text.
     */
    @Override
    public String toString() {
        return "PreviewAlbumImage{" +
                "selectMode=" + selectMode +
                ", mSelectedImages=" + mSelectedImages +
                ", mSelectLimitCount=" + mSelectLimitCount +
                ", mCurAlbumId='" + mCurAlbumId + '\'' +
                ", mCurAlbumName='" + mCurAlbumName + '\'' +
                ", position=" + position +
                ", includeGif=" + includeGif +
                '}';
    }

}
