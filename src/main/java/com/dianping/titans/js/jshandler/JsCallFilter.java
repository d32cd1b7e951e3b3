package com.dianping.titans.js.jshandler;

/**
 * 对当前的jsHandler进行过滤器的使用，返回不同的true和false来决定是否接受该js
 * <p>
 */
public interface JsCallFilter {
    /**
     * 对于当前jshandler是否要接受该jshandler
     */
    boolean accept(BaseJsHandler jsHandler);
}
