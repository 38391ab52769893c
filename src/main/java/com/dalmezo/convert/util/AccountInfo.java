/*
 * Holds one account's identity, institution, type, currency and output format, and moves these
 * settings to and from a StatusStore under fixed keys. Account types are kept in a short code
 * form; static helpers map display labels to those codes and back. The output format is stored
 * upper-cased and is turned into a product name or a register label on request. Currency setters
 * keep a symbol in step with the ISO code.
 */
package com.dalmezo.convert.util;

import com.dalmezo.util.StatusStore;

import java.io.Serializable;
import java.util.Currency;

public final class AccountInfo implements Serializable
{
	static
	{
		String[] accountTypeNames = 
		{ 
			"Checking / Savings","Credit Card","Investment","Cash","Checking","Savings","Line of Credit", "Money Market"
		};
		
		String[] accountTypeValues = 
		{ 
			"Bank","CCard","Invst", "Cash"
		};
	}
	
	/**
	 * The type must be non-null; it is upper-cased, so "qfx" is stored as "QFX".
	 */
	public AccountInfo(String type)
	{
		format = type.toUpperCase();
	}
	
	private String 	accountId;
	private String 	bankId;		// Also known as BANKID
	private InstitutionInfo institution;
	private String 	accountName;
	private String 	accountType; 	// Bank | Investment | etc.
	private String	currency;		// Default to USD
	private String  currencySymbol = Currency.getInstance("USD").getSymbol();	
	private String 	format = "OFX";
	private boolean 	switchSign;
	private boolean 	launch;
	
	/**
	 * Missing keys yield empty strings, so an empty currency sets the symbol to "$" and
	 * getCurrency then reports "USD".
	 */
	public final void loadFrom(StatusStore store)
	{
		if (store!= null)
		{
			accountId = store.getString("AccountID", "");
			accountName = store.getString("Accountname", "");
			bankId = store.getString("BankID", "");
			institution = new InstitutionInfo(store.getString("FID", ""), store.getString("FIDname", ""));
			accountType = store.getString("AccountType", "");
			currency = store.getString("Currency", "");
			setCurrency(currency);
			switchSign = store.getBoolean("switchsign", false);
			
			launch = store.getBoolean("launch", false);
		}
	}
	
	/**
	 * Each string field is passed only when non-null, under the keys loadFrom reads; both flags
	 * are always passed.
	 */
	public final void saveTo(StatusStore store)
	{
		if (store!= null)
		{
			if (accountId != null) 		 store.readString("AccountID", accountId);
			if (bankId != null) 	 	 store.readString("BankID", bankId);
			if (institution != null)
			{
				if (institution.institutionId != null)	 store.readString("FID", institution.institutionId);
				if (institution.institutionName != null) store.readString("FIDname", institution.institutionName);
			}
			if (accountType != null)		 store.readString("AccountType", accountType);
			if (currency != null)			 store.readString("Currency", currency);
			store.readBoolean("switchsign", switchSign);
			store.readBoolean("launch", launch);
			if (accountName != null)	  	 store.readString("Accountname", accountName);
		}
	}

	/**
	 * Returns an empty string when no institution is set.
	 */
	public final String getFid() {
       if (institution != null)
    	   return institution.institutionId;
	   return "";
	}

	public final void setInstitution(InstitutionInfo inst) { this.institution = inst; }
	public final InstitutionInfo getInstitution() { return institution; }

	/**
	 * Replaces the whole institution, so any previously set name becomes empty.
	 */
	public final void setFid(String theFid) { institution = new InstitutionInfo(theFid, ""); }

	public final String getAccountId() { return accountId; }
	public final void setAccountId(String id) { accountId = id; }

	/**
	 * Falls back to accountId, which may itself be null.
	 */
	public final String getAccountName()
	{
		// Provide a default name when one is not supplied.
		if (accountName != null && accountName.length()>0) return accountName;
		return accountId;
	}
	
	public final String setAccountName(String value)
	{
		accountName = value;
		return accountName;
	}


	public final String getBankId() { return bankId; }
	public final void setBankId(String id) 	{ bankId = id; }

	public final String getAccountType() 
	{
		return normalizeAccountType(accountType);
	}

