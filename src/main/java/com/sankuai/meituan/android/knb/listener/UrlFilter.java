/*
 * Single-method predicate that decides whether a URL string is accepted.
 */
package com.sankuai.meituan.android.knb.listener;

/**
 * URL过滤器
 */
public interface UrlFilter {
    boolean accept(String url);
}
