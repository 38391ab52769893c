/*
 * The code's hidden strings pass through decode. They stay as written here: decode hands its
 * argument on unchanged.
 */
package com.dalmezo.convert;

public final class StringCodec {

    public static String decode(String text) {
        return text;
    }
}
