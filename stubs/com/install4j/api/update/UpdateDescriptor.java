/*
 * Stand-in for the installer runtime's update descriptor: the entries read from the descriptor
 * file, and the one newer than the running version, if any.
 */
package com.install4j.api.update;

import java.util.List;

public final class UpdateDescriptor {
    private final List<UpdateDescriptorEntry> entries;
    private final String currentVersion;

    UpdateDescriptor(List<UpdateDescriptorEntry> entries, String currentVersion) {
        this.entries = entries;
        this.currentVersion = currentVersion;
    }

    public UpdateDescriptorEntry getPossibleUpdateEntry() {
        for (UpdateDescriptorEntry entry : entries) {
            if (currentVersion == null || entry.newVersion.compareTo(currentVersion) > 0) return entry;
        }
        return null;
    }
}
