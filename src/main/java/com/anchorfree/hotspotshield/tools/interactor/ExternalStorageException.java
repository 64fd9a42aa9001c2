/*
 * Unchecked wrapper for storage-check failures; the wrapped cause holds the detail.
 */
package com.anchorfree.hotspotshield.tools.interactor;

public class ExternalStorageException extends RuntimeException {

    ExternalStorageException(Throwable cause) {
        super(cause);
    }
}
