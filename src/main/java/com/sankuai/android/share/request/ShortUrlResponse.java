/*
 * Holds the string map parsed from a successful short-link response; null otherwise.
 */
package com.sankuai.android.share.request;

import com.sankuai.model.ModelMarker;

import java.util.Map;

/**
 * 短链接请求结果
 */

@ModelMarker
public class ShortUrlResponse {

    public Map<String, String> data;

}
