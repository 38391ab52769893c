/*
 * Extends the standard file chooser with an added approve button and an optional extra button,
 * enabled per file extension, and reports which one closed the dialog through extra return codes
 * from showOpenDialog. setup searches the look-and-feel's component tree for the stock approve
 * button, matched by its text, and for the file name field, then places the new buttons either
 * inside the stock button panel or in an accessory panel. Selection changes arrive through
 * propertyChange and drive updateButtons. Files dropped onto the window are held by
 * setPendingFiles so the next showOpenDialog and getSelectedFile calls return them without showing
 * the dialog.
 */
package com.dalmezo.convert.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import net.miginfocom.swing.MigLayout;

public final class CustomFileChooser extends JFileChooser implements PropertyChangeListener {

  /**
   * The look-and-feel's own approve button, found by matching its text; stays null if the search
   * fails.
   */
  private AbstractButton approveOriginal;
  private JButton approveButton;
  AbstractButton cancelButton;
  private JButton extraButton;
  private String approveText;

  private String[] extensions;
  /**
   * Parallel to extensions: bit 1 enables the stock button, bit 2 the added approve button, bit 4
   * the extra button.
   */
  private int[] extensionFlags;
  
  private Container buttonPanel;
  JTextField fileNameField;

  /**
   * Set by the button listeners just before they close the dialog, and read by showOpenDialog to
   * choose return code 2 or 3.
   */
  boolean approvePressed = false;
  boolean extraPressed = false;
  boolean hasCustomLayout;
  FileFilter fileFilter;
  private boolean toggleResult;
  /**
   * Drop state: the accepted files, whether they are still unread, and the result code handed in
   * with them.
   */
  private File[] pendingFiles = null;
  private boolean hasPendingFiles;
  private int pendingResult; 

  @SuppressWarnings("boxing")
  CustomFileChooser(final File currentDir,
                    final boolean toggleResult,
                    final String convertTooltip,
                    final String approveText,
                    final String approveTooltip,
                    final String extraText,
                    final String extraTooltip,
                    final String[] extensions,
                    final Integer[] flags) {
    super(currentDir);
    setup(toggleResult, convertTooltip, approveText, approveTooltip, 
          extraText, extraTooltip, extensions, flags);
  }

  CustomFileChooser() {
    super();
  }

