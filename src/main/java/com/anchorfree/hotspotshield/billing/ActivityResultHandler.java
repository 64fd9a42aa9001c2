/*
 * Lets objects register and unregister listeners for activity results; each listener returns a
 * boolean from onActivityResult.
 */
package com.anchorfree.hotspotshield.billing;

import android.content.Intent;

public interface ActivityResultHandler {
    void addListener(OnActivityResultListener listener);
    void removeListener(OnActivityResultListener listener);

    interface OnActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
