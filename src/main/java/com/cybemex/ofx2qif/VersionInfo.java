/*
 * Holds the version string that ConvertAction passes to the converter window.
 */
package com.cybemex.ofx2qif;

/**
 * 
 * Version Information The VERSION should be the version with the added date
 * stamp.
 * 
 */
public final class VersionInfo {

    public static String VERSION = "10.1.02 06/28/17";
}
