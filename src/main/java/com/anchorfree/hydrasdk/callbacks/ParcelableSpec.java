/*
 * Declares one method that returns the Class object for the parcelable type T.
 */
package com.anchorfree.hydrasdk.callbacks;

import android.os.Parcelable;

/**
 * Names the class used for unparcelling a value.
 * @param <T> parcelable type
 */
public interface ParcelableSpec<T extends Parcelable> {

    Class<T> getClazz();
}
