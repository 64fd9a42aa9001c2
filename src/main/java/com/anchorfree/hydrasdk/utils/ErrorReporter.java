/*
 * Sends tagged exceptions to a static reporter that does nothing by default.
 */
package com.anchorfree.hydrasdk.utils;

public class ErrorReporter {

    private final String tag;
    private static ExceptionReporter reporter = ExceptionReporter.NOOP;

    public ErrorReporter(String tag) {
        this.tag = tag;
    }

    public void report(Throwable e) {
        String message = e.getMessage();
        // A null message is passed on as an empty string, so the reporter never receives null for
        // it.
        reporter.reportException(tag, message != null ? message : "", e);
    }
}
