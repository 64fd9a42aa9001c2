/*
 * Parcelable form of Status. writeToParcel writes the fields one by one in declaration order, and
 * CREATOR reads them back in that same order.
 */
package com.anchorfree.kraken.vpn;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_Status extends $AutoValue_Status {

  public static final Parcelable.Creator<AutoValue_Status> CREATOR = new Parcelable.Creator<AutoValue_Status>() {
    @SuppressWarnings({"unchecked", "all"})
    @Override
    public AutoValue_Status createFromParcel(Parcel in) {
      return new AutoValue_Status(
          VpnState.valueOf(in.readString()), 
          in.readInt() == 0 ? (Exception) in.readSerializable() : null, 
          (ConnectionAttemptId) in.readParcelable(ConnectionAttemptId.class.getClassLoader()), 
          in.readArrayList(ConnectionData.class.getClassLoader()), 
          in.readArrayList(ConnectionData.class.getClassLoader()), 
          in.readString(), 
          in.readString());
    }

    @Override
    public AutoValue_Status[] newArray(int size) {
      return new AutoValue_Status[size];
    }
  };

  AutoValue_Status(
      VpnState state,
      Exception vpnException,
      ConnectionAttemptId connectionAttemptId,
      List<ConnectionData> successfulDomains,
      List<ConnectionData> failedDomains,
      String protocol,
      String sessionId) {
    super(state, vpnException, connectionAttemptId, successfulDomains, failedDomains, protocol, sessionId);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(state().name());
    if (vpnException() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(vpnException());
    }
    // The attempt id is nested as its own Parcelable and receives the same flags.
    dest.writeParcelable(connectionAttemptId(), flags);
    dest.writeList(successfulDomains());
    dest.writeList(failedDomains());
    dest.writeString(protocol());
    dest.writeString(sessionId());
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
