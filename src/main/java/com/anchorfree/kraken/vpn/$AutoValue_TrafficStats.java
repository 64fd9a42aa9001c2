/*
 * Immutable value for TrafficStats that holds received and sent byte counts, with equality, hash
 * and text built from both.
 */
package com.anchorfree.kraken.vpn;

abstract class $AutoValue_TrafficStats extends TrafficStats {

  private final long bytesRx;

  private final long bytesTx;

  $AutoValue_TrafficStats(
      long bytesRx,
      long bytesTx) {
    this.bytesRx = bytesRx;
    this.bytesTx = bytesTx;
  }

  @Override
  public long bytesRx() {
    return bytesRx;
  }

  @Override
  public long bytesTx() {
    return bytesTx;
  }

  @Override
  public String toString() {
    return "TrafficStats{"
        + "bytesRx=" + bytesRx + ", "
        + "bytesTx=" + bytesTx
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrafficStats) {
      TrafficStats that = (TrafficStats) o;
      return (this.bytesRx == that.bytesRx())
           && (this.bytesTx == that.bytesTx());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Each long is folded to 32 bits by XORing its halves before the multiply-XOR step. For
    // example, 1L<<32 folds to 1.
    h ^= (int) ((bytesRx >>> 32) ^ bytesRx);
    h *= 1000003;
    h ^= (int) ((bytesTx >>> 32) ^ bytesTx);
    return h;
  }

}
