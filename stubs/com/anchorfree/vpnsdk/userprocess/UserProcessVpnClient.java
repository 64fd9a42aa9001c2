// Stand-in for the VPN SDK's user-process client under its other name
// (com.anchorfree.vpnsdk.userprocess.UserProcessVpnClient); the work is in RemoteVpnClient.
package com.anchorfree.vpnsdk.userprocess;

import android.content.Context;

public class UserProcessVpnClient extends RemoteVpnClient {

    public UserProcessVpnClient(Context context) {
        super(context);
    }
}
