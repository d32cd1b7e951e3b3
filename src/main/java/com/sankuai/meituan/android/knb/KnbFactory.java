/*
 * Static entry points that build a KnbPageHelper, either with a given page type (TYPE_DEFAULT 0 or
 * TYPE_SECONDARY 1) or with the no-argument constructor, which leaves the type at 0.
 */
package com.sankuai.meituan.android.knb;

/**
 * KNB网页容器
 */

public class KnbFactory {

    /**
     * 默认页面类型
     */
    public static final int TYPE_DEFAULT = 0;

    /**
     * Secondary页面类型
     */
    public static final int TYPE_SECONDARY = 1;

    /**
     * 创建KnbPageHelper
     *
     * @param type 页面类型
     */
    public static KnbPageHelper createHelper(int type) {
        return new KnbPageHelper(type);
    }

    /**
     * 创建KnbPageHelper
     */
    public static KnbPageHelper createHelper() {
        return new KnbPageHelper();
    }
}
