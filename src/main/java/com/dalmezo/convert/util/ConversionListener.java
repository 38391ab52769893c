/*
 * Marks what is told about a conversion: the worker a converter reports its progress to
 * (BKProgressUpdate) and the handler told when it ends (ConversionCallback). It declares no methods.
 */
package com.dalmezo.convert.util;

public interface ConversionListener
{
}
