/*
 * Holds the account header row. After ButterKnife fills the annotated fields, bind shows the
 * account text, picks the background colour and at most one of two badges, and attaches the click
 * listener to the header view.
 */
package com.anchorfree.hotspotshield.ui.screens.menu.view.adapter.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hssb.android.free.app.R;

public class MenuHeaderAccountViewHolder extends RecyclerView.ViewHolder {

    /**
     * Filled by ButterKnife.bind in the constructor and null until then.
     */
    @BindView(R.id.menu_header_account)
    View menuHeaderHss = null;
    @BindView(R.id.nav_header_elite)
    View menuHeaderElite = null;
    @BindView(R.id.nav_header_business)
    View menuHeaderBusiness = null;
    @BindView(R.id.nav_header_account)
    TextView menuHeaderAccount = null;

    public final View itemView;

    public MenuHeaderAccountViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        // Must run before the next lines, which use menuHeaderAccount and would otherwise hit a
        // null field.
        ButterKnife.bind(this, itemView);

        // Places the arrow icon on the right side of the account text once per holder, since it
        // does not change between binds.
        Drawable drawable = AppCompatResources.getDrawable(itemView.getContext(), R.drawable.ic_arrow_right);
        menuHeaderAccount.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    public void bind(String email, boolean elite, boolean business, View.OnClickListener onClickListener) {
        menuHeaderAccount.setText(email);

        // business wins over elite: with both true, the business colour and badge show and the
        // elite badge stays hidden.
        int color = business
                ? R.color.bg_business
                : R.color.bg_tertiary;
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), color));

        // Both badges are set on every bind because a recycled holder keeps the visibility left by
        // its previous item.
        if (business) {
            menuHeaderBusiness.setVisibility(View.VISIBLE);
            menuHeaderElite.setVisibility(View.GONE);
        } else {
            menuHeaderBusiness.setVisibility(View.GONE);
            menuHeaderElite.setVisibility(elite ? View.VISIBLE : View.GONE);
        }

        menuHeaderHss.setOnClickListener(onClickListener);
    }
}
