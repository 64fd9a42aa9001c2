package com.anchorfree.hotspotshield.common;

import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.util.Pair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Removes marker characters from the text and remembers each pair of markers as a span range. For
 * example, "a#bc#d" with '#' becomes "abcd", and span 0 covers 1..3, which is "bc".
 */
public class MarkedTextSpanner {

    private final SpannableString text;

    private final List<Pair<Integer, Integer>> markerPositions;

    public MarkedTextSpanner(String text, char marker) {
        this.markerPositions = findMarkerPositions(text, marker);
        // replace treats the marker literally, so a special regex character such as '.' is
        // removed like any other marker.
        String cleanedText = text.replace(String.valueOf(marker), "");
        this.text = new SpannableString(cleanedText);
    }

    public SpannableString getText() {
        return text;
    }

    /**
     * spanIndex counts marker pairs in text order. An index past the last pair throws.
     */
    public void setSpanAt(int spanIndex, ClickableSpan span) {
        Pair<Integer, Integer> position = markerPositions.get(spanIndex);
        int start = position.first;
        int end = position.second;
        text.setSpan(span, start, end, 0);
    }

    private List<Pair<Integer, Integer>> findMarkerPositions(String text, char marker) {
        Queue<Integer> markerIndexes = new LinkedList<>();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == marker) {
                //the cleaned text has no markers, so shift each index back by the markers found before it
                markerIndexes.add(i - markerIndexes.size());
            }
        }

        List<Pair<Integer, Integer>> markerPositions = new ArrayList<>();
        // An unpaired trailing marker is dropped; it marks no span.
        while (markerIndexes.size() >= 2) {
            int first = markerIndexes.poll();
            int second = markerIndexes.poll();
            markerPositions.add(new Pair<>(first, second));
        }

        return markerPositions;
    }
}
