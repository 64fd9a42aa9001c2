package com.anchorfree.hotspotshield.common.log;

/**
 * Log2 message formatter
 */
public interface MessageFormatter {

    /**
     * Create final log2 message from supplied message.
     *
     * @param text arbitrary text
     * @return formatted text
     */
    String format(String text);

}
