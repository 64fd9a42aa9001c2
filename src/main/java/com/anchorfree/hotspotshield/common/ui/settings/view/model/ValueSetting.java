/*
 * A single keyed setting whose value's runtime class picks its row: Boolean gives a checkbox, and
 * String gives an editable or read-only text row. Instances are made through SettingItemBuilder,
 * which rejects a missing key, value or title. withValue updates a setting by returning a copy
 * with the same key, title, subtitle and readonly flag. The key doubles as the id the adapter
 * diffs on.
 */
package com.anchorfree.hotspotshield.common.ui.settings.view.model;

public class ValueSetting<T> extends SettingItem {

    private final String key;
    private final T value;
    private final boolean readonly;

    private ValueSetting(String key, String title, String subtitle, T value, boolean readonly) {
        super(title, subtitle);
        this.key = key;
        this.value = value;
        this.readonly = readonly;
    }

    /**
     * Copy constructor used by withValue; it takes only title, subtitle and key from the source.
     */
    private ValueSetting(ValueSetting<T> valueSetting, T value, boolean readonly) {
        super(valueSetting.getTitle(), valueSetting.getSubtitle());
        this.key = valueSetting.getKey();
        this.value = value;
        this.readonly = readonly;
    }

    @Override
    public String getId() {
        return key;
    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    public static <T> SettingItemBuilder<T> builder() {
        return new SettingItemBuilder<>();
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }

    public boolean isReadonly() {
        return readonly;
    }

    /**
     * Leaves this instance unchanged; the caller must put the returned copy back into its group.
     */
    public ValueSetting<T> withValue(T value) {
        return new ValueSetting<>(this, value, readonly);
    }

    // 1: checkbox, 2: editable string, 3: read-only string, -1: unsupported value type
    @Override
    public int getViewType() {
        // Checks the exact class of the value, so a value must be present; the builder guarantees
        // one at creation. For example, Boolean.TRUE gives 1, "abc" with readonly true gives 3,
        // and Integer 5 gives -1.
        if (Boolean.class.equals(getValue().getClass())) {
            return 1;
        } else if (String.class.equals(getValue().getClass())) {
            return isReadonly() ? 3 : 2;
        } else {
            return -1;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // super.equals already compares key (as the id), title and subtitle; this adds value and
        // readonly.
        if (!super.equals(o)) return false;

        ValueSetting<?> that = (ValueSetting<?>) o;

        return readonly == that.readonly
                && key.equals(that.key)
                && value.equals(that.value);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + key.hashCode();
        result = 31 * result + value.hashCode();
        result = 31 * result + (readonly ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SettingItem{" +
                "key='" + key + '\'' +
                ", value=" + value +
                ", isReadonly=" + readonly +
                '}';
    }

    /**
     * readonly starts as false and build passes it through unchanged; subtitle is optional.
     */
    public static class SettingItemBuilder<T> {
        private String key;
        private T value;
        private String title;
        private String subtitle;
        private boolean readonly = false;

        public SettingItemBuilder<T> setKey(String key) {
            this.key = key;
            return this;
        }

        public SettingItemBuilder<T> setValue(T value) {
            this.value = value;
            return this;
        }

        public SettingItemBuilder<T> setTitle(String title) {
            this.title = title;
            return this;
        }

        public SettingItemBuilder<T> setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        /**
         * Collects every missing required field before failing, so a builder with only a value set
         * throws "Missing required properties: key title".
         */
        public ValueSetting<T> build() {
            String missing = "";

            if (key == null) {
                missing += " key";
            }
            if (value == null) {
                missing += " value";
            }
            if (title == null) {
                missing += " title";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new ValueSetting<>(
                    this.key,
                    this.title,
                    this.subtitle,
                    this.value,
                    this.readonly
            );
        }
    }
}
