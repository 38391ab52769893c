/*
 * Implements QTStatusText as a status sink that shows nothing. Append, close and caret calls have
 * no effect, get yields an empty byte array, the line count is zero and the sink always reports
 * itself blocked. Only the limit and the provisional state are kept. startprovisional opens a
 * buffer and saves the limit. endprovisional then either replays a buffer through filter or
 * restores the saved limit, and in every case it drops the buffer.
 */
package com.dalmezo.util;

import java.util.ArrayList;
import java.util.Iterator;

public class NullStatusText implements QTStatusText {

    /**
     * The limit starts at -1. savedLimit mirrors it so that endprovisional can restore the value
     * that was in force before provisional mode began.
     */
    protected int limit = -1;
    protected int lineCount = 0;
    private int savedLimit = -1;
    protected boolean blocked = false;
    protected boolean provisional = false;
    protected ArrayList provisionalBuffer;


    public NullStatusText() {
    }


    public void newConversion(String progName) {
    }

    public void append(String msg) {
    }

    /**
     * Most append variants delegate to appendln or appendEvenIfBlocked, so that is the single
     * place where their output would go.
     */
    public String appendBold(String msg) {
        return appendln(msg+"\n");
    }

    public String appendTitle(String msg) {
        append(msg);
        return msg;
    }

    public String appendln(String msg) {
        append(msg+"\n");
        return msg;
    }

    public String appendrow(String msg) {
        return appendln(msg+"\n");
    }

    public String appendrowx(String msg) {
        return appendln(msg);
    }

    public String appendEvenIfBlocked(String msg) {
        return appendln(msg+"\n");
    }

    public String appendlnEvenIfBlocked(String msg) {
        return appendEvenIfBlocked(msg+"\n");
    }

    public String appendImpt(String msg) {
        return appendBold(msg);
    }

    public String appendlnImpt(String str) {
        return appendln(str);
    }

    public String appendlnImptEvenIfBlocked(String str) {
        return appendlnEvenIfBlocked(str);
    }

    public String appendlnWarn(String str) {
        return appendln(str);
    }

    public String appendlnWarnEvenIfBlocked(String str) {
        return appendlnEvenIfBlocked(str);
    }

    public String appendlnError(String str) {
        return appendln(str);
    }

    public int getLineCount() {
        return 0;
    }

    /**
     * Returns its input unchanged. Subclasses may override it, and endprovisional passes each
     * buffered line through it.
     */
    protected String filter(String s) {
        return s;
    }

    /**
     * Ignores the flag and always answers true, which matches isBlocked.
     */
    public boolean block(boolean flag) {
        return true;
    }

    public boolean isBlocked() {
        return true;
    }

    /**
     * Returns the previous limit. It also updates savedLimit, so a later endprovisional without
     * replay restores this new value rather than an older one.
     */
    public int setLimit(int limit) {
        int r = this.limit;
        this.limit = limit;
        savedLimit = limit;
        return r;
    }

    public void close() {
    }

    public byte[] get() {
        return new byte[0];
    }

    /**
     * Replaces any earlier buffer with an empty one and remembers the current limit. Nothing in
     * this class adds lines to the buffer.
     */
    public void startprovisional() {
        provisional = true;
        provisionalBuffer = new ArrayList();
        savedLimit = limit;
    }

    /**
     * Leaves provisional mode and always clears the buffer afterward, so getprovisional returns
     * null until the next startprovisional.
     */
    public void endprovisional(Object arg) {
        boolean set = false;
        // An ArrayList argument is adopted as the buffer and replayed after the limit is restored.
        // Boolean true replays the existing buffer if there is one. Boolean false, null or any
        // other object skips the replay and restores the limit instead.
        if (arg instanceof ArrayList) {
            provisionalBuffer = (ArrayList)arg;
            limit = savedLimit;
            set = true;
        } else if (arg instanceof Boolean && (Boolean) arg && provisionalBuffer != null) {
            set = true;
        }
        provisional = false;
        if (set) {
            Iterator itr = provisionalBuffer.iterator();
            while (itr.hasNext()) {
                filter((String)itr.next());
            }
        } else {
            limit = savedLimit;
        }
        provisionalBuffer = null;
    }

    public Object getprovisional() {
        return provisionalBuffer;
    }

    public void setCaretPosition(int position) {
    }

    public void setCaretPositionEnd() {
    }
}
