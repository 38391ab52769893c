/*
 * File chooser filter that shows folders and the files with one of the given extensions, in
 * any letter case.
 */
package com.dalmezo.convert.swing;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class ExtensionFileFilter extends FileFilter {
	private final String[] extensions;

	ExtensionFileFilter(String... extensions) {
		this.extensions = extensions;
	}

	@Override
	public boolean accept(File file) {
		if (file.isDirectory()) return true;
		String name = file.getName().toLowerCase();
		for (String extension : extensions) {
			if (name.endsWith("." + extension.toLowerCase())) return true;
		}
		return false;
	}

	@Override
	public String getDescription() {
		return String.join(", ", extensions) + " files";
	}
}
