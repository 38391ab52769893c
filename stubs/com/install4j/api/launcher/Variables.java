/*
 * Stand-in for the installer runtime's launcher variables (not served by any registry). Compiler
 * and installer variables are read from system properties of the same name, and a compiler
 * variable that is not set fails as it does outside an installed build; the preference store
 * is a java.util.prefs node of this stand-in.
 */
package com.install4j.api.launcher;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public final class Variables {

    private static Preferences store(boolean allUsers) {
        return (allUsers ? Preferences.systemRoot() : Preferences.userRoot()).node("com/install4j/stub/variables");
    }

    public static String getCompilerVariable(String name) {
        String value = System.getProperty(name);
        if (value == null) throw new IllegalStateException("not an installed build: " + name);
        return value;
    }

    public static Object getInstallerVariable(String name) {
        return System.getProperty(name);
    }

    public static Map<String, Object> loadFromPreferenceStore(boolean allUsers) throws IOException {
        try {
            Preferences node = store(allUsers);
            Map<String, Object> values = new TreeMap<String, Object>();
            for (String key : node.keys()) {
                values.put(key, node.get(key, ""));
            }
            return values;
        } catch (BackingStoreException e) {
            throw new IOException(e);
        }
    }

    public static void saveToPreferenceStore(Map<String, Object> values, boolean allUsers) throws IOException {
        Preferences node = store(allUsers);
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            node.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        try {
            node.flush();
        } catch (BackingStoreException e) {
            throw new IOException(e);
        }
    }
}
