// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database, not served):
// getValue(Class) maps a JSON object's keys onto the class's bean setters ("desc" -> setDesc).
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Iterator;

public class DataSnapshot {
    private final Object node;

    DataSnapshot(Object node) {
        this.node = node;
    }

    public <T> T getValue(Class<T> type) {
        return type.cast(convert(node, type));
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (!(value instanceof JSONObject)) {
            // Unlike Firebase, which converts numbers between numeric types and into primitive
            // setter parameters, this stub only passes on a value that is already an instance of
            // the type, so any primitive parameter fails here.
            if (!type.isInstance(value)) {
                throw new IllegalArgumentException("Failed to convert a value of type " + value.getClass().getName() + " to " + type.getName());
            }
            return value;
        }
        try {
            Object bean = type.getConstructor().newInstance();
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
                for (Method method : type.getMethods()) {
                    // keys without a setter are left out, as @IgnoreExtraProperties asks
                    if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                        method.invoke(bean, convert(object.get(key), method.getParameterTypes()[0]));
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException | org.json.JSONException e) {
            throw new IllegalArgumentException("Failed to convert an object to " + type.getName(), e);
        }
    }
}
