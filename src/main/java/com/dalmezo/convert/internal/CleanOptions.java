/*
 * Holds text-cleaning settings and an ordered list of remove/replace rules, and moves them to and
 * from a StatusStore. load reads each flag with a default, then rebuilds the rule list from
 * numbered keys cleanremoveN and cleanreplaceN. save writes the flags and rewrites every numbered
 * slot up to maxRules, so slots from an earlier, longer list are deleted. Both methods read the
 * shared static maxRules, so changing it changes how many slots they touch.
 */
package com.dalmezo.convert.internal;

import com.dalmezo.util.StatusStore;

import java.io.Serializable;
import java.util.ArrayList;

public class CleanOptions implements Serializable {
	/**
	 * Upper bound on numbered rule slots for load and save, and the initial list capacity; it is
	 * static and shared by every instance.
	 */
	public static int maxRules = 100;
	public int cleanCase = 0;
	public int cleanSmNumb = 0;
	private int cleanBigNumb = 0;
	private int cleanSmWord = 0;
	public boolean cleanNoDates = false;
	public boolean cleanNoPhone = false;
	public boolean cleanNoNumbers = false;
	public boolean cleanNoPrefixNumbers = false;
	public boolean cleanCompress = true;
	public boolean cleanNoRepeat = false;
	public boolean cleanNoPunc = false;
	public boolean cleanNoSpec = false;
	public boolean cleanNoState = false;
	public boolean cleanNoCurrency = false;

	/**
	 * Raw list whose elements save casts to CleanRule; any other element type makes that cast
	 * fail.
	 */
	public ArrayList rules = new ArrayList(maxRules);

	public final void load(StatusStore source) {
		this.cleanSmNumb = source.getInt("cleansmnumb", 0);
		this.cleanBigNumb = source.getInt("cleanbignumb", 0);
		this.cleanSmWord = source.getInt("cleansmword", 0);
		this.cleanCase = source.getInt("cleancase", 0);
		this.cleanNoDates = source.getBoolean("cleannodates", false);
		this.cleanNoCurrency = source.getBoolean("cleannocurrency", false);
		this.cleanNoPhone = source.getBoolean("cleannophone", false);
		this.cleanNoPunc = source.getBoolean("cleannopunc", false);
		this.cleanNoSpec = source.getBoolean("cleannospec", false);
		this.cleanCompress = source.getBoolean("cleancompress", true);
		this.cleanNoNumbers = source.getBoolean("cleannonumbers", false);
		this.cleanNoPrefixNumbers = source.getBoolean("cleannoprefixnumbers", false);
		this.cleanNoRepeat = source.getBoolean("cleannorepeat", false);
		this.cleanNoState = source.getBoolean("cleannostate", false);
		// Clearing first keeps rules from a previous load from surviving alongside the new ones.
		this.resetRules();
		for (int i = 0; i < CleanOptions.maxRules; i++) {
			try {
				final String rem = source.getString("cleanremove" + (i + 1), "");
				final String rep = source.getString("cleanreplace" + (i + 1), "");
				// Empty slots are skipped, so gaps close up: rules stored in slots 1 and 3 become
				// list entries 0 and 1, and a later save writes them to slots 1 and 2.
				if (rem.length() > 0) {
					this.rules.add(new CleanRule(this, rem, rep));
				}
			} catch (final Exception e) {
				e.printStackTrace();
				break;
			}
		}
	}

	public final void save(StatusStore destination) {
		destination.writeInt("cleansmnumb", this.cleanSmNumb);
		destination.writeInt("cleanbignumb", this.cleanBigNumb);
		destination.writeInt("cleansmword", this.cleanSmWord);
		destination.writeInt("cleancase", this.cleanCase);
		destination.writeBoolean("cleannodates", this.cleanNoDates);
		destination.writeBoolean("cleannocurrency", this.cleanNoCurrency);
		destination.writeBoolean("cleannophone", this.cleanNoPhone);
		destination.writeBoolean("cleannopunc", this.cleanNoPunc);
		destination.writeBoolean("cleannospec", this.cleanNoSpec);
		destination.writeBoolean("cleancompress", this.cleanCompress);
		destination.writeBoolean("cleannonumbers", this.cleanNoNumbers);
		destination.writeBoolean("cleannoprefixnumbers", this.cleanNoPrefixNumbers);
		destination.writeBoolean("cleannorepeat", this.cleanNoRepeat);
		destination.writeBoolean("cleannostate", this.cleanNoState);
		for (int i = 0; i < CleanOptions.maxRules; i++) {
			try {
				boolean found = false;
				if (i < this.rules.size()) {
					final CleanRule rule = (CleanRule) this.rules.get(i);
					// A pattern must be at least two characters long to be written. A shorter or
					// null pattern falls through and its slot is removed, so it is gone after the
					// next load.
					if (rule.removePattern != null && rule.removePattern.length() > 1) {
						found = true;
						destination.writeString("cleanremove" + (i + 1), rule.removePattern);
						destination.writeString("cleanreplace" + (i + 1), rule.replaceWith == null ? "" : rule.replaceWith);
					}
				}
				// List positions past the end, and rules that were not written, clear their keys
				// so that no stale pair from an earlier save is reloaded.
				if (!found) {
					destination.remove("cleanremove" + (i + 1));
					destination.remove("cleanreplace" + (i + 1));
				}
			} catch (final Exception ignored) {
			}
		}
	}

	public final void addRule(String remove, String replace) {
		final CleanRule rule = new CleanRule(this, remove, replace);
		this.rules.add(rule);
	}

	/**
	 * A new list is assigned rather than the old one cleared, so any caller still holding the old
	 * list keeps its contents.
	 */
	public void resetRules() {
		this.rules = new ArrayList(CleanOptions.maxRules);
	}
}
