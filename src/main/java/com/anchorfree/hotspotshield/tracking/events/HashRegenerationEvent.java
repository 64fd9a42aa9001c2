/*
 * Reports a regenerated hash as an "android_report" event and can be passed between Android
 * components as a Parcelable. The clientSide flag chooses the "client" or "backend" category in
 * the parameters.
 */
package com.anchorfree.hotspotshield.tracking.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.anchorfree.hotspotshield.tracking.EventParams;

public class HashRegenerationEvent extends TrackingEvent implements Parcelable
{
    private final String actionDetail;
    private final String afHash;
    private final boolean clientSide;

    public HashRegenerationEvent(String actionDetail, String afHash, boolean clientSide)
    {
        this.actionDetail = actionDetail;
        this.afHash = afHash;
        this.clientSide = clientSide;
    }

    @Override
    public EventParams toParams()
    {
        EventParams params = super.toParams();

        params.put("action_name", "hash_regeneration");
        params.put("action_category", this.clientSide ? "client" : "backend");
        params.put("action_detail", this.actionDetail);
        params.put("af_hash", this.afHash);

        return params;
    }

    @Override
    public String getName()
    {
        return "android_report";
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes action detail, hash and flag in that order, with the flag as one byte, 1 for true and
     * 0 for false. The Parcel constructor must read in exactly this order, or values land in the
     * wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.actionDetail);
        dest.writeString(this.afHash);
        dest.writeByte((byte) (this.clientSide ? 1 : 0));
    }

    protected HashRegenerationEvent(Parcel in)
    {
        this.actionDetail = in.readString();
        this.afHash = in.readString();
        // Any non-zero byte reads back as true.
        this.clientSide = in.readByte() != 0;
    }

    /**
     * Used by the Android framework to rebuild instances and arrays of this type from a Parcel.
     */
    public static final Parcelable.Creator<HashRegenerationEvent> CREATOR = new Parcelable.Creator<HashRegenerationEvent>()
    {
        @Override
        public HashRegenerationEvent createFromParcel(Parcel source)
        {
            return new HashRegenerationEvent(source);
        }

        @Override
        public HashRegenerationEvent[] newArray(int size)
        {
            return new HashRegenerationEvent[size];
        }
    };
}
