/*
 * Contract for turning raw bytes into an object of a reflected Type.
 */
package com.anchorfree.eliteapi.response;

import com.anchorfree.eliteapi.exceptions.EliteException;

import java.lang.reflect.Type;

public interface Deserializer {
    <T> T deserialize(byte[] data, Type classOfT) throws EliteException;
}
