/*
 * Joins strings with a fixed separator by walking an iterator over the array and putting the
 * separator between neighbours.
 */
package com.sankuai.meituan.android.knb.util;

import java.util.AbstractList;
import java.util.Iterator;

/**
 * 将字符串数组拼接为一个字符串, 使用分隔符
 */

public class StringJoiner {

    private String separator;

    public StringJoiner(String separator) {
        this.separator = separator;
    }

    /**
     * 使用分隔符, 交错拼接每个元素(数组元素间使用separator连接)
     * @param separator 分隔符
     * @return Joiner对象
     */
    public static StringJoiner create(String separator) {
        return new StringJoiner(separator);
    }

    /**
     * 将数组对象转为列表迭代器
     * @param elem 数组对象
     * @return 返回数组对象的元素迭代器列表, 不存在返回null
     */
    public static Iterator<String> asIterator(final String...elem) {
        // The list is a read-only view over elem, not a copy, so later writes to the array show
        // through; a null array gives null.
        return null == elem ? null : new AbstractList<String>() {
                @Override
                public int size() {
                    return elem.length;
                }
                @Override
                public String get(int location) {
                    return elem[location];
                }
            }.iterator();
    }

    /**
     * 使用分隔符, 交错拼接每个元素
     * @param elem 字符串数组
     * @return 返回使用分隔符拼接的字符串, 数组为空时返回分隔符
     */
    public String join(final String...elem) {
        // A null or empty array returns the separator itself, so create(",").join() yields ","
        // rather than an empty string.
        if (null == elem || elem.length <= 0) {
            return this.separator;
        }

        final Iterator<String> iterator = asIterator(elem);
        if (null == iterator) {
            return this.separator;
        }

        final StringBuilder str = new StringBuilder();
        if (iterator.hasNext()) {
            // The first element goes in without a separator. With "-", join("a", "b", "c") gives
            // "a-b-c", and a null element is appended as the text null.
            str.append(iterator.next());
            while (iterator.hasNext()) {
                str.append(this.separator).append(iterator.next());
            }
        }
        return str.toString();
    }
}
