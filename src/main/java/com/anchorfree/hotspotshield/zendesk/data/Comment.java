/*
 * Holds a fixed body text that is set once in the constructor and exposed only through getBody.
 */
package com.anchorfree.hotspotshield.zendesk.data;

/**
 * The first comment of a new request; the help desk takes the request's text from it.
 */
public class Comment {
    private final String body;

    public Comment(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
