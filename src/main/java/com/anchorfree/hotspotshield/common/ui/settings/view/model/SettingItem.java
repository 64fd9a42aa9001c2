/*
 * Base for every settings row, holding an optional title and subtitle and leaving the id and view
 * type to subclasses. Equality combines the subclass id with title and subtitle, and matches is
 * the hook the adapter's diff uses to decide whether a row needs rebinding.
 */
package com.anchorfree.hotspotshield.common.ui.settings.view.model;

public abstract class SettingItem {

    private final String title;
    private final String subtitle;

    SettingItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public abstract String getId();

    public abstract int getViewType();

    /**
     * Defaults to full equality; subclasses can narrow it, as SimpleSetting does to ignore its
     * children.
     */
    public boolean matches(SettingItem other) {
        return this.equals(other);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a group and a value row never compare equal even
        // when their ids coincide.
        if (o == null || getClass() != o.getClass()) return false;

        SettingItem that = (SettingItem) o;

        // getId must return non-null here and in hashCode; title and subtitle may be null.
        if (!getId().equals(that.getId())) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return subtitle != null ? subtitle.equals(that.subtitle) : that.subtitle == null;
    }

    @Override
    public int hashCode() {
        int result = getId().hashCode();
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BaseSettingItem{" +
                "id='" + getId() + '\'' +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                '}';
    }
}
