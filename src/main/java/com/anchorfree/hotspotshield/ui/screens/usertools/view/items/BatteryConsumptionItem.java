/*
 * An immutable list entry made of six constructor values, whose view type is the typeId it is
 * given. Its diff methods never match one entry to another, so DiffListAdapter treats every entry
 * in a new list as different.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.view.items;

import androidx.annotation.NonNull;

import com.anchorfree.hotspotshield.common.ui.adapter.DiffListAdapter;
import com.anchorfree.hotspotshield.common.ui.adapter.DiffListAdapter.DiffItem;

/**
 * getName, getButtonText and getImageRes return the percent, rank and limit arguments in that
 * order, and isFeatured and isComingSoon return visible and expanded; callers must pass values in
 * those positions.
 */
public class BatteryConsumptionItem extends DiffListAdapter.DiffItem {
    private final int typeId;
    private final int percent;
    private final int rank;
    private final int limit;
    private final boolean visible;
    private final boolean expanded;

    public BatteryConsumptionItem(int typeId, int percent, int rank, int limit, boolean visible, boolean expanded) {
        this.typeId = typeId;
        this.percent = percent;
        this.rank = rank;
        this.limit = limit;
        this.visible = visible;
        this.expanded = expanded;
    }

    /**
     * The view type is whatever typeId the caller passes, so one list can mix layouts.
     */
    @Override
    public int getViewType() {
        return typeId;
    }

    public boolean isFeatured() {
        return visible;
    }

    public boolean isComingSoon() {
        return expanded;
    }

    public int getName() {
        return percent;
    }

    public int getButtonText() {
        return rank;
    }

    public int getImageRes() {
        return limit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BatteryConsumptionItem that = (BatteryConsumptionItem) o;

        if (typeId != that.typeId) return false;
        if (percent != that.percent) return false;
        if (rank != that.rank) return false;
        if (limit != that.limit) return false;
        if (visible != that.visible) return false;
        return expanded == that.expanded;
    }

    @Override
    public int hashCode() {
        int result = typeId;
        result = 31 * result + percent;
        result = 31 * result + rank;
        result = 31 * result + limit;
        result = 31 * result + (visible ? 1 : 0);
        result = 31 * result + (expanded ? 1 : 0);
        return result;
    }

    /**
     * Always false, so no entry is ever matched to an old one, and the equals override below is
     * not used by the diff.
     */
    @Override
    public boolean isSameItem(@NonNull DiffItem other) {
        return false;
    }

    @Override
    public boolean isContentSame(@NonNull DiffItem other) {
        return false;
    }

    @Override
    public int getChangePayload(@NonNull DiffItem other) {
        return 0;
    }
}
