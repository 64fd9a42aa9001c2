/*
 * Puts the footer row's close button, trial button and sign-in text into the holder's fields, and
 * links a click on the close button to the holder's onCloseClicked. unbind clears the fields and
 * removes the click listener. It can run only once per binding.
 */
package com.anchorfree.hotspotshield.ui.screens.optin.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class OptIn2Adapter$FooterViewHolder_ViewBinding implements Unbinder {

    private OptIn2Adapter.FooterViewHolder target;
    /**
     * Kept so that unbind can remove the click listener. The holder's own field is cleared
     * separately.
     */
    private View closeView;

    public OptIn2Adapter$FooterViewHolder_ViewBinding(final OptIn2Adapter.FooterViewHolder target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised if the layout has no close_button.
        view = Utils.findRequiredView(source, R.id.close_button, "field 'cloceButton' and method 'onCloseClicked'");
        target.cloceButton = Utils.castView(view, R.id.close_button, "field 'cloceButton'", Button.class);
        closeView = view;
        // The debouncing listener ignores repeat clicks that arrive before it is ready again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCloseClicked();
            }
        });

        target.startTrialButton = Utils.findRequiredViewAsType(source, hssb.android.free.app.R.id.start_trial_button,
                "field 'startTrialButton'", Button.class);
        target.singInTextView = Utils.findRequiredViewAsType(source, hssb.android.free.app.R.id.opt_in_2_footer_sing_in,
                "field 'singInTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        OptIn2Adapter.FooterViewHolder target = this.target;
        // A second unbind throws, so clean-up happens at most once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cloceButton = null;
        target.startTrialButton = null;
        target.singInTextView = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
