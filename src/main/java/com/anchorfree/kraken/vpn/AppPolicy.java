/*
 * Abstract AppPolicy value. empty() returns policy code 0 with an immutable empty app list.
 */
package com.anchorfree.kraken.vpn;

import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

public abstract class AppPolicy implements Parcelable {

	public static AppPolicy empty() {
		return new AutoValue_AppPolicy(0, Collections.<String>emptyList());
	}

	public abstract int policy();

	public abstract List<String> appList();
}
