/*
 * Stands in for a status log by discarding everything: each append hands back its argument
 * unchanged, queries report zero, and close does nothing.
 */
package com.dalmezo.convert.util;

import com.dalmezo.util.NullStatusText;

public final class NullOutputLog extends NullStatusText {

	@Override
	public final void newConversion(String filename) {
	}

	@Override
	public final void append(String text) {
	}

	/**
	 * Returning the text unchanged keeps callers that pass the result on working the same as with
	 * a real log.
	 */
	@Override
	public final String appendBold(String text) {
		return text;
	}

	@Override
	public final String appendTitle(String text) {
		return text;
	}

	/**
	 * Reports no lines, matching setLimit's zero, since nothing is ever kept.
	 */
	@Override
	public final int getLineCount() {
		return 0;
	}

	@Override
	public final void setCaretPosition(int position) {
	}

	@Override
	public final void setCaretPositionEnd() {
	}

	/**
	 * Ignores the requested status and always answers true, so a caller saving the previous status
	 * and restoring it later gets true back.
	 */
	@Override
	public final boolean block(boolean b) {
		return true;
	}

	@Override
	public final boolean isBlocked() {
		return true;
	}

	@Override
	public final String appendln(String s) {
		return s;
	}

	@Override
	public final String appendrow(String s) {
		return s;
	}

	@Override
	public final String appendrowx(String s) {
		return s;
	}

	@Override
	public final String appendEvenIfBlocked(String s) {
		return s;
	}

	@Override
	public final String appendlnEvenIfBlocked(String s) {
		return s;
	}

	@Override
	public final int setLimit(int limit) {
		return 0;
	}

	@Override
	public final String appendImpt(String s) {
		return s;
	}

	@Override
	public final String appendlnImpt(String s) {
		return s;
	}

	@Override
	public final String appendlnImptEvenIfBlocked(String s) {
		return s;
	}

	@Override
	public final String appendlnWarn(String s) {
		return s;
	}

	@Override
	public final String appendlnWarnEvenIfBlocked(String s) {
		return s;
	}

	@Override
	public final String appendlnError(String s) {
		return s;
	}

	@Override
	public final void close() {
	}
}
