/*
 * Looks up currency codes and display names in the shared currencies list, whose entries carry a
 * name starting with the code and a convertible flag. Names are matched by prefix, and QuickBooks
 * formats get a narrowed list.
 */
package com.dalmezo.convert.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class CurrencyUtil.  Gives access to the list of currencies.
 */

public final class CurrencyUtil
{
	// This is a list of the various currencies.
	public static List currencies = new CurrencyList();

	public static String currencyCodeOf(String s)
	{
		// Only strings of five or more characters yield their first three, so "EUR - Euro" gives
		// "EUR" while a bare "CAD" gives "USD".
		if (s != null && s.length()>=5)
		{
			return s.substring(0, 3);
		}
		return "USD";
	}
		
	public static String currencyNameFor(String code) 
	{
		Iterator i = currencies.iterator();
		while (i.hasNext()) 
		{
			CurrencyEntry e = (CurrencyEntry)i.next();
			if (e.name.startsWith(code)) return e.name;
		}
		// With no prefix match, the first entry's name is returned, so the list must be non-empty.
		return ((CurrencyEntry)currencies.get(0)).name;
	}
	
	// Should be used when assembling the popup-list.
	public static String[] currencyNamesFor(String format) 
	{
		ArrayList results = new ArrayList();

		// This case-insensitive check runs before the loop and returns a fixed pair, whereas the
		// later prefix test is case-sensitive.
		if (format.equalsIgnoreCase("QuickBooks Online")) 
		{
			return new String[]{"USD - United States Dollar","CAD - Canadian Dollar"};
		}

		Iterator i = currencies.iterator();
		while (i.hasNext()) 
		{
			CurrencyEntry e = (CurrencyEntry)i.next();
			// The condition reduces to a QuickBooks-prefixed format with a non-convertible entry,
			// so any other format gets every entry's name.
			if (format.startsWith("QuickBooks") && (!format.startsWith("QuickBooks") || !e.convertible)) 
			{ 
				// QuickBooks formats list only convertible currencies
			} else {
				results.add(e.name);
			}
		}
		return (String[]) results.toArray(new String[results.size()]);
	}
}
