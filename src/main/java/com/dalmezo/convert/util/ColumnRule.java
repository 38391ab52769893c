/*
 * One header rule: the standard column label given to headers that the pattern finds.
 */
package com.dalmezo.convert.util;

import java.util.regex.Pattern;

final class ColumnRule
{
    final String label;
    final Pattern pattern;

    ColumnRule(String label, Pattern pattern)
    {
        this.label = label;
        this.pattern = pattern;
    }
}
