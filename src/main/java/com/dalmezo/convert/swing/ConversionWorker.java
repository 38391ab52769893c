/*
 * Runs a ConverterBase conversion off the event thread and, once it ends, closes the shared
 * writer, disposes the progress frame and calls the callback on the event thread. doInBackground
 * hands the worker itself to the converter as the progress sink, and the list it returns is what
 * the callback later reads through get().
 */
package com.dalmezo.convert.swing;

import com.dalmezo.convert.ConverterBase;
import com.dalmezo.convert.QTWriter;
import com.dalmezo.convert.internal.BKProgressUpdate;
import com.dalmezo.convert.util.ConversionCallback;

import java.util.ArrayList;

import javax.swing.SwingWorker;

public final class ConversionWorker extends SwingWorker implements BKProgressUpdate {
  
  ProgressPanel dialog;
  ConversionCallback callback;
  
  private ConverterBase converter;
  /**
   * Static, so one writer is shared by every worker; done closes its output with a null argument.
   */
  static QTWriter writer;
  
  private ArrayList results;
  
  boolean usedPdfPlus;
 
  public ConversionWorker(final ConverterBase converter) {
    super();
    this.converter = converter;
  }

  @Override
  public final void done() {
    if (writer != null) writer.closeOutput(null); //Finish it up
    // dialog must be assigned before the worker ends, since its frame is read here without a null
    // check on dialog.
    if (this.dialog.frame != null) this.dialog.frame.dispose();
    if (this.callback != null) this.callback.onComplete();
  }

  @Override
  public final Object doInBackground() {
    this.results = this.converter.convert(writer, this);
    return this.results;
  }
  
}
