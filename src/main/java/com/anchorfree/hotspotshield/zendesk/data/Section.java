/*
 * Holds a section's id and name, read through getters and printed by toString; the class provides
 * no way to set them.
 */
package com.anchorfree.hotspotshield.zendesk.data;

/**
 * A help-centre section: a group of articles inside a category.
 */
public class Section {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Section{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
