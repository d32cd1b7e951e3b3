// Stand-in for MTGuard's SignRequest (missing from the tree): the request parts SignatureBuilder signs.
package com.meituan.android.common.mtguard.wtscore.plugin.sign.core;

import java.net.URI;
import java.util.Map;

public interface SignRequest {
    String getHost();

    String getScheme();

    int getPort();

    String getRawPath();

    String getMethod();

    URI getUri();

    Map<String, String> getHeaders();

    byte[] getBody();

    String getContentType();
}
