/*
 * Holds one object-key step of a JSON patch path. Its builder gathers the key's characters, and
 * build turns them into the segment.
 */
package com.anchorfree.hotspotshield.repository.json;

public class ObjectPathSegment implements PathSegment {
    private final String key;

    private ObjectPathSegment(String key) {
        this.key = key;
    }

    public static PathSegmentBuilder builder() {
        return new PathSegmentBuilder() {

            final StringBuilder buffer = new StringBuilder();

            @Override
            public void append(char c) {
                buffer.append(c);
            }

            @Override
            public PathSegment build() {
                // An empty buffer gives an empty key, for example as the first segment of a path
                // that begins with '.' or ':'.
                return new ObjectPathSegment(buffer.toString());
            }
        };
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return "ObjectPathSegment{"
                + "key='" + key + '\''
                + '}';
    }
}
