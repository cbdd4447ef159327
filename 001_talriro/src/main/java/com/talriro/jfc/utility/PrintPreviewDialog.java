/*
 * Shows an inetsoft JPreviewPane inside a modal dialog under a toolbar that prints the given
 * StyleSheet, switches between one page and a columns-by-rows grid of pages, picks a zoom level
 * and enlarges the dialog to the screen. Both constructors hand the pane and sheet to init, which
 * builds the controls, wires one listener per control to the pane and lays out the toolbar north
 * and the pane center. The getPreferredSize override supplies the size that pack uses, so
 * full-screen works by replacing that size and repacking. Close only hides the dialog, while
 * dispose detaches listeners, empties the containers and drops the references.
 */
package com.talriro.jfc.utility;

import com.talriro.input.CamIntInputField;
import com.talriro.input.validators.IntegerRangeValidator;
import com.talriro.utility.Localization;

import inetsoft.report.StyleSheet;
import inetsoft.report.j2d.JPreviewPane;
import inetsoft.report.j2d.StyleBook;
import inetsoft.report.j2d.StylePrinter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.net.URL;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * This class represents the print preview.
 */
public class PrintPreviewDialog extends JDialog {
	
	private static final long serialVersionUID = 1L;

	public static final String BT_CLOSE_NAME = "BT_CLOSE_PREVIEW";
	private static final int BUTTONS_HEIGHT = 25;
	/**
	 * Square size for icon buttons; the same 25 pixel height also bounds the text buttons, the
	 * zoom box and, through DIM, the page-count fields, so the toolbar row stays even.
	 */
	private static final Dimension BUTTONS_DIM = new Dimension(BUTTONS_HEIGHT, BUTTONS_HEIGHT);
	private static final Dimension CB_ZOOM_DIM = new Dimension(100, BUTTONS_HEIGHT);
	private static final Dimension DIM = new Dimension(BUTTONS_HEIGHT, BUTTONS_HEIGHT);
	private static final Localization LOC = UtilityLocalization.getLocalization();
	
	private JPreviewPane preview;
	private StyleSheet sheet;
	/**
	 * Null until full-screen or setPreferredSize sets it; while it is null, getPreferredSize falls
	 * back to the capped screen size.
	 */
	private Dimension previewSize;
	
	private JButton btPrint;
	private JButton btOnePage;
	private JComboBox cbZoom;
	private JButton btFullScreen;
	private JButton btClose;
	private CamIntInputField ciifNoCols;
	private CamIntInputField ciifNoRows;
	private JPanel pnMultiplePages; 
	
	private JToolBar previewToolbar;

	private DefaultComboBoxModel cbZoomModel;
	
	/**
	 * This enum contains zoom levels.
	 */
	private enum ZOOM {
		/**
		 * Each entry pairs a localized label, shown in the combo box through toString, with the
		 * value handed unchanged to JPreviewPane.zoom; the first eight are scale factors (1.0 for
		 * 100 percent) and the last three carry negative values instead of a factor.
		 */
		FIVE_HUNDRED(LOC.getLabel("preview.zoom.500"), 5.0),
		TWO_HUNDRED(LOC.getLabel("preview.zoom.200"), 2.0),
		ONE_HUNDRED_FIFTY(LOC.getLabel("preview.zoom.150"), 1.5),
		ONE_HUNDRED(LOC.getLabel("preview.zoom.100"), 1.0),
		SEVENTY_FIVE(LOC.getLabel("preview.zoom.75"), 0.75),
		FIFTY(LOC.getLabel("preview.zoom.50"), 0.5),
		TWENTY_FIVE(LOC.getLabel("preview.zoom.25"), 0.25),
		TEN(LOC.getLabel("preview.zoom.10"), 0.1),
		PAGE_WIDTH(LOC.getLabel("preview.zoom.pagewidth"), -1.0),
		WHOLE_PAGE(LOC.getLabel("preview.zoom.wholepage"), -2.0),
		TWO_PAGES(LOC.getLabel("preview.zoom.twopages"), -3.0);
		
		private String locName;
		private double val;
		
