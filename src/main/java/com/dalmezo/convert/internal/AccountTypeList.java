/*
 * Builds the fixed, ordered list of account types that QifNames searches. Order matters because
 * the search stops at the first case-insensitive match: "Invst" appears twice and lookups always
 * find the first entry, the one with its own display text. Entries given one argument use their
 * name as the display text.
 */
package com.dalmezo.convert.internal;

import java.util.ArrayList;

final class AccountTypeList extends ArrayList {
	AccountTypeList() {
		this.add(new AccountType("Invst", "Investment"));
		this.add(new AccountType("Bank"));
		this.add(new AccountType("Invst"));
		this.add(new AccountType("Port"));
		this.add(new AccountType("Cash"));
		this.add(new AccountType("CCard", "Credit Card"));
		this.add(new AccountType("Account"));
		this.add(new AccountType("Security"));
		this.add(new AccountType("Prices"));
		this.add(new AccountType("Cat"));
		this.add(new AccountType("Tag"));
		this.add(new AccountType("Clear"));
		this.add(new AccountType("Autoswitch"));
		this.add(new AccountType("Option"));
		this.add(new AccountType("Oth L", "Liability"));
		this.add(new AccountType("Oth A", "Asset"));
        this.add(new AccountType("AccountsReceivable", "Accounts Receivable"));
        this.add(new AccountType("AccountsPayable", "Accounts Payable"));
	}
}
