/*
 * Holds one menu row, an icon, a label and a divider filled in by ButterKnife, which bind then
 * sets for the current item.
 */
package com.anchorfree.hotspotshield.ui.screens.menu.view.adapter.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hssb.android.free.app.R;

public class MenuItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.row_item_menu_div)
    View divider;
    @BindView(R.id.row_item_menu_icon)
    ImageView icon;
    @BindView(R.id.row_item_menu_text)
    TextView text;

    public final View itemView;

    public MenuItemViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }

    public void bind(int id, String text, View.OnClickListener onClickListener, Drawable drawable, int visibility) {
        // The row's id becomes the item's id so the shared listener can tell which row was clicked
        // from the view it receives.
        itemView.setId(id);
        itemView.setOnClickListener(onClickListener);

        icon.setImageDrawable(drawable);
        this.text.setText(text);

        // The adapter passes GONE for the last row and VISIBLE for all others.
        divider.setVisibility(visibility);
    }
}
