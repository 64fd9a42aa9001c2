/*
 * Holds one row of the about list, binding the row_item_text view into title through ButterKnife
 * when the holder is created.
 */
package com.anchorfree.hotspotshield.ui.screens.about.view.adapter.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anchorfree.toolkit.ui.FontTextView;

import hssb.android.free.app.R;

public class AboutItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.row_item_text)
    public FontTextView title;

    public final View itemView;

    public AboutItemViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        // Runs last in the constructor; title stays null until this call fills it.
        ButterKnife.bind(this, itemView);
    }
}
