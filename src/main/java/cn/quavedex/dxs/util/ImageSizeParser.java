/*
 * Collects the pixel sizes declared in an HTML string into a map the caller supplies, keyed by
 * image source. A lazily created, synchronized singleton provides the parser.
 */
package cn.quavedex.dxs.util;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImageSizeParser {
    private static ImageSizeParser instance;

    private ImageSizeParser() {

    }

    public static synchronized ImageSizeParser getInstance() {
        if (instance == null) {
            instance = new ImageSizeParser();
        }
        return instance;
    }

    /**
     * 提取网页中的图片尺寸
     */
    public void parseImageSizes(String html, Map<String, Rect> imageSizeMap) {
        if (StringUtils.isEmpty(html)) {
            return;
        }
        List<String> imgSrc = new ArrayList<>();
        List<String> imgWidth = new ArrayList<>();
        List<String> imgHeight = new ArrayList<>();
        // After each split, every piece but the first starts with an attribute value that ends at
        // the next double quote, so the loops below skip index 0 and cut each piece there.
        String[] strsSrc = html.split("src=\"");
        String[] strsWidth = html.split("width=\"");
        String[] strsHeight = html.split("height=\"");
        for (int i = 0; i < strsSrc.length; i++) {
            if (i > 0) {
                imgSrc.add(strsSrc[i].substring(0, strsSrc[i].indexOf("\"")));
            }
        }
        for (int i = 0; i < strsWidth.length; i++) {
            if (i > 0) {
                imgWidth.add(strsWidth[i].substring(0, strsWidth[i].indexOf("\"")));
            }
        }
        for (int i = 0; i < strsHeight.length; i++) {
            if (i > 0) {
                imgHeight.add(strsHeight[i].substring(0, strsHeight[i].indexOf("\"")));
            }
        }

        if (imgSrc.size() != 0 && imgHeight.size() != 0
                && imgWidth.size() != 0) {

            Rect rect;
            // Sources, widths and heights are paired only by their order of appearance in the
            // whole string, and the loop stops at the shortest list. For src a.png, width 100 and
            // height 50, the map gets a.png mapped to a Rect from (0,0) to (100,50). A repeated
            // source replaces its earlier entry, and a non-numeric width or height throws
            // NumberFormatException.
            for (int i = 0; i < imgSrc.size() && i < imgWidth.size() && i < imgHeight.size(); i++) {
                rect = new Rect();
                rect.top = 0;
                rect.bottom = Integer.parseInt(imgHeight.get(i));
                rect.left = 0;
                rect.right = Integer.parseInt(imgWidth.get(i));
                imageSizeMap.put(imgSrc.get(i), rect);
            }
        }
    }
}
