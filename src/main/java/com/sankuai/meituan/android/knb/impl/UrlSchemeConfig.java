/*
 * Supplies the scheme whitelists for URL handling: the web list holds http and https, the app list
 * holds schemes of common external apps, and the blacklist is empty. Each getter builds a fresh
 * HashSet, so callers may add or remove entries without changing the backing lists.
 */
package com.sankuai.meituan.android.knb.impl;

import android.support.annotation.NonNull;

import com.sankuai.meituan.android.knb.KnbFacade;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 关于Scheme白名单
 */
public final class UrlSchemeConfig implements KnbFacade.UrlRules {
    // Web页面需要使用到的scheme
    private static final List<String> webSchemes = Arrays.asList("http", "https");
    // App中常用功能需要使用到的scheme
    private final List<String> appSchemes = Arrays.asList(
            "tel",
            "geo",
            "mailto",
            "imeituan",
            "meituanpayment",
            "weixin",
            "mqqapi",
            "alipay",
            "alipays",
            "mttower",
            "wtloginmqq",
            "qqmap",
            "bizmeituan",
            "baidumap",
            "iosamap",
            "comgooglemaps",
            "paesuperbank");

    /**
     * 返回URL白名单的副本
     */
    @NonNull
    @Override
    public Set<String> getUrlWhiteList() {
        // Despite the method name, this returns schemes rather than full URLs. A new set is built
        // on every call because the Arrays.asList source is fixed-size.
        return new HashSet<>(webSchemes);
    }

    /**
     * 返回Scheme白名单的副本
     */
    @NonNull
    @Override
    public Set<String> getSchemeWhiteList() {
        // A new copy on each call, so edits by one caller are not seen by the next.
        return new HashSet<>(appSchemes);
    }

    /**
     * 返回空的黑名单
     */
    @Override
    @Deprecated
    @NonNull
    public Set<String> getBlackList() {
        // Empty and mutable, and a new instance on every call.
        return new HashSet<>();
    }
}
