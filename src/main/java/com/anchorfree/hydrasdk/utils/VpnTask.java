/*
 * Runnable that runs execute() on the calling thread and reports the outcome to an ActionCallback
 * on the main thread.
 */
package com.anchorfree.hydrasdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.anchorfree.hydrasdk.callbacks.ActionCallback;
import com.anchorfree.hydrasdk.exceptions.VpnException;

public abstract class VpnTask implements Runnable {

    private final ActionCallback callback;
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread runs the task.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public VpnTask(ActionCallback callback) {
        this.callback = callback;
    }

    @Override public void run() {
        try {
            execute();
            // Posted only after execute() returns normally. A thrown Exception skips this line,
            // and Errors are not caught at all.
            handler.post(callback::onSuccess);
        } catch (Exception e) {
            // Exceptions that are not already a VpnException are wrapped as an unexpected
            // internal error.
            handler.post(() -> notifyError(e));
        }
    }

    private void notifyError(Exception e) {
        callback.onError(VpnException.ensure(e));
    }

    public abstract void execute() throws Exception;
}
