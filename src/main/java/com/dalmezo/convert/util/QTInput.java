/*
 * Bundles an input stream with its byte length, the file it came from and a status sink, built
 * from a byte array, a file, a plain stream or a cipher stream over a file stream. Every
 * constructor path that succeeds ends in init, which swaps a null status for a NullOutputLog so
 * later code can report without null checks. Callers read from is; restart swaps in a fresh stream
 * from ifile, and close releases both is and altis.
 */
package com.dalmezo.convert.util;

import com.dalmezo.util.QTStatusText;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.CipherInputStream;

public class QTInput
{
	public long length;
	public InputStream is;
	public QTStatusText status;
	public File ifile;
	public InputStream altis;
	
	public static final String UTF8_BOM = "\uFEFF";

	/**
	 * Length comes from the array size; with a null file, restart returns false and getFilename
	 * returns an empty string.
	 */
	public QTInput(byte[] data, File file, QTStatusText statusText)
	{
		is = new ByteArrayInputStream(data);
		init(file, data.length, statusText);
	}
	
	public QTInput(File file)
	{
		this(file, new TextOutputLog(new File(getFilename(file.getName()) + ".log")));
	}
	
	/**
	 * If the file cannot be opened, this returns before init, so is, ifile and status stay null.
	 */
	public QTInput(File file, QTStatusText statusText)
	{
		if (statusText != null) statusText.newConversion(file.getPath());
		try {
			length = file.length();
			is = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			if (statusText != null) statusText.append("ERROR - file not found: " + file.getPath() + "\n");
			System.out.println("FileNotFoundExeception: " + e.getMessage());
			return;
		}
		init(file, length, statusText);
	}
	
	public QTInput(InputStream inputStr, long len, QTStatusText statusText)
	{
		this(inputStr, len, null, statusText);
	}
	
	public QTInput(InputStream inputStr, long len, File file, QTStatusText statusText)
	{
		is = inputStr;
		init(file, len, statusText);
	}

	/**
	 * The decrypted stream becomes is; altstream is kept only so that close releases it too.
	 */
	public QTInput(FileInputStream altstream, CipherInputStream in,
	    long len, File file, QTStatusText statusText)
  {
    this (in, len, file, statusText);
	  altis = altstream;
  }
	
	private void init(File file, long len, QTStatusText statusText)
	{
		length = len;
		ifile = file;
		status = statusText;
		if (status == null)	status = new NullOutputLog();
	}
	
	public String getFilename()
	{
		String result = "";
		if (ifile != null) result = getFilename(ifile.getName());
		return result;
	}
	
	/**
	 * Text from the last dot on is dropped, so "a.b.csv" gives "a.b"; a path without a dot is kept
	 * whole.
	 */
	public static String getFilename(String path)
	{
		int dot = path.lastIndexOf(".");
		return dot < 0 ? path : path.substring(0, dot);
	}

	public String getFilePath() 
	{
		if (ifile != null) return ifile.getPath();
		return null;
	}

	// Reopens the source file so that it can be read again from the start.
	public boolean restart()
	{
		// Needs a source file and a length from 1 to Integer.MAX_VALUE - 1; the old stream is
		// closed first, and any exception yields false.
		if (ifile != null && length > 0 && length < Integer.MAX_VALUE)
		{
			try
			{
				is.close();
				is = new FileInputStream(ifile);
				return true;
			} 
			catch (FileNotFoundException e)
			{
				//Unlikely to happen... since we already read it once!
			}
			catch (IOException ex)
			{
			  //Unlikely to happen... since we already read it once!
			}
			return false;
		}
		return false;
	}

	public void close()
	{
		try 
		{
			// Fields are set to null after closing so a second close call does nothing.
			if (is != null) {
				is.close();
				is = null;
			}
			
			if (altis != null) {
  	     altis.close();
  	     altis = null;
      }
		}
		catch (IOException e)
		{
			System.out.println("Close file error");
		}
	}	
}
