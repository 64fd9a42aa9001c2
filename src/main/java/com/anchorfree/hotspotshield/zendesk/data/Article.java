/*
 * Holds an article's id, title and body, with getters for title and body only; toString leaves out
 * the body, so logging prints just id and title.
 */
package com.anchorfree.hotspotshield.zendesk.data;

/**
 * A help-centre article as the help desk lists it in a section.
 */
public class Article {
    private long id;
    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "Article{" +
                "id=" + id +
                ", title='" + title + '\'' +
                '}';
    }
}
