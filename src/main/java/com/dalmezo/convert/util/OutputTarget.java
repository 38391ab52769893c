/*
 * Works out where output goes, naming the file after the input and placing it in the input file's
 * directory.
 */
package com.dalmezo.convert.util;

import com.dalmezo.util.DevHome;

import java.io.File;
import java.io.OutputStream;

public class OutputTarget {
	public File outputFile;
	public OutputStream outputStream;
	public String filename;
	public String extension;

	/**
	 * this is set when DevHome mode active and the input file was from (ie.
	 * under) a directory that is called testfiles or altered
	 */
	public boolean testMode;

	/**
	 * the generated filename will be based on the input file
	 */
	protected OutputTarget(QTInput input, String extension) {
		testMode=false;
		File ifile = input.ifile;
		this.extension = extension;
		// With no input file, filename and outputFile stay null and testMode stays false.
		if (ifile == null)
			return;

		// put the output file in the same dir as the input file
		this.filename = input.getFilename().concat(".".concat(String.valueOf(extension)));
		outputFile = new File(ifile.getParentFile(), filename);
		testMode = DevHome.isDevMode() && (input.ifile.toString().contains("testfiles") || input.ifile.toString().contains("altered"));
	}

}
