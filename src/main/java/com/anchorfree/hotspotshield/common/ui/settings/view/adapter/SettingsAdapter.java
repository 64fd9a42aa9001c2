/*
 * Shows a flat list of SettingItem rows in a RecyclerView, picking a row layout and holder from
 * each item's view type and passing user edits and clicks on to a SettingsChangeListener. setItems
 * diffs the current rows against the new ones, by id in areItemsTheSame and by matches in
 * areContentsTheSame. It then swaps in the new contents and lets DiffUtil send fine-grained change
 * notifications to the adapter. getItemCount, getItemViewType and onBindViewHolder all read the
 * same list that setItems refills.
 */
package com.anchorfree.hotspotshield.common.ui.settings.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.hotspotshield.common.ui.settings.view.adapter.holder.BaseSettingViewHolder;
import com.anchorfree.hotspotshield.common.ui.settings.view.adapter.holder.SettingCheckboxViewHolder;
import com.anchorfree.hotspotshield.common.ui.settings.view.adapter.holder.SettingPlainViewHolder;
import com.anchorfree.hotspotshield.common.ui.settings.view.adapter.holder.SettingStringViewHolder;
import com.anchorfree.hotspotshield.common.ui.settings.view.adapter.holder.SettingsReadOnlyStringViewHolder;
import com.anchorfree.hotspotshield.common.ui.settings.view.model.SettingItem;

import hssb.android.free.app.R;

import java.util.ArrayList;
import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private final SettingsChangeListener listener;
    /**
     * Owned by the adapter and refilled in place by setItems, so the diff always compares against
     * the rows currently displayed.
     */
    private final List<SettingItem> items = new ArrayList<>();

    public SettingsAdapter(Context context, SettingsChangeListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The cases follow SettingItem.getViewType: 0 is a group header, 1 a checkbox, 2 an
        // editable string and 3 a read-only string. Checkbox and string holders report value
        // changes, while the read-only holder reports clicks by key.
        switch (i) {
            case 0:
                View groupView = inflater.inflate(R.layout.row_item_settings_group, viewGroup, false);
                return new SettingPlainViewHolder(groupView);

            case 1:
                View checkboxView = inflater.inflate(R.layout.row_item_settings_checkbox, viewGroup, false);
                return new SettingCheckboxViewHolder(checkboxView, listener::onSettingValueChanged);

            case 2:
                View stringView = inflater.inflate(R.layout.row_item_settings_string, viewGroup, false);
                return new SettingStringViewHolder(stringView, listener::onSettingValueChanged);

            case 3:
                View readOnlyStringView = inflater.inflate(R.layout.row_item_settings_readonly_string, viewGroup, false);
                return new SettingsReadOnlyStringViewHolder(readOnlyStringView, listener::onSettingClicked);

            // A ValueSetting whose value is neither Boolean nor String reports -1 and reaches this
            // branch; an Integer value, for example, throws "Unknown settings type: -1".
            default:
                throw new IllegalArgumentException("Unknown settings type: " + i);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseSettingViewHolder, int i) {
        // Every holder made in onCreateViewHolder extends BaseSettingViewHolder, so one setSetting
        // call binds any row type.
        BaseSettingViewHolder viewHolder = (BaseSettingViewHolder) baseSettingViewHolder;
        viewHolder.setSetting(getItem(i));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    private SettingItem getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<SettingItem> newItems) {
        // The diff must be computed before items is cleared, because the callback keeps a
        // reference to this same list as its old side; clearing first would make the old list look
        // empty.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SettingsDiffCallback(items, newItems));
        items.clear();
        items.addAll(newItems);
        // Dispatch after the swap, so the insert, remove, move and change notifications see
        // getItemCount and getItem already returning the new rows.
        diffResult.dispatchUpdatesTo(this);
    }

    public interface SettingsChangeListener {
        <T> void onSettingValueChanged(String key, T newValue);

        void onSettingClicked(String key);
    }

    /**
     * Compares by id first; a SimpleSetting keeps its id across withValue and a ValueSetting's id
     * is its key, so an edited row is reported as changed rather than removed and re-added.
     */
    private class SettingsDiffCallback extends DiffUtil.Callback {

        private final List<SettingItem> oldItems;
        private final List<SettingItem> newItems;

        private SettingsDiffCallback(List<SettingItem> oldItems, List<SettingItem> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int i, int i1) {
            SettingItem oldItem = oldItems.get(i);
            SettingItem newItem = newItems.get(i1);
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(int i, int i1) {
            SettingItem oldItem = oldItems.get(i);
            SettingItem newItem = newItems.get(i1);
            return oldItem.matches(newItem);
        }
    }
}
