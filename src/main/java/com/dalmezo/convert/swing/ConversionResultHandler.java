/*
 * Reacts to the end of a background conversion: it closes the input, takes the result list from
 * the ConversionWorker, and writes the output path and the first result's message to the console
 * pane when at least one item was converted. It then builds an HTML notice about trial limits with
 * a purchase link and shows it in a modal dialog, unless the product name holds the space-padded
 * trial or pro tag. ConversionWorker.done calls onComplete, so the worker's get() value and its
 * usedPdfPlus flag are ready when read here.
 */
package com.dalmezo.convert.swing;

import com.dalmezo.convert.ConversionResult;
import com.dalmezo.convert.internal.AppState;
import com.dalmezo.convert.util.AccountInfo;
import com.dalmezo.convert.util.ConversionCallback;
import com.dalmezo.convert.util.OutputTarget;
import com.dalmezo.convert.util.QTInput;
import com.dalmezo.util.Labels;
import com.dalmezo.util.StatusStore;

import java.awt.Container;
import java.awt.Font;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public final class ConversionResultHandler implements ConversionCallback {
  
  private ConversionWorker worker;
  private ArrayList results;
  private ConsolePane logPanel;
  private boolean finished;
  private QTInput input;
  private Container parentComponent;
  private String productName;
  private OutputTarget target;
  private StatusStore settings;

  public ConversionResultHandler(ConversionWorker worker,
                                 ConsolePane logPanel,
                                 QTInput input,
                                 String productName,
                                 OutputTarget target,
                                 boolean finished,
                                 Container parentComponent,
                                 StatusStore settings) {
    super();
    this.worker = worker;
    this.logPanel = logPanel;
    this.input = input;
    this.productName = productName;
    this.parentComponent = parentComponent;
    this.target = target;
    this.finished = false;
    this.settings = settings;
  }

  @Override
  public final void onComplete() {
    // The input is closed before anything else, even when the worker or its results are missing.
    this.input.close();
    
    if (this.worker != null) { 
      // get() returns the list that doInBackground produced; on interruption or a failure inside
      // the conversion the trace is printed and results stay null, which skips the console output
      // below.
      try { this.results = (ArrayList) this.worker.get(); 
          
      } catch (final InterruptedException e) { e.printStackTrace();
      
      } catch (final ExecutionException e) { e.printStackTrace(); }
      
    }
    
    ConversionResult best = null;
    if (this.logPanel != null && this.results != null) {
      // Only the first entry of the list is read; it decides whether the save path and message are
      // printed and, later, whether the PDF+ note is added.
      best = (ConversionResult) this.results.get(0);
      
      String text = "";
      
      if (best.count > 0) { //No problem processing file
        this.logPanel.block(false); //Unblock
        
        String p = null;
        final File o = this.target.outputFile;
        if (o != null) p = o.getPath();
        // The path is printed only when the target has both an output file and a file name set.
        if (p != null) { if (this.target.filename != null) {
            text = "Your conversion is saved as:\n     " + p + "\n"; 
            this.logPanel.appendlnImpt(text);
        }}
        
        text = best.message;
        
        //Only output if some text
        if (text != null && text.length() > 0) {
          text += "\n";
          this.logPanel.appendlnImpt(text);
        }
        
        this.logPanel.setCaretPositionEnd();
      }
      
      // Called whenever the console pane and results exist, whether or not any items were
      // converted.
      AppState.incrementDepth(this.settings);
    }
    
    String text = "";

    if (this.productName != null && this.parentComponent != null) {
      
      // The product name needs at least two space-separated words, since split[1] is read
      // unconditionally; for example "abc Convert Pro" gives n "abc", productType "Convert" and
      // edition "Pro".
      final String[] split = this.productName.split(" ");
      //Get the product string and determine if 'Pro' exists
      final String edition = (split.length > 2 && split[2].equals("Pro")) ? "Pro" : "";
      final String productType = (split[1].toLowerCase().contains("connect")) ? "Connect" : "Convert";
      
      String n = split[0].toLowerCase(); //First word of the product name
      
      final boolean shortened = this.productName.toLowerCase().startsWith("csv");
      int savedCount = 10;
      
      // Names starting with "csv" in any letter case get a limit of 5 saved transactions instead
      // of 10.
      if (shortened == true) savedCount = 5;
      
      text = "<center><b>You are running in Trial mode</b><br><br>" +
             "You are viewing complete conversion results but only the first <b>" + savedCount +
             " transactions</b><br> will be saved and imported into your " + AccountInfo.registerLabel(this.target.extension) + ".<br>";
      
      // An expired tag replaces the whole trial paragraph, but the purchase link is still appended
      // after it.
      if (productName.contains( Labels.SPACE + Labels.capitalize(Labels.expiredTag)) ) {
        text = "Trial has expired.<br>";
      }
      
      text += "<br>To purchase a " + n + " " + productType + " " + edition + " license please visit <a href=\"" + ConverterWindow.buyUrl(this.productName) + "\"> www.vendor.example</a>";        
      
      // The PDF+ note needs a first result with a positive count and a worker whose usedPdfPlus
      // flag was set.
      if (best != null) if (best.count > 0 && this.worker != null) { if (this.worker.usedPdfPlus == true) {
        text += "<br><br>This conversion used PDF+, you likely should purchase the PDF+ option.";
      }}
      
      text += "</center>";

      // A throwaway JLabel supplies the look-and-feel font and background so the HTML pane matches
      // ordinary labels; the font is drawn 2 points larger.
      final JLabel label = new JLabel();
      final Font font = label.getFont();
      
      //Create html message
      final StringBuffer style = new StringBuffer("font-family:" + font.getFamily() + ";");
      style.append("font-weight:" + (font.isBold() ? "bold" : "normal") + ";");
      style.append("font-size:" + (font.getSize()+2) + "pt;");
      
      final JEditorPane ePane = new JEditorPane("text/html", "<html><body style=\"" +
                                                style +"\">" + text
                                                + "</body></html>");
      
      // Link clicks in the notice go to a HyperlinkHandler built with this handler.
      ePane.addHyperlinkListener(new HyperlinkHandler(this));
      ePane.setEditable(false);
      ePane.setBackground(label.getBackground());
      
      // The dialog is left out when the product name contains the space-padded trial tag or the
      // space-padded pro tag.
      if (!productName.contains(Labels.padWithSpaces(Labels.trialTag)) && 
          !productName.contains(Labels.padWithSpaces(Labels.proTag)) ) {

        JOptionPane.showMessageDialog(this.parentComponent, ePane, "Alert", JOptionPane.INFORMATION_MESSAGE);
      } 
      
    }
  }
  
}
