// Stand-in for the Kochava attribution SDK's Tracker (com.kochava.base), which the registry does
// not serve: events handed to sendEvent are recorded, not sent.
package com.kochava.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Tracker {
    private static final List<Event> sentEvents = Collections.synchronizedList(new ArrayList<>());

    private Tracker() {
    }

    public static void sendEvent(Event event) {
        sentEvents.add(event);
    }

    /**
     * A test hook with no SDK counterpart; it returns a snapshot copy.
     */
    public static List<Event> getSentEvents() {
        return new ArrayList<>(sentEvents);
    }

    /** A typed event with an optional name and result. */
    public static class Event {
        private final int type;
        private String name;
        private String results;

        public Event(int type) {
            this.type = type;
        }

        public Event setName(String name) {
            this.name = name;
            return this;
        }

        public Event setResults(String results) {
            this.results = results;
            return this;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getResults() {
            return results;
        }
    }
}
