/*
 * Holds one array-index step of a JSON patch path. Its builder collects the characters after a ':'
 * and parses them as an int on build.
 */
package com.anchorfree.hotspotshield.repository.json;

public class ArrayPathSegment implements PathSegment {

    private final int index;

    private ArrayPathSegment(int index) {
        this.index = index;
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
                // An empty or non-numeric buffer makes parseInt throw NumberFormatException. A
                // leading minus parses to a negative index, which JsonPatcher treats as an append.
                return new ArrayPathSegment(Integer.parseInt(buffer.toString()));
            }
        };
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        return "ArrayPathSegment{"
                + "index=" + index
                + '}';
    }
}
