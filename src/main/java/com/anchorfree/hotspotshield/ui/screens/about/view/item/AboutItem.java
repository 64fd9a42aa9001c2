/*
 * Immutable value holding an integer id, an integer text value and an optional URL, with equality,
 * hashing and string form built from all three fields.
 */
package com.anchorfree.hotspotshield.ui.screens.about.view.item;

public class AboutItem {

    public final int id;
    public final int text;
    public final String url;

    public AboutItem(final int id, final String url) {
        this.id = id;
        // text is copied from id, so two items with the same id always carry the same text value.
        this.text = id;
        this.url = url;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final AboutItem aboutItem = (AboutItem) o;

        if (id != aboutItem.id) {
            return false;
        }
        if (text != aboutItem.text) {
            return false;
        }
        return url != null ? url.equals(aboutItem.url) : aboutItem.url == null;
    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + text;
        // Uses the usual 31-multiplier hash; a null url adds 0, which matches equals treating two
        // null urls as equal.
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AboutItem{" +
                "id=" + id +
                ", text=" + text +
                ", url='" + url + '\'' +
                '}';
    }
}
