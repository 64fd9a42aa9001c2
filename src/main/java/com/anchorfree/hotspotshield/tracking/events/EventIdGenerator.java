/*
 * Builds a new id on each call: "Q" followed by StringUtils.md5 of a random UUID string,
 * uppercased with English locale rules.
 */
package com.anchorfree.hotspotshield.tracking.events;

import com.anchorfree.hotspotshield.common.StringUtils;

import java.util.Locale;
import java.util.UUID;

public class EventIdGenerator
{
    public static String generate()
    {
        return "Q"+StringUtils.md5(UUID.randomUUID().toString()).toUpperCase(Locale.ENGLISH);
    }
}
