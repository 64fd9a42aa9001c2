package com.anchorfree.hotspotshield.common.log;

import android.annotation.SuppressLint;

/**
 * Static facade for logging. Every message is passed through the formatter and then handed to the
 * currently installed {@linkplain Logger}.
 */
@SuppressLint("LogNotTimber")
public class Log2 {

    /**
     * Static and unsynchronized; install the logger before logging starts so every thread sees it.
     */
    private static Logger logger = Logger.NOOP;

    /**
     * Message formatter applied to every message before it reaches the logger. Defaults to a formatter
     * that returns the text unchanged. Contract of this formatter is shown in {@linkplain MessageFormatter}
     */
    private static MessageFormatter formatter = new IdentityFormatter();

    /**
     * Replaces the backend for all later calls; passing null makes every log call throw.
     */
    public static void setLogger(Logger logger) {
        Log2.logger = logger;
    }

    public static Logger getLogger() {
        return logger;
    }

    /**
     * Log2 simple text in debug mode.
     * @param tag tag to categorize log, usually class name or other relevant textual identifer
     * @param text simple text to format
     */
    public static void verbose(String tag, String text) {
        logVerbose(tag,text);
    }

    /**
     * Log simple text in debug mode
     * @param tag tag to categorize log, usually class name or other relevant textual identifer
     * @param text simple text to format
     */
    public static void logVerbose(String tag, String text) {
        logger.debug(tag, formatter.format(text));
    }

    /**
     * Despite the name, this forwards to info2 rather than debug.
     */
    public static void debug(String tag, String text){
        logger.info2(tag, formatter.format(text));
    }

    public static void info(String tag, String text, Throwable t){
        logger.info(tag, formatter.format(text),t);
    }

    public static void debug(String tag, String text, Throwable t){
        logger.debug(tag, formatter.format(text), t);
    }

    public static void info(String tag, String text){
        logger.info(tag, formatter.format(text));
    }

    public static void warning(String tag, String text, Throwable t) {
        logger.warning(tag, formatter.format(text), t);
    }

    public static void warning(String tag, String text) {
        logger.warning(tag, formatter.format(text));
    }

    public static void error(String tag, String text){
        logger.error(tag,formatter.format(text));
    }

    public static void error(String tag, String text, Throwable t) {
        logger.error(tag, formatter.format(text), t);
    }

    /**
     * Logs that the calling method was reached, under its name.
     */
    public static void trace(String tag) {
        logger.debug(tag, formatter.format(new Throwable().getStackTrace()[1].getMethodName()));
    }

    /**
     * Forwards to error, not debug, unlike the two-argument verbose.
     */
    public static void verbose(String tag, String text, Throwable t) {
        logger.error(tag, formatter.format(text), t);
    }

    /**
     * Discards its argument; logs nothing.
     */
    public static void ignore(String text){}

}
