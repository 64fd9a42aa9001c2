/*
 * Creates a ProbeSet from an Android context and a socket protector.
 */
package com.anchorfree.hydrasdk.network.probe;

import android.content.Context;

public interface ProbeFactory {

    ProbeSet create(Context context, SocketProtector socketProtector);
}
