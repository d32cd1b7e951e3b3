/*
 * Reads photo picker settings from JSON: count, size limits, quality, type and return type
 * strings, an upright flag, a list of filter strings and a free-form options object. The response
 * field is for the result and is not read from input.
 */
package com.dianping.titansmodel.apimodel;

import com.dianping.titansmodel.BaseResult2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PhotoPickerParams implements JsonDeserializable {

    // 外部传递参数
    public int count;
    public String selectedPhotos;
    public String type;
    public boolean ensureUpright;
    public int quality;
    public int maxHeight;
    public int height;
    public int width;
    public int maxWidth;
    public String returnType;
    public String[] filter;
    public JSONObject options;

    // API结果（内部使用）
    public BaseResult2 response;

    @Override
    public void readFrom(JSONObject input) {
        // On null input this returns before filter is built, so filter stays null. With any
        // non-null input, filter is at least an empty array.
        if (input == null) return;
        count = input.optInt("count");
        selectedPhotos = input.optString("selectedPhotos");
        type = input.optString("type");
        ensureUpright = input.optBoolean("ensureUpright");
        quality = input.optInt("quality");
        maxHeight = input.optInt("maxHeight");
        height = input.optInt("height");
        maxWidth = input.optInt("maxWidth");
        width = input.optInt("width");
        returnType = input.optString("returnType");

        JSONArray filterArray = input.optJSONArray("filter");
        // A missing or non-array filter gives length 0, so the loop never touches the null
        // filterArray; ["a", 1] gives {"a", "1"}.
        filter = new String[filterArray == null ? 0 : filterArray.length()];
        for (int i = 0; i < filter.length; i++) {
            filter[i] = filterArray.optString(i);
        }

        // options is null when the key is absent or is not an object.
        options = input.optJSONObject("options");
    }

    public PhotoPickerParams() {
    }

    public PhotoPickerParams(JSONObject input) {
        readFrom(input);
    }
}
