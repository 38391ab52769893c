/*
 * Told when a background conversion has ended.
 */
package com.dalmezo.convert.util;

public interface ConversionCallback extends ConversionListener
{
    void onComplete();
}
