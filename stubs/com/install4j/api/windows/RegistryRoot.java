/*
 * Stand-in for the installer runtime's Windows registry roots.
 */
package com.install4j.api.windows;

public enum RegistryRoot {
    HKEY_LOCAL_MACHINE
}
