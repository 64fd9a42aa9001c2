/*
 * Shows one country row: a flag image, a localized name and a radio button that is checked when
 * the adapter finds this code selected. Tapping the row sends the item's code to the listener. The
 * radio tint uses the same colour state list as mode rows, loaded once per holder.
 */
package com.anchorfree.hotspotshield.ui.screens.countryselector.view.adapter.holders;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.ui.screens.countryselector.view.model.CountryViewItem;
import com.anchorfree.hotspotshield.ui.screens.countryselector.view.adapter.CountryListAdapter.OnCountryClickListener;

import hssb.android.free.app.R;

public class CountryViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.title) TextView title;
    @BindView(R.id.radio_btn) AppCompatRadioButton radioBtn;
    @BindView(R.id.flag_icon) ImageView icon;

    private final ColorStateList radioColors;

    public CountryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Fails at construction if the colour state list resource cannot be resolved.
        radioColors = Preconditions.requireNonNull(ContextCompat.getColorStateList(itemView.getContext(), R.color.color_radio_btn));
    }

    public void bind(final CountryViewItem item, boolean isChecked, OnCountryClickListener listener) {
        // imageId is used as a drawable resource id.
        icon.setImageResource(item.imageId);
        title.setText(item.localizedName);
        radioBtn.setChecked(isChecked);
        // Rebound each time, so a recycled row reports its new item's code.
        itemView.setOnClickListener(view -> onItemClicked(listener, item, view));
        CompoundButtonCompat.setButtonTintList(radioBtn, radioColors);
    }

    private static void onItemClicked(OnCountryClickListener listener, CountryViewItem item, View view) {
        listener.onCountrySelected(item.code);
    }
}
