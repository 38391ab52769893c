/*
 * Builds a Hashtable that maps eight ISO 639 language codes to each language's name as shown in
 * English, for example "fr" to "French".
 */
package com.dalmezo.util;

import java.util.Hashtable;
import java.util.Locale;

final class LanguageTable extends Hashtable {


    LanguageTable() {
        // en serves as the display locale for every name and is also the last entry, so English
        // itself is one of the listed languages.
        Locale en = new Locale("en");
        Locale other = new Locale("fr");
        put("fr",other.getDisplayLanguage(en));
        other = new Locale("es");
        put("es",other.getDisplayLanguage(en));
        other = new Locale("de");
        put("de",other.getDisplayLanguage(en));
        other = new Locale("nl");
        put("nl",other.getDisplayLanguage(en));
        other = new Locale("pt");
        put("pt",other.getDisplayLanguage(en));
        other = new Locale("it");
        put("it",other.getDisplayLanguage(en));
        other = new Locale("af");
        put("af",other.getDisplayLanguage(en));
        other = new Locale("en");
        put("en",other.getDisplayLanguage(en));
    }
}
