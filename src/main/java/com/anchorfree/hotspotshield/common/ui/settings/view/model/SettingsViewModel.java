/*
 * Holds the ordered groups of a settings screen and treats them as values. withValue produces an
 * updated model when a keyed value changes, and getSettingItems flattens the groups into the row
 * list the adapter shows.
 */
package com.anchorfree.hotspotshield.common.ui.settings.view.model;

import java.util.ArrayList;
import java.util.List;

public class SettingsViewModel {

    private final List<SimpleSetting> settingsGroups;

    public SettingsViewModel(List<SimpleSetting> settingsGroups) {
        this.settingsGroups = settingsGroups;
    }

    public List<SimpleSetting> getSettingsGroups() {
        return settingsGroups;
    }

    /**
     * Offers the key to every group; only a group holding that key with a different value returns
     * a new object, so changed becomes true only then. Returning this when nothing changed lets
     * callers detect a no-op by identity, for example when a checkbox is set to its current value.
     */
    public <T> SettingsViewModel withValue(String key, T value) {
        List<SimpleSetting> newGroups = new ArrayList<>(settingsGroups.size());

        boolean changed = false;
        for (SimpleSetting settingsGroup : settingsGroups) {
            SimpleSetting newGroup = settingsGroup.withValue(key, value);
            changed |= !newGroup.equals(settingsGroup);
            newGroups.add(newGroup);
        }

        if (changed) {
            return new SettingsViewModel(newGroups);
        } else {
            return this;
        }
    }

    /**
     * Each group adds its own header row only when it has a title or subtitle, followed by its
     * value rows in insertion order; a group made with the no-arg constructor adds just its value
     * rows.
     */
    public List<SettingItem> getSettingItems() {
        List<SettingItem> items = new ArrayList<>();
        for (SimpleSetting group : settingsGroups) {
            if (group.hasHeader()) {
                items.add(group);
            }
            items.addAll(group.getItems());
        }
        return items;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SettingsViewModel that = (SettingsViewModel) o;

        return settingsGroups.equals(that.settingsGroups);
    }

    @Override
    public int hashCode() {
        return settingsGroups.hashCode();
    }

    @Override
    public String toString() {
        return "SettingsViewModel{" +
                "settingsGroups=" + settingsGroups +
                '}';
    }
}
