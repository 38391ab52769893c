/*
 * Declares a typed key-value store. Each get and read method takes a key and a default of the same
 * type, and the store also offers removal by key and an emptiness check.
 */
package com.dalmezo.util;

public interface StatusStore {

    public int getInt(String key,int defaultVal);
    public long getLong(String key,long defaultVal);
    public float getFloat(String key, float defaultVal);
    public String getString(String key, String defaultVal);
    public boolean getBoolean(String key,boolean defaultVal);

    public int readInt(String key,int defaultVal);
    public long readLong(String key,long defaultVal);
    public String readString(String key,String defaultVal);
    public boolean readBoolean(String key,boolean defaultVal);
    
    public default void writeInt(String key, int value) { readInt(key, value); }
    public default void writeString(String key, String value) { readString(key, value); }
    public default void writeBoolean(String key, boolean value) { readBoolean(key, value); }
    public default void writeFloat(String key, float value) { readString(key, Float.toString(value)); }
    public default void putInt(String key, int value) { readInt(key, value); }
    public default void putLong(String key, long value) { readLong(key, value); }
    public default void putString(String key, String value) { readString(key, value); }

    public void remove(String key);

    public boolean isEmpty();
}