		private ZOOM(String aLocName, double aVal) {
			this.locName = aLocName;
			this.val = aVal;
		}
		
		double getValue() {
			return val;
		}
		
		@Override
		public String toString() {
			return locName;
		}
	}
	
	/**
	 * Constructor for owner <code>JFrame</code> not null.
	 * 
	 * @param owner JFrame which is parent
	 * @param thePreviewPane instance of JPreviewPane which we have to contain
	 * @param theSheet sheet which we have to print
	 */
	public PrintPreviewDialog(JFrame owner,
			JPreviewPane thePreviewPane,
			StyleSheet theSheet)
	{
		// The dialog is modal, so setVisible(true) blocks the caller until Close or a successful
		// print hides it.
		super(owner, true);
		init(thePreviewPane, theSheet);
	}
	
	/**
	 * Constructor for owner <code>JDialog</code> not null.
	 * 
	 * @param owner JDialog which is parent
	 * @param thePreviewPane instance of JPreviewPane which we have to contain
	 * @param theSheet sheet which we have to print
	 */
	public PrintPreviewDialog(JDialog owner,
			JPreviewPane thePreviewPane,
			StyleSheet theSheet)
	{
		super(owner, true);
		init(thePreviewPane, theSheet);
	}
	
	/**
	 * Initial method which could be called by constructor.
	 * 
	 * @param thePreviewPane instance of JPreviewPane which we have to contain
	 * @param theSheet sheet which we have to print
	 */
	private void init(JPreviewPane thePreviewPane,
			StyleSheet theSheet) 
	{
		this.preview = thePreviewPane;
		this.sheet = theSheet;
		this.previewToolbar = new JToolBar();
		
		btPrint = createButton("preview.button.text.print", 
				"preview.button.tooltip.print", 
				"images/printer.gif");
		btOnePage = createButton("preview.button.text.onepage", 
				"preview.button.tooltip.onepage", 
				"images/onepage.gif");
		btFullScreen = createButton("preview.button.text.fullscreen", 
				"preview.button.tooltip.fullscreen", 
				"images/fullscr.gif");
		btClose = createButton("preview.button.text.close", 
				"preview.button.tooltip.close", 
				null);
		// Gives the close button a fixed component name so callers can find it by name.
		btClose.setName(BT_CLOSE_NAME);
		
		JPanel pnMultiplePage = createMultiplePagePanel();
		pnMultiplePage.setToolTipText(LOC.getLabel("preview.button.tooltip.multiplepages"));
		
		// The model holds only ZOOM constants, which is what lets the zoom listener cast the
		// selection without a check.
		cbZoomModel = new DefaultComboBoxModel<>(ZOOM.values());
		cbZoom = new JComboBox(cbZoomModel);		
		// Set before the zoom listener is attached below, so this initial selection fires no zoom
		// on the preview.
		cbZoom.setSelectedItem(ZOOM.ONE_HUNDRED);
		cbZoom.setToolTipText(LOC.getLabel("preview.button.tooltip.zoom"));
		// Equal minimum, preferred and maximum sizes stop the toolbar layout from stretching the
		// combo box across the row.
		cbZoom.setMinimumSize(CB_ZOOM_DIM);
		cbZoom.setPreferredSize(CB_ZOOM_DIM);
		cbZoom.setMaximumSize(CB_ZOOM_DIM);
		
		previewToolbar.add(btPrint);
		previewToolbar.addSeparator();
		previewToolbar.add(btOnePage);
		previewToolbar.add(pnMultiplePage);
		previewToolbar.addSeparator();
		previewToolbar.add(cbZoom);
		previewToolbar.addSeparator();
		previewToolbar.add(btFullScreen);
		previewToolbar.addSeparator();
		previewToolbar.add(btClose);
		
		btPrint.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The page format is rebuilt on each click from the preview's current orientation
				// and page size, and a StyleBook pages the sheet with it, so the print uses the
				// page setup the preview shows.
				PageFormat pageFormat = SomeUtilities.createPageFormat(
						preview.getOrientation(), 
						preview.getPageWidth(), 
						preview.getPageHeight());
				PrinterJob printerJob = StylePrinter.getPrinterJob();
				printerJob.setPageable(new StyleBook(sheet, pageFormat));
				
				// show dialog
				boolean toBePrinted = printerJob.printDialog();
				// If the user cancels the print dialog nothing happens; after a successful print
				// the dialog is hidden but not disposed, and a PrinterException is shown in a
				// message box while the dialog stays visible.
				if(toBePrinted){
					try{
						printerJob.print();
						//make dialog invisible on clicking ok
						setVisible(false);
					}catch(PrinterException ex){
						JOptionPane.showMessageDialog(PrintPreviewDialog.this, ex.getMessage());
					}
				}
			}
		});
		
		btOnePage.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Only the two page-count fields go back to 1; the preview itself is switched by
				// zooming with WHOLE_PAGE's value.
				resetMultiplePages();
				preview.zoom(ZOOM.WHOLE_PAGE.getValue());
			}
		});
		
		cbZoom.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				ZOOM z = (ZOOM)cbZoom.getSelectedItem();
				double zoomVal = z.getValue();
				preview.zoom(zoomVal);
			}
		});
		
		btFullScreen.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Storing the screen size makes getPreferredSize return it, so pack resizes the
				// dialog to the full screen, and moving to 0,0 places it at the top-left corner.
				previewSize = Toolkit.getDefaultToolkit().getScreenSize();
				pack();
				setLocation(0, 0);
			}
		});
		
		btClose.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Hides without disposing, so the same dialog can be shown again and the owner has
				// to call dispose itself.
				setVisible(false);
			}
		});
		
		getContentPane().add(previewToolbar, BorderLayout.NORTH);
		getContentPane().add(preview, BorderLayout.CENTER);
	}
	
	@Override
	public Dimension getPreferredSize() {
		// Without a stored size the screen size is clipped to 800 in each direction, e.g. a 1920
		// by 1080 screen gives 800 by 800 and a 1024 by 768 screen gives 800 by 768.
		if(previewSize != null){
			return previewSize;
		}
		
		Dimension dimension = new Dimension(getToolkit().getScreenSize());
		dimension.width = Math.min(dimension.width, 800);
		dimension.height = Math.min(dimension.height, 800);
		return dimension;
	}

	@Override
	public void setPreferredSize(Dimension preferredSize) {
		// A size set from outside is kept here and wins over the screen-based default on the next
		// pack.
		this.previewSize = preferredSize;
	}
	
	/**
	 * Creates single button.
	 * 
	 * @param textKey locale key of text
	 * @param tooltipKey locale key of tooltip of button
	 * @param imgKey resource path of image of button
	 * @return created button
	 */
	private JButton createButton(String textKey, 
			String tooltipKey,
			String imgKey) 
	{
		final JButton bt = new JButton();
		
		bt.setToolTipText(LOC.getLabel(tooltipKey));
		// A null path and a resource that cannot be found both fall through to the text branch;
		// the close button always does, since it passes no image.
		final URL printerImgURL = imgKey!=null ? PrintPreviewDialog.class.getResource(imgKey) : null;
		if (printerImgURL != null) {
			bt.setMinimumSize(BUTTONS_DIM);
			bt.setPreferredSize(BUTTONS_DIM);
			bt.setMaximumSize(BUTTONS_DIM);
			bt.setIcon(new ImageIcon(printerImgURL));
		}
		else {
			bt.setText(LOC.getLabel(textKey));
			// Read after setText so the width fits the localized label, while the height is forced
			// to the toolbar's 25 pixels.
			final Dimension btDim = new Dimension(bt.getPreferredSize().width, BUTTONS_HEIGHT);
			bt.setMinimumSize(btDim);
			bt.setPreferredSize(btDim);
			bt.setMaximumSize(btDim);
		}
		return bt;
	}
	
	/**
	 * Creates panel with two input fields for number of 
	 * vertically and horizontally pages.
	 * 
	 * @return created panel
	 */
	private JPanel createMultiplePagePanel() {
		pnMultiplePages = new JPanel();
		
		ciifNoCols = new CamIntInputField(1, 3);
		ciifNoRows = new CamIntInputField(1, 3);

		pnMultiplePages.setLayout(new BoxLayout(pnMultiplePages, BoxLayout.X_AXIS));
		ciifNoCols.setMinimumSize(DIM);
		ciifNoCols.setPreferredSize(DIM);
		ciifNoCols.setMaximumSize(DIM);
		
		ciifNoRows.setMinimumSize(DIM);
		ciifNoRows.setPreferredSize(DIM);
		ciifNoRows.setMaximumSize(DIM);
		
		// Both fields start at 1, so an untouched grid means a single page.
		ciifNoCols.setValue(1);
		ciifNoRows.setValue(1);
		
		pnMultiplePages.add(ciifNoCols);
		pnMultiplePages.add(new JLabel("x"));
		pnMultiplePages.add(ciifNoRows);
		
		// The grid is applied only when Enter is pressed in either field; typing alone does not
		// change the preview.
		ciifNoCols.addKeyListener(new KeyAdapter() {
			@Override
            public void keyPressed(KeyEvent e) {
            	if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            		setPages();
            	}
            }
		});
		
		ciifNoRows.addKeyListener(new KeyAdapter() {
			@Override
            public void keyPressed(KeyEvent e) {
            	if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            		setPages();
            	}
            }
		});
		
		return pnMultiplePages;
	}

	/**
	 * Sets pages which we have to display.
	 */
	private void setPages() {
		final IntegerRangeValidator intValidator = (IntegerRangeValidator)ciifNoCols.getValidator();
		// Both fields are clamped against the column field's validator bounds: zero or below
		// becomes the minimum, a positive invalid entry becomes the maximum; with bounds 1 and 3,
		// for example, 7 columns and -2 rows become 3 by 1 before preview.setPages(3, 1).
		int extremeX = ciifNoCols.intValue() <= 0 ? intValidator.getMin() : intValidator.getMax();
		int extremeY = ciifNoRows.intValue() <= 0 ? intValidator.getMin() : intValidator.getMax();
		
		if (!ciifNoCols.isValueValid()) {
			ciifNoCols.setValue(extremeX);
		}
		
		if (!ciifNoRows.isValueValid()) {
			ciifNoRows.setValue(extremeY);
		}
		
		int x = ciifNoCols.intValue();
		int y = ciifNoRows.intValue();
		// Columns are passed first, then rows.
		preview.setPages(x, y);
	}
	
	/**
	 * Resets multiple pages.
	 */
	private void resetMultiplePages() {
		// The null checks let this run after dispose has dropped the fields.
		if (ciifNoCols != null) {
			ciifNoCols.setValue(1);
		}
		if (ciifNoRows != null) {
			ciifNoRows.setValue(1);
		}
	}
	
	@Override
	public void dispose() {
		// Listeners are detached first, while every reference is still set; the input fields are
		// disposed and nulled only afterwards, and super.dispose runs last.
		SomeUtilities.removeListeners(btPrint);
		SomeUtilities.removeListeners(btOnePage);
		SomeUtilities.removeCompListeners(ciifNoCols);
		SomeUtilities.removeCompListeners(ciifNoRows);
		SomeUtilities.removeListeners(cbZoom);
		SomeUtilities.removeListeners(btFullScreen);
		SomeUtilities.removeListeners(btClose);
		SomeUtilities.removeAllJDialogListeners(this);
	    getContentPane().removeAll();
	    getRootPane().removeAll();	
	    if(previewToolbar!=null){
	    	previewToolbar.removeAll();
	    }
	    pnMultiplePages.removeAll();
	    
	    if (ciifNoCols != null) {
	    	ciifNoCols.dispose();
	    	ciifNoCols = null;
	    }
	    if (ciifNoRows != null) {
	    	ciifNoRows.dispose();
	    	ciifNoRows = null;
	    }
	    
	    btPrint = null;
		btOnePage = null;
		btFullScreen = null;
		btClose = null;
		cbZoomModel = null;
		cbZoom = null;

		previewToolbar = null;
		preview = null;
		sheet = null;
		super.dispose();
	}

}
