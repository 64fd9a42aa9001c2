// Stand-in for the Answers analytics kit (com.crashlytics.android.answers), which the registry does
// not serve: custom events are recorded, not sent.
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Answers {
    private static final Answers INSTANCE = new Answers();

    private final List<CustomEvent> events = Collections.synchronizedList(new ArrayList<>());

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        events.add(event);
    }

    /**
     * Not in the real kit: a copy of the events recorded.
     */
    public List<CustomEvent> getLoggedEvents() {
        return new ArrayList<>(events);
    }
}
