/*
 * Holds a requester's fixed name and an optional email that stays null until setEmail is called;
 * toString prints both fields.
 */
package com.anchorfree.hotspotshield.zendesk.data;

/**
 * The person a help request comes from.
 */
public class Requester {
    private final String name;
    private String email;

    public Requester(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return "Requester{" +
                "name='" + name + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
