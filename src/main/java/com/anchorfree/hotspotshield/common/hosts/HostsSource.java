package com.anchorfree.hotspotshield.common.hosts;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The source of hosts that NetworkModule hands, lazily, to the host store. Its members are the
 * ones the store calls.
 */
@Singleton
public class HostsSource {

    @Inject
    public HostsSource() {
    }
}
