package com.anchorfree.eliteapi.response;

import com.anchorfree.eliteapi.data.Experiments;
import com.anchorfree.eliteapi.log.EliteLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import proto.api.KeyValueOuterClass;

/**
 * Converts the protobuf experiment key/value list into an Experiments map, typing each string
 * value by its declared data type.
 */
class KeyValueMapper {

    public Experiments mapKeyValues(List<KeyValueOuterClass.KeyValue> keyValues) {
        // On duplicate keys the last entry wins, because HashMap.put overwrites.
        Map<String, Object> keyValuesMap = new HashMap<>();
        // A null list yields an empty Experiments, not an exception.
        if (keyValues != null) {
            for (KeyValueOuterClass.KeyValue keyValue : keyValues) {
                String key = keyValue.getKey();
                KeyValueOuterClass.KeyValue.DataType dataType = keyValue.getDataType();
                if (KeyValueOuterClass.KeyValue.DataType.BOOLEAN.equals(dataType)) {
                    // Boolean.valueOf gives true only for "true" in any case, so "1" or "yes"
                    // become false.
                    keyValuesMap.put(key, Boolean.valueOf(keyValue.getValue()));
                } else if (KeyValueOuterClass.KeyValue.DataType.INTEGER.equals(dataType)) {
                    try {
                        // A value such as "12.5" fails Integer parsing. The error is logged and
                        // that key is left out of the map entirely.
                        keyValuesMap.put(key, Integer.valueOf(keyValue.getValue()));
                    } catch (Throwable e) {
                        EliteLog.logError(e.getMessage(), e);
                    }
                } else if (KeyValueOuterClass.KeyValue.DataType.FLOAT.equals(dataType)) {
                    try {
                        // Unparseable floats are likewise logged and their key is omitted.
                        keyValuesMap.put(key, Float.valueOf(keyValue.getValue()));
                    } catch (Throwable e) {
                        EliteLog.logError(e.getMessage(), e);
                    }
                } else {
                    // Any other data type keeps the raw string value.
                    keyValuesMap.put(key, keyValue.getValue());
                }
            }
        }

        return new Experiments(keyValuesMap);
    }
}
