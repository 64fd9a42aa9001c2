package com.anchorfree.hydrasdk.callbacks;

import com.anchorfree.hydrasdk.exceptions.VpnException;

/**
 * Interface used to obtain result of method previously called
 * @param <T> type of object returned
 */
public interface ResultCallback<T> {

    /**
     * Called when method call was success
     * @param t object returned
     */
    void onSuccess(T t);

    /**
     * Called when error occurred during method call
     * @param e exception thrown
     */
    void onError(VpnException e);

    /**
     * Raw-typed no-op instance, usable for any T when the caller ignores the result; both methods
     * drop their arguments.
     */
    ResultCallback EMPTY = new ResultCallback() {
        @Override
        public void onSuccess(Object o) {
            // empty
        }

        @Override
        public void onError(VpnException e) {
            // empty
        }
    };
}
