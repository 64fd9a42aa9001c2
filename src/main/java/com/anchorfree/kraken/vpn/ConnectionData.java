/*
 * Empty abstract Parcelable type used as the element type of Status's domain lists.
 */
package com.anchorfree.kraken.vpn;

import android.os.Parcelable;

public abstract class ConnectionData implements Parcelable {

}
