/*
 * Carries the outcome of one conversion: transaction and credit/debit counts and totals, balances,
 * reconciliation state, amounts, dates, raw data with its checksum, and error and warning details.
 * Fields are mostly public and filled in directly by the converter. A negative transactionCount
 * signals failure, which toString reports as an error code. Fields marked transient are left out
 * of Java serialization.
 */
package com.dalmezo.convert.util;

import com.dalmezo.convert.QTWriter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Return objects for converter
 */
public class ConversionSummary implements Serializable, Cloneable{

	/**
	 * Object.clone copies fields shallowly, so the copy shares lists, arrays and BigDecimals with
	 * this object.
	 */
	private ConversionSummary copy()
	{
		try
	    {    // call clone in Object.
	       return (ConversionSummary) super.clone();
	    } catch (CloneNotSupportedException e){
	       e.printStackTrace(); return null;   
	    }
	}
	
	public int transactionCount; // Total number of transactions returned or -error if conversion failed.
	/**
	 * Transient fields come back from deserialization as 0, false or null, and their initializers
	 * are not rerun, so runningBalance returns as 0.0 rather than NaN.
	 */
	public transient boolean signed;
	public boolean reconciled;
	public boolean parsed;
	public transient boolean complete;
	public boolean hasErrors = false;

	public transient double creditTotal;
	public transient double debitTotal;
	public int creditCount;
	public int debitCount;
	public transient double startBalance;
	public transient double endBalance;
	/**
	 * NaN marks that no running balance has been computed yet.
	 */
	public transient double runningBalance = Double.NaN;
	public BigDecimal totalAmount;
	public BigDecimal grossAmount;
	public BigDecimal feeAmount;
	public BigDecimal commissionAmount;
	public BigDecimal netAmount;
	public String statusMessage;
	public String accountId;
	public List errors;
	public String notes ="";
	public LocalDate startDate, endDate;
	public LocalDate asOfDate;
	public LocalDate reportDate;
	public int rowCount;
	public byte[] checksum; //Checksum for original data
	public byte[] rawData; //Original data
	public int errorLine = -1;
	public int warningCount = -1; // Number of warnings
	public List details;
	public ArrayList messages;
	public ArrayList warnings;
	public String accountName;
	private String errorMessage = "";
	public int fraudScore = -1;
	private String bankName = "";
	private boolean dirty  = false;
    private ArrayList extraLines = new ArrayList();
    private ArrayList pendingLines = new ArrayList();
    
    // Document date range.
    private LocalDate periodStart = null, periodEnd = null;
    
	public transient String debugInfo = ""; 
    private ArrayList attachments = new ArrayList();
    private String pathHint = "";
    private String sourceName = "";
	public String notesText = "";
	public transient int progress;

	public ConversionSummary(int count) {
		super();
		this.transactionCount = count;
	}

	public ConversionSummary() {
		super();
	}
	
	public String toString()
	{
		// Example: a count of -3 yields "Error code 3  " followed by errorMessage, while -1 is
		// treated as work still in progress.
		if (transactionCount == -1) return "OCR in progress";  // This is in-process
		if (transactionCount<0) return "Error code " + (-transactionCount) + "  " + errorMessage;
		// The default fraudScore of -1 omits the fraud score from the text.
		String fs = (fraudScore >=0) ? ", Fraudscore " + fraudScore : "";
		
		return "Got " + transactionCount + " transactions, " 
		+ creditCount + " credits ( " + QTWriter.dq2.format(creditTotal) + "), " 
		+ debitCount  + " debits ( " + QTWriter.dq2.format(debitTotal) + ")," 
		+ " startbalance of " + QTWriter.dq2.format(startBalance) + "," 
		+ " endbalance of " + QTWriter.dq2.format(endBalance) + ", " 
		+ (reconciled ? "Reconciled" : " Did not reconcile") + fs;
	}	
		
	/**
	 * Returns a shallow copy, or null if cloning fails.
	 */
	public Object clone()
	{
		return copy(); 
	}
}
