/*
 * Extracts the string array under the "country-list" key of a JSON object.
 */
package com.anchorfree.hotspotshield.repository;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryListParser {
    private final Gson gson;

    public CountryListParser(Gson gson) {
        this.gson = gson;
    }

    /**
     * A missing key yields an immutable empty list. Input whose top level is not a JSON object
     * makes getAsJsonObject throw. For example, {"country-list":["US","DE"]} gives [US, DE].
     */
    public List<String> parseCountryList(String countryListJson) {
        List<String> countryList = Collections.emptyList();
        JsonElement countryListElement = gson.fromJson(countryListJson, JsonElement.class)
                .getAsJsonObject()
                .get("country-list");
        if (countryListElement != null) {
            countryList = gson.fromJson(countryListElement, new TypeToken<ArrayList<String>>() {}.getType());
        }
        return countryList;
    }
}
