/*
 * Holds process-wide developer-mode flags that checkDevHome sets and the getters read. Dev mode is
 * on when the product string matches a decoded pattern. In that case a dev-home directory is taken
 * from the mtdevhome system property or, failing that, the MTDEVHOME environment variable, and it
 * must exist. The code is then marked as on the dev home when this class's own code-source path
 * contains that directory.
 */
package com.dalmezo.util;

import java.io.File;
import java.net.URLDecoder;

import org.apache.commons.lang3.StringUtils;

import com.dalmezo.convert.StringCodec;

public class DevHome {
	private static boolean onDevHome = false;
	private static boolean devMode = false;
	private static String devHomePath = "";
	private static String devModePattern = "]Yo>@?6JE9F>3,].4@>,[.nW ]YMSX";

	public static void checkDevHome(String product) {
		if( product.matches(StringCodec.decode(devModePattern) ) )
			devMode = true;
		else
			devMode = false;
		// When dev mode is off, onDevHome and devHomePath keep whatever values an earlier call
		// left.
		if( devMode ) {
			// check system properties first
			String prop = System.getProperty("mtdevhome");
	
			if ( StringUtils.isEmpty(prop) ) {
				// try environment variables
				try
				{
					prop = System.getenv("MTDEVHOME");
				}
				catch (Exception e){
				}
			}
	
			if ( !StringUtils.isEmpty( prop )) {
				devHomePath = prop;
	
				File f = new File(prop);
				if ( ! f.exists() ) {
					throw new RuntimeException("The Acme dev home you have specified does not exist: "+prop);
				}
				String path = DevHome.class.getProtectionDomain().getCodeSource().getLocation().getPath();
				String decodedPath = "";
				try {
					decodedPath = URLDecoder.decode(path, "UTF-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
	
				// The match ignores case and turns backslashes into forward slashes, so a
				// Windows-style path can match the URL-style code-source path.
				if ( decodedPath.toLowerCase().contains(prop.replaceAll("\\\\", "/").toLowerCase()) ) {
					onDevHome = true;
					return;
				}
				else {
					onDevHome = false;
				}
			}
			else {
				devHomePath = "";
				onDevHome = false;
			}
		}
	}

	public static boolean isOnDevHome() {
		return onDevHome;
	}

	public static boolean isDevMode() {
		return devMode;
	}

	public static String getDevHomePath() {
		return devHomePath;
	}

}
