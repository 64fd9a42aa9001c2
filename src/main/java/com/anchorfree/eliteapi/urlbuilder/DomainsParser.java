package com.anchorfree.eliteapi.urlbuilder;

public class DomainsParser {

    private final com.google.gson.f gson;

    public DomainsParser(com.google.gson.f gson) {
        this.gson = gson;
    }

    /**
     * Maps JSON into Domains through Gson; missing keys leave the fields null.
     */
    public Domains parse(String json) {
        return gson.a(json, Domains.class);
    }
}
