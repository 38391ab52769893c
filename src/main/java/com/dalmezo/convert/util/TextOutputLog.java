/*
 * Writes status text as plain bytes, either to a file or to an in-memory buffer that get returns.
 * Every append path funnels into filter; the ordinary ones first check the inherited blocked flag
 * and limit, while the EvenIfBlocked ones skip both checks. Text styles such as bold, title,
 * important, warning and error all come out unformatted.
 */
package com.dalmezo.convert.util;

import com.dalmezo.util.NullStatusText;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class TextOutputLog extends NullStatusText {

	private OutputStream stream;

	/**
	 * If the file cannot be opened, the trace is printed and stream stays null, so later text is
	 * dropped by filter and get returns null.
	 */
	public TextOutputLog(File dest) {
		try {
			stream = new BufferedOutputStream(
					new FileOutputStream(dest));

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

	}

	public TextOutputLog(){
		stream = new ByteArrayOutputStream();
	}

	@Override
	public final void newConversion(String filename) {
		appendlnImpt("Reading " + filename);
	}

	@Override
	public final void append(String text) {
	       // A positive limit counts down once per call that gets through: with limit 2, the first
	       // two appends are written and every later one is dropped once it reaches zero.
	       if (!this.blocked) {
	           // a negative limit means no limit
	           if (limit < 0) {
	           } else if (limit == 0) {
	               return;
	           } else
	               limit--;
	           this.filter(text);
	       }
	}

	@Override
	public final String appendBold(String text) {
		this.append(text);
		return text;
	}

	@Override
	public final String appendTitle(String text) {
		this.append(text);
		return text;
	}

	@Override
	public final String appendln(String text) {

		this.append(text + "\n");

		return text;
	}

	@Override
	public final String appendrow(String text) {
		return this.appendln(text);
	}

	@Override
	public final String appendrowx(String text) {
		return appendrow(text);
	}

	/**
	 * While provisional is set and a buffer exists, text is held in the buffer instead of written,
	 * and lineCount is left unchanged for it.
	 */
	@Override
 	protected final String filter(String s) {
           if (this.provisional  &&  this.provisionalBuffer != null) {
               this.provisionalBuffer.add(s);

           } else if (this.stream != null) {
               // For example, a\nb\n has length 4 and length 2 without its newlines, so 2 is
               // added.
               this.lineCount += (s.length() -  s.replace("\n", "").length());   //count line breaks (if any) in s
               try {

				   // getBytes uses the platform default charset.
				   this.stream.write(s.getBytes());
               } catch (IOException e) {

               	   System.out.println("IOxeception: " + e.getMessage());
               	   e.printStackTrace();
               }
           }

           return s;

		}

	@Override
	public final int getLineCount() {
		return lineCount;
	}

@Override
public final void setCaretPosition(int pos) {
}

@Override
public final void setCaretPositionEnd() {
}
    @Override
    public final boolean block(boolean blockStatus) {

        boolean previousStatus = blocked;
        blocked = blockStatus;

        return previousStatus;
    }

	@Override
	public final boolean isBlocked() { return this.blocked; }

	/**
	 * These skip the blocked and limit checks and do not use up the limit.
	 */
	@Override
	public final String appendEvenIfBlocked(String text) {
		return filter(text);
	}

	@Override
	public final String appendlnEvenIfBlocked(String text) {
		return filter(text + "\n");
	}

	@Override
	public final String appendImpt(String text) {
		this.append(text);
		return text;
	}

	@Override
	public final String appendlnImpt(String text) {
		return this.appendln(text);
	}

	@Override
	public final String appendlnImptEvenIfBlocked(String text) {
		return filter(text + "\n");
	}

	// warnings are output without special formatting
	@Override
	public final String appendlnWarn(String text) {
		return this.appendln(text);
	}

	@Override
	public final String appendlnWarnEvenIfBlocked(String text) {
		return filter(text + "\n");
	}

	@Override
	public final String appendlnError(String text) {
		return this.appendln(text);
	}

    @Override
    public final void close() {
        // After close, stream is null, so filter writes nothing and get returns null even for the
        // in-memory form.
        if (stream != null) {
            try {
                stream.flush();
                stream.close();
            } catch (IOException ioxx) {
                //suppressed
            }
            stream = null;
        }
    }

    @Override
    public final byte[] get() {
        if (stream instanceof ByteArrayOutputStream) {
            return ((ByteArrayOutputStream)stream).toByteArray();
        } else {
            return null;
        }
    }
}
