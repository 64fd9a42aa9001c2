/*
 * Callback for reporting tagged exceptions; NOOP discards every report through the static ignore
 * method.
 */
package com.anchorfree.hydrasdk.utils;

public interface ExceptionReporter {

    ExceptionReporter NOOP = ExceptionReporter::ignore;

    static void ignore(String tag, String message, Throwable e) {
    }

    void reportException(String tag, String message, Throwable e);
}
