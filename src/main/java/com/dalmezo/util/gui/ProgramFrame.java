/*
 * The program's main window frame.
 */
package com.dalmezo.util.gui;

import javax.swing.JFrame;

public class ProgramFrame extends JFrame {
}
