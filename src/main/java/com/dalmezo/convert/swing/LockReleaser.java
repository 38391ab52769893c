/*
 * Runs as a thread that releases a file lock, closes the locked file and deletes a temporary file.
 * Any exception ends the remaining steps without a report.
 */
package com.dalmezo.convert.swing;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

final class LockReleaser extends Thread {
	private ConverterWindow owner;
	
	private final FileLock lock;
	private final RandomAccessFile file;
	private final File tempFile;
	
	LockReleaser(ConverterWindow owner, FileLock lock, RandomAccessFile file, File tempFile) {
		super();
		this.owner = owner;
		this.lock = lock;
		this.file = file;
		this.tempFile = tempFile;
	}

	public final void run() {
		try {
			// The lock is released before its file is closed, and the temporary file is deleted
			// last.
			lock.release();
			file.close();
			tempFile.delete();
		}
		catch (Exception e) {
		}
	}
}
