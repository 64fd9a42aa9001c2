/*
 * Describes one table column and renders it as a fragment of a SQL column definition. Instances
 * are immutable and are made only through the nested Builder. Its build() checks that a name and a
 * type were set before calling the private constructor, and toSql() then turns the stored flags
 * into keywords.
 */
package com.anchorfree.hotspotshield.debug.schema;

public class ColumnDefinition {

    /**
     * Rendered by constant name, so these names are exactly what appears in the SQL text.
     */
    public enum ColumnType {
        INTEGER,
        REAL,
        TEXT,
        BLOB
    }

    private final String name;
    private final ColumnType type;
    private final boolean primaryKey;
    private final boolean unique;
    private final boolean autoIncrement;
    private final String defaultValue;

    private ColumnDefinition(
            String name,
            ColumnType type,
            boolean primaryKey,
            boolean unique,
            boolean autoIncrement,
            String defaultValue
    ) {
        this.name = name;
        this.type = type;
        this.primaryKey = primaryKey;
        this.unique = unique;
        this.autoIncrement = autoIncrement;
        this.defaultValue = defaultValue;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Example: name "id", type INTEGER, primary key and auto-increment give "id INTEGER PRIMARY
     * KEY AUTOINCREMENT"; adding the default "0" appends " DEFAULT 0".
     */
    public String toSql() {
        StringBuilder sb = new StringBuilder();
        sb.append(name)
                .append(" ")
                .append(type.name());

        // AUTOINCREMENT is emitted only together with PRIMARY KEY, and UNIQUE only when the column
        // is not a primary key, so those two constraints never appear together.
        if (primaryKey) {
            sb.append(" PRIMARY KEY");
            if (autoIncrement) {
                sb.append(" AUTOINCREMENT");
            }
        } else if (unique) {
            sb.append(" UNIQUE");
        }

        // The default is appended verbatim, so a text default must already carry its own quotes.
        if (defaultValue != null) {
            sb.append(" DEFAULT ")
                    .append(defaultValue);
        }

        return sb.toString();
    }

    /**
     * Flags left unset stay false and the default stays null, which toSql() renders as no
     * constraint and no DEFAULT clause.
     */
    public static final class Builder {
        private String name;
        private ColumnType type;
        private boolean primaryKey;
        private boolean unique;
        private boolean autoIncrement;
        private String defaultValue;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder type(ColumnType type) {
            this.type = type;
            return this;
        }

        public Builder primaryKey(boolean primaryKey) {
            this.primaryKey = primaryKey;
            return this;
        }

        public Builder autoIncrement(boolean autoIncrement) {
            this.autoIncrement = autoIncrement;
            return this;
        }

        public Builder defaultValue(String value) {
            this.defaultValue = value;
            return this;
        }

        /**
         * Throws IllegalStateException when the name or the type is missing; nothing else is
         * checked.
         */
        public ColumnDefinition build() {
            if (name == null) {
                throw new IllegalStateException("name is null");
            }

            if (type == null) {
                throw new IllegalStateException("type is null");
            }

            return new ColumnDefinition(name, type, primaryKey, unique, autoIncrement, defaultValue);
        }
    }
}
