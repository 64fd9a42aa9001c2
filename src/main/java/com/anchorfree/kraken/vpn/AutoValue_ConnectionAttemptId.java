/*
 * Parcelable form of ConnectionAttemptId. writeToParcel writes the id string and then the time
 * long, and CREATOR reads them in the same order.
 */
package com.anchorfree.kraken.vpn;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ConnectionAttemptId extends $AutoValue_ConnectionAttemptId {

  public static final Parcelable.Creator<AutoValue_ConnectionAttemptId> CREATOR = new Parcelable.Creator<AutoValue_ConnectionAttemptId>() {
    @SuppressWarnings({"unchecked", "all"})
    @Override
    public AutoValue_ConnectionAttemptId createFromParcel(Parcel in) {
      return new AutoValue_ConnectionAttemptId(
          in.readString(), 
          in.readLong());
    }

    @Override
    public AutoValue_ConnectionAttemptId[] newArray(int size) {
      return new AutoValue_ConnectionAttemptId[size];
    }
  };

  AutoValue_ConnectionAttemptId(
      String id,
      long time) {
    super(id, time);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order must stay in step with createFromParcel; swapping these would make it read
    // the time as the id.
    dest.writeString(id());
    dest.writeLong(time());
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
