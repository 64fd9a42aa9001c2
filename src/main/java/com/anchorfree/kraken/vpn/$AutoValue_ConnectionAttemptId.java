/*
 * Immutable value for ConnectionAttemptId, holding a non-null id string and a long time, with
 * value-based equals, hashCode and toString.
 */
package com.anchorfree.kraken.vpn;

abstract class $AutoValue_ConnectionAttemptId extends ConnectionAttemptId {

  private final String id;

  private final long time;

  $AutoValue_ConnectionAttemptId(
      String id,
      long time) {
    // Rejecting null here lets equals and hashCode dereference id unguarded.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.time = time;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public long time() {
    return time;
  }

  @Override
  public String toString() {
    return "ConnectionAttemptId{"
        + "id=" + id + ", "
        + "time=" + time
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConnectionAttemptId) {
      ConnectionAttemptId that = (ConnectionAttemptId) o;
      return (this.id.equals(that.id()))
           && (this.time == that.time());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    // The 64-bit time is folded into 32 bits by XORing its high and low halves, as Long.hashCode
    // does.
    h ^= (int) ((time >>> 32) ^ time);
    return h;
  }

}
