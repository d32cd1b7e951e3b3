// Stand-in for the verification SDK's nine-picture page data (com.meituan.android.yoda.bean.NineDiagramData), missing from the tree: read from the page prompt.
package com.meituan.android.yoda.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NineDiagramData {
    public List<Object> images = new ArrayList<>();
    public String[] captions = new String[]{"", ""};
    public int[] sliceInfo;

    /** 页面信息没有 "prompt" 时返回 null */
    @SuppressWarnings("unchecked")
    public static NineDiagramData parse(YodaResult result, String key) {
        Object prompt = result == null || result.data == null ? null : result.data.get("prompt");
        if (!(prompt instanceof Map)) {
            return null;
        }
        Map<String, Object> map = (Map<String, Object>) prompt;
        NineDiagramData data = new NineDiagramData();
        if (map.get("images") instanceof List) {
            data.images = (List<Object>) map.get("images");
        }
        if (map.get("captions") instanceof List) {
            List<Object> captions = (List<Object>) map.get("captions");
            for (int i = 0; i < 2 && i < captions.size(); i++) {
                data.captions[i] = String.valueOf(captions.get(i));
            }
        }
        if (map.get("sliceInfo") instanceof List) {
            List<Object> slices = (List<Object>) map.get("sliceInfo");
            data.sliceInfo = new int[slices.size()];
            for (int i = 0; i < slices.size(); i++) {
                data.sliceInfo[i] = ((Number) slices.get(i)).intValue();
            }
        }
        return data;
    }
}
