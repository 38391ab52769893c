/*
 * The product's feature flags, and the files in the per-user data folder that hold the licence,
 * its key and the program's markers.
 */
package com.dalmezo.convert.account;

import com.dalmezo.convert.util.AccountInfo;
import com.dalmezo.util.StatusStore;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public final class AccountModel {

	private static final File dataFolder = new File(System.getProperty("user.home"), ".cybemex");

	public static final File defaultFile = findFile("default.lic", false);

	public long flags;

	public AccountModel(long flags) {
		this.flags = flags;
	}

	public boolean hasFlag(long flag) {
		return (flags & flag) != 0;
	}

	public void setFlags(long flag) {
		flags |= flag;
	}

	public void clearFlags(long flag) {
		flags &= ~flag;
	}

	public static int currentDay() {
		return Days.daysBetween(new LocalDate(1970, 1, 1), new LocalDate()).getDays();
	}

	/**
	 * An absolute name is taken as it is; any other name lies in the data folder, which is made
	 * when create is true.
	 */
	public static File findFile(String name, boolean create) {
		File file = new File(name);
		if (!file.isAbsolute()) file = new File(dataFolder, name);
		if (create) file.getParentFile().mkdirs();
		return file;
	}

	public static File resolveFile(String product, boolean create) {
		return findFile(product.toLowerCase() + ".lic", create);
	}

	/**
	 * Creates the file, with its folder, when it does not exist yet.
	 */
	public static void registerFile(File file) {
		try {
			if (file.getParentFile() != null) file.getParentFile().mkdirs();
			file.createNewFile();
		} catch (IOException e) {
			System.out.println(e.getMessage());
		}
	}

	public static String readLicense(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}

	public static String readStored(String product, boolean create) {
		return readLicense(findFile(product.toLowerCase() + ".key", create));
	}

	public static void storeKey(String product, String key) {
		try {
			Files.write(findFile(product.toLowerCase() + ".key", true).toPath(), key.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			System.out.println(e.getMessage());
		}
	}

	public static boolean matchesStored(String key, String stored) {
		return stored != null && stored.equals(key);
	}

	public static void save(StatusStore store, AccountInfo account) {
		account.saveTo(store);
	}
}
