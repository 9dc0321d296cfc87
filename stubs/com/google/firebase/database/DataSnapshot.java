// Stand-in for Firebase Realtime Database's DataSnapshot: one node of the stand-in JSON document.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private static final Gson GSON = new Gson();
    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null && !value.isJsonNull();
    }

    /** The node as plain Java values: String, Double, Boolean, Map or List; null when the node is absent. */
    public Object getValue() {
        return exists() ? GSON.fromJson(value, Object.class) : null;
    }

    /** The node mapped onto a class by its field names, as the SDK maps it by property names. */
    public <T> T getValue(Class<T> valueType) {
        return exists() ? GSON.fromJson(value, valueType) : null;
    }
}
