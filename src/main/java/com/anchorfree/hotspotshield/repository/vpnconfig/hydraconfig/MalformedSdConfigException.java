/*
 * Unchecked exception that HydraPatchExtractor throws when an SD config string cannot be parsed or
 * lacks the afhydra and conf object sections.
 */
package com.anchorfree.hotspotshield.repository.vpnconfig.hydraconfig;

public class MalformedSdConfigException extends RuntimeException {

    public MalformedSdConfigException(String message) {
        super(message);
    }

    public MalformedSdConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
