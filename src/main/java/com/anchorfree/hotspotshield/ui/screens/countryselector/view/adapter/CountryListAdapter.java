/*
 * Holds the flat row list for the country selector and maps each row to a view holder by its view
 * type: section headers, mode rows, country rows and a trailing footer. setCountries replaces the
 * rows and appends one footer, and setSelectedCode changes which code shows as checked. Row taps
 * go straight from the holders to the OnCountryClickListener. isSectionEnd lets the fragment's
 * divider decorations tell where a section stops.
 */
package com.anchorfree.hotspotshield.ui.screens.countryselector.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.hotspotshield.ui.screens.countryselector.view.model.CountryListItem;
import com.anchorfree.hotspotshield.ui.screens.countryselector.view.model.CountryModeItem;
import com.anchorfree.hotspotshield.ui.screens.countryselector.view.model.CountryViewItem;
import com.anchorfree.hotspotshield.ui.screens.countryselector.view.model.FooterItem;
import com.anchorfree.hotspotshield.ui.screens.countryselector.view.model.HeaderItem;
import com.anchorfree.hotspotshield.ui.screens.countryselector.view.adapter.holders.CountryModeViewHolder;
import com.anchorfree.hotspotshield.ui.screens.countryselector.view.adapter.holders.CountryViewHolder;
import com.anchorfree.hotspotshield.ui.screens.countryselector.view.adapter.holders.FooterViewHolder;
import com.anchorfree.hotspotshield.ui.screens.countryselector.view.adapter.holders.HeaderViewHolder;

import hssb.android.free.app.R;

import java.util.ArrayList;
import java.util.List;

public class CountryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Private and changed only in setCountries, which rebuilds it whole, so after any call it ends
     * with a footer row.
     */
    private final List<CountryListItem> items = new ArrayList<>();
    private final LayoutInflater inflater;
    private final OnCountryClickListener listener;
    /**
     * Compared with each mode and country row's code on bind; a null value matches no row.
     */
    private String selectedCode = "";

    /**
     * Receives the code of the tapped mode or country row; both row holders call it from their
     * click handlers.
     */
    public interface OnCountryClickListener {

        void onCountrySelected(String code);
    }

    public CountryListAdapter(@NonNull Context context, @NonNull OnCountryClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come from each item's getViewType; an unknown value throws here instead of
        // binding into the wrong layout.
        switch (viewType) {
            case 1: // mode
                return new CountryModeViewHolder(inflater.inflate(R.layout.row_item_country_mode, parent, false));
            case 2: // country
                return new CountryViewHolder(inflater.inflate(R.layout.row_item_country, parent, false));
            case 0: // header
                return new HeaderViewHolder(inflater.inflate(R.layout.section_title_item_country, parent, false));
            case 3: // footer
                return new FooterViewHolder(inflater.inflate(R.layout.list_footer, parent, false));
            default:
                throw new IllegalArgumentException("Unknown viewType:" + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The checked flag is computed here rather than stored in holders, so a recycled holder
        // shows the current selectedCode each time it is rebound.
        int viewType = getItemViewType(position);
        CountryListItem item = items.get(position);
        switch (viewType) {
            case 1:
                CountryModeItem modeItem = (CountryModeItem) item;
                ((CountryModeViewHolder) holder).bind(modeItem, modeItem.code.equals(selectedCode), listener);
                break;
            case 2:
                CountryViewItem countryItem = (CountryViewItem) item;
                ((CountryViewHolder) holder).bind(countryItem, countryItem.code.equals(selectedCode), listener);
                break;
            case 0:
                ((HeaderViewHolder) holder).bind((HeaderItem) item);
                break;
            // The footer and any other type have nothing to bind.
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * For n countries the list holds n + 1 rows, so an empty list still shows the footer;
     * selection and rows change together before a single full redraw.
     */
    public void setCountries(List<CountryListItem> countries, String selectedCode) {
        this.selectedCode = selectedCode;
        this.items.clear();
        this.items.addAll(countries);
        this.items.add(new FooterItem());
        notifyDataSetChanged();
    }

    // true for the last item, or when the next item is a header (0) or the footer (3)
    public boolean isSectionEnd(int position) {
        // The last-position test runs first, so position + 1 is never read past the end. For rows
        // header, A, B, footer, position 2 is a section end and position 1 is not.
        return position == getItemCount() - 1 || (getItemViewType(position + 1) == 0 || getItemViewType(position + 1) == 3);
    }

    /**
     * Does not notify; callers must redraw afterwards, as CountrySelectorFragment.setSelectedCode
     * does.
     */
    public void setSelectedCode(String code) {
        this.selectedCode = code;
    }

}
