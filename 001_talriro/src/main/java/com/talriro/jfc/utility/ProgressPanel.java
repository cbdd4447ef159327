/*
 * Lays out one row of a localized progress label, a progress component and an info label, where
 * the constructor's synch argument chooses the component. With SYNCHRONIZED a plain JProgressBar
 * is created and driven through setValue and the value, minimum and maximum getters; any other
 * value creates an animated ProgressIndicator driven by start/stopProgressDisplay. Only the chosen
 * component exists and the other field stays null, so each group of methods needs the matching
 * mode.
 */
package com.talriro.jfc.utility;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class ProgressPanel extends JPanel {
private static final long serialVersionUID = 0L;

public static final int SYNCHRONIZED = 0;

private JLabel lbProgress = null;
private ProgressIndicator progressIndicator = null;
private JProgressBar pBar = null;
private JLabel lbInfo = null;
private Insets ins = null;


    //--------------------------------------------------------------------------------------------------
	// PUBLIC METHODS
    //--------------------------------------------------------------------------------------------------
public ProgressPanel (int synch) {
		super();
		init(synch);
	}
public ProgressPanel (Insets insets , int synch) {
	super();
	ins = insets;
	init(synch);
	
}private void init(int synch) {
		createComponents(synch);
		loadComponents(synch);
	}

    //--------------------------------------------------------------------------------------------------
	// LOCAL METHODS
    //--------------------------------------------------------------------------------------------------
private void createComponents(int synch) {
	// Label
	lbProgress = new JLabel(UtilityLocalization.getLocalization(). getLabel("progressInd.progress"));
	// Any value other than 0 picks the animated indicator, created without a label of its own.
	if(synch != SYNCHRONIZED)
		progressIndicator = new ProgressIndicator(false);//Progress
	else pBar = new JProgressBar();
	lbInfo = new JLabel("0/0 00:00:00");
	lbInfo.setBorder(BorderFactory.createCompoundBorder());
}/**
 * Load Components for Progress panel.
 * @param synch
 */
private void loadComponents(int synch) {
	setLayout(new GridBagLayout());
	GridBagConstraints gbc = new GridBagConstraints();
	// Insets given to the second constructor are shared by all three cells; without them each cell
	// gets 5 pixels above and to the left.
	gbc.insets = (ins == null) ? new Insets(5,5,0,0): ins;
	// Label
	gbc.gridy = 0; gbc.gridx = 0;
	add(lbProgress,gbc);
	gbc.gridx = 1;	
	if(synch != SYNCHRONIZED)
		add(progressIndicator,gbc);
	else
	add(pBar,gbc);
	
	// Only the info label takes extra width, filling the rest of the row horizontally.
	gbc.gridx = 2; gbc.weightx = 1; gbc.fill = GridBagConstraints.HORIZONTAL;
	add(lbInfo,gbc);

}
public void startProgressDisplay(String title) {
	progressIndicator.startProgressDisplay(title);
}
public void stopProgressDisplay() {
	progressIndicator.stopProgressDisplay();
}

public void setInfoText(String text) {
	lbInfo.setText(text);
}
public JLabel getInfoLabel() {
	return lbInfo;
}
public JLabel getProgressLabel() {
	return lbProgress;
}

public void setValue(int newValue) {
	pBar.setValue(newValue);
}public int getValue( ) {
	return pBar.getValue();
}public int getMinimum( ) {
	return pBar.getMinimum();
}public int getMaximum( ) {
	return pBar.getMaximum();
}

}
