/*
 * Holds the regex patterns that classify spreadsheet and CSV column headers, plus the ordered rule
 * list built from them. normalizeHeader lower-cases a header, drops a leading "transaction "
 * prefix, then tests each rule in list order and returns the label of the first pattern found
 * anywhere in the name. Patterns are matched with find, so an unanchored pattern hits on any
 * substring, while those starting with ^ only match at the start of the header.
 */
package com.dalmezo.convert.util;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/** A common library of regex patterns to use to lexically normalize column headers
 *  and identify the purpose of column data for a wide assortment of spreadsheet and
 *  CSV formats.
 */
public final class ColumnPatterns
{

    public static Pattern memoPattern = Pattern.compile("\\b(memo|comment|item\\s*title)\\b");       
    /**
     * The ^ makes "created" count only at the start, while "date", "datetime" and "posted" can
     * appear anywhere.
     */
    public static Pattern datePattern = Pattern.compile("(date(\\b|time)|posted|^created)");       
    public static Pattern typePattern = Pattern.compile("^type");        
    public static Pattern tagPattern = Pattern.compile("^tag$");       
    public static Pattern referenceIdPattern = Pattern.compile("\\b(reference\\s*id|reference number|transaction\\s*id|fitid)\\b");     
    public static Pattern securityNamePattern = Pattern.compile("(stock|security)\\s*name");      
    public static Pattern actionPattern = Pattern.compile("action|activity"); 
    public static Pattern transferPattern = Pattern.compile("^transfer");     
    public static Pattern categoryPattern = Pattern.compile("^(category|account)");      
    public static Pattern memoAddOnPattern = Pattern.compile("\\bmemo\\s*add[-| ]*on\\b");      
    public static Pattern descriptionPattern = Pattern.compile("\\b(description|descr|address)\\b"); 
   
    /**
     * The trailing alternative matches any header containing a plus sign, whatever its words.
     */
    public static Pattern creditPattern = Pattern.compile("\\b(credit|deposit|payment|paid in|return|addition|cr)(s?)[ .-]*(?!type)\\b|\\+");
    
    /**
     * The trailing alternative matches any header containing a hyphen, so rules that must win for
     * hyphenated names have to sit earlier in the list.
     */
    public static Pattern debitPattern = Pattern.compile("\\b(debit|withdrawal|charge|paid out|purchase|subtraction|db|dr)(s?)\\b|-");
    
    static
    {
        // Result is not kept.
        Pattern.compile("\\b(balance|running)\\b");
    }
    public static Pattern totalPattern = Pattern.compile("\\b(total|^amount|net|basis|settlement\\s*amount|converted\\s*amount|deposited)\\b");    
    public static Pattern grossPattern = Pattern.compile("\\b(gross|gross\\s*amount|collected|gross\\s*receipts)\\b");
    
    public static Pattern feePattern = Pattern.compile("\\b(transaction\\s*fee|fee|fees)\\b");
    
    public static Pattern refundPattern = Pattern.compile("\\b(refund)\\b");
    
    public static Pattern commissionPattern = Pattern.compile("\\b(commission|fees)\\b");

    public static Pattern symbolPattern = Pattern.compile("\\b(symbol|security|stock)\\b");    
    public static Pattern quantityPattern = Pattern.compile("\\b(units|quantity|shares|qty)\\b");    
    public static Pattern pricePattern = Pattern.compile("\\b(price|quote)\\b");    
    public static Pattern clearedPattern = Pattern.compile("\\b(cleared|clr)\\b");    
    /**
     * The "from ... to" alternative matches headers such as "from account to account".
     */
    public static Pattern payeePattern = Pattern.compile("\\b(payee|name|merchant|from\\b.*\\bto|customer|vendor)\\b");    
    
    // Matches "payee <description> memo" so it is not taken as a plain payee.
    public static Pattern payeeMemoPattern = Pattern.compile("\\bpayee\\s+.*memo\\b");    
    static
    {
        // Result is not kept.
        Pattern.compile("\\borigpayee\\b");
    }
    
    /**
     * The lookbehind skips "phone number" and the lookahead skips a number followed by "txn", so
     * neither is labelled "number".
     */
    public static Pattern numberPattern = Pattern.compile("\\b(?<!phone )(number|reference|num|numb|no\\.)(?!\\s+txn)\\b");
    
	static
	{
		// Results are not kept.
		Pattern.compile("\\b(abbrev|abbreviation)\\b");     
		Pattern.compile("\\brating\\b");     
		Pattern.compile("\\bfailed\\b");     
		Pattern.compile("\\b(line\\s*of\\s*credit|credit\\s*line)\\b");      
		Pattern.compile("^split<.+>"); 
		Pattern.compile("\\b(check *#|check *no|check *num.*|number)\\b");
		Pattern.compile("\\b(ref *#|ref *no|ref *num.*|reference *#|reference *no|reference *num.*)\\b");
		Pattern.compile("\\b(deposit|withdraw.*)\\b");
	}
    
    /**
     * These labels and every pattern above must be declared before columnRules, because static
     * fields initialize in textual order and the rule list reads them in its constructor; moved
     * below it, they would still be null.
     */
    public static String creditLabel = "credits";
    public static String debitLabel = "debits";
    
	//Rules are processed in order; the first matching rule wins.
	private static List columnRules = new ColumnRuleList();
	
	/* Normalize a CSV or spreadsheet column name by mapping it to one of the
	 * standard column names available. A leading "transaction " is ignored;
	 * when no rule matches, the lower-cased name is returned.
	*/
	public static String normalizeHeader(String name)
	{
		// Example: "Withdrawal Amount" becomes "withdrawal amount"; "^amount" fails since the word
		// is not first, no earlier rule matches, and the debit rule returns "debits".
		String lowName = name.toLowerCase();
		// Twelve is the length of "transaction ", so "Transaction Date" is tested as "date" and
		// returns "date".
		if (lowName.startsWith("transaction ")) lowName = lowName.substring(12);
		Iterator i = columnRules.iterator();
		while (i.hasNext())
		{   
			ColumnRule r = (ColumnRule)i.next();
			if (r.pattern.matcher(lowName).find())
			{
				return r.label;
			}				 
		 }	
		return lowName;
	}	
}
