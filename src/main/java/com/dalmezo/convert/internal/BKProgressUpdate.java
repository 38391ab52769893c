package com.dalmezo.convert.internal;

import com.dalmezo.convert.util.ConversionListener;

/**
 * Handles progress reporting
 */
public interface BKProgressUpdate extends ConversionListener {
}
