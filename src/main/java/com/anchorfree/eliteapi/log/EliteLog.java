/*
 * Static logging front end: each message goes to a replaceable Logger under the tag "EliteApi",
 * prefixed with the thread name and the calling method. Until setLogger installs another Logger, a
 * no-op one is used.
 */
package com.anchorfree.eliteapi.log;

public class EliteLog {
    private static Logger logger = Logger.NO_OP_LOGGER;
    /**
     * The prefix is computed once per thread on first use, so a thread renamed later keeps its old
     * name in its logs.
     */
    private static ThreadLocal<String> threadPrefix = new ThreadLocal<String>() {
        @Override
        protected String initialValue() {
            return initialPrefix();
        }

        protected String initialPrefix() {
            return "[" + Thread.currentThread().getName() + "] ";
        }
    };

    public static void setLogger(Logger l) {
        if (l == null) {
            l = Logger.NO_OP_LOGGER;
        }
        logger = l;
    }

    private static String callerName() {
        // Fixed stack depth: skips the stack trace and logging helper frames
        return Thread.currentThread().getStackTrace()[5].getMethodName();
    }

    private static String format(String message) {
        return threadPrefix.get() + callerName() + "():  " + message;
    }

    public static void logDebug(String message) {
        logger.debug("EliteApi", format(message));
    }

    public static void logInfo(String message) {
        logger.info2("EliteApi", format(message));
    }

    public static void logError(String message, Throwable t) {
        logger.error("EliteApi", format(message), t);
    }
}
