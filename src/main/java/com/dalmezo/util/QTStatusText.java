/*
 * Declares the operations of a status text area used during conversions: appending plain, bold,
 * title, important, warning and error text, moving the caret, capping line count, blocking output
 * with variants that append regardless, and provisional marks. Implementations supply all
 * behaviour.
 */
package com.dalmezo.util;

public interface QTStatusText {

    public void newConversion(String fileName);

    public void append(String string);

    public int getLineCount();
    
    public void setCaretPosition(int pos);
    
    public void setCaretPositionEnd();
    
    /**
     * The signature alone fixes neither whether the returned boolean is the previous state or the
     * new one.
     */
    public boolean block(boolean state);

    public boolean isBlocked();

    public String appendln(String string);

    public String appendrow(String string);

    public String appendrowx(String string);

    public String appendEvenIfBlocked(String string);

    public String appendlnEvenIfBlocked(String string);

    public int setLimit(int lines);

    public String appendBold(String string);

    public String appendTitle(String string);

    public String appendImpt(String string);

    public String appendlnImpt(String string);

    public String appendlnImptEvenIfBlocked(String string);

    public String appendlnWarn(String string);

    public String appendlnWarnEvenIfBlocked(String string);

    public void startprovisional();

    public Object getprovisional();

    /**
     * The parameter is an Object, the same type getprovisional returns.
     */
    public void endprovisional(Object priorSize);

    public String appendlnError(String string);

    public void close();

	public byte[] get();

}
