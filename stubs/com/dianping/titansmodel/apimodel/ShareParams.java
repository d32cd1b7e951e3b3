// Stand-in for the Titans model of the page's share call (ShareParams), which the tree lacks.
package com.dianping.titansmodel.apimodel;

import org.json.JSONObject;

public final class ShareParams implements JsonDeserializable {
    public String title;
    public String desc;
    public String image;
    public String url;
    public String content;
    public int channel;
    public JSONObject extra;

    @Override
    public void readFrom(JSONObject input) {
        if (input == null) return;
        title = input.optString("title");
        desc = input.optString("desc");
        image = input.optString("image");
        url = input.optString("url");
        content = input.optString("content");
        channel = input.optInt("channel");
        extra = input.optJSONObject("extra");
    }
}
