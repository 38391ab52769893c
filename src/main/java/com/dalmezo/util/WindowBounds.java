/*
 * A window's place and size, as saved between runs.
 */
package com.dalmezo.util;

import java.awt.Rectangle;

public final class WindowBounds extends Rectangle {

    public WindowBounds(Rectangle bounds) {
        super(bounds);
    }
}
