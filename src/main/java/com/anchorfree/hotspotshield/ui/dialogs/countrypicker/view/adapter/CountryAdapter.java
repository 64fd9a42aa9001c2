/*
 * RecyclerView adapter that keeps the full country list alongside a filtered visible list and
 * reports row clicks to a listener. setCountries and setFilter both rebuild the visible list
 * through applyFilter, so either may come first. A filter set before any countries arrive is kept
 * and applied when they do.
 */
package com.anchorfree.hotspotshield.ui.dialogs.countrypicker.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.hotspotshield.common.ui.adapter.SimpleViewHolder;
import com.anchorfree.hotspotshield.repository.CountryInfo;

import hssb.android.free.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryAdapter extends RecyclerView.Adapter<SimpleViewHolder> {

    private final LayoutInflater inflater;
    private final OnCountrySelectedListener listener;
    /**
     * Positions and the item count come from this list, not from allCountries.
     */
    private final List<CountryInfo> visibleCountries = new ArrayList<>();
    /**
     * Empty at first, so filtering before setCountries yields no rows. Afterwards it holds the
     * caller's list itself, not a copy.
     */
    private List<CountryInfo> allCountries = Collections.emptyList();
    private String filter;

    public CountryAdapter(Context context, OnCountrySelectedListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = inflater.inflate(R.layout.row_item_country_picker, parent, false);
        return new SimpleViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        CountryInfo country = visibleCountries.get(position);
        holder.title.setText(country.getName());
        // Captures this row's country, so a click reports the country shown when the row was
        // bound.
        holder.rowView.setOnClickListener((v) -> onCountryClicked(country, v));
    }

    private void onCountryClicked(CountryInfo country, View view) {
        listener.onCountrySelected(country);
    }

    @Override
    public int getItemCount() {
        return visibleCountries.size();
    }

    public void setFilter(String query) {
        // Lowercased once with the default locale, as names are in applyFilter; null means no
        // filtering.
        filter = query != null ? query.toLowerCase(Locale.getDefault()) : null;
        applyFilter();
    }

    // Rebuilds the visible list from all countries, matching names case-insensitively.
    private void applyFilter() {
        if (filter != null) {
            visibleCountries.clear();
            for (CountryInfo country : allCountries) {
                // Substring match anywhere in the name: the filter "land" keeps both "Finland" and
                // "Iceland". An empty query matches every name.
                if (country.getName().toLowerCase(Locale.getDefault()).contains(filter)) {
                    visibleCountries.add(country);
                }
            }
        } else {
            visibleCountries.clear();
            visibleCountries.addAll(allCountries);
        }
        notifyDataSetChanged();
    }

    public void setCountries(List<CountryInfo> countries) {
        this.allCountries = countries;
        applyFilter();
    }

    public interface OnCountrySelectedListener {

        void onCountrySelected(CountryInfo country);

    }

}
