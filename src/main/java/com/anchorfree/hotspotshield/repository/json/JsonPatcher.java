/*
 * Sets one value inside a JSON tree at a path parsed by PathParser and returns a patched copy.
 * Every segment except the last is followed down from the root. The last segment decides where the
 * patch goes: an object key is added or replaced, an array index is set, and a negative index
 * appends.
 */
package com.anchorfree.hotspotshield.repository.json;

import com.anchorfree.hotspotshield.common.log.Log2;
import com.google.gson.JsonElement;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Just a simple applier to set patch with specific path
 */
public class JsonPatcher {

    private final PathParser parser = new PathParser();

    public JsonElement apply(JsonElement root, String patchPath, JsonElement patch) {
        // Works on a deep copy, so the caller's tree is not changed even when the patch fails
        // partway.
        JsonElement parent = root.deepCopy();
        try {

            List<PathSegment> segments = parser.parse(patchPath);

            applySegments(parent, patch, segments);

            return parent;
        } catch (Exception e) {
            Log2.warning("JsonPatcher", "Error on apply patch with path " + patchPath, e);
            // Any failure, such as a missing key or an out-of-range index, returns the untouched
            // original rather than the partly patched copy.
            return root;
        }
    }

    private void applySegments(JsonElement parent, JsonElement patch, List<PathSegment> segments) {
        // Example: root {"a":[1,2]}, path "a:1", patch 5. Segment a is traversed to the array,
        // then index 1 is set, giving {"a":[1,5]}. With path "a:-1" the result is {"a":[1,2,5]}.
        Queue<PathSegment> path = new LinkedList<>(segments);
        while (!path.isEmpty()) {
            PathSegment segment = path.remove();
            if (path.isEmpty()) {
                applySegment(parent, patch, segment);
            } else {
                parent = traverse(parent, segment);
            }
        }
    }

    /**
     * Any other segment type leaves parent unchanged.
     */
    private void applySegment(JsonElement parent, JsonElement patch, PathSegment segment) {
        if (segment instanceof ObjectPathSegment) {
            ObjectPathSegment objectPathSegment = (ObjectPathSegment) segment;
            parent.getAsJsonObject().add(objectPathSegment.getKey(), patch);

        } else if (segment instanceof ArrayPathSegment) {
            ArrayPathSegment arrayPathSegment = (ArrayPathSegment) segment;
            applyArraySegment(parent, patch, arrayPathSegment);
        }
    }

    private void applyArraySegment(JsonElement parent, JsonElement patch, ArrayPathSegment arrayPathSegment) {
        int index = arrayPathSegment.getIndex();
        if (isNegativeIndex(index)) {
            parent.getAsJsonArray().add(patch);
        } else {
            parent.getAsJsonArray().set(index, patch);
        }
    }

    private JsonElement traverse(JsonElement parent, PathSegment segment) {
        if (segment instanceof ObjectPathSegment) {
            ObjectPathSegment objectSegment = (ObjectPathSegment) segment;
            String key = objectSegment.getKey();
            // A missing key yields null, so the next step throws and apply falls back to the
            // original root.
            return parent.getAsJsonObject().get(key);
        } else if (segment instanceof ArrayPathSegment) {
            ArrayPathSegment arrayPathSegment = (ArrayPathSegment) segment;
            int index = arrayPathSegment.getIndex();
            return parent.getAsJsonArray().get(index);
        }
        return parent;
    }

    private boolean isNegativeIndex(int index) {
        return index < 0;
    }
}
