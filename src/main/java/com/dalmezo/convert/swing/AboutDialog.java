package com.dalmezo.convert.swing;

import com.install4j.api.launcher.Variables;
import com.install4j.api.update.UpdateSchedule;
import com.install4j.api.update.UpdateScheduleRegistry;
import com.dalmezo.util.Labels;
import com.dalmezo.util.Numbers;
import com.dalmezo.util.QDate;
import com.dalmezo.util.ui.ProductLabel;
import com.dalmezo.util.ui.link;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public final class AboutDialog extends JDialog
{
    String version;
    String baseProduct;

	JLabel statusLabel;
	JButton okButton;
	private JDialog dialog;
  
  	public AboutDialog(JFrame parent, String product, String[] buildInfo, String licenseInfo, String campaign, boolean promptUpdates, int totalRuns)
  	{
    	super(parent, "About " + product);
  
  		// buildInfo must hold at least two entries: the version at index 0 and the build date at
  		// index 1.
  		this.version = buildInfo[0];
    	setBounds(100, 100, 510, 450);
    	getContentPane().setLayout(new BorderLayout());
    
    	JPanel pnlTop = new JPanel(new MigLayout("fillx, wrap 2", "[grow]20[100]", ""));
    	pnlTop.setBorder(new EmptyBorder(20, 20, 20, 20));
    	getContentPane().add(pnlTop, BorderLayout.CENTER);

    	// The italic tags only take effect because the label text below is wrapped in html.
    	String title = product.replace("Express", "<i>Express</i>");

    	// Adds " with PDF + " to the title when the licence string contains "PDF+".
    	String titleText = "<html>" + title + (licenseInfo.contains("PDF+") ? " with PDF + " : "") + "</html>";
    	JLabel titleLabel = new JLabel(titleText);
      	titleLabel.setFont(new Font(ConverterWindow.plainFont14.getFontName(), Font.BOLD, 24));
    	pnlTop.add(titleLabel, "span 2, wrap");

    	// Year of the build date
    	QDate date = new QDate(buildInfo[1]);
    	String copyright = "\u00A9 Copyright 2012-" + date.getYear() + " by Examplesoft Inc.";
    	JLabel copyrightLabel = new JLabel(copyright);
      	copyrightLabel.setFont(new Font(ConverterWindow.plainFont14.getFontName(), Font.BOLD, ConverterWindow.plainFont14.getSize()));
    	pnlTop.add(copyrightLabel, "span 2, wrap");

        ProductLabel versionLabel = new ProductLabel("Version " + version, ConverterWindow.plainFont14);
		pnlTop.add(versionLabel, "span 2, wrap");
        
      	JLabel licenseTypeLabel = new ProductLabel("", ConverterWindow.plainFont14);

    	String licenseType = "Trial version";
      	String usageTotal = null;
      	String expires = null;
    	// Matching is case-insensitive. A match at index 0 is treated like no match, which means
    	// trial mode.
    	int pos = licenseInfo.toLowerCase().indexOf("license"); 
		if (pos > 0) {
			// Rebuilds the word with a capital L by dropping the original first letter. The text
			// from the marker ("PDF+", or else the first comma) becomes the expiry line with ")"
			// removed. The licence type keeps the text ending two characters before the marker,
			// with "(" removed.
			licenseType = "L" + licenseInfo.substring(pos + 1);
			pos = licenseType.indexOf("PDF+");
			if (pos < 0)
				pos = licenseType.indexOf(",");
			if (pos > 0) {
				expires = licenseType.substring(pos).replaceAll("\\)", "");
				licenseType = licenseType.substring(0, pos - 2).replaceAll("\\(", "");
			}

			date = new QDate();
			int mon = date.getMonth();
			// Maps mon to ceil(mon / 3) * 3 - 2. For example, 5 gives 4 and 12 gives 10, and the
			// usage line counts from day 1 of that month in the current year.
			mon = (int)(Math.ceil(mon / 3.0) * 3 - 2); 
			if (totalRuns > 0)
				usageTotal = totalRuns + " conversions run on this computer since " + new QDate(date.getYear(), mon, 1).printw();
		}
		else
			promptUpdates = false; // Trial mode.			  
    	
  		licenseTypeLabel.setText(licenseType);
        pnlTop.add(licenseTypeLabel, "span 2, gap top 25, wrap");
        
        // The expiry line is shown only when it is longer than ten characters. The renewal link is
        // added only when its lower-case text contains Labels.renewalMarker.
        if (expires != null && expires.length() > 10) {
        	JLabel expireLabel = new ProductLabel("", ConverterWindow.plainFont14);
        	expireLabel.setText(expires);
			pnlTop.add(expireLabel, "span 2, wrap");

        	if (expires.toLowerCase().contains(Labels.renewalMarker)) {
	    		JPanel renewPanel = new JPanel();
			    renewPanel.setLayout(new BorderLayout(0, 0));
	        	JButton lblRenewPdfAddon = new link("Renew PDF+", ConverterWindow.plainFont14);
			    lblRenewPdfAddon.setMaximumSize(new Dimension(123, 23));
			    lblRenewPdfAddon.setToolTipText("Purchase a PDF+ AddOn renewal");
			    lblRenewPdfAddon.addActionListener(new RenewListener(this, campaign));
				renewPanel.add(lblRenewPdfAddon, BorderLayout.WEST);
				pnlTop.add(renewPanel, "span 2, wrap");
			}
        }
              
        if (usageTotal != null && usageTotal.length() > 10) {
        	JLabel usageLabel = new ProductLabel("", ConverterWindow.plainFont14);
        	usageLabel.setText(usageTotal);
			pnlTop.add(usageLabel, "span 2, wrap");
		}
		        
        JButton lblHomePage = new link("www.examplesoft.example", ConverterWindow.plainFont12);
		lblHomePage.setToolTipText("Visit www.examplesoft.example");
		lblHomePage.addActionListener(new BuyLicenseListener(this, campaign));
		pnlTop.add(lblHomePage, "gap top 35");
		
		// Created in every case, but added to the panel only in the two update branches below.
		this.statusLabel = new JLabel("   ");
		this.statusLabel.setFont(ConverterWindow.plainFont14);
		this.statusLabel.setHorizontalAlignment(SwingConstants.RIGHT);
	    
		if (promptUpdates) {
			// Installer update schedule, except for a missing or one of the listed media file ids
		    boolean express = true;
			try {
				this.baseProduct = (String)Variables.getInstallerVariable("baseproduct");    		
				String mediaFileId = (String)Variables.getInstallerVariable("mediaFileId");
				// The combo box mode is chosen only when mediaFileId is present and is not one of
				// the four listed ids. Any Throwable while reading the variables selects the link
				// mode instead.
				express = mediaFileId != null && 
						  !(   mediaFileId.equals("237")
						    || mediaFileId.equals("240")
						    || mediaFileId.equals("575")
						    || mediaFileId.equals("2300")
						   );
			}
			catch (Throwable e) {
			    System.out.println(e.getMessage());
				express = false;
			}
			
			if (express) {	
				pnlTop.add(new ProductLabel("Check for Updates", ConverterWindow.plainFont14));
		       	UpdateSchedule[] schedules = {UpdateSchedule.NEVER, UpdateSchedule.MONTHLY, UpdateSchedule.WEEKLY, UpdateSchedule.DAILY, UpdateSchedule.ON_EVERY_START};
		       	// Names line up with schedules by index, but the extra "Now" entry at index 5 has
		       	// no schedule.
		       	String[] schedName = {"Never", "Monthly", "Weekly", "Daily", "On Every Start", "Now"};
		       	// Preselects the entry that matches the stored schedule. It falls back to index 0
		       	// ("Never") when nothing matches or the lookup throws.
		       	int modelIdx = 0;
				try  {
					UpdateSchedule schedule = UpdateScheduleRegistry.getUpdateSchedule();
					if (schedule != null) {
						int idx = 0;
						for (UpdateSchedule sched : schedules) {
							if (sched.equals(schedule)) modelIdx = idx;
							idx++;
						}
					}
				} catch (Exception e) {
				}

				JComboBox scheduleCombo = new JComboBox(schedName);
				scheduleCombo.setSelectedIndex(modelIdx);
				scheduleCombo.addActionListener(new UpdateScheduleListener(this, schedules, campaign));
				scheduleCombo.setFont(ConverterWindow.plainFont13);
				pnlTop.add(scheduleCombo, "skip,  wrap");				
				pnlTop.add(this.statusLabel, "skip, wrap");				
			} else {
				link lblCheckForUpdates = new link("Check for updates", ConverterWindow.plainFont14);
		        pnlTop.add(lblCheckForUpdates, "wrap");
			
		        // The download link starts hidden and is handed to UpdateCheckListener.
		        link lblDownloadUpgrade = new link("Download", ConverterWindow.plainFont14);
		        lblCheckForUpdates.addActionListener(new UpdateCheckListener(this, campaign, lblDownloadUpgrade));
				lblCheckForUpdates.setToolTipText("Check if a new version is available");
			    lblCheckForUpdates.setFont(ConverterWindow.plainFont14);
			    
				pnlTop.add(this.statusLabel, "skip, wrap");
		
			    lblDownloadUpgrade.addActionListener(new DownloadListener(this, campaign, licenseInfo));
				lblDownloadUpgrade.setToolTipText("Download and save new version.  Then reinstall");
				lblDownloadUpgrade.setVisible(false);
				pnlTop.add(lblDownloadUpgrade, "skip, wrap");
			}
		}
		
    	JPanel pnlButtons = new JPanel();	  
	    pnlButtons.setLayout(new FlowLayout(FlowLayout.RIGHT));
      	this.okButton = new link("OK", ConverterWindow.plainFont14);
      	this.okButton.addActionListener(new OkListener(this)); okButton.setActionCommand("OK");
    	pnlButtons.add(okButton, BorderLayout.SOUTH);
	    getContentPane().add(pnlButtons, BorderLayout.SOUTH);

	    this.dialog = this;
	    
		// Deferred so that it runs on the event thread after the constructor has returned.
		SwingUtilities.invokeLater(new AboutDialogInit(this));
  	}

  	// Splits a dotted version into its first three numbers; missing parts count as 0
  	int[] parseVersion(String text) {
  		// For example, "3.10" gives [3, 10, 0]. A fourth part or any later part is ignored.
  		String[] parts = text.split("\\.");
  		int[] numbers = new int[3];
  		for (int i = 0; i < 3; i++)
  			numbers[i] = i < parts.length && parts[i] != null ? Numbers.toInt(parts[i], 0) : 0;
  		return numbers;
  	}
}
