/*
 * Formatter returning its input unchanged; Log2's default.
 */
package com.anchorfree.hotspotshield.common.log;

public class IdentityFormatter implements MessageFormatter {
    @Override
    public String format(String text) {
        return text;
    }
}
