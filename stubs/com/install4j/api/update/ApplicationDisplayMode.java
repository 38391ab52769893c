/*
 * Stand-in for the installer runtime's display modes.
 */
package com.install4j.api.update;

public enum ApplicationDisplayMode {
    GUI
}
