/*
 * Holds a domain with its list of IP addresses and carries them between processes as a Parcelable.
 * The parcel constructor reads the fields in the order writeToParcel writes them: the domain
 * string, then the string list. toString renders the pair as a JSON object.
 */
package com.anchorfree.hydrasdk.vpnservice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HydraConnectionInfo implements Parcelable {
    private final String domain;
    /**
     * Filled only by the constructors, which copy the given elements into this list.
     */
    private final List<String> ips = new ArrayList<>();

    protected HydraConnectionInfo(Parcel in) {
        domain = in.readString();
        ips.addAll(in.createStringArrayList());
    }

    public HydraConnectionInfo(String domain, List<String> ips) {
        this.domain = domain;
        this.ips.addAll(ips);
    }

    public String getDomain() {
        return domain;
    }

    /**
     * Returns "" when the list is empty, because the failing get(0) is caught.
     */
    public String getFirstIp() {
        try {
            return ips.get(0);
        } catch (Throwable ex) {
            return "";
        }
    }

    @Override
    public String toString() {
        JSONObject obj = new JSONObject();
        JSONArray array = new JSONArray();
        String res = "{}";
        try {
            obj.put("domain", domain);
            for (String ip : ips) {
                array.put(ip);
            }
            obj.put("ips", array);
            res = obj.toString();
        } catch (JSONException e) {
            // ignore
        }
        return res;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(domain);
        dest.writeStringList(ips);
    }

    public static final Creator<HydraConnectionInfo> CREATOR = new Creator<HydraConnectionInfo>() {
        @Override
        public HydraConnectionInfo createFromParcel(Parcel in) {
            return new HydraConnectionInfo(in);
        }

        @Override
        public HydraConnectionInfo[] newArray(int size) {
            return new HydraConnectionInfo[size];
        }
    };
}
