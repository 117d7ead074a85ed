/*
 * Looks up messages in a ResourceBundle and falls back to the key itself when there is no entry.
 * The {0} and {1} placeholders are then filled by plain text replacement, so "Hi {0}" with "world"
 * gives "Hi world".
 */
package com.altatix.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class StrUtil {
    ResourceBundle resources;

    public StrUtil(ResourceBundle resources){
        this.resources = resources;
    }

    public String getMessage(String key) {
        try {
            String val = resources.getString(key);
            if (val == null) {
                val = key;
            }
            return val;
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /**
     * String.replace changes every occurrence, so a message that repeats {0} gets the parameter at
     * each place.
     */
    public String getMessage(String key, CharSequence param) {
        String message = getMessage(key);
        return message.replace("{0}", param);
    }

    public String getMessage(String key, CharSequence param1, CharSequence param2) {
        String message = getMessage(key);
        return message.replace("{0}", param1).replace("{1}", param2);
    }

}
