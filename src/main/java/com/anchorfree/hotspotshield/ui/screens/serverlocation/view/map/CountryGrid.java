/*
 * Holds a list of grid cells together with the grid's column and row counts, with all three fixed
 * at construction and compared by content. Two grids are equal only when both dimensions match and
 * their cell lists are equal element by element, in order. The hash code combines the same three
 * parts, so equal grids hash alike.
 */
package com.anchorfree.hotspotshield.ui.screens.serverlocation.view.map;

import java.util.List;

public class CountryGrid {
    /**
     * Stored as passed, without a copy, so later changes the caller makes to the list show through
     * getMapPoints, equals and hashCode.
     */
    private final List<GridCell> mapPoints;
    private final int numberOfColumns;
    private final int numberOfRows;

    public CountryGrid(List<GridCell> mapPoints, int numberOfColumns, int numberOfRows) {
        this.mapPoints = mapPoints;
        this.numberOfColumns = numberOfColumns;
        this.numberOfRows = numberOfRows;
    }

    public List<GridCell> getMapPoints() {
        return mapPoints;
    }

    public int getNumberOfColumns() {
        return numberOfColumns;
    }

    public int getNumberOfRows() {
        return numberOfRows;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CountryGrid that = (CountryGrid) o;

        // List equality depends on order, so the same cells listed in another order make two grids
        // unequal.
        return numberOfColumns == that.numberOfColumns
            && numberOfRows == that.numberOfRows
            && mapPoints.equals(that.mapPoints);
    }

    @Override
    public int hashCode() {
        // Folds in each part with the usual 31 multiplier: for an empty list (hash 1), 3 columns
        // and 2 rows the result is (1*31+3)*31+2 = 1056.
        int result = mapPoints.hashCode();
        result = 31 * result + numberOfColumns;
        result = 31 * result + numberOfRows;
        return result;
    }

    @Override
    public String toString() {
        return "MapData{" +
            "mapPoints=" + mapPoints +
            ", numberOfColumns=" + numberOfColumns +
            ", numberOfRows=" + numberOfRows +
            '}';
    }
}
