/*
 * Collects static helpers for per-user preferences stored under a fixed Preferences node, for
 * saving window position and last-used paths, and for day counting from a fixed launch date.
 * Callers pass in the StatusStore, and null stores are tolerated by saveWindowState and
 * incrementDepth.
 */
package com.dalmezo.convert.internal;

import com.dalmezo.util.StatusStore;
import com.dalmezo.util.WindowBounds;
import com.dalmezo.util.prefs.PreferencesStore;

import java.io.File;
import java.util.prefs.Preferences;
import java.util.regex.Pattern;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public final class AppState {

	private static int patternWidth = 33;
	/**
	 * Matches exactly 33 characters that are not line terminators, for example one fixed-width
	 * chunk of a line.
	 */
	public static Pattern linePattern = Pattern.compile(".{" + AppState.patternWidth + "}");

	public static int headerWidth = 34;
	public static final LocalDate launchDate = new LocalDate(2015, 1, 1);


	public static StatusStore preferencesFor(String key) {
		return new PreferencesStore(Preferences.userRoot().node("com/cybemex/" + key));
	}

	public static void saveWindowState(StatusStore dest, WindowBounds bounds, File lastDir, File lastFile) {
		if (dest == null) {
			return;
		}
		// File.length is the size on disk, so a missing or empty file is not recorded.
		if (lastFile != null && lastFile.length() > 0) {
			dest.writeString("lastfile", lastFile.getAbsolutePath());
		}
		if (lastDir != null && lastDir.exists()) {
			dest.writeString("lastdir", lastDir.getAbsolutePath());
		}
		if (bounds != null) {
			dest.writeInt("lastbounds_x", bounds.x);
			dest.writeInt("lastbounds_y", bounds.y);
			dest.writeInt("lastbounds_width", bounds.width);
			dest.writeInt("lastbounds_height", bounds.height);
		}
		dest.isEmpty();
	}


	// stores the days since the launch date in base 32 under "log"
	public static int recordDaysUsed(StatusStore dest) {
		int days = AppState.daysSinceLaunch();
		// Radix 32 uses digits 0 to 9 and then a to v, so 40 days is stored as "18".
		dest.writeString("log", Integer.toString(days, 32));
		return days;
	}

	public static int daysSinceLaunch() {
		return Days.daysBetween(launchDate, new LocalDate()).getDays();
	}


	/**
	 * Reads the stored counter, adds one and writes it back: a stored 2 becomes 3, which is also
	 * returned. A null store returns 0. If the store throws, the count reached so far is returned.
	 */
	public static int incrementDepth(StatusStore dest) {
		int depth = 0;
		try {
			if (dest != null) {
				depth = dest.getInt("lastbounds_depth", 0);
				dest.writeInt("lastbounds_depth", ++depth);
			}
		} catch (final Exception ignored) {
		}
		return depth;
	}
}
