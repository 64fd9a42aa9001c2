/*
 * An integer x/y cell coordinate compared by value, so cells can be set or map keys and can be
 * matched inside list equality.
 */
package com.anchorfree.hotspotshield.ui.screens.serverlocation.view.map;

public class GridCell {
    public final int x;
    public final int y;

    public GridCell(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GridCell mapPoint = (GridCell) o;

        return x == mapPoint.x && y == mapPoint.y;
    }

    @Override
    public int hashCode() {
        // For x=2, y=5 the hash is 2*31+5 = 67, while x=5, y=2 gives 157, so mirrored cells
        // usually hash apart.
        int result = x;
        result = 31 * result + y;
        return result;
    }

    @Override
    public String toString() {
        return "MapPoint{" +
            "x=" + x +
            ", y=" + y +
            '}';
    }
}
