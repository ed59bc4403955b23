/*
 * Gson adapter for Date. It writes epoch milliseconds as a number, and it reads either seconds or
 * milliseconds depending on how many characters the value has.
 */
package com.dorviria.mcamera.util;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public class DateSerializer implements JsonSerializer<Date>, JsonDeserializer<Date> {

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getTime());
    }


    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        // An empty value yields the current time rather than null, while the literal NaN yields
        // null.
        if (TextUtils.isEmpty(json.getAsString())) {
            return new Date();
        } else {
            if (json.getAsString().equals("NaN")) {
                return null;
            } else {
                // 短数值按秒处理，否则按毫秒处理
                if (json.getAsString().length() < 7) {
                    // For example, "86400" has five characters and becomes 86,400,000 ms, while
                    // "1700000" has seven and is taken as milliseconds unchanged; a minus sign
                    // counts toward the length.
                    return new Date(json.getAsLong() * 1000);
                } else {
                    return new Date(json.getAsLong());
                }
            }

        }
    }
}
