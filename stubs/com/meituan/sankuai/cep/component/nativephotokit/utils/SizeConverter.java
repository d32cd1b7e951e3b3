// Stand-in for the photo kit's byte size formatter (utils.SizeConverter), which the tree lacks.
package com.meituan.sankuai.cep.component.nativephotokit.utils;

import java.util.Locale;

public enum SizeConverter {
    /** 字节数转成 B/KB/MB/GB, 去掉小数末尾的 0 */
    BTrim;

    public String convert(float size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        String text = String.format(Locale.US, "%.2f", size);
        if (text.contains(".")) {
            text = text.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return text + units[i];
    }
}
