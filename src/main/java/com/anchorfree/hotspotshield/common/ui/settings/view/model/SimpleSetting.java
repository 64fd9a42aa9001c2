/*
 * A group of value settings keyed by setting key, shown as a header row (view type 0) above its
 * children. Groups are filled by addItem; withValue then copies the map and keeps the group's id,
 * so DiffUtil treats the updated group as the same row. Children keep the order they were added in
 * because the map is a LinkedHashMap.
 */
package com.anchorfree.hotspotshield.common.ui.settings.view.model;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.UUID;

public class SimpleSetting extends SettingItem {

    /**
     * A random UUID for each newly built group, so two separately built groups with the same title
     * still have different ids.
     */
    private final String id;
    private final LinkedHashMap<String, ValueSetting> items;

    public SimpleSetting() {
        this(null, null);
    }

    public SimpleSetting(String title) {
        this(title, null);
    }

    private SimpleSetting(String title, String subtitle) {
        this(title, subtitle, new LinkedHashMap<>());
    }

    @Override
    public String getId() {
        return id;
    }

    private SimpleSetting(String title, String subtitle, LinkedHashMap<String, ValueSetting> items) {
        this(generateId(), title, subtitle, items);
    }

    private SimpleSetting(String id, String title, String subtitle, LinkedHashMap<String, ValueSetting> items) {
        super(title, subtitle);
        this.id = id;
        this.items = items;
    }

    private static String generateId() {
        return UUID.randomUUID().toString();
    }

    /**
     * A second item with the same key replaces the first but keeps the first one's position in the
     * map.
     */
    public void addItem(ValueSetting item) {
        items.put(item.getKey(), item);
    }

    <T> SimpleSetting withValue(String id, T value) {
        ValueSetting oldValue = items.get(id);
        if (oldValue != null && !oldValue.getValue().equals(value)) {
            ValueSetting newValue = oldValue.withValue(value);
            LinkedHashMap<String, ValueSetting> newItems = new LinkedHashMap<>(items);
            newItems.put(oldValue.getKey(), newValue);
            return new SimpleSetting(getId(), getTitle(), getSubtitle(), newItems);
        } else {
            return this;
        }
    }

    /**
     * Decides whether SettingsViewModel emits this group as a row of its own.
     */
    boolean hasHeader() {
        return getTitle() != null || getSubtitle() != null;
    }

    public Collection<ValueSetting> getItems() {
        return items.values();
    }

    @Override
    public int getViewType() {
        return 0;
    }

    // Compares only id, title and subtitle, not the contained items
    @Override
    public boolean matches(SettingItem other) {
        return super.equals(other);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Full equality also compares the children, so SettingsViewModel.withValue sees a group
        // with an edited child as changed.
        if (!super.equals(o)) return false;

        SimpleSetting that = (SimpleSetting) o;

        return id.equals(that.id)
                && items.equals(that.items);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + id.hashCode();
        result = 31 * result + items.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "SettingsGroup{" +
                "settingViewModels=" + items +
                '}';
    }
}
