/*
 * Gives AppInfo fixed default answers: getVersion and getBuildDate return constant text and are
 * the only methods left open to override. Every other method is final and returns an empty string,
 * null, zero or false, or does nothing, so subclasses can change only the two version values.
 */
package com.dalmezo.convert.version;

import com.dalmezo.convert.internal.AppInfo;

public class DefaultAppInfo implements AppInfo {

	@Override
	public String getBuildDate() {
		return "01/01/15";
	}

	@Override
	public String getVersion() {
		return "1.0.00";
	}

	@Override
	public final String getToken() {
		return "";
	}

	@Override
	public final void configure(boolean async, boolean doNotify) {
	}

	@Override
	public final String findKey(String keyName) {
		return null;
	}

	@Override
	public final int getLimit(int key) {
		return 0;
	}

	@Override
	public final String getSettingValue(String setting) {
		return "";
	}

	@Override
	public final String getEntry(int key) {
		return null;
	}

	@Override
	public final String getLabel(int key) {
		return "";
	}

	@Override
	public final String getTitle() {
		return "";
	}

	@Override
	public final boolean isDebug() {
		return false;
	}

	@Override
	public final boolean isReady() {
		return false;
	}

	@Override
	public final void setBatch(int value) {
	}

	@Override
	public final void setLevel(int value) {
	}

	@Override
	public final void setSetting(String value) {
	}

	@Override
	public final void setTitle(String value) {
	}

	@Override
	public final void watchThread(Thread myThread) {
	}

	@Override
	public final boolean isNewlyInstalled() {
		return false;
	}

	@Override
	public final boolean isPerUser() {
		return false;
	}

	@Override
	public final String messageFor(int level) {
		return null;
	}

	@Override
	public final void setAction(String action) {
	}

	@Override
	public final void setKey(String key) {
	}

	@Override
	public final void setOldest(int version) {
	}

	@Override
	public final void setStatus(String status) {
	}
}
