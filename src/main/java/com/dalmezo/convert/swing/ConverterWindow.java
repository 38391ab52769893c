/*
 * Builds, sizes and shows the converter's main window, then answers its button commands. The
 * constructor stores the version, format and the StatusStore, then calls init. init checks the
 * session lock, restores saved window bounds, builds the file chooser and ActionPanel, writes
 * getting-started steps to the console, and may start a ConvertTask. This object is passed as the
 * AppInfo to LicenseChecker, ConvertTask and the settings dialogs. Its AppInfo overrides store
 * quantity, licenseLevel, dateText, requiredVersion, used and depthOffset in fields that init,
 * getTitle, getToken, getEntry and the About and Renew handlers read later. actionPerformed
 * dispatches on the exact command text of each button.
 */
package com.dalmezo.convert.swing;

import com.install4j.api.launcher.Variables;
import com.install4j.api.windows.RegistryRoot;
import com.install4j.api.windows.WinRegistry;
import com.dalmezo.convert.ConverterService;
import com.dalmezo.convert.account.AccountModel;
import com.dalmezo.util.DateParser;
import com.dalmezo.util.LicenseChecker;
import com.dalmezo.convert.internal.AppInfo;
import com.dalmezo.convert.internal.AppState;
import com.dalmezo.convert.internal.ConvertOptions;
import com.dalmezo.convert.internal.QifNames;
import com.dalmezo.convert.util.AccountInfo;
import com.dalmezo.convert.util.ConversionOptions;
import com.dalmezo.util.DevHome;
import com.dalmezo.util.Labels;
import com.dalmezo.util.Numbers;
import com.dalmezo.util.QDate;
import com.dalmezo.util.StatusStore;
import com.dalmezo.util.gui.DialogBase;
import com.dalmezo.util.gui.ProgramFrame;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.management.ManagementFactory;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileSystemView;

import org.apache.commons.lang3.text.WordUtils;
import org.joda.time.LocalDate;

/**
 * Acts both as the AppInfo handed to license and conversion helpers and as the ActionListener for
 * the panel's buttons, so one instance holds all the window's state.
 */
public class ConverterWindow implements AppInfo, ActionListener {

	public static final Font boldFont14 = new Font("Verdana", Font.BOLD, 14);

	public static final Font plainFont14 = new Font("Verdana", Font.PLAIN, 14);
	public static final Font plainFont12 = new Font("Verdana", Font.PLAIN, 12);
	@SuppressWarnings("unused")
	public static final Font plainFont11 = new Font("Verdana", Font.PLAIN, 11);

	@SuppressWarnings("unused")
	public static final Font boldFont18 = new Font("Verdana", Font.BOLD, 18);
	@SuppressWarnings("unused")
	public static final Font plainFont16 = new Font("Verdana", Font.PLAIN, 16);
	public static final Font plainFont13 = new Font("Verdana", Font.PLAIN, 13);
	@SuppressWarnings("unused")
	public static final Font boldFont30 = new Font("Verdana", Font.BOLD, 30);
	public static final Font labelFont = new Font("Verdana", Font.BOLD, 14);

	/**
	 * Icon resources looked up through resourceUrl near the end of init; names that resolve to no
	 * URL are skipped, and the list is applied to the frame only when more than one image loaded.
	 */
	private static String[] iconFiles = { "MT16.png", "MT32.png", "MT48.png", "MT64.png", "MT128.png", "MT256.png",
			"MT512.png" };

	String statusText;

	/**
	 * Used to name the help page, the per-user lock file, the chooser's label variant and the
	 * campaign value of the web links.
	 */
	String productCode;

	ProgramFrame frame;
	private String[] args;
	/**
	 * Version string split on spaces: element 0 is the version whose first two characters are
	 * parsed as the major number, and element 1 is the build date parsed by DateTools.
	 */
	private String[] versionParts;
	private String fileType;
	/**
	 * Help page name, productCode plus ".htm", resolved through resourceUrl when Help or Contents
	 * is chosen.
	 */
	private String htmlName = "";
	/**
	 * Read from the install4j compiler variable, with "1234" when that lookup throws; it forms
	 * part of lockPath.
	 */
	private String appId = "";
	/**
	 * Lowercased Windows "sessionname" environment value; stays empty elsewhere or when the
	 * variable is missing, which makes isDebug false.
	 */
	private String sessionName = "";
	/**
	 * Path of a marker file whose modification time gives the installation date in init;
	 * watchThread also registers it for deletion on exit.
	 */
	private String lockPath = "";
	private ArrayList<Image> icons = new ArrayList<Image>();
	private boolean extraFlag = false;

	private CustomFileChooser fileChooser;
	private ActionPanel panel;
	private ConsolePane console;
	String title;
	private LicenseChecker licenseChecker;
	private File currentFile;
	ConversionOptions conversionOptions = new ConversionOptions();

	/**
	 * Set by getLimit; getToken adds the reduced tag when it is negative and the level/upgrade
	 * tags when it is positive.
	 */
	private int licenseLevel;
	/**
	 * Minimum major version set through setLevel; init compares it with the first two characters
	 * of versionParts[0].
	 */
	private int requiredVersion;
	/**
	 * True after configure(true, ...) or when the saved "lastused" value is positive; getEntry
	 * allows three times the quantity while it and remote are both false.
	 */
	private boolean used;
	private AccountInfo account;
	private String prefix = "";
	private String logHeader;
	private boolean threadDone = false;
	/**
	 * Set by configure; when true, init takes no per-user lock file on a remote session.
	 */
	private boolean skipLock;
	private boolean dragActions;
	/**
	 * Set once in init from isDebug; it changes the getEntry threshold and lets the install date
	 * be derived without saving it.
	 */
	private boolean remote;
	private boolean devMode;
	/**
	 * Count of earlier launches that found the lock taken, kept in settings under "remotes"; init
	 * waits 12 seconds times its square before going on.
	 */
	private int remoteCount;
	/**
	 * Raw date text stored by getSettingValue and read by getTitle, which throws if it is still
	 * null.
	 */
	private String dateText;
	/**
	 * Set by getLabel and never below 1 there; it is 0 until getLabel runs, and getEntry and the
	 * Renew link both use it.
	 */
	private int quantity;
	/**
	 * Title text returned by LicenseChecker.check and shown on the frame; setTitle replaces it and
	 * findKey restores it when given null.
	 */
	private String windowTitle;
	StatusStore settings;
	private AccountModel accountModel;
	/**
	 * Set by setBatch and subtracted from the saved "lastbounds_depth" before the About dialog
	 * gets it.
	 */
	private int depthOffset;
	private String format;
	/**
	 * Format options that travel through conversionOptions.format while the Settings dialogs are
	 * open, and are copied back afterwards.
	 */
	private ConvertOptions convertOptions;
	private ActionListener listener;

