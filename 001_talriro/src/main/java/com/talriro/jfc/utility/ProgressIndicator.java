package com.talriro.jfc.utility;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/** Pseudo progress bar: shows moving bar when working on somehing;
 * 
 */
public class ProgressIndicator
	extends JPanel
	implements IProgressIndicator
{
private static final long serialVersionUID = 0L;

	/** if true, progress is disabled */
	private boolean disabled;

	/** the thread animating the progress bar */
	private volatile ProgressThread progressThread;

	/** the progress bar */
	private volatile JProgressBar progressBar = new JProgressBar(0, 50);

	/**
	 * Instantiates a new, contained progress bar.
	 */
	public ProgressIndicator(boolean withLabel) {
		setLayout(new BorderLayout());
		add(progressBar, BorderLayout.CENTER);
		
		if (withLabel) {
			add(progressLabel, BorderLayout.WEST);
			progressLabel.setHorizontalAlignment(SwingConstants.CENTER);
		}
		
		BevelBorder bb = new BevelBorder(BevelBorder.LOWERED);
		progressLabel.setBorder(bb);
		progressBar.setBorder(bb);

		progressLabel.setName("ProgressLabel");
		progressBar.setName("ProgressBar");
		// Setting the system property progress.disabled to true makes start, stop and stopThread
		// do nothing; displayText still works.
		if ("true".equals(System.getProperty("progress.disabled"))) {
			// disable the progress indicator
			disabled = true;
		}
		// The thread is created even when disabled, but is never resumed in that case.
		progressThread = new ProgressThread(progressBar);
		setName("ProgressIndicator");
	}

	/**
	 * The label is always at least 100 pixels wide and 23 high; wider text gets 20 extra pixels,
	 * e.g. 90 becomes 110.
	 */
	JLabel progressLabel = new JLabel() {
		private static final long serialVersionUID = 0L;

		@Override
		public Dimension getPreferredSize() {
			Dimension d = super.getPreferredSize();
			d.width = (d.width < 80) ? 100 : d.width + 20;
			d.height = (d.height < 23) ? 23 : d.height;
			return d;
		}
	};

	/**
	 * Starts the progress display.
	 * 
	 * @param title String to display while working.
	 */
	public void startProgressDisplay(String title) {
		if (disabled) return;
		progressThread.resumeBar();
		progressLabel.setText(title);
		validate();
		Dimension d = progressLabel.getSize();
		// The label is repainted immediately so the text appears even when the event thread is
		// busy with the work in progress.
		progressLabel.paintImmediately(new Rectangle(0,0,d.width,d.height));
	}

	/**
	 * Stops the progress display and clears the label text.
	 */
	public void stopProgressDisplay() {
		if (disabled) return;
		progressThread.suspendBar();
		progressLabel.setText("");
		Dimension d = progressLabel.getSize();
		progressLabel.paintImmediately(new Rectangle(0,0,d.width,d.height));
	}

	/** displays given text */
	public void displayText(String text) {
		progressLabel.setText(text);
		validate();
		Dimension d = progressLabel.getSize();
		progressLabel.paintImmediately(new Rectangle(0, 0, d.width, d.height));
	}

	/** Stop this progress bar.  */
	public void stopThread() {
		if (disabled)
			return;
		progressThread.stopThread();
		progressLabel.setText("");
		Dimension d = progressLabel.getSize();
		progressLabel.paintImmediately(new Rectangle(0, 0, d.width, d.height));
	}
}
