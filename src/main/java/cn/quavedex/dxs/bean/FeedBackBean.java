/*
 * Observable state for a text entry with a live character count and one attached image that has a
 * local path and an uploaded path. Each setter sends a data-binding change notification. Setting
 * the content also refreshes the count, so the count does not need to be set separately.
 */
package cn.quavedex.dxs.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import cn.quavedex.dxs.util.StringUtils;

public class FeedBackBean extends BaseObservable {
    private String content;
    private String contentCount = "0";

    @Bindable
    public String getContentCount() {
        return contentCount;
    }

    public void setContentCount(String contentCount) {
        this.contentCount = contentCount;
        // The integers passed to notifyPropertyChanged are data-binding field ids and must stay in
        // step with the @Bindable getters.
        notifyPropertyChanged(14);
    }

    @Bindable
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        notifyPropertyChanged(7);
        // The count is the UTF-16 length of the text, so "abc" gives "3"; null or empty text
        // resets it to "0".
        if (StringUtils.isNotEmpty(content)) {
            setContentCount(content.length() + "");
        } else {
            setContentCount("0");
        }
    }

    private ImageItem imageItem;

    @Bindable
    public ImageItem getImageItem() {
        return imageItem;
    }

    public void setImageItem(ImageItem imageItem) {
        this.imageItem = imageItem;
        notifyPropertyChanged(20);
    }

    public static class ImageItem extends BaseObservable {
        private String localPath;
        private String netPath;

        @Bindable
        public String getLocalPath() {
            return localPath;
        }

        @Bindable
        public String getNetPath() {
            return netPath;
        }

        public void setLocalPath(String localPath) {
            // The old value is captured before it is overwritten so the check below can tell
            // whether the path changed. Setting the same non-empty path again keeps the stored
            // netPath.
            String oldPath = this.localPath;
            this.localPath = localPath;
            notifyPropertyChanged(10);
            // the uploaded copy is stale once the local file changes
            if (!StringUtils.isNotEmpty(localPath) || !localPath.equals(oldPath)) {
                setNetPath(null);
            }
        }

        public void setNetPath(String netPath) {
            this.netPath = netPath;
            notifyPropertyChanged(19);
        }
    }
}
