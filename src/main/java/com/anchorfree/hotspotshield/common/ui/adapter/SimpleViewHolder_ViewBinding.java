/*
 * Connects SimpleViewHolder's title field to the row_item_text view and clears it again on unbind.
 * Unbinding twice throws IllegalStateException, since the target is dropped on the first call and
 * the guard then finds it null.
 */
package com.anchorfree.hotspotshield.common.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class SimpleViewHolder_ViewBinding implements Unbinder {
    private SimpleViewHolder target;

    public SimpleViewHolder_ViewBinding(SimpleViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.row_item_text, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        SimpleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
    }
}
