/*
 * Puts the header row's start-trial button into the holder's field, and unbind clears it again.
 * Calling unbind a second time throws.
 */
package com.anchorfree.hotspotshield.ui.screens.optin.view.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class OptIn2Adapter$HeaderViewHolder_ViewBinding implements Unbinder {

    private OptIn2Adapter.HeaderViewHolder target;

    public OptIn2Adapter$HeaderViewHolder_ViewBinding(OptIn2Adapter.HeaderViewHolder target, View source) {
        this.target = target;

        target.startTrialButton = Utils.findRequiredViewAsType(source, R.id.start_trial_button, "field 'startTrialButton'", Button.class);
    }

    @Override
    public void unbind() {
        OptIn2Adapter.HeaderViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first is what makes a repeat call hit the exception above.
        this.target = null;

        target.startTrialButton = null;
    }
}
