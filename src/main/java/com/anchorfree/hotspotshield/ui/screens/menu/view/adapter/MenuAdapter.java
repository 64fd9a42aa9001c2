/*
 * Feeds a RecyclerView menu from a list of MenuListItem values, choosing one of three row layouts
 * for each item from the number its getViewType returns. setItems replaces the whole list and
 * triggers a full rebind. RecyclerView then calls getItemViewType, onCreateViewHolder and
 * onBindViewHolder, and the view type picks both the holder class and the casts made while
 * binding. One click listener is shared by every row and header, so the receiver tells clicks
 * apart by the view it gets, for example by the id that menu rows set on themselves.
 */
package com.anchorfree.hotspotshield.ui.screens.menu.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.ui.screens.menu.view.adapter.holder.MenuHeaderAccountViewHolder;
import com.anchorfree.hotspotshield.ui.screens.menu.view.adapter.holder.MenuHeaderAnonymousViewHolder;
import com.anchorfree.hotspotshield.ui.screens.menu.view.adapter.holder.MenuItemViewHolder;
import com.anchorfree.hotspotshield.ui.screens.menu.view.model.AccountHeaderItem;
import com.anchorfree.hotspotshield.ui.screens.menu.view.model.DrawerItem;
import com.anchorfree.hotspotshield.ui.screens.menu.view.model.MenuListItem;

import hssb.android.free.app.R;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Built once from the constructor's context so each onCreateViewHolder call reuses it.
     */
    private final LayoutInflater inflater;

    /**
     * setItems copies into this list rather than keeping the caller's list, so later changes to
     * that list do not reach the adapter until setItems is called again.
     */
    private final List<MenuListItem> items = new ArrayList<>();

    private final View.OnClickListener clickListener;
    private final Context context;

    public MenuAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    /**
     * Clears and refills the list, then redraws every row; a null argument throws from addAll.
     */
    public void setItems(List<MenuListItem> items) {
        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // These numbers match getViewType of the model items: 0 is the account header, 1 the
        // anonymous header and 2 a menu row; any other number is rejected.
        switch (viewType) {
            case 0:
                holder = new MenuHeaderAccountViewHolder(inflater.inflate(R.layout.menu_header, parent, false));
                break;
            case 1:
                holder = new MenuHeaderAnonymousViewHolder(inflater.inflate(R.layout.menu_header_anon, parent, false));
                break;
            case 2:
                holder = new MenuItemViewHolder(inflater.inflate(R.layout.row_item_menu, parent, false));
                break;
            default:
                throw new IllegalArgumentException("Unknown viewType: " + viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is read from the item so the casts below match the holder created for that same
        // type; an item whose getViewType disagrees with its class fails with ClassCastException.
        int viewType = getItemViewType(position);
        MenuListItem item = items.get(position);

        switch (viewType) {
            case 0:
                AccountHeaderItem headerItem = (AccountHeaderItem) item;
                MenuHeaderAccountViewHolder accountViewHolder = (MenuHeaderAccountViewHolder) holder;
                accountViewHolder.bind(headerItem.title, headerItem.elite, headerItem.business, clickListener);
                break;
            case 1:
                // Type 1 reads nothing from the item; only the shared listener is attached.
                MenuHeaderAnonymousViewHolder anonymousViewHolder = (MenuHeaderAnonymousViewHolder) holder;
                anonymousViewHolder.setClickListener(clickListener);
                break;
            case 2:
                DrawerItem drawerItem = (DrawerItem) item;
                MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) holder;
                // drawerItem.text and drawerItem.icon are resource ids, resolved against the
                // adapter's context at bind time.
                menuItemViewHolder.bind(drawerItem.id,
                        context.getString(drawerItem.text),
                        clickListener, Preconditions.requireNonNull(AppCompatResources.getDrawable(context, drawerItem.icon)),
                        isLastPosition(position) ? View.GONE : View.VISIBLE);
                break;
            default:
                throw new IllegalArgumentException("Unknown viewType: " + viewType);
        }
    }

    /**
     * With five items, only position 4 returns true, which hides that row's divider (GONE), while
     * positions 0 to 3 show it.
     */
    private boolean isLastPosition(int position) {
        return items.size() - 1 == position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each item decides its own layout, and RecyclerView passes this result to onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }
}
