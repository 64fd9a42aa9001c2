// Stand-in for the Crashlytics crash-reporting SDK (com.crashlytics.android), which the registry
// does not serve: no report leaves the device; log lines and exceptions are recorded.
package com.crashlytics.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Crashlytics {
    private static final List<String> logLines = Collections.synchronizedList(new ArrayList<>());
    private static final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<>());

    private Crashlytics() {
    }

    public static void log(String message) {
        logLines.add(message);
    }

    public static void logException(Throwable throwable) {
        exceptions.add(throwable);
    }

    /**
     * Not in the real kit: these getters return copies of what was recorded, for tests to read.
     */
    public static List<String> getLogLines() {
        return new ArrayList<>(logLines);
    }

    public static List<Throwable> getExceptions() {
        return new ArrayList<>(exceptions);
    }
}
