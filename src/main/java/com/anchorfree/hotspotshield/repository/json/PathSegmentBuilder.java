/*
 * Accumulates one segment's characters with append; build then turns them into a PathSegment.
 */
package com.anchorfree.hotspotshield.repository.json;

public interface PathSegmentBuilder {

    void append(char c);

    PathSegment build();
}
