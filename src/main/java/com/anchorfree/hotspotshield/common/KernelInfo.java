/*
 * Reads the kernel release from the os.version system property.
 */
package com.anchorfree.hotspotshield.common;

/**
 * Describes the Linux kernel the app runs on, for support requests.
 */
public final class KernelInfo {

    private KernelInfo() {
    }

    /** The kernel release, e.g. "4.14.116-g1234567", or "Unavailable" when the system hides it. */
    public static String getVersion() {
        String version = System.getProperty("os.version");
        // Any value that StringUtils.isEmpty reports as empty is replaced by the fixed fallback
        // text.
        return StringUtils.isEmpty(version) ? "Unavailable" : version;
    }
}
