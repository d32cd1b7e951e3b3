/*
 * Serializable set of image-picking options: compression, maximum size, an optional clip box, how
 * many images may be picked, a size cap, a result type, a scale threshold and whether GIFs are
 * included. It has only plain getters and setters with no validation, so callers must range-check
 * values themselves. CropImageActivity, for example, clamps compression into 50..100 and ignores
 * zero clip sizes.
 */
package com.meituan.sankuai.ImagePicker.model;

import java.io.Serializable;

public class ImageParams implements Serializable {
    /**
     * Zero by default; the crop screen treats zero or less as "keep its own quality of 85".
     */
    private int compression;
    private int maxWidth; //图片最大的宽度
    private int maxHeight; //图片最大的高度
    private boolean needClip; //是否需要切图
    private int clipWidth;  //切图的宽度
    private int clipHeight;  //切图的高度
    private int maxNum = 1;  //最大可选取的数目
    /**
     * Defaults to Integer.MAX_VALUE, about 2.1 billion, held in a long so larger caps can also be
     * set.
     */
    private long limitSize = Integer.MAX_VALUE;  //图片的最大体积
    /**
     * Starts at 1 unless a caller or the config sets it.
     */
    private int resultType = 1;
    /**
     * 512 * 1024L = 524288; the L suffix makes the product a long.
     */
    private long scaleImageSize = 512 * 1024L;
    private boolean includeGif;

    public int getClipHeight() {
        return clipHeight;
    }

    public int getClipWidth() {
        return clipWidth;
    }

    public int getCompression() {
        return compression;
    }

    public long getLimitSize() {
        return limitSize;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getResultType() {
        return resultType;
    }

    public long getScaleImageSize() {
        return scaleImageSize;
    }

    public boolean isIncludeGif() {
        return includeGif;
    }

    public boolean isNeedClip() {
        return needClip;
    }

    public void setClipHeight(int clipHeight) {
        this.clipHeight = clipHeight;
    }

    public void setClipWidth(int clipWidth) {
        this.clipWidth = clipWidth;
    }


    public void setCompression(int compression) {
        this.compression = compression;
    }

    public void setIncludeGif(boolean includeGif) {
        this.includeGif = includeGif;
    }


    public void setLimitSize(long limitSize) {
        this.limitSize = limitSize;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }


    public void setNeedClip(boolean needClip) {
        this.needClip = needClip;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setScaleImageSize(long scaleImageSize) {
        this.scaleImageSize = scaleImageSize;
    }


    /**
     * Prints every field for logging; add new fields here too.
     */
    @Override
    public String toString() {
        return "ImageParams{" +
                "compression=" + compression +
                ", maxWidth=" + maxWidth +
                ", maxHeight=" + maxHeight +
                ", needClip=" + needClip +
                ", clipWidth=" + clipWidth +
                ", clipHeight=" + clipHeight +
                ", maxNum=" + maxNum +
                ", limitSize=" + limitSize +
                ", resultType=" + resultType +
                ", scaleImageSize=" + scaleImageSize +
                ", includeGif=" + includeGif +
                '}';
    }
}
