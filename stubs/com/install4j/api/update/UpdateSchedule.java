/*
 * Stand-in for the installer runtime's update schedules.
 */
package com.install4j.api.update;

public enum UpdateSchedule {
    NEVER, MONTHLY, WEEKLY, DAILY, ON_EVERY_START
}
