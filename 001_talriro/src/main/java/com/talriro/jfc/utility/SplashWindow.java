package com.talriro.jfc.utility;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * This class implements an auxiliary mean to write limited progress information
 * on an already existing startup splash screen or also, in case no splash screen
 * is available, on a simple custom window {@link StartupWindow}
 * </p><p>
 * The concept is simple: check if the application has a splash screen
 * or not. In the positive case write over that splash pane using
 * the SplashScreen mechanism. In the negative case use our StartupWindow
 * </p>
 */
public final class SplashWindow {
	
	// private members
	private static final int X_START_INFO = 10;
	/**
	 * The row pitch and both starting offsets are pixel positions on the splash image, so they
	 * only fit an image of the expected size; a different image needs new values.
	 */
	private static final int Y_START_INFO = 355;
	private static final int HEIGHT_ROW = 15;
	private static final int WIDHT_CLEANED_AREA = 250;  // to be sized acc. SplashScreen image !!
	
	/**
	 * This is null when the application was started without a splash image, and that null decides
	 * which of the two display paths every method takes.
	 */
	private java.awt.SplashScreen splashScreen = java.awt.SplashScreen.getSplashScreen();
	private StartupWindow startupWindow;
	
	/**
	 * public constructor
	 * @param message The initial message ...
	 */
	public SplashWindow (String message) {
		super();
		
		// no splash screen available: fall back to our own window
		if ( splashScreen == null )
			startupWindow = new StartupWindow(message);
		}
	
	/**
	 * write several rows of data under the 'key' image of the splash screen
	 * @param version given information regarding version
	 * @param copyright1, copyright2 two lines of copyright
	 */
	public void displayAppInfoOnStartupWindow(String version, String copyright1, String copyright2) {
		
		// check if a "real" splash screen has been detected
		if ( (splashScreen != null) && splashScreen.isVisible() ) {
			// Lines are drawn one row apart: with a start of 355 and a row height of 15, the three
			// lines land at y = 355, 370 and 385.
			Graphics2D g2 = splashScreen.createGraphics();
			g2.setColor(Color.black);
			g2.drawString(version, X_START_INFO, Y_START_INFO);
			g2.drawString(copyright1, X_START_INFO, Y_START_INFO+HEIGHT_ROW);
			g2.drawString(copyright2, X_START_INFO, Y_START_INFO+HEIGHT_ROW*2);
			// Drawing on the graphics has no visible effect until update() pushes it to the
			// screen.
			splashScreen.update();
			}
		}

	/**
	 * the method used to update the little progress information panel
	 */
	public void displayTextOnStartupWindow(String aMsg) {
		if (aMsg == null)
			return;

		// trivial case
		if (startupWindow != null)
			startupWindow.setText(aMsg);

		// splash screen case
		if ( (splashScreen != null) && splashScreen.isVisible() ) {
			Graphics2D g2 = splashScreen.createGraphics();
			// This strip covers y from 400 to 420, so it contains the text baseline at 415 and
			// sits below the three info rows that end at 385.
			Rectangle r = new Rectangle (5, 400, WIDHT_CLEANED_AREA, 20);  // to be sized acc. SplashScreen image !!

			// first clean the area
		    g2.setComposite(AlphaComposite.Clear);
		    // Clearing the strip first keeps a shorter message from leaving parts of the previous,
		    // longer one visible.
		    g2.fillRect(r.x, r.y, r.width, r.height); 
		    // Paint mode is restored so that the text is drawn normally rather than cleared.
		    g2.setPaintMode();

		    // then write the text
		    g2.setColor(Color.black);
			g2.drawString(aMsg, 10, 415);
			splashScreen.update();
			}
		}
	
	/**
	 * the method asked by the main application which will activate the 'close'
	 * action of the startup window
	 */
	public void hide() {
		
		// custom window approach
		if (startupWindow != null) {
			startupWindow.setVisible(false);
			startupWindow.dispose();
			// Setting the field to null makes a second call to hide() do nothing on the window
			// path.
			startupWindow = null;
		}
		
		// the standard splash screen approach
		else if (splashScreen != null && splashScreen.isVisible()) {
			// Only one branch ever runs, because the window and the splash screen are never both
			// in use.
			splashScreen.close();
		}
	}

	}
