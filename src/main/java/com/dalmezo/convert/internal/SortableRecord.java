/*
 * Makes a sortable record keyed on three text fields, with the amount, fee, date and running total
 * carried as plain data. compareTo, compare and equals all pick the first of code, label and title
 * that is non-null on both records, and only that field decides the result.
 */
package com.dalmezo.convert.internal;

import com.dalmezo.util.QDate;

import java.util.Comparator;

public final class SortableRecord implements Comparable, Comparator {
	public String title, label, code;
	private String extra;
	public double amount;
	public double fee;
	public QDate date;
	public double runningTotal;

	public SortableRecord(String code, String title, String label) {
		this(code, title, label, null);
	}

	private SortableRecord(String code, String title, String label, String extra) {
		this.code = code;
		this.title = title;
		this.label = label;
		this.extra = null;
	}

	@Override
	public final int compareTo(final Object record) {
		// Example: if one code is null and the labels are "abc" and "ABD", the labels decide and
		// the result is negative. The comparison ignores case, while equals does not.
		if (code != null && ((SortableRecord) record).code != null) {
			return code.compareToIgnoreCase(((SortableRecord) record).code);
		} else if (label != null && ((SortableRecord) record).label != null) {
			return label.compareToIgnoreCase(((SortableRecord) record).label);
		} else if (title != null && ((SortableRecord) record).title != null) {
			return title.compareToIgnoreCase(((SortableRecord) record).title);
		}
		// When no field is non-null on both sides, the result is 1 whichever record comes first.
		return 1;
	}

	@Override
	public final int compare(final Object first, final Object second) {
		if (((SortableRecord) first).code != null && ((SortableRecord) second).code != null) {
			return ((SortableRecord) first).code.compareToIgnoreCase(((SortableRecord) second).code);
		} else if (((SortableRecord) first).label != null && ((SortableRecord) second).label != null) {
			return ((SortableRecord) first).label.compareToIgnoreCase(((SortableRecord) second).label);
		} else if (((SortableRecord) first).title != null && ((SortableRecord) second).title != null) {
			return ((SortableRecord) first).title.compareToIgnoreCase(((SortableRecord) second).title);
		}
		return 1;
	}

	@Override
	public final boolean equals(Object obj) {
		// Casts without a type check, so passing an object of another class throws
		// ClassCastException; "Abc" and "abc" compare as equal but are not equal here.
		if (code != null && ((SortableRecord) obj).code != null) {
			return code.equals(((SortableRecord) obj).code);
		} else if (label != null && ((SortableRecord) obj).label != null) {
			return label.equals(((SortableRecord) obj).label);
		} else if (title != null && ((SortableRecord) obj).title != null) {
			return title.equals(((SortableRecord) obj).title);
		}
		return false;
	}
}
