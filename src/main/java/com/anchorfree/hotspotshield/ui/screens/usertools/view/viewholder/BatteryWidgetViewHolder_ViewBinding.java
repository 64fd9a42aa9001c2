/*
 * Wires a BatteryWidgetViewHolder to its views. The constructor looks up the required image view
 * and tool button in the source view and routes button clicks through a debouncing listener to
 * onButtonClicked. unbind releases those references.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.view.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class BatteryWidgetViewHolder_ViewBinding implements Unbinder {
    private BatteryWidgetViewHolder target;

    /**
     * Kept so that unbind can detach the click listener from the button.
     */
    private View toggleButton;

    public BatteryWidgetViewHolder_ViewBinding(final BatteryWidgetViewHolder target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.user_tool_button, "method 'onButtonClicked'");
        toggleButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BatteryWidgetViewHolder target = this.target;
        // A second unbind call finds target already null and throws, so the bindings are cleared
        // at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;

        toggleButton.setOnClickListener(null);
        toggleButton = null;
    }
}
