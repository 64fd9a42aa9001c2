/*
 * Builds a SQLite CREATE TABLE statement for the debug schema. addColumn appends columns, and
 * createStatement renders them in that order, each through its own toSql.
 */
package com.anchorfree.hotspotshield.debug.schema;

import java.util.ArrayList;
import java.util.List;

public class TableDefinition {

    private final String name;
    private final List<ColumnDefinition> columns = new ArrayList<>();

    public TableDefinition(String name) {
        this.name = name;
    }

    public void addColumn(ColumnDefinition column) {
        columns.add(column);
    }

    /**
     * The columns in the order they were added, e.g. "CREATE TABLE t (id INTEGER PRIMARY KEY, n TEXT)".
     */
    public String createStatement() {
        StringBuilder sb = new StringBuilder("CREATE TABLE ").append(name).append(" (");
        for (int i = 0; i < columns.size(); i++) {
            // A separator goes before every column except the first, so two columns give "a, b"
            // and no columns give "CREATE TABLE t ()".
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(columns.get(i).toSql());
        }
        return sb.append(')').toString();
    }
}
