/*
 * Parcelable form of TrafficStats. The received byte count and then the sent byte count are
 * written as two longs, and CREATOR reads them in that order.
 */
package com.anchorfree.kraken.vpn;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_TrafficStats extends $AutoValue_TrafficStats {

  public static final Parcelable.Creator<AutoValue_TrafficStats> CREATOR = new Parcelable.Creator<AutoValue_TrafficStats>() {
    @SuppressWarnings({"unchecked", "all"})
    @Override
    public AutoValue_TrafficStats createFromParcel(Parcel in) {
      // Both values are longs, so swapping the read order would silently exchange rx and tx rather
      // than fail.
      return new AutoValue_TrafficStats(
          in.readLong(), 
          in.readLong());
    }

    @Override
    public AutoValue_TrafficStats[] newArray(int size) {
      return new AutoValue_TrafficStats[size];
    }
  };

  AutoValue_TrafficStats(
      long bytesRx,
      long bytesTx) {
    super(bytesRx, bytesTx);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(bytesRx());
    dest.writeLong(bytesTx());
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
