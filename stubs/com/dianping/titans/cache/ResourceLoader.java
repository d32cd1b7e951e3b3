// Stand-in for Titans' resource loader interface (com.dianping.titans.cache.ResourceLoader).
package com.dianping.titans.cache;

import android.content.Context;

public interface ResourceLoader {
    void init(Context context);

    MimeTypeInputStream load(Context context, String url, String localId);
}
