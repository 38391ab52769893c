/*
 * Works out the licence level and window title by reading a local licence file and sending it,
 * with a machine identifier, to a licence server. Server replies are cached in the per-app
 * StatusStore. check clears the stored "mac" marker, calls checkLicense, and picks the licensed or
 * trial title. checkLicense also copies the identifier and licence text into the install4j
 * preference store and updates AppInfo with the key, status, oldest version and an action message.
 */
package com.dalmezo.util;

import com.install4j.api.launcher.Variables;
import com.dalmezo.convert.ConverterService;
import com.dalmezo.convert.StringCodec;
import com.dalmezo.convert.account.AccountModel;
import com.dalmezo.convert.account.LicenseReset;
import com.dalmezo.convert.account.ResponseDecoder;
import com.dalmezo.convert.account.StatusLookup;
import com.dalmezo.convert.internal.AppInfo;
import com.dalmezo.convert.internal.AppState;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class LicenseChecker {
    private final boolean express;
    private final AppInfo appInfo;
    private String edition = "";

    public LicenseChecker(boolean express, AppInfo appInfo) {
        this.express = express;
        this.appInfo = appInfo;
    }

    public LicenseChecker(AppInfo appInfo) {
        this(false, appInfo);
    }

    /**
     * Checks this product's licence file with the licence server and returns the window title:
     * the licensed title only when the server answered this check for a licence file (checkLicense
     * stores "mac" only then), and otherwise the trial or expired title.
     */
    public String check(String appName) {
        File licenseFile = AccountModel.resolveFile(appName, false);
        StatusStore state = AppState.preferencesFor(appName);
        // Removing the marker first means a value left by an earlier run cannot pass for an answer
        // to this check.
        state.remove("mac");
        int level = checkLicense(appName, licenseFile, appInfo, 0);
        boolean answered = state.getString("mac", null) != null;
        if (level > 0 && answered && AccountModel.readLicense(licenseFile) != null) {
            appInfo.getLimit(level);
            edition = level > 1 ? Labels.proTag : "";
            return appInfo.getToken() + appInfo.getLabel(level);
        }
        appInfo.getSettingValue("");
        return appInfo.getToken() + appInfo.getTitle();
    }

    public String resolveTitle(String appName, String license, String title) {
        String checked = check(appName);
        return checked == null ? title : checked;
    }

    public String getEdition() {
        return edition;
    }

    // Parses a whole amount, scaled by a trailing K/M/B/T/Q suffix; returns 0 when it cannot be parsed
    public static int parseAmount(String val, int defval) {
        if (val == null) return 0;
        // Null gives 0; otherwise dollar signs, commas and asterisks are stripped, so "$1,500"
        // becomes "1500".
        val = val == null || val.length() < 0 ? "" : val.replaceAll("[$,\\*]", "").trim();
        if (val.matches(AbbreviatedNumberFormat.SUFFIX_PATTERN)) {
            char suffix = val.charAt(val.length() - 1);
            int scale = (int)AbbreviatedNumberFormat.suffixScale(suffix);
            String temp = val.substring(0, val.length() - 1).trim();
            // Example: "2.5K" matches, so the scale is 1000 and "2.5" goes to MoneyParser; the
            // product is truncated to int.
            return (int)(MoneyParser.parseAmount(temp) * scale);
        }
        try {
            // Only plain integers parse on this path; "12.5", or a value beyond int range, throws
            // and gives 0.
            int i = Integer.parseInt(
                val.replaceAll("[$,\\*]", ""));
            return i;
        } catch(NumberFormatException ex) {
            return 0;
        }
    }

    /**
     * Returns 0 when the file is null, unreadable or under 90 bytes, and 0 after the server call
     * when extraDays is positive. Otherwise it returns the licensed days: 1 if the server cannot
     * be reached, and the stored value if the reply is too short.
     */
    public static Integer checkLicense(String appName, File startMark, AppInfo appInfo, int extraDays) {
        boolean bumped = false;
        boolean userAppended = false;
        int lic = 1;
        byte [] bytes = new byte[200];
        int lim = 90;
        int licensedDays = 1;
        if (startMark == null)
            return 0;
        FileInputStream f;
        try {
            f = new FileInputStream(startMark);
            lic = f.read(bytes);
            f.close();
            if (lic < lim) {
                return 0;
            }
        } catch (IOException ex) {
            return 0;
        }
        String lic1 = new String(bytes, 0, lic);
        String mac = ConverterService.getMacAddress();
        long manageDate = ConverterService.getTimeValue();
        long ondate = 0;
        if (mac != null) {
            String text = lic1;
            String thisMac = mac;
            try {
                Map<String, Object> converterVars = Variables.loadFromPreferenceStore(false);
                if (converterVars == null) {
                    converterVars = new TreeMap();
                }
                converterVars.put("sys.inet", thisMac);
                converterVars.put("sys.lic", text);
                Variables.saveToPreferenceStore(converterVars, false);
            } catch (FileNotFoundException ex) {
            } catch (Exception ex) {
                ex.printStackTrace();
            } catch (Throwable ex) {
            }
        }
        mac = mac.toUpperCase();
        String action =  null;
        int today = AccountModel.currentDay();
        StatusStore state = null;
        String installDate = null;
        boolean newlyInstalled = appInfo == null ? false : appInfo.isNewlyInstalled();
        try {
            StatusStore statusStore = state = AppState.preferencesFor(appName);

            // Stored keys: lastbounds_depth is sent as k, log holds the install value in base 32,
            // server holds the day of the last accepted reply, and lastime holds a time offset.
            int correctLicense = statusStore.getInt("lastbounds_depth", 0);

            installDate = statusStore.getString("log", "0");
            int daysValidOrToday = statusStore.getInt("server", 0);
            long uniqueIdd = statusStore.getLong("lastime",  0L);
            if (uniqueIdd > 0)
            {
                // While the install value is unchanged, adding it back undoes the subtraction made
                // when lastime is written.
                uniqueIdd += Integer.parseInt(installDate, 32);
            }
            // When the offset's 12 hex digits equal the machine identifier, it is zeroed and no o
            // parameter is sent.
            if (uniqueIdd > 0 && HexUtil.toPaddedHex(uniqueIdd, 12).equalsIgnoreCase(mac))
                uniqueIdd = 0;
            // Radix 32, so "a" is 10; text outside base 32 throws NumberFormatException, which is
            // caught at the end, so the server call is skipped.
            ondate = Integer.parseInt(installDate, 32);
            String oldest;
            // A one-character install value, including the default "0", is recorded afresh.
            // Otherwise, more than 17 days past it sets bumped, which selects the other server
            // address.
            if (installDate.length() < 2)
                ondate = AppState.recordDaysUsed(statusStore);
            else
            {
                if (AppState.daysSinceLaunch() > ondate + 17) {
                    bumped = true;
                    ondate = AppState.recordDaysUsed(statusStore);
                }
            }
            // Version marker: "^" for 64-bit Windows, "i" off Windows and "*n" for extra days,
            // then URL-encoded. For example, "5.2" on 64-bit Windows with extraDays 3 gives
            // "5.2^*3", sent as "5.2%5E*3".
            oldest = appInfo == null ? "" : appInfo.getVersion();
            try {
                if (System.getProperty("os.name").contains("Windows")) {
                    if(System.getProperty("sun.arch.data.model").equals("64"))
                        oldest += "^";
                    // Per-user installs append a colon and up to 20 characters of the user name to
                    // the identifier, which also shortens the overdue limit to 3 days.
                    if(appInfo.isPerUser()) {
                        String user = System.getProperty("user.name");
                        if (user.length() > 20)
                            user = user.substring(0, 20);
                        mac += ":" + user;
                        mac = URLEncoder.encode(mac, "UTF-8");
                        userAppended = true;
                    }
                }
                else {
                    oldest += "i";
                }
                if (extraDays > 0)
                    oldest += "*" + extraDays;
                oldest = URLEncoder.encode(oldest, "UTF-8");
            }
            catch (Exception ex) {}

            StringBuffer buf = new StringBuffer(StringCodec.decode(bumped ? "9EEADi^^D6CG6C2=E]>@?6JE9F>3]4@>^" : "9EEADi^^D6CG6C]>@?6JE9F>3]4@>^"));
            // Query parameters: m the identifier, l the licence text, k the stored
            // lastbounds_depth, o an optional offset as 12 upper-case hex digits, v the version
            // marker, and q=1.
            buf.append(ConverterService.unscramble("fniryvp.cuc")).append("?m=").append(mac)
                .append("&l=").append(lic1)
                .append("&k=").append(correctLicense)
                .append(uniqueIdd > 0 ? "&o=" + HexUtil.toPaddedHex(uniqueIdd, 12).toUpperCase() : "")
                .append("&v=").append(oldest)
                .append("&q=1");
            URL url = new URL(buf.toString());
            URLConnection urlConn = url.openConnection();
            BufferedReader br = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
            // The reply is read as up to three lines (licensed value, oldest version, latest key);
            // a missing line is null.
            String licensedStr = br.readLine();
            String oldestStr = br.readLine();
            String latestStr = br.readLine();
            br.close();

            if(extraDays > 0)
                return 0;
            licensedDays = statusStore.getInt("lastbounds_z", 1);
            // A first line longer than 70 characters counts as an answer: its decoded number
            // becomes the licensed days and is stored along with today's day, the offset and the
            // "mac" marker.
            if (licensedStr != null && licensedStr.length() > 70)
            {
            	licensedDays = Integer.parseInt(ResponseDecoder.decodeValue(licensedStr));
                state.putInt("lastbounds_z", licensedDays);
                state.putInt("server", today);
                state.putLong("lastime", manageDate - ondate);
                state.putString("mac",  mac);
                if (licensedDays == 1234567890) 
                    new LicenseReset(appName, true);
            }
            else {
            	// Days since the last accepted reply; below -1 means the clock reads earlier than
            	// that reply. Example: last reply on day 100 and today 104 on a per-user install
            	// gives 4 ≥ 3, so the overdue action is set.
            	int dayEligibleForServer = today - daysValidOrToday;
                if ((dayEligibleForServer < -1) ||    /* Today's date too far before the check date */
                        (userAppended && dayEligibleForServer >= 3) || ( newlyInstalled &&
                         dayEligibleForServer >= 7)) {
                    action = " - " + Labels.checkOverdue;
                }
                // Newly installed copies are reset after 30 days without an accepted reply, or
                // when the clock has gone back.
                if (newlyInstalled && (dayEligibleForServer >= 30 || dayEligibleForServer < -1)) {
                    new LicenseReset(appName, true);
                }
            }
            // A last line of 91 to 99 characters is taken as a key: it replaces the stored key
            // unless they match, a status over 7 characters is applied, and a one-character
            // decoded text marks the key as changed and stores it.
            if (latestStr != null && latestStr.length() > 90 && latestStr.length() < 100)
            {
                statusStore.remove("Installdate");
                boolean cancel = AccountModel.matchesStored(latestStr, AccountModel.readStored(appName, true));
                if (!cancel)
                    appInfo.setKey(latestStr);
                String status = new StatusLookup(appInfo).lookup(appName);
                if (status != null && status.length() > 7) {
                    appInfo.setStatus(status);
                }
                String nlm = new ResponseDecoder().decodeText(latestStr);
                if (nlm.length() == 1) {
                    action = Labels.keyChanged;
                    AccountModel.storeKey(appName, latestStr);
                }
            }
            if (oldestStr != null) {
                oldestStr = ResponseDecoder.decodeValue(oldestStr);
                appInfo.setOldest(Integer.parseInt(oldestStr));
            }
        } catch (IOException | NumberFormatException ex) {
        }
        // AppInfo supplies a message for the licensed days only when no overdue or key-changed
        // action was set.
        if (action == null && appInfo != null)
            action = appInfo.messageFor(licensedDays);
        appInfo.setAction(action);
        return licensedDays;
    }
}
