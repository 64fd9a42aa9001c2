/*
 * Connects AboutItemViewHolder to its row view: the constructor looks up row_item_text and assigns
 * it to title, and unbind clears that reference along with the stored target.
 */
package com.anchorfree.hotspotshield.ui.screens.about.view.adapter.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.anchorfree.toolkit.ui.FontTextView;

import hssb.android.free.app.R;

public class AboutItemViewHolder_ViewBinding implements Unbinder {
    private AboutItemViewHolder target;

    public AboutItemViewHolder_ViewBinding(AboutItemViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.row_item_text, "field 'title'", FontTextView.class);
    }

    @Override
    public void unbind() {
        AboutItemViewHolder target = this.target;
        // A second unbind call finds target already null and throws, so the bindings can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
    }
}