  /**
   * Setup the custom file chooser.
   * Finds the buttons and panel that is used by the file chooser and
   * sets up a custom layout arrangement.
   * @param toggleResult this swaps the Normal/Click approve result
   * @param convertTooltip tool tip of the standard approve button
   * @param approveText text of the added approve button, none is added if null
   * @param approveTooltip tool tip of the added approve button
   * @param extraText text of the extra button, none is added if null
   * @param extraTooltip tool tip of the extra button
   * @param extensions the extensions the flags apply to
   * @param flags mask as follows: 1 - enable normal, 2 - enable approve, 4 - enable extra
   */
  private void setup(final boolean toggleResult, 
                     final String convertTooltip,
                     final String approveText,
                     final String approveTooltip,
                     final String extraText,
                     final String extraTooltip,
                     final String[] extensions,
                     final Integer[] flags ) {
    
    // The chooser is sized to 800 by 600 pixels before any layout work.
    this.setPreferredSize(new Dimension(800, 600));
    
    // The stock button is renamed first, because getApproveButtonText below supplies the text that
    // findButtons matches on.
    super.setApproveButtonText("Convert");
    super.setApproveButtonToolTipText(convertTooltip);
    
    this.toggleResult = toggleResult;
    
    this.hasCustomLayout = true;
    
    // Lowercased copies let updateButtons match extensions regardless of case; Arrays.binarySearch
    // there only gives defined results if this array is in ascending order.
    this.extensions = new String[extensions.length];
    
    for (int i = 0; i < extensions.length; i++) {
      this.extensions[i] = extensions[i].toLowerCase();
    }
    
    this.extensionFlags = new int[flags.length];
    
    for (int i = 0; i < extensions.length; i++) {
      this.extensionFlags[i] = flags[i].intValue();
    }
    
    this.approveText = getApproveButtonText();
    final int count = getComponentCount();
    // Walks up to five levels below the chooser; at each level the children are searched before
    // their parent, and the whole search stops as soon as findButtons reports both targets found.
    outer:
    for (int i = 0; i < count; i++) {
      final Component comp = super.getComponent(i);
      if (comp instanceof Container) { //Delve down
        final int childCount = ((Container)comp).getComponentCount();
        
        if (childCount > 0) {
          for (int j = 0; j < childCount; j++) {
            final Component child = ((Container)comp).getComponent(j);
            
            if (child instanceof Container) {
              final int grandchildCount = ((Container)child).getComponentCount();
              if (grandchildCount > 0) {
                for (int k = 0; k < grandchildCount; k++) {
                  final Component grandchild = ((Container)child).getComponent(k);
                  
                  if (grandchild instanceof Container) {
                    final int greatGrandchildCount = ((Container)grandchild).getComponentCount();
                    if (greatGrandchildCount > 0) {
                      for (int m = 0; m < greatGrandchildCount; m++) {
                        final Component greatGrandchild = ((Container)grandchild).getComponent(m);
                        
                        if (greatGrandchild instanceof Container) {
                          final int leafCount = ((Container)greatGrandchild).getComponentCount();
                          if (leafCount > 0) {
                            for (int x = 0; x < leafCount; x++) {
                              if (findButtons(((Container)greatGrandchild).getComponent(x), greatGrandchild)) break outer;
                            }
                          }
                        }
                        
                        if (findButtons(greatGrandchild, grandchild)) break outer;
                      }
                    }
                  }
                  
                  if (findButtons(grandchild, child)) break outer;
                }
              }
            }
            
            if (findButtons(child, comp)) break outer;
          }
        }
      }
    }
    
    if (this.buttonPanel != null) {
      // Every other button in the stock panel is taken as the cancel button, and with several the
      // last in panel order wins; the button listeners close the dialog by clicking it.
      for (int i = 0; i < this.buttonPanel.getComponentCount(); i++) {
        final Component curr = this.buttonPanel.getComponent(i);
        if (curr instanceof AbstractButton) {  
        
          final AbstractButton b = (AbstractButton)curr;
          
          if (!(b.getText().equals(this.approveText))) this.cancelButton = (AbstractButton)curr;
          
        }
      }
    }
    
    // The approveText parameter here is the new button's caption, not the field of the same name,
    // which now holds the stock caption. Without the stock button panel no buttons are added.
    if (approveText != null && this.buttonPanel != null) {
      this.approveButton = new JButton(approveText);
      this.approveButton.setToolTipText(approveTooltip);
      
      // Styling is copied from the stock button so the added buttons look alike.
      if (this.approveOriginal != null) {
        this.approveButton.setFont(this.approveOriginal.getFont());
        this.approveButton.setBorder(this.approveOriginal.getBorder());
        this.approveButton.setMargin(this.approveOriginal.getMargin());
        this.approveButton.setForeground(this.approveOriginal.getForeground());
        this.approveButton.setBackground(this.approveOriginal.getBackground());
        this.approveButton.setAlignmentX(this.approveOriginal.getAlignmentX());
        this.approveButton.setAlignmentY(this.approveOriginal.getAlignmentY());
      }

      this.approveButton.setActionCommand(approveText);
      
      this.extraButton = null;
      
      if (extraText != null) {
        this.extraButton = new JButton(extraText);
        this.extraButton.setToolTipText(extraTooltip);
      }
      
      if (extraText != null) {
        if (this.approveOriginal != null) {
          this.extraButton.setFont(this.approveOriginal.getFont());
          this.extraButton.setBorder(this.approveOriginal.getBorder());
          this.extraButton.setMargin(this.approveOriginal.getMargin());
          this.extraButton.setForeground(this.approveOriginal.getForeground());
          this.extraButton.setBackground(this.approveOriginal.getBackground());
          this.extraButton.setAlignmentX(this.approveOriginal.getAlignmentX());
          this.extraButton.setAlignmentY(this.approveOriginal.getAlignmentY());
        }

        this.extraButton.setActionCommand(extraText);
      }
      // A vertical BoxLayout leads to the accessory panel; a FlowLayout, a layout class named
      // ButtonAreaLayout, or a Mac system leads to inserting into the stock panel. buttonPanel is
      // non-null here, so the stock approve button has been found.
      boolean windowsLAF = false;
      final LayoutManager lm = this.buttonPanel.getLayout();
      
      if (lm instanceof BoxLayout) {
        final BoxLayout bl = ((BoxLayout)lm);
        
        if (bl.getAxis() == BoxLayout.Y_AXIS) windowsLAF = true;
      }
      
      if (lm instanceof FlowLayout) windowsLAF = false;
      
      if (lm.getClass().getSimpleName().equals("ButtonAreaLayout")) windowsLAF = false;
      
      if (System.getProperty("os.name").startsWith("Mac")) windowsLAF = false;
      
      if (!windowsLAF) { //Probably simple Swing stylie layout
        int n = this.buttonPanel.getComponentCount();
        
        final String txt = this.approveButton.getText();
        this.approveButton.setText(txt);
        // On Mac the buttons are inserted two places before the end, with n bumped after the extra
        // button goes in; elsewhere they are inserted at index 0.
        if (System.getProperty("os.name").startsWith("Mac")) {
          //Flip order of buttons as they are right to left on a Mac
          
          if (extraButton != null) this.buttonPanel.add(this.extraButton, n++ - 2);
          this.buttonPanel.add(this.approveButton, n - 2);
        } else {
        //Add extra button first, that way they pair up to the approve button nicely.
        if (extraButton != null) this.buttonPanel.add(this.extraButton, 0);
          
        // Inserted at index 0 after the extra button, the approve button ends up first and the
        // extra button second, ahead of the stock buttons.
        this.buttonPanel.add(this.approveButton, 0);
        }
      } else {
        //Create custom button panel

        int buttonWidth = this.approveOriginal.getPreferredSize().width;

        // All buttons get the width of the widest one; for example widths 80, 75, 110 and 95 all
        // become 110, with each height kept.
        if (this.cancelButton.getPreferredSize().width > buttonWidth) buttonWidth = this.cancelButton.getPreferredSize().width;

        if (this.approveButton.getPreferredSize().width > buttonWidth) buttonWidth = this.approveButton.getPreferredSize().width;
        
        if (this.extraButton != null) if (this.extraButton.getPreferredSize().width > buttonWidth ) {
          buttonWidth = this.extraButton.getPreferredSize().width;
        }

        this.approveOriginal.setPreferredSize(new Dimension(buttonWidth, this.approveOriginal.getPreferredSize().height));
        this.cancelButton.setPreferredSize(new Dimension(buttonWidth, this.cancelButton.getPreferredSize().height));
        this.approveButton.setPreferredSize(new Dimension(buttonWidth, this.approveButton.getPreferredSize().height));
        
        if (this.extraButton != null) {
          this.extraButton.setPreferredSize(new Dimension(buttonWidth, this.extraButton.getPreferredSize().height));
        }
        
        // Here the new buttons go into the chooser's accessory area instead of the stock panel.
        final JPanel ap = new JPanel(new BorderLayout(0,0));
        
        if (extraText != null) {
          // With wrap 2 each row holds a 20 by 20 spacer and then a button, so the extra and
          // approve buttons stack in two rows.
          final JPanel p = new JPanel(new MigLayout("wrap 2"));
          
          p.add(Box.createRigidArea(new Dimension(20, 20)));
          p.add(this.extraButton, "center");
          p.add(Box.createRigidArea(new Dimension(20, 20)));
          p.add(this.approveButton, "center");
          ap.add(p, BorderLayout.SOUTH);
          
        } else {
          final JPanel p = new JPanel(new BorderLayout());
          // A 6-pixel-high spacer sits above the lone approve button at the bottom of the
          // accessory.
          p.add(Box.createRigidArea(new Dimension(1, 6)), BorderLayout.CENTER);
          p.add(this.approveButton, BorderLayout.SOUTH);
          ap.add(p, BorderLayout.SOUTH);
        }
        
        super.setAccessory(ap);
      }
      
      this.approveButton.addActionListener(new ApproveActionListener(this));
      
      if (this.extraButton != null) {
        this.extraButton.addActionListener(new ExtraButtonActionListener(this));
      }
      
      // Selection changes on this chooser feed propertyChange, which calls updateButtons.
      super.addPropertyChangeListener(this);
    
      // Every button starts disabled until a file with a listed extension is selected.
      this.approveOriginal.setEnabled(false);
      this.approveOriginal.setSelected(false);
      
      if (this.approveButton != null) this.approveButton.setEnabled(false);

      if (this.extraButton != null) this.extraButton.setEnabled(false);
      
    }

    if (this.fileNameField != null) {
      // Typed file names are handled by a FileNameKeyListener on the field that findButtons
      // located.
      this.fileNameField.addKeyListener(new FileNameKeyListener(this));
    }
  }
  
