/*
 * Gson deserializer for Integer that never throws: any value that is missing or can't be read as
 * an int becomes 0.
 */
package com.dorviria.mcamera.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class IntSerializer implements JsonDeserializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return toInt(json);
    }

    public static Integer toInt(JsonElement element) {
        if (element == null) {
            return 0;
        }
        // getAsInt throws for JSON null, arrays, objects or strings such as "abc". Each of these
        // maps to 0, so a real 0 and a bad value look the same.
        try {
            return element.getAsInt();
        } catch (Exception e) {
            return 0;
        }
    }
}
