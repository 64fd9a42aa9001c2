/*
 * Logging contract used by Log2: nine methods across five level names, most with and without a
 * throwable; info2 is what Log2.debug calls. NOOP implements every method as empty and is what
 * Log2 holds until setLogger installs another logger.
 */
package com.anchorfree.hotspotshield.common.log;

public interface Logger {

    void debug(String tag, String message);

    void error(String tag, String message, Throwable throwable);

    void info2(String tag, String message);

    void debug(String tag, String message, Throwable throwable);

    void info(String tag, String message);

    void info(String tag, String message, Throwable throwable);

    void warning(String tag, String message);

    void warning(String tag, String message, Throwable throwable);

    void error(String tag, String message);

    /**
     * Shared stateless instance that discards every call, so code can log before a real logger is
     * set without null checks.
     */
    Logger NOOP = new Logger() {
        @Override
        public void debug(String tag, String message) {

        }

        @Override
        public void error(String tag, String message, Throwable throwable) {

        }

        @Override
        public void info2(String tag, String message) {

        }

        @Override
        public void debug(String tag, String message, Throwable throwable) {

        }

        @Override
        public void info(String tag, String message) {

        }

        @Override
        public void info(String tag, String message, Throwable throwable) {

        }

        @Override
        public void warning(String tag, String message) {

        }

        @Override
        public void warning(String tag, String message, Throwable throwable) {

        }

        @Override
        public void error(String tag, String message) {

        }
    };

}
