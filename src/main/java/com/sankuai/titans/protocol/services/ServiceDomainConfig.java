/*
 * Exposes a set of domains, the path set for each domain, and a URL resolver.
 */
package com.sankuai.titans.protocol.services;

import java.util.Set;

public interface ServiceDomainConfig {
    Set<String> getDomains();

    Set<String> getPathsFor(String domain);

    String resolveUrl(String url);
}
