/*
 * Feeds the auto-protection grid. setItems rebuilds a list made of a help header, an add-app cell
 * and the given apps, and the RecyclerView then creates and binds holders by each item's view
 * type. Header clicks go to the help listener, while app and add-app clicks go through the holder
 * to the item listener.
 */
package com.anchorfree.hotspotshield.ui.screens.autoprotection.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.hotspotshield.ui.screens.applist.view.AppListItemListener;
import com.anchorfree.hotspotshield.ui.screens.applist.view.adapter.holder.AppListHeaderViewHolder;
import com.anchorfree.hotspotshield.ui.screens.applist.view.item.AppListItem;
import com.anchorfree.hotspotshield.ui.screens.applist.view.item.HeaderViewType;
import com.anchorfree.hotspotshield.ui.screens.applist.view.item.ViewTypeItem;
import com.anchorfree.hotspotshield.ui.screens.autoprotection.view.HelpClickListener;
import com.anchorfree.hotspotshield.ui.screens.autoprotection.view.adapter.holder.AutoProtectionItemViewHolder;
import com.squareup.picasso.Picasso;

import hssb.android.free.app.R;

import java.util.ArrayList;
import java.util.List;

public class AutoProtectionAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The shared header and add-app instances are re-added on every setItems, so each appears
     * exactly once, at positions 0 and 1.
     */
    private final HeaderViewType header = new HeaderViewType();
    private final List<ViewTypeItem> items = new ArrayList<>();
    private final LayoutInflater inflater;
    private final Picasso picasso;
    private final AppListItemListener listener;
    private final AppListItem addAppItem;
    private final HelpClickListener helpListener;

    public AutoProtectionAdapter(Context context, Picasso picasso,
                                 AppListItemListener listener,
                                 HelpClickListener helpListener) {
        this.inflater = LayoutInflater.from(context);
        this.picasso = picasso;
        this.listener = listener;
        // The empty package marks this as the add-app cell: the holder shows the add icon for it,
        // and the layout tracks it as add_apps.
        this.addAppItem = new AppListItem(context.getString(R.string.auto_protection_add_app), "");
        this.helpListener = helpListener;
    }

    public void setItems(List<AppListItem> appItems) {
        // Clearing first means repeated calls replace the list rather than append to it; before
        // the first call the count is 0.
        items.clear();
        items.add(header);
        items.add(addAppItem);
        items.addAll(appItems);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is expected from the header and 1 from app items, including the add-app cell; any
        // other type throws.
        switch (viewType) {
            case 0:
                return new AppListHeaderViewHolder(inflater.inflate(R.layout.selected_app_list_header, parent, false),
                        true);
            case 1:
                return new AutoProtectionItemViewHolder(inflater.inflate(R.layout.selected_app_list_item, parent, false),
                        picasso);
            default:
                throw new IllegalArgumentException("Unknown viewType:" + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            // The header's click listener is set again on every bind and routes taps to
            // onHelpClicked.
            case 0:
                ((AppListHeaderViewHolder) holder).headerView.setOnClickListener(this::onHeaderClick);
                break;
            case 1:
                // The position indexes items directly because the header occupies index 0 of the
                // same list.
                final AppListItem appItem = (AppListItem) items.get(position);
                ((AutoProtectionItemViewHolder) holder).bind(appItem, listener);
                break;
            default:
                throw new IllegalArgumentException("Unknown viewType:" + viewType);
        }
    }

    private void onHeaderClick(View view) {
        helpListener.onHelpClicked();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }
}
