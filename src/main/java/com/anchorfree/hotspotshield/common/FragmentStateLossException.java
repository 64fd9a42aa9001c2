/*
 * Runtime exception carrying a dialog's tag, for a dialog that cannot be shown after
 * onSaveInstanceState.
 */
package com.anchorfree.hotspotshield.common;

public class FragmentStateLossException extends RuntimeException {

    public FragmentStateLossException(String dialogTag) {
        super("Dialog with tag:\"" + dialogTag + "\" can't be presented after onSaveInstanceState");
    }
}
