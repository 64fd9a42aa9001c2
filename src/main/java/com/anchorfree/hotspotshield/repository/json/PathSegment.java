/*
 * Marker type for the parsed steps of a patch path; JsonPatcher tells them apart with instanceof.
 */
package com.anchorfree.hotspotshield.repository.json;

public interface PathSegment {
}
