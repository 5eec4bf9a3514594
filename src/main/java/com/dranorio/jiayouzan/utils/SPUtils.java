package com.dranorio.jiayouzan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value settings kept in one SharedPreferences file: Booleans, and Strings for the rest. The
 * type of a value is taken from the value stored (put) or from the default asked with (get).
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private SPUtils() {
    }

    /** Stores a Boolean or a String; a null value removes the key. */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            editor.putString(key, (String) object);
        }
        editor.apply();
    }

    /** Reads the value of key, of the type of defaultObject, or defaultObject when the key is absent. */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }
}
