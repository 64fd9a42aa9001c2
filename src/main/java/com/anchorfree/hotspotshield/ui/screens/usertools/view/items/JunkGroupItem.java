/*
 * One row per junk category, holding either an analysing state or a finished size with a
 * ready-to-be-cleaned flag, plus a changeable selection flag. DiffListAdapter pairs rows by
 * category and uses getChangePayload bits to tell which state flipped.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.view.items;

import androidx.annotation.NonNull;

import com.anchorfree.hotspotshield.common.ui.adapter.DiffListAdapter;
import com.anchorfree.hotspotshield.common.ui.adapter.DiffListAdapter.DiffItem;
import com.anchorfree.hotspotshield.tools.interactor.JunkEntry.JunkCategory;

public class JunkGroupItem extends DiffListAdapter.DiffItem {

    private final JunkCategory category;
    private final long size;
    private final boolean isAnalysing;
    private final boolean isReadyToBeCleaned;
    /**
     * Starts true and is the only mutable field. It is part of equals and hashCode, so changing it
     * changes the row's content and hash.
     */
    private boolean isSelected = true;

    /**
     * Analysing state: size -1 marks an unknown size, so hasJunk returns false until a sized item
     * replaces this one.
     */
    public JunkGroupItem(@NonNull JunkCategory category) {
        this.category = category;
        this.size = -1;
        this.isAnalysing = true;
        this.isReadyToBeCleaned = false;
    }

    public JunkGroupItem(@NonNull JunkCategory category, long size, boolean isReadyToBeCleaned) {
        this.category = category;
        this.size = size;
        this.isAnalysing = false;
        this.isReadyToBeCleaned = isReadyToBeCleaned;
    }

    @NonNull
    public JunkCategory getCategory() {
        return category;
    }

    public boolean isAnalysing() {
        return isAnalysing;
    }

    public boolean isReadyToBeCleaned() {
        return isReadyToBeCleaned;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    public long getSize() {
        return size;
    }

    /**
     * False both for the -1 placeholder and for a measured size of 0.
     */
    public boolean hasJunk() {
        return size > 0;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    /**
     * The new item starts with isSelected true again, so an earlier deselection is not carried
     * over.
     */
    public JunkGroupItem withReadyToBeCleaned() {
        return new JunkGroupItem(this.category, this.size, true);
    }

    @Override
    public boolean isSameItem(@NonNull DiffItem other) {
        // A null-safe check; rows of the same category are paired even if their size or flags
        // differ.
        return other instanceof JunkGroupItem && category.equals(((JunkGroupItem) other).category);
    }

    @Override
    public boolean isContentSame(@NonNull DiffItem other) {
        return this.equals(other);
    }

    // Bit 0x01: analysing state changed; bit 0x02: ready-to-be-cleaned state changed.
    @Override
    public int getChangePayload(@NonNull DiffItem other) {
        // The cast assumes other is a JunkGroupItem; isSameItem only pairs such items.
        final JunkGroupItem item = (JunkGroupItem) other;
        // Example: going from the analysing state (true, not ready) to a ready item (false, ready)
        // sets both bits, giving 0x03.
        int result = 0;
        if (this.isAnalysing != item.isAnalysing) {
            result |= 0x01;
        }

        if (this.isReadyToBeCleaned != item.isReadyToBeCleaned) {
            result |= 0x02;
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Accepts subclasses through instanceof. The category is compared with == here, while
        // isSameItem uses equals.
        if (o == null || !(o instanceof JunkGroupItem)) return false;

        JunkGroupItem that = (JunkGroupItem) o;

        if (size != that.size) return false;
        if (isAnalysing != that.isAnalysing) return false;
        if (isReadyToBeCleaned != that.isReadyToBeCleaned) return false;
        if (isSelected != that.isSelected) return false;
        return category == that.category;

    }

    @Override
    public int hashCode() {
        int result = category.hashCode();
        // Folds the 64-bit size into an int by XOR of its high and low halves.
        result = 31 * result + (int) (size ^ (size >>> 32));
        result = 31 * result + (isAnalysing ? 1 : 0);
        result = 31 * result + (isReadyToBeCleaned ? 1 : 0);
        result = 31 * result + (isSelected ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "JunkGroupItem{" +
                "category=" + category +
                ", size=" + size +
                ", isAnalysing=" + isAnalysing +
                ", isReadyToBeCleaned=" + isReadyToBeCleaned +
                ", isSelected=" + isSelected +
                '}';
    }
}
