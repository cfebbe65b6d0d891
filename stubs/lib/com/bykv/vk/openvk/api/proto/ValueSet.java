// Stand-in for the ad SDKs' bridge ValueSet: values by numeric key.
package com.bykv.vk.openvk.api.proto;

import java.util.HashMap;
import java.util.Map;

public class ValueSet {
    private final Map<Integer, Object> values = new HashMap<>();

    public ValueSet add(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public <T> T objectValue(int key, Class<T> type) {
        return type.cast(values.get(key));
    }

    public int intValue(int key) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }
}
