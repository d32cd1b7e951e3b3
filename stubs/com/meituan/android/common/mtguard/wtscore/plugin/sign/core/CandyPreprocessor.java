// Stand-in for MTGuard's CandyPreprocessor (missing from the tree): adapts AddSigUtils' material to a SignRequest and lets the tree's SignatureBuilder sign it.
package com.meituan.android.common.mtguard.wtscore.plugin.sign.core;

import java.net.URI;
import java.util.Map;

public class CandyPreprocessor {
    private final CandyOriginalMaterial material;
    private final AbstractSignRequest request;
    private final SignatureBuilder builder;

    public CandyPreprocessor(final CandyOriginalMaterial material) {
        this.material = material;
        this.request = new AbstractSignRequest() {
            @Override
            protected URI buildUri() {
                return material.getOriginalUri();
            }

            @Override
            protected boolean isPost() {
                return "POST".equals(material.getHttpMethod());
            }

            @Override
            public byte[] getBody() {
                return material.getPostContent();
            }

            @Override
            public String getContentType() {
                return material.getContentType();
            }
        };
        this.builder = new SignatureBuilder(request);
    }

    public URI getRequestUri() throws Exception {
        return builder.buildUri();
    }

    /** 方法与请求头在加签时取自原始请求 */
    public Map<String, String> getMtgSigHeaders() throws Exception {
        request.method = material.getHttpMethod();
        request.headers = material.getOriginalHeaders();
        return builder.buildSignHeaders();
    }
}
