/*
 * Serializable selection result: the chosen ImageItems in the order they were added, the
 * ImageParams used, and an integer origin that starts at 1. Items are appended one at a time or in
 * bulk. The list getter returns the live list, so changes made through it alter this result.
 */
package com.meituan.sankuai.ImagePicker.model;

import com.meituan.sankuai.cep.component.nativephotokit.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectImageResult implements Serializable {
    private ArrayList<ImageItem> selectImageList = new ArrayList<ImageItem>();
    private ImageParams params;

    private int from = 1;

    public void addImageItem(ImageItem imageItem) {
        this.selectImageList.add(imageItem);
    }


    /**
     * Appends only lists that ListUtils does not report as empty.
     */
    public void addSelectImageList(List<ImageItem> imageItems) {
        if (!ListUtils.isListEmpty(imageItems)) {
            this.selectImageList.addAll(imageItems);
        }
    }

    public int getFrom() {
        return from;
    }

    public ImageParams getParams() {
        return params;
    }

    public ArrayList<ImageItem> getSelectImageList() {
        return selectImageList;
    }


    public void setFrom(int from) {
        this.from = from;
    }


    public void setParams(ImageParams params) {
        this.params = params;
    }

    /**
     * The origin field from is not part of this text.
     */
    @Override
    public String toString() {
        return "SelectImageResult{" +
                "selectImageList=" + selectImageList +
                ", params=" + params +
                '}';
    }
}
