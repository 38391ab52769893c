/*
 * Stand-in for the installer runtime's update schedule registry: the chosen schedule is kept in a
 * java.util.prefs node of this stand-in.
 */
package com.install4j.api.update;

import java.util.prefs.Preferences;

public final class UpdateScheduleRegistry {

    private static Preferences node = Preferences.userRoot().node("com/install4j/stub/update");

    public static UpdateSchedule getUpdateSchedule() {
        String name = node.get("schedule", null);
        return name == null ? null : UpdateSchedule.valueOf(name);
    }

    public static void setUpdateSchedule(UpdateSchedule schedule) {
        node.put("schedule", schedule.name());
    }
}
