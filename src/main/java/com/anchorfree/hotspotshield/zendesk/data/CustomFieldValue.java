/*
 * Pairs a numeric custom field id with its string value; both are fixed at construction, and
 * toString is the only way to read them.
 */
package com.anchorfree.hotspotshield.zendesk.data;

/**
 * The value of one of the help desk's custom fields, named by a {@link CustomFieldId}.
 */
public class CustomFieldValue {
    private final int id;
    private final String value;

    public CustomFieldValue(int id, String value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public String toString() {
        return "CustomFieldValue{" +
                "id=" + id +
                ", value='" + value + '\'' +
                '}';
    }
}
