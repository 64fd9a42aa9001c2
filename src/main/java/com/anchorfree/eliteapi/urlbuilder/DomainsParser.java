/*
 * Turns JSON text into Domains using the supplied Gson, accepting either key name for each list.
 */
package com.anchorfree.eliteapi.urlbuilder;

public class DomainsParser {

    private final com.google.gson.Gson gson;

    public DomainsParser(com.google.gson.Gson gson) {
        this.gson = gson;
    }

    public Domains parse(String json) {
        return gson.fromJson(json, Domains.class);
    }
}
