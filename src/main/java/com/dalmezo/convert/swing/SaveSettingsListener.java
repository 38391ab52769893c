/*
 * Writes the account window's ConversionOptions to a file with the .mthumb extension using Java
 * serialization. It syncs the combos into the options and shows a save dialog that starts in the
 * stored last directory, with a name taken from the account. It adds the extension when missing
 * and asks before overwriting. Before writing, it creates the options' valueFormat if absent and
 * refreshes it from the settings store. After a save attempt, the file's parent directory is
 * passed to the store under the lastdir key.
 */
package com.dalmezo.convert.swing;

import com.dalmezo.convert.internal.CleanOptions;
import com.dalmezo.convert.util.ConversionOptions;
import com.dalmezo.util.StatusStore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * This is an ActionListener that saves the conversion settings to a .mthumb file.
 * Included in the account window frame.
 */
final class SaveSettingsListener implements ActionListener {
    /**
     * The account window. Holds references to the account and institution components.
     */
    private MainWindow window;

    /**
     * The account window frame.
     */
    private final JFrame frame;

    /**
     * The status store, contains some stock configuration values.
     */
    private final StatusStore settings;

    /**
     * The save settings listener constructor.
     *
     * @param window   The account window
     * @param frame    The account window frame
     * @param settings The status store, contains some stock configuration values
     */
    SaveSettingsListener(final MainWindow window, final JFrame frame, final StatusStore settings) {
        this.window = window;
        this.frame = frame;
        this.settings = settings;
    }

    /**
     * Shows a save file dialog and writes the options to the selected file.
     * Shows a warning in case of IO errors and permissions errors.
     *
     * @param e The action event
     */
    public final void actionPerformed(final ActionEvent e) {
        final JFileChooser chooser;
        final JFrame dialogFrame;
        final int result;
        final File target;

        final StatusStore store;
        final String dir;
        final ConversionOptions options;

        //Sync the combo boxes.
        window.saveCombos();

        //Prepares the save dialog
        store = settings;
        options = window.options;
        dialogFrame = frame;

        // Starts in the directory stored under lastdir; with no entry, the default empty string is
        // passed.
        chooser = new JFileChooser(store.getString("lastdir", ""));
        chooser.setDialogTitle("Save Settings");
        chooser.setFileFilter(new ExtensionFileFilter("mthumb"));
        chooser.setToolTipText("Enter or select file name ");

        // The suggested name is the account name when it has at least two characters, otherwise
        // Options; for example, an account named A gives Options.
        String filename = "Options";
        if ((options.account != null) && (options.account.getAccountName() != null)) {
            if (options.account.getAccountName().length() > 1) {
                filename = options.account.getAccountName();
            }
        }
        chooser.setSelectedFile(new File(filename));

        // showSaveDialog blocks until the user closes the dialog.
        result = chooser.showSaveDialog(dialogFrame);

        //Only care about the save option
        if (result == JFileChooser.APPROVE_OPTION) {
            target = chooser.getSelectedFile();

            //If no file returned, don't save.
            if (target != null) {
                File saveTo;

                //Make sure the settings file has the right extension
                saveTo = target;
                // The check ignores case, so report.MTHUMB is kept as it is, while report becomes
                // report.mthumb.
                if (!target.getName().toLowerCase().endsWith(".mthumb")) {
                    saveTo = new File(target.getPath() + ".mthumb");
                }

                //Confirm the save if the file already exists
                boolean save = true;
                // The existence check uses the name with the extension, so the overwrite prompt
                // appears even when the user typed the name without it.
                if (saveTo.exists()) {
                    // Only the Yes button saves; No or closing the prompt leaves save false.
                    save = JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(dialogFrame, "Are you sure you want to override the existing file?", "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                }

                if (save) {
                    //Replace the old with the new settings.
                    if (options.valueFormat == null) {
                        // A missing valueFormat is created so loadFrom below always has an object
                        // to fill.
                        options.valueFormat = new CleanOptions();
                    }
                    // The current settings store contents are loaded into valueFormat, so the file
                    // carries them along with the options.
                    options.valueFormat.load(store);

                    //Try to save the account settings
                    // The whole options object graph is serialized, so any object it holds that
                    // is not Serializable makes writeObject throw an IOException, reported below;
                    // both streams are closed either way.
                    try (final FileOutputStream stream = new FileOutputStream(saveTo);
                         final ObjectOutputStream out = new ObjectOutputStream(stream)) {
                        out.writeObject(options);
                    } catch (final FileNotFoundException fnf) {
                        // FileNotFoundException, thrown when the file cannot be opened for
                        // writing, is caught before the broader IOException so it gets its own
                        // message.
                        JOptionPane.showMessageDialog(dialogFrame, "Folder Protection Error.", "Error", JOptionPane.ERROR_MESSAGE);
                    } catch (final IOException iex) {
                        JOptionPane.showMessageDialog(dialogFrame, "File Write Error.", "Error", JOptionPane.ERROR_MESSAGE);
                    }

                    //Place the current directory in the settings file.
                    dir = saveTo.getParent();
                    // The directory is passed to the store even after a failed write; a null
                    // parent or one of three characters or fewer, such as C:\ with length 3, is
                    // skipped.
                    if ((dir != null) && (dir.length() > 3)) {
                        store.readString("lastdir", dir);
                    }
                }
            }
        }
    }
}
