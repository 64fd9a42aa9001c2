/*
 * Immutable value for one connection, holding its start and stop timestamps and a duration fixed
 * at construction. A stop of zero marks a session that is still open, and such a session has a
 * duration of zero. Equality and hashing cover all three longs.
 */
package com.anchorfree.hotspotshield.vpn.timewall;

public final class ConnectionSession {
    private final long connectionStart;
    private final long connectionStop;
    private final long duration;

    /**
     * Negative times are rejected, and so is a start later than a nonzero stop. For example,
     * (1000, 4000) gives duration 3000, (1000, 0) is accepted with duration 0, and (5000, 4000)
     * throws.
     */
    public ConnectionSession(long connectionStart, long connectionStop) {
        if (connectionStart < 0 || connectionStop < 0) {
            throw new IllegalArgumentException();
        }
        if (connectionStop != 0 && connectionStart > connectionStop) {
            throw new IllegalArgumentException(
                    "connectionStart: " + connectionStart + " connectionStop:" + connectionStop);
        }
        this.connectionStart = connectionStart;
        this.connectionStop = connectionStop;
        // The zero check keeps an open session from getting a negative duration such as 0 - 1000.
        if (connectionStop != 0) {
            this.duration = connectionStop - connectionStart;
        } else {
            this.duration = 0;
        }
    }

    public long getConnectionStart() {
        return connectionStart;
    }

    public long getConnectionStop() {
        return connectionStop;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "ConnectionSession{" +
                "connectionStart=" + connectionStart +
                ", connectionStop=" + connectionStop +
                ", duration=" + duration +
                '}';
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ConnectionSession that = (ConnectionSession) o;

        if (connectionStart != that.connectionStart) {
            return false;
        }
        if (connectionStop != that.connectionStop) {
            return false;
        }
        if (duration != that.duration) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by XOR-ing its high and low halves. The three results are
        // combined with the multiplier 31 in the same order that equals compares the fields.
        int result = (int) (connectionStart ^ (connectionStart >>> 32));
        result = 31 * result + (int) (connectionStop ^ (connectionStop >>> 32));
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        return result;
    }
}
