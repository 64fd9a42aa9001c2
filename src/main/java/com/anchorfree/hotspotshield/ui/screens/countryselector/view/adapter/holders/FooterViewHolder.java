/*
 * Holds the list footer view; it binds no data, so the adapter leaves it untouched when binding.
 */
package com.anchorfree.hotspotshield.ui.screens.countryselector.view.adapter.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FooterViewHolder extends RecyclerView.ViewHolder {

    public FooterViewHolder(View itemView) {
        super(itemView);
    }
}
