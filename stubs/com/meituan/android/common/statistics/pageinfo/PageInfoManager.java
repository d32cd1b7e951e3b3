// Stand-in for the statistics SDK's PageInfoManager (not served): the pages shown so far, keyed by page key, with the current and previous one.
package com.meituan.android.common.statistics.pageinfo;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PageInfoManager {
    private static final PageInfoManager INSTANCE = new PageInfoManager();
    private final Map<String, PageInfo> pages = new ConcurrentHashMap<>();
    private volatile PageInfo current;
    private volatile PageInfo previous;

    public static PageInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * A page view for key makes it the current page; its referrer is the page that was current before.
     * An empty cid keeps the cid the page already had.
     */
    public synchronized PageInfo addPageInfo(String key, String cid) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        PageInfo old = pages.get(key);
        if (TextUtils.isEmpty(cid) && old != null) {
            cid = old.getCid();
        }
        PageInfo ref = current != null && !key.equals(current.getKey()) ? current : previous;
        PageInfo info = new PageInfo(key, cid, ref == null ? null : ref.getCid(),
                UUID.randomUUID().toString(), ref == null ? null : ref.getRequestId());
        if (old != null) {
            info.addValLab(old.getValLab());
        }
        pages.put(key, info);
        if (current == null || !key.equals(current.getKey())) {
            previous = current;
        }
        current = info;
        return info;
    }

    public PageInfo getPageInfo(String key) {
        return TextUtils.isEmpty(key) ? null : pages.get(key);
    }

    /**
     * Finds a shown page by the cid of the event; the current page is tried first.
     */
    public PageInfo getPageInfo(Context context, SearchIndexKey index) {
        if (index == null || TextUtils.isEmpty(index.cid)) {
            return null;
        }
        PageInfo cur = current;
        if (cur != null && index.cid.equals(cur.getCid())) {
            index.matchResult = 1;
            return cur;
        }
        for (PageInfo info : pages.values()) {
            if (index.cid.equals(info.getCid())) {
                index.matchResult = 1;
                return info;
            }
        }
        index.matchResult = 0;
        return null;
    }

    public PageInfo getCurrentPageInfo() {
        return current;
    }

    public PageInfo getPreviousPageInfo() {
        return previous;
    }

    public void removePageInfo(String key) {
        if (!TextUtils.isEmpty(key)) {
            pages.remove(key);
        }
    }
}
