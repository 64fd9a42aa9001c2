/*
 * Shows one cell of the auto-protection grid, an app label with either its icon loaded through
 * Picasso or the add icon, and forwards taps to the item listener.
 */
package com.anchorfree.hotspotshield.ui.screens.autoprotection.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anchorfree.hotspotshield.ui.screens.applist.view.AppListItemListener;
import com.anchorfree.hotspotshield.ui.screens.applist.view.item.AppListItem;
import com.squareup.picasso.Picasso;

import hssb.android.free.app.R;

public class AutoProtectionItemViewHolder
        extends RecyclerView.ViewHolder {

    /**
     * Kept from the constructor and used to attach the click listener to the whole cell.
     */
    private final View itemView;

    @BindView(R.id.app_item_name)
    TextView appName;
    @BindView(R.id.app_item_icon)
    ImageView appIcon;

    private final Picasso picasso;

    public AutoProtectionItemViewHolder(View itemView, Picasso picasso) {
        super(itemView);
        this.itemView = itemView;
        this.picasso = picasso;
        ButterKnife.bind(this, itemView);
    }

    public void bind(final AppListItem appItem,
                     final AppListItemListener listener) {

        appName.setText(appItem.getAppLabel());
        // An empty package marks the add-app cell, which has no icon to load; every other item
        // loads its icon URI and shows a placeholder while loading.
        if (!appItem.getAppPackage().isEmpty()) {
            picasso.load(appItem.getIconUri())
                    .placeholder(R.drawable.ic_app_icon_placeholder)
                    .into(appIcon);
        } else {
            appIcon.setImageDrawable(
                    AppCompatResources.getDrawable(appIcon.getContext(), R.drawable.ic_add_app));
        }

        // The click listener is replaced on each bind, so a recycled holder reports the item it
        // currently shows.
        itemView.setOnClickListener(view -> onItemClick(listener, appItem, view));
    }

    private static void onItemClick(final AppListItemListener listener, final AppListItem appItem, View view) {
        listener.onAppItemClicked(appItem);
    }
}
