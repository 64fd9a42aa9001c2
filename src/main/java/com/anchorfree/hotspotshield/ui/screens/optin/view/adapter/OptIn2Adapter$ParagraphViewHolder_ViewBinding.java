/*
 * Looks up the image, title and text views of a paragraph row by id and assigns them to the
 * holder. unbind clears them so the holder no longer keeps the views. Both paragraph layouts use
 * this binding, so each of them must contain all three ids.
 */
package com.anchorfree.hotspotshield.ui.screens.optin.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class OptIn2Adapter$ParagraphViewHolder_ViewBinding implements Unbinder {

    private OptIn2Adapter.ParagraphViewHolder target;

    public OptIn2Adapter$ParagraphViewHolder_ViewBinding(OptIn2Adapter.ParagraphViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has another type.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.opt_in_2_paragraph_image, "field 'imageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.opt_in_2_paragraph_title, "field 'titleTextView'", TextView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.opt_in_2_paragraph_text, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        OptIn2Adapter.ParagraphViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Once this is set to null, a later unbind throws instead of clearing twice.
        this.target = null;

        target.imageView = null;
        target.titleTextView = null;
        target.textView = null;
    }
}
