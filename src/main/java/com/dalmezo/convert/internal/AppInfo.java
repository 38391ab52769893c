/*
 * Declares the application-information contract: version and build date, keyed lookups of entries,
 * labels, limits and settings, readiness and debug flags, setters, and a hook that receives a
 * thread to watch.
 */
package com.dalmezo.convert.internal;

public interface AppInfo {

	String getToken();

	void configure(boolean async, boolean doNotify);

	String findKey(String access);

	String getBuildDate();

	int getLimit(int ptype);

	String getSettingValue(String setting);

	String getEntry(int im);

	String getLabel(int entry);

	String getTitle();

	boolean isDebug();

	boolean isReady();

	void setBatch(int batch);

	void setLevel(int level);

	void setSetting(String setting);

	void setTitle(String title);

	String getVersion();

	void watchThread(Thread thread);

	boolean isNewlyInstalled();

	boolean isPerUser();

	String messageFor(int level);

	void setAction(String action);

	void setKey(String key);

	void setOldest(int version);

	void setStatus(String status);

}
