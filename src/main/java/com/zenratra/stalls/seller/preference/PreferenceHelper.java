/*
 * Copies an object's public, non-static, non-final fields to and from SharedPreferences by
 * reflection, using each field's name as its key. Only fields declared directly on the given class
 * are visited, so inherited fields need a separate call with the superclass.
 */
package com.zenratra.stalls.seller.preference;

import android.content.SharedPreferences;

import com.bellatro.android.util.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public abstract class PreferenceHelper {

    public static final void saveFields(final SharedPreferences.Editor editor, final Object object, final Class<?> clazz) {
        if (editor != null && object != null) {
            try {
                // One try covers the whole loop, so a failing field skips the rest, yet the editor
                // is still committed with whatever was put before it.
                for (Field field : clazz.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isFinal(modifiers) || Modifier.isStatic(modifiers) || !Modifier.isPublic(modifiers)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (String.class == type) {
                        // String.valueOf turns a null String field into the text "null", and that
                        // text is what gets stored.
                        editor.putString(field.getName(), String.valueOf(field.get(object)));
                    } else if (Integer.TYPE == type) {
                        // Only primitive int, float, long and boolean fields are saved, each by
                        // converting the value to text and parsing it back; any other type is
                        // skipped.
                        editor.putInt(field.getName(), Integer.valueOf(field.get(object).toString()));
                    } else if (Float.TYPE == type) {
                        editor.putFloat(field.getName(), Float.valueOf(field.get(object).toString()));
                    } else if (Long.TYPE == type) {
                        editor.putLong(field.getName(), Long.valueOf(field.get(object).toString()));
                    } else if (Boolean.TYPE == type) {
                        editor.putBoolean(field.getName(), Boolean.valueOf(field.get(object).toString()));
                    }
                }
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
            editor.commit();
        }
    }

    public static final void loadFields(final SharedPreferences preference, final Object object, final Class<?> clazz) {
        if (preference != null && object != null) {
            for (Field field : clazz.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isFinal(modifiers) || Modifier.isStatic(modifiers) || !Modifier.isPublic(modifiers)) {
                    continue;
                }
                // Each field has its own try, so a failing field, such as a key stored under a
                // different type, is logged and the others still load.
                try {
                    Class<?> type = field.getType();
                    if (String.class == type) {
                        // Missing keys fall back to an empty string, -1 for numbers and false for
                        // booleans. Boxed and primitive types are both accepted.
                        field.set(object, preference.getString(field.getName(), ""));
                    } else if (Integer.TYPE == type || Integer.class == type) {
                        field.set(object, preference.getInt(field.getName(), -1));
                    } else if (Float.TYPE == type || Float.class == type) {
                        field.set(object, preference.getFloat(field.getName(), -1));
                    } else if (Long.TYPE == type || Long.class == type) {
                        field.set(object, preference.getLong(field.getName(), -1));
                    } else if (Boolean.TYPE == type || Boolean.class == type) {
                        field.set(object, preference.getBoolean(field.getName(), false));
                    }
                } catch (Exception e) {
                    LogUtils.printStackTrace(e);
                }
            }
        }
    }
}