	public final String getAccountTypeDisplay() 
	{
		// Example: a stored "credit card" normalizes to "CCard" and displays as "Credit Card".
		return displayAccountType(normalizeAccountType(accountType));
	}

	public final void setAccountType(String newType) 
	{
		accountType = normalizeAccountType(newType);
	}
	
	/**
	 * Any value that is not exactly three characters, including null, reads as "USD".
	 */
	public final String getCurrency()
	{
		if (currency!= null && currency.length() == 3) return currency;
		return "USD";
	}
	
	/**
	 * Ignores the stored symbol until a three-character code is set, so the initial value is never
	 * returned while currency is null.
	 */
	public final String getCurrencySymbol()
	{
		return (currencySymbol != null && currency != null && currency.length() == 3) ? currencySymbol : "$";
	}
	
	public final void setCurrency(String code)
	{
		currency = code;
		// Any value of two or more characters must be a valid ISO 4217 code, or
		// Currency.getInstance throws IllegalArgumentException; shorter values fall back to "$".
		currencySymbol = (currency != null && currency.length() > 1)
			? Currency.getInstance(currency).getSymbol() : "$";
		if ("CAD".equals(currency)) currencySymbol = "C$";
	}

	public final void setSwitchSign(boolean value)
	{
		switchSign = value;
	}
	
	public final boolean isSwitchSign()
	{
		return switchSign;
	}

	/**
	 * Formats outside the six listed names yield an empty string.
	 */
	public final String getFormatName()
	{
		String result ="";
		String test = format.toUpperCase();
		if ("OFX".equals(test)) 
			result = "Application";
		else if ("QFX".equals(test))
			result = "Quicken";
		else if ("QBO".equals(test))
			result = "QuickBooks";
		else if ("QIF".equals(test))
			result = "QIF";
		else if ("QB".equals(test))
			result = "QuickBooks Online";
		else if ("XLSX".equals(test)) {
			result = "Spreadsheet";
		}
		return result;
	}

	/**
	 * Compares case-insensitively and maps both a code and its display label to the code, so
	 * "credit card" gives "CCard"; any other value, including null and "Checking", is returned
	 * unchanged.
	 */
	public final static String normalizeAccountType(String accountType) 
	{
		String result = accountType;
		if ("CCard".equalsIgnoreCase(accountType) || "Credit Card".equalsIgnoreCase(accountType)) 
		{
			result = "CCard";
		} else if ("Invst".equalsIgnoreCase(accountType) || "Investment".equalsIgnoreCase(accountType)) {
			result = "Invst";
		} else if ("Bank".equalsIgnoreCase(accountType) || "Checking / Savings".equalsIgnoreCase(accountType)) {
			result = "Bank";
		} else if ("LOC".equalsIgnoreCase(accountType) || "Line of Credit".equalsIgnoreCase(accountType)) {
			result = "LOC";
		} else if ("Cash".equalsIgnoreCase(accountType)) {
			result = "Cash";
		}
		return result;
	}

	/**
	 * Inverts normalizeAccountType for Bank, CCard, Invst and LOC; null becomes an empty string
	 * and other values, such as "Cash", pass through.
	 */
	public final static String displayAccountType(String accountType) 
	{
		if (accountType == null) accountType = "";
		if ("Bank".equalsIgnoreCase(accountType)) {
			accountType = "Checking / Savings";
		} else if ("CCard".equalsIgnoreCase(accountType)) {
			accountType = "Credit Card";
		} else if ("Invst".equalsIgnoreCase(accountType)) {
			accountType = "Investment";
		} else if ("LOC".equalsIgnoreCase(accountType)) {
			accountType = "Line of Credit";
		}
		return accountType;
	}
	
	/**
	 * The format must be non-null; "qbo" gives "QuickBooks account register", "CSV" gives
	 * "spreadsheet", and any other format the plain label.
	 */
	public final static String registerLabel(String format)
	{
		String result = "account register";
		String test = format.toUpperCase();
		if ("QFX".equals(test)) {
			result = "Quicken " + result;
		} else if ("QBO".equals(test) || "QB".equals(test)) {
			result = "QuickBooks " + result;
		} else if ("CSV".equals(test)) {
			result = "spreadsheet";
		}
		return result;
	}

	public final String getFormat() { return format; }
}
