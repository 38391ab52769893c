/*
 * Stand-in for one entry of the installer runtime's update descriptor.
 */
package com.install4j.api.update;

public final class UpdateDescriptorEntry {
    final String newVersion;

    UpdateDescriptorEntry(String newVersion) {
        this.newVersion = newVersion;
    }
}
