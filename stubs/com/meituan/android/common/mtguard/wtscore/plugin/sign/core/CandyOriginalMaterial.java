// Stand-in for MTGuard's CandyOriginalMaterial (missing from the tree): the request parts AddSigUtils hands to signing.
package com.meituan.android.common.mtguard.wtscore.plugin.sign.core;

import java.net.URI;
import java.util.Map;

public interface CandyOriginalMaterial {
    String getHost();

    String getHttpMethod();

    Map<String, String> getOriginalHeaders();

    URI getOriginalUri();

    String getPath();

    int getPort();

    String getScheme();

    byte[] getPostContent();

    String getUserAgent();

    String getContentType();
}
