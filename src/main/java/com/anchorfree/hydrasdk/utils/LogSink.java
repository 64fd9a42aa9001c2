/*
 * Backend for Logger with debug, two info levels, two error forms and file resolution. NOOP drops
 * every message and is Logger's default sink.
 */
package com.anchorfree.hydrasdk.utils;

import java.io.File;

public interface LogSink {

    LogSink NOOP = new LogSink() {
        @Override
        public void debug(String tag, String msg) {
        }

        @Override
        public void info2(String tag, String msg) {
        }

        @Override public void info(String tag, String msg) {

        }

        @Override
        public void error(String tag, String msg) {
        }

        @Override
        public void error(String tag, String msg, Throwable th) {
        }

        // Returns null, so callers of resolveFile must handle a missing file while the no-op sink
        // is in use.
        @Override public File resolveFile(File src) {
            return null;
        }
    };

    void debug(String tag, String msg);

    void info2(String tag, String msg);
    void info(String tag, String msg);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable th);

    File resolveFile(File src);
}
