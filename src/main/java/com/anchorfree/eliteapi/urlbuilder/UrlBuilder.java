/*
 * Contract for turning an API path into a full URL, with hooks to replace the host lists and to
 * report the last used URL.
 */
package com.anchorfree.eliteapi.urlbuilder;

import io.reactivex.Single;

public interface UrlBuilder {
    void updateDomains(Domains domains);

    void setHost(String lastUsedUrl);

    Single<String> getUrl(String path);
}
