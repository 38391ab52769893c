/*
 * Builds, in one constructor, the ordered list of header rules that ColumnPatterns.normalizeHeader
 * walks, where the first match wins. Order therefore decides overlapping cases, and each more
 * specific rule is placed ahead of the broader one that would also match.
 */
package com.dalmezo.convert.util;

import java.util.ArrayList;

final class ColumnRuleList extends ArrayList
{
    ColumnRuleList()
    {
    	// Placed before symbol, whose pattern also finds "stock" and "security", so "stock name"
    	// becomes "security name".
    	add(new ColumnRule("security name", ColumnPatterns.securityNamePattern));
    	// Ahead of number, so "reference number" becomes "transaction id" rather than "number".
    	add(new ColumnRule("transaction id", ColumnPatterns.referenceIdPattern));
    	// Ahead of commission, whose pattern also has "fees", so a "fees" header is labelled
    	// "transaction fee".
    	add(new ColumnRule("transaction fee", ColumnPatterns.feePattern));
    	add(new ColumnRule("gross amount", ColumnPatterns.grossPattern));
    	add(new ColumnRule("refund", ColumnPatterns.refundPattern));
    	add(new ColumnRule("transfer accnt", ColumnPatterns.transferPattern));
        add(new ColumnRule("date", ColumnPatterns.datePattern));
        add(new ColumnRule("amount", ColumnPatterns.totalPattern));
        add(new ColumnRule("category", ColumnPatterns.categoryPattern));
        // Ahead of memo and payee, so "payee name memo" becomes "payee & memo".
        add(new ColumnRule("payee & memo", ColumnPatterns.payeeMemoPattern)); //avoid converting "payee <description> memo" as payee.
        // Ahead of memo and debits, so "memo add-on" is not taken as memo or, through its hyphen,
        // as debits.
        add(new ColumnRule("memo add-on", ColumnPatterns.memoAddOnPattern));
		add(new ColumnRule("memo", ColumnPatterns.memoPattern));
		
        //'memo' is indexed prior to debit/credit
    	add(new ColumnRule(ColumnPatterns.creditLabel, ColumnPatterns.creditPattern));
    	add(new ColumnRule(ColumnPatterns.debitLabel, ColumnPatterns.debitPattern));
    	
        add(new ColumnRule("number", ColumnPatterns.numberPattern));
        add(new ColumnRule("payee", ColumnPatterns.payeePattern));
        add(new ColumnRule("action", ColumnPatterns.actionPattern));
        add(new ColumnRule("cleared", ColumnPatterns.clearedPattern));     
        
        add(new ColumnRule("commission", ColumnPatterns.commissionPattern));  //capture commissions prior to price
        add(new ColumnRule("price", ColumnPatterns.pricePattern));
        add(new ColumnRule("quantity", ColumnPatterns.quantityPattern));
        add(new ColumnRule("symbol", ColumnPatterns.symbolPattern));
		add(new ColumnRule("tag", ColumnPatterns.tagPattern));
		add(new ColumnRule("type", ColumnPatterns.typePattern));    	
		
		//default descr to payee
		add(new ColumnRule("payee", ColumnPatterns.descriptionPattern));
    }
}
