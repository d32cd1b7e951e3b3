// Stand-in for the image picker SDK's preview request/answer (model.PreviewImage), which the tree lacks.
package com.meituan.sankuai.ImagePicker.model;

import java.util.ArrayList;

public class PreviewImage {
    /** 预览页关闭时的动作 */
    public static final int ACTION_NONE = 0;
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_CONFIRM = 2;

    private ArrayList<ImageItem> previewSource;
    private int index;
    private int action;
    private int event;

    public ArrayList<ImageItem> getPreviewSource() {
        return previewSource;
    }

    public void setPreviewSource(ArrayList<ImageItem> previewSource) {
        this.previewSource = previewSource;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }
}
