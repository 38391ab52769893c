/*
 * Serializable set of public conversion settings: text affixes, value and output format objects, a
 * delimiter defaulting to a comma, header and cleanup flags that default to false, and the target
 * account.
 */
package com.dalmezo.convert.util;

import com.dalmezo.convert.internal.CleanOptions;
import com.dalmezo.convert.internal.ConvertOptions;

import java.io.Serializable;

public final class ConversionOptions implements Serializable
{
    public String prefix = "";
    public String suffix = "";
    public CleanOptions valueFormat;
    public ConvertOptions format;
    public String delimiter = ",";
    
    public boolean hasHeader;
    public boolean includeHeader;
    public boolean skipBlankLines;
    public boolean stripQuotes;
    public boolean trimSpaces;

    public boolean useCurrency;
    public boolean ignoreErrors;
    public boolean splitByAccount;
    public boolean negateAmounts;
    public boolean keepFormatting;
    public AccountInfo account;

}
