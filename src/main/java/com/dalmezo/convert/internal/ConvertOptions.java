/*
 * Holds the settings for one conversion, mostly PDF and OCR parsing options, as public fields that
 * callers set directly. saveTo copies them into a StatusStore under fixed lowercase keys. Several
 * keys are always written with a constant null, zero or false value. clone gives an independent
 * object whose scalar fields can change without touching the original.
 */
package com.dalmezo.convert.internal;

import com.dalmezo.util.StatusStore;

import java.io.File;
import java.io.Serializable;
import java.net.URL;

public final class ConvertOptions implements Serializable, Cloneable {

	public boolean readUsDates = true;
	public boolean altFlag = false;
	public String accountType = "";

	/* PDF */
	public String pdfChecks;
	public String pdfCredits;
	public String pdfCharges;
	public String pdfDebits;
	public String pdfTrans;
	public String pdfBalances;
	public String pdfPositions;
	public String pdfChecksAlt;
	public String pdfTotal;
	public String pdfOther;
	public String pdfStart;
	public String pdfEnd;
	/**
	 * Ten slots, matching the pdfremove1 to pdfremove10 keys that saveTo writes.
	 */
	private String[] pdfRemoves = new String[10];

	public Float pdfChecksScale = 0.0F;
	private Float pageWidth = 0.0F;
	private Float ocrAspect = 0.0F;
	public int pdfYear;
	public boolean pdfNeedAlphas = true;

	public boolean noSepDates = false;
	public boolean extraFlag = false;
	public boolean flagT = false;

	public boolean doOcr = false;
	public int startIndex;

	public int endIndex;
	private int counter = 0;
	public boolean fixedCols;
	public int offset = 0;
	private int step = 1;
	private File inputFile = null;
	public int statementSeq = 1;
	public int accountSeq = 1;
	public String language = "";
	private String note = "";
	public boolean combineLines;
	private double factor = 0.0;
	private URL[] optionUrls = new URL[2];

	private String label = "";

	/**
	 * Object.clone makes a shallow copy, so the pdfRemoves and optionUrls arrays stay shared
	 * between the copy and the original. The catch cannot run while this class implements
	 * Cloneable.
	 */
	private ConvertOptions copyOptions() {
		try {
			return (ConvertOptions) super.clone();
		} catch (final CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The loop writes all ten removal slots every time, and a null slot is passed to writeString
	 * as null.
	 */
	public final void saveTo(StatusStore store) {
		store.writeString("pdfchecks", pdfChecks);
		store.writeString("pdfcredits", pdfCredits);
		store.writeString("pdfdebits", pdfDebits);
		store.writeString("pdfcharges", pdfCharges);
		store.writeString("pdftrans", pdfTrans);
		store.writeString("pdfbalances", this.pdfBalances);
		store.writeString("pdfpositions", pdfPositions);
		store.writeString("pdfchecksalt", pdfChecksAlt);
		store.writeString("pdftotal", pdfTotal);
		store.writeString("pdfother", pdfOther);
		store.writeString("pdfstart", pdfStart);
		store.writeString("pdfend", pdfEnd);
		store.writeString("pdfseparator", null);
		store.writeString("pdfsymbol", null);
		store.writeFloat("pdfchecksscale", pdfChecksScale);
		store.writeFloat("ocraspect", ocrAspect);
		store.writeInt("ocrblur", 0);
		store.writeInt("pdfdigits", 0);
		store.writeInt("pdfyear", pdfYear);
		store.writeBoolean("nosepdates", noSepDates);
		store.writeBoolean("onecurrencycol", false);
		store.writeBoolean("doocr", doOcr);
		store.writeFloat("pagewidth", pageWidth);
		for (int i = 0; i < pdfRemoves.length; i++) {
			// entries carrying the z_y_x marker are stored as empty
			store.writeString("pdfremove" + (i + 1), pdfRemoves[i] != null && pdfRemoves[i].contains("z_y_x") ? "" : pdfRemoves[i]);
		}

		store.writeBoolean("pdfneedalphas", pdfNeedAlphas);
		store.writeBoolean("readusdates", readUsDates);
		// A null, empty or one-character type leaves any value already stored under AccountType
		// unchanged.
		if (this.accountType != null && this.accountType.length() > 1) {
			store.writeString("AccountType", accountType);
		}
		store.writeInt("doctype", 0);
		store.writeBoolean("fixedcols", fixedCols);
		store.writeInt("accountseq", accountSeq);
		store.writeInt("statementseq", statementSeq);
		store.writeString("accountno", null);
		store.writeString("pdfbankid", null);
		store.writeString("pdffid", null);
		store.writeString("language", language);
		store.writeBoolean("combinelines", combineLines);
	}

	/**
	 * Never returns null; a null language becomes an empty string.
	 */
	public final String getLanguage() {
		if (language != null) {
			return language;
		}
		return "";
	}

	@Override
	public final Object clone() {
		return copyOptions();
	}
}
