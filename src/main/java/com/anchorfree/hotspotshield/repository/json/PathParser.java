/*
 * Splits a patch path into object and array segments, starting with an object key.
 */
package com.anchorfree.hotspotshield.repository.json;

import java.util.LinkedList;
import java.util.List;

public class PathParser {
    // '.' starts an object key segment, ':' starts an array index segment
    public List<PathSegment> parse(String path) {

        List<PathSegment> segments = new LinkedList<>();

        char[] symbols = path.toCharArray();

        PathSegmentBuilder builder = ObjectPathSegment.builder();

        // Each separator closes the current segment and chooses the type of the next one. For
        // example, "list:0.name" gives Object(list), Array(0), Object(name).
        for (char symbol : symbols) {
            if (symbol == '.') {
                segments.add(builder.build());
                builder = ObjectPathSegment.builder();
            } else if (symbol == ':') {
                segments.add(builder.build());
                builder = ArrayPathSegment.builder();
            } else {
                builder.append(symbol);
            }
        }

        // The last segment has no closing separator, so it is added after the loop; an empty path
        // yields one empty key.
        segments.add(builder.build());

        return segments;
    }
}
