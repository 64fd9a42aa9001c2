/*
 * Binds HelpSelectInquiryTypeFragment's toolbar and RecyclerView fields to views in its layout,
 * failing if either is missing or of the wrong type; unbind nulls them again and may be called
 * only once.
 */
package com.anchorfree.hotspotshield.ui.screens.help.request.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class HelpSelectInquiryTypeFragment_ViewBinding implements Unbinder {
    private HelpSelectInquiryTypeFragment target;

    public HelpSelectInquiryTypeFragment_ViewBinding(HelpSelectInquiryTypeFragment target,
                                                     View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.help_toolbar, "field 'toolbar'", Toolbar.class);
        target.inquiryTypeList = Utils.findRequiredViewAsType(source, R.id.inquiry_type_list, "field 'inquiryTypeList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HelpSelectInquiryTypeFragment target = this.target;
        // target is cleared first, so a repeated unbind throws here instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.inquiryTypeList = null;
    }
}
