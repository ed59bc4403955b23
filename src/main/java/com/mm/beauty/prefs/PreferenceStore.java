/*
 * Singleton wrapper over the private SharedPreferences file named "default". It stores and reads
 * values, picking the typed call from the runtime class of the value or default. getInstance
 * builds one instance from the first context it gets and keeps its application context, so later
 * context arguments are ignored.
 */
package com.mm.beauty.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    public static PreferenceStore instance;

    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    public Context context;

    public PreferenceStore(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * Only exact Integer, String, Boolean, Long and Float values are written; any other type
     * applies an empty edit, and a null value throws on getClass.
     */
    public void putPreference(String key, Object value) {
        SharedPreferences pref = context.getSharedPreferences("default", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        Class valueClass = value.getClass();
        if (valueClass.equals(Integer.class)) {
            editor.putInt(key, (Integer) value);
        } else if (valueClass.equals(String.class)) {
            editor.putString(key, (String) value);
        } else if (valueClass.equals(Boolean.class)) {
            editor.putBoolean(key, (Boolean) value);
        } else if (valueClass.equals(Long.class)) {
            editor.putLong(key, (Long) value);
        } else if (valueClass.equals(Float.class)) {
            editor.putFloat(key, (Float) value);
        }

        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    public Object getPreference(String key, Object defaultValue) {
        SharedPreferences pref = context.getSharedPreferences("default", Context.MODE_PRIVATE);
        Object result = null;

        // The default's class decides the getter, so a stored value of another type makes
        // SharedPreferences throw ClassCastException; unsupported default types return null.
        Class valueClass = defaultValue.getClass();
        if (valueClass.equals(Integer.class)) {
            result = pref.getInt(key, (Integer) defaultValue);
        } else if (valueClass.equals(String.class)) {
            result = pref.getString(key, (String) defaultValue);
        } else if (valueClass.equals(Boolean.class)) {
            result = pref.getBoolean(key, (Boolean) defaultValue);
        } else if (valueClass.equals(Long.class)) {
            result = pref.getLong(key, (Long) defaultValue);
        } else if (valueClass.equals(Float.class)) {
            result = pref.getFloat(key, (Float) defaultValue);
        }

        return result;
    }
}
