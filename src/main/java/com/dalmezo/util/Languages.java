/*
 * Keeps one shared LanguageTable of language codes and their English names, and offers lookup of a
 * code by name and a list of names with English first.
 */
package com.dalmezo.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public final class Languages {

    private static Hashtable languages = new LanguageTable();


    /**
     * Does a reverse lookup by scanning the entries for the first value equal to name and
     * returning its key. Returns null when nothing matches; a null name makes
     * Hashtable.containsValue throw NullPointerException.
     */
    public static String getLanguageCode(String name) {
        String ret = null;
        if (languages.containsValue(name)) {
            for (Iterator itr = languages.entrySet().iterator(); itr.hasNext();) {
                Map.Entry entry = (Map.Entry) itr.next();
                if (name.equals(entry.getValue())) {
                    ret = (String)entry.getKey();
                    break;
                }
            }
        }
        return ret;
    }

    public static Collection getLanguageNames() {
        Collection coll = languages.values();
        ArrayList list = new ArrayList(coll);
        // Removes English before sorting and puts it back at index 0. English ends up first even
        // if the table had no such value.
        list.remove("English");

        java.util.Collections.sort(list);

        list.add(0,"English");

        return list;
    }
}
