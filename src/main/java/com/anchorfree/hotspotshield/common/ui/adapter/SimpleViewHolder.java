/*
 * Holds a row view and its title text view, which ButterKnife binds from the row_item_text id when
 * the holder is created.
 */
package com.anchorfree.hotspotshield.common.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hssb.android.free.app.R;

public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public final View rowView;
    @BindView(R.id.row_item_text)
    public TextView title;

    public SimpleViewHolder(View itemView) {
        super(itemView);
        rowView = itemView;
        ButterKnife.bind(this, itemView);
    }
}
