/*
 * Parses the ads-config JSON string into AdsConfig with Gson, using a lenient double adapter. Any
 * parsing failure becomes a logged null result.
 */
package com.anchorfree.eliteapi.response;

import com.anchorfree.eliteapi.data.AdsConfig;
import com.anchorfree.eliteapi.log.EliteLog;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class GsonParser {

    // Reads empty strings as 0 and unparseable numbers as null instead of failing.
    private static TypeAdapter<Double> createDoubleAdapter() {
        return new TypeAdapter<Double>() {
            @Override
            public Double read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                // nextString accepts both quoted strings and bare numbers, so "1.5" and 1.5 both
                // read as 1.5, while "abc" reads as null.
                String stringValue = in.nextString();
                if (stringValue.isEmpty()) {
                    return 0D;
                } else {
                    try {
                        return Double.valueOf(stringValue);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                }
            }

            @Override
            public void write(JsonWriter out, Double value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                // Writes numbers as JSON numbers, not strings, so written output differs in form
                // from the accepted quoted input.
                out.value(value);
            }
        };
    }

    public AdsConfig parseJson(String adConfigJson) {
        GsonBuilder gsonBuilder;
        try {
            gsonBuilder = new GsonBuilder();
            // The adapter is registered for both primitive double and boxed Double, so every
            // double field of AdsConfig is read leniently.
            gsonBuilder.registerTypeAdapterFactory(TypeAdapters.newFactory(double.class, Double.class, createDoubleAdapter()));
            return gsonBuilder.create().fromJson(adConfigJson, AdsConfig.class);
        } catch (Throwable e) {
            EliteLog.logError(e.getMessage(), e);
            return null;
        }
    }
}
