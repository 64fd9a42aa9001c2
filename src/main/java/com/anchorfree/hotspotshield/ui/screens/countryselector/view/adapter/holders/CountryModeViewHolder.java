/*
 * Shows one mode row: a title and a radio button whose checked state comes from the adapter. A tap
 * anywhere on the row reports the item's code to the click listener. The radio button is tinted
 * with a colour state list loaded once per holder.
 */
package com.anchorfree.hotspotshield.ui.screens.countryselector.view.adapter.holders;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.ui.screens.countryselector.view.model.CountryModeItem;
import com.anchorfree.hotspotshield.ui.screens.countryselector.view.adapter.CountryListAdapter.OnCountryClickListener;

import hssb.android.free.app.R;

public class CountryModeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title) TextView title;
    @BindView(R.id.radio_btn) RadioButton radioBtn;

    /**
     * Loaded once in the constructor; requireNonNull fails there if the colour resource cannot be
     * resolved.
     */
    private final ColorStateList radioColors;

    public CountryModeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        radioColors = Preconditions.requireNonNull(ContextCompat.getColorStateList(itemView.getContext(), R.color.color_radio_btn));
    }

    public void bind(CountryModeItem item, boolean isChecked, OnCountryClickListener listener) {
        title.setText(item.title);
        radioBtn.setChecked(isChecked);
        // The listener is replaced on every bind, so a recycled holder reports the code of its
        // current item and not a previous one.
        itemView.setOnClickListener(v -> onItemClicked(listener, item, v));
        CompoundButtonCompat.setButtonTintList(radioBtn, radioColors);
    }

    private static void onItemClicked(OnCountryClickListener listener, CountryModeItem item, View v) {
        listener.onCountrySelected(item.code);
    }
}
