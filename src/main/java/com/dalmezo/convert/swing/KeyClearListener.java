/*
 * Listens for keyboard input on a component of the account window and empties that window's
 * institution name field whenever a key is pressed or typed, so any keystroke discards the name
 * shown there; releasing a key does nothing.
 */
package com.dalmezo.convert.swing;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * This class is a key listener that clears the institution name field on key input.
 */
final class KeyClearListener implements KeyListener {
    /**
     * The account window. Holds references to the account and institution components.
     */
    private MainWindow window;

    /**
     * Constructor, creates a key clearing listener for a certain account window.
     *
     * @param window The account window
     */
    KeyClearListener(final MainWindow window) {
        this.window = window;
    }

    /**
     * When a key is typed, clear the institution name field.
     *
     * @param e The key event
     */
    public final void keyTyped(final KeyEvent e) {
        window.institutionNameField.setText("");
    }

    /**
     * When a key is pressed, clear the institution name field.
     *
     * @param e The key event
     */
    public final void keyPressed(final KeyEvent e) {
        // Keys such as arrows fire only a pressed event, so clearing here too covers keys that
        // never produce a typed event.
        window.institutionNameField.setText("");
    }

    /**
     * Required method. Currently not used.
     *
     * @param e The key event
     */
    public final void keyReleased(final KeyEvent e) {
    }
}
