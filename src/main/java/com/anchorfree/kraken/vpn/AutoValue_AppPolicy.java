/*
 * Parcelable form of AppPolicy. writeToParcel writes the policy int and then the app list, and
 * CREATOR reads them back in that same order.
 */
package com.anchorfree.kraken.vpn;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_AppPolicy extends $AutoValue_AppPolicy {

  public static final Parcelable.Creator<AutoValue_AppPolicy> CREATOR = new Parcelable.Creator<AutoValue_AppPolicy>() {
    @SuppressWarnings({"unchecked", "all"})
    @Override
    public AutoValue_AppPolicy createFromParcel(Parcel in) {
      // Parcel fields carry no names, so this read order must match writeToParcel exactly or the
      // values shift.
      return new AutoValue_AppPolicy(
          in.readInt(), 
          in.readArrayList(String.class.getClassLoader()));
    }

    @Override
    public AutoValue_AppPolicy[] newArray(int size) {
      return new AutoValue_AppPolicy[size];
    }
  };

  AutoValue_AppPolicy(
      int policy,
      List<String> appList) {
    super(policy, appList);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(policy());
    dest.writeList(appList());
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
