/*
 * StatusStore kept in a java.util.prefs node. The get methods read a key with a default; the read
 * methods store the value under the key and return it, and a null string removes the key.
 */
package com.dalmezo.util.prefs;

import com.dalmezo.util.StatusStore;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public final class PreferencesStore implements StatusStore {
    private final Preferences node;

    public PreferencesStore(Preferences node) {
        this.node = node;
    }

    public int getInt(String key, int defaultVal) { return node.getInt(key, defaultVal); }
    public long getLong(String key, long defaultVal) { return node.getLong(key, defaultVal); }
    public float getFloat(String key, float defaultVal) { return node.getFloat(key, defaultVal); }
    public String getString(String key, String defaultVal) { return node.get(key, defaultVal); }
    public boolean getBoolean(String key, boolean defaultVal) { return node.getBoolean(key, defaultVal); }

    public int readInt(String key, int value) { node.putInt(key, value); return value; }
    public long readLong(String key, long value) { node.putLong(key, value); return value; }
    public boolean readBoolean(String key, boolean value) { node.putBoolean(key, value); return value; }

    public String readString(String key, String value) {
        if (value == null) node.remove(key);
        else node.put(key, value);
        return value;
    }

    public void remove(String key) { node.remove(key); }

    /**
     * Writes the node to its backing store and tells whether it holds no keys.
     */
    public boolean isEmpty() {
        try {
            node.flush();
            return node.keys().length == 0;
        } catch (BackingStoreException e) {
            return true;
        }
    }
}
