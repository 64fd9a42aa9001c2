/*
 * Tagged logger that writes through one static LogSink shared by every instance, so setSink
 * changes the output of all loggers at once.
 */
package com.anchorfree.hydrasdk.utils;

import java.io.File;

public final class Logger {

    private final String tag;

    /**
     * Starts as the no-op sink, so all output is dropped until setSink is called.
     */
    private static LogSink sink = LogSink.NOOP;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static void setSink(LogSink sink) {
        Logger.sink = sink;
    }

    public static Logger forTag(String tag) {
        return new Logger(tag);
    }

    /**
     * Maps to the sink's info2 method.
     */
    public void debug(String msg) {
        sink.info2(tag, msg);
    }

    /**
     * String.format runs even when the sink drops the message.
     */
    public void debugFormatted(String pattern, Object... args) {
        debug(String.format(pattern, args));
    }

    public void error(String msg) {
        sink.error(tag, msg);
    }

    public void logException(Throwable th) {
        sink.error(tag, messageOf(th), th);
    }

    public void logException(String msg, Throwable th) {
        sink.error(tag, msg, th);
    }

    /**
     * Maps to the sink's debug method.
     */
    public void info(String msg) {
        sink.debug(tag, msg);
    }

    /**
     * Maps to the sink's info method.
     */
    public void warning(String msg) {
        sink.info(tag, msg);
    }

    public void warningFormatted(String pattern, Object... args) {
        warning(String.format(pattern, args));
    }

    /**
     * Never returns null: a null throwable or a null message both give an empty string.
     */
    private String messageOf(Throwable th) {
        if (th == null) return "";
        String message = th.getMessage();
        return message != null ? message : "";
    }

    public File resolveFile(File src) {
        return sink.resolveFile(src);
    }
}
