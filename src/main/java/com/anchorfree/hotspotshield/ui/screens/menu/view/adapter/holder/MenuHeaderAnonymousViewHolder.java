/*
 * Holds the signed-out header row: a single text view that gets a trailing arrow icon at creation
 * and the shared click listener on each bind.
 */
package com.anchorfree.hotspotshield.ui.screens.menu.view.adapter.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hssb.android.free.app.R;

public class MenuHeaderAnonymousViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.menu_header_anonymous)
    TextView signIn = null;

    public MenuHeaderAnonymousViewHolder(View itemView) {
        super(itemView);

        // Binding comes first because the next lines read signIn, which is null until ButterKnife
        // sets it.
        ButterKnife.bind(this, itemView);
        Drawable drawable = AppCompatResources.getDrawable(itemView.getContext(), R.drawable.ic_arrow_right);
        signIn.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Only the text view receives clicks, not the whole row.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        signIn.setOnClickListener(clickListener);
    }
}
