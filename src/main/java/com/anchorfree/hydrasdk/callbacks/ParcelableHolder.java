package com.anchorfree.hydrasdk.callbacks;

import android.os.Parcelable;

/**
 * Keeps the class used for unparcelling
 * @param <T> parcelable type
 */
public abstract class ParcelableHolder<T extends Parcelable> implements ParcelableSpec<T> {

    /**
     * Never assigned here, so getClazz returns null unless something fills the field from outside.
     */
    private Class<T> clazz;

    public Class<T> getClazz() {
        return clazz;
    }

}
