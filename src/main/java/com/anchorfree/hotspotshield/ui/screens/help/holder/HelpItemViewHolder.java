/*
 * Holds one help-list row: ButterKnife fills title from the row's text view, and rootView keeps
 * the whole inflated row.
 */
package com.anchorfree.hotspotshield.ui.screens.help.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anchorfree.toolkit.ui.FontTextView;

import hssb.android.free.app.R;

public class HelpItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.row_item_text)
    public FontTextView title;

    public final View rootView;

    public HelpItemViewHolder(View itemView) {
        super(itemView);

        rootView = itemView;
        // title stays null until this call fills it from row_item_text.
        ButterKnife.bind(this, itemView);
    }
}
