/*
 * Shows a section header whose text comes from HeaderItem.title, an int passed to TextView.setText
 * and therefore read as a string resource id.
 */
package com.anchorfree.hotspotshield.ui.screens.countryselector.view.adapter.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anchorfree.hotspotshield.ui.screens.countryselector.view.model.HeaderItem;

import hssb.android.free.app.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.header_title)
    TextView title;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(HeaderItem item) {
        title.setText(item.title);
    }
}
