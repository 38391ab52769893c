/*
 * Provides a styled text console that is also painted as a "Drop Zone" backdrop. The pane fills
 * itself white, draws the large backdrop text, and then lets JTextPane paint the document on top;
 * the pane is non-opaque so that paint does not cover the backdrop. Every append variant goes
 * through appendWithStyle, which either inserts at the end of the document or, in provisional
 * mode, queues PendingText entries that endprovisional later replays or discards. The blocked flag
 * and the limit counter filter most appends, and row appends alternate between two background
 * styles.
 */
package com.dalmezo.convert.swing;

import com.dalmezo.util.QTStatusText;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public final class ConsolePane extends JTextPane
       implements QTStatusText
{
	private int labelFontSize = 13;
	private int plainFontSize = 14;
	private int boldFontSize = 13;
	private int titleFontSize = 15;
	/**
	 * While true, most append methods drop their text; the EvenIfBlocked variants and
	 * appendlnError still write.
	 */
	private boolean blocked = false;
	/**
	 * A negative value means unlimited. Otherwise it counts how many more plain or row appends are
	 * allowed: each one that passes decrements it, and at 0 they are dropped. appendln counts too,
	 * because it calls append.
	 */
	private int limit = -1;
	/**
	 * Alternates between 1 and 0; a value of 1 selects rowStyle, 0 selects altRowStyle.
	 */
	private int rowToggle = 1;
	private StyledDocument document;
	/**
	 * While true, writes are queued in provisionalItems instead of being inserted into the
	 * document.
	 */
	private boolean provisional = false;
	private ArrayList provisionalItems;

	/**
	 * These styles are static, so every ConsolePane shares them, and each constructor call sets
	 * them again.
	 */
	private static SimpleAttributeSet plainStyle     = new SimpleAttributeSet();
	private static SimpleAttributeSet boldStyle      = new SimpleAttributeSet();
	private static SimpleAttributeSet titleStyle     = new SimpleAttributeSet();
	private static SimpleAttributeSet importantStyle  = new SimpleAttributeSet();
	private static SimpleAttributeSet underlineStyle = new SimpleAttributeSet();
	private static SimpleAttributeSet warningStyle   = new SimpleAttributeSet();
	private static SimpleAttributeSet errorStyle     = new SimpleAttributeSet();
	private static SimpleAttributeSet rowStyle       = new SimpleAttributeSet();
	private static SimpleAttributeSet altRowStyle    = new SimpleAttributeSet();

	public ConsolePane()
	{
		StyleConstants.setFontFamily(plainStyle, "Dialog");
		StyleConstants.setFontSize(plainStyle, plainFontSize);
		StyleConstants.setForeground(plainStyle, Color.black);
		StyleConstants.setBackground(plainStyle, Color.white);
		StyleConstants.setFontFamily(boldStyle, "Dialog");
		StyleConstants.setFontSize(boldStyle, boldFontSize);
		StyleConstants.setBold(boldStyle, true);
		StyleConstants.setForeground(boldStyle, Color.black);
		StyleConstants.setBackground(boldStyle, Color.white);
		StyleConstants.setFontFamily(titleStyle, "Dialog");
		StyleConstants.setFontSize(titleStyle, this.titleFontSize);
		StyleConstants.setBold(titleStyle, true);
		StyleConstants.setForeground(titleStyle, ColorScheme.titleColor);
		StyleConstants.setBackground(titleStyle, Color.white);
        StyleConstants.setFontFamily(importantStyle, "Dialog");
		StyleConstants.setFontSize(importantStyle, boldFontSize);
		StyleConstants.setBold(importantStyle, true);
		StyleConstants.setForeground(importantStyle, ColorScheme.importantColor);
		StyleConstants.setBackground(importantStyle, Color.white);
        StyleConstants.setFontFamily(underlineStyle, "Dialog");
		StyleConstants.setFontSize(underlineStyle, boldFontSize);
		StyleConstants.setBold(underlineStyle, true);
		StyleConstants.setForeground(underlineStyle, Color.black);
		StyleConstants.setBackground(underlineStyle, Color.white);
		StyleConstants.setUnderline(underlineStyle, true);
        StyleConstants.setFontFamily(warningStyle, "Dialog");
		StyleConstants.setFontSize(warningStyle, boldFontSize);
		StyleConstants.setBold(warningStyle, true);
		StyleConstants.setForeground(warningStyle, ColorScheme.warningColor);
		StyleConstants.setBackground(warningStyle, Color.white);
        StyleConstants.setFontFamily(errorStyle, "Dialog");
		StyleConstants.setFontSize(errorStyle, boldFontSize);
		StyleConstants.setBold(errorStyle, true);
		StyleConstants.setForeground(errorStyle, ColorScheme.errorColor);
		StyleConstants.setBackground(errorStyle, Color.white);
        StyleConstants.setFontFamily(rowStyle, "Lucida Console");
		StyleConstants.setFontSize(rowStyle, boldFontSize);
		StyleConstants.setForeground(rowStyle, ColorScheme.textColor);
		StyleConstants.setBackground(rowStyle, ColorScheme.rowColor);
        StyleConstants.setFontFamily(altRowStyle, "Lucida Console");
		StyleConstants.setFontSize(altRowStyle, boldFontSize);
		StyleConstants.setForeground(altRowStyle, ColorScheme.textColor);
		StyleConstants.setBackground(altRowStyle, Color.white);

		// Non-opaque so the JTextPane painting does not fill over the white background and
		// backdrop text drawn in paintComponent.
		setOpaque(false);
		document = super.getStyledDocument();
    }

	protected final void paintComponent(Graphics g) {
		g.setColor(Color.WHITE);
		int w = getWidth();
		int h = getHeight();
		g.fillRect(0, 0, w, h);
		
		String text = "Drop Zone";
        g.setColor(ColorScheme.dropZoneColor);
      	Font dropZoneFont = new Font("Arial Black", Font.BOLD, 100);
        FontMetrics metrics = g.getFontMetrics(dropZoneFont);
        // Centres the text horizontally and puts its vertical middle at three quarters of the
        // height. For example, with h of 400, a font height of 140 and an ascent of 100, the
        // baseline y is 300 - 70 + 100 = 330.
        int x = w / 2 - metrics.stringWidth(text) / 2;
        int y = (h * 3 / 4 - metrics.getHeight() / 2) + metrics.getAscent();
        g.setFont(dropZoneFont);
        g.drawString(text, x, y);

		// Called last so the document text is painted over the backdrop.
		super.paintComponent(g);
	}
    
    public final void newConversion(String filename) {
        appendln("----------------------------");
        appendlnImpt("Reading " + filename);
    }
    
    public final void append(String text)
	{
		if (!blocked) {
			// For example, with limit 2 the first two appends pass and leave limit at 0, and the
			// third is dropped. A limit of -1 is never changed.
			if (limit >= 0) {
				if (limit == 0)
					return;
				else
					--limit;
			}
			
			appendWithStyle(text, plainStyle);
		}
	}
	
    public final String appendImpt(String text)
    {
		if (!blocked)
			appendWithStyle(text, importantStyle);
		return text;
    }
    
	public final String appendBold(String text)
	{
		if (!blocked)
			appendWithStyle(text, boldStyle);
		return text;
	}
	
	public final String appendTitle(String text)
	{
		if (!blocked)
			appendWithStyle(text, titleStyle);
		return text;
	}
	
	public final String appendlnImpt(String text)
	{
		if (!blocked)
			appendWithStyle(text + "\n", importantStyle);
		return text;
	}
	
	/**
	 * Ignores blocked, but still queues the text while provisional mode is on.
	 */
	public final String appendlnImptEvenIfBlocked(String text)
	{
		return appendWithStyle(text + "\n", importantStyle);
	}
	
	public final String appendlnWarn(String text)
	{
		if (!blocked)
			appendWithStyle(text + "\n", warningStyle);
		return text;
	}
	
	public final String appendlnWarnEvenIfBlocked(String text)
	{
		return appendWithStyle(text + "\n", warningStyle);
	}
	
	/**
	 * Ignores both blocked and limit, so error lines always reach the document or the provisional
	 * queue.
	 */
	public final String appendlnError(String text)
	{
		return appendWithStyle(text + "\n", errorStyle);
	}
	
    private String appendWithStyle(String text, AttributeSet attributes) {
    	// Queued text keeps its style and is written only if endprovisional replays it.
    	if (provisional && provisionalItems != null)
    		provisionalItems.add(new PendingText(this, text, attributes));
    	else {
			try {
				// Text is always inserted at the current end of the document.
				document.insertString(document.getLength(), text, attributes);
			}
			catch (BadLocationException e) {
				e.printStackTrace();
			}
    	}
    	
    	return text;
    }

    public final String appendln(String text)
    {
    	this.append(text + "\n");
    	return text;
	}

	public final String appendrow(String text) {
    	if (!blocked) {
			if (limit >= 0) {
				// Only reached when limit is 0 or more, so this branch runs exactly when limit is
				// 0. It returns before rowToggle flips.
				if (limit <= 0) {
					return text;
				}
				else {
					--limit;
				}
			}
			
			if (rowToggle == 1) {
				appendWithStyle(text + "\n", rowStyle);
			}
			else {
				appendWithStyle(text + "\n", altRowStyle);
			}
    	}
    	
    	// The toggle flips even when the row is blocked, so the colours keep alternating by the
    	// number of rows offered.
    	rowToggle = 1 - rowToggle;
    	return text;
	}

	public final String appendrowx(String text) {
    	// The pre-flip cancels the flip inside appendrow, so this row gets the same style as the
    	// previous row and rowToggle ends unchanged. For example, starting at 1, the row uses
    	// altRowStyle and the toggle returns to 1.
    	rowToggle = 1 - rowToggle;
		return appendrow(text);
	}
	
	public final String appendEvenIfBlocked(String text)
	{
		return appendWithStyle(text, plainStyle);
	}
	
	public final String appendlnEvenIfBlocked(String text)
	{
		appendEvenIfBlocked(text + "\n");
		return text;
	}

	public final int getLineCount()
    {
		// Returns the document length in characters, which setCaretPositionEnd uses as the end
		// offset.
		return super.getDocument().getLength();
	}
    
    /**
     * The argument is passed to JTextPane unchanged, as a character offset.
     */
    public final void setCaretPosition(int position)
    {
    	super.setCaretPosition(position);
    }
    
    public final void setCaretPositionEnd()
    {
    	super.setCaretPosition(this.getLineCount());
    }

    public final byte[] get()
    {
		// Always returns an empty array.
		return new byte[0]; 
    }

    /**
     * Returns the previous value so that callers can restore it afterwards.
     */
    public final boolean block(boolean block) {
    	boolean oldvalue = this.blocked;
    	this.blocked = block;
    	return oldvalue;
	}
    
    public final boolean isBlocked() {
		return this.blocked;
	}
    
    /**
     * Returns the previous limit so that callers can restore it afterwards.
     */
    public final int setLimit(int limit) {
    	int oldvalue = this.limit;
    	this.limit = limit;
		return oldvalue;
	}
    
    public final void close() {
    }
    
    public final void startprovisional() {
    	this.provisional = true;
    	// A fresh list replaces any existing queue, so items queued earlier are lost.
    	this.provisionalItems = new ArrayList();
    }
    
    /**
     * An ArrayList argument, such as one saved earlier from getprovisional, replaces the queue and
     * is written out. Boolean true writes the current queue. False or any other value discards it.
     */
    public final void endprovisional(Object param) {
    	boolean output = false;
    	if (param instanceof ArrayList) {
    		this.provisionalItems = (ArrayList)param;
    		output = true;
    	}
    	else if (param instanceof Boolean) {
    		if ((Boolean)param && this.provisionalItems != null)
    			output = true;
    	}
    	
    	// Provisional mode is cleared before the replay, so appendWithStyle inserts the items
    	// instead of queuing them again.
    	this.provisional = false;
    	if (output) {
    		Iterator i = this.provisionalItems.iterator();
    		while (i.hasNext()) {
    			PendingText delayed = (PendingText)i.next();
    			appendWithStyle(delayed.text, delayed.attributes);
    		}
    	}
    	// In every case the queue is dropped, so getprovisional returns null afterwards.
    	this.provisionalItems = null;
    }
    
    /**
     * Returns the live queue, or null when provisional mode was never started or has ended.
     */
    public final Object getprovisional() {
    	return this.provisionalItems;
    }
}
