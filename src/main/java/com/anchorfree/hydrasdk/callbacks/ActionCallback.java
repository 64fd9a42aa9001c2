package com.anchorfree.hydrasdk.callbacks;

import com.anchorfree.hydrasdk.exceptions.VpnException;

/**
 * Interface used to obtain an action of a method previously called
 */
public interface ActionCallback {

    /**
     * Called when action was called successfully
     */
    void onSuccess();

    /**
     * Called when error occurred during method call
     * @param e exception thrown
     */
    void onError(VpnException e);

    /**
     * Shared no-op instance for callers that don't need to be told the outcome; it drops both
     * success and error.
     */
    ActionCallback EMPTY = new ActionCallback() {
        @Override
        public void onSuccess() {
            // empty
        }

        @Override
        public void onError(VpnException e) {
            // empty
        }
    };
}