	/**
	 * The two parameters marked unused are ignored; init runs inside the constructor, so the frame
	 * is already visible when the constructor returns.
	 */
	public ConverterWindow(String[] args, String title, String productCode, String version, String altVersion,
			String fileType, String format, @SuppressWarnings("unused") long unused, @SuppressWarnings("unused") String link,
			StatusStore store, ActionListener listener) {
		// A leading "-console" drops every argument, so {"-console", "a.csv"} becomes an empty
		// array and init builds the file chooser.
		this.args = args.length > 0 && !args[0].equals("-console") ? args : new String[0];
		versionParts = version.split(" ");
		// The two versions are compared as text, ignoring case, so altVersion is used only when it
		// sorts after version character by character.
		if (altVersion != null && altVersion.compareToIgnoreCase(version) > 0) {
			versionParts = altVersion.split(" ");
		}
		this.fileType = fileType;
		this.format = format;
		this.listener = listener;
		// Every hasFlag, setFlags and clearFlags call in this class works on this one model's flag
		// set.
		accountModel = new AccountModel(647L);
		settings = store;
		this.windowTitle = title;

		this.title = title;
		this.productCode = productCode;

		init();
	}

	private void init() {
		// Captured once, so clearing the same flag later in init for an outdated version does not
		// change the chooser's Preview buttons.
		boolean pro = accountModel.hasFlag(4096L);
		account = new AccountInfo(format);

		htmlName = productCode + ".htm";
		String arch = "";
		String tempDir = "";
		try {
			// A missing "sessionname" variable throws on toLowerCase; the catch leaves sessionName
			// empty and arch as set so far.
			tempDir = System.getenv("ALLUSERSPROFILE");
			if (System.getProperty("os.name").contains("Windows")) {
				sessionName = System.getenv("sessionname").toLowerCase();
				if (System.getProperty("sun.arch.data.model").contains("64")) {
					arch = " (64 bit)";
				}
			}
		} catch (Exception e1) {
			// keep the defaults if the environment is incomplete
		}

		// True only for session names beginning with "rdp" or "ica", so the lock and back-off
		// below apply only to those sessions.
		remote = isDebug();
		remoteCount = settings.getInt("remotes", 0);
		if (remote) {
			// The check runs before skipLock is read, so the lock test uses whatever value
			// configure holds at that moment.
			new LicenseChecker(accountModel.hasFlag(1048576L), this).check(productCode);
			if (!skipLock) {

				try {
					// This local lockPath hides the field of the same name; the lock file sits in
					// the JVM temp folder and is named by product and user.
					String lockPath = System.getProperty("java.io.tmpdir");
					File lockFile = new File(lockPath + File.separator + productCode + "_"
							+ System.getProperty("user.name") + ".mt");
					RandomAccessFile iniRandomAccessFile = new RandomAccessFile(lockFile, "rw");
					FileChannel fileChannel = iniRandomAccessFile.getChannel();
					FileLock fileLock;
					// tryLock returns null when another process holds the lock, so a second launch
					// by the same user counts itself, starts a ConvertTask, stores the count,
					// shows the session limit message and exits with status 1; any exception from
					// the lock attempt is caught and startup continues without a lock.
					if ((fileLock = fileChannel.tryLock()) == null) {
						remoteCount++;

						new ConvertTask(productCode, AccountModel.findFile(productCode, false), this, remoteCount).execute();
						settings.readInt("remotes", remoteCount);
						JOptionPane.showMessageDialog(null, Labels.capitalize(Labels.sessionLimitText) + ".",
								Labels.capitalize(Labels.limitTitle), JOptionPane.ERROR_MESSAGE);
						System.exit(1);
					} else {
						// The file and channel stay open so the lock is held for the life of the
						// process, and the shutdown hook hands them to LockReleaser.
						Runtime.getRuntime().addShutdownHook(new LockReleaser(this, fileLock, iniRandomAccessFile, lockFile));
					}
				} catch (Exception e1) {
					// just let it run
				}
			}
		}

		// test java version
		String javaVersion = System.getProperty("java.version");
		// Both version styles give a major number: "1.8.0_292" takes the second part "8", and
		// "11.0.2" takes "11"; anything below 7 shows an error, but startup still continues.
		String[] subSplits = javaVersion.split("\\.");
		String number = subSplits[0];
		if (subSplits.length > 1 && subSplits[0].equals("1")) number = subSplits[1];
		if (Numbers.toInt(number, 0) < 7) {
			JOptionPane.showMessageDialog(null, "Java version must be version 7 or later", "Error", JOptionPane.ERROR_MESSAGE);
		}

		// create and position frame
		if (format.equalsIgnoreCase("qfx") || format.equalsIgnoreCase("qb")) {
			// A non-null quickBooksListener widens the default frame from 800 to 920 pixels, is
			// passed to ActionPanel, and adds the Import step to the console text.
			quickBooksListener = this;
		}
		frame = new ProgramFrame();
		frame.setOpacity(1.0f);
		frame.setMinimumSize(new Dimension(630, 300));

		Rectangle rect = new Rectangle();
		rect.width = quickBooksListener == null ? 800 : 920;
		rect.height = 700;

		Rectangle defaultRect = new Rectangle(rect.width, rect.height);
		// Starts at the origin with zero size and grows with every screen's bounds, so it always
		// includes point 0,0 and covers all monitors.
		Rectangle screen = new Rectangle(0, 0, 0, 0);
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice[] gs = ge.getScreenDevices();
		for (GraphicsDevice gd : gs) {
			screen.add(gd.getDefaultConfiguration().getBounds());
		}
		boolean inBounds = false;
		String installDate = "";
		String installdate = "";

		if (settings != null) {
			// Saved bounds are clamped to non-negative positions and at least 200 pixels per side,
			// and a side larger than the combined screen shrinks to fit with its position reset to
			// 0.
			rect.x = Math.max(0, settings.getInt("lastbounds_x", defaultRect.x));
			rect.y = Math.max(0, settings.getInt("lastbounds_y", defaultRect.y));
			rect.width = Math.max(200, settings.getInt("lastbounds_width", rect.width));
			rect.height = Math.max(200, settings.getInt("lastbounds_height", rect.height));

			if (rect.height > screen.height) {
				rect.height = screen.height;
				rect.y = 0;
			}

			if (rect.width > screen.width) {
				rect.width = screen.width;
				rect.x = 0;
			}

			// The 50 subtracted on both sides cancels, so this only checks that the top-left
			// corner lies before the far right and bottom edges of the combined screens.
			inBounds = rect.x < screen.x + screen.width && rect.y - 50 < screen.y + screen.height - 50;
			// Two keys differ only by case: the "installdate" key is read into installDate only
			// when "Installdate" holds fewer than 8 characters.
			installdate = settings.getString("Installdate", "");
			if (installdate.length() < 8) installDate = settings.getString("installdate", "");

			used = settings.getInt("lastused", 0) > 0;
			dragActions = settings.getBoolean("dragactions", false);
		}

		// When settings are absent or the saved corner is off screen, the frame is centred on the
		// default screen size, after shrinking to fit it.
		if (!inBounds) {
			Dimension ss = Toolkit.getDefaultToolkit().getScreenSize();
			if (rect.height > ss.height) rect.height = ss.height;
			if (rect.width > ss.width) rect.width = ss.width;
			rect.x = (ss.width - rect.width) / 2;
			rect.y = (ss.height - rect.height) / 2;
		}

		try {
			// Either the QTCAPTURE environment variable or the system property set to "on" applies
			// the capture size.
			if ("on".equals(System.getenv("QTCAPTURE")) || "on".equals(System.getProperty("QTCAPTURE"))) {
				rect.width = 800;
				rect.height = 600;
			}
		} catch (Exception e) {
			// we were just looking
		}

		frame.setSize(new Dimension(rect.width, rect.height));
		frame.setLocation(rect.x, rect.y);

		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

		// Kept in a field because handleLicense passes it to LicenseDialog; check supplies the
		// title text shown on the frame.
		licenseChecker = new LicenseChecker(accountModel.hasFlag(1048576L), this);

		windowTitle = licenseChecker.check(productCode);
		DevHome.checkDevHome(windowTitle);

		// set up file chooser
		if (args.length == 0) {
			// The chooser is built only when no file arguments remain, so fileChooser stays null
			// otherwise, and the Settings handler checks for that.
			File startDirectory = null;
			String dirName = "";
			if (settings != null) {
				// The start folder is the parent of the last file, then the saved "lastdir", then
				// a test folder under the development home when the help page is not on the
				// classpath, and otherwise the system default folder.
				String lastFileName = settings.getString("lastfile", "");
				currentFile = new File(lastFileName);
				dirName = currentFile.getParent();
				if (dirName == null || dirName.length() <= 0) dirName = settings.getString("lastdir", "");
			}

			// A folder name of one character or less is ignored, so an empty "lastdir" falls
			// through to the fallbacks.
			if (dirName.length() > 1) startDirectory = new File(dirName);
			if (startDirectory == null) {
				URL testUrl = ClassLoader.getSystemResource(productCode.toLowerCase() + ".htm");
				if (testUrl == null) {
					startDirectory = new File(DevHome.getDevHomePath() + "\\" + productCode + "\\testfiles");
				} else {
					startDirectory = FileSystemView.getFileSystemView().getDefaultDirectory();
				}

			}
			String approveLabel = "Create " + format + " file" + (accountModel.hasFlag(64L) ? " for QuickBooks Online or QuickBooks Desktop" : "");

			// Extensions and modes are paired by index in CustomFileChooser, so both arrays in
			// each branch must keep the same length and order.
			if (accountModel.hasFlag(16384L)) {
				String[] extensionList = { "csv", "pdf", "qbo", "qif", "xls", "xlsx" };
				Integer[] modes = { 3, 7, 4, 5, 1, 1 };
				if (format.equals("ofx")) {
					extensionList = new String[] { "csv", "ofx", "pdf", "qif", "xls", "xlsx" };
					modes = new Integer[] { 3, 4, 7, 5, 1, 1 };
				} else if (format.contains("xls")) {
					if (DevHome.isDevMode()) {
						extensionList = new String[] { "json", "ofx", "pdf", "qbo", "qfx", "qif" };
						modes = new Integer[] { 4, 4, 7, 4, 4, 5 };
					} else {
						extensionList = new String[] { "ofx", "pdf", "qbo", "qfx", "qif" };
						modes = new Integer[] { 4, 7, 4, 4, 5 };
					}
				}
				fileChooser = new CustomFileChooser(startDirectory, dragActions, approveLabel, "Preview", "Preview data before processing",
						"Convert to csv", format.equals("xlsx") ? "Convert to csv format" : "Save data to csv file for editing",
						extensionList, modes);
				fileChooser.setDialogTitle("Choose Input File(s)");
				fileChooser.setMultiSelectionEnabled(true);
				// For product codes containing "2", the approve button shows approveLabel's
				// "Convert to ..." text in place of the "Create ... file" label.
				if (productCode.contains("2")) {
					fileChooser.setApproveButtonText(approveLabel(format));
				}
				ExtensionFileFilter eff = new ExtensionFileFilter(extensionList);
				fileChooser.setFileFilter(eff);
				// Adds a pdf-only filter beside the combined filter so the user can narrow the
				// list to PDFs.
				fileChooser.addChoosableFileFilter(new ExtensionFileFilter("pdf"));
				fileChooser.setToolTipText("");
			} else {
				// Single-type mode: one extension, no multi-select, and the Preview button and tip
				// exist only for the flag captured in pro.
				fileChooser = new CustomFileChooser(startDirectory, dragActions, approveLabel, pro ? "Preview" : null,
						pro ? "Preview data before processing" : null, null, null, new String[] { fileType },
						new Integer[] { 3 });
				fileChooser.setDialogTitle("Choose " + fileType + " File");
				if (productCode.contains("2")) {
					fileChooser.setApproveButtonText(approveLabel(format));
				}
				ExtensionFileFilter eff = new ExtensionFileFilter(fileType);
				fileChooser.setFileFilter(eff);
			}
		}

		// Each option field is paired with a settings key whose name differs from it; the Settings
		// handler writes the same pairs back, so any change must be made in both places.
		if (accountModel.hasFlag(256L) && settings != null) {
			conversionOptions.includeHeader = settings.getBoolean("readusdates", true);
		}

		if (accountModel.hasFlag(512L) && settings != null) {
			conversionOptions.splitByAccount = settings.getBoolean("writeusdates", true);
		}

		if (pro) {
			if (account != null) {
				conversionOptions.stripQuotes = account.isSwitchSign();
			} else if (settings != null) {
				conversionOptions.stripQuotes = settings.getBoolean("switchsign", false);
			}
		}

		try {
			// Throwable is caught because the install4j runtime may be absent, for example when
			// running outside an installed build.
			appId = Variables.getCompilerVariable("sys.applicationId");
		} catch (Throwable t) {
			appId = "1234";
		}

		// The marker path is built from ALLUSERSPROFILE, a folder named by the first six
		// characters of markerName plus appId, and markerName itself.
		lockPath = tempDir + File.separator + Labels.markerName.subSequence(0, 6) + appId + File.separator + Labels.markerName;

		File lockFile = new File(lockPath);
		// A fixed default date is used when the marker file does not exist, so the "is today" test
		// below fails unless the session is remote.
		QDate installationDate = new QDate(2000, 1, 1);

		if (lockFile.exists()) {
			long found = lockFile.lastModified();
			installationDate = new QDate(found);
		}

		// An install date is derived only when neither saved key holds 8 or more characters and
		// either the session is remote or the marker was modified today; it is written as the year
		// followed by a two-digit month and day, and saved only for local sessions.
		if (installdate.length() < 8 && installDate.length() < 8 && (remote || new QDate().equals(installationDate))) {
			installDate = installationDate.getYear() + String.format("%02d", installationDate.getMonth())
					+ String.format("%02d", installationDate.getDay());
			if (!remote) settings.readString("installdate", installDate);
		}

		// In development mode an extra flag bit is set, but only when the multi-file flag is
		// already present.
		if (DevHome.isDevMode()) {
			devMode = true;
			if (accountModel.hasFlag(16384L)) {
				accountModel.flags |= 0x8000000L;
			}
		}

		frame.setTitle(windowTitle);
		// Passes the saved "lastbounds_z" level to getEntry, which changes the title to the limit
		// text when the level exceeds the allowed count.
		int level = settings.getInt("lastbounds_z", 1);
		getEntry(level);

		// The copy counts as a trial when the "ask" file is missing, or when the saved "trial"
		// timestamp is newer than that file's modification time.
		File ask = AccountModel.findFile("ask", false);
		boolean isTrialVersion = ask == null || !ask.exists();
		if (!isTrialVersion && settings != null) {
			long timeStamp = settings.getLong("trial", 0L);
			if (ask == null || timeStamp > ask.lastModified()) isTrialVersion = true;
		}

		// A title matching AppState.linePattern overrides the trial state and removes the saved
		// timestamp.
		if (isTrialVersion && AppState.linePattern.matcher(windowTitle).find()) {
			isTrialVersion = false;
			if (settings != null) settings.remove("trial");
		}

		// handleLicense reads panel.extraButton, so every license call must come after the panel
		// exists, which is why those calls come at the end of init.
		panel = new ActionPanel(frame.getContentPane(), 1, null, this, listener, quickBooksListener, fileChooser);
		if (isTrialVersion) panel.setExtraButton("Buy Now");
		// The renew button appears when the title contains the padded upgrade tag joined to the
		// expired tag.
		if (windowTitle.contains((Labels.padWithSpaces(Labels.upgradeTag) + Labels.expiredTag).trim())) panel.setExtraButton("Renew PDF+");

		frame.validate();
		frame.setVisible(true);
		console = panel.console;
		// Reused by Clear Log, so the header shown at startup is restored after the console is
		// emptied.
		logHeader = "\n" + title + ", version " + versionParts[0] + arch + "\n\n";

		console.setEditable(false);
		console.appendTitle(logHeader);

		// The major number is the first two characters, for example "24.1" gives 24; a higher
		// requiredVersion clears a flag, prints a notice and treats the copy as a trial.
		String major = versionParts[0].substring(0, 2);
		if (requiredVersion > Numbers.toInt(major, 0)) {
			accountModel.clearFlags(4096L);
			console.appendlnError("License requires that " + title + " be updated to version " + requiredVersion + "\n");
			isTrialVersion = true;
		}

		// Reaching here with no install date of 8 or more characters ends the program with status
		// 1.
		if (installDate.length() < 8) {
			JOptionPane.showMessageDialog(frame, "Installation is corrupted.", "Fatal Error", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}

		if (remoteCount > 0) {
			console.appendBold(Labels.capitalize(Labels.sessionWaitText) + "\n\n");
			try {
				// Waiting time grows with the square of the count: 1 gives 12 seconds, 2 gives 48
				// and 3 gives 108.
				Thread.sleep(12000 * (remoteCount * remoteCount));
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}

		// The count is removed after the wait, so the next launch that gets the lock starts again
		// from zero.
		settings.remove("remotes");

		// Numbers the getting-started steps; which steps appear depends on flags, so the numbers
		// are assigned as each one is written.
		int count = 1;
		String accountText = "";

		// The first matching flag test in the inner chain decides which account wording finishes
		// step 1.
		if (accountModel.hasFlag(152L)) {
			accountText += " and specify your ";

			if (accountModel.hasFlag(96L)) {
				accountText += QifNames.accountingSystemName(accountModel) + " account information";
			} else if (accountModel.hasFlag(16L)) {
				accountText += " account information";
			} else if (accountModel.hasFlag(128L)) {
				accountText += "QIF account name";
			} else if (accountModel.hasFlag(8L)) {
				accountText += QifNames.accountingSystemName(accountModel) + " account name";
			}
		}
		console.appendImpt("To get started:\n");
		console.append((count++) + ". Use ");
		console.appendBold("Settings");
		console.appendln(" to set conversion preferences" + accountText + ".");
		console.append((count++) + ". ");
		console.appendBold("Drag and drop");
		console.append(" a file or use ");
		console.appendBold("Convert");
		console.appendln(" to bring up the File Chooser and select a file.");

		// The "qb" format gives an empty suffix, so the button named in the text is just
		// "Convert".
		String myFormat = format.equalsIgnoreCase("qb") ? "" : " to " + format;
		if (accountModel.hasFlag(4096L)) {
			console.append((count++) + ". If using the File Chooser, click the ");
			console.appendBold("Preview");
			console.appendln(" button to launch Preview mode.");
			console.appendln((count++)
					+ ". In the Preview screen, verify or change columns names using the pull-down list at the bottom of each column.");
			console.append((count++) + ". When the columns are correct in the Preview screen, click the ");
			if (accountModel.hasFlag(8L)) {
				console.appendBold("Convert");
				console.appendln(" button in the Preview screen.");
			} else {
				console.appendBold(accountModel.hasFlag(8L) ? "Convert" : "Create " + format);
				console.append(" button to create your ");
				console.appendBold("." + format);
				console.appendln(" file.");
			}
			// Names the modifier key the user holds while dragging: Command on macOS, Ctrl
			// elsewhere.
			String key = System.getProperty("os.name").contains("Mac OS X") ? "Command" : "Ctrl";
			console.append("    Run subsequent conversions of similar files by dragging with the ");
			console.appendBold(key);
			console.append(" key, or selecting ");
		} else {
			console.append((count++) + ". When using the File Chooser, run the conversion by selecting ");
		}
		console.appendBold("Convert" + myFormat);
		console.appendln(".");

		// The qfx format gets the wording for another finance application; every other format says
		// "your".
		String alternate = format.equalsIgnoreCase("qfx") ? "Quicken or another" : "your";

		if (quickBooksListener != null) {
			console.append((count++) + ". After conversion, use ");
			console.appendBold("Import");
			if (format.equalsIgnoreCase("qb")) {
				console.append(" to connect to QuickBooks Online via our web site and import transactions\n");
			} else {
				console.appendln(" to open the " + format + " file with " + alternate + " finance application.\n");
			}
		} else if (!accountModel.hasFlag(4096L)) {
			console.appendln((count++) + ". Open the converted file in the same folder as your original file.");
		}

		console.appendBold("For more details, please refer to the Help File.\n\n");

		if (isTrialVersion) {
			// A trial whose build date is more than 13 months before today shows an
			// obsolete-version message, but startup continues.
			if (DateParser.parseDate(versionParts[1]).plusMonths(13).isBefore(new LocalDate())) {
				JOptionPane.showMessageDialog(
						frame,
						"<html>This trial software was created more than a year ago and is no longer valid.\nPlease visit www.vendor.example to download an up-to-date version.\n    (Connect using the Web Site button in the upper right)",
						"Obsolete trial version", JOptionPane.ERROR_MESSAGE);
			}
		}

		try {
			// For each of two flags, the default value of a file-class key under
			// HKEY_LOCAL_MACHINE is replaced with a fixed description when its current value is
			// longer than 5 characters; registry errors, such as on other systems or without
			// rights, are ignored.
			if (accountModel.hasFlag(32L)) {
				try {
					String associationProgramQfx = (String) WinRegistry.getValue(RegistryRoot.HKEY_LOCAL_MACHINE,
							"SOFTWARE\\Classes\\qfxfile", null);
					if (associationProgramQfx != null && associationProgramQfx.length() > 5) {
						WinRegistry.setValue(RegistryRoot.HKEY_LOCAL_MACHINE, "SOFTWARE\\Classes\\qfxfile", null,
								"Quicken QFX data");
					}
				} catch (Exception ioe) {
				}
			}

			if (accountModel.hasFlag(64L)) {
				try {
					String associationProgramQbo = (String) WinRegistry.getValue(RegistryRoot.HKEY_LOCAL_MACHINE,
							"SOFTWARE\\Classes\\qbofile", null);
					if (associationProgramQbo != null && associationProgramQbo.length() > 5) {
						WinRegistry.setValue(RegistryRoot.HKEY_LOCAL_MACHINE, "SOFTWARE\\Classes\\qbofile", null,
								"QuickBooks qbo data");
					}
				} catch (Exception ioe) {
				}
			}

		} catch (Throwable e) {
			// we were just looking
		}

		Toolkit toolkit = Toolkit.getDefaultToolkit();
		// Loads each icon through resourceUrl, which falls back to a path beside the code when the
		// classpath has no such resource.
		for (int i = 0; i < iconFiles.length; i++) {
			URL url = resourceUrl(iconFiles[i]);
			if (url != null) icons.add(toolkit.createImage(url));
		}

		if (icons.size() > 1) {
			frame.setIconImages(icons);
		}

		// A trial tag with a non-trial state strips the tag and opens license handling, an expired
		// tag opens license handling, and otherwise a ConvertTask is started unless a debug agent
		// is attached outside development mode.
		if (windowTitle.contains(Labels.capitalize(Labels.trialTag))) {
			if (!isTrialVersion) {
				frame.setTitle(windowTitle.substring(0, windowTitle.indexOf(Labels.capitalize(Labels.trialTag))));
				handleLicense(new ActionEvent(this, 4, "trial"));
			}
		} else if (windowTitle.contains(Labels.capitalize(Labels.expiredTag))) {
			handleLicense(new ActionEvent(this, 4, "expired"));
		} else if (!hasDebugAgent() || DevHome.isDevMode()) {
			new ConvertTask(productCode, AccountModel.defaultFile, this, 0).execute();
		}
		// The close handler receives this object, so it can reach the frame and settings.
		frame.addWindowListener(new WindowCloseHandler(this));
	}

	/**
	 * Formats of three or four characters give "Convert to xlsx" or "Convert to csv"; any other
	 * length, such as "qb", gives just "Convert ".
	 */
	private static String approveLabel(String format) {
		return "Convert " + (format.length() == 3 || format.length() == 4 ? "to " + format : "");
	}

	/**
	 * Stays null unless the format is qfx or qb; it is declared here but read throughout init.
	 */
	private ActionListener quickBooksListener;

	/**
	 * Runs for the License button and for the "trial" and "expired" commands created in init;
	 * those two never contain "license", so uninstall is false for them.
	 */
	private void handleLicense(ActionEvent e) {
		LicenseDialog licenseDialog;
		// Uninstall is offered only from the License command while the extra button is not showing
		// "Buy Now".
		boolean uninstall = e.getActionCommand().toLowerCase().contains("license")
				&& !panel.extraButton.getText().equals("Buy Now");
		String versionPrefix = versionParts[0].substring(0, 2);
		int version = Numbers.toInt(versionPrefix, 0);

		// With this flag, a username dialog replaces LicenseDialog: credentials start an
		// ExpressRegistrationTask, while cancelling shows "Buy Now" and records a trial timestamp;
		// either way the method returns here.
		if (accountModel.hasFlag(536870912L)) {
			UsernameDialog userNameDialog = new UsernameDialog(frame, settings.getString("username", ""));
			LicenseResult licenseResult = userNameDialog.askCredentials();
			if (licenseResult != null) {
				new ExpressRegistrationTask(this, AccountModel.defaultFile, title, "express", productCode,
						accountModel.hasFlag(1048576L), licenseResult.username, licenseResult.password, frame)
						.execute();
				settings.readString("username", licenseResult.username);
				panel.setExtraButton(null);
				if (settings != null) settings.remove("trial");
			} else {
				panel.setExtraButton("Buy Now");
				// This timestamp is compared with the "ask" file's modification time on the next
				// launch to decide trial state.
				if (settings != null) settings.readLong("trial", System.currentTimeMillis());
			}
			return;
		}

		licenseDialog = new LicenseDialog(productCode, frame, licenseChecker, uninstall, version);
		// The dialog's answer is matched by substring, with "trial" tested before "ok"; any other
		// answer leaves the button and settings unchanged.
		String message = (String) licenseDialog.showDialog();
		if (message.contains("trial")) {
			panel.setExtraButton("Buy Now");
			if (settings != null) settings.readLong("trial", System.currentTimeMillis());
		} else if (message.contains("ok")) {
			panel.setExtraButton(null);
			if (settings != null) settings.remove("trial");
		}
	}

	/**
	 * Tries the system classpath first, then builds a file URL from the folder this class was
	 * loaded from, with "/bin/" removed.
	 */
	private URL resourceUrl(String resourceName) {
		URL url = ClassLoader.getSystemResource(resourceName);
		if (url == null) {
			String root = null;
			// The code source path is URL-encoded, so spaces appear as %20 until URLDecoder turns
			// them back into spaces.
			String path = ConverterWindow.class.getProtectionDomain().getCodeSource().getLocation().getPath();
			try {
				root = URLDecoder.decode(path, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			root = root.replace("/bin/", "/");

			// development layout keeps help files in a per-product folder
			if (root.contains("H:/User/Dvlp/")) {
				// Maps the product code to its help folder name in the development layout:
				// "2qbocsv" becomes "2ofxcsv" and then "ofxcsv" once the leading 2 is dropped.
				String productName = productCode.replace("qfx", "ofx").replace("qbo", "ofx");
				if (productName.contains("qxf2")) {
					productName = "qxf2xxx";
				} else if (productName.startsWith("2")) {
					productName = productName.substring(1);
				}
				if (productCode.toLowerCase().contains("qbocon")) {
					productName = "slickconnect";
				}
				root = root.replace("/Java/Convert", "/Java/" + productName + "/helpfiles");
			}

			try {
				url = new URL("file://" + root + resourceName);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return url;
	}

	// Getters and Setters

	public final ProgramFrame getFrame() {
		return frame;
	}

	public final ActionPanel getPanel() {
		return panel;
	}

	public final AccountInfo getAccount() {
		return account;
	}

	public final CustomFileChooser getFileChooser() {
		return fileChooser;
	}

	public final void setCurrentFile(File currentFile) {
		this.currentFile = currentFile;
	}

	public final File getCurrentFile() {
		return currentFile;
	}

	/**
	 * Returns null when no file has been chosen; the parent may also be null for a bare file name.
	 */
	public final File getCurrentDir() {
		if (currentFile == null) return null;
		return currentFile.getParentFile();
	}

	@Override
	public final String getToken() {
		// The reduced tag is added to the title field at most once, because the suffix test stops
		// it being added again; the level/upgrade tags are added only to the returned string.
		if (licenseLevel < 0 && !title.endsWith("+ " + Labels.capitalize(Labels.reducedTag))) {
			title += "+ " + Labels.capitalize(Labels.reducedTag);
		}

		return title
				+ (licenseLevel > 0 && !accountModel.hasFlag(1073741824L) ? (Labels.SPACE + Labels.levelTag
						+ Labels.SPACE + Labels.upgradeTag) : "");
	}

	@Override
	public final String getEntry(int lastLevel) {
		String result = null;
		// The limit is three times the quantity while neither remote nor used, and once the
		// quantity otherwise: with quantity 2 on an unused local install, levels up to 6 pass and
		// 7 returns the limit text; with quantity still 0, any level above 0 exceeds it.
		int version = !remote && !used ? 3 : 1;

		if (lastLevel > version * quantity) {
			result = Labels.limitTitle + " - " + Labels.limitText;
			findKey(result);
		}
		return result;
	}

	@Override
	public final void setTitle(String title) {
		if (frame != null) frame.setTitle((windowTitle = title));
	}

	@Override
	public final String findKey(String result) {
		// Null restores the saved window title; any other text is added after getToken with each
		// word capitalised, and the frame's new title is returned.
		if (result == null && windowTitle != null) {
			frame.setTitle(windowTitle);
		} else {
			frame.setTitle(getToken() + " " + WordUtils.capitalize(result));
		}
		return frame.getTitle();
	}

	@Override
	public final String getTitle() {
		// The result is "expired" when dateText holds a date before today or the build is over 13
		// months old, and "trial" otherwise; getSettingValue must have set dateText first.
		LocalDate today = new LocalDate();
		boolean expired = dateText.length() > 0 && DateParser.parseDate(dateText).isBefore(today);

		expired = expired || DateParser.parseDate(versionParts[1]).plusMonths(13).isBefore(today);
		return Labels.SPACE + (expired ? Labels.capitalize(Labels.expiredTag) : Labels.capitalize(Labels.trialTag));
	}

	@Override
	public final void watchThread(Thread thread) {
		if (thread != null) {

			// Outside development mode the thread's run method executes on the calling thread, so
			// this call blocks until it finishes, and threadDone is set only afterwards.
			File lock = AccountModel.findFile(lockPath, false);
			lock.deleteOnExit();
			AccountModel.registerFile(lock);
			if (!DevHome.isDevMode()) thread.run();
			threadDone = true;
		}
	}

	@Override
	public final int getLimit(int licenseLimit) {

		// A nonzero level drops to 0 when ConverterService has no instance, which shows a warning
		// on Windows when no debugger is attached; a level still nonzero sets flags, and the
		// result is 0 whenever the high flag is present.
		licenseLevel = licenseLimit;

		if (licenseLevel != 0) {
			if (ConverterService.getInstance() == null) licenseLevel = 0;
			if (licenseLevel == 0) {
				if (System.getProperty("os.name").contains("Windows") && !hasDebugAgent()) {
					JOptionPane.showMessageDialog(frame,
							"PDF+ is not installed correctly\n.  Text recognition can not be invoked.\n", "Warning",
							JOptionPane.ERROR_MESSAGE);
				}
			}
		}

		if (licenseLevel != 0) {
			accountModel.setFlags(71303168L);
		}
		return accountModel.hasFlag(1073741824L) ? 0 : licenseLevel;
	}

	@Override
	public final String getSettingValue(String name) {
		// Null or empty gives "", one character gives the no-date label, and any longer text is
		// parsed and shown as, for example, "Mar 5, 2021" from the "MMM d, yyyy" pattern.
		dateText = name;
		if (dateText == null || dateText.length() == 0) {
			return "";
		} else if (dateText.length() == 1) {
			return "  " + Labels.capitalize(Labels.noDateText);
		}
		return DateParser.parseDate(dateText).toString("MMM d, yyyy");
	}

	@Override
	public final String getLabel(int quantity) {
		// The stored quantity is never below 1, but the label uses the raw value: 5 gives the
		// separator, "5", the quantity tag and the prefix, while 1 or less gives "".
		this.quantity = Math.max(quantity, 1);
		return quantity <= 1 ? "" : (Labels.SEPARATOR + quantity + Labels.SPACE + Labels.quantityTag + Labels.SPACE + Labels.PREFIX);
	}

	/**
	 * The argument list is converted to text beginning with "[", so a match can never be at index
	 * 0, and any occurrence counts.
	 */
	private static boolean hasDebugAgent() {
		return ManagementFactory.getRuntimeMXBean().getInputArguments().toString().indexOf("-agentlib:jdwp") > 0;
	}

	@SuppressWarnings("serial")
	@Override
	public void actionPerformed(ActionEvent e) {

		// Each branch compares the exact command text, so renaming a button or the extra button
		// labels set in init and handleLicense must be matched here.
		final String action = e.getActionCommand();

		if (action.equals("Exit")) {
			System.exit(0);
		} else if (action.equals("Help") || action.equals("Contents")) {
			// Does nothing when resourceUrl finds no help page.
			final URL url = resourceUrl(htmlName);
			if (url != null) {

				new HelpViewer(title, url, icons);
			}
		} else if (action.equals("Buy Now")) {
			try {
				Desktop.getDesktop().browse(URI.create(buyUrl(windowTitle)));
			} catch (IOException ioe) {
				System.out.println(ioe.getMessage());
			}
		} else if (action.equals("Renew PDF+")) {
			try {
				// The cart link carries the quantity from getLabel, so a multi-seat license renews
				// the same number of seats.
				Desktop.getDesktop().browse(
						URI.create("https://www.vendor.example/cart/?add-to-cart=58399&variation_id=58400&quantity="
								+ quantity + "&utm_source=converter&utm_medium=licensed&utm_campaign="
								+ productCode.toLowerCase()));
			} catch (IOException ioe) {
				System.out.println(ioe.getMessage());
			}
		} else if (action.equals("Import")) {
			// This handler always shows an error; Import only works after a conversion, through
			// the listener passed to ActionPanel.
			JOptionPane.showMessageDialog(frame, "Please convert a file before running Import ", "Error",
					JOptionPane.ERROR_MESSAGE);
		} else if (action.equals("Web Site")) {
			try {
				Desktop.getDesktop().browse(
						URI.create("https://www.vendor.example/?utm_source=converter&utm_medium=licensed&utm_campaign="
								+ productCode.toLowerCase()));
			} catch (IOException ioe) {
				System.out.println(ioe.getMessage());
			}
		} else if (action.equals("License")) {
			handleLicense(e);
		} else if (action.equals("About")) {
			// The depth shown in About is the saved value minus depthOffset, floored at 0, and the
			// dialog is centred on the frame.
			int depth = 0;
			if (settings != null) {
				depth = settings.getInt("lastbounds_depth", 0);
			}
			AboutDialog dialog = new AboutDialog(frame, title, versionParts, frame.getTitle(), productCode, true,
					Math.max(0, depth - depthOffset));
			Dimension dlgSize = dialog.getSize();
			Dimension frmSize = frame.getSize();
			Point loc = frame.getLocation();
			dialog.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
			dialog.setModal(true);
			dialog.setVisible(true);
		} else if (action.equals("Settings")) {
			try {
				// Options are reloaded from settings each time; suffix is read twice, and the
				// second read, with a null default, is the one kept.
				conversionOptions.suffix = settings.getString("Template", "");
				conversionOptions.includeHeader = settings.getBoolean("readusdates", true);
				conversionOptions.splitByAccount = settings.getBoolean("writeusdates", true);
				conversionOptions.stripQuotes = settings.getBoolean("switchsign", false);
				conversionOptions.delimiter = settings.getString("CSVterminator", ",");
				conversionOptions.hasHeader = settings.getBoolean("csvstruct", false);
				conversionOptions.useCurrency = settings.getBoolean("dragactions", false);
				conversionOptions.trimSpaces = settings.getBoolean("decomposesplits", false);
				conversionOptions.ignoreErrors = settings.getBoolean("doQIFaccountname", true);
				conversionOptions.suffix = settings.getString("Template", null);
				conversionOptions.skipBlankLines = settings.getBoolean("qifoutput", false);
				conversionOptions.keepFormatting = settings.getBoolean("investrans", false);
				conversionOptions.account = account;
				conversionOptions.format = convertOptions;
				conversionOptions.negateAmounts = settings.getBoolean("wizard", true);

				// switch between the wizard and the classic dialog until the user settles on one
				while (true) {

					// negateAmounts doubles as the wizard choice: a manual answer switches to
					// MainWindow and a "wizard" answer switches back, and the loop ends only when
					// an answer leaves the choice unchanged.
					boolean oldwiz = conversionOptions.negateAmounts;
					String message;
					DialogBase d;
					if (conversionOptions.negateAmounts) {
						d = new SettingsWizard(frame, this, settings, account, title, accountModel);
					} else {
						d = new MainWindow(frame, this, settings, null, title, accountModel);
					}
					message = d.showDialog();
					// For example, choosing manual in the wizard changes the choice, so MainWindow
					// opens next, and closing it without a switch ends the loop.
					if (message.contains(SettingsWizard.manualOption)) {
						conversionOptions.negateAmounts = false;
					} else if (message.toLowerCase().contains("wizard")) {
						conversionOptions.negateAmounts = true;
					}
					// A cancel answer that leaves the choice unchanged returns before anything is
					// saved; any other answer falls through to the writes below.
					if (conversionOptions.negateAmounts == oldwiz) {
						if (message.toLowerCase().contains("cancel")) return;
						break;
					}
				}

				// Writes back the same key pairs read above; csvstruct is always stored as false,
				// and ignoreErrors is stored under "doQIFaccountname".
				settings.readBoolean("wizard", conversionOptions.negateAmounts);
				settings.readBoolean("readusdates", conversionOptions.includeHeader);
				if (convertOptions != null) convertOptions.readUsDates = conversionOptions.includeHeader;
				settings.readBoolean("writeusdates", conversionOptions.splitByAccount);
				settings.readBoolean("switchsign", conversionOptions.stripQuotes);
				settings.readBoolean("csvstruct", false);
				settings.readBoolean("decomposesplits", conversionOptions.trimSpaces);
				settings.readBoolean("doQIFaccountname", conversionOptions.ignoreErrors);
				settings.readBoolean("qifoutput", conversionOptions.skipBlankLines);
				settings.readBoolean("dragactions", conversionOptions.useCurrency);
				settings.readBoolean("investrans", conversionOptions.keepFormatting);
				settings.readString("CSVterminator", conversionOptions.delimiter != null ? conversionOptions.delimiter : ",");
				// The template is stored only with this flag, and null is written as an empty
				// string.
				if (accountModel.hasFlag(4096L)) {
					settings.readString("Template", conversionOptions.suffix == null ? "" : conversionOptions.suffix);
				}
				prefix = conversionOptions.prefix;
				convertOptions = conversionOptions.format;
				account = conversionOptions.account;
				if (account != null) {
					account.setSwitchSign(conversionOptions.stripQuotes);
					account.saveTo(settings);
				}
				if (accountModel.hasFlag(1048576L)) {
					convertOptions.saveTo(settings);
				}

				// When the options ask for qif output, the approve button names qif in place of
				// the window's format.
				if (fileChooser != null && productCode.contains("2")) {
					String myFormat = conversionOptions.skipBlankLines ? "qif" : format;
					fileChooser.setApproveButtonText(approveLabel(myFormat));
				}
			} catch (Exception ioe) {
				ioe.printStackTrace();
			}
		} else if (action.equals("Clear Log")) {
			// Any answer but Yes, including closing the dialog, keeps the log.
			JDialog.setDefaultLookAndFeelDecorated(true);
			int response = JOptionPane.showConfirmDialog(frame, "Clear the log?", "Confirm",
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (response != JOptionPane.YES_OPTION) {
				return;
			}
			console.setText("");
			console.appendBold(logHeader);
		} else if (action.equals("Save Log")) {

			// This local chooser hides the field; it opens at the current file and never changes
			// the input chooser.
			JFileChooser fileChooser = new JFileChooser(currentFile);
			fileChooser.setDialogTitle("Save log file");

			fileChooser.setFileFilter(new ExtensionFileFilter("log"));
			fileChooser.setToolTipText("");
			if (fileChooser.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION) {
				File selectedFile = fileChooser.getSelectedFile();
				// A name without ".log" gets the extension added before the overwrite check, so
				// the check tests the file that will actually be written.
				if (!selectedFile.getName().toLowerCase().contains(".log")) {
					selectedFile = new File(selectedFile.getParent(), selectedFile.getName() + ".log");
				}
				if (selectedFile.exists()) {
					JDialog.setDefaultLookAndFeelDecorated(true);

					int response = JOptionPane.showConfirmDialog(null,
							"Are you sure you want to override " + selectedFile + "?", "Confirm",
							JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
					if (response != JOptionPane.YES_OPTION) {
						return;
					}
				}
				saveLog(selectedFile);
			} else {
				return;
			}
		}
	}

	/**
	 * The shop path is the first word of the title, plus "-convert" when it contains "2", "-pro"
	 * when the third word is "Pro" and "-plus" when the title mentions "PDF+"; the campaign is the
	 * first word plus "pro" when that applies.
	 */
	public static String buyUrl(String version) {
		String[] vParts = version.split(" ");
		String pro = "";
		if (vParts.length > 2 && vParts[2].equalsIgnoreCase("Pro")) pro = "pro";
		return "https://www.vendor.example/shop/" + vParts[0] + (vParts[0].contains("2") ? "-convert" : "")
				+ (pro.length() > 0 ? "-pro" : "") + (version.contains("PDF+") ? "-plus" : "")
				+ "/?utm_source=converter&utm_medium=trial&utm_campaign=" + vParts[0] + pro;
	}

	/**
	 * A null file falls back to "Error.log" in the working folder.
	 */
	private void saveLog(File file) {
		if (file == null) {
			file = new File("Error.log");
		}
		int j;
		String path = file.getAbsolutePath();
		// Replaces everything after the last dot with ".log", so "run.txt" becomes "run.log" and a
		// name with no dot simply gets ".log" added.
		File logFile = new File(path.substring(0, (j = path.lastIndexOf(".")) > 0 ? j : path.length()) + ".log");
		String output = console.getText();
		try (OutputStream os = new FileOutputStream(logFile)) {
			// Writes the console text with the platform's default character encoding.
			os.write(output.getBytes());
		} catch (IOException ioe) {
			JOptionPane.showMessageDialog(null,
					"Check that folder is writeable and that the log file is not locked by another application",
					"File Creation Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	@Override
	public final String getBuildDate() {
		// Returns the second word of the chosen version string.
		return versionParts[1];
	}

	@Override
	public final String getVersion() {
		return versionParts[0];
	}

	@Override
	public final boolean isDebug() {
		// Matches session names beginning with "rdp" or "ica"; with an empty name both tests are
		// false.
		return sessionName.startsWith("rdp") || sessionName.startsWith("ica");
	}

	@Override
	public final void configure(boolean used, boolean skipTest) {
		// Marks the install as used in settings only when used is true; passing false clears the
		// field but leaves the saved value unchanged.
		this.used = used;
		if (used && settings != null) settings.readInt("lastused", 1);
		this.skipLock = skipTest;
	}

	@Override
	public final boolean isReady() {
		// Reports the same flag that configure and the saved "lastused" value set.
		return used;
	}

	@Override
	public final void setSetting(String setting) {
		this.statusText = setting;
	}

	@Override
	public final void setLevel(int oldMode) {
		// Stored as the minimum major version that init checks before showing the getting-started
		// text.
		this.requiredVersion = oldMode;
	}

	@Override
	public final void setBatch(int levelBatches) {
		// Stored as the offset subtracted from the saved depth when the About dialog opens.
		this.depthOffset = levelBatches;
	}

	@Override
	public final boolean isNewlyInstalled() {
		// Installed less than 30 days ago, by the saved install date written as yyyyMMdd.
		String date = settings == null ? "" : settings.getString("installdate", "");
		if (date.length() < 8) return false;
		return new QDate("yyyyMMdd", date).daysBetween(new QDate()) < 30;
	}

	@Override
	public final boolean isPerUser() {
		return isDebug();
	}

	@Override
	public final String messageFor(int level) {
		return level > 1 ? getLabel(level) : null;
	}

	@Override
	public final void setAction(String action) {
		setSetting(action);
	}

	@Override
	public final void setKey(String key) {
		AccountModel.storeKey(productCode, key);
	}

	@Override
	public final void setOldest(int version) {
		setLevel(version);
	}

	@Override
	public final void setStatus(String status) {
		setSetting(status);
	}
}