  /**
   * Sets references to the buttons and JTextField
   * @param comp the component to test
   * @param panel the parent component
   * @return boolean true once both the approve button and the text field are found
   */
  private boolean findButtons(final Component comp, final Component panel) {
    
    // Only the first button whose text equals the stored stock caption is kept, and the container
    // holding it becomes buttonPanel.
    if (this.approveOriginal == null) { 
      if (comp instanceof AbstractButton) {  
        final String text = ((AbstractButton)comp).getText();
        
        if (text != null) {
          if (text.equals(this.approveText)) {
            this.approveOriginal = (AbstractButton)comp; 
            this.buttonPanel = (Container)panel;
          }
        }
      }
    }
    
    if (this.fileNameField == null) {
      // The first text field met in search order is taken as the file name field.
      if (comp instanceof JTextField) {
        this.fileNameField = (JTextField)comp;
      }
    }
    
    if ((this.fileNameField != null) && (this.approveOriginal != null)) {
      return true;
    }
    
    return false; //Keep looking
  }
  
  /* 
   * Property change methods
   * 
  SELECTED_FILE_CHANGED_PROPERTY
  SELECTED_FILES_CHANGED_PROPERTY
  DIRECTORY_CHANGED_PROPERTY
  CHOOSABLE_FILE_FILTER_CHANGED_PROPERTY
  FILE_HIDING_CHANGED_PROPERTY
  FILE_FILTER_CHANGED_PROPERTY
  FILE_SELECTION_MODE_CHANGED_PROPERTY
  MULTI_SELECTION_ENABLED_CHANGED_PROPERTY
  APPROVE_BUTTON_TEXT_CHANGED_PROPERTY
  APPROVE_BUTTON_TOOL_TIP_TEXT_CHANGED_PROPERTY
  APPROVE_BUTTON_MNEMONIC_CHANGED_PROPERTY
  CONTROL_BUTTONS_ARE_SHOWN_CHANGED_PROPERTY
  ACCESSORY_CHANGED_PROPERTY
  ACCEPT_ALL_FILE_FILTER_USED_CHANGED_PROPERTY
  DIALOG_TITLE_CHANGED_PROPERTY
  DIALOG_TYPE_CHANGED_PROPERTY
  CHOOSABLE_FILE_FILTER_CHANGED_PROPERTY
   */
  @Override
  public final void propertyChange(final PropertyChangeEvent event) {
    final String ps = event.getPropertyName();
    
    // Only selected-file changes that point at an existing regular file reach updateButtons; null
    // or directory selections leave the buttons as they were.
    if (ps.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY)) {
      File f = (File)event.getNewValue();

      if (f != null) {
        if (f.isFile()){
          final String name = f.getName();
          updateButtons(name);
        }
      }
    }
  }
  
  final void updateButtons(final String name) {
    // Without the stock approve button there are no buttons to update.
    if (this.approveOriginal == null) return;
    int x = -1;
    
    // The extension is the text after the last dot, lowercased and looked up in extensions; for
    // "Data.QFX" this searches for "qfx". Without a dot, or when not found, x stays negative.
    if (name.contains(".")) {
      x = name.lastIndexOf('.');
      final String extension = name.substring(x + 1);
      x = Arrays.binarySearch(this.extensions, extension.toLowerCase());

    }

    // When hasCustomLayout is false while an added approve button exists, the stock button is
    // simply disabled; otherwise it follows the match and bit 1.
    if (!this.hasCustomLayout && this.approveButton != null) {
      this.approveOriginal.setEnabled(false);
    } else {
      if (x < 0) { //No matching file chosen
        // No match disables all three buttons.
        this.approveOriginal.setEnabled(false);
        if (this.approveButton != null) this.approveButton.setEnabled(false);
        if (this.extraButton != null) this.extraButton.setEnabled(false);
        
      } else if (x >= 0) {
        // Bit 1 both enables and selects the stock button.
        this.approveOriginal.setEnabled((this.extensionFlags[x] & 0x01) != 0);
        this.approveOriginal.setSelected((this.extensionFlags[x] & 0x01) != 0);
      }
    }
    
    // For example flags 6 leave the stock button disabled and enable both the added approve button
    // and the extra button.
    if (x >= 0) {
      if (this.approveButton != null) {
        this.approveButton.setEnabled((this.extensionFlags[x] & 0x02) != 0);
      }
      
      if (this.extraButton != null) {
        this.extraButton.setEnabled((this.extensionFlags[x] & 0x04) != 0);
      }
      
    }
  }
  
  @SuppressWarnings("boxing")
  @Override
  public final void setFileFilter(final FileFilter fileFilter) {
    super.setFileFilter(fileFilter);
    // The filter is kept so setPendingFiles can screen dropped files with it.
    this.fileFilter = fileFilter;
  }

  @Override
  public final int showOpenDialog(final Component parent) {
    //Beyond the standard results: 2 - approve button, 3 - extra button

    if (this.hasPendingFiles && (this.pendingFiles != null)) {
      // With toggleResult the stored result flips between 2 and 0x40000000 on each call that reads
      // a pending drop.
      if (this.toggleResult) {
        if (this.pendingResult == 2) {
          this.pendingResult = 0x40000000;
        } else if (this.pendingResult == 0x40000000) {
          this.pendingResult = 2;
        }
      }
      
      // Result 2 maps to code 2 only when the added approve button exists; otherwise, and for any
      // value without a matching button, the plain APPROVE_OPTION is returned.
      if (this.pendingResult == 2) {
        if (this.approveButton != null) {
          return 2;
        }
        return JFileChooser.APPROVE_OPTION;
      }
      
      // 0x40000000 maps to code 3 when an extra button exists.
      if (this.pendingResult == 0x40000000 && this.extraButton != null) {
        return 3;
      }
      return JFileChooser.APPROVE_OPTION;
    } else {
      // Flags are cleared before the modal call so a press from an earlier showing is not reported
      // again.
      this.extraPressed = false; this.approvePressed = false; //Set defaults
      
      int reply = super.showOpenDialog(parent);
      
      if (this.approvePressed) reply = 2;
      
      // If both flags are set, the extra button's code 3 wins.
      if (this.extraPressed) reply = 3; 
      
      return reply;
    }
  }
  
  @Override
  public final File getSelectedFile() {
    // A pending drop is returned once: the flag is cleared and the first dropped file becomes the
    // real selection, so later calls fall through to the superclass.
    if (this.hasPendingFiles && (this.pendingFiles != null)) {
      this.hasPendingFiles = false;
      super.setSelectedFile(this.pendingFiles[0]);
      return this.pendingFiles[0];
    }
     
    return super.getSelectedFile();
  }
  
  @Override
  public final File[] getSelectedFiles() {
    if (this.hasPendingFiles && (this.pendingFiles != null)) {
      this.hasPendingFiles = false;
      super.setSelectedFile(this.pendingFiles[0]); //Set current
      // Returns the whole filtered drop, while only its first file becomes the chooser's own
      // selection.
      return this.pendingFiles;
    }
    return super.getSelectedFiles();
  }
  
  /**
   * Sets a drag and drop selection of files
   * @param files drop of one or more files
   * @param reply the result showOpenDialog gives for these files
   * @return boolean true success, false the files have no filter
   */
  @SuppressWarnings("boxing")
  public final boolean setPendingFiles(final List files, final int reply) {
    File f; 
    
    final ArrayList filtered = new ArrayList();
    
    // Each item is cast to File and tested against the filter stored by setFileFilter, which must
    // have been called first.
    for (final Object o : files) {
      f = (File)o;
      final boolean accept = this.fileFilter.accept(f);
      if (accept) filtered.add(f);
    }
    // When nothing passes the filter the method returns false and leaves any earlier pending state
    // untouched.
    if (filtered.size() > 0) {
      this.pendingFiles = (File[])filtered.toArray(new File[filtered.size()]);
      f = this.pendingFiles[0];
      final File parent = f.getParentFile();
      
      // The chooser moves to the first accepted file's folder.
      if (parent != null) super.setCurrentDirectory(parent);
      
      this.pendingResult = reply;
      this.hasPendingFiles = true;
      return true;
    }
    
    return false;
  }
}
