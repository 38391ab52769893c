/*
 * Holds a single mutable static format version number, starting at 1.
 */
package com.dalmezo.convert;

public final class FormatVersion
{
    public static int formatVersion = 1;
}
