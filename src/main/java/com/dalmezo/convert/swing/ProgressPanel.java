/*
 * Shows a small progress window centred over a parent container and starts a background
 * ConversionWorker, turning the worker's "progress" property changes into progress bar updates.
 * The constructor registers itself as a listener on the worker. It then sets the worker's dialog
 * and callback and the writer shared by all workers, and only after that calls execute, so all
 * wiring is in place before the worker starts. When parent is null, no window or bar is built but
 * the worker still runs, and progress events are ignored.
 */
package com.dalmezo.convert.swing;

import com.dalmezo.convert.QTWriter;
import com.dalmezo.convert.util.ConversionCallback;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public final class ProgressPanel extends JPanel
             implements PropertyChangeListener {
    /**
     * Stays null when no parent is given; propertyChange checks for that before touching the bar.
     */
    private JProgressBar progressBar = null;
	private ConversionWorker worker;
	public JFrame frame = null;
	
	private ProgressPanel(Container parent, boolean isAuto, ConversionWorker worker, QTWriter writer, ConsolePane console, ConversionWorker awin2, ConversionCallback callback) {
			super(new BorderLayout());
			
            this.worker = worker;
            if (parent != null) {
	            this.progressBar = new JProgressBar(0, 100);
	            this.progressBar.setValue(0);
	            this.progressBar.setStringPainted(true);
	
	            JPanel panel = new JPanel();
	            panel.add(this.progressBar);
	
	            add(panel, BorderLayout.PAGE_START);
	            setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
	
	            this.frame = new JFrame("Reading file                            ");
	            this.frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	            this.frame.setResizable(false);
	
	            setOpaque(true); //content panes must be opaque
	            this.frame.setContentPane(this);
	
	            Dimension frameSize = new Dimension(300, 110);
	            this.frame.setMinimumSize(frameSize);
	
	            Dimension areaSize = parent.getSize();
	            Point loc = parent.getLocation();
	
	            // Centres the 300x110 window on the parent. For example, a parent of 800x600 at
	            // (100,50) gives frameX 250 and frameY 245, so the window goes to (350,295). A
	            // parent with zero width or height gets a window that is never shown.
	            if (areaSize.width > 0 && areaSize.height > 0)
	            {
	                int frameX = (areaSize.width - frameSize.width) / 2;
	                int frameY = (areaSize.height - frameSize.height) / 2;
	                this.frame.setLocation(frameX + loc.x, frameY + loc.y);
	
	                if (parent instanceof JFrame)
	                    this.frame.setIconImages(((JFrame)parent).getIconImages());
	
	                //Display the window.
	                this.frame.pack();
	                this.frame.setVisible(true);
	                
	                // The bar stays indeterminate until the first progress event arrives from the
	                // worker.
	                this.progressBar.setIndeterminate(true);
	            }
            }
            
            // Registered before execute so that no progress event from the background thread is
            // missed.
            worker.addPropertyChangeListener(this);

            worker.usedPdfPlus = false;
            worker.dialog = this;
            worker.callback = callback;
            // The writer is static on ConversionWorker, so setting it here replaces it for every
            // worker.
            ConversionWorker.writer = writer;
            worker.execute(); //invoke on background thread
	}
	
	public ProgressPanel(Container parent, ConversionWorker worker, QTWriter writer, ConsolePane console, ConversionCallback callback) {
		this(parent, false, worker, writer, console, null, callback);
	}
	
	/**
	 * Invoked when task's progress property changes.
	 */
	public final void propertyChange(PropertyChangeEvent evt) {
		// Each progress event ends the indeterminate state and shows the reported value on the
		// bar's 0 to 100 scale.
		if ("progress" == evt.getPropertyName() && this.progressBar != null) {
    		// The cast requires the new value to be an Integer.
    		int progress = (Integer) evt.getNewValue();

    		this.progressBar.setIndeterminate(false);
    		this.progressBar.setValue(progress);
		}
	}
}
