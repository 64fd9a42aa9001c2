package com.anchorfree.eliteapi.log;

/**
 * Sink for library log output; implementations receive a tag plus an already formatted message.
 */
public interface Logger {
    /**
     * Default sink that drops everything, so logging calls are harmless before a real logger is
     * installed.
     */
    Logger NO_OP_LOGGER = new Logger() {
        @Override
        public void debug(String tag, String message) {
        }

        @Override
        public void info2(String tag, String message) {

        }

        @Override
        public void error(String tag, String message, Throwable t) {

        }
    };

    /**
     * Print out debug level log message
     */
    void debug(String tag, String log);

    /**
     * Print out information level log message
     */
    void info2(String tag, String message);

    /**
     * Print out error level log message
     */
    void error(String tag, String message, Throwable t);
}
