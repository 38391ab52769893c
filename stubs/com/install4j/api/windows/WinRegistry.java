/*
 * Stand-in for the installer runtime's Windows registry access. There is no registry outside
 * Windows, and this stand-in reaches none, so every call fails as it would there.
 */
package com.install4j.api.windows;

public final class WinRegistry {

    public static Object getValue(RegistryRoot root, String key, String name) {
        throw new UnsupportedOperationException("no Windows registry: " + root + "\\" + key);
    }

    public static boolean setValue(RegistryRoot root, String key, String name, Object value) {
        throw new UnsupportedOperationException("no Windows registry: " + root + "\\" + key);
    }
}
