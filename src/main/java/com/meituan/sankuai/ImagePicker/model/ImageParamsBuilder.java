/*
 * Builds an ImageParams in which each option the caller did not set is filled from the app-wide
 * config held by ImagePickerImpl. Each fluent setter writes straight into one kept ImageParams and
 * raises a matching flag. build() then copies config values only for options whose flags are still
 * down, so an explicit value wins even when it equals the field's default. build() returns the
 * builder's own instance rather than a copy, so setters called after build() also change the
 * params already returned.
 */
package com.meituan.sankuai.ImagePicker.model;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;

public class ImageParamsBuilder {
    /**
     * One flag per option. A flag stays true once its setter has run, and applyDefaults fills
     * values through those same setters, so a second build() copies nothing new from the config.
     */
    private boolean compressionSet = false;
    private boolean maxWidthSet = false;
    private boolean maxHeightSet = false;
    private boolean needClipSet = false;
    private boolean clipWidthSet = false;
    private boolean clipHeightSet = false;
    private boolean maxNumSet = false;
    private boolean limitSizeSet = false;
    private boolean resultTypeSet = false;
    private boolean scaleImageSizeSet = false;
    private boolean includeGifSet = false;

    private ImageParams params;

    public ImageParamsBuilder() {
        super();
        params = new ImageParams();
    }

    public static ImageParamsBuilder create() {
        return new ImageParamsBuilder();
    }


    public ImageParamsBuilder clipHeight(int clipHeight) {
        params.setClipHeight(clipHeight);
        clipHeightSet = true;
        return this;
    }

    public ImageParamsBuilder compression(int compression) {
        params.setCompression(compression);
        compressionSet = true;
        return this;
    }

    public ImageParamsBuilder includeGif(boolean includeGif) {
        params.setIncludeGif(includeGif);
        includeGifSet = true;
        return this;
    }

    public ImageParamsBuilder limitSize(long limitSize) {
        params.setLimitSize(limitSize);
        limitSizeSet = true;
        return this;
    }

    public ImageParamsBuilder maxHeight(int maxHeight) {
        params.setMaxHeight(maxHeight);
        maxHeightSet = true;
        return this;
    }

    public ImageParamsBuilder maxNum(int maxNum) {
        params.setMaxNum(maxNum);
        maxNumSet = true;
        return this;
    }

    public ImageParamsBuilder maxWidth(int maxWidth) {
        params.setMaxWidth(maxWidth);
        maxWidthSet = true;
        return this;
    }

    public ImageParamsBuilder resultType(int resultType) {
        params.setResultType(resultType);
        resultTypeSet = true;
        return this;
    }


    public ImageParamsBuilder scaleImageSize(long scaleImageSize) {
        params.setScaleImageSize(scaleImageSize);
        scaleImageSizeSet = true;
        return this;
    }

    public ImageParamsBuilder clipWidth(int clipWidth) {
        params.setClipWidth(clipWidth);
        clipWidthSet = true;
        return this;
    }

    public ImageParamsBuilder needClip(boolean needClip) {
        params.setNeedClip(needClip);
        needClipSet = true;
        return this;
    }


    /**
     * Called from build(); each option falls back to the config value only while its flag is
     * false. Example: after only maxNum(9), with a config whose maxWidth is 800, the result has
     * maxNum 9 and maxWidth 800.
     */
    private void applyDefaults() {
        ImageParams defaultParams = defaultParams();

        if (!compressionSet) {
            compression(defaultParams.getCompression());
        }
        if (!maxWidthSet) {
            maxWidth(defaultParams.getMaxWidth());
        }
        if (!maxHeightSet) {
            maxHeight(defaultParams.getMaxHeight());
        }
        if (!clipWidthSet) {
            clipWidth(defaultParams.getClipWidth());
        }
        if (!clipHeightSet) {
            clipHeight(defaultParams.getClipHeight());
        }
        if (!maxNumSet) {
            maxNum(defaultParams.getMaxNum());
        }
        if (!limitSizeSet) {
            limitSize(defaultParams.getLimitSize());
        }
        if (!needClipSet) {
            needClip(defaultParams.isNeedClip());
        }
        if (!resultTypeSet) {
            resultType(defaultParams.getResultType());
        }
        if (!scaleImageSizeSet) {
            scaleImageSize(defaultParams.getScaleImageSize());
        }
        if (!includeGifSet) {
            includeGif(defaultParams.isIncludeGif());
        }

    }

    /**
     * Reads the config's params again on every build. When the config holds none, a fresh
     * ImageParams supplies the field defaults, such as maxNum 1 and scaleImageSize 524288.
     */
    private ImageParams defaultParams() {
        ImageParams configParams = ImagePickerImpl.getInstance().getConfig().getParams();
        if (configParams == null) {
            configParams = new ImageParams();
        }
        return configParams;
    }

    public ImageParams build() {
        applyDefaults();

        return params;
    }


}
