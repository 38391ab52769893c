/*
 * Maps account-type names to the spellings held in AccountTypeList by a case-insensitive linear
 * search. The lookup serves both display formatting and type matching, and a separate helper names
 * the accounting system from AccountModel flags.
 */
package com.dalmezo.convert.internal;

import com.dalmezo.convert.account.AccountModel;

import java.util.ArrayList;
import java.util.Iterator;

public final class QifNames {
	private static ArrayList accountTypes = new AccountTypeList();
	private static String dateHeader = "Date";
	private static String payeeHeader = "Payee";
	private static String amountHeader = "Amount";
	private static String memoHeader = "Memo";
	private static String numberHeader = "Number";
	private static String typeHeader = "Type";

	static {
		String[] amountnames = {dateHeader, payeeHeader, amountHeader, memoHeader, numberHeader, typeHeader};
	}

	public static String displayName(String name) {
		if (name == null || name.length() < 2) {
			return name;
		}
		AccountType at;
		// A known type returns its stored spelling, so "ccard" becomes "CCard".
		if ((at = findType(name)) != null) {
			return at.name;
		}
		// An unknown name gets only its first letter upper-cased: "savings" becomes "Savings".
		return name.substring(0, 1).toUpperCase() + name.substring(1);
	}

	public static boolean matchesType(String userType, String accountingSys) {
		AccountType accountType;
		if ((accountType = findType(accountingSys)) != null && accountType.name.equalsIgnoreCase(userType)) {
			return true;
		}
		return false;
	}

	private static AccountType findType(String type) {
		if (type == null) {
			return null;
		}

		Iterator it = accountTypes.iterator();
		while (it.hasNext()) {
			AccountType aType = (AccountType) it.next();
			// The first match in list order wins, so "Invst", listed twice, finds the earlier
			// entry.
			if (type.equalsIgnoreCase(aType.name)) {
				return aType;
			}
		}
		return null;
	}

	public static String accountingSystemName(AccountModel am) {
		String stype = "your Accounting System";
		// Flag 32 is tested first, so a model with both flags set gets the first name; with
		// neither flag set it gets the generic wording.
		if (am.hasFlag(32L)) {
			stype = "Quicken";
		} else if (am.hasFlag(64L)) {
			stype = "QuickBooks";
		}
		return stype;
	}
}
