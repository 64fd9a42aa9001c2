/*
 * Handles errors that RxJava could not deliver to a subscriber. Each one is logged at a level
 * chosen by its type and is never rethrown. accept casts its argument to Throwable and passes it
 * to handleError, which unwraps RxJava wrapper exceptions to their cause before choosing the
 * level.
 */
package com.anchorfree.hotspotshield.common;

import android.os.Build;
import android.os.DeadSystemException;

import com.anchorfree.eliteapi.exceptions.IOEliteException;
import com.anchorfree.hotspotshield.billing.BillingNotSupportedException;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hydrasdk.exceptions.VpnException;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;

import java.io.IOException;

public class RxErrorHandler implements Consumer {

    @Override
    public void accept(Object throwable) throws Exception {
        handleError((Throwable) throwable);
    }

    public void handleError(Throwable throwable) throws Exception {
        Log2.verbose("RxUncaughtErrorHandler", throwable.getMessage());

        Throwable rootCause = throwable;
        // UndeliverableException and OnErrorNotImplementedException only wrap the real error, so
        // the level is chosen from the cause. For example, an undeliverable IOException is logged
        // at debug, not as a warning.
        if (throwable instanceof UndeliverableException || throwable instanceof OnErrorNotImplementedException) {
            rootCause = throwable.getCause();
        }

        // On API 24 and above, a received throwable that is itself a DeadSystemException is
        // dropped without being logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && throwable instanceof DeadSystemException) {
            return;
        }

        if (rootCause instanceof BillingNotSupportedException) {
            Log2.debug("RxUncaughtErrorHandler", rootCause.getMessage(), rootCause);

        } else if (rootCause instanceof VpnException) {
            Log2.info("RxUncaughtErrorHandler", "Unable to connect due to error: " + rootCause.toString());

        } else if (rootCause instanceof IOEliteException) {
            Log2.info("RxUncaughtErrorHandler", "I/O Exception while executing requests:" + ((IOEliteException) rootCause).getRequest() + " exception:" + rootCause.getMessage());

        } else if (rootCause instanceof IOException) {
            Log2.debug("RxUncaughtErrorHandler", rootCause.getMessage(), rootCause);

        } else if (rootCause instanceof InterruptedException) {
            Log2.debug("RxUncaughtErrorHandler", rootCause.getMessage(), rootCause);

        } else {
            Log2.warning("RxUncaughtErrorHandler", rootCause.getMessage(), rootCause);
        }

    }
}
