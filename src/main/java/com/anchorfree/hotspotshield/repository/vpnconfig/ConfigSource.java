/*
 * Declares an asynchronous loader that yields one config string, or none.
 */
package com.anchorfree.hotspotshield.repository.vpnconfig;

import io.reactivex.Maybe;

public interface ConfigSource {
    Maybe<String> loadConfig();
}
