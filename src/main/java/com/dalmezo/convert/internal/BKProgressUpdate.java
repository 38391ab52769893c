package com.dalmezo.convert.internal;

import com.dalmezo.convert.util.ConversionCallback2;

/**
 * Handles progress reporting
 */
public interface BKProgressUpdate extends ConversionCallback2 {
}
