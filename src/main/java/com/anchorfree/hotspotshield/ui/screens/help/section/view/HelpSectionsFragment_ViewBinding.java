/*
 * ButterKnife binding that finds the fragment's four required views in the inflated layout and
 * assigns them to its fields. unbind clears them again so the fragment no longer holds views from
 * a destroyed layout.
 */
package com.anchorfree.hotspotshield.ui.screens.help.section.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import hssb.android.free.app.R;

public class HelpSectionsFragment_ViewBinding implements Unbinder {

    private HelpSectionsFragment target;

    public HelpSectionsFragment_ViewBinding(HelpSectionsFragment target, View source) {
        this.target = target;

        // The required lookups fail with the quoted field name if the layout lacks the id or the
        // view has the wrong type.
        target.helpList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.help_list, "field 'helpList'", RecyclerView.class);
        target.progressBar = butterknife.internal.Utils.findRequiredView(source, R.id.help_progress, "field 'progressBar'");
        target.error = butterknife.internal.Utils.findRequiredView(source, R.id.help_error, "field 'error'");
        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.help_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        HelpSectionsFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.helpList = null;
        target.progressBar = null;
        target.error = null;
        target.toolbar = null;
    }
}
