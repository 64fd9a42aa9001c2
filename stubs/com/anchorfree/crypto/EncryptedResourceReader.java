// Stand-in for the app's private crypto library (com.anchorfree.crypto.EncryptedResourceReader):
// its key hides the app's bundled config resources, so reading one fails and decodes nothing.
package com.anchorfree.crypto;

import android.content.res.Resources;

import io.reactivex.Single;

import java.io.IOException;

public final class EncryptedResourceReader {

    private final int resourceId;

    public EncryptedResourceReader(Resources resources, int resourceId, String key) {
        this.resourceId = resourceId;
    }

    public Single<String> read() {
        return Single.error(new IOException("Encrypted resource " + resourceId + " is not decoded here"));
    }
}
