/*
 * Reads image compression settings from JSON: the size limits, quality, format, type and a source
 * URL. It also holds an image data result field that readFrom does not set.
 */
package com.dianping.titansmodel.apimodel;

import com.dianping.titansmodel.ImageDataResult;

import org.json.JSONObject;

public final class ImageCompressParams implements JsonDeserializable {

    // 外部传递参数
    public int maxHeight;
    public int maxWidth;
    public int quality;
    public String imageFormat;
    public int type;
    public String imageUrl;

    // API结果（内部使用）
    public ImageDataResult imageResult;

    @Override
    public void readFrom(JSONObject input) {
        if (input == null) return;
        // Missing or non-numeric size and quality keys read as 0 through optInt, and missing
        // strings read as empty.
        maxHeight = input.optInt("maxHeight");
        maxWidth = input.optInt("maxWidth");
        quality = input.optInt("quality");
        imageFormat = input.optString("imageFormat");
        type = input.optInt("type");
        imageUrl = input.optString("imageUrl");
    }

    public ImageCompressParams() {
    }

    public ImageCompressParams(JSONObject input) {
        readFrom(input);
    }
}
