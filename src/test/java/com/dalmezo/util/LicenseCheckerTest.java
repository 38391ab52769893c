package com.dalmezo.util;

import static org.junit.Assert.assertEquals;

import com.dalmezo.convert.account.AccountModel;
import com.dalmezo.convert.internal.AppInfo;
import com.dalmezo.convert.internal.AppState;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.junit.Test;

/** The licence check with no licence server: the copy stays in its trial state. */
public class LicenseCheckerTest {

    /** Answers each String call with the method's name, so the title shows which path was taken. */
    static final AppInfo window = (AppInfo) Proxy.newProxyInstance(AppInfo.class.getClassLoader(),
            new Class[] { AppInfo.class }, (proxy, method, args) -> method.getReturnType() == String.class
                    ? method.getName() : method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null);

    @Test
    public void withoutALicenceFileTheTitleIsTheTrialOne() {
        assertEquals("getTokengetTitle", new LicenseChecker(window).check("Nolicence" + System.nanoTime()));
    }

    @Test
    public void aLicenceFileAndStoredServerDayDoNotPassWithoutAnAnswer() throws Exception {
        String product = "Stored" + System.nanoTime();
        File licence = AccountModel.resolveFile(product, true);
        Files.write(licence.toPath(), "L".repeat(120).getBytes());
        AppState.preferencesFor(product).writeInt("server", AccountModel.currentDay());
        AppState.preferencesFor(product).writeString("mac", "00:11:22:33:44:55");
        assertEquals("getTokengetTitle", new LicenseChecker(window).check(product));
    }
}
