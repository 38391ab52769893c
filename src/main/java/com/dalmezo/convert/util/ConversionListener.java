/*
 * An empty interface: it declares no methods or constants.
 */
package com.dalmezo.convert.util;

public interface ConversionListener
{
}
